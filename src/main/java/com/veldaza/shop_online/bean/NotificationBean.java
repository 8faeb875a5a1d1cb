/*
 * Holds one page of notifications: string paging figures, boolean position flags and a list of
 * entries carrying content, sender and receiver data, times, media and jump targets.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class NotificationBean extends BaseBean {

      public ResultInfoBean result_info;

      public static class ResultInfoBean {

            /**
             * Page figures such as pageNum, total and pages are strings, so comparing or
             * incrementing them requires parsing, while the four position flags below are
             * booleans.
             */
            public String pageNum;
            public String pageSize;
            public String size;
            public String startRow;
            public String endRow;
            public String total;
            public String pages;
            public String prePage;
            public String nextPage;
            public String firstPage;
            public String lastPage;
            public boolean isFirstPage;
            public boolean isLastPage;
            public boolean hasPreviousPage;
            public boolean hasNextPage;
            public String orderBy;
            public List<ListBean> list;

            /**
             * One notification; every field is a string, including sendTime, startTime and
             * endTime, so ordering entries by time needs parsing first.
             */
            public static class ListBean {

                  public String id;
                  public String title;
                  public String content;
                  public String combination;
                  public String serviceTime;
                  public String sendTime;
                  public String type;
                  public String pushType;
                  public String senderId;
                  public String senderName;
                  public String senderDeptId;
                  public String replyContent;
                  public String receiverId;
                  /**
                   * receiverNames and receiveNum are separate strings, and nothing here keeps them
                   * consistent.
                   */
                  public String receiverNames;
                  public String receiveNum;
                  public String startTime;
                  public String endTime;
                  public String address;
                  public String url;
                  public String coverPic;
                  public String mediaType;
                  public String contentExtra;
                  public String messageSendId;
                  public String serviceStaff;
                  public String simpleContent;
                  public String jumpType;
                  public String jumpPageType;
                  public String jumpId;
            }
      }
}
