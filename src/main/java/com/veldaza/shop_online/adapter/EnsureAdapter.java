/*
 * Hands the list of ErpSkuNotestoBuyBeansBean entries to BaseListAdapter and supplies
 * EnsureHolder, which inflates a row and shows an entry's title and titleValue.
 */
package com.veldaza.shop_online.adapter;

import com.veldaza.shop_online.bean.ProductDetailBean;
import com.veldaza.shop_online.holder.BaseListHolder;

import java.util.List;

public class EnsureAdapter extends BaseListAdapter<ProductDetailBean.ErpSkuNotestoBuyBeansBean> {


    public EnsureAdapter(List<ProductDetailBean.ErpSkuNotestoBuyBeansBean> list) {
        super(list);
    }

    @Override
    public BaseListHolder<ProductDetailBean.ErpSkuNotestoBuyBeansBean> initHolder() {
        // A new holder per call; the holder inflates its own view.
        return new EnsureHolder();
    }
}
