/*
 * Every TextWatcher callback here does nothing, so a subclass that calls super, as
 * TechnicianFragment's search box listener does, gets no side effect from it.
 */
package com.veldaza.shop_online.imp;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher whose callers override only what they need.
 */
public class OnTextChangedListener implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
