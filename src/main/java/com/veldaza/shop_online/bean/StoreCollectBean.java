/*
 * Returns collected stores as a bare list of StoreBean store entries, without StoreBean's paging
 * fields.
 */
package com.veldaza.shop_online.bean;

import java.util.List;

public class StoreCollectBean extends BaseBean {

    public List<StoreBean.ResultInfoBean.ListBean> result_info;
}
