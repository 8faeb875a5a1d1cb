/*
 * Copies the views of ModifyEvaluationActvity's layout into its view fields, and clears them again
 * later. ButterKnife.bind(target) finds this binder by its class name and calls bind. For each
 * field, bind asks the Finder for the view with the matching R.id inside source and casts it to
 * that field's type. unbind sets the same fields back to null. bind must run after the layout has
 * been set, and the fields can only be used between bind and unbind.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Typed on the activity subclass T so the field assignments compile against the activity's own
 * fields; those fields are reached from this separate class, so the activity cannot make them
 * private.
 */
public class ModifyEvaluationActvity$$ViewBinder<T extends ModifyEvaluationActvity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each line makes two checks. findRequiredView throws if the id is absent from source, and
        // its message names the field given as the last argument. castView throws if the view it
        // finds is not of the field's type. So a layout change that drops or retypes any of these
        // nineteen ids fails here at bind time rather than later at first use.
        target.ivTechnicianPhoto = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivTechnicianPhoto, "field 'ivTechnicianPhoto'"), R.id.ivTechnicianPhoto, "field 'ivTechnicianPhoto'");
        target.tvTechnicianName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTechnicianName, "field 'tvTechnicianName'"), R.id.tvTechnicianName, "field 'tvTechnicianName'");
        target.etTechnicianEvaluate = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etTechnicianEvaluate, "field 'etTechnicianEvaluate'"), R.id.etTechnicianEvaluate, "field 'etTechnicianEvaluate'");
        target.flTechnicianGroup = (FlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.flTechnicianGroup, "field 'flTechnicianGroup'"), R.id.flTechnicianGroup, "field 'flTechnicianGroup'");
        target.rlTechnicianAddPic = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlTechnicianAddPic, "field 'rlTechnicianAddPic'"), R.id.rlTechnicianAddPic, "field 'rlTechnicianAddPic'");
        target.rlTechnicianCamera = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlTechnicianCamera, "field 'rlTechnicianCamera'"), R.id.rlTechnicianCamera, "field 'rlTechnicianCamera'");
        target.ivTechnicianDelete = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivTechnicianDelete, "field 'ivTechnicianDelete'"), R.id.ivTechnicianDelete, "field 'ivTechnicianDelete'");
        // llStaff and ll_stores are the two section containers whose visibility the activity
        // switches from the bean's staff and store flags.
        target.llStaff = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llStaff, "field 'llStaff'"), R.id.llStaff, "field 'llStaff'");
        target.ll_stores = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_stores, "field 'll_stores'"), R.id.ll_stores, "field 'll_stores'");
        target.ivStorePhoto = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivStorePhoto, "field 'ivStorePhoto'"), R.id.ivStorePhoto, "field 'ivStorePhoto'");
        target.tvStoreName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvStoreName, "field 'tvStoreName'"), R.id.tvStoreName, "field 'tvStoreName'");
        target.etStoreEvaluate = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etStoreEvaluate, "field 'etStoreEvaluate'"), R.id.etStoreEvaluate, "field 'etStoreEvaluate'");
        target.flStoreGroup = (FlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.flStoreGroup, "field 'flStoreGroup'"), R.id.flStoreGroup, "field 'flStoreGroup'");
        target.rlStoreAddPic = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlStoreAddPic, "field 'rlStoreAddPic'"), R.id.rlStoreAddPic, "field 'rlStoreAddPic'");
        target.rlStoreCamera = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlStoreCamera, "field 'rlStoreCamera'"), R.id.rlStoreCamera, "field 'rlStoreCamera'");
        target.ivStoreDelete = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivStoreDelete, "field 'ivStoreDelete'"), R.id.ivStoreDelete, "field 'ivStoreDelete'");
        // The two rating widgets are bound like the other views; the activity sets both of them to
        // 5 in initData.
        target.erStoreRating = (EvaluateRating) finder.castView((View) finder.findRequiredView(source, R.id.erStoreRating, "field 'erStoreRating'"), R.id.erStoreRating, "field 'erStoreRating'");
        target.erTechnicianRating = (EvaluateRating) finder.castView((View) finder.findRequiredView(source, R.id.erTechnicianRating, "field 'erTechnicianRating'"), R.id.erTechnicianRating, "field 'erTechnicianRating'");
        target.rl_okModify = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_okModify, "field 'rl_okModify'"), R.id.rl_okModify, "field 'rl_okModify'");
    }

    /**
     * Nulls exactly the fields that bind set, in the same order, so the activity keeps no view
     * references after unbinding. Any field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.ivTechnicianPhoto = null;
        target.tvTechnicianName = null;
        target.etTechnicianEvaluate = null;
        target.flTechnicianGroup = null;
        target.rlTechnicianAddPic = null;
        target.rlTechnicianCamera = null;
        target.ivTechnicianDelete = null;
        target.llStaff = null;
        target.ll_stores = null;
        target.ivStorePhoto = null;
        target.tvStoreName = null;
        target.etStoreEvaluate = null;
        target.flStoreGroup = null;
        target.rlStoreAddPic = null;
        target.rlStoreCamera = null;
        target.ivStoreDelete = null;
        target.erStoreRating = null;
        target.erTechnicianRating = null;
        target.rl_okModify = null;
    }
}
