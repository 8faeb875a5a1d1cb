/*
 * Wraps one ResultInfoBean that pairs a serveNo string with two nested records,
 * BespeakServeInfoBean and ErpServiceLogBean, each a flat set of public String fields. Unlike many
 * sibling beans it does not extend BaseBean, so it has only the fields declared here. Either
 * nested record may be null, so callers check each before reading.
 */
package com.veldaza.shop_online.bean;

public class EvaluateServiceBean {

    public ResultInfoBean result_info;

    public static class ResultInfoBean {

        /**
         * Null until assigned; serveNo is a separate String between the two records, and nothing
         * ties it to their fields.
         */
        public BespeakServeInfoBean bespeakServeInfo;
        public String serveNo;
        public ErpServiceLogBean erpServiceLog;

        /**
         * serveSumNum and serveRestNum are Strings, so any count arithmetic means parsing both and
         * handling null or non-numeric text.
         */
        public static class BespeakServeInfoBean {

            public String serviceType;
            public String serveTime;
            public String picUrl;
            public String userName;
            public String flag;
            public String serveSumNum;
            public String serveRestNum;
            public String serveState;
            public String serveOrder;
            public String serveStoreName;
            public String serveStoreId;
            public String serveStoreAddress;
            public String evaluateFlag;
            public String deleteTime;
            public String servePerpleName;
            public String servePerpleId;
            public String updateTime;
            public String userId;
            public String serveValidTime;
            public String createTime;
            public String servePerplePhone;
            public String serveName;
            /**
             * bFinishState, cFinishState, cEvaState and bEvaState are four independent Strings;
             * the class does not relate them to serveState or evaluateFlag.
             */
            public String bFinishState;
            public String cFinishState;
            public String cEvaState;
            public String bEvaState;
            public String userPhone;
            public String userSex;
            public String deleted;
            public String commOrderId;
            public String id;
        }

        /**
         * Many values come in pairs, such as serviceType with serviceTypeView and dose with
         * doseView; each pair is two separate Strings that nothing here keeps consistent.
         */
        public static class ErpServiceLogBean {

            public String serviceType;
            public String serviceOrderCode;
            public String orderCode;
            public String id;
            public String bodyResponse;
            public String staffName;
            public String serviceTime;
            public String shank;
            public String createTime;
            public String staffId;
            public String thigh;
            public String diet;
            public String drinkWater;
            public String sortType;
            public String time;
            public String waistline;
            public String serviceTypeView;
            public String startTime;
            public String deptId;
            public String defecate;
            public String belly;
            public String suggest;
            public String deptIds;
            public String updateTime;
            public String weight;
            public String dose;
            public String serviceTimeView;
            public String deptName;
            public String contractId;
            public String doseView;
            public String upperArm;
            public String defecateView;
            public String actionStation;
            public String actionItem;
            public String actionStationView;
            public String endTime;
            public String bodyResponseView;
            public String actionItemView;
        }
    }
}
