/*
 * Holds the group-buy state after payment: a flag, the group's details object and a list of url
 * strings.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class PaySuccessTuanBean extends BaseBean {


      public ResultInfoBean result_info;

      public static class ResultInfoBean {

            public String flag;
            public ObjectBean object;
            public List<String> urls;
      }

      /**
       * ObjectBean sits beside ResultInfoBean rather than inside it; its ints and long read 0 when
       * absent, while createTime is a string.
       */
      public static class ObjectBean {

            public String deleteTime;
            public int successNum;
            public String updateTime;
            public int groupPeopleNumber;
            public long endTime;
            public String colonelName;
            public String commId;
            public String ascType;
            public String id;
            public String limitType;
            public String groupBuyOrder;
            public String groupBuyInfos;
            public String groupBuyOrderState;
            public String whereGroupBuyOrderState;
            public String groupBuyId;
            public String colonelUrl;
            public String createTime;
            public String deleted;
            public String type;
            /**
             * spuId, groupBuyInfos and whGroupBuyOrderState exist here but not in the ObjectBean
             * of OrderBean or OrderDetailBean.
             */
            public String spuId;

            public String whGroupBuyOrderState;

      }
}
