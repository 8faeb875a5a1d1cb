/* Small working TextView for numbers (countdown digits, step counts, weights): fixed-width bold digits. */
package com.veldaza.shop_online.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 数字字体的TextView
 */
public class DcTextView extends AppCompatTextView {

    public DcTextView(Context context) {
        this(context, null);
    }

    public DcTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Monospaced digits keep a ticking countdown from jumping sideways. No font asset is
        // bundled, so the platform monospace face is used.
        setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD));
        setIncludeFontPadding(false);
    }
}
