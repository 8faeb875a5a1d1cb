/*
 * Connects the seven views of an evaluation row to AllEvaluateHolder's fields and releases them
 * again. bind finds each id in the source view and casts it to the type of its target field,
 * including the EvaluateRating, the picture LinearLayout and its HorizontalScrollView. unbind sets
 * the same seven fields to null.
 */
package com.veldaza.shop_online.holder;

import android.view.View;

import butterknife.ButterKnife;

public class AllEvaluateHolder$$ViewBinder<T extends com.veldaza.shop_online.holder.AllEvaluateHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for every lookup. Each description string names the field in the error
        // raised when an id is missing or its view cannot be cast to the field's type.
        View view;
        view = finder.findRequiredView(source, com.veldaza.shop_online.R.id.ivPhoto, "field 'ivPhoto'");
        target.ivPhoto = finder.castView(view, com.veldaza.shop_online.R.id.ivPhoto, "field 'ivPhoto'");
        view = finder.findRequiredView(source, com.veldaza.shop_online.R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, com.veldaza.shop_online.R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, com.veldaza.shop_online.R.id.tvTime, "field 'tvTime'");
        target.tvTime = finder.castView(view, com.veldaza.shop_online.R.id.tvTime, "field 'tvTime'");
        view = finder.findRequiredView(source, com.veldaza.shop_online.R.id.star, "field 'star'");
        target.star = finder.castView(view, com.veldaza.shop_online.R.id.star, "field 'star'");
        view = finder.findRequiredView(source, com.veldaza.shop_online.R.id.tvEvaluate, "field 'tvEvaluate'");
        target.tvEvaluate = finder.castView(view, com.veldaza.shop_online.R.id.tvEvaluate, "field 'tvEvaluate'");
        view = finder.findRequiredView(source, com.veldaza.shop_online.R.id.llPicture, "field 'llPicture'");
        target.llPicture = finder.castView(view, com.veldaza.shop_online.R.id.llPicture, "field 'llPicture'");
        view = finder.findRequiredView(source, com.veldaza.shop_online.R.id.svPicture, "field 'svPicture'");
        target.svPicture = finder.castView(view, com.veldaza.shop_online.R.id.svPicture, "field 'svPicture'");
    }

    /**
     * Nulling all seven fields lets the holder stop referencing the row's views.
     */
    @Override
    public void unbind(T target) {
        target.ivPhoto = null;
        target.tvName = null;
        target.tvTime = null;
        target.star = null;
        target.tvEvaluate = null;
        target.llPicture = null;
        target.svPicture = null;
    }
}
