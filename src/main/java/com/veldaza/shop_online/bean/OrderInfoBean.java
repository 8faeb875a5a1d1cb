/*
 * Serializable result of an order request: amount, order code, id and an orderCodes string.
 */
package com.veldaza.shop_online.bean;

import java.io.Serializable;

public class OrderInfoBean extends BaseBean implements Serializable {

   public ResultInfoBean result_info;

   public static class ResultInfoBean implements Serializable {

      public String amount;
      public String orderCode;
      public String id;

      public String orderCodes;
   }
}
