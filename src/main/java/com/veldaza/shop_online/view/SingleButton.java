/*
 * Base for a checkable layout: a subclass supplies its content view, which is added as a child
 * when constructed, and reacts to the checked flag in onCheckedChanged.
 */
package com.veldaza.shop_online.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class SingleButton extends RelativeLayout {

    private boolean isChecked;

    public SingleButton(Context context) {
        this(context, null);
    }

    public SingleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getView runs inside this constructor, before a subclass's own fields are initialized.
        addView(getView(context, attrs, defStyleAttr));
    }

    /**
     * onCheckedChanged is called on every set, even when the value is unchanged.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
        onCheckedChanged(checked);
    }

    public boolean isChecked() {
        return isChecked;
    }

    protected abstract View getView(Context context, AttributeSet attrs, int defStyleAttr);

    public abstract void onCheckedChanged(boolean checked);
}
