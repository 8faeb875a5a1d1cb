/*
 * Holds one page of interaction messages for the user: paging flags and a list of entries, each
 * naming the sender, the resource concerned and whether it was read, and optionally carrying the
 * comment involved and a card.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class LeYouMessageBean  extends BaseBean {

    public ResultInfoBean result_info;

    public static class ResultInfoBean {

        /**
         * Unlike some paged beans, these paging flags are booleans, so an unset flag reads as
         * false.
         */
        public boolean isLastPage;
        public boolean isFirstPage;
        public boolean hasNextPage;
        public boolean hasPreviousPage;
        public List<ListBean> list;

        public static class ListBean {

            public String userId;
            public String userName;
            public String gender;
            public String commentId;
            public String messageContent;
            public String createTime;
            /**
             * The message kind is a string, and isRead is a string too, so read state is a text
             * value rather than a flag.
             */
            public String messaggeType;
            public String commentUserId;
            public String commentUserImage;
            public String mediaType;
            public String resourceId;
            public String resourceType;
            public String functionType;
            public String isRead;
            public String beCommentContent;
            public String title;
            /**
             * The comment the message refers to, with its own ids, author details, counts and
             * audit status, all held as strings.
             */
            public CommentBeanBean commentBean;
            /**
             * The attached card reuses the list-entry type nested in AnswerFragmentBean rather
             * than a type declared in this file.
             */
            public AnswerFragmentBean.ResultInfoBean.ListBean erpCard;

            public static class CommentBeanBean {

                public String commentId;
                public String type;
                public String userRealName;
                public String userRealPhone;
                public String anonymous;
                public String content;
                public String pointNum;
                public String reportNum;
                public String superCommentId;
                public String commentTime;
                public String auditStatus;
                public String replyCount;
                public String picNum;
                public String resourceType;
                public String resourceId;
                public String commentUserId;
            }

            /**
             * Card fields such as position, lat and lng, width and height and all the counters are
             * strings, so any number must be parsed before use.
             */
            public static class ErpCardBean {

                public String id;
                public String cardId;
                public String cardType;
                public String userId;
                public String mobile;
                public String title;
                public String content;
                public String ifAnonymous;
                public String position;
                public String lat;
                public String lng;
                public String height;
                public String width;
                public String mediaStr;
                public String mediaType;
                public String sortTime;
                public String ifBoutique;
                public String ifRecommend;
                public String readNum;
                public String reportNum;
                public String ifShowPosition;
                public String ifShield;
                public String sourceType;
                public String createTime;
                public String updateTime;
                public String deleted;
                public String mediaNum;
                public String goodNum;
                public String commentNum;
                public String transmitNum;
                public String collectNum;
                public String sortTimeExd;
                public String topicJson;
                public String healthType;
                public String picUrl;
            }
        }
    }
}
