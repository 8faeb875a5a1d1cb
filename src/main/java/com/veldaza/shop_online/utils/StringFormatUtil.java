package com.veldaza.shop_online.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Colours one part of a text, e.g. the "官方回复：" prefix of a reply:
 * {@code new StringFormatUtil(context, whole, part, R.color.x).fillColor().getResult()}.
 */
public class StringFormatUtil {

    private final Context mContext;
    private final String mWholeStr;
    private final String mHighlightStr;
    private final int mColorResId;
    private SpannableString mResult;

    /**
     * @param colorResId a colour resource, not a colour value
     */
    public StringFormatUtil(Context context, String wholeStr, String highlightStr, int colorResId) {
        mContext = context;
        mWholeStr = wholeStr == null ? "" : wholeStr;
        mHighlightStr = highlightStr;
        mColorResId = colorResId;
    }

    /**
     * Colours the first occurrence of the highlight text; the rest keeps the view's colour. Text
     * without it stays plain.
     */
    public StringFormatUtil fillColor() {
        mResult = new SpannableString(mWholeStr);
        int start = StringUtils.isEmpty(mHighlightStr) ? -1 : mWholeStr.indexOf(mHighlightStr);
        if (start >= 0) {
            mResult.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, mColorResId)),
                    start, start + mHighlightStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /**
     * The coloured text; plain text when fillColor was not called.
     */
    public SpannableString getResult() {
        return mResult == null ? new SpannableString(mWholeStr) : mResult;
    }
}
