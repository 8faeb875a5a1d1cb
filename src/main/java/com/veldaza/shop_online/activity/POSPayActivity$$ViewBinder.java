/*
 * Binds tvPrice and ivCode of a POSPayActivity through ButterKnife's Finder and nulls both in
 * unbind. The ids must match the @Bind fields in POSPayActivity.
 */
package com.veldaza.shop_online.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class POSPayActivity$$ViewBinder<T extends POSPayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
        target.tvPrice = (TextView) finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.ivCode, "field 'ivCode'");
        target.ivCode = (ImageView) finder.castView(view, R.id.ivCode, "field 'ivCode'");
    }

    /**
     * Both fields are null after this, so the views may not be read afterward.
     */
    @Override
    public void unbind(T target) {
        target.tvPrice = null;
        target.ivCode = null;
    }
}
