/*
 * Holds one month of diet records, each giving eaten, remaining and sport calories, a record date
 * and update time.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class MonthDietBean extends BaseBean {
      public List<ResultInfoBean> result_info;

      public static class ResultInfoBean {
            /**
             * Fields typed Object take any value, so readers must check the runtime type before
             * use.
             */
            public Object persistDate;
            public String eatCalory;
            public Object rankingList;
            public String recordDate;
            public Object recordNum;
            public String remainCalory;
            public String sportsCalory;
            public Object totalNum;
            public String updateTime;
            public String userId;
      }
}
