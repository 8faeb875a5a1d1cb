/*
 * Lays out up to nine children as a three-column grid of equal squares separated by 5dp gaps.
 * onMeasure fixes the cell size from the available width and the row count from the child count.
 * onLayout then places the children left to right and wraps to a new row when the next cell would
 * not fit. A lone child is not forced into a cell: it keeps its own size, capped at 208dp square
 * while isLimit is set.
 */
package com.veldaza.shop_online.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class SmartLayout extends ViewGroup {

    /**
     * Read only when there is exactly one child.
     */
    private boolean isLimit = true;

    private final int GAP = dip2px(5);

    public SmartLayout(Context context) {
        super(context);
    }

    public SmartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLimit(boolean limit) {
        isLimit = limit;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childCount = getChildCount();
        int measuredHeight = 0;
        int childSize = 0;
        // With 0 or more than 9 children no case matches, so childSize and the height stay 0 and
        // every child is measured at zero size.
        switch (childCount) {
            case 1:
            case 2:
            case 3:
                // With width 1080 at density 3, GAP is 15 and childSize is (1080 - 30) / 3 = 350,
                // giving one row of height 350.
                childSize = (width - GAP * 2) / 3;
                measuredHeight = childSize;
                break;
            case 4:
                childSize = (width - GAP * 2) / 3;
                // Four children sit in a 2x2 block, so two rows: 350 * 2 + 15 = 715.
                measuredHeight = childSize * 2 + GAP;
                break;
            case 5:
            case 6:
                childSize = (width - GAP * 2) / 3;
                measuredHeight = childSize * 2 + GAP;
                break;
            case 7:
            case 8:
            case 9:
                childSize = (width - GAP * 2) / 3;
                // Three rows: 350 * 3 + 30 = 1080, a square for a full grid.
                measuredHeight = childSize * 3 + GAP * 2;
                break;

        }
        for (int j = 0; j < childCount; j++) {
            View childView = getChildAt(j);
            if (childCount == 1) {
                if (isLimit) {
                    // AT_MOST on both sides lets the child pick its own size up to 208dp in each
                    // direction.
                    int widthSize = dip2px(208);
                    measureChild(childView,
                            MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST),
                            MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST));
                } else {
                    measureChild(childView, widthMeasureSpec, heightMeasureSpec);
                }
            } else {
                measureChild(childView, MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY));
            }
        }
        // A single child sets the group's size exactly; otherwise the group takes the full width
        // from the spec.
        setMeasuredDimension(childCount == 1 ? getChildAt(0).getMeasuredWidth() : width, childCount == 1 ? getChildAt(0).getMeasuredHeight() : measuredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int childLeft = 0;
        int childTop = 0;
        for (int i = 0; i < count; i++) {
            View childAt = getChildAt(i);
            int measuredWidth = childAt.getMeasuredWidth();
            int measuredHeight = childAt.getMeasuredHeight();
            childAt.layout(childLeft, childTop, childLeft + measuredWidth, childTop + measuredHeight);
            // At width 1080 with 350px cells, the first two children advance childLeft to 365 and
            // 730, and after the third 730 + 350 + 15 = 1095 exceeds 1080, so the row wraps. With
            // four children the wrap is forced after the second child to form two rows of two.
            if (childLeft + measuredWidth + GAP > getWidth() || (count == 4 && i == 1)) {
                childLeft = 0;
                childTop += measuredHeight + GAP;
            } else {
                childLeft += measuredWidth + GAP;
            }
        }
    }

    private int dip2px(int i) {
        // Adding 0.5 before truncation rounds to the nearest pixel, so 5dp at density 2.75 is
        // 14.25 and becomes 14.
        return (int) (i * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
