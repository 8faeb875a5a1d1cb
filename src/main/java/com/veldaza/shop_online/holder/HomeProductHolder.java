/*
 * Holds the views of one home product card for a RecyclerView, in public fields so that outside
 * code can fill them. The constructor binds the views and then makes the product image a square
 * whose side is half the screen width minus a small gap.
 */
package com.veldaza.shop_online.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.utils.UIUtils;

/**
 * 描述：首页产品展示
 */
public class HomeProductHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.ivProduct)
    public ImageView ivProduct;
    @Bind(R.id.tvName)
    public TextView tvName;
    @Bind(R.id.tvPrice)
    public TextView tvPrice;
    @Bind(R.id.tvSalesCount)
    public TextView tvSalesCount;
    @Bind(R.id.tvCommentCount)
    public TextView tvCommentCount;
    @Bind(R.id.llMarkGroup)
    public LinearLayout llMarkGroup;
    @Bind(R.id.tvMark1)
    public TextView tvMark1;
    @Bind(R.id.tvMark2)
    public TextView tvMark2;
    @Bind(R.id.tvMark3)
    public TextView tvMark3;
    @Bind(R.id.tvOldPrice)
    public TextView tvOldPrice;

    public HomeProductHolder(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        if (ivProduct != null) {
            // The cast requires ivProduct's parent to be a LinearLayout. As an example, if
            // dip2px(3) returns 9, a screen 1080 pixels wide gives 540 - 9 = 531 pixels per side.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivProduct.getLayoutParams();
            layoutParams.width = UIUtils.getScreenWidth(activity) / 2 - UIUtils.dip2px(3);
            layoutParams.height = UIUtils.getScreenWidth(activity) / 2 - UIUtils.dip2px(3);
        }
    }
}
