/*
 * Shows the foods of one category in the right column, each row with an image and a line of energy
 * text. The adapter keeps the list it was given. onBindViewHolder reads the entry at the holder's
 * layout position and fills the two views that ButterKnife binds in the holder's constructor.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.CalculateEnergyBean;
import com.veldaza.shop_online.utils.ImageLoader;

import java.util.ArrayList;

/**
 * 计算热量-右边适配器
 *
 */
public class CalculateEnergyRightRvAdapter extends RecyclerView.Adapter<CalculateEnergyRightRvAdapter.CalculateEnergyRightRvHolder> {
    private Activity mActivity;
    private LayoutInflater mInflater;

    /**
     * Held as given and never copied, so the caller's later changes to it appear after a refresh.
     */
    private ArrayList<CalculateEnergyBean.ResultInfoBean.ListBean> mList;

    public CalculateEnergyRightRvAdapter(Activity mActivity, ArrayList<CalculateEnergyBean.ResultInfoBean.ListBean> list) {
        this.mActivity = mActivity;
        this.mList = list;
        mInflater = LayoutInflater.from(mActivity);
    }

    @Override
    public CalculateEnergyRightRvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CalculateEnergyRightRvHolder(mInflater.inflate(R.layout.item_calculate_energy_right_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(CalculateEnergyRightRvHolder holder, int position) {

        // The holder's layout position, not the position passed in, selects the entry. Its imgUrl
        // is loaded with wait375_281 as the placeholder, and its relation becomes the energy text.
        CalculateEnergyBean.ResultInfoBean.ListBean data = mList.get(holder.getLayoutPosition());

        //图片
        ImageLoader.display(holder.ivFoodImg, data.imgUrl, R.drawable.wait375_281);

        //能量包含
        holder.tvFoodEnergy.setText(data.relation);

    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called for any row.
        return mList == null ? 0 : mList.size();
    }

    class CalculateEnergyRightRvHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ivFoodImg)
        ImageView ivFoodImg;
        @Bind(R.id.tvFoodEnergy)
        TextView tvFoodEnergy;

        public CalculateEnergyRightRvHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
