/*
 * Shows one ordered product with its picture and name, and either evaluation buttons or a refund
 * mark, depending on orderStatus and isComment. The holder is its own click listener: its write
 * button opens the evaluation form and its view button opens the evaluation detail, each with
 * extras taken from the bean. initData stores the bean in a field, so a later click reads the bean
 * from the most recent bind.
 */
package com.veldaza.shop_online.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.EvaluateDetailActivity;
import com.veldaza.shop_online.activity.EvaluateWriteActivity;
import com.veldaza.shop_online.bean.OrderEvaluateBean;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.MarkView;

public class OrderEvaluateHolder extends BaseListHolder<OrderEvaluateBean.ResultInfoBean> implements View.OnClickListener{
    @Bind(R.id.ivProduct)
    ImageView ivProduct;
    @Bind(R.id.tvProductName)
    TextView tvProductName;
    @Bind(R.id.mvEvaluate)
    MarkView mvEvaluate;
    @Bind(R.id.mvSeeEvaluate)
    MarkView mvSeeEvaluate;
    @Bind(R.id.iv_refund)
    ImageView iv_refund;
    @Bind(R.id.ll_evaluation)
    LinearLayout ll_evaluation;
    private Activity mActivity;
    /**
     * Set by each initData call and read by onClick when a button is tapped.
     */
    private OrderEvaluateBean.ResultInfoBean data;

    public OrderEvaluateHolder(Activity activity) {
        mActivity = activity;
    }

    @Override
    public View initView() {
        View view = UIUtils.inflate(R.layout.item_order_evaluate_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        data = getData();
        ImageLoader.display(ivProduct, data.picUrl, R.drawable.wait90);
        tvProductName.setText(data.commName);
        // orderStatus 0 shows the evaluation area. isComment 0 shows only the write button, 1
        // shows only the view button, and any other value hides both.
        if (data.orderStatus == 0) {
            iv_refund.setVisibility(View.GONE);
            ll_evaluation.setVisibility(View.VISIBLE);
            mvEvaluate.setVisibility(data.isComment == 0 ? View.VISIBLE : View.GONE);
            mvSeeEvaluate.setVisibility(data.isComment == 1 ? View.VISIBLE : View.GONE);
        } else {
            // other order states show the refund mark and hide the evaluation buttons
            iv_refund.setVisibility(View.VISIBLE);
            ll_evaluation.setVisibility(View.GONE);
        }
        // Listeners are attached in every state. Outside orderStatus 0 the buttons sit in the
        // hidden ll_evaluation.
        mvEvaluate.setOnClickListener(this);
        mvSeeEvaluate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Only the two button ids start a screen. Clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.mvEvaluate:
                intent = new Intent(mActivity, EvaluateWriteActivity.class);
                // Prefixing with "" makes each extra a String. A null field becomes the text
                // "null", and a number such as 12 becomes "12".
                intent.putExtra("picUrl", "" + data.picUrl);
                intent.putExtra("commId", "" + data.commId);
                intent.putExtra("orderId", "" + data.orderId);
                intent.putExtra("source", "" + data.type);
                // These four extras are constants that do not depend on the bean.
                intent.putExtra("type", "1");
                intent.putExtra("commentId", "");
                intent.putExtra("tag", "false");
                intent.putExtra("position", "aNull");
                // orderCodes is passed without the "" prefix, so it keeps its declared type and a
                // null stays null.
                intent.putExtra("orderCodes", data.orderCodes);
                mActivity.startActivity(intent);
                break;
            case R.id.mvSeeEvaluate:
                intent = new Intent(mActivity, EvaluateDetailActivity.class);
                intent.putExtra("commentId", "" + data.commentId);
                intent.putExtra("type", "" + data.type);
                // The detail screen receives an empty orderId and commId rather than the bean's
                // values.
                intent.putExtra("orderId", "");
                intent.putExtra("commId", "");
                intent.putExtra("orderCodes", data.orderCodes);
                mActivity.startActivity(intent);
                break;
        }
    }
}
