/*
 * Binds each question category to a grid cell built from item_customer_service_grid_layout. The
 * holder made in initHolder inflates the cell in initView, keeps its icon and name views, and
 * fills them in initData from the row's bean. The icon is loaded through ImageLoader with wait75
 * as the placeholder.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.CustomerServiceGridviewBean;
import com.veldaza.shop_online.holder.BaseListHolder;
import com.veldaza.shop_online.utils.ImageLoader;

import java.util.ArrayList;

/**
 * Question categories on the customer service page: the category icon (msgUlr, hidden when the
 * server gives none) above its name.
 */
public class CustomerServiceGridViewAdapter extends BaseListAdapter<CustomerServiceGridviewBean.ResultInfoBean> {

    /**
     * Context used to inflate each cell.
     */
    private Activity mActivity;

    public CustomerServiceGridViewAdapter(Activity activity, ArrayList<CustomerServiceGridviewBean.ResultInfoBean> datas) {
        super(datas);
        mActivity = activity;
    }

    @Override
    public BaseListHolder<CustomerServiceGridviewBean.ResultInfoBean> initHolder() {
        // Each call returns a new holder; its ivIcon and tvName fields hold the views that
        // initView found, for initData to fill.
        return new BaseListHolder<CustomerServiceGridviewBean.ResultInfoBean>() {
            private ImageView ivIcon;
            private TextView tvName;

            @Override
            public View initView() {
                View view = View.inflate(mActivity, R.layout.item_customer_service_grid_layout, null);
                ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
                tvName = (TextView) view.findViewById(R.id.tvName);
                return view;
            }

            @Override
            public void initData() {
                CustomerServiceGridviewBean.ResultInfoBean bean = getData();
                tvName.setText(bean.paraValues);
                // Visibility is set in both branches, so a cell never keeps the state it showed
                // before.
                if (TextUtils.isEmpty(bean.msgUlr)) {
                    ivIcon.setVisibility(View.GONE);
                } else {
                    ivIcon.setVisibility(View.VISIBLE);
                    ImageLoader.display(ivIcon, bean.msgUlr, R.drawable.wait75);
                }
            }
        };
    }
}
