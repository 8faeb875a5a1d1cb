/*
 * Extends BaseBean with one ResultInfoBean that mixes paging flags and a count with a list of
 * ListBean rows, each of which may carry an imglist of ImgListBean entries. Data is read top-down,
 * result_info, then list, then each row's imglist, and any level may be null.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class EvaluateBean extends BaseBean {

    public ResultInfoBean result_info;



    /**
     * Paging flags are primitive booleans that default to false, so an unassigned instance reads
     * as neither first nor last page and with no next page.
     */
    public static class ResultInfoBean {

        public boolean isFirstPage;
        /**
         * A primitive int, so a missing value reads as 0 rather than null.
         */
        public int defaultCommentCount;
        public boolean isLastPage;
        public boolean hasNextPage;
        public List<ListBean> list;
        public static class ListBean {

            public String content;
            public String code;
            public String commentPerson;
            public String headUrl;
            public String delDeptId;
            public String delDeptName;
            public String delPersionId;
            public String delPersionName;
            public String coverUrl;
            public String id;
            public String deleted;
            public String type;
            public String score;
            public String createTime;
            public String picCount;
            public String erpCommCommentInfos;
            public String replyDeptId;
            public String replyDeptName;
            public String replyParentId;
            public String replyPersionId;
            public String replyPersionName;
            /**
             * Null until assigned; each ImgListBean has path, photoUrl and coverUrl fields, so
             * code picking an image must choose which one to read.
             */
            public List<ImgListBean> imglist;

            /**
             * Carries commId, orderId and orderCode as plain Strings; nothing here checks that
             * they match the enclosing row.
             */
            public static class ImgListBean {

                public String notinPath;
                public String deleted;
                public String createPersonId;
                public String modifyCondict;
                public String deleteTime;
                public String source;
                public String code;
                public String coverUrl;
                public String id;
                public String isCover;
                public String file;
                public String size;
                public String createTime;
                public String photoUrl;
                public String orderCode;
                public String createPersonName;
                public String orderId;
                public String path;
                public String updateTime;
                public String name;
                public String commId;
            }
        }
    }
}
