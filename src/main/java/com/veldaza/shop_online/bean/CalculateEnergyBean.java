/*
 * Reply holding a list of named groups, each with its own list of items.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class CalculateEnergyBean extends BaseBean {

    public List<ResultInfoBean> result_info;

    public static class ResultInfoBean {
        public String name;

        public List<ListBean> list;

        public static class ListBean {
            public String id;
            /**
             * These fields are typed as Object rather than String, so they hold whatever the
             * parser produces and need a type check before use.
             */
            public Object keyword;
            public String imgUrl;
            public String name;
            public String relation;
            public String kind;
            public String updateTime;
            public Object createTime;
            public Object deleted;
            public Object deleteTime;
        }
    }
}
