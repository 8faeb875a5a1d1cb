/*
 * Shows one activity notification as a list row. initView inflates the row layout and binds the
 * annotated views onto this holder. initData then reads the item from getData and fills the time,
 * title, content, extra text and cover image, so initView must run before initData.
 */
package com.veldaza.shop_online.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.NotificationBean;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.TimeUtils;
import com.veldaza.shop_online.utils.UIUtils;

/**
 * Function: 活动通知的holder
 */
public class ActiveNotificationHolder extends BaseListHolder<NotificationBean.ResultInfoBean.ListBean> {

    private Activity mActivity;

    public ActiveNotificationHolder(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvContent)
    TextView tvContent;
    @Bind(R.id.tvPrice)
    TextView tvPrice;
    @Bind(R.id.ivImg)
    ImageView ivImg;

    @Override
    public View initView() {
        View view = UIUtils.inflate(R.layout.item_active_notification_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        NotificationBean.ResultInfoBean.ListBean data = getData();
        tvTime.setText(TimeUtils.getTime(data.sendTime));
        tvTitle.setText(data.title);
        tvContent.setText(data.content);
        // The price view shows contentExtra as given, with no formatting applied here.
        tvPrice.setText(data.contentExtra);
        // wait80 is the placeholder drawable passed to ImageLoader for the cover picture.
        ImageLoader.display(ivImg, data.coverPic, R.drawable.wait80);
    }
}
