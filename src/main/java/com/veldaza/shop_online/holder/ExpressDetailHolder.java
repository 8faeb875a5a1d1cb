/*
 * Draws one entry of a tracking timeline. initView inflates and binds the row, and initData fills
 * it from getData and uses getPosition and getLastPosition to decide which connector lines to
 * show.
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
import com.veldaza.shop_online.bean.ExpressBean;
import com.veldaza.shop_online.utils.UIUtils;

/**
 * 描述：物流详情
 */
public class ExpressDetailHolder extends BaseListHolder<ExpressBean.ResultInfoBean> {

    @Bind(R.id.vLineTop)
    View vLineTop;
    @Bind(R.id.ivPoint)
    ImageView ivPoint;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvPhoneNumber)
    TextView tvPhoneNumber;
    @Bind(R.id.llPhone)
    LinearLayout llPhone;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.vBottomLine)
    View vBottomLine;

    private Activity mActivity;

    public ExpressDetailHolder(Activity activity) {
        mActivity = activity;
    }

    @Override
    public View initView() {
        View view = UIUtils.inflate(R.layout.item_express_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        ExpressBean.ResultInfoBean bean = getData();
        // INVISIBLE keeps the first row's top-line space so its point lines up with the other
        // rows, while GONE drops the bottom line and its space. With positions 0 to 2 and a last
        // position of 2, row 0 has no top line and row 2 has no bottom line.
        vLineTop.setVisibility(getPosition() == 0 ? View.INVISIBLE : View.VISIBLE);
        vBottomLine.setVisibility(getPosition() == getLastPosition() ? View.GONE : View.VISIBLE);
        // Only position 0 gets the checked point; the phone row is hidden on both branches.
        if (getPosition() != 0) {
            // 0之外的所有info
            llPhone.setVisibility(View.GONE);
            ivPoint.setImageResource(R.drawable.express_point_normal);
        } else {
            llPhone.setVisibility(View.GONE);
            ivPoint.setImageResource(R.drawable.express_point_checked);
        }
        tvTitle.setText(bean.remark);
        tvTime.setText(bean.acceptTime);
    }
}
