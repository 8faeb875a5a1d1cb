/*
 * Describes one page of prize records. Four paging flags tell whether earlier or later pages
 * exist, and list holds the records. Each record names the prize, the winner and pickup details,
 * and the order it came from.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

/**
 * Description: 拆奖记录实体类
 */
public class PrizeRecordBean extends BaseBean {
    public ResultInfoBean result_info;

    public static class ResultInfoBean {
        /**
         * The paging flags are booleans, but every record field below is a String. Numeric-looking
         * fields such as partinNum and prizePoint must be parsed before any arithmetic.
         */
        public boolean isLastPage;
        public boolean hasPreviousPage;
        public boolean isFirstPage;
        public boolean hasNextPage;

        public List<ListBean> list;
        public static class ListBean {
            public String takePrizeAddress;
            public String userId;
            public String id;
            public String orderCode;
            public String partinNum;
            public String userPhone;
            public String createTime;
            public String takePrizeName;
            /** 奖品积分 */
            public String prizePoint;
            public String prizeName;
            public String prizeTakeState;
            public String prizeType;
            public String prizeSort;
            public String takePrizePhone;
            public String discId;
            /** 赠送iPhone一台 */
            public String prizeWinning;
            public String prizeId;
            public String orderId;
            public String userName;
            public String cancel;
        }
    }
}
