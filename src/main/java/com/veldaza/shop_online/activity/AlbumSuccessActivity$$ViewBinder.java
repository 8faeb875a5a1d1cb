/*
 * Connects the share-success screen's layout to its fields: bind finds three required views by id
 * and casts them into the activity's fields, and unbind clears those fields.
 */
package com.veldaza.shop_online.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.veldaza.shop_online.R;

public class AlbumSuccessActivity$$ViewBinder<T extends AlbumSuccessActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivImg, "field 'ivImg'");
        target.ivImg = finder.castView(view, R.id.ivImg, "field 'ivImg'");
        view = finder.findRequiredView(source, R.id.rlAlbum, "field 'rlAlbum'");
        target.rlAlbum = finder.castView(view, R.id.rlAlbum, "field 'rlAlbum'");
        view = finder.findRequiredView(source, R.id.tvShare, "field 'tvShare'");
        target.tvShare = finder.castView(view, R.id.tvShare, "field 'tvShare'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same three fields set in bind, so the activity keeps no views after
        // unbinding.
        target.ivImg = null;
        target.rlAlbum = null;
        target.tvShare = null;
    }
}
