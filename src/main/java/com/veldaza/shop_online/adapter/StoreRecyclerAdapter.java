/*
 * Lists StoreBean store entries, each row showing a cover image, name, distance, address, rating,
 * service and comment counts, and rest state. onBindViewHolder maps each bean's fields onto the
 * bound views. It hides the distance when either coordinate is "0" and toggles the rest labels
 * from status strings. Taps go to an optional listener with the row's current layout position. The
 * list is held by reference and getItemCount returns 0 when it is null.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.StoreBean;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.TimeUtils;
import com.veldaza.shop_online.view.RatingView;

import java.util.ArrayList;

public class StoreRecyclerAdapter extends RecyclerView.Adapter<StoreRecyclerAdapter.StoreRecyclerViewHolder> {
    private Activity mActivity;
    private ArrayList<StoreBean.ResultInfoBean.ListBean> mList;
    private LayoutInflater mInflater;

    public StoreRecyclerAdapter(Activity activity, ArrayList<StoreBean.ResultInfoBean.ListBean> list) {
        mActivity = activity;
        mList = list;
        mInflater = LayoutInflater.from(mActivity);
    }

    @Override
    public StoreRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoreRecyclerViewHolder(mInflater.inflate(R.layout.item_shou_cang_store_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final StoreRecyclerViewHolder holder, int position) {
        setUpItemEvent(holder);
        // Reads the entry at the holder's layout position. mList is the caller's list, so the
        // caller must notify the adapter after changing it.
        StoreBean.ResultInfoBean.ListBean bean = mList.get(holder.getLayoutPosition());
        ImageLoader.display(holder.ivStore, bean.coverUrl, R.drawable.wait100_75);
        holder.tvStoreName.setText(bean.deptName);
        holder.tvDistance.setText(StringUtils.getDistanceStr(bean.distance));
        // INVISIBLE keeps the slot's space in the row. For example, xCoordinate "0" with any
        // yCoordinate hides it. The distance text is still set above even when hidden.
        holder.tvDistance.setVisibility(!"0".equals(bean.xCoordinate) && !"0".equals(bean.yCoordinate) ? View.VISIBLE : View.INVISIBLE);
        // location and deptAddress are joined with no separator, and by Java string rules a null
        // part prints as "null".
        holder.tvAddress.setText(bean.location + bean.deptAddress);
        // The star count and the level text both come from the same goodCommentRate, through two
        // StringUtils calls.
        holder.rating.setRatingNumber(StringUtils.getRatingCount(bean.goodCommentRate));
        holder.tvRatingLevel.setText(StringUtils.getRatingStoreStr(bean.goodCommentRate));
        holder.tvServerCount.setText("服务" + bean.serviceBookTime + "次");
        holder.tvEvaluate.setText("评价" + bean.commentNum + "条");
        // businesStatus "2" shows the rest label. Any other value, including null, leaves it
        // invisible but still taking space.
        holder.tvRest.setVisibility("2".equals(bean.businesStatus) ? View.VISIBLE : View.INVISIBLE);
        // showTime "1" shows the rest-time line, and otherwise it is GONE. The text below is built
        // in both cases from restTimeStart and restTimeEnd.
        holder.tvResetTime.setVisibility("1".equals(bean.showTime) ? View.VISIBLE : View.GONE);
        holder.tvResetTime.setText("休息时间: " + TimeUtils.getResetTime(bean.restTimeStart) + "至" + TimeUtils.getResetTime(bean.restTimeEnd));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class StoreRecyclerViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ivStore)
        ImageView ivStore;
        @Bind(R.id.tvStoreName)
        TextView tvStoreName;
        @Bind(R.id.tvDistance)
        TextView tvDistance;
        @Bind(R.id.llName)
        LinearLayout llName;
        @Bind(R.id.tvAddress)
        TextView tvAddress;
        @Bind(R.id.rating)
        RatingView rating;
        @Bind(R.id.tvRatingLevel)
        TextView tvRatingLevel;
        @Bind(R.id.llStar)
        LinearLayout llStar;
        @Bind(R.id.tvServerCount)
        TextView tvServerCount;
        @Bind(R.id.tvEvaluate)
        TextView tvEvaluate;
        @Bind(R.id.tvRest)
        TextView tvRest;
        @Bind(R.id.tvResetTime)
        TextView tvResetTime;

        public StoreRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * A listener is attached only if one is already set when the row binds. The click reports
     * getLayoutPosition at tap time, so it reflects the row's current place.
     */
    protected void setUpItemEvent(final RecyclerView.ViewHolder holder) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
