/*
 * Lists group entries in a RecyclerView and reports taps back to the host. Each row shows the
 * leader's photo and name, how many people are still needed, and a TimeTextView fed with the whole
 * entry. Tapping the join label or the row calls the matching listener with the holder's current
 * position. Listeners are set through the setters and may be absent.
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
import com.veldaza.shop_online.bean.ProductGrouponBean;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.SpanUtils;
import com.veldaza.shop_online.view.TimeTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GrouponRvAdapter extends RecyclerView.Adapter<GrouponRvAdapter.GrouponRvHolder> {

    private Activity mActivity;
    private List<ProductGrouponBean.ResultInfoBean.AllInfoBean> mList;
    private LayoutInflater mInflater;

    public GrouponRvAdapter(Activity mActivity, ArrayList<ProductGrouponBean.ResultInfoBean.AllInfoBean> mList) {
        this.mActivity = mActivity;
        this.mList = mList;
        mInflater = LayoutInflater.from(mActivity);
    }

    @Override
    public GrouponRvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GrouponRvHolder(mInflater.inflate(R.layout.item_groupon_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final GrouponRvHolder holder, int position) {
        final ProductGrouponBean.ResultInfoBean.AllInfoBean allInfoBean = mList.get(position);
        // colonelUrl is loaded into the round photo, with R.drawable.head48 passed as the fallback
        // image.
        ImageLoader.display(holder.ivItemPhoto, allInfoBean.colonelUrl, R.drawable.head48);
        holder.tvItemName.setText(allInfoBean.colonelName);
        // The count is groupPeopleNumber minus successNum, so 5 and 3 give "2". It sits between
        // two literal text pieces, and the colour call follows right after the number is appended.
        holder.tvItemCount.setText(new SpanUtils().append("还差").append(String.valueOf(allInfoBean.groupPeopleNumber-allInfoBean.successNum)).setForegroundColor(Color.parseColor("#fd8970")).append("人").create());
        holder.tvTime.setStartStr("剩余 ");
        holder.tvTime.setTimeObj(allInfoBean);
        holder.tvJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onJoinClickListener!=null){
                    // getLayoutPosition is read at click time rather than using the bound
                    // position, so the reported index follows the holder if rows move after
                    // binding. With no listener set, the tap does nothing.
                    onJoinClickListener.onJoinClick(v, holder.getLayoutPosition());
                }
            }
        });

        // Both listeners are created anew on every bind, replacing the ones from the holder's
        // previous entry.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return null == mList ? 0 : mList.size();
    }

    static class GrouponRvHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ivItemPhoto)
        CircleImageView ivItemPhoto;
        @Bind(R.id.tvItemName)
        TextView tvItemName;
        @Bind(R.id.tvItemCount)
        TextView tvItemCount;
        @Bind(R.id.tvTime)
        TimeTextView tvTime;
        @Bind(R.id.tvJoin)
        TextView tvJoin;

        public GrouponRvHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Null until setOnItemClickListener is called; row taps are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Same contract as onItemClickListener, but only for taps on tvJoin.
     */
    private OnJoinClickListener onJoinClickListener;
    public void setOnJoinClickListener(OnJoinClickListener onJoinClickListener) {
        this.onJoinClickListener = onJoinClickListener;
    }
    public interface OnJoinClickListener {
        void onJoinClick(View view, int position);
    }
}
