/*
 * Connects LoginActivity's nine view fields to the views of its layout. bind looks each one up by
 * resource id in the given source and assigns it, and unbind clears them again. ButterKnife.bind
 * in LoginActivity.initView runs bind, so the layout must already be set by then.
 */
package com.veldaza.shop_online.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;
import com.veldaza.shop_online.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup goes through findRequiredView, which fails with the quoted field description
     * when the id is absent from the source. It then goes through castView, which converts the
     * found view to the field's type and names the same field if the view has a different type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.ivClose = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'"),
                                         R.id.ivClose, "field 'ivClose'");
        target.etNumber = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etNumber, "field 'etNumber'"),
                                          R.id.etNumber, "field 'etNumber'");
        target.ivClear = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivClear, "field 'ivClear'"),
                                         R.id.ivClear, "field 'ivClear'");
        target.etPass = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etPass, "field 'etPass'"),
                                        R.id.etPass, "field 'etPass'");
        target.ivHide = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivHide, "field 'ivHide'"),
                                        R.id.ivHide, "field 'ivHide'");
        target.tvLogin = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvLogin, "field 'tvLogin'"),
                                         R.id.tvLogin, "field 'tvLogin'");
        target.tvForget = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvForget, "field 'tvForget'"),
                                          R.id.tvForget, "field 'tvForget'");
        target.tvRegist = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvRegist, "field 'tvRegist'"),
                                          R.id.tvRegist, "field 'tvRegist'");
        target.loadingLogin = (AVLoadingIndicatorView) finder.castView(
                (View) finder.findRequiredView(source, R.id.loadingLogin, "field 'loadingLogin'"), R.id.loadingLogin,
                "field 'loadingLogin'");
    }

    /**
     * Drops every reference set in bind, so the activity no longer holds the views. The fields
     * stay null until bind runs again, and any access to them in between sees null.
     */
    @Override
    public void unbind(T target) {
        target.ivClose = null;
        target.etNumber = null;
        target.ivClear = null;
        target.etPass = null;
        target.ivHide = null;
        target.tvLogin = null;
        target.tvForget = null;
        target.tvRegist = null;
        target.loadingLogin = null;
    }
}
