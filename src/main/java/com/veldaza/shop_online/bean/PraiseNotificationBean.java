/*
 * Holds a list of praise notices, each naming the user, the praised content and resource, the
 * praising user's id and image, creation time and a read marker, all strings.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class PraiseNotificationBean extends BaseBean {


    public List<ResultInfoBean> result_info;

    public static class ResultInfoBean {
        public String userId;
        public String userName;
        public String beCommentContent;
        public String messaggeType;
        public String createTime;
        public String messageContent;
        public String commentId;
        public String pointUserId;
        public String pointUserImage;
        public String mediaType;
        public String resourceId;
        public String resourceType;
        public String title;
        public String isRead;
    }


}
