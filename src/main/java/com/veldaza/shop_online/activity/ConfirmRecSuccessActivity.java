/*
 * Shows the goods of a confirmed order and lets the user write or view a review for each item.
 * initView binds the views, registers for EventBus events and reads the order bean and order codes
 * from the intent. initData then chooses one of two layouts by the size of orderDetails: a
 * single-item layout, or a multi-item layout with up to three slots. Each slot shows a write
 * button when the item's isComment is 0 and a view button when it is 1. onEvent sets one item's
 * isComment to 1 and redraws with the same layout choice. onClick opens the write, overview or
 * detail screen for the item at a fixed index.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.OrderBean;
import com.veldaza.shop_online.bean.OrderEvaluateBean;
import com.veldaza.shop_online.bean.OrderconfirmSuccessBean;
import com.veldaza.shop_online.utils.EventUtil;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.view.MarkView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the click listener for every button itself, and onClick tells the buttons apart by
 * view id.
 */
public class ConfirmRecSuccessActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.ivSingleProduct)
    ImageView ivSingleProduct;
    @Bind(R.id.rlOneGoods)
    RelativeLayout rlOneGoods;
    @Bind(R.id.tvIntroduction)
    TextView tvIntroduction;
    @Bind(R.id.mvEvaluate)
    MarkView mvEvaluate;

    @Bind(R.id.llMore)
    LinearLayout llMore;

    @Bind(R.id.mvEvaluateOne)
    MarkView mvEvaluateOne;
    @Bind(R.id.ivImageOne)
    ImageView ivImageOne;
    @Bind(R.id.mvEvaluateTwo)
    MarkView mvEvaluateTwo;
    @Bind(R.id.ivImageTwo)
    ImageView ivImageTwo;
    @Bind(R.id.mvEvaluateThree)
    MarkView mvEvaluateThree;
    @Bind(R.id.ivImageThree)
    ImageView ivImageThree;
    @Bind(R.id.rlGoEvaluation)
    RelativeLayout rlGoEvaluation;
    @Bind(R.id.rlMoreOne)
    RelativeLayout rlMoreOne;
    @Bind(R.id.rlMoreTwo)
    RelativeLayout rlMoreTwo;
    @Bind(R.id.rlMoreThree)
    RelativeLayout rlMoreThree;
    @Bind(R.id.tvNumber)
    TextView tvNumber;
    @Bind(R.id.mvSeekEvaluateThree)
    MarkView mvSeekEvaluateThree;
    @Bind(R.id.mvSeekEvaluateTwo)
    MarkView mvSeekEvaluateTwo;
    @Bind(R.id.mvSeekEvaluateOne)
    MarkView mvSeekEvaluateOne;
    @Bind(R.id.mvSeeEvaluate)
    MarkView mvSeeEvaluate;

    /**
     * Holds the order read from the "bean" extra. Its orderDetails list is the only data both
     * layouts draw from, and onEvent changes isComment inside it in place, so each redraw reflects
     * earlier events.
     */
    private OrderconfirmSuccessBean mBean;
    private static final int CODE_REQUEST_LIST = 100;
    private OrderBean.ResultInfoBean data;
    private ArrayList<OrderEvaluateBean.ResultInfoBean> mList;
    private String type;
    /**
     * Comes from the intent and is forwarded unchanged in the "orderCodes" extra of every screen
     * that onClick starts.
     */
    private String orderCodes;
    private String orderId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_confirm_rec_success);
        ButterKnife.bind(this);
        // The check avoids registering twice, which EventBus rejects with an exception. onDestroy
        // unregisters under the matching check.
        if (!EventBus.getDefault().isRegistered(mActivity)) {
            EventBus.getDefault().register(mActivity);

        }

        // These extras are read here because initData reads mBean. If the "bean" extra is missing,
        // mBean is null and initData skips all layout setup.
        mBean = (OrderconfirmSuccessBean) getIntent().getSerializableExtra("bean");
        orderCodes = getIntent().getStringExtra("orderCodes");



    }




    /**
     * Receives an EventUtil whose message is an item index. It marks that item as reviewed, then
     * repeats initData's layout choice so the slot swaps its write button for a view button.
     */
    @Subscribe
    public void onEvent(EventUtil eventUtil) {
        // The message must be a decimal integer that is a valid index into orderDetails. For
        // example, "1" marks the second item.
        int pos = Integer.parseInt(eventUtil.getMsg());


        if (mBean != null&&mBean.orderDetails!=null) {
            if(mBean.orderDetails.size()>0){

                // Setting isComment to 1 is what the init methods read when they show
                // mvSeekEvaluate* or mvSeeEvaluate and hide the matching mvEvaluate* button.
                mBean.orderDetails.get(pos).isComment = 1;
                if (mBean.orderDetails.size() > 1) {
                    rlOneGoods.setVisibility(View.GONE);
                    llMore.setVisibility(View.VISIBLE);

                    initMoreData();
                } else {
                    rlOneGoods.setVisibility(View.VISIBLE);
                    llMore.setVisibility(View.GONE);
                    initOneData();
                }

            }
        }

    }


    /**
     * Expects initView to have set mBean. With a null bean, a null list or an empty list, neither
     * container's visibility is changed, but the listeners below are still attached.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        if (mBean != null&&mBean.orderDetails!=null) {
            if(mBean.orderDetails.size()>0) {

                // More than one item hides the single layout and fills the multi-item slots.
                // Exactly one item does the reverse.
                if (mBean.orderDetails.size() > 1) {
                    rlOneGoods.setVisibility(View.GONE);
                    llMore.setVisibility(View.VISIBLE);

                    initMoreData();
                } else {
                    rlOneGoods.setVisibility(View.VISIBLE);
                    llMore.setVisibility(View.GONE);
                    initOneData();
                }
            }
        }
        // All nine views route to onClick. A listener on a hidden view does nothing until that
        // view is shown.
        mvEvaluate.setOnClickListener(this);
        mvEvaluateOne.setOnClickListener(this);
        mvEvaluateTwo.setOnClickListener(this);
        mvEvaluateThree.setOnClickListener(this);
        rlGoEvaluation.setOnClickListener(this);

        //查看不同的评论
        mvSeekEvaluateOne.setOnClickListener(this);
        mvSeekEvaluateTwo.setOnClickListener(this);
        mvSeekEvaluateThree.setOnClickListener(this);
        mvSeeEvaluate.setOnClickListener(this);
    }

    /**
     * Fills the single-item layout from item 0. An isComment of 1 shows the view button, 0 shows
     * the write button, and any other value hides both.
     */
    private void initOneData() {
        ImageLoader.display(ivSingleProduct, mBean.orderDetails.get(0).picUrl, R.drawable.wait80);
        mvSeeEvaluate.setVisibility(1 == mBean.orderDetails.get(0).isComment ? View.VISIBLE : View.GONE);
        mvEvaluate.setVisibility(mBean.orderDetails.get(0).isComment == 0 ? View.VISIBLE : View.GONE);
        tvIntroduction.setText(mBean.orderDetails.get(0).commName);

    }

    /**
     * Called only when orderDetails has at least two items. It sets the count text and fills two
     * or three slots by index.
     */
    private void initMoreData() {
        // For five items the text reads "共5件", yet only items 0 to 2 get slots.
        tvNumber.setText("共" + mBean.orderDetails.size() + "件");

        // Three or more items fill all three slots. Items past index 2 are counted in tvNumber but
        // never displayed.
        if (mBean.orderDetails.size() > 2) {
            rlMoreOne.setVisibility(View.VISIBLE);
            rlMoreTwo.setVisibility(View.VISIBLE);
            rlMoreThree.setVisibility(View.VISIBLE);
            ImageLoader.display(ivImageOne, mBean.orderDetails.get(0).picUrl, R.drawable.wait80);
            ImageLoader.display(ivImageTwo, mBean.orderDetails.get(1).picUrl, R.drawable.wait80);
            ImageLoader.display(ivImageThree, mBean.orderDetails.get(2).picUrl, R.drawable.wait80);

            mvSeekEvaluateOne.setVisibility(1 == mBean.orderDetails.get(0).isComment ? View.VISIBLE : View.GONE);
            mvEvaluateOne.setVisibility(mBean.orderDetails.get(0).isComment == 0 ? View.VISIBLE : View.GONE);
            mvSeekEvaluateTwo.setVisibility(1 == mBean.orderDetails.get(1).isComment ? View.VISIBLE : View.GONE);
            mvEvaluateTwo.setVisibility(mBean.orderDetails.get(1).isComment == 0 ? View.VISIBLE : View.GONE);
            mvSeekEvaluateThree.setVisibility(1 == mBean.orderDetails.get(2).isComment ? View.VISIBLE : View.GONE);
            mvEvaluateThree.setVisibility(mBean.orderDetails.get(2).isComment == 0 ? View.VISIBLE : View.GONE);
        } else {

            // This branch is reached only with exactly two items, so indexes 0 and 1 both exist.
            ImageLoader.display(ivImageOne, mBean.orderDetails.get(0).picUrl, R.drawable.wait80);
            ImageLoader.display(ivImageTwo, mBean.orderDetails.get(1).picUrl, R.drawable.wait80);
            rlMoreOne.setVisibility(View.VISIBLE);
            rlMoreTwo.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the empty third slot's space so the two filled slots keep their
            // positions, where GONE would remove it. The third slot's buttons keep their earlier
            // state.
            rlMoreThree.setVisibility(View.INVISIBLE);

            mvSeekEvaluateOne.setVisibility(1 == mBean.orderDetails.get(0).isComment ? View.VISIBLE : View.GONE);
            mvEvaluateOne.setVisibility(mBean.orderDetails.get(0).isComment == 0 ? View.VISIBLE : View.GONE);
            mvSeekEvaluateTwo.setVisibility(1 == mBean.orderDetails.get(1).isComment ? View.VISIBLE : View.GONE);
            mvEvaluateTwo.setVisibility(mBean.orderDetails.get(1).isComment == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mvEvaluate:
                // Opens the review writer for item 0. "position" carries the item's index as a
                // string, "type" is the constant "1", and "commentId" and "tag" are empty.
                Intent intent = new Intent(mActivity, EvaluateWriteActivity.class);
                intent.putExtra("picUrl", mBean.orderDetails.get(0).picUrl);
                intent.putExtra("commId", mBean.orderDetails.get(0).commId);
                intent.putExtra("orderId", mBean.orderDetails.get(0).commOrderId);
                intent.putExtra("source", mBean.orderDetails.get(0).commType);
                intent.putExtra("type", "1");
                intent.putExtra("commentId", "");
                intent.putExtra("tag", "");
                intent.putExtra("position", "0");
                intent.putExtra("orderCodes", orderCodes);
                mActivity.startActivity(intent);

                break;
            case R.id.rlGoEvaluation:
                // Opens the overview for item 0's order. Here commType is passed under "type" as
                // its own field type, while the detail cases below pass it as a String.
                Intent intent1 = new Intent(mActivity, EvaluateActivity.class);

                intent1.putExtra("orderId", mBean.orderDetails.get(0).commOrderId);
                intent1.putExtra("type", mBean.orderDetails.get(0).commType);
                intent1.putExtra("orderCodes", orderCodes);
                startActivity(intent1);
                break;

            // Carries the same extras as mvEvaluate, because the first slot of the multi-item
            // layout also shows item 0.
            case R.id.mvEvaluateOne:
                Intent intentMvEvaluateOne = new Intent(mActivity, EvaluateWriteActivity.class);
                intentMvEvaluateOne.putExtra("picUrl", mBean.orderDetails.get(0).picUrl);
                intentMvEvaluateOne.putExtra("commId", mBean.orderDetails.get(0).commId);
                intentMvEvaluateOne.putExtra("orderId", mBean.orderDetails.get(0).commOrderId);
                intentMvEvaluateOne.putExtra("source", mBean.orderDetails.get(0).commType);
                intentMvEvaluateOne.putExtra("type", "1");
                intentMvEvaluateOne.putExtra("commentId", "");
                intentMvEvaluateOne.putExtra("tag", "");
                intentMvEvaluateOne.putExtra("position", "0");
                intentMvEvaluateOne.putExtra("orderCodes", orderCodes);
                mActivity.startActivity(intentMvEvaluateOne);
                break;
            case R.id.mvEvaluateTwo:
                Intent intentMvEvaluateTwo = new Intent(mActivity, EvaluateWriteActivity.class);
                intentMvEvaluateTwo.putExtra("picUrl", mBean.orderDetails.get(1).picUrl);
                intentMvEvaluateTwo.putExtra("commId", mBean.orderDetails.get(1).commId);
                intentMvEvaluateTwo.putExtra("orderId", mBean.orderDetails.get(1).commOrderId);
                intentMvEvaluateTwo.putExtra("source", mBean.orderDetails.get(1).commType);
                intentMvEvaluateTwo.putExtra("type", "1");
                intentMvEvaluateTwo.putExtra("commentId", "");
                intentMvEvaluateTwo.putExtra("tag", "");
                intentMvEvaluateTwo.putExtra("position", "1");
                intentMvEvaluateTwo.putExtra("orderCodes", orderCodes);
                mActivity.startActivity(intentMvEvaluateTwo);
                break;
            case R.id.mvEvaluateThree:
                Intent intentMvEvaluateThree = new Intent(mActivity, EvaluateWriteActivity.class);
                intentMvEvaluateThree.putExtra("picUrl", mBean.orderDetails.get(2).picUrl);
                intentMvEvaluateThree.putExtra("commId", mBean.orderDetails.get(2).commId);
                intentMvEvaluateThree.putExtra("orderId", mBean.orderDetails.get(2).commOrderId);
                intentMvEvaluateThree.putExtra("source", mBean.orderDetails.get(2).commType);
                intentMvEvaluateThree.putExtra("type", "1");
                intentMvEvaluateThree.putExtra("commentId", "");
                intentMvEvaluateThree.putExtra("tag", "");
                intentMvEvaluateThree.putExtra("position", "2");
                intentMvEvaluateThree.putExtra("orderCodes", orderCodes);
                mActivity.startActivity(intentMvEvaluateThree);
                break;
            // The single-layout view button and the first slot's view button share this case, and
            // both open item 0's review detail.
            case R.id.mvSeeEvaluate:
            case R.id.mvSeekEvaluateOne:
                Intent intentOne = new Intent(mActivity, EvaluateDetailActivity.class);
                intentOne.putExtra("commentId", "");
                intentOne.putExtra("orderId", mBean.orderDetails.get(0).commOrderId);
                intentOne.putExtra("commId", mBean.orderDetails.get(0).commId);
                // Appending "" turns commType into a String, so the detail screen receives "type"
                // as a String in all three cases.
                intentOne.putExtra("type", mBean.orderDetails.get(0).commType + "");
                intentOne.putExtra("orderCodes", orderCodes);
                mActivity.startActivity(intentOne);

                break;
            case R.id.mvSeekEvaluateTwo:
                Intent intentTwo = new Intent(mActivity, EvaluateDetailActivity.class);
                intentTwo.putExtra("commentId", "");
                intentTwo.putExtra("type", mBean.orderDetails.get(1).commType + "");
                intentTwo.putExtra("orderId", mBean.orderDetails.get(1).commOrderId);
                intentTwo.putExtra("commId", mBean.orderDetails.get(1).commId);
                intentTwo.putExtra("orderCodes", orderCodes);
                mActivity.startActivity(intentTwo);
                break;
            case R.id.mvSeekEvaluateThree:
                Intent intentThree = new Intent(mActivity, EvaluateDetailActivity.class);
                intentThree.putExtra("commentId", "");
                intentThree.putExtra("type", mBean.orderDetails.get(2).commType + "");
                intentThree.putExtra("orderId", mBean.orderDetails.get(2).commOrderId);
                intentThree.putExtra("commId", mBean.orderDetails.get(2).commId);
                intentThree.putExtra("orderCodes", orderCodes);
                mActivity.startActivity(intentThree);
                break;
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(mActivity)) {
            EventBus.getDefault().unregister(mActivity);
        }
    }

    @Override
    public boolean ifShowMessage() {
        return true;
    }

}
