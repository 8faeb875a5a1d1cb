/*
 * Pages BeautifulListBean entries, keeping only the list and four boolean paging flags, which
 * default to false.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class BeautifulPageBean extends BaseBean {
    public ResultInfoBean result_info;

    public static class ResultInfoBean {
        public List<BeautifulListBean> list;

        public boolean hasPreviousPage;
        public boolean hasNextPage;
        public boolean isLastPage;
        public boolean isFirstPage;
    }
}
