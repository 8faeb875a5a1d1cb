/*
 * Lists SportBean entries as rows with an image, a name and an energy line built with SpanUtils.
 * Clicks and long clicks go to optional listeners, which receive the row view and its current
 * layout position. The adapter starts no screen and changes no data itself, and the list is held
 * by reference.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.SportBean;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.SpanUtils;
import com.veldaza.shop_online.utils.StringUtils;

import java.util.ArrayList;

public class SportRvAdapter extends RecyclerView.Adapter<SportRvAdapter.SportRvHolder> {
    private Activity mActivity;
    private ArrayList<SportBean.ResultInfoBean> mList;
    private LayoutInflater mInflater;
    private int mType;
    public SportRvAdapter(Activity activity, ArrayList<SportBean.ResultInfoBean> list) {
        mActivity = activity;
        mList = list;
        mInflater = LayoutInflater.from(mActivity);
    }

    public void setType(int type) {
        mType = type;
    }

    @Override
    public SportRvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SportRvHolder(mInflater.inflate(R.layout.item_food_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(SportRvHolder holder, int position) {
        // Listeners are attached at bind time. A listener set after rows are bound reaches only
        // rows bound afterwards, and with no listener set the holder keeps whatever listener it
        // was given before.
        setUpItemEvent(holder);
        SportBean.ResultInfoBean bean = mList.get(holder.getLayoutPosition());
        ImageLoader.display(holder.ivFood, bean.imgUrl, R.drawable.wait75);
        holder.tvFoodName.setText(bean.name);
        // If formatStr returns "120" for calory and "100" for num, and unit is "g", the row reads
        // 120千卡／100g. The colour call comes right after the calorie figure is appended.
        holder.tvEnergy.setText(new SpanUtils()
                .append(StringUtils.formatStr(bean.calory, "0.##", "0"))
                .setForegroundColor(Color.parseColor("#fd8970"))
                .append("千卡／")
                .append(StringUtils.formatStr(bean.num, "0.##", "0"))
                .append(bean.unit)
                .create());
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Optional. While it is null, setUpItemEvent adds no click listener to the rows it binds.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    private OnItemLongClickListener mOnItemLongClickListener;

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        mOnItemLongClickListener = onItemLongClickListener;
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View v, int position);
    }

    /**
     * The callbacks read holder.getLayoutPosition() when the tap happens, not at bind time, so
     * they report the row's current place even after items move.
     */
    private void setUpItemEvent(final SportRvHolder holder) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }

        if (mOnItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemLongClickListener.onItemLongClick(holder.itemView, holder.getLayoutPosition());
                    // Returning true consumes the long press, so Android does not deliver a normal
                    // click after it.
                    return true;
                }
            });
        }
    }

    /**
     * Declared static, so a holder keeps no hidden reference to the adapter.
     */
    static class SportRvHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ivFood)
        ImageView ivFood;
        @Bind(R.id.tvFoodName)
        TextView tvFoodName;
        @Bind(R.id.tvEnergy)
        TextView tvEnergy;
        SportRvHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
