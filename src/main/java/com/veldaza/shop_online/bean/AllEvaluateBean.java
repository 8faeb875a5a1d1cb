/*
 * Models a reply whose result_info is a single object rather than a list. It holds count strings
 * and a list of evaluation entries. Each entry nests two more lists, one of picture records and
 * one of RelpyList items, and keeps its grades, star numbers and times as strings.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class AllEvaluateBean extends BaseBean {

    public ResultInfoBean result_info;

    public static class ResultInfoBean {
        public String returnMsg;

        /**
         * These counts are strings, so parse them before doing arithmetic. Each is null if never
         * assigned.
         */
        public String badGoodNum;
        public String goodNum;
        public String veryGoodNum;
        public String evaluateSumNum;
        public String imgNum;
        public List<EvaluateDataListBean> evaluateDataList;

        public static class EvaluateDataListBean {
            public String id;
            public String commentId;
            public String commOrderId;
            public String serveOrder;
            public String staffId;
            public String staffName;
            public String staffPic;
            public String storeId;
            public String storeName;
            public String storePic;
            public String userId;
            public String userName;
            public String serveName;
            public String userPic;
            public String staffEvaluateContent;
            public String storeEvaluateContent;
            public String userEvaluateContent;
            public String isReport;
            public String staffStarNum;
            public String userStarNum;
            public String storeStarNum;
            public String appEvaluateSource;
            public String serveTime;
            public String createTime;

            /**
             * Either list is null until assigned, so check it before iterating.
             */
            public List<PicInfoListBean> picInfoList;
            public List<RelpyList> replyList;
            public String anonymousName;
            public String deleted;
            public String updateTime;
            public String deleteTime;
            public String staffEvaluateGrade;
            public String storeEvaluateGrade;
            public String userEvaluateGrade;

            /**
             * This is a static nested class, so it can be created without an enclosing entry.
             */
            public static class PicInfoListBean {
                public String id;
                public String picturePath;
                public String pictureSource;
                public String commOrderId;
                public String serveOrder;
                public String staffId;
                public String storeId;
                public String userId;
                public String deleted;
                public String uploadFlag;
                public String createTime;
                public String updateTime;
                public String deleteTime;
            }

            /**
             * RelpyList is a non-static inner class, so creating one needs an existing
             * EvaluateDataListBean instance.
             */
            public class RelpyList {
                public String staffEvaluateContent;
                public String storeEvaluateContent;
            }
        }
    }
}
