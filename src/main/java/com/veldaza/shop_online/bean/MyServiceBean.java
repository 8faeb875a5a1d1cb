/*
 * Holds the user's service subscriptions, each with plan name and link, status, pause and resume
 * data, contract code and remaining versus total service time.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class MyServiceBean extends BaseBean {

      public List<ResultInfoBean> result_info;

      public static class ResultInfoBean {
            public String recoveryTime;
            public String vaildEnd;
            public String comboName;
            public String statusView;
            public String stopMonth;
            public String serviceStatus;
            public String payTime;
            public String stopReasonView;
            public String serviceType;
            public String serviceAllTime;
            public String serviceSurplusTime;
            public String contractCode;
            public String comboUrl;
            /**
             * Boxed Boolean, so it can be null, and unboxing it in a condition throws
             * NullPointerException when unset.
             */
            public Boolean oneKeyCompleteBtn;
      }
}
