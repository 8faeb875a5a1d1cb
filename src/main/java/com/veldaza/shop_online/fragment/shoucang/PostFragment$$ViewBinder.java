/*
 * Looks up six required views by id in the inflated layout and casts each into the matching
 * package-visible field of a PostFragment, then sets those fields back to null on unbind. bind
 * must run before the fragment uses the refresh layout, the RecyclerView or the placeholder views.
 * The quoted "field '...'" strings only label the field in ButterKnife's messages when a lookup or
 * cast fails.
 */
package com.veldaza.shop_online.fragment.shoucang;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.veldaza.shop_online.R;

public class PostFragment$$ViewBinder<T extends com.veldaza.shop_online.fragment.shoucang.PostFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tr_refresh, "field 'tr_refresh'");
        target.tr_refresh = finder.castView(view, R.id.tr_refresh, "field 'tr_refresh'");
        view = finder.findRequiredView(source, R.id.rl_recyView, "field 'rl_recyView'");
        target.rl_recyView = finder.castView(view, R.id.rl_recyView, "field 'rl_recyView'");
        view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
        target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
        view = finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'");
        target.ivEmpty = finder.castView(view, R.id.ivEmpty, "field 'ivEmpty'");
        view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
        target.tvEmpty = finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
        view = finder.findRequiredView(source, R.id.tvEmptyButton, "field 'tvEmptyButton'");
        target.tvEmptyButton = finder.castView(view, R.id.tvEmptyButton, "field 'tvEmptyButton'");
    }

    @Override
    public void unbind(T target) {
        target.tr_refresh = null;
        target.rl_recyView = null;
        target.llEmpty = null;
        target.ivEmpty = null;
        target.tvEmpty = null;
        target.tvEmptyButton = null;
    }
}
