/*
 * Extends BaseBean with a list of ResultInfoBean rows, each a flat set of public String fields
 * with no logic.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class DiscussNotificationBean extends BaseBean {

    public List<ResultInfoBean> result_info;


    /**
     * isRead is a String rather than a boolean, so callers compare its text instead of testing it
     * directly.
     */
    public static class ResultInfoBean {

        public String userId;
        public String title;
        public String createTime;
        public String messageContent;
        public String commentUserId;
        public String commentUserImage;
        public String beCommentContent;
        public String commentId;
        public String resourceId;
        public String resourceType;
        public String userName;
        public String mediaType;
        public String isRead;
        public String messaggeType;
    }
}
