/*
 * Shows a ranking list of users. Each row has a rank number, an avatar, a name with a gender icon,
 * and a content line built from a time and a count. Which bean fields supply these depends on
 * mType, which is set through setType. The adapter stores the caller's list, and one layout serves
 * every row.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.RankingActivity;
import com.veldaza.shop_online.bean.RankingBean;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.TimeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;

/**
 * 描述：排行榜列表
 */
public class RankingRvAdapter extends RecyclerView.Adapter<RankingRvAdapter.RankingRvHolder> {
    private Activity mActivity;
    private LayoutInflater mInflater;
    private ArrayList<RankingBean.ResultInfoBean> mList;
    private Date mDate;
    /**
     * Defaults to 0, so until setType is called every row uses userName, sex, createTime and
     * completed. setType does not refresh rows that are already shown.
     */
    private int mType;

    public RankingRvAdapter(Activity activity, ArrayList<RankingBean.ResultInfoBean> list) {
        mActivity = activity;
        mList = list;
        mInflater = LayoutInflater.from(mActivity);
        mDate = new Date();
    }

    public void setType(int type) {
        mType = type;
    }

    @Override
    public RankingRvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RankingRvHolder(mInflater.inflate(R.layout.item_ranking_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RankingRvHolder holder, int position) {
        RankingBean.ResultInfoBean bean = mList.get(holder.getLayoutPosition());
        // Hides the divider only on the final row; with 5 entries, only the row at position 4 has
        // no line.
        holder.vLine.setVisibility(holder.getLayoutPosition() == mList.size() - 1 ? View.GONE : View.VISIBLE);
        // The rank is the position plus one, so ranks follow whatever order the list already has.
        holder.tvNumber.setText(String.valueOf(holder.getLayoutPosition() + 1));
        ImageLoader.display(holder.ivPhoto,bean.userImg,R.drawable.head48);
        // 类型 4 使用另一组字段（昵称、gender、updateTime、recordNum）
        holder.tvName.setText(mType == RankingActivity.TYPE_DIET ? bean.nickName : bean.userName);
        // Only the string "2" selects icon_woman; any other value, null included, shows icon_man.
        // Calling equals on the literal keeps a null field from throwing.
        holder.tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, "2".equals(mType == RankingActivity.TYPE_DIET ? bean.gender : bean.sex) ? R.drawable.icon_woman : R.drawable.icon_man, 0);
        holder.tvContent.setText(TimeUtils.getRankingContent(mType == RankingActivity.TYPE_DIET ? bean.updateTime : bean.createTime,
                mType == RankingActivity.TYPE_DIET ? bean.recordNum : bean.completed));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are requested before data is supplied.
        return mList == null ? 0 : mList.size();
    }

    static class RankingRvHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvNumber)
        TextView tvNumber;
        @Bind(R.id.ivPhoto)
        CircleImageView ivPhoto;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.vLine)
        View vLine;

        public RankingRvHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
