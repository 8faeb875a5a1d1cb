/*
 * Binds the title bar and PDF view of the PDF screen from the source into the target activity's
 * fields. unbind clears both fields to null.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import com.veldaza.shop_online.R;

public class PdfActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.PdfActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.pdfView, "field 'pdfView'");
        target.pdfView = finder.castView(view, R.id.pdfView, "field 'pdfView'");
    }

    /**
     * Every field assigned in bind must be set back to null here.
     */
    @Override
    public void unbind(T target) {
        target.titleView = null;
        target.pdfView = null;
    }
}
