/*
 * Holds walk history under result_info: a total count as a String and a list of entries. Unlike
 * most beans here, it does not extend BaseBean.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class WalkHistoryBean {

    public ResultInfoBean result_info;

    public static class ResultInfoBean {
        public String total;
        public List<ListBean> list;

        public static class ListBean {

            public String distance;
            public String deplete;
            public String completedUser;
            public String createTime;
            public String spet;
            public String userId;
            public String rowkey;
            public String completed;
            public String completedDay;
        }
    }
}
