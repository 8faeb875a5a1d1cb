/*
 * Extends BaseBean with one ResultInfoBean carrying product Strings, a urls list and an
 * ObjectBean; it repeats GrouponDialogBean's shape plus four commodity and price fields.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class GrouponDetailBean extends BaseBean{

    public ResultInfoBean result_info;

    public static class ResultInfoBean {

        public ObjectBean object;
        public String flag;
        public String originalPrice;
        public String commImg;
        public String commName;
        public String activityPrice;
        public List<String> urls;

        public static class ObjectBean {

            public String ascType;
            public String colonelName;
            public String colonelUrl;
            public String commId;
            public String createTime;
            public String deleteTime;
            public String deleted;
            /**
             * A primitive long, so an unset value reads as 0, unlike the String time fields beside
             * it.
             */
            public long endTime;
            public String groupBuyId;
            public String groupBuyOrder;
            public String groupBuyOrderState;
            /**
             * groupPeopleNumber and successNum are ints defaulting to 0, so the number of members
             * still needed can be computed directly, e.g. 5 - 3 = 2.
             */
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
