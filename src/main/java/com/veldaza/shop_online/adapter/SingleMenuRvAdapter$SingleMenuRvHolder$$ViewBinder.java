/*
 * Binds the single tvName view of a menu row. bind finds the required view by id in source and
 * casts it into the holder's tvName field, failing if the id is absent; unbind clears that field.
 */
package com.veldaza.shop_online.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class SingleMenuRvAdapter$SingleMenuRvHolder$$ViewBinder<T extends SingleMenuRvAdapter.SingleMenuRvHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    }

    @Override
    public void unbind(T target) {
        target.tvName = null;
    }
}
