/*
 * Binds tvNumber, etPass and tvNext of a PassFragment by id from the given source, casting each to
 * its field's type, and sets all three fields back to null on unbind. A missing id makes
 * findRequiredView fail.
 */
package com.veldaza.shop_online.fragment.verification;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class PassFragment$$ViewBinder<T extends PassFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
        target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
        view = finder.findRequiredView(source, R.id.etPass, "field 'etPass'");
        target.etPass = finder.castView(view, R.id.etPass, "field 'etPass'");
        view = finder.findRequiredView(source, R.id.tvNext, "field 'tvNext'");
        target.tvNext = finder.castView(view, R.id.tvNext, "field 'tvNext'");
    }

    @Override
    public void unbind(T target) {
        target.tvNumber = null;
        target.etPass = null;
        target.tvNext = null;
    }
}
