/*
 * Models a list of comments and replies on a resource. Each entry carries the commenter, the
 * replied-to user's name, gender, avatar and id, and audit, report and counting fields. It extends
 * no base class.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class ReplyCommentBean {

    public List<ResultInfoBean> result_info;

    /**
     * The list is flat: nesting is expressed only through superCommentId pointing at a parent's
     * commentId.
     */
    public static class ResultInfoBean {
        /**
         * Every field is a String, including counts such as replyCount and pointNum, so parse them
         * before arithmetic or numeric comparison.
         */
        public String resourceType;
        public String resourceName;
        /** 评论者id */
        public String commentUserId;
        public String commentTime;
        public String startTime;
        public String replySex;
        public String replyName;
        public String replyUserId;
        /** 父评论id */
        public String superCommentId;
        public String commentHeadUrl;
        public String reduceWeightStar;
        /** 评论id */
        public String commentId;
        public String commentSex;
        public String replyCount;
        public String reportNum;
        public String honorPic;
        public String illegalType;
        public String auditStatus;
        public String commentName;
        public String endTime;
        public String remarks;
        public String anonymous;
        public String illegalId;
        public String commentIds;
        public String resourceTypeList;
        public String userId;
        public String content;
        /** 资源id */
        public String resourceId;
        public String searchType;
        public String type;
        public String isReport;
        /** 是否有效，1为有效，0为无效 */
        public String isPoint;
        public String pointNum;
        public String replyId;
        public String systemFlag;
        public String replyHeadUrl;
    }
}
