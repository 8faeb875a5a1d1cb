/*
 * Appends pieces to one growing builder and remembers where the last piece began, so every style
 * call covers exactly that piece. Several set calls in a row all land on the same range.
 */
package com.veldaza.shop_online.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

/**
 * Builds styled text: each set... call styles the piece appended last.
 */
public class SpanUtils {
    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
    private int mStart;

    public SpanUtils append(CharSequence text) {
        // Recorded before appending: after append("¥").append("99"), mStart is 1 and a span then
        // covers only "99".
        mStart = mBuilder.length();
        mBuilder.append(text);
        return this;
    }

    /**
     * An image from a drawable, aligned as ImageSpan's verticalAlignment (2: centre).
     */
    public SpanUtils appendImage(int resId, int align) {
        // The single space is the placeholder character that the image span draws over.
        append(" ");
        return setSpan(new ImageSpan(UIUtils.getContext(), resId, align));
    }

    public SpanUtils setForegroundColor(int color) {
        return setSpan(new ForegroundColorSpan(color));
    }

    public SpanUtils setFontSize(int size, boolean isDp) {
        return setSpan(new AbsoluteSizeSpan(size, isDp));
    }

    public SpanUtils setClickSpan(ClickableSpan span) {
        return setSpan(span);
    }

    private SpanUtils setSpan(Object span) {
        // Exclusive at both ends, so text appended later does not take on this style.
        mBuilder.setSpan(span, mStart, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        return mBuilder;
    }
}
