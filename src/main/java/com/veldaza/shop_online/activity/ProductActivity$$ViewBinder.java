/*
 * Connects each of ProductActivity's 23 annotated view fields to a view in the activity's inflated
 * layout, and later clears them. bind handles each field as a pair of calls on ButterKnife's
 * Finder. findRequiredView looks up the id in source and reports the quoted field description if
 * the id is absent. castView then converts the found view to the field's declared type. unbind
 * sets the same fields back to null in the same order. ProductActivity.initView triggers bind
 * through ButterKnife.bind(this) right after setContentView, so bind runs before any of the fields
 * are read.
 */
package com.veldaza.shop_online.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.view.DcTextView;
import com.veldaza.shop_online.view.YIndicator;

/**
 * The bound T extends ProductActivity lets this binder assign the activity's package-private
 * fields directly, and it also accepts subclasses of the activity.
 */
public class ProductActivity$$ViewBinder<T extends ProductActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The Finder decides how source is searched. One local view variable is reused for every
     * lookup, so each field costs exactly one find and one cast.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivCollectionProduct, "field 'ivCollectionProduct'");
        // castView takes its target type from the field being assigned, so changing a field's
        // declared type changes the cast with no edit here.
        target.ivCollectionProduct = finder.castView(view, R.id.ivCollectionProduct, "field 'ivCollectionProduct'");
        view = finder.findRequiredView(source, R.id.tvCollectionProduct, "field 'tvCollectionProduct'");
        target.tvCollectionProduct = finder.castView(view, R.id.tvCollectionProduct, "field 'tvCollectionProduct'");
        view = finder.findRequiredView(source, R.id.llCollectionProduct, "field 'llCollectionProduct'");
        target.llCollectionProduct = finder.castView(view, R.id.llCollectionProduct, "field 'llCollectionProduct'");
        view = finder.findRequiredView(source, R.id.llTalkProduct, "field 'llTalkProduct'");
        target.llTalkProduct = finder.castView(view, R.id.llTalkProduct, "field 'llTalkProduct'");
        view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
        target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
        view = finder.findRequiredView(source, R.id.rlCartProduct, "field 'rlCartProduct'");
        target.rlCartProduct = finder.castView(view, R.id.rlCartProduct, "field 'rlCartProduct'");
        view = finder.findRequiredView(source, R.id.tvAddCart, "field 'tvAddCart'");
        target.tvAddCart = finder.castView(view, R.id.tvAddCart, "field 'tvAddCart'");
        view = finder.findRequiredView(source, R.id.tvBuyProduct, "field 'tvBuyProduct'");
        target.tvBuyProduct = finder.castView(view, R.id.tvBuyProduct, "field 'tvBuyProduct'");
        view = finder.findRequiredView(source, R.id.llBottomProduct, "field 'llBottomProduct'");
        target.llBottomProduct = finder.castView(view, R.id.llBottomProduct, "field 'llBottomProduct'");
        // The indicator field is the custom YIndicator, so the id in the layout must refer to that
        // view class for the cast to succeed.
        view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
        target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
        view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
        // The ViewPager bound here is the one that ProductActivity gives its three-page adapter
        // and its page-change listener.
        view = finder.findRequiredView(source, R.id.vpProduct, "field 'vpProduct'");
        target.vpProduct = finder.castView(view, R.id.vpProduct, "field 'vpProduct'");
        view = finder.findRequiredView(source, R.id.tvRemainderDay, "field 'tvRemainderDay'");
        target.tvRemainderDay = finder.castView(view, R.id.tvRemainderDay, "field 'tvRemainderDay'");
        view = finder.findRequiredView(source, R.id.llCountMoreDay, "field 'llCountMoreDay'");
        target.llCountMoreDay = finder.castView(view, R.id.llCountMoreDay, "field 'llCountMoreDay'");
        view = finder.findRequiredView(source, R.id.tvHour, "field 'tvHour'");
        target.tvHour = finder.castView(view, R.id.tvHour, "field 'tvHour'");
        view = finder.findRequiredView(source, R.id.tvMinute, "field 'tvMinute'");
        target.tvMinute = finder.castView(view, R.id.tvMinute, "field 'tvMinute'");
        view = finder.findRequiredView(source, R.id.tvSecond, "field 'tvSecond'");
        target.tvSecond = finder.castView(view, R.id.tvSecond, "field 'tvSecond'");
        view = finder.findRequiredView(source, R.id.tvMixSecond, "field 'tvMixSecond'");
        target.tvMixSecond = finder.castView(view, R.id.tvMixSecond, "field 'tvMixSecond'");
        view = finder.findRequiredView(source, R.id.llCountOneDay, "field 'llCountOneDay'");
        target.llCountOneDay = finder.castView(view, R.id.llCountOneDay, "field 'llCountOneDay'");
        view = finder.findRequiredView(source, R.id.llCountDown, "field 'llCountDown'");
        target.llCountDown = finder.castView(view, R.id.llCountDown, "field 'llCountDown'");
        view = finder.findRequiredView(source, R.id.tvSellFinish, "field 'tvSellFinish'");
        target.tvSellFinish = finder.castView(view, R.id.tvSellFinish, "field 'tvSellFinish'");
        view = finder.findRequiredView(source, R.id.ivShare, "field 'ivShare'");
        target.ivShare = finder.castView(view, R.id.ivShare, "field 'ivShare'");
        view = finder.findRequiredView(source, R.id.tvPreTime, "field 'tvPreTime'");
        target.tvPreTime = finder.castView(view, R.id.tvPreTime, "field 'tvPreTime'");
    }

    /**
     * Nulls every field that bind assigned, so the activity stops holding views after teardown.
     * Any code that reads these fields after unbind gets null.
     */
    @Override public void unbind(T target) {
        target.ivCollectionProduct = null;
        target.tvCollectionProduct = null;
        target.llCollectionProduct = null;
        target.llTalkProduct = null;
        target.tvCount = null;
        target.rlCartProduct = null;
        target.tvAddCart = null;
        target.tvBuyProduct = null;
        target.llBottomProduct = null;
        target.indicator = null;
        target.ivBack = null;
        target.vpProduct = null;
        target.tvRemainderDay = null;
        target.llCountMoreDay = null;
        target.tvHour = null;
        target.tvMinute = null;
        target.tvSecond = null;
        target.tvMixSecond = null;
        target.llCountOneDay = null;
        target.llCountDown = null;
        target.tvSellFinish = null;
        target.ivShare = null;
        target.tvPreTime = null;
    }
}
