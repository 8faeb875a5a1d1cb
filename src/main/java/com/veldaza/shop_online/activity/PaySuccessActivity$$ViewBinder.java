/*
 * Looks up, by resource id, each view that the pay-success screen needs in the given source, and
 * stores it in the matching field of the target activity. Each lookup goes through ButterKnife's
 * findRequiredView, which fails with the given field description when a view is missing from the
 * layout. unbind sets every field that bind assigned back to null, so the views can be released
 * after the screen is gone.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import com.veldaza.shop_online.R;

public class PaySuccessActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.PaySuccessActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
        // The viewLine field is declared as a plain View, so the found view is stored directly
        // with no castView step.
        view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.viewLine = view;
        view = finder.findRequiredView(source, R.id.tvGoHome, "field 'tvGoHome'");
        target.tvGoHome = finder.castView(view, R.id.tvGoHome, "field 'tvGoHome'");
        view = finder.findRequiredView(source, R.id.tvSeeOrder, "field 'tvSeeOrder'");
        target.tvSeeOrder = finder.castView(view, R.id.tvSeeOrder, "field 'tvSeeOrder'");
        view = finder.findRequiredView(source, R.id.tvOrderNumber, "field 'tvOrderNumber'");
        target.tvOrderNumber = finder.castView(view, R.id.tvOrderNumber, "field 'tvOrderNumber'");
        view = finder.findRequiredView(source, R.id.tvOrderTime, "field 'tvOrderTime'");
        target.tvOrderTime = finder.castView(view, R.id.tvOrderTime, "field 'tvOrderTime'");
        view = finder.findRequiredView(source, R.id.tvPayType, "field 'tvPayType'");
        target.tvPayType = finder.castView(view, R.id.tvPayType, "field 'tvPayType'");
        view = finder.findRequiredView(source, R.id.llHintText, "field 'llHintText'");
        target.llHintText = finder.castView(view, R.id.llHintText, "field 'llHintText'");
        view = finder.findRequiredView(source, R.id.ivShareTuan, "field 'ivShareTuan'");
        target.ivShareTuan = finder.castView(view, R.id.ivShareTuan, "field 'ivShareTuan'");
    }

    @Override
    public void unbind(T target) {
        // The fields nulled here match the nine that bind assigns. A field added to bind must also
        // be cleared here.
        target.titleView = null;
        target.viewLine = null;
        target.tvGoHome = null;
        target.tvSeeOrder = null;
        target.tvOrderNumber = null;
        target.tvOrderTime = null;
        target.tvPayType = null;
        target.llHintText = null;
        target.ivShareTuan = null;
    }
}
