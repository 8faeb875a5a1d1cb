/*
 * Feeds a RecyclerView with one text row per unit of a food, and lets AutoLocateHorizontalView
 * recolour the row it reports as selected. Rows are inflated in onCreateViewHolder, filled by
 * position in onBindViewHolder and recoloured through onViewSelected. getItemView exposes the last
 * inflated row.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.FoodBean;
import com.veldaza.shop_online.view.AutoLocateHorizontalView;

import java.util.List;

public class FoodUnitRvAdapter extends RecyclerView.Adapter<FoodUnitRvAdapter.FoodUnitRvHolder> implements AutoLocateHorizontalView.IAutoLocateHorizontalView {

    private Activity mActivity;
    private List<FoodBean.ResultInfoBean.UnitBean> mList;
    private LayoutInflater mInflater;
    /**
     * Overwritten on every onCreateViewHolder, so it holds only the most recently inflated row and
     * is null before the first one is created.
     */
    private View itemView;

    public FoodUnitRvAdapter(Activity mActivity, List<FoodBean.ResultInfoBean.UnitBean> list) {
        this.mActivity = mActivity;
        this.mList = list;
        mInflater = LayoutInflater.from(mActivity);
    }

    @Override
    public FoodUnitRvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = mInflater.inflate(R.layout.item_food_unit_layout, parent, false);
        return new FoodUnitRvHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FoodUnitRvHolder holder, int position) {
        FoodBean.ResultInfoBean.UnitBean unitBean = mList.get(position);
        holder.tvUnit.setText(unitBean.unit);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no position is ever bound against it.
        return null == mList ? 0 : mList.size();
    }

    @Override
    public View getItemView() {
        return itemView;
    }

    @Override
    public void onViewSelected(boolean isSelected, int pos, RecyclerView.ViewHolder holder, int deltaPos) {
        //对当前选中的view和它的子view进行相应的操作
        FoodUnitRvHolder foodUnitRvHolder = (FoodUnitRvHolder) holder;
        // The holder must be a FoodUnitRvHolder from this adapter, or the cast throws. The
        // selected row gets the highlight colour and every other row the default one, so a row
        // that loses selection is coloured back.
        foodUnitRvHolder.tvUnit.setTextColor(Color.parseColor(isSelected ? "#92c94a" : "#999999"));
    }

    public class FoodUnitRvHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tvUnit)
        TextView tvUnit;

        public FoodUnitRvHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
