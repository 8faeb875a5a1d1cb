/*
 * Holds a page of the user's feedback messages, each with sender, channel, time, content and the
 * replies to it.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

/**
 * 留言反馈列表
 */
public class MyFanKuiBean extends BaseBean {

    public ResultInfoBean result_info;

    public static class ResultInfoBean {

        /**
         * These flags are booleans, so any flag left unset reads as false.
         */
        public boolean isLastPage;
        public boolean isFirstPage;
        public boolean hasNextPage;
        public boolean hasPreviousPage;
        public List<ListBean> list;

        public static class ListBean {

            public String id;
            public String feedbkName;
            public String feedbkPhone;
            public String feedbkChannel;
            public String feedbkTime;
            public String feedbkCont;
            public String deleted;
            public String createTime;
            public String peopleId;
            public String number;
            /**
             * replyNum is a string kept apart from replyList, so the count and the list are
             * separate values and need not agree in length.
             */
            public String replyNum;
            public List<ReplyListBean> replyList;
        }

        /**
         * ReplyListBean sits beside ListBean rather than inside it and is reached through
         * ListBean.replyList.
         */
        public static class ReplyListBean {

            public String id;
            public String feedbkId;
            public String replyContent;
            public String replyTime;
            public String deleted;
            public String createTime;
        }
    }
}
