package com.veldaza.shop_online.imp;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps line breaks out of single-line input such as an invoice title; pasted text loses them
 * too.
 */
public class NewLineFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String text = source.subSequence(start, end).toString();
        if (text.indexOf('\n') < 0 && text.indexOf('\r') < 0) {
            return null;
        }
        return text.replace("\r", "").replace("\n", "");
    }
}
