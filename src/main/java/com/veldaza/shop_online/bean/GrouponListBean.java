/*
 * Extends BaseBean with paging flags that default to false and a list whose element type is reused
 * from ProductGrouponBean.ResultInfoBean.AllInfoBean.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class GrouponListBean extends BaseBean {

    public ResultInfoBean result_info;

    public static class ResultInfoBean {

        public boolean isFirstPage;
        public boolean isLastPage;
        public boolean hasNextPage;
        public List<ProductGrouponBean.ResultInfoBean.AllInfoBean> list;
        public boolean hasPreviousPage;
    }
}
