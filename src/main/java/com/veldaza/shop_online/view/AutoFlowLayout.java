/* Small working flow layout: tag views added by the owner are laid out left to right and wrapped into lines; taps are reported with their position. */
package com.veldaza.shop_online.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.veldaza.shop_online.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式标签布局
 */
public class AutoFlowLayout extends ViewGroup {

    /**
     * The position is the tapped child's current index among all children, counting GONE ones.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    /**
     * 10 dp gaps: between tags in one line, and between lines.
     */
    private final int mHorizontalSpace;
    private final int mVerticalSpace;
    /** Child views in each line of the last layout pass. */
    private final List<List<View>> mAllViews = new ArrayList<>();
    /**
     * False by default, so taps work as single-select until the owner turns multi-check on.
     */
    private boolean mMultiChecked;
    private OnItemClickListener mListener;

    public AutoFlowLayout(Context context) {
        this(context, null);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHorizontalSpace = UIUtils.dip2px(10);
        mVerticalSpace = UIUtils.dip2px(10);
    }

    /**
     * With multi-check off a tap selects only the tapped tag; with it on the owner manages the
     * selected states itself.
     */
    public void setMultiChecked(boolean multiChecked) {
        mMultiChecked = multiChecked;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /** All tag views, in the order they were added. */
    public List<View> getViews() {
        // Builds a new list each call, so changing it neither adds nor removes children. GONE
        // children are included.
        List<View> views = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            views.add(getChildAt(i));
        }
        return views;
    }

    /**
     * The lines of the last layout pass, each with the views that were placed in it. It keeps
     * describing that layout until the next pass, even after removeAllViews.
     */
    public List<List<View>> getAllViews() {
        return mAllViews;
    }

    @Override
    public void addView(final View child, int index, LayoutParams params) {
        super.addView(child, index, params);
        // Every addView overload ends here, so each child gets this listener. It replaces any
        // click listener the owner set before adding, and a listener set after adding replaces
        // this one along with its selection and callback.
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looked up at tap time rather than when the child was added, so the position
                // stays right after other tags are inserted or removed. A view no longer in the
                // layout gives -1 and is ignored.
                int position = indexOfChild(v);
                if (position < 0) {
                    return;
                }
                if (!mMultiChecked) {
                    // Single-select: the tapped tag becomes selected and every other tag is
                    // cleared.
                    for (int i = 0; i < getChildCount(); i++) {
                        getChildAt(i).setSelected(getChildAt(i) == v);
                    }
                }
                if (mListener != null) {
                    mListener.onItemClick(position, v);
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An UNSPECIFIED width never forces a wrap, so all visible tags end up on one line.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        boolean lineEmpty = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The first tag in a line needs only its own width; each later one also needs the gap
            // before it. Example: with max 300, a line already 200 wide and a 100-wide tag, 200 +
            // 10 + 100 = 310 > 300, so that tag starts a new line.
            int needed = lineEmpty ? cw : lineWidth + mHorizontalSpace + cw;
            // A line is never closed while empty. A tag wider than the whole line still sits alone
            // on its own line, with no blank line before it.
            if (!lineEmpty && needed > maxLineWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                height += lineHeight + mVerticalSpace;
                lineWidth = cw;
                lineHeight = ch;
            } else {
                lineWidth = needed;
                lineHeight = Math.max(lineHeight, ch);
            }
            lineEmpty = false;
        }
        // Closes the last line, which the loop never wraps.
        usedWidth = Math.max(usedWidth, lineWidth);
        height += lineHeight;
        // EXACTLY keeps the given width. Otherwise the width is the widest line plus padding,
        // capped by the limit under AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : usedWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        // The height is the lines plus the vertical gaps between them plus padding, resolved
        // against the height spec.
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rebuilt on every pass. getAllViews hands out this same list, so anyone holding it sees
        // it emptied and refilled here.
        mAllViews.clear();
        // In this view's own coordinates: the right edge available to tags.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        List<View> line = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // x already includes the gap after the previous tag, so this test equals onMeasure's
            // lineWidth + gap + cw > maxLineWidth. The lines therefore match the measured ones
            // when the layout width equals the measured width.
            if (!line.isEmpty() && x + cw > maxRight) {
                mAllViews.add(line);
                line = new ArrayList<>();
                x = getPaddingLeft();
                y += lineHeight + mVerticalSpace;
                lineHeight = 0;
            }
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            line.add(child);
            // Moves x past the tag, its margins and the following gap, ready for the next tag or
            // the wrap test.
            x += cw + mHorizontalSpace;
            lineHeight = Math.max(lineHeight, ch);
        }
        if (!line.isEmpty()) {
            mAllViews.add(line);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // All three generators produce MarginLayoutParams, so the casts in onMeasure and onLayout
        // always succeed.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Any other params fail this check, and the ViewGroup then converts them with
        // generateLayoutParams(p) when the child is added.
        return p instanceof MarginLayoutParams;
    }
}
