/*
 * Nests records two levels deep: a list of ResultInfoBean entries, each carrying its own fields
 * plus a replyList of ListBean entries. Both levels are public, mutable and all-String apart from
 * the list, so a caller walks result_info, then each entry's replyList, null-checking at each
 * step.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class DetailsContentsBean {

    public List<ResultInfoBean> result_info;


    /**
     * Static nested, so entries can be built on their own; all fields start null, and pointNum,
     * replyCount and reportNum are text that must be parsed for counting.
     */
    public static class ResultInfoBean {

        public String commentId;
        public String userId;
        public String type;
        public String content;
        public String resourceId;
        public String resourceType;
        public String superCommentId;
        public String pointNum;
        public String isPoint;
        public String mresourceId;
        public String systemFlag;
        public String anonymous;
        public String reportNum;
        public String commentTime;
        public String replyCount;
        public String commentName;
        public String commentHeadUrl;
        public String commentPhone;
        public String commentSex;
        public String replyId;
        public String replyName;
        public String replyHeadUrl;
        public String replySex;
        public String commentUserId;
        public String replyUserId;
        public String auditStatus;
        public String honorPic;
        public String reduceWeightStar;
        /**
         * Null until assigned; a caller iterating it must treat null as no replies, since nothing
         * here initialises an empty list.
         */
        public List<ListBean> replyList;

        /**
         * Shares most field names with the outer entry but is a separate type: it adds replyPhone
         * and has no mresourceId, honorPic, reduceWeightStar or nested replyList, so replies go
         * only one level deep.
         */
        public static class ListBean {

            public String anonymous;
            public String auditStatus;
            public String commentPhone;
            public String content;
            public String commentUserId;
            public String pointNum;
            public String replyUserId;
            public String commentName;
            public String replySex;
            public String commentTime;
            public String resourceId;
            public String replyCount;
            public String replyName;
            public String replyPhone;
            public String type;
            public String resourceType;
            public String replyId;
            public String commentHeadUrl;
            public String commentSex;
            public String systemFlag;
            public String superCommentId;
            public String commentId;
            public String isPoint;
            public String replyHeadUrl;
            public String userId;
            public String reportNum;
        }
    }
}
