/*
 * Keeps at most one of its direct SingleButton children checked, like a radio group.
 * onFinishInflate collects those children in order and registers the group as their click
 * listener. A click, or check(int) from code, ends in the private check(View). That method checks
 * the target, unchecks the button checked before it and reports the target's index to the
 * listener.
 */
package com.veldaza.shop_online.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class SingleButtonGroup extends LinearLayout implements View.OnClickListener {
    private ArrayList<SingleButton> childList;
    private SingleButton mCheckedButton;
    public OnCheckedChangeListener onCheckedChangeListener;

    public SingleButtonGroup(Context context) {
        this(context, null);
    }

    public SingleButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // childList is built only here, once inflation is done, so SingleButtons added later are
        // neither tracked nor clickable through the group.
        childList = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof SingleButton) {
                SingleButton v = (SingleButton) child;
                childList.add(v);
                v.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        check(v);
    }

    public void check(int index) {
        // An index past the last tracked button returns without change; with 3 buttons, check(3)
        // does nothing.
        if (index > childList.size() - 1) return;
        check(childList.get(index));
    }

    private void check(View v) {
        for (int i = 0; i < childList.size(); i++) {
            if (v == childList.get(i)) {
                SingleButton child = (SingleButton) v;
                // Checking the button that is already checked does nothing and fires no callback,
                // so a click cannot uncheck it.
                if (!child.isChecked()) {
                    child.setChecked(true);
                    child.onCheckedChanged(true);
                    if (mCheckedButton != null) {
                        mCheckedButton.setChecked(false);
                        mCheckedButton.onCheckedChanged(false);
                    }
                    // mCheckedButton is the one remembered selection; it is what gets unchecked on
                    // the next change.
                    mCheckedButton = child;
                    // The index passed on counts only SingleButton children, so other views mixed
                    // into the row do not shift it.
                    if (onCheckedChangeListener != null)
                        onCheckedChangeListener.onCheckedChanged(this, i);
                }
                return;

            }
        }
    }
    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SingleButtonGroup group, int checkedId);
    }

}
