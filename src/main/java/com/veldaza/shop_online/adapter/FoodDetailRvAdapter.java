/*
 * Recycler adapter built on BaseRvAdapter, whose mInflater and mList it uses, for a list of food
 * detail items. createHolder inflates a row whose holder binds the name and value TextViews.
 * bindHolder writes the item's name and its value as formatted by StringUtils.formatStr.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.base.BaseRvAdapter;
import com.veldaza.shop_online.base.BaseRvHolder;
import com.veldaza.shop_online.bean.FoodDetailBean;
import com.veldaza.shop_online.utils.StringUtils;

import java.util.ArrayList;

public class FoodDetailRvAdapter extends BaseRvAdapter<FoodDetailBean.ResultInfoBean.FoodItemsBean,FoodDetailRvAdapter.FoodDetailRvHolder> {

    public FoodDetailRvAdapter(@NonNull Activity activity,  @NonNull ArrayList<FoodDetailBean.ResultInfoBean.FoodItemsBean> list) {
        super(activity, list);
    }

    @NonNull
    @Override
    protected FoodDetailRvHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the row gets the parent's layout params while the RecyclerView
        // adds it itself.
        return new FoodDetailRvHolder(mInflater.inflate(R.layout.item_food_detail_layout,parent,false));
    }

    @Override
    protected void bindHolder(FoodDetailRvHolder holder, int position) {
        FoodDetailBean.ResultInfoBean.FoodItemsBean bean = mList.get(position);
        holder.tvItemName.setText(bean.name);
        holder.tvItemContent.setText(StringUtils.formatStr(bean.value,"0.##","--"));
    }

    /**
     * Static, so it keeps no reference to the adapter; its fields are bound in the constructor,
     * before bindHolder reads them.
     */
    static class FoodDetailRvHolder extends BaseRvHolder{

        @Bind(R.id.tvItemName)
        TextView tvItemName;
        @Bind(R.id.tvItemContent)
        TextView tvItemContent;

        public FoodDetailRvHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
