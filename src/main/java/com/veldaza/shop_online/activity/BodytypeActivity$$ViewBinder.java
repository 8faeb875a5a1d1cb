/*
 * Connects each view field of BodytypeActivity to the view with the same id in the layout and
 * clears those references again. The bind method runs through ButterKnife.bind in
 * BodytypeActivity.initView, after setContentView, so the ids can be found in the inflated layout.
 * Each field is looked up with findRequiredView and then cast with castView to the field's
 * declared type, ImageView or TextView. The unbind method sets every field that bind filled back
 * to null, so a bound activity must not touch these fields after unbinding.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import com.veldaza.shop_online.R;

/**
 * Type parameter T lets the same binder serve BodytypeActivity or any subclass of it, since only
 * its fields are written.
 */
public class BodytypeActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.BodytypeActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A required lookup fails with the quoted field description if the layout has no view with
        // this id, so renaming an id in the layout without updating here breaks startup of the
        // screen.
        view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
        // The cast fails with the same description if the view in the layout is not of the field's
        // type, for example a TextView where the field is an ImageView.
        target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_yxfp, "field 'iv_yxfp'");
        target.iv_yxfp = finder.castView(view, R.id.iv_yxfp, "field 'iv_yxfp'");
        view = finder.findRequiredView(source, R.id.tv_yxfp, "field 'tv_yxfp'");
        target.tv_yxfp = finder.castView(view, R.id.tv_yxfp, "field 'tv_yxfp'");
        view = finder.findRequiredView(source, R.id.iv_psjr, "field 'iv_psjr'");
        target.iv_psjr = finder.castView(view, R.id.iv_psjr, "field 'iv_psjr'");
        view = finder.findRequiredView(source, R.id.tv_psjr, "field 'tv_psjr'");
        target.tv_psjr = finder.castView(view, R.id.tv_psjr, "field 'tv_psjr'");
        view = finder.findRequiredView(source, R.id.iv_ps, "field 'iv_ps'");
        target.iv_ps = finder.castView(view, R.id.iv_ps, "field 'iv_ps'");
        view = finder.findRequiredView(source, R.id.tv_ps, "field 'tv_ps'");
        target.tv_ps = finder.castView(view, R.id.tv_ps, "field 'tv_ps'");
        view = finder.findRequiredView(source, R.id.iv_pp, "field 'iv_pp'");
        target.iv_pp = finder.castView(view, R.id.iv_pp, "field 'iv_pp'");
        view = finder.findRequiredView(source, R.id.tv_pp, "field 'tv_pp'");
        target.tv_pp = finder.castView(view, R.id.tv_pp, "field 'tv_pp'");
        view = finder.findRequiredView(source, R.id.iv_bz, "field 'iv_bz'");
        target.iv_bz = finder.castView(view, R.id.iv_bz, "field 'iv_bz'");
        view = finder.findRequiredView(source, R.id.tv_bz, "field 'tv_bz'");
        target.tv_bz = finder.castView(view, R.id.tv_bz, "field 'tv_bz'");
        view = finder.findRequiredView(source, R.id.iv_bzjr, "field 'iv_bzjr'");
        target.iv_bzjr = finder.castView(view, R.id.iv_bzjr, "field 'iv_bzjr'");
        view = finder.findRequiredView(source, R.id.tv_bzjr, "field 'tv_bzjr'");
        target.tv_bzjr = finder.castView(view, R.id.tv_bzjr, "field 'tv_bzjr'");
        view = finder.findRequiredView(source, R.id.iv_fp, "field 'iv_fp'");
        target.iv_fp = finder.castView(view, R.id.iv_fp, "field 'iv_fp'");
        view = finder.findRequiredView(source, R.id.tv_fp, "field 'tv_fp'");
        target.tv_fp = finder.castView(view, R.id.tv_fp, "field 'tv_fp'");
        view = finder.findRequiredView(source, R.id.iv_fcjr, "field 'iv_fcjr'");
        target.iv_fcjr = finder.castView(view, R.id.iv_fcjr, "field 'iv_fcjr'");
        view = finder.findRequiredView(source, R.id.tv_fcjr, "field 'tv_fcjr'");
        target.tv_fcjr = finder.castView(view, R.id.tv_fcjr, "field 'tv_fcjr'");
        view = finder.findRequiredView(source, R.id.iv_ydbz, "field 'iv_ydbz'");
        target.iv_ydbz = finder.castView(view, R.id.iv_ydbz, "field 'iv_ydbz'");
        view = finder.findRequiredView(source, R.id.tv_ydbz, "field 'tv_ydbz'");
        target.tv_ydbz = finder.castView(view, R.id.tv_ydbz, "field 'tv_ydbz'");
        // The last three views make up the header that shows the member's own shape; the pairs
        // above form the grid of nine shapes.
        view = finder.findRequiredView(source, R.id.tv_leixing, "field 'tv_leixing'");
        target.tv_leixing = finder.castView(view, R.id.tv_leixing, "field 'tv_leixing'");
        view = finder.findRequiredView(source, R.id.tv_context, "field 'tv_context'");
        target.tv_context = finder.castView(view, R.id.tv_context, "field 'tv_context'");
        view = finder.findRequiredView(source, R.id.iv_leixing, "field 'iv_leixing'");
        target.iv_leixing = finder.castView(view, R.id.iv_leixing, "field 'iv_leixing'");
    }

    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.iv_yxfp = null;
        target.tv_yxfp = null;
        target.iv_psjr = null;
        target.tv_psjr = null;
        target.iv_ps = null;
        target.tv_ps = null;
        target.iv_pp = null;
        target.tv_pp = null;
        target.iv_bz = null;
        target.tv_bz = null;
        target.iv_bzjr = null;
        target.tv_bzjr = null;
        target.iv_fp = null;
        target.tv_fp = null;
        target.iv_fcjr = null;
        target.tv_fcjr = null;
        target.iv_ydbz = null;
        target.tv_ydbz = null;
        target.tv_leixing = null;
        target.tv_context = null;
        target.iv_leixing=null;

    }
}
