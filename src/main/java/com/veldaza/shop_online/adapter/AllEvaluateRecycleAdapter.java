/*
 * Renders a list of customer evaluations in a RecyclerView, using a four-image layout when an
 * entry has exactly four pictures and a grid layout otherwise. getItemViewType picks the type,
 * onCreateViewHolder inflates the matching layout into ViewHolderOne or ViewHolderTwo, and
 * onBindViewHolder fills in the avatar, name, time, rating, text, pictures, service name and time,
 * and official replies. Long evaluation text is collapsed to six lines with a toggle, and each
 * position's collapse state is kept in mTextStateList so that rebinding a recycled holder restores
 * it without measuring again. When idFlag is "1", staff fields and report type "3" are used;
 * otherwise store fields and report type "2" are used. Picture and report taps start other
 * activities with extras taken from the bound entry.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.BannerStoresActivity;
import com.veldaza.shop_online.activity.ToReportActivity;
import com.veldaza.shop_online.bean.AllEvaluateBean;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.StringFormatUtil;
import com.veldaza.shop_online.utils.TimeUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.CenterImageSpan;
import com.veldaza.shop_online.view.EvaluateRating;
import com.veldaza.shop_online.view.MyGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 *     全部评价adapter(可展开/收起)
 */
public class AllEvaluateRecycleAdapter extends RecyclerView.Adapter {

    /**
     * Entries to show, held by reference, so getItemCount and every bind read whatever the
     * caller's list holds at that moment.
     */
    private ArrayList<AllEvaluateBean.ResultInfoBean.EvaluateDataListBean> mList;
    /**
     * Activity used to inflate layouts, build reply TextViews and icon spans, and start the
     * picture viewer and report screens.
     */
    private Activity mActivity;
    /**
     * Text with more lines than this, measured with no line limit, gets the toggle. For example, 8
     * lines shows 6 lines plus the expand label, while exactly 6 lines hides the toggle.
     */
    private final int MAX_LINE_COUNT = 6;// 最大显示行数
    /**
     * -1 is also the default passed to SparseArray.get, so a position with no stored entry reads
     * as unknown and goes through the measuring path on bind.
     */
    private final int STATE_UNKNOW = -1;// 未知状态
    /**
     * These state values are only compared with each other, never used as line counts.
     */
    private final int STATE_NOT_OVERFLOW = 1;// 文本行数 <= 最大显示行数
    private final int STATE_COLLAPSED = 2;// 文本收起状态
    private final int STATE_EXPANDED = 6;// 文本展开状态
    /**
     * Scratch holder for the reply line being built inside the reply loops; its value only matters
     * within one pass of the loop.
     */
    private String wholeStr;
    /**
     * Text state per adapter position. Absent means not yet measured; otherwise it holds
     * NOT_OVERFLOW, COLLAPSED or EXPANDED. It is written by the pre-draw listener and the toggle
     * click and read on every bind.
     */
    private SparseArray<Integer> mTextStateList;
    /**
     * "1" selects staff evaluation fields and report type "3". Any other value, including null,
     * selects store fields and type "2", because every check is written as "1".equals(idFlag).
     */
    private String idFlag;

    /**
     * Starts with an empty state array, so every position is measured the first time it is bound.
     */
    public AllEvaluateRecycleAdapter(Activity context, ArrayList<AllEvaluateBean.ResultInfoBean.EvaluateDataListBean> mList, String flag) {
        this.mActivity = context;
        this.mList = mList;
        mTextStateList = new SparseArray<>();
        this.idFlag = flag;
    }

    /**
     * Inflates the four-image layout for type 1 and the grid layout for type 2, with no parent, so
     * the XML root's layout attributes are not applied. getItemViewType only returns 1 or 2, so
     * the null starting value is never returned.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        switch (viewType) {
            case 1:
                view = View.inflate(mActivity, R.layout.item_evaluate_four_layout, null);
                holder = new ViewHolderOne(view);
                break;
            case 2:
                view = View.inflate(mActivity, R.layout.item_evaluate_nine_layout, null);
                holder = new ViewHolderTwo(view);
                break;
        }
        return holder;
    }

    /**
     * Binds the entry at position. Both branches follow the same steps: restore or measure the
     * text state, set text and rating, load the avatar and pictures, fill in the service info and
     * replies, then attach click listeners that read mList and mTextStateList at click time.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recomputed from the entry, so the cast below matches the holder type that
        // onCreateViewHolder built for this position.
        final int type = getItemViewType(position);
        switch (type) {
            case 1:
                final ViewHolderOne holderOne = (ViewHolderOne) holder;
                // A position with no stored state reads as STATE_UNKNOW and takes the one-time
                // measuring path.
                int state = mTextStateList.get(position, STATE_UNKNOW);
                if (state == STATE_UNKNOW) {
                    // The line count is only known after layout, so the decision waits for the
                    // next pre-draw callback, by which time the text set below has been laid out
                    // without a line limit.
                    holderOne.tv_context.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Removed first so the check runs once; otherwise later frames would
                            // re-measure text already capped at six lines and never see more than
                            // six.
                            holderOne.tv_context.getViewTreeObserver().removeOnPreDrawListener(this);
                            // Example: 9 measured lines are capped at 6, the toggle is shown and
                            // the state becomes COLLAPSED; 4 lines hide the toggle and store
                            // NOT_OVERFLOW.
                            if (holderOne.tv_context.getLineCount() > MAX_LINE_COUNT) {
                                holderOne.tv_context.setMaxLines(MAX_LINE_COUNT);
                                holderOne.tv_open_or_closed.setVisibility(View.VISIBLE);
                                // The label has four characters. The span from index 3 to 4 draws
                                // the open icon over the last character, after the label and a
                                // space.
                                SpannableString spStr_open = new SpannableString("展开 图");
                                spStr_open.setSpan(new CenterImageSpan(mActivity, R.drawable.open), 3, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                holderOne.tv_open_or_closed.setText(spStr_open);
                                mTextStateList.put(position, STATE_COLLAPSED);
                            } else {
                                holderOne.tv_open_or_closed.setVisibility(View.GONE);
                                mTextStateList.put(position, STATE_NOT_OVERFLOW);
                            }
                            // Returning true lets this frame draw with the new line limit already
                            // applied.
                            return true;
                        }
                    });
                    // Clears any limit a recycled holder carries over from a collapsed entry, so
                    // the pre-draw count covers the whole text.
                    holderOne.tv_context.setMaxLines(Integer.MAX_VALUE);

                    if("1".equals(idFlag)){//员工评价
                        holderOne.tv_context.setText(mList.get(position).staffEvaluateContent);
                        // Star counts arrive as strings; Integer.parseInt throws
                        // NumberFormatException for null or non-numeric values.
                        holderOne.star.setRating(Integer.parseInt(mList.get(position).staffStarNum));
                    }else {//服务评价
                        holderOne.tv_context.setText(mList.get(position).storeEvaluateContent);
                        holderOne.star.setRating(Integer.parseInt(mList.get(position).storeStarNum));
                    }

                } else {
                    // For a known state, the limit, toggle visibility and label are all set
                    // explicitly, because the recycled holder may still show another entry's
                    // state.
                    switch (state) {
                        case STATE_NOT_OVERFLOW:
                            holderOne.tv_open_or_closed.setVisibility(View.GONE);
                            break;
                        case STATE_COLLAPSED:
                            holderOne.tv_open_or_closed.setVisibility(View.VISIBLE);
                            holderOne.tv_context.setMaxLines(MAX_LINE_COUNT);
                            SpannableString spStr_open = new SpannableString("展开 图");
                            spStr_open.setSpan(new CenterImageSpan(mActivity, R.drawable.open), 3, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            holderOne.tv_open_or_closed.setText(spStr_open);
                            break;
                        case STATE_EXPANDED:
                            holderOne.tv_context.setMaxLines(Integer.MAX_VALUE);
                            holderOne.tv_open_or_closed.setVisibility(View.VISIBLE);
                            SpannableString spStr_closed = new SpannableString("收起 图");
                            spStr_closed.setSpan(new CenterImageSpan(mActivity, R.drawable.closed), 3, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            holderOne.tv_open_or_closed.setText(spStr_closed);
                            break;
                    }

                    // Text is set after the limit. Nothing is re-measured, because the stored
                    // state already decides the layout.
                    if("1".equals(idFlag)) {//员工评价
                        holderOne.tv_context.setText(mList.get(position).staffEvaluateContent);
                        holderOne.star.setRating(Integer.parseInt(mList.get(position).staffStarNum));
                    }else{//服务评价
                        holderOne.tv_context.setText(mList.get(position).storeEvaluateContent);
                        holderOne.star.setRating(Integer.parseInt(mList.get(position).storeStarNum));
                    }
                }

                // The avatar URL goes to ImageLoader with head_28 as its drawable argument; the
                // picture slots below pass wait100 the same way.
                ImageLoader.display(holderOne.ci_headimage, mList.get(position).userPic, R.drawable.head_28);
                holderOne.tv_name.setText(mList.get(position).userName);
                holderOne.tv_time.setText(TimeUtils.getDateTime(mList.get(position).createTime));
                // This holder is only created for type 1, which getItemViewType returns only for
                // exactly four pictures, so indices 0 to 3 all exist here.
                if (mList.get(position).picInfoList != null && mList.get(position).picInfoList.size() > 0) {
                    ImageLoader.display(holderOne.iv_image1, mList.get(position).picInfoList.get(0).picturePath, R.drawable.wait100);
                    ImageLoader.display(holderOne.iv_image2, mList.get(position).picInfoList.get(1).picturePath, R.drawable.wait100);
                    ImageLoader.display(holderOne.iv_image3, mList.get(position).picInfoList.get(2).picturePath, R.drawable.wait100);
                    ImageLoader.display(holderOne.iv_image4, mList.get(position).picInfoList.get(3).picturePath, R.drawable.wait100);
                }
                holderOne.tv_goodsName.setText(mList.get(position).serveName);
                // getFormatTime cuts the service time to its first ten characters before the label
                // prefix is added.
                String time = getFormatTime(mList.get(position).serveTime);
                holderOne.tv_buyTime.setText("服务时间：" + time);

                // Replies are shown only when the list is non-null and non-empty; otherwise the
                // whole block is hidden.
                if (mList.get(position).replyList != null && mList.get(position).replyList.size() > 0) {
                    holderOne.ll_officialReply.setVisibility(View.VISIBLE);

                    // A recycled holder keeps its earlier reply views, so they are cleared before
                    // rebuilding; without this, replies from previously bound entries would stack
                    // up.
                    holderOne.ll_officialReply.removeAllViews();
                    for (int x = 0; x < mList.get(position).replyList.size(); x++) {
                        TextView tv = new TextView(mActivity);
                        // UIUtils.dip2px converts the padding of 10dp horizontally and 3dp
                        // vertically to pixels.
                        tv.setPadding(UIUtils.dip2px(10), UIUtils.dip2px(3), UIUtils.dip2px(10), UIUtils.dip2px(3));
                        tv.setTextColor(mActivity.getResources().getColor(R.color.color666666));
                        tv.setTextSize(15.0f);
                        // Reply text comes from the same staff or store field pair as the
                        // evaluation itself, chosen by idFlag.
                        if("1".equals(idFlag)) {
                            wholeStr = "官方回复：" + mList.get(position).replyList.get(x).staffEvaluateContent;
                        }else {
                            wholeStr = "官方回复：" + mList.get(position).replyList.get(x).storeEvaluateContent;
                        }
                        // StringFormatUtil is given the full line, the reply prefix and a color
                        // resource, and the result of fillColor().getResult() becomes the
                        // TextView's text.
                        StringFormatUtil stringFormatUtil = new StringFormatUtil(mActivity, wholeStr, "官方回复：", R.color.aliwx_black);
                        tv.setText(stringFormatUtil.fillColor().getResult());
                        holderOne.ll_officialReply.addView(tv);
                    }
                } else {
                    holderOne.ll_officialReply.setVisibility(View.GONE);
                }

                // The handler reads this position's state at click time, so it sees changes the
                // pre-draw listener made after binding. NOT_OVERFLOW or a missing state leaves the
                // view unchanged.
                holderOne.tv_open_or_closed.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int state = mTextStateList.get(position, STATE_UNKNOW);
                        // Collapsed: lift the limit, show the collapse label with its icon and
                        // store EXPANDED. The next tap takes the else branch and reverses this.
                        if (state == STATE_COLLAPSED) {
                            holderOne.tv_context.setMaxLines(Integer.MAX_VALUE);
                            SpannableString spStr_closed = new SpannableString("收起 图");
                            spStr_closed.setSpan(new CenterImageSpan(mActivity, R.drawable.closed), 3, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            holderOne.tv_open_or_closed.setText(spStr_closed);
                            mTextStateList.put(position, STATE_EXPANDED);
                        } else if (state == STATE_EXPANDED) {
                            holderOne.tv_context.setMaxLines(MAX_LINE_COUNT);
                            SpannableString spStr_open = new SpannableString("展开 图");
                            spStr_open.setSpan(new CenterImageSpan(mActivity, R.drawable.open), 3, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            holderOne.tv_open_or_closed.setText(spStr_open);
                            mTextStateList.put(position, STATE_COLLAPSED);
                        }
                    }
                });

                // An entry whose isReport is "1" only shows a toast; any other value, including
                // null, opens the report screen.
                holderOne.tv_report.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("1".equals(mList.get(position).isReport)) {
                            ToastUtils.show("您已举报，暂不能举报");
                        } else {
                            Intent intent = new Intent(mActivity, ToReportActivity.class);
                            if("1".equals(idFlag)) {//员工评价
                                intent.putExtra("type", "3");
                            }else{//服务评价
                                intent.putExtra("type", "2");
                            }
                            // Appending "" turns commentId into a String, so the report screen
                            // always receives a String extra.
                            intent.putExtra("commentId", mList.get(position).commentId + "");
                            mActivity.startActivity(intent);
                        }
                    }
                });

                // The four image listeners differ only in banner_num, the index 0 to 3 of the
                // tapped picture. The viewer also receives every picture URL of the entry.
                holderOne.iv_image1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // urls is shared by every listener in this adapter, so it is cleared and
                        // refilled from this entry on each tap.
                        urls.clear();
                        for (int i = 0; i < mList.get(position).picInfoList.size(); i++) {
                            urls.add(mList.get(position).picInfoList.get(i).picturePath);
                        }
                        Intent intent = new Intent(mActivity, BannerStoresActivity.class);
                        intent.putStringArrayListExtra("banner_url", urls);
                        intent.putExtra("banner_num", 0);
                        intent.putExtra("servicename", "service");
                        // The viewer's text extra follows the same staff or store choice as the
                        // bound evaluation.
                        if("1".equals(idFlag)) {
                            intent.putExtra("text",mList.get(position).staffEvaluateContent);
                        }else {
                            intent.putExtra("text",mList.get(position).storeEvaluateContent);
                        }
                        // Appending "" means a null serveTime or serveName arrives as the string
                        // "null" rather than as a null extra.
                        intent.putExtra("time", mList.get(position).serveTime + "");
                        intent.putExtra("name", mList.get(position).serveName + "");
                        mActivity.startActivity(intent);
                    }
                });
                // Same as the first image listener, but the viewer opens at index 1.
                holderOne.iv_image2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        urls.clear();
                        for (int i = 0; i < mList.get(position).picInfoList.size(); i++) {
                            urls.add(mList.get(position).picInfoList.get(i).picturePath);
                        }
                        Intent intent = new Intent(mActivity, BannerStoresActivity.class);
                        intent.putStringArrayListExtra("banner_url", urls);
                        intent.putExtra("banner_num", 1);
                        intent.putExtra("servicename", "service");
                        if("1".equals(idFlag)) {
                            intent.putExtra("text",mList.get(position).staffEvaluateContent);
                        }else {
                            intent.putExtra("text",mList.get(position).storeEvaluateContent);
                        }
                        intent.putExtra("time", mList.get(position).serveTime + "");
                        intent.putExtra("name", mList.get(position).serveName + "");
                        mActivity.startActivity(intent);
                    }
                });
                // Same as the first image listener, but the viewer opens at index 2.
                holderOne.iv_image3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        urls.clear();
                        for (int i = 0; i < mList.get(position).picInfoList.size(); i++) {
                            urls.add(mList.get(position).picInfoList.get(i).picturePath);
                        }
                        Intent intent = new Intent(mActivity, BannerStoresActivity.class);
                        intent.putStringArrayListExtra("banner_url", urls);
                        intent.putExtra("banner_num", 2);
                        intent.putExtra("servicename", "service");
                        if("1".equals(idFlag)) {
                            intent.putExtra("text",mList.get(position).staffEvaluateContent);
                        }else {
                            intent.putExtra("text",mList.get(position).storeEvaluateContent);
                        }
                        intent.putExtra("time", mList.get(position).serveTime + "");
                        intent.putExtra("name", mList.get(position).serveName + "");
                        mActivity.startActivity(intent);
                    }
                });
                // Same as the first image listener, but the viewer opens at index 3.
                holderOne.iv_image4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        urls.clear();
                        for (int i = 0; i < mList.get(position).picInfoList.size(); i++) {
                            urls.add(mList.get(position).picInfoList.get(i).picturePath);
                        }
                        Intent intent = new Intent(mActivity, BannerStoresActivity.class);
                        intent.putStringArrayListExtra("banner_url", urls);
                        intent.putExtra("banner_num", 3);
                        intent.putExtra("servicename", "service");
                        if("1".equals(idFlag)) {
                            intent.putExtra("text",mList.get(position).staffEvaluateContent);
                        }else {
                            intent.putExtra("text",mList.get(position).storeEvaluateContent);
                        }
                        intent.putExtra("time", mList.get(position).serveTime + "");
                        intent.putExtra("name", mList.get(position).serveName + "");
                        mActivity.startActivity(intent);
                    }
                });


                break;
            case 2:
                // Grid branch: the same state handling as type 1, with pictures shown through a
                // grid adapter instead of fixed slots.
                final ViewHolderTwo holderTwo = (ViewHolderTwo) holder;
                // A position with no stored state reads as STATE_UNKNOW and is measured once
                // below.
                int stateTwo = mTextStateList.get(position, STATE_UNKNOW);
                if (stateTwo == STATE_UNKNOW) {
                    // The same one-time pre-draw measurement as in the four-image branch, storing
                    // COLLAPSED or NOT_OVERFLOW for this position.
                    holderTwo.tv_context.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            holderTwo.tv_context.getViewTreeObserver().removeOnPreDrawListener(this);
                            if (holderTwo.tv_context.getLineCount() > MAX_LINE_COUNT) {
                                holderTwo.tv_context.setMaxLines(MAX_LINE_COUNT);
                                holderTwo.tv_open_or_closed.setVisibility(View.VISIBLE);
                                SpannableString spStr_open = new SpannableString("展开 图");
                                spStr_open.setSpan(new CenterImageSpan(mActivity, R.drawable.open), 3, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                holderTwo.tv_open_or_closed.setText(spStr_open);
                                mTextStateList.put(position, STATE_COLLAPSED);
                            } else {
                                holderTwo.tv_open_or_closed.setVisibility(View.GONE);
                                mTextStateList.put(position, STATE_NOT_OVERFLOW);
                            }
                            return true;
                        }
                    });
                    // Removes any limit a recycled holder carries, so the pre-draw count sees
                    // every line of the new text.
                    holderTwo.tv_context.setMaxLines(Integer.MAX_VALUE);

                    if("1".equals(idFlag)) {
                        holderTwo.tv_context.setText(mList.get(position).staffEvaluateContent);
                        holderTwo.star.setRating(Integer.parseInt(mList.get(position).staffStarNum));
                    }else{
                        holderTwo.tv_context.setText(mList.get(position).storeEvaluateContent);
                        holderTwo.star.setRating(Integer.parseInt(mList.get(position).storeStarNum));
                    }


                } else {
                    // Restores the stored state explicitly, because the recycled holder may still
                    // show another entry's toggle and limit.
                    switch (stateTwo) {
                        case STATE_NOT_OVERFLOW:
                            holderTwo.tv_open_or_closed.setVisibility(View.GONE);
                            break;
                        case STATE_COLLAPSED:
                            holderTwo.tv_context.setMaxLines(MAX_LINE_COUNT);
                            holderTwo.tv_open_or_closed.setVisibility(View.VISIBLE);
                            SpannableString spStr_open = new SpannableString("展开 图");
                            spStr_open.setSpan(new CenterImageSpan(mActivity, R.drawable.open), 3, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            holderTwo.tv_open_or_closed.setText(spStr_open);
                            break;
                        case STATE_EXPANDED:
                            holderTwo.tv_context.setMaxLines(Integer.MAX_VALUE);
                            holderTwo.tv_open_or_closed.setVisibility(View.VISIBLE);
                            SpannableString spStr_closed = new SpannableString("收起 图");
                            spStr_closed.setSpan(new CenterImageSpan(mActivity, R.drawable.closed), 3, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            holderTwo.tv_open_or_closed.setText(spStr_closed);
                            break;
                    }

                    if("1".equals(idFlag)) {
                        holderTwo.tv_context.setText(mList.get(position).staffEvaluateContent);
                        holderTwo.star.setRating(Integer.parseInt(mList.get(position).staffStarNum));
                    }else{
                        holderTwo.tv_context.setText(mList.get(position).storeEvaluateContent);
                        holderTwo.star.setRating(Integer.parseInt(mList.get(position).storeStarNum));
                    }

                }

                ImageLoader.display(holderTwo.ci_headimage, mList.get(position).userPic, R.drawable.head_28);
                holderTwo.tv_name.setText(mList.get(position).userName);
                holderTwo.tv_time.setText(TimeUtils.getDateTime(mList.get(position).createTime));
                // Reached with a null or empty list or any size other than four; null and empty
                // hide the grid.
                if (mList.get(position).picInfoList != null && mList.get(position).picInfoList.size() > 0) {
                    holderTwo.gv_gridview.setVisibility(View.VISIBLE);
                    // A new AllEvaliateAdapter is built on every bind, so a recycled grid shows
                    // only this entry's pictures.
                    AllEvaliateAdapter adapter = new AllEvaliateAdapter(mActivity, mList.get(position).picInfoList);
                    holderTwo.gv_gridview.setAdapter(adapter);
                } else {
                    holderTwo.gv_gridview.setVisibility(View.GONE);
                }
                holderTwo.tv_goodsName.setText(mList.get(position).serveName);
                String time2 = getFormatTime(mList.get(position).serveTime);
                holderTwo.tv_buyTime.setText("服务时间：" + time2);

                if (mList.get(position).replyList != null && mList.get(position).replyList.size() > 0) {
                    holderTwo.ll_officialReply.setVisibility(View.VISIBLE);

                    holderTwo.ll_officialReply.removeAllViews();
                    for (int x = 0; x < mList.get(position).replyList.size(); x++) {
                        TextView tv = new TextView(mActivity);
                        tv.setPadding(UIUtils.dip2px(10), UIUtils.dip2px(3), UIUtils.dip2px(10), UIUtils.dip2px(3));
                        tv.setTextColor(mActivity.getResources().getColor(R.color.color666666));
                        tv.setTextSize(15.0f);
                        if("1".equals(idFlag)) {
                            wholeStr = "官方回复：" + mList.get(position).replyList.get(x).staffEvaluateContent;
                        }else {
                            wholeStr = "官方回复：" + mList.get(position).replyList.get(x).storeEvaluateContent;
                        }
                        StringFormatUtil stringFormatUtil = new StringFormatUtil(mActivity, wholeStr, "官方回复：", R.color.aliwx_black);
                        tv.setText(stringFormatUtil.fillColor().getResult());
                        holderTwo.ll_officialReply.addView(tv);
                    }
                } else {
                    holderTwo.ll_officialReply.setVisibility(View.GONE);
                }

                // position2 is the tapped grid cell and becomes banner_num, so the viewer opens at
                // that picture; position is still the outer entry index.
                holderTwo.gv_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                        // The shared urls list is rebuilt from this entry's pictures on every tap.
                        urls.clear();
                        for (int i = 0; i < mList.get(position).picInfoList.size(); i++) {
                            urls.add(mList.get(position).picInfoList.get(i).picturePath);
                        }
                        Intent intent = new Intent(mActivity, BannerStoresActivity.class);
                        intent.putStringArrayListExtra("banner_url", urls);
                        intent.putExtra("banner_num", position2);
                        intent.putExtra("servicename", "service");
                        if("1".equals(idFlag)) {
                            intent.putExtra("text",mList.get(position).staffEvaluateContent);
                        }else {
                            intent.putExtra("text",mList.get(position).storeEvaluateContent);
                        }
                        intent.putExtra("time", mList.get(position).serveTime + "");
                        intent.putExtra("name", mList.get(position).serveName + "");
                        mActivity.startActivity(intent);
                    }
                });

                // The same report flow as the four-image branch: a toast when isReport is "1",
                // otherwise the report screen with type and commentId.
                holderTwo.tv_report.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("1".equals(mList.get(position).isReport)) {
                            ToastUtils.show("您已举报，暂不能举报!");
                        } else {
                            Intent intent = new Intent(mActivity, ToReportActivity.class);
                            if("1".equals(idFlag)) {//员工评价
                                intent.putExtra("type", "3");
                            }else{//服务评价
                                intent.putExtra("type", "2");
                            }
                            intent.putExtra("commentId", mList.get(position).commentId + "");
                            mActivity.startActivity(intent);
                        }
                    }
                });

                // Toggles between COLLAPSED and EXPANDED using the state stored at click time;
                // other states do nothing.
                holderTwo.tv_open_or_closed.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int stateTwo = mTextStateList.get(position, STATE_UNKNOW);
                        if (stateTwo == STATE_COLLAPSED) {
                            holderTwo.tv_context.setMaxLines(Integer.MAX_VALUE);
                            SpannableString spStr_closed = new SpannableString("收起 图");
                            spStr_closed.setSpan(new CenterImageSpan(mActivity, R.drawable.closed), 3, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            holderTwo.tv_open_or_closed.setText(spStr_closed);
                            mTextStateList.put(position, STATE_EXPANDED);
                        } else if (stateTwo == STATE_EXPANDED) {
                            holderTwo.tv_context.setMaxLines(MAX_LINE_COUNT);
                            SpannableString spStr_open = new SpannableString("展开 图");
                            spStr_open.setSpan(new CenterImageSpan(mActivity, R.drawable.open), 3, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            holderTwo.tv_open_or_closed.setText(spStr_open);
                            mTextStateList.put(position, STATE_COLLAPSED);
                        }
                    }
                });

                break;
        }
    }

    /**
     * Only an entry with exactly four pictures gets type 1. For example, size 4 gives 1, while
     * size 3, size 9 or an empty list gives 2.
     */
    @Override
    public int getItemViewType(int position) {
        // 无图片列表时按九宫格布局处理
        if (mList.get(position).picInfoList == null) {
            // The null check comes first so that size() below is never called on a null list.
            return 2;
        }
        int picSize = mList.get(position).picInfoList.size();
        if (picSize == 4) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Holds the views of the four-image layout, looked up once when the item is inflated so that
     * binds avoid repeated findViewById calls.
     */
    public class ViewHolderOne extends RecyclerView.ViewHolder {
        private CircleImageView ci_headimage;
        private TextView tv_name, tv_time, tv_context, tv_open_or_closed;
        private EvaluateRating star;
        private ImageView iv_image1;
        private ImageView iv_image2;
        private ImageView iv_image3;
        private ImageView iv_image4;
        private TextView tv_goodsName, tv_buyTime, tv_report;
        private LinearLayout ll_officialReply;
        private TextView tv_officialReply;

        public ViewHolderOne(View view) {
            super(view);
            ci_headimage = (CircleImageView) view.findViewById(R.id.ci_headimage);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_context = (TextView) view.findViewById(R.id.tv_context);
            tv_open_or_closed = (TextView) view.findViewById(R.id.tv_open_or_closed);
            star = (EvaluateRating) view.findViewById(R.id.star);
            // Four fixed picture slots, filled by picture index 0 to 3.
            iv_image1 = (ImageView) view.findViewById(R.id.iv_image1);
            iv_image2 = (ImageView) view.findViewById(R.id.iv_image2);
            iv_image3 = (ImageView) view.findViewById(R.id.iv_image3);
            iv_image4 = (ImageView) view.findViewById(R.id.iv_image4);
            tv_goodsName = (TextView) view.findViewById(R.id.tv_goodsName);
            tv_buyTime = (TextView) view.findViewById(R.id.tv_buyTime);
            tv_report = (TextView) view.findViewById(R.id.tv_report);

            ll_officialReply = (LinearLayout) view.findViewById(R.id.ll_officialReply);
            tv_officialReply = (TextView) view.findViewById(R.id.tv_officialReply);
        }
    }

    /**
     * Holds the views of the grid layout; it has the same fields as ViewHolderOne, except that a
     * grid replaces the four picture slots.
     */
    public class ViewHolderTwo extends RecyclerView.ViewHolder {
        private CircleImageView ci_headimage;
        private TextView tv_name, tv_time, tv_context, tv_open_or_closed;
        private EvaluateRating star;
        private MyGridView gv_gridview;
        private TextView tv_goodsName, tv_buyTime, tv_report;
        private LinearLayout ll_officialReply;
        private TextView tv_officialReply;

        public ViewHolderTwo(View view) {
            super(view);
            ci_headimage = (CircleImageView) view.findViewById(R.id.ci_headimage);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_context = (TextView) view.findViewById(R.id.tv_context);
            tv_open_or_closed = (TextView) view.findViewById(R.id.tv_open_or_closed);
            star = (EvaluateRating) view.findViewById(R.id.star);
            gv_gridview = (MyGridView) view.findViewById(R.id.gv_gridview);
            tv_goodsName = (TextView) view.findViewById(R.id.tv_goodsName);
            tv_buyTime = (TextView) view.findViewById(R.id.tv_buyTime);
            tv_report = (TextView) view.findViewById(R.id.tv_report);

            ll_officialReply = (LinearLayout) view.findViewById(R.id.ll_officialReply);
            tv_officialReply = (TextView) view.findViewById(R.id.tv_officialReply);
        }
    }

    /**
     * A buffer shared by every picture click handler; it holds the URLs of the entry tapped most
     * recently.
     */
    private ArrayList<String> urls = new ArrayList<String>();


    /**
     * Keeps at most the first ten characters: a 19-character value in the form "yyyy-MM-dd
     * HH:mm:ss" becomes "yyyy-MM-dd". A value of ten or fewer characters is returned unchanged,
     * and null becomes "".
     */
    private String getFormatTime(String time) {
        if (!TextUtils.isEmpty(time) && time.length() > 10) {
            return time.substring(0, 10);
        } else if (time != null) {
            return time;
        }
        return "";
    }
}
