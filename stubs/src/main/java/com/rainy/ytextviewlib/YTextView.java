/* Small working replacement for the styled text view: a plain TextView (custom shape attributes
 * are not read; backgrounds come from the layout's own attributes). */
package com.rainy.ytextviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class YTextView extends TextView {
    public YTextView(Context context) {
        super(context);
    }

    public YTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
