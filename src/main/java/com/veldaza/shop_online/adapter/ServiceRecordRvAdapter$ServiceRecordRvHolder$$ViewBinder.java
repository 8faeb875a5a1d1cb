/*
 * Attaches a ServiceRecordRvHolder to the views of its item layout. bind looks up each required
 * view by id in source through the finder, casts it to the field's type and stores it in the
 * matching holder field. unbind clears the same six fields. ButterKnife.bind in the holder's
 * constructor drives bind, so the fields are set before the adapter reads them.
 */
package com.veldaza.shop_online.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ServiceRecordRvAdapter$ServiceRecordRvHolder$$ViewBinder<T extends ServiceRecordRvAdapter.ServiceRecordRvHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description when the id is missing, so a
        // layout without any of these ids breaks holder creation rather than leaving a null field.
        view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
        target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
        view = finder.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto'");
        target.ivPhoto = finder.castView(view, R.id.ivPhoto, "field 'ivPhoto'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'");
        target.llGroup = finder.castView(view, R.id.llGroup, "field 'llGroup'");
        // vBottomLine is declared as a plain View, so no cast is needed.
        view = finder.findRequiredView(source, R.id.vBottomLine, "field 'vBottomLine'");
        target.vBottomLine = view;
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the holder's references to the row's views after unbinding.
        target.tvCount = null;
        target.ivPhoto = null;
        target.tvName = null;
        target.tvTime = null;
        target.llGroup = null;
        target.vBottomLine = null;
    }
}
