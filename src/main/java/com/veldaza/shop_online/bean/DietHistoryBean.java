/*
 * Holds one ResultInfoBean with four meal records, a sports record and a FoodStatusBean summary;
 * each meal and sports record owns a list of RecordsBean entries. RecordsBean also serves as a
 * summary row: its four-argument constructor sets itemType and three summary Strings, and getTitle
 * maps itemType back to a label through the TYPE_ constants declared on the outer class.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class DietHistoryBean {
    /**
     * Five distinct int tags, 1 to 5, that getTitle switches on; a new tag needs a matching case
     * there, or getTitle returns an empty string for it.
     */
    public static final int TYPE_ZAO_CAN=1;
    public static final int TYPE_WU_CAN=2;
    public static final int TYPE_WAN_CAN=3;
    public static final int TYPE_JIA_CAN=4;
    public static final int TYPE_YUN_DONG=5;

    public ResultInfoBean result_info;

    /**
     * The breakfast, dinner, lunch, snack and sports beans each declare the same nine fields as
     * separate classes, so a shared change must be made in all five.
     */
    public static class ResultInfoBean {

        public BreakfastBean breakfast;
        public DinnerBean dinner;
        public LunchBean lunch;
        public SnackBean snack;
        public SportsBean sports;
        public FoodStatusBean foodStatus;

        public static class BreakfastBean {
            public String updateTime;
            public String deleteTime;
            public String deleted;
            public String totalCalory;
            public String createTime;
            public String suggestStart;
            public String suggestEnd;
            public String id;
            public List<RecordsBean> records;
        }

        public static class DinnerBean {
            public String updateTime;
            public String deleteTime;
            public String deleted;
            public String totalCalory;
            public String createTime;
            public String suggestStart;
            public String suggestEnd;
            public String id;
            public List<RecordsBean> records;
        }

        public static class LunchBean {
            public String updateTime;
            public String deleteTime;
            public String deleted;
            public String totalCalory;
            public String createTime;
            public String suggestStart;
            public String suggestEnd;
            public String id;
            public List<RecordsBean> records;
        }

        public static class SnackBean {
            public String updateTime;
            public String deleteTime;
            public String deleted;
            public String totalCalory;
            public String createTime;
            public String suggestStart;
            public String suggestEnd;
            public String id;
            public List<RecordsBean> records;
        }

        public static class SportsBean {
            public String updateTime;
            public String deleteTime;
            public String deleted;
            public String totalCalory;
            public String createTime;
            public String id;
            public String suggestStart;
            public String suggestEnd;
            public List<RecordsBean> records;
        }

        /**
         * Unlike the meal beans it has no records list, and its rankingList is a single String
         * rather than a list.
         */
        public static class FoodStatusBean {
            public String updateTime;
            public String deleteTime;
            public String deleted;
            public String eatCalory;
            public String sportsCalory;
            public String remainCalory;
            public String createTime;
            public String id;
            public String userId;
            public String recordDate;
            public String persistDate;
            public String totalNum;
            public String recordNum;
            public String rankingList;
        }

        /**
         * Mixes two uses: the fields up to useridDateType describe one logged item, while itemType
         * and the three summary fields below are set by the four-argument constructor.
         */
        public static class RecordsBean {

            public String calory;
            public String createTime;
            public String deleteTime;
            public String deleted;
            public String foodSportsId;
            public String id;
            public String imgUrl;
            public String key;
            public String name;
            public String num;
            public String recordDate;
            public String type;
            public String unit;
            public String updateTime;
            public String userId;
            public String useridDateType;

            /**
             * Leaves itemType at 0, which matches no TYPE_ constant, so getTitle returns an empty
             * string for such records.
             */
            public RecordsBean(){}

            /**
             * Sets only the four summary fields; every item field such as name or calory stays
             * null, e.g. new RecordsBean(TYPE_WU_CAN, total, start, end) yields a row with
             * itemType 2 and no item data.
             */
            public RecordsBean(int itemTYpe,String totalCalory,String suggestStart,String suggestEnd){
                this.itemType=itemTYpe;
                this.totalCalory=totalCalory;
                this.suggestStart=suggestStart;
                this.suggestEnd=suggestEnd;
            }

            public int itemType;
            public String totalCalory;
            public String suggestStart;
            public String suggestEnd;

            /**
             * Switches on itemType against the outer constants; for example itemType 3 matches
             * TYPE_WAN_CAN and returns that label, while 0 or 6 fall to default and return an
             * empty string, never null.
             */
            public String getTitle() {
                switch (itemType){
                    case TYPE_ZAO_CAN:
                        return "早餐";
                    case TYPE_WU_CAN:
                        return "午餐";
                    case TYPE_WAN_CAN:
                        return "晚餐";
                    case TYPE_JIA_CAN:
                        return "加餐";
                    case TYPE_YUN_DONG:
                        return "运动";
                    default:
                        return "";
                }
            }
        }
    }
}
