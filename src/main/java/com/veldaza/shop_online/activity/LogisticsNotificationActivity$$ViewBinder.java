/*
 * Attaches LogisticsNotificationActivity's list, empty-state and pull-to-refresh views to their
 * layout ids, and detaches them in unbind. bind runs when the activity calls ButterKnife.bind
 * right after setting its content view, so every id must exist in that layout.
 */
package com.veldaza.shop_online.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.veldaza.shop_online.R;

public class LogisticsNotificationActivity$$ViewBinder<T extends LogisticsNotificationActivity>
        implements ButterKnife.ViewBinder<T> {

    /**
     * Each required lookup fails with the quoted field name if its id is missing from the source.
     * castView then checks the found view against the field's type, such as the
     * TwinklingRefreshLayout that wraps the list.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.lvNotification = (ListView) finder.castView(
                (View) finder.findRequiredView(source, R.id.lvNotification, "field 'lvNotification'"),
                R.id.lvNotification, "field 'lvNotification'");
        target.ivEmpty = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'"),
                                         R.id.ivEmpty, "field 'ivEmpty'");
        target.tvEmpty = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'"),
                                         R.id.tvEmpty, "field 'tvEmpty'");
        target.tvEmptyButton = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tvEmptyButton, "field 'tvEmptyButton'"), R.id.tvEmptyButton,
                "field 'tvEmptyButton'");
        target.llEmpty = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'"),
                                         R.id.llEmpty, "field 'llEmpty'");
        target.rlNotification = (TwinklingRefreshLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.rlNotification, "field 'rlNotification'"),
                R.id.rlNotification, "field 'rlNotification'");
    }

    /**
     * Clearing all six fields reverses bind, so the activity stops referencing the views.
     */
    @Override
    public void unbind(T target) {
        target.lvNotification = null;
        target.ivEmpty = null;
        target.tvEmpty = null;
        target.tvEmptyButton = null;
        target.llEmpty = null;
        target.rlNotification = null;
    }
}
