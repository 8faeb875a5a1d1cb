/*
 * Generated ButterKnife binder for CurveFullScreenActivity that finds the back button and the line
 * chart in the inflated layout, casts them to their field types and assigns them; unbind sets both
 * fields back to null.
 */
package com.veldaza.shop_online.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

import lecho.lib.hellocharts.view.LineChartView;

public class CurveFullScreenActivity$$ViewBinder<T extends CurveFullScreenActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Fails with an error naming the field if the layout lacks this id, rather than leaving
        // the field null.
        target.ivBack = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'"),
                R.id.ivBack, "field 'ivBack'");
        target.chart = (LineChartView) finder.castView(
                (View) finder.findRequiredView(source, R.id.chart, "field 'chart'"),
                R.id.chart, "field 'chart'");
    }

    @Override
    public void unbind(T target) {
        // Releasing the view references lets the activity's views be collected after unbinding.
        target.ivBack = null;
        target.chart = null;
    }
}
