/*
 * Recycler adapter for a food list; each row shows the thumbnail, the name and a line of
 * kilocalories per weight. The weight unit is "克" when mType, set through setType, equals
 * FoodBean.TYPE_NORMAL, and the food's unit0 otherwise. Click and long-click listeners are
 * optional and are attached to each row during onBindViewHolder, reporting the row's layout
 * position.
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
import com.veldaza.shop_online.bean.FoodBean;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.SpanUtils;
import com.veldaza.shop_online.utils.StringUtils;

import java.util.ArrayList;

public class FoodRvAdapter extends RecyclerView.Adapter<FoodRvAdapter.FoodRvHolder> {

    private Activity mActivity;
    private ArrayList<FoodBean.ResultInfoBean.ListBean> mList;

    private LayoutInflater mInflater;
    private int mType;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Typed as SportRvAdapter.OnItemLongClickListener, so setOnItemLongClickListener takes that
     * interface, not the one declared in this class.
     */
    private SportRvAdapter.OnItemLongClickListener mOnItemLongClickListener;

    public FoodRvAdapter(Activity activity, ArrayList<FoodBean.ResultInfoBean.ListBean> list) {
        this.mActivity = activity;
        this.mList = list;
        this.mInflater = LayoutInflater.from(mActivity);
    }

    /**
     *  110时重量单位显示为"克"，否则使用食物自身的单位
     * @param type
     */
    public void setType(int type) {
        // mType defaults to 0 and is read at bind time, so rows bound before this call keep their
        // old unit until rebound.
        this.mType = type;
    }

    @Override
    public FoodRvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FoodRvHolder(mInflater.inflate(R.layout.item_food_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(final FoodRvHolder holder, int position) {
        // Listeners are attached on every bind, so a listener set after some rows were bound
        // reaches those rows only when they are rebound.
        setUpItemEvent(holder);
        FoodBean.ResultInfoBean.ListBean bean = mList.get(holder.getLayoutPosition());
        ImageLoader.display(holder.ivFood,bean.thumb_image_url,R.drawable.wait75);
        holder.tvFoodName.setText(bean.name);
        // Pieces are appended in order: calory, "千卡／", weight, then "克" for TYPE_NORMAL or
        // bean.unit0 otherwise; both numbers use "0" as formatStr's fallback.
        holder.tvEnergy.setText(new SpanUtils()
                .append(StringUtils.formatStr(bean.calory,"0.##","0"))
                .setForegroundColor(Color.parseColor("#fd8970"))
                .append("千卡／")
                .append(StringUtils.formatStr(bean.weight,"0.##","0"))
                .append(mType ==FoodBean.TYPE_NORMAL? "克" : bean.unit0)
                .create());


    }

    @Override
    public int getItemCount() {
        return mList == null ?0:mList.size() ;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(SportRvAdapter.OnItemLongClickListener onItemLongClickListener) {
        this.mOnItemLongClickListener = onItemLongClickListener;
    }

    /**
     * Handlers read holder.getLayoutPosition() when the event fires, not the position at bind
     * time, so the index follows later moves of the row.
     */
    private void setUpItemEvent(final FoodRvHolder holder) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.itemView,holder.getLayoutPosition());
                }
            });
        }

        if (mOnItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemLongClickListener.onItemLongClick(holder.itemView, holder.getLayoutPosition());
                    // Returning true consumes the long press, so no ordinary click is delivered
                    // after it.
                    return true;
                }
            });
        }


    }

    public interface OnItemClickListener{
        public void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener{
        public void onItemLongClick(View view, int position);
    }

    /**
     * ButterKnife.bind in the constructor fills the three fields through
     * FoodRvAdapter$FoodRvHolder$$ViewBinder before any bind reads them.
     */
    static class FoodRvHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.ivFood)
        ImageView ivFood;
        @Bind(R.id.tvFoodName)
        TextView tvFoodName;
        @Bind(R.id.tvEnergy)
        TextView tvEnergy;

        FoodRvHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
