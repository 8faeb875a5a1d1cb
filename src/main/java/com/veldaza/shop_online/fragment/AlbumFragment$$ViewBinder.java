/*
 * ButterKnife binder for AlbumFragment: bind looks up four views by id in source and assigns them
 * to the fragment's fields, and unbind clears the same four fields.
 */
package com.veldaza.shop_online.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.veldaza.shop_online.R;

public class AlbumFragment$$ViewBinder<T extends com.veldaza.shop_online.fragment.AlbumFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout; the string names the field
        // in that failure message.
        view = finder.findRequiredView(source, R.id.rvAlbum, "field 'rvAlbum'");
        target.rvAlbum = (RecyclerView) finder.castView(view, R.id.rvAlbum, "field 'rvAlbum'");
        view = finder.findRequiredView(source, R.id.rlAlbum, "field 'rlAlbum'");
        target.rlAlbum = (TwinklingRefreshLayout) finder.castView(view, R.id.rlAlbum, "field 'rlAlbum'");
        view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        // viewLine is a plain View, so it is assigned directly without a cast step.
        target.viewLine = view;
        view = finder.findRequiredView(source, R.id.ivPublishAlbum, "field 'ivPublishAlbum'");
        target.ivPublishAlbum = (ImageView) finder.castView(view, R.id.ivPublishAlbum, "field 'ivPublishAlbum'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the fragment's references to the old views.
        target.rvAlbum = null;
        target.rlAlbum = null;
        target.viewLine = null;
        target.ivPublishAlbum = null;
    }
}
