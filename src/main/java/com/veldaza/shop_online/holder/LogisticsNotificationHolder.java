/*
 * Shows one logistics notification. initView inflates the row and binds its three text views, and
 * initData writes the current bean's formatted send time, title and content into them.
 */
package com.veldaza.shop_online.holder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.LogisticsNotificationBean;
import com.veldaza.shop_online.utils.TimeUtils;
import com.veldaza.shop_online.utils.UIUtils;

/**
 * 描述：物流通知
 */
public class LogisticsNotificationHolder extends BaseListHolder<LogisticsNotificationBean.ResultInfoBean> {

    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvMessage)
    TextView tvMessage;

    private Activity mActivity;

    public LogisticsNotificationHolder(Activity activity) {
        mActivity = activity;
    }

    @Override
    public View initView() {
        View view = UIUtils.inflate(R.layout.item_notification_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        LogisticsNotificationBean.ResultInfoBean bean = getData();
        // sendTime goes through TimeUtils.getTime before display, as createTime does in the
        // evaluation row.
        tvTime.setText(TimeUtils.getTime(bean.sendTime));
        tvTitle.setText(bean.title);
        tvMessage.setText(bean.content);
    }
}
