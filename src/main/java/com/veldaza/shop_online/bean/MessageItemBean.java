/*
 * Summarises message categories: for comment, system, delivery, activity, service and point
 * messages it keeps the latest text, a long timestamp and an unread count.
 */
package com.veldaza.shop_online.bean;

public class MessageItemBean extends BaseBean {

   public ResultInfoBean result_info;

   public static class ResultInfoBean {
      public String commentInfoContent;
      public String systemInfoContent;
      public String deliveryConten;
      public String activityInfoContent;
      public String serviceInfoContent;
      public String pointInfoContent;
      /**
       * Delivery uses deliveryCount where the other categories use an UnreadCount field; ints and
       * longs read 0 when unset.
       */
      public int deliveryCount;
      public long activityInfoTime;
      public long pointInfoTime;
      public long systemInfoTime;
      public long commentInfoTime;
      public long deliveryMsgTime;
      public long serviceInfoTime;
      public int systemUnreadCount;
      public int commentUnreadCount;
      public int activityUnreadCount;
      public int serviceUnreadCount;
      public int pointUnreadCount;
   }
}
