/*
 * Holds one staff member's detail under result_info: the profile in StaffInfoBean, reviews in
 * EvaluateDataBean, photos in StaffImgListBean, and offered items as ProductBean list entries.
 * besButState and staffCollectId sit beside them as plain Strings.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

/**
 * 技师详情
 */
public class TechnicianDetailBean extends BaseBean {


    public ResultInfoBean result_info;

    public static class ResultInfoBean extends  BaseHomeBean{

        public EvaluateDataBean evaluateData;
        public String staffCollectId;
        /**
         * Here StaffInfoBean means the nested class below, not the top-level StaffInfoBean in the
         * same package, and the two have different fields.
         */
        public StaffInfoBean staffInfo;
        public List<StaffImgListBean> staffImgList;
        public List<ProductBean.ResultInfoBean.ListBean> commList;
        /**
         * 预约按钮状态
         */
        public String besButState;


        public static class StaffInfoBean {

            public String commOrderId;
            public String deptId;
            public String deptName;
            public String evaluateGood;
            public int evaluateGoodProportion;
            public String evaluateTotal;
            public String gender;
            public String headUrl;
            public String id;
            public String imId;
            public String imPassword;
            /**
             * Longs, so absent leave times read as 0.
             */
            public long leaveEndTime;
            public long leaveStartTime;
            public String medalLevelPath;
            public String mobilePhone;
            public String name;
            public String personalProfile;
            public String roleId;
            public String roleName;
            public String serviceTotal;
        }

        public static class EvaluateDataBean {

            /**
             * A String count held apart from evaluateDataList, and nothing ties it to the list's
             * size.
             */
            public String evaluateDataSum;
            public List<EvaluateDataListBean> evaluateDataList;

            /**
             * A separate type from StoreDetailBean's EvaluateDataListBean. Here storeStarNum is a
             * String and there are no reply list or file fields, so entries from one payload
             * cannot be assigned to the other.
             */
            public static class EvaluateDataListBean {

                public String anonymousName;
                public String appEvaluateSource;
                public String commOrderId;
                public String createTime;
                public String deleteTime;
                public String deleted;
                public String id;
                public String serveOrder;
                public String staffEvaluateContent;
                public String staffEvaluateGrade;
                public String staffId;
                public String staffName;
                public String staffStarNum;
                public String storeEvaluateContent;
                public String storeEvaluateGrade;
                public String storeId;
                public String storeName;
                public String storeStarNum;
                public String updateTime;
                public String userEvaluateContent;
                public String userEvaluateGrade;
                public String userId;
                public String userName;
                public String userStarNum;
                /**
                 * A wildcard list, so its elements come back as Object and need a cast.
                 */
                public List<?> picInfoList;
            }
        }

        public static class StaffImgListBean {

            public String createTime;
            public String id;
            /**
             * imgType and imgTypeValue are both Strings kept side by side, and nothing here keeps
             * them consistent.
             */
            public String imgType;
            public String imgTypeValue;
            public String imgUrl;
            public String updateTime;
            public String userId;

        }

    }
}
