/*
 * Groups step entries by year under result_info. Each StepsBean doubles as a list row whose
 * itemType marks it as an item or a title.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class WalkTotalBean extends BaseBean {

    // StepsBean 的条目类型
    public static final int TYPE_ITEM = 0;
    /**
     * Row kinds for StepsBean.itemType. Since an int field starts at 0, a row built without a type
     * counts as TYPE_ITEM.
     */
    public static final int TYPE_TITLE = 1;

    public ResultInfoBean result_info;

    public static class ResultInfoBean {

        public String total;
        public List<ListBean> list;

        public static class ListBean {

            public String year;
            public List<StepsBean> steps;

            public static class StepsBean {

                public String lastTime;
                public String spetSum;
                public String spet;
                public String deplete;
                public String completedDay;
                public String createTime;
                public String distance;
                public String lastSpet;
                public String rowkey;
                public String userId;
                public String completed;
                public String datestamp;
                public String completedUser;
                public int itemType;
                public String title;

                public StepsBean() {

                }
                /**
                 * Builds a row from a kind and a title only. For example, new
                 * StepsBean(TYPE_TITLE, year) gives itemType 1 and leaves every step field null.
                 */
                public StepsBean(int itemType, String title) {
                    this.itemType = itemType;
                    this.title = title;
                }
            }
        }
    }
}
