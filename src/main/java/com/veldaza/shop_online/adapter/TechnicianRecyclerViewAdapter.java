/*
 * Shows TechnicianBean.ResultInfoBean records in a RecyclerView, one card per record inflated from
 * the same item layout. onCreateViewHolder inflates the card and TechnicianHolder binds its views.
 * onBindViewHolder re-attaches the click listeners, then fills name, role, department, rating,
 * counts, images and leave-time labels from the record at the holder's layout position. The flags
 * and listeners are checked only during binding, so set them before items are bound or refresh the
 * list afterwards.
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
import com.veldaza.shop_online.bean.TechnicianBean;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.TimeUtils;
import com.veldaza.shop_online.view.RatingView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;

/**
 * @类名: TechnicianRecyclerViewAdapter
 * @包名: com.veldaza.shop_online.adapter
 * @描述: 技师列表
 */
public class TechnicianRecyclerViewAdapter extends RecyclerView.Adapter<TechnicianRecyclerViewAdapter.TechnicianHolder> {
    private Activity mActivity;
    private LayoutInflater mInflater;
    /**
     * Kept by reference, not copied, and getItemCount reads its size each time, so changes made to
     * it reach the screen only after a notify call.
     */
    private ArrayList<TechnicianBean.ResultInfoBean> mList;
    /**
     * Typed with StoreRecyclerAdapter's listener interface rather than the one declared below; it
     * receives the whole card view and its position.
     */
    private StoreRecyclerAdapter.OnItemClickListener mOnItemClickListener;
    private OnSelectMeClickListener mOnSelectMeClickListener;

    /**
     * Read in onBindViewHolder to decide whether tvSelectMe shows on each card.
     */
    private boolean isSelectTechnician;//选择技师
    private boolean isChoiceAdviser;//选择顾问


    public void setSelectTechnician(boolean selectTechnician) {
        isSelectTechnician = selectTechnician;
    }

    public void setChoiceAdviser(boolean choiceAdviser) {
        isChoiceAdviser = choiceAdviser;
    }

    /**
     * The inflater is created once from the activity and reused for every holder; a null list is
     * allowed and counts as empty in getItemCount.
     */
    public TechnicianRecyclerViewAdapter(Activity activity, ArrayList<TechnicianBean.ResultInfoBean> list) {
        mActivity = activity;
        mList = list;
        mInflater = LayoutInflater.from(mActivity);
    }

    @Override
    public TechnicianHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TechnicianHolder(mInflater.inflate(R.layout.item_shou_cang_technician_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final TechnicianHolder holder, int position) {
        // Listeners are attached again on every bind because holders are recycled across
        // positions.
        setUpItemEvent(holder);
        // INVISIBLE keeps the label's space, so cards have the same layout whether or not the
        // select button shows.
        holder.tvSelectMe.setVisibility(isSelectTechnician ? View.VISIBLE : View.INVISIBLE);
        TechnicianBean.ResultInfoBean bean = mList.get(holder.getLayoutPosition());
        //=============================休息时间=============================
        boolean hasReset = false;
        StringBuilder stringBuilder = new StringBuilder();
        // The hint shows when either leave time is nonzero; with both at 0 the text stays empty
        // and the view is GONE. Each time is turned into a string before TimeUtils.getResetTime
        // formats it.
        if (bean.leaveStartTime != 0 || bean.leaveEndTime != 0) {
            hasReset = true;
            stringBuilder.append("休息时间：")
                    .append(TimeUtils.getResetTime(bean.leaveStartTime + ""))
                    .append("至")
                    .append(TimeUtils.getResetTime(bean.leaveEndTime + ""));
        }
        holder.tvResetHint.setText(stringBuilder.toString());
        holder.tvResetHint.setVisibility(hasReset ? View.VISIBLE : View.GONE);
        long nowTime = new Date().getTime();
        boolean isResetNow = false;
        // Compared against the current epoch milliseconds with both bounds exclusive: start 1000
        // and end 2000 show tvReset at now 1500 but hide it at now 2000; with both times 0 the
        // check is always false.
        if (nowTime > bean.leaveStartTime && nowTime < bean.leaveEndTime) {
            isResetNow = true;
        }
        holder.tvReset.setVisibility(isResetNow ? View.VISIBLE : View.GONE);
        //=============================头像=============================
        ImageLoader.display(holder.ivPhoto, bean.headUrl, R.drawable.head54_54);
        //=============================名字,职业=============================
        holder.tvName.setText(bean.name);
        // The icon goes on the right of the name: gender "2" gives icon_woman, while "1", any
        // other value or null gives icon_man.
        holder.tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, !"2".equals(bean.gender) ?
                R.drawable.icon_man : R.drawable.icon_woman, 0);
        holder.tvZhiYe.setText(bean.roleName);
        //=============================地址=============================
        holder.tvAddress.setText(bean.deptName);
        //=============================星级=============================
        holder.rating.setRatingNumber(StringUtils.getRatingCount(bean.evaluateGoodProportion));
        holder.tvRatingLevel.setText(StringUtils.getRatingTechnicianStr(bean.evaluateGoodProportion));
        //=============================服务次数,评价数=============================
        holder.tvServerCount.setText("服务" + bean.serviceTotal + "次");
        holder.tvEvaluateCount.setText("评价" + bean.evaluateTotal + "条");
        //=============================徽章=============================
        ImageLoader.display(holder.ivHuiZhang, bean.medalLevelPath,0);

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    public void setOnItemClickListener(StoreRecyclerAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Each listener is attached only if it is set. The callbacks call getLayoutPosition at click
     * time, so they report where the card is now, not where it was when bound.
     */
    protected void setUpItemEvent(final TechnicianHolder holder) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
        if (mOnSelectMeClickListener != null) {
            holder.tvSelectMe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnSelectMeClickListener.onSelectMeClick(v, holder.getLayoutPosition());
                }
            });
        }
    }

    public void setOnSelectMeClickListener(OnSelectMeClickListener onSelectMeClickListener) {
        mOnSelectMeClickListener = onSelectMeClickListener;
    }

    public interface OnSelectMeClickListener {
        void onSelectMeClick(View v, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Inner (non-static) class, so each holder keeps a reference to the adapter; ButterKnife.bind
     * fills the annotated fields through the matching ViewBinder.
     */
    public class TechnicianHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ivPhoto)
        CircleImageView ivPhoto;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvZhiYe)
        TextView tvZhiYe;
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
        @Bind(R.id.tvEvaluateCount)
        TextView tvEvaluateCount;
        @Bind(R.id.tvSelectMe)
        TextView tvSelectMe;
        @Bind(R.id.tvResetHint)
        TextView tvResetHint;
        @Bind(R.id.tvReset)
        TextView tvReset;
        @Bind(R.id.ivHuiZhang)
        ImageView ivHuiZhang;

        TechnicianHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
