/*
 * Reply holding a list of name and id pairs, both kept as strings.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class AlbumClassesBean extends BaseBean {

    public List<ResultInfoBean> result_info;

    public static class ResultInfoBean {
        public String name;
        public String id;
    }
}
