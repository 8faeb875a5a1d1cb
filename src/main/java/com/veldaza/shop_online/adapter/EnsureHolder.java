/*
 * Row holder for one ErpSkuNotestoBuyBeansBean: initView inflates dialog_item_ensure_layout and
 * binds its two TextViews through ButterKnife, and initData writes the entry's title and
 * titleValue into them.
 */
package com.veldaza.shop_online.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.ProductDetailBean;
import com.veldaza.shop_online.holder.BaseListHolder;
import com.veldaza.shop_online.utils.UIUtils;

public class EnsureHolder extends BaseListHolder<ProductDetailBean.ErpSkuNotestoBuyBeansBean> {


    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvContent)
    TextView tvContent;

    @Override
    public View initView() {
        View v = UIUtils.inflate(R.layout.dialog_item_ensure_layout);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void initData() {
        // Relies on initView having run first, as the TextViews stay null until ButterKnife binds
        // them.
        ProductDetailBean.ErpSkuNotestoBuyBeansBean data = getData();
        tvTitle.setText(data.title);
        tvContent.setText(data.titleValue);
    }
}
