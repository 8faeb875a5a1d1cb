/*
 * Binds the pay-again and see-order text views and the title bar of a PayFailActivity through
 * ButterKnife's Finder, and clears all three in unbind. findRequiredView reports a missing id
 * under the field name given here, so these ids must stay in step with the @Bind fields of
 * PayFailActivity.
 */
package com.veldaza.shop_online.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.view.TitleView;

public class PayFailActivity$$ViewBinder<T extends PayFailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvPayAgain, "field 'tvPayAgain'");
        target.tvPayAgain = (TextView) finder.castView(view, R.id.tvPayAgain, "field 'tvPayAgain'");
        view = finder.findRequiredView(source, R.id.tvSeeOrder, "field 'tvSeeOrder'");
        target.tvSeeOrder = (TextView) finder.castView(view, R.id.tvSeeOrder, "field 'tvSeeOrder'");
        view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
        target.titleView = (TitleView) finder.castView(view, R.id.titleView, "field 'titleView'");
    }

    @Override
    public void unbind(T target) {
        target.tvPayAgain = null;
        target.tvSeeOrder = null;
        target.titleView = null;
    }
}
