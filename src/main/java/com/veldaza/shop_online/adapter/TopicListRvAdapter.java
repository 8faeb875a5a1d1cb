/*
 * Shows TopicListBean.ResultInfoBean topics in a RecyclerView, each card holding a cover image,
 * title, description and a count line built from readNum and cardNum. onCreateViewHolder inflates
 * the card layout and TopicListRvHolder binds its views. onBindViewHolder attaches the click
 * listener if one is set and fills the views from the record at that position. The list is held by
 * reference, and a null list counts as empty.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.leyou.TopicListBean;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.StringUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * @类名: TopicListRvAdapter
 * @包名: com.veldaza.shop_online.adapter
 * @描述: 话题列表
 */

public class TopicListRvAdapter extends RecyclerView.Adapter<TopicListRvAdapter.TopicListRvHolder> {
    private Activity mActivity;
    private LayoutInflater mInflater;
    private ArrayList<TopicListBean.ResultInfoBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public TopicListRvAdapter(Activity activity, ArrayList<TopicListBean.ResultInfoBean> list) {
        mActivity = activity;
        mList = list;
        mInflater = LayoutInflater.from(mActivity);
    }

    @Override
    @NonNull
    public TopicListRvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TopicListRvHolder(mInflater.inflate(R.layout.item_topic_list_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final TopicListRvHolder holder, int position) {
        // Attached again on every bind because holders are recycled; nothing is attached while no
        // listener is set.
        setUpItemEvent(holder);
        final TopicListBean.ResultInfoBean bean = mList.get(position);
        ImageLoader.display(holder.ivImg,bean.coverUrl,R.drawable.wait75);
        holder.tvTitle.setText(bean.topic);
        holder.tvContent.setText(bean.describe);
        // Both counts pass through StringUtils.getCountStr and fill the two %s slots, separated by
        // a full-width space; Locale.CHINA fixes the formatting locale instead of using the device
        // default.
        holder.tvCount.setText(String.format(Locale.CHINA,"阅读%s　讨论%s",StringUtils.getCountStr(bean.readNum),
                StringUtils.getCountStr(bean.cardNum)));

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    /**
     * The click handler calls getLayoutPosition only when clicked, so it reports the card's
     * current position even after items shift without a rebind.
     */
    private void setUpItemEvent(final RecyclerView.ViewHolder holder) {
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

    /**
     * Static nested class, so holders keep no reference to the adapter.
     */
    static class TopicListRvHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ivImg)
        ImageView ivImg;
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.tvCount)
        TextView tvCount;

        public TopicListRvHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
