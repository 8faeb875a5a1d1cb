/*
 * Holds the user's points summary: total and maximum usable points, rate, standard and money
 * value, all ints that read 0 when unset.
 */
package com.veldaza.shop_online.bean;

public class PointBean extends BaseBean {
      public ResultInfoBean result_info;

      public static class ResultInfoBean {
            public int userMaxIntegral;
            public String userId;
            public int allIntegral;
            public int rate;
            public int integralStandard;
            public int integralMoney;
      }
}
