/*
 * Extends BaseBean with one ResultInfoBean holding a flag String, a urls list and an ObjectBean.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class GrouponDialogBean extends BaseBean{

    public ResultInfoBean result_info;

    public static class ResultInfoBean {

        public ObjectBean object;
        public String flag;
        public List<String> urls;

        /**
         * Field-for-field the same as GrouponDetailBean's ObjectBean but a separate type, so
         * values must be copied, not cast, between the two; endTime is a long and the two counts
         * are ints defaulting to 0.
         */
        public static class ObjectBean {

            public String ascType;
            public String colonelName;
            public String colonelUrl;
            public String commId;
            public String createTime;
            public String deleteTime;
            public String deleted;
            public long endTime;
            public String groupBuyId;
            public String groupBuyOrder;
            public String groupBuyOrderState;
            public int groupPeopleNumber;
            public String id;
            public String limitType;
            public int successNum;
            public String type;
            public String updateTime;
            public String whereGroupBuyOrderState;
        }
    }
}
