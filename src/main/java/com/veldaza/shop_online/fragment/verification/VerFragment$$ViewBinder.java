/*
 * Binds tvNumber, etCode, tvSendCode and tvNext of a VerFragment by id from the given source,
 * casting each view to its field's type, and clears all four on unbind. findRequiredView fails
 * when any id is absent from the layout, naming the field in its message.
 */
package com.veldaza.shop_online.fragment.verification;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class VerFragment$$ViewBinder<T extends VerFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
        target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
        view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
        target.etCode = finder.castView(view, R.id.etCode, "field 'etCode'");
        view = finder.findRequiredView(source, R.id.tvSendCode, "field 'tvSendCode'");
        target.tvSendCode = finder.castView(view, R.id.tvSendCode, "field 'tvSendCode'");
        view = finder.findRequiredView(source, R.id.tvNext, "field 'tvNext'");
        target.tvNext = finder.castView(view, R.id.tvNext, "field 'tvNext'");
    }

    @Override
    public void unbind(T target) {
        target.tvNumber = null;
        target.etCode = null;
        target.tvSendCode = null;
        target.tvNext = null;
    }
}
