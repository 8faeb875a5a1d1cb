/* Small working horizontal picker: a RecyclerView showing a few items across its width, snapping the nearest item to the centre and reporting it as selected. */
package com.veldaza.shop_online.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自动居中选中的横向选择器（食物单位）
 */
public class AutoLocateHorizontalView extends RecyclerView {

    /** The adapter is told which of its rows is the selected (centred) one. */
    public interface IAutoLocateHorizontalView {
        View getItemView();

        void onViewSelected(boolean isSelected, int pos, RecyclerView.ViewHolder holder, int deltaPos);
    }

    public interface OnSelectedPositionChangedListener {
        void selectedPositionChanged(int pos);
    }

    private int mItemCount = 3;
    private int mItemWidth;
    private int mTotalWidth;
    private int mSelectedPosition;
    private OnSelectedPositionChangedListener mListener;

    public AutoLocateHorizontalView(Context context) {
        this(context, null);
    }

    public AutoLocateHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        new LinearSnapHelper().attachToRecyclerView(this);
        // The first and last items get room on their outer side so that they can reach the centre.
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                int pos = parent.getChildAdapterPosition(view);
                int side = Math.max(0, (mTotalWidth - mItemWidth) / 2);
                int last = getAdapter() == null ? 0 : getAdapter().getItemCount() - 1;
                outRect.set(pos == 0 ? side : 0, 0, pos == last ? side : 0, 0);
            }
        });
    }

    /** How many items fit across the width. */
    public void setItemCount(int itemCount) {
        mItemCount = Math.max(1, itemCount);
        requestLayout();
    }

    public void setOnSelectedPositionChangedListener(OnSelectedPositionChangedListener listener) {
        mListener = listener;
    }

    /** Any LinearLayoutManager given is turned horizontal. */
    @Override
    public void setLayoutManager(LayoutManager layout) {
        if (layout instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layout).setOrientation(LinearLayoutManager.HORIZONTAL);
        }
        super.setLayoutManager(layout);
    }

    /** A new adapter starts with its first item selected, without calling the listener. */
    @Override
    public void setAdapter(Adapter adapter) {
        mSelectedPosition = 0;
        super.setAdapter(adapter);
        scrollToPosition(0);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        if (width > 0) {
            mTotalWidth = width;
            mItemWidth = width / mItemCount;
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        // Changed in place: the child is measured right after it is attached.
        if (mItemWidth > 0 && lp != null) {
            lp.width = mItemWidth;
        }
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping an item scrolls it to the centre; it is selected when the scroll stops.
                int dx = (v.getLeft() + v.getRight()) / 2 - getWidth() / 2;
                smoothScrollBy(dx, 0);
            }
        });
        notifySelected(getChildViewHolder(child));
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE) {
            return;
        }
        View center = findChildViewUnder(getWidth() / 2f, getHeight() / 2f);
        if (center == null) {
            return;
        }
        int pos = getChildAdapterPosition(center);
        if (pos == NO_POSITION || pos == mSelectedPosition) {
            return;
        }
        mSelectedPosition = pos;
        for (int i = 0; i < getChildCount(); i++) {
            notifySelected(getChildViewHolder(getChildAt(i)));
        }
        if (mListener != null) {
            mListener.selectedPositionChanged(pos);
        }
    }

    private void notifySelected(ViewHolder holder) {
        if (holder == null || !(getAdapter() instanceof IAutoLocateHorizontalView)) {
            return;
        }
        int pos = holder.getLayoutPosition();
        if (pos == NO_POSITION) {
            return;
        }
        ((IAutoLocateHorizontalView) getAdapter()).onViewSelected(pos == mSelectedPosition, pos, holder,
                pos - mSelectedPosition);
    }
}
