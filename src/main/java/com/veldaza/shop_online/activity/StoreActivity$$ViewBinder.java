/*
 * Looks up twelve views of StoreActivity by resource id and assigns each one to the matching
 * field, then clears those same twelve fields on unbind. The bind method pairs findRequiredView
 * with castView for every field. The quoted description names the field in the error raised when
 * the view is absent. The field list and ids must stay in step with the @Bind fields in
 * StoreActivity.
 */
package com.veldaza.shop_online.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.view.TitleView;

/**
 * T is bounded by StoreActivity so the binder can write that class's package-visible fields
 * directly.
 */
public class StoreActivity$$ViewBinder<T extends StoreActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it only carries each found view to the cast that
        // follows.
        View view;
        view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
        // castView converts the found view to the field's declared type, here ImageView, so a
        // layout view of the wrong type fails here.
        target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.rbList, "field 'rbList'");
        target.rbList = finder.castView(view, R.id.rbList, "field 'rbList'");
        view = finder.findRequiredView(source, R.id.rbMap, "field 'rbMap'");
        target.rbMap = finder.castView(view, R.id.rbMap, "field 'rbMap'");
        view = finder.findRequiredView(source, R.id.rgMenDian, "field 'rgMenDian'");
        target.rgMenDian = finder.castView(view, R.id.rgMenDian, "field 'rgMenDian'");
        view = finder.findRequiredView(source, R.id.tvHint, "field 'tvHint'");
        target.tvHint = finder.castView(view, R.id.tvHint, "field 'tvHint'");
        view = finder.findRequiredView(source, R.id.ivIconSearch, "field 'ivIconSearch'");
        target.ivIconSearch = finder.castView(view, R.id.ivIconSearch, "field 'ivIconSearch'");
        view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.ivLocation, "field 'ivLocation'");
        target.ivLocation = finder.castView(view, R.id.ivLocation, "field 'ivLocation'");
        view = finder.findRequiredView(source, R.id.vpMenDian, "field 'vpMenDian'");
        target.vpMenDian = finder.castView(view, R.id.vpMenDian, "field 'vpMenDian'");
        view = finder.findRequiredView(source, R.id.ivClear, "field 'ivClear'");
        target.ivClear = finder.castView(view, R.id.ivClear, "field 'ivClear'");
        view = finder.findRequiredView(source, R.id.rlTitle, "field 'rlTitle'");
        target.rlTitle = finder.castView(view, R.id.rlTitle, "field 'rlTitle'");
        // Both titleView and rlTitle are required, so the layout must contain both even though the
        // activity shows only one of them at a time.
        view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field stops the activity from holding view references after unbind.
        target.ivBack = null;
        target.rbList = null;
        target.rbMap = null;
        target.rgMenDian = null;
        target.tvHint = null;
        target.ivIconSearch = null;
        target.etSearch = null;
        target.ivLocation = null;
        target.vpMenDian = null;
        target.ivClear = null;
        target.rlTitle = null;
        target.titleView = null;
    }
}
