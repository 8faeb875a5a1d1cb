/*
 * Holds what to share after payment: a message, share target and content type codes, a url, and
 * the group-buy share title, text and picture.
 */
package com.veldaza.shop_online.bean;

public class PayShareBean extends BaseBean {

      public ResultInfoBean result_info;

      public static class ResultInfoBean {

            public String msg;         //返回的msg
            public String shareType;   // 1-朋友圈，2-分享给朋友
            public String type;        // 1-图片，2-链接
            public String url;
            public String groupShareTitle; // 拼团分享标题
            public String groupShareContent; // 拼团分享内容
            public String picUrl; // 拼团分享图片
      }

}
