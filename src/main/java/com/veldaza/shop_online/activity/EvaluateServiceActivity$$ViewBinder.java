/*
 * Wires the evaluation screen's layout views into the fields of an EvaluateServiceActivity and
 * later clears them. bind looks up each of the 23 view ids in the source with findRequiredView,
 * which throws with the quoted field description when a view is absent. castView then gives each
 * view the field's declared type. unbind sets the same 23 fields back to null, so bind and unbind
 * must stay in step whenever a field is added or removed.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class EvaluateServiceActivity$$ViewBinder<T extends EvaluateServiceActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Reached through ButterKnife.bind(this), which runs right after setContentView in the
     * activity's initView, so source is the activity and each lookup searches its freshly inflated
     * layout; calling it before the layout exists would make the first required lookup throw.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch reference is reused for every lookup; each pair finds the view by id and
        // then casts it to the field's type, for example RatingTextView for erTechnicianRating, so
        // a layout whose id holds another widget class fails here at bind time rather than at
        // first use.
        View view;
        view = finder.findRequiredView(source, R.id.ivTechnicianPhoto, "field 'ivTechnicianPhoto'");
        target.ivTechnicianPhoto = finder.castView(view, R.id.ivTechnicianPhoto, "field 'ivTechnicianPhoto'");
        view = finder.findRequiredView(source, R.id.tvTechnicianName, "field 'tvTechnicianName'");
        target.tvTechnicianName = finder.castView(view, R.id.tvTechnicianName, "field 'tvTechnicianName'");
        view = finder.findRequiredView(source, R.id.erTechnicianRating, "field 'erTechnicianRating'");
        target.erTechnicianRating = finder.castView(view, R.id.erTechnicianRating, "field 'erTechnicianRating'");
        view = finder.findRequiredView(source, R.id.etTechnicianEvaluate, "field 'etTechnicianEvaluate'");
        target.etTechnicianEvaluate = finder.castView(view, R.id.etTechnicianEvaluate, "field 'etTechnicianEvaluate'");
        view = finder.findRequiredView(source, R.id.rlTechnicianCamera, "field 'rlTechnicianCamera'");
        target.rlTechnicianCamera = finder.castView(view, R.id.rlTechnicianCamera, "field 'rlTechnicianCamera'");
        view = finder.findRequiredView(source, R.id.ivTechnicianDelete, "field 'ivTechnicianDelete'");
        target.ivTechnicianDelete = finder.castView(view, R.id.ivTechnicianDelete, "field 'ivTechnicianDelete'");
        view = finder.findRequiredView(source, R.id.rlTechnicianAddPic, "field 'rlTechnicianAddPic'");
        target.rlTechnicianAddPic = finder.castView(view, R.id.rlTechnicianAddPic, "field 'rlTechnicianAddPic'");
        // flTechnicianGroup and flStoreGroup are the flow layouts that the activity's addPicture
        // inserts picture tiles into, so both must be bound before any image is picked.
        view = finder.findRequiredView(source, R.id.flTechnicianGroup, "field 'flTechnicianGroup'");
        target.flTechnicianGroup = finder.castView(view, R.id.flTechnicianGroup, "field 'flTechnicianGroup'");
        view = finder.findRequiredView(source, R.id.ivStorePhoto, "field 'ivStorePhoto'");
        target.ivStorePhoto = finder.castView(view, R.id.ivStorePhoto, "field 'ivStorePhoto'");
        view = finder.findRequiredView(source, R.id.erStoreRating, "field 'erStoreRating'");
        target.erStoreRating = finder.castView(view, R.id.erStoreRating, "field 'erStoreRating'");
        view = finder.findRequiredView(source, R.id.etStoreEvaluate, "field 'etStoreEvaluate'");
        target.etStoreEvaluate = finder.castView(view, R.id.etStoreEvaluate, "field 'etStoreEvaluate'");
        view = finder.findRequiredView(source, R.id.rlStoreCamera, "field 'rlStoreCamera'");
        target.rlStoreCamera = finder.castView(view, R.id.rlStoreCamera, "field 'rlStoreCamera'");
        view = finder.findRequiredView(source, R.id.ivStoreDelete, "field 'ivStoreDelete'");
        target.ivStoreDelete = finder.castView(view, R.id.ivStoreDelete, "field 'ivStoreDelete'");
        view = finder.findRequiredView(source, R.id.rlStoreAddPic, "field 'rlStoreAddPic'");
        target.rlStoreAddPic = finder.castView(view, R.id.rlStoreAddPic, "field 'rlStoreAddPic'");
        view = finder.findRequiredView(source, R.id.flStoreGroup, "field 'flStoreGroup'");
        target.flStoreGroup = finder.castView(view, R.id.flStoreGroup, "field 'flStoreGroup'");
        view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
        target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
        // llServiceGroup is the container the activity clears and refills with one row per service
        // record line when its service request returns.
        view = finder.findRequiredView(source, R.id.llServiceGroup, "field 'llServiceGroup'");
        target.llServiceGroup = finder.castView(view, R.id.llServiceGroup, "field 'llServiceGroup'");
        view = finder.findRequiredView(source, R.id.tvNoName, "field 'tvNoName'");
        target.tvNoName = finder.castView(view, R.id.tvNoName, "field 'tvNoName'");
        view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit'");
        target.tvSubmit = finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
        view = finder.findRequiredView(source, R.id.tvStoreName, "field 'tvStoreName'");
        target.tvStoreName = finder.castView(view, R.id.tvStoreName, "field 'tvStoreName'");
        view = finder.findRequiredView(source, R.id.tvListName, "field 'tvListName'");
        target.tvListName = finder.castView(view, R.id.tvListName, "field 'tvListName'");
        view = finder.findRequiredView(source, R.id.tvListContent, "field 'tvListContent'");
        target.tvListContent = finder.castView(view, R.id.tvListContent, "field 'tvListContent'");
        // titleView is bound last; the activity then searches inside it for the ivSetting icon,
        // which has no field in this binder.
        view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    }

    /**
     * Nulls exactly the fields that bind filled so the activity no longer holds the views; any
     * later use of them in the activity throws a NullPointerException until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.ivTechnicianPhoto = null;
        target.tvTechnicianName = null;
        target.erTechnicianRating = null;
        target.etTechnicianEvaluate = null;
        target.rlTechnicianCamera = null;
        target.ivTechnicianDelete = null;
        target.rlTechnicianAddPic = null;
        target.flTechnicianGroup = null;
        target.ivStorePhoto = null;
        target.erStoreRating = null;
        target.etStoreEvaluate = null;
        target.rlStoreCamera = null;
        target.ivStoreDelete = null;
        target.rlStoreAddPic = null;
        target.flStoreGroup = null;
        target.tvCount = null;
        target.llServiceGroup = null;
        target.tvNoName = null;
        target.tvSubmit = null;
        target.tvStoreName = null;
        target.tvListName = null;
        target.tvListContent = null;
        target.titleView = null;
    }
}
