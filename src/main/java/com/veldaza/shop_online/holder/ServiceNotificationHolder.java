/*
 * Shows one service notification as a list row, filling six text views from the bean returned by
 * getData(). initView inflates the layout and binds the fields first. initData then copies the
 * sent time, title, service time, staff, address and content into them.
 */
package com.veldaza.shop_online.holder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.NotificationBean;
import com.veldaza.shop_online.utils.TimeUtils;
import com.veldaza.shop_online.utils.UIUtils;

public class ServiceNotificationHolder extends BaseListHolder<NotificationBean.ResultInfoBean.ListBean> {

    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvServerTime)
    TextView tvServerTime;
    @Bind(R.id.tvServerPeople)
    TextView tvServerPeople;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.tvMessage)
    TextView tvMessage;
    private Activity mActivity;

    public ServiceNotificationHolder(Activity activity) {
        mActivity = activity;
    }

    @Override
    public View initView() {
        View view = UIUtils.inflate(R.layout.item_service_notification_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        final NotificationBean.ResultInfoBean.ListBean data = getData();
        // The sent time and the service time go through two different TimeUtils formatters,
        // getTime here and turnServerTime below, so changing one does not change the other.
        tvTime.setText(TimeUtils.getTime(data.sendTime));
        tvTitle.setText(data.title);

        tvServerTime.setText(TimeUtils.turnServerTime(data.serviceTime));
        tvServerPeople.setText(data.serviceStaff);
        tvAddress.setText(data.address);
        tvMessage.setText(data.content);

    }
}
