/*
 * Serializable holder of one order's id, cover picture, price, valid time and an extra flag that
 * defaults to false.
 */
package com.veldaza.shop_online.bean;

import java.io.Serializable;

public class OrderServiceBean implements Serializable{

      public String orderId;//订单id
      public String picUrl;//商品封面
      public String price;//商品价格
      public String time;//商品有效时间
      public boolean hasExtra;
}
