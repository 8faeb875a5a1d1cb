/*
 * Holds one month of weight records, with current, initial and lost weight, completion data and
 * creation time, all kept as strings, so numbers need parsing before arithmetic.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class MonthWeightBean extends BaseBean {
      public List<ResultInfoBean> result_info;

      public static class ResultInfoBean {
            public String weightShow;
            public String initWeight;
            public String rowkey;
            public String lessWeight;
            public String userId;
            public String completedDay;
            public String completed;
            public String source;
            public String completedUser;
            public String weight;
            public String createTime;
      }
}
