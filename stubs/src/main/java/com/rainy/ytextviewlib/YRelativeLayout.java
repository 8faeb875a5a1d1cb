/* Small working replacement for the styled relative layout: a plain RelativeLayout (custom shape
 * attributes are not read; backgrounds come from the layout's own attributes). */
package com.rainy.ytextviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class YRelativeLayout extends RelativeLayout {
    public YRelativeLayout(Context context) {
        super(context);
    }

    public YRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
