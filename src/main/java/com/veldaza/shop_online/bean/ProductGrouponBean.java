/*
 * Lists the group-buy teams for a product: allNum gives a count and allInfo gives the entries.
 * Each entry has the team leader's name and avatar, the success count, the number of people needed
 * to close the team, the end time, and state fields.
 */
package com.veldaza.shop_online.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 拼团实体类
 */

public class ProductGrouponBean extends BaseBean implements Serializable{
    public ResultInfoBean result_info;
    public static class ResultInfoBean implements Serializable {
        /**
         * Set independently of allInfo, so nothing here makes it equal to allInfo's size.
         */
        public int allNum;
        public List<AllInfoBean> allInfo;

        public static class AllInfoBean implements Serializable {
            /** 拼团成功人数 */
            public int successNum;
            /** 开团人昵称 */
            public String colonelName;

            public String type;
            public String ascType;
            public String whereGroupBuyOrderState;
            /** 拼团结束时间 */
            public long endTime;
            /** 开团人头像 */
            public String colonelUrl;
            /** 结团人数 */
            public int groupPeopleNumber;
            public String groupBuyOrder;
            /** 删除标记（0-未删除，1-已删除） */
            public String deleted;
            public String id;
            public String groupBuyId;
            /** 参团限制 */
            public String limitType;
            public String createTime;
            public String deleteTime;
            /** 商品id */
            public String commId;
            public String groupBuyOrderState;
            /** 跟新时间 */
            public String updateTime;
        }
    }
}
