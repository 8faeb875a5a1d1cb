/*
 * Binds the six view fields of SportNormalFragment to views found by id in a source, and releases
 * them. In bind, each id is first found as a required view and then cast to the type of its field.
 * unbind sets every one of those fields back to null.
 */
package com.veldaza.shop_online.fragment.addsport;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.veldaza.shop_online.R;

public class SportNormalFragment$$ViewBinder<T extends com.veldaza.shop_online.fragment.addsport.SportNormalFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView locates the id in source, and castView converts the result to the
        // field's type. The quoted field name is only used to describe the field if the lookup
        // fails.
        view = finder.findRequiredView(source, R.id.rvNormal, "field 'rvNormal'");
        target.rvNormal = finder.castView(view, R.id.rvNormal, "field 'rvNormal'");
        view = finder.findRequiredView(source, R.id.rlNormal, "field 'rlNormal'");
        target.rlNormal = finder.castView(view, R.id.rlNormal, "field 'rlNormal'");
        view = finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'");
        target.ivEmpty = finder.castView(view, R.id.ivEmpty, "field 'ivEmpty'");
        view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
        target.tvEmpty = finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
        view = finder.findRequiredView(source, R.id.tvEmptyButton, "field 'tvEmptyButton'");
        target.tvEmptyButton = finder.castView(view, R.id.tvEmptyButton, "field 'tvEmptyButton'");
        view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
        target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is cleared here, so bind and unbind must list the same fields.
        target.rvNormal = null;
        target.rlNormal = null;
        target.ivEmpty = null;
        target.tvEmpty = null;
        target.tvEmptyButton = null;
        target.llEmpty = null;
    }
}
