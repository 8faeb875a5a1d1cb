/*
 * Binds a list of article beans to rows of a ListView, showing each article's picture, title,
 * excerpt, time, view, comment and like counts and category label. getView reuses inflated rows
 * through a ViewHolder kept in the view's tag, fills it from the bean at that position, and
 * attaches two click listeners. Tapping the picture opens BannerActivity with that single picture
 * URL. Tapping the like area, after a login check, posts a like or unlike request, and on a valid
 * reply flips the bean's ifGood and goodNum in the shared list and calls notifyDataSetChanged so
 * every row redraws from the updated data.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zhy.http.okhttp.callback.StringCallback;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.BannerActivity;
import com.veldaza.shop_online.bean.KePuFragmentsBean;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.NetUtils;
import com.veldaza.shop_online.utils.StatisticsUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.TimeUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.utils.WeakHandler;
import com.veldaza.shop_online.view.CenterImageSpan;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class KufuListAdapter extends BaseAdapter {

    /**
     * Chooses which timestamp a row shows: "0" selects sortTime, any other value selects
     * createTime.
     */
    private String currType;
    /**
     * Reused by every picture tap: cleared and refilled with the one tapped URL before being
     * passed to BannerActivity.
     */
    private ArrayList<String> urls = new ArrayList<>();
    private Activity mActivity;
    private ArrayList<KePuFragmentsBean.ResultInfoBean.ListBean> mDatas;
    /**
     * Schedules the delayed dismissal of the like animation popup one second after it is shown.
     */
    private WeakHandler mHandler = new WeakHandler();
    /**
     * Holds only the most recently shown like popup, so the dismiss calls act on that one.
     */
    private PopupWindow mPopuwindow;
    /**
     * Like request type shared by all rows: "0" when the item is not yet liked, "1" when it is;
     * both getView and the click handler overwrite it from the current item.
     */
    private String type;

    /**
     * The list is kept by reference, so edits the like handler makes to its items also appear in
     * the caller's list.
     */
    public KufuListAdapter(Activity activity, ArrayList<KePuFragmentsBean.ResultInfoBean.ListBean> listBean, String currType) {
        mActivity = activity;
        mDatas = listBean;
        this.currType=currType;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A fresh row is inflated only when no recycled view is offered; otherwise its cached
        // ViewHolder is reused, so every field set below must be set on both branches to avoid
        // leftovers from another item.
        if (convertView == null) {
            convertView = View.inflate(mActivity, R.layout.kefu_listitem_layout, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            viewHolder.tv_Title = (TextView) convertView.findViewById(R.id.tv_Title);
            viewHolder.tv_titletext = (TextView) convertView.findViewById(R.id.tv_titletext);
            viewHolder.tv_timeAddress = (TextView) convertView.findViewById(R.id.tv_timeAddress);
            viewHolder.tv_viewed = (TextView) convertView.findViewById(R.id.tv_viewed);
            viewHolder.tv_zanNumber = (TextView) convertView.findViewById(R.id.tv_zanNumber);
            viewHolder.tv_commentsNumber = (TextView) convertView.findViewById(R.id.tv_commentsNumber);
            viewHolder.tv_classification = (TextView) convertView.findViewById(R.id.tv_classification);
            viewHolder.rl_zan = (LinearLayout) convertView.findViewById(R.id.rl_zan);
            viewHolder.iv_zan = (ImageView) convertView.findViewById(R.id.iv_zan);
            viewHolder.list_last_driver = convertView.findViewById(R.id.list_last_driver);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The bottom divider is hidden on the last row only; with five items, position 4 hides it
        // and positions 0 to 3 show it.
        if (position == mDatas.size() - 1) {
            viewHolder.list_last_driver.setVisibility(View.GONE);
        } else {
            viewHolder.list_last_driver.setVisibility(View.VISIBLE);
        }

        ImageLoader.display(viewHolder.iv_image, mDatas.get(position).picUrl, R.drawable.wait100);
        viewHolder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                urls.clear();
                urls.add(mDatas.get(position).picUrl);
                Intent intent = new Intent(mActivity, BannerActivity.class);
                intent.putStringArrayListExtra("banner_url", urls);
                intent.putExtra("banner_num",0);
                mActivity.startActivity(intent);
            }
        });
        // For boutique items the title gets a placeholder first character plus a space, and the
        // span over index 0 to 1 draws an image in place of that character, so the icon sits
        // before the trimmed title.
        if ("1".equals(mDatas.get(position).boutique)) {
            String s = "图 " + mDatas.get(position).title.trim();
            SpannableString spannableString = new SpannableString(s);
            spannableString.setSpan(new CenterImageSpan(mActivity, R.drawable.qualitygoods), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            viewHolder.tv_Title.setText(spannableString);
        } else {
            viewHolder.tv_Title.setText(mDatas.get(position).title);
        }
        viewHolder.tv_titletext.setText(mDatas.get(position).contentTemp);
        if ("0".equals(currType)){
            viewHolder.tv_timeAddress.setText(TimeUtils.getTime(mDatas.get(position).sortTime));
        }else {
            viewHolder.tv_timeAddress.setText(TimeUtils.getTime(mDatas.get(position).createTime));
        }
        
        viewHolder.tv_viewed.setText("浏览" + StringUtils.formatNumber(mDatas.get(position).readNum) + "次");
        viewHolder.tv_commentsNumber.setText(StringUtils.formatNumber(mDatas.get(position).commentNum));
        viewHolder.tv_zanNumber.setText(StringUtils.formatNumber(mDatas.get(position).goodNum));
        // Values other than "false" and "true" leave the color, icon and type as they were on this
        // recycled row.
        if ("false".equals(mDatas.get(position).ifGood)) {
            viewHolder.tv_zanNumber.setTextColor(mActivity.getResources().getColor(R.color.colorliulan));
            viewHolder.iv_zan.setImageResource(R.drawable.no_zan_small);
            type = "0";
        } else if ("true".equals(mDatas.get(position).ifGood)) {
            viewHolder.tv_zanNumber.setTextColor(mActivity.getResources().getColor(R.color.colorAccent));
            viewHolder.iv_zan.setImageResource(R.drawable.ok_zan_small);
            type = "1";
        }
        // Classification "1", "2" and "3" map to their own labels; any other value, null included,
        // falls back to the fourth label.
        if ("1".equals(mDatas.get(position).classification)) {
            viewHolder.tv_classification.setText("减肥攻略");
        } else if ("2".equals(mDatas.get(position).classification)) {
            viewHolder.tv_classification.setText("美容美体");
        } else if ("3".equals(mDatas.get(position).classification)) {
            viewHolder.tv_classification.setText("减肥经验");
        } else {
            viewHolder.tv_classification.setText("健康饮食");
        }

        // A final copy is needed so the anonymous listeners can update this row's views.
        final ViewHolder holder = viewHolder;
        viewHolder.rl_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not logged in means no request and no animation; what UIUtils.isLogin does
                // besides returning is not handled here.
                if (!UIUtils.isLogin(mActivity)) {
                    return;
                }
                // The popup animation is shown only when liking, not when removing a like.
                if ("false".equals(mDatas.get(position).ifGood)) {
                    View inflate = View.inflate(mActivity, R.layout.popuwindow_layout, null);
                    ImageView currview = (ImageView) inflate.findViewById(R.id.iv_popuwindow);
                    currview.setBackgroundResource(R.drawable.popup_drawable_anim);
                    AnimationDrawable mAnimationDrawable = (AnimationDrawable) currview.getBackground();
                    mAnimationDrawable.start();
                    mPopuwindow = new PopupWindow(inflate, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
                    mPopuwindow.setBackgroundDrawable(new ColorDrawable(0));
                    // Offsets are from the icon's bottom-left corner: for a 40 by 40 icon, x is
                    // 40/2 + 40 = 60 and y is -40 - 90 = -130, placing the popup above and to the
                    // right.
                    mPopuwindow.showAsDropDown(holder.iv_zan, holder.iv_zan.getWidth() / 2 + 40, -holder.iv_zan.getHeight() - 90);
                    mHandler.postDelayed(() -> dismissPopupWindow(), 1000);
                }
                // request type follows the clicked item's current like state
                if ("false".equals(mDatas.get(position).ifGood)) {
                    type = "0";
                } else if ("true".equals(mDatas.get(position).ifGood)) {
                    type = "1";
                }
                // Captures the state the request was made from, so the reply can tell whether
                // another reply has already changed it.
                final String sentIfGood = mDatas.get(position).ifGood;
                HashMap<String, String> params = new HashMap<>();
                params.put("articleId", mDatas.get(position).articleId);
                params.put("type", type);
                NetUtils.post("https://shop.example/article/setGoodArticle", params, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error the popup is closed at once instead of waiting for
                        // the delayed dismiss.
                        if (mPopuwindow != null && mPopuwindow.isShowing()) {
                            mPopuwindow.dismiss();
                        }
                        ToastUtils.show("点赞失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        boolean jsonRight = JsonUtils.isJsonRight(response);
                        // Replies that JsonUtils rejects leave the item and row unchanged.
                        if (!jsonRight) {
                            return;
                        }
                        // A reply for a state that an earlier reply already changed is not applied again.
                        if (sentIfGood != null && !sentIfGood.equals(mDatas.get(position).ifGood)) {
                            return;
                        }
                        try {
                            // The local state is flipped from what the item holds now: with
                            // goodNum "12" and ifGood "true", the row shows 11 and the bean
                            // becomes "11" and "false".
                            if ("true".equals(mDatas.get(position).ifGood)) {
                                holder.tv_zanNumber.setTextColor(mActivity.getResources().getColor(R.color.colorliulan));
                                holder.iv_zan.setImageResource(R.drawable.no_zan_small);
                                // A goodNum that is not a plain integer throws
                                // NumberFormatException, caught below, so that tap changes nothing
                                // locally.
                                int i = Integer.parseInt(mDatas.get(position).goodNum);
                                holder.tv_zanNumber.setText(String.valueOf(i - 1));

                                mDatas.get(position).ifGood = "false";
                                mDatas.get(position).goodNum = String.valueOf(i - 1);
                                // Redraws every visible row from the updated bean, so the direct
                                // view edits above are only the immediate feedback.
                                notifyDataSetChanged();
                            } else if ("false".equals(mDatas.get(position).ifGood)) {
                                holder.tv_zanNumber.setTextColor(mActivity.getResources().getColor(R.color.colorAccent));
                                holder.iv_zan.setImageResource(R.drawable.ok_zan_small);
                                int i = Integer.parseInt(mDatas.get(position).goodNum);
                                holder.tv_zanNumber.setText(String.valueOf(i + 1));
                                mDatas.get(position).ifGood = "true";
                                mDatas.get(position).goodNum = String.valueOf(i + 1);
                                notifyDataSetChanged();
                                // A statistics event is recorded only when a like is added, not
                                // when one is removed.
                                HashMap<String, String> params = new HashMap<>();
                                params.put("startNumber", "文章点赞数");
                                StatisticsUtils.addEvent(UIUtils.getContext(), "startNumber", params);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        return convertView;
    }

    /**
     * Called from the handler one second after the popup appears; the isShowing check makes it
     * harmless if onError already closed it.
     */
    private void dismissPopupWindow() {
        if (mPopuwindow != null && mPopuwindow.isShowing()) {
            mPopuwindow.dismiss();
        }
    }


    /**
     * Per-row cache of child views, stored as the row's tag so findViewById runs only when a row
     * is first inflated.
     */
    private class ViewHolder {
        private ImageView iv_image, iv_zan;
        private TextView tv_Title;
        private TextView tv_timeAddress;
        private TextView tv_titletext;
        private TextView tv_viewed;
        private TextView tv_zanNumber;
        private TextView tv_commentsNumber;
        private TextView tv_classification;
        private View list_last_driver;
        private LinearLayout rl_zan;
    }
}
