/*
 * Holds the same entries as BeautifulPageBean as a bare list, with no paging flags.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class BeautifulRecommendBean extends BaseBean {
    public List<BeautifulListBean> result_info;
}
