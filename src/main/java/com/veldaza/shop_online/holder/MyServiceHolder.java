/*
 * Renders one purchased-service row in a list. initView inflates the item layout and binds its
 * views, then initData fills them from the holder's bean and switches parts on or off by the
 * string codes serviceStatus and serviceType. Clicks on the move-to-offline button go to the host
 * activity, which must implement View.OnClickListener. The row's bean is stored as that button's
 * tag so the activity can tell rows apart.
 */
package com.veldaza.shop_online.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.MyServiceBean;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.TimeUtils;
import com.veldaza.shop_online.utils.UIUtils;

public class MyServiceHolder extends BaseListHolder<MyServiceBean.ResultInfoBean> {
    @Bind(R.id.tvContractNumber)
    TextView tvContractNumber;
    @Bind(R.id.tvStatus)
    TextView tvStatus;
    @Bind(R.id.ivProduct)
    ImageView ivProduct;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.tvCount)
    TextView tvCount;
    @Bind(R.id.tvPausePic)
    TextView tvPausePic;
    @Bind(R.id.tvPauseReason)
    TextView tvPauseReason;
    @Bind(R.id.tvPauseTime)
    TextView tvPauseTime;
    @Bind(R.id.llServicePause)
    LinearLayout llServicePause;
    @Bind(R.id.tvMoveToOffline)
    TextView moveToOffline;
    /**
     * Host activity. initData casts it to View.OnClickListener, so a host that does not implement
     * it throws ClassCastException on the first bind.
     */
    private Activity mActivity;

    public MyServiceHolder(Activity activity) {
        mActivity = activity;
    }

    @Override
    public View initView() {
        // The ButterKnife.bind call must follow inflation so the @Bind fields are filled before
        // initData touches them.
        View view = UIUtils.inflate(R.layout.item_my_service_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        final MyServiceBean.ResultInfoBean data = getData();
        moveToOffline.setOnClickListener((View.OnClickListener) mActivity);
        moveToOffline.setTag(data);
        // The hidden state uses INVISIBLE rather than GONE, so the button's space is kept whether
        // or not the row offers it.
        if (!data.oneKeyCompleteBtn) {
            moveToOffline.setVisibility(View.INVISIBLE);
        } else {
            moveToOffline.setVisibility(View.VISIBLE);
        }
        tvContractNumber.setText("购买时间：" + TimeUtils.turnPayTime(data.payTime));
        tvStatus.setText(data.statusView);
        ImageLoader.display(ivProduct, data.comboUrl, R.drawable.wait90);
        tvName.setText(data.comboName);
        // The count line is hidden, with its space kept, only when serviceAllTime is exactly the
        // string "9999". Its text is still set on the next line either way.
        tvCount.setVisibility("9999".equals(data.serviceAllTime) ? View.INVISIBLE : View.VISIBLE);
        tvCount.setText("共" + data.serviceAllTime + "次，剩余" + data.serviceSurplusTime + "次");
        tvTime.setText("有效期：" + data.vaildEnd);
        // When serviceStatus is "7" the validity line is hidden, with its space kept.
        tvTime.setVisibility("7".equals(data.serviceStatus) ? View.INVISIBLE : View.VISIBLE);
        tvPauseReason.setText("暂停原因：" + data.stopReasonView);
        // Status "7" is checked first and wins over serviceType. For example, status "6" with type
        // "3" gives the fixed in-store text, while status "6" with any other type gives stopMonth
        // and the formatted recoveryTime.
        tvPauseTime.setText("7".equals(data.serviceStatus)
                ? "未启用原因：" + data.stopReasonView
                : "3".equals(data.serviceType)
                    ? "该服务只支持到店由线下服务管家帮您预约"
                    : "暂停时间：" + data.stopMonth + "个月（至"
                        + TimeUtils.getDateTime(data.recoveryTime) + "日将自动恢复服务）");
        tvPausePic.setText("7".equals(data.serviceStatus) ? "未启用" : "已暂停");
        // The pause badge and the reason line are shown for status "6" or "7" and removed entirely
        // otherwise. The badge text set above differs between those two statuses.
        tvPausePic.setVisibility("6".equals(data.serviceStatus) || "7".equals(data.serviceStatus)
                ? View.VISIBLE
                : View.GONE);
        tvPauseReason.setVisibility("6".equals(data.serviceStatus) || "7".equals(data.serviceStatus)
                ? View.VISIBLE
                : View.GONE);
        // This block shows for serviceType "3" or status "6". Status "7" with any other type
        // leaves it gone, even though tvPauseTime text was set for status "7".
        llServicePause.setVisibility(
                "3".equals(data.serviceType) || "6".equals(data.serviceStatus)
                        ? View.VISIBLE
                        : View.GONE);
    }
}
