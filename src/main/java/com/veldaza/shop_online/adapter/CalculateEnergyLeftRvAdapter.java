/*
 * Lists food categories in the left column and keeps track of one selected row. Each bind colours
 * a row by comparing its position with mSelectPosition. A click stores the new position, rebinds
 * every row so that only that row stays highlighted, and tells a hosting CalculateEnergyActivity
 * which category to show through checkMenu.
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
import com.veldaza.shop_online.activity.CalculateEnergyActivity;
import com.veldaza.shop_online.bean.CalculateEnergyBean;

import java.util.ArrayList;

/**
 * 计算热量-左边适配器
 *
 */
public class CalculateEnergyLeftRvAdapter extends RecyclerView.Adapter<CalculateEnergyLeftRvAdapter.CalculateEnergyLeftRvHolder> {

    private LayoutInflater mInflater;

    private Activity mActivity;

    private ArrayList<CalculateEnergyBean.ResultInfoBean> mList;

    /**
     * Starts at 0, so the first category is highlighted before any click.
     */
    private int mSelectPosition = 0;

    public CalculateEnergyLeftRvAdapter(Activity mActivity, ArrayList<CalculateEnergyBean.ResultInfoBean> list) {
        this.mActivity = mActivity;
        this.mList = list;
        mInflater = LayoutInflater.from(mActivity);
    }

    @Override
    public CalculateEnergyLeftRvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CalculateEnergyLeftRvHolder(mInflater.inflate(R.layout.item_calculate_energy_left_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final CalculateEnergyLeftRvHolder holder, int position) {

        // The holder's layout position, rather than the position passed in, drives the colours and
        // the name.
        final int pos = holder.getLayoutPosition();

        // The selected row gets a white background with green text, and every other row gets grey
        // text on light grey. For example, with mSelectPosition 2, only row 2 is white.
        holder.itemView.setBackgroundColor(Color.parseColor(mSelectPosition == pos ? "#ffffff" : "#f3f3f3"));
        holder.tvName.setTextColor(Color.parseColor(mSelectPosition == pos ? "#92c94a" : "#999999"));
        holder.tvName.setText(mList.get(pos).name);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read from the holder at click time, so the value follows the row even if it has
                // moved since binding.
                mSelectPosition = holder.getLayoutPosition();
                // A full refresh is needed because the previously selected row must also lose its
                // highlight.
                notifyDataSetChanged();
                // Only a CalculateEnergyActivity host is told of the choice; any other activity
                // just sees the highlight change.
                if (mActivity != null && mActivity instanceof CalculateEnergyActivity) {
                    ((CalculateEnergyActivity) mActivity).checkMenu(holder.getLayoutPosition());
                }
            }
        });


    }


    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class CalculateEnergyLeftRvHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;

        public CalculateEnergyLeftRvHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
