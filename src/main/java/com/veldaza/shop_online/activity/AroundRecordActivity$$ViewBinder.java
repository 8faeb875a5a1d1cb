/*
 * Connects AroundRecordActivity's five @Bind fields to the views in a layout source: bind finds
 * each id through the ButterKnife Finder and casts the view to its field's type, and unbind sets
 * the same fields back to null. Because it sits in the activity's package, it can assign those
 * package-private fields directly.
 */
package com.veldaza.shop_online.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.view.TitleView;

public class AroundRecordActivity$$ViewBinder<T extends AroundRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when an id is absent, and
        // castView names that field again when a view has the wrong type.
        target.titleView = ((TitleView) (finder.castView((View) finder.findRequiredView(source, R.id.titleView, "field 'titleView'"), R.id.titleView, "field 'titleView'")));
        target.rvRecord = ((RecyclerView) (finder.castView((View) finder.findRequiredView(source, R.id.rvRecord, "field 'rvRecord'"), R.id.rvRecord, "field 'rvRecord'")));
        target.tr_refresh = ((TwinklingRefreshLayout) (finder.castView((View) finder.findRequiredView(source, R.id.tr_refresh, "field 'tr_refresh'"), R.id.tr_refresh, "field 'tr_refresh'")));
        target.llTitlePublish = ((LinearLayout) (finder.castView((View) finder.findRequiredView(source, R.id.llTitlePublish, "field 'llTitlePublish'"), R.id.llTitlePublish, "field 'llTitlePublish'")));
        target.ivTitlePublish = ((ImageView) (finder.castView((View) finder.findRequiredView(source, R.id.ivTitlePublish, "field 'ivTitlePublish'"), R.id.ivTitlePublish, "field 'ivTitlePublish'")));
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the views be collected once the activity is unbound.
        target.titleView = null;
        target.rvRecord = null;
        target.tr_refresh = null;
        target.llTitlePublish = null;
        target.ivTitlePublish = null;
    }
}
