/*
 * Connects the view fields of AdditionalEvaluationActivity to its layout. bind looks up each view
 * id in the given source through the ButterKnife Finder, casts it to the field's type and assigns
 * it to the target, and unbind sets the same twelve fields back to null. ButterKnife.bind in the
 * activity ends up here, so it must be called after setContentView has installed the layout.
 */
package com.veldaza.shop_online.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhy.view.flowlayout.FlowLayout;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.view.EvaluateRating;

public class AdditionalEvaluationActivity$$ViewBinder<T extends AdditionalEvaluationActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when an id is missing from source, and castView fails when the found
     * view is not of the field's type. The quoted field name is what those failures report.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // For example, R.id.ivProduct must resolve to an ImageView inside
        // activity_additionevaluation_layout, or binding stops at this line before any later field
        // is set.
        target.ivProduct = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivProduct, "field 'ivProduct'"), R.id.ivProduct, "field 'ivProduct'");
        target.tv_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
        target.tv_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'"), R.id.tv_time, "field 'tv_time'");
        target.erRating = (EvaluateRating) finder.castView((View) finder.findRequiredView(source, R.id.erRating, "field 'erRating'"), R.id.erRating, "field 'erRating'");
        target.tv_haveevalution = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_haveevalution, "field 'tv_haveevalution'"), R.id.tv_haveevalution, "field 'tv_haveevalution'");
        target.tv_evalutionText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_evalutionText, "field 'tv_evalutionText'"), R.id.tv_evalutionText, "field 'tv_evalutionText'");
        target.llGroupImage = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llGroupImage, "field 'llGroupImage'"), R.id.llGroupImage, "field 'llGroupImage'");
        target.etEvaluate = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etEvaluate, "field 'etEvaluate'"), R.id.etEvaluate, "field 'etEvaluate'");
        target.flGroup = (FlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.flGroup, "field 'flGroup'"), R.id.flGroup, "field 'flGroup'");
        target.rlCamera = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlCamera, "field 'rlCamera'"), R.id.rlCamera, "field 'rlCamera'");
        target.rlAddPic = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlAddPic, "field 'rlAddPic'"), R.id.rlAddPic, "field 'rlAddPic'");
        target.tvSubmit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit'"), R.id.tvSubmit, "field 'tvSubmit'");
    }

    /**
     * Drops every view reference taken in bind so the target stops holding the views. The fields
     * read as null afterwards until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.ivProduct = null;
        target.tv_name = null;
        target.tv_time = null;
        target.erRating = null;
        target.tv_haveevalution = null;
        target.tv_evalutionText = null;
        target.llGroupImage = null;
        target.etEvaluate = null;
        target.flGroup = null;
        target.rlCamera = null;
        target.rlAddPic = null;
        target.tvSubmit = null;
    }
}
