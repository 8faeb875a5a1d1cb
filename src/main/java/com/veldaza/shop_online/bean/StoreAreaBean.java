/*
 * Lists areas under result_info, and each entry has a name and areaId plus a nested list of
 * sub-areas.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class StoreAreaBean extends BaseBean {

    public List<ResultInfoBean> result_info;

    public static class ResultInfoBean {
        /**
         * name : 市
         * areaId : 0
         */

        public String name;
        public String areaId;
        public List<ListBean> list;

        public static class ListBean {
            /**
             * name : 不限
             * upid : 0
             * areaId :
             * level :
             * hit : true
             */

            public String name;
            public String upid;
            public String areaId;
            public String level;
            /**
             * hit is kept as a String, so checks on it must compare text rather than read a
             * boolean.
             */
            public String hit;
        }
    }
}
