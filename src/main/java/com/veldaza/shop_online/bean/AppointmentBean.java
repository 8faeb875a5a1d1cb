/*
 * Models a reply that lists appointment records, each made of many string fields plus a list of
 * dates and two non-string fields, isChecked and itemType. Other classes in this package reuse the
 * record class: AppointmentListBean pages it, CheckServiceBean subclasses it and
 * AppointmentCommitBean copies fields from it. Every class here is Serializable, so records can be
 * serialized whole.
 */
package com.veldaza.shop_online.bean;

import java.io.Serializable;
import java.util.List;

public class AppointmentBean extends BaseBean implements Serializable {
    /**
     * Has the value 11, which is outside BaseHomeBean's item types, since those run from 102 to
     * 114.
     */
    public static final int TYPE_BOTTOM = 11;

    public List<ResultInfoBean> result_info;

    public static class ResultInfoBean implements Serializable {
        public String id;
        public String serveStoreId;
        /**
         * AppointmentCommitBean.selectProduct reads this field along with serveStoreId,
         * serveStoreName, servePerpleName, servePerplePciUrl, id and serviceType, so renaming any
         * of them breaks that copy.
         */
        public String servePerpleId;
        public String serveState;
        public String createTime;
        public String updateTime;
        public String deleteTime;
        public String recoveryTime;
        public String commOrderId;
        public String divTime;
        public String serveTime;
        public String serveOrder;
        public String userId;
        public String orderState;
        public String serviceTypeTime;
        public String stopReasonView;
        public String stopMonth;
        public String actionStationView;
        public String diDate;
        public String serveSumNum;
        public String serveRestNum;
        public String evaState;
        public String bEvaState;
        public String cEvaState;
        public String cFinishState;
        public String bFinishState;
        public String staffFlag;
        public String storeFlag;
        public String staffCommentId;
        public String storeCommentId;
        public String serviceType;
        public String commentId;
        public String servePerplePhone;
        public String serveContractNo;
        public String flag;
        public String evaluateFlag;
        public String evaluateGoodProportion;
        public String serveValidTime;
        public String exceedFlag;
        public String serviceStatus;
        public String serveName;
        public String servePerpleName;
        public String bespeakServeDate;
        public String serveStoreName;
        public String serveStoreUrl;
        public String serveStoreAddress;
        public String servePerplePciUrl;
        public String hideCancelFlag;
        public String pageNum;
        public String pageSize;
        public String userName;
        public String userPhone;
        public String userSex;
        public String userPicUrl;
        public String allServeId;
        public String servePeopleSex;
        public String deleted;
        public String turnover;
        public String imId;

        public String delFlag;
        public String courseNumber;
        public String waitFlag;
        public String picUrl;
        public String businessType;
        public String startTime;
        public String endTime;

        /**
         * Each date arrives wrapped in its own object holding one string, not as a plain list of
         * strings.
         */
        public List<ServeDateBean> serveDateList;

        /**
         * These primitives default to false and 0, and they are not part of the string data.
         */
        public boolean isChecked;
        public int itemType;

        public static class ServeDateBean implements Serializable{
            public String serveDate;
        }
    }
}
