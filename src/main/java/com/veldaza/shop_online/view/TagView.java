/*
 * A text tag that can be checked: its checked flag is added to the drawable state, so the colour
 * and background selectors set in the constructor change with it. The constructor also fixes the
 * tag's look: 10dp left and top margins, 10dp by 6dp padding and 14dp text. Two string ids ride
 * along on the view for callers to read back.
 */
package com.veldaza.shop_online.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.Checkable;

import com.veldaza.shop_online.R;

/**
 * 标签布局文字
 */

public class TagView extends AppCompatTextView implements Checkable {

    private boolean isChecked;
    /**
     * The single state merged into the drawable state while checked.
     */
    private static final int[] CHECK_STATE = {android.R.attr.state_checked};
    private String standardItemId;
    private String standardId;

    public String getStandardItemId() {
        return standardItemId;

    }

    public void setStandardItemId(String standardItemId) {
        this.standardItemId = standardItemId;
    }

    public String getStandardId() {
        return standardId;
    }

    public void setStandardId(String standardId) {
        this.standardId = standardId;
    }

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextColor(getResources().getColorStateList(R.color.selector_tag_text_color));
        setBackgroundResource(R.drawable.selector_tag_bg);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = dip2px(10);
        params.topMargin = dip2px(10);
        setLayoutParams(params);
        setPadding(dip2px(10), dip2px(6), dip2px(10), dip2px(6));
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Reserves one extra slot for the state_checked entry merged below.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECK_STATE);
        }

        return drawableState;
    }

    @Override
    public void setChecked(boolean b) {
        // Refreshes only on an actual change, so repeated calls with the same value do no redraw
        // work.
        if (isChecked != b) {
            isChecked = b;
            // This makes the view rebuild its drawable state through onCreateDrawableState, which
            // now sees the new flag.
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked);
    }

    public int dip2px(int dip) {
        final float scale = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel; 10dp at density 3 gives 30.5 and truncates to 30.
        return (int) (dip * scale + 0.5f);
    }
}
