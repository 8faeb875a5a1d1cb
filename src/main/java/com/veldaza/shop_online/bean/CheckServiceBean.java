/*
 * Models a reply whose result_info is one object holding checkFlag and an infoView record.
 * infoView nests two more records: beapeakServeInfo, which inherits every field of
 * AppointmentBean.ResultInfoBean, and erpServiceLog, a flat record of strings. Every class is
 * Serializable, so the whole tree serializes together.
 */
package com.veldaza.shop_online.bean;

import java.io.Serializable;

public class CheckServiceBean extends BaseBean implements Serializable {

    public ResultInfoBean result_info;

    public static class ResultInfoBean implements Serializable {
        public String checkFlag;
        public InfoViewBean infoView;

        public static class InfoViewBean implements Serializable {

            public String id;
            public String num;
            public BeapeakServeInfoBean beapeakServeInfo;
            public String serveDivInfo;
            public String evaInfo;
            public String evaPicNum;
            public String createTime;
            public String updateTime;
            public String deleted;
            public String deleteTime;


            public ErpServiceLogBean erpServiceLog;

            /**
             * Adds no fields. Extending the appointment record lets the same fields be filled
             * here, and lets instances be passed wherever an AppointmentBean.ResultInfoBean is
             * expected.
             */
            public static class BeapeakServeInfoBean extends AppointmentBean.ResultInfoBean implements Serializable{

            }

            /**
             * Every value here is a string. Fields ending in View sit beside raw fields of the
             * same name, such as dose and doseView, and nothing in this class links their values.
             */
            public static class ErpServiceLogBean implements Serializable {

                public String id;
                public String orderCode;
                public String serviceOrderCode;
                public String userId;
                public String staffId;
                public String staffName;
                public String weight;
                public String dose;
                public String shank;
                public String upperArm;
                public String waistline;
                public String thigh;
                public String defecate;
                public String suggest;
                public String actionItem;
                public String actionStation;
                public String bodyResponse;
                public String startTime;
                public String endTime;
                public String time;
                public String serviceType;
                public String drinkWater;
                public String diet;
                public String belly;
                public String sortType;
                public String createTime;
                public String updateTime;
                public String deptId;
                public String deptName;
                public String deptIds;
                public String serviceTime;
                public String actionStationView;
                public String serviceTimeView;
                public String bodyResponseView;
                public String actionItemView;
                public String serviceTypeView;
                public String doseView;
                public String defecateView;
                public String contractId;

            }
        }
    }
}
