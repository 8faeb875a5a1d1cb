/*
 * Connects BannerStoresActivity's four view fields to the views in its layout by id, and releases
 * them again. bind finds each required view in source and casts it to the field's type, and unbind
 * nulls the same four fields.
 */
package com.veldaza.shop_online.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class BannerStoresActivity$$ViewBinder<T extends BannerStoresActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.vpBanner = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vpBanner, "field 'vpBanner'"), R.id.vpBanner, "field 'vpBanner'");
        target.ivBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'"), R.id.ivBack, "field 'ivBack'");
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
        // Here rlTitle is cast to LinearLayout, so the layout must declare it as one or the cast
        // fails.
        target.rlTitle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlTitle, "field 'rlTitle'"), R.id.rlTitle, "field 'rlTitle'");
    }

    @Override
    public void unbind(T target) {
        target.vpBanner = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.rlTitle = null;
    }
}
