/* Small working replacement for the smart refresh layout: a FrameLayout around the content child
 * declared in XML. Pulling down at the top (or up at the bottom) of the content shows a spinner;
 * letting go past its height calls the refresh (or load-more) listener until finishRefresh
 * (or finishLoadMore) closes it. */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final FrameLayout headerBox;
    private final FrameLayout footerBox;
    private final float spinnerHeight;
    private final int touchSlop;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean busy;
    private boolean dragging;
    /** 1 for the header side, -1 for the footer side. */
    private int side;
    private float offset;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spinnerHeight = 56 * getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerBox = spinnerBox(context, Gravity.TOP);
        footerBox = spinnerBox(context, Gravity.BOTTOM);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void finishRefresh() {
        if (side > 0) {
            close();
        }
    }

    public void finishLoadMore() {
        if (side < 0) {
            close();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            dragging = false;
            return false;
        }
        return e.getActionMasked() == MotionEvent.ACTION_MOVE && startDrag(e.getY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            dragging = false;
        } else if (action == MotionEvent.ACTION_MOVE && (dragging || startDrag(e.getY()))) {
            setOffset(Math.max(0, Math.min((e.getY() - downY) * side * 0.5f, spinnerHeight * 2)));
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && dragging) {
            dragging = false;
            if (offset < spinnerHeight) {
                animateTo(0, null);
            } else {
                busy = true;
                animateTo(spinnerHeight, null);
                if (side > 0 && refreshListener != null) {
                    refreshListener.onRefresh(this);
                } else if (side < 0 && loadMoreListener != null) {
                    loadMoreListener.onLoadMore(this);
                }
            }
        }
        return true;
    }

    private boolean startDrag(float y) {
        if (dragging || busy) {
            return dragging;
        }
        View content = content();
        float dy = y - downY;
        if (dy > touchSlop && (content == null || !content.canScrollVertically(-1))) {
            side = 1;
        } else if (dy < -touchSlop && enableLoadMore && (content == null || !content.canScrollVertically(1))) {
            side = -1;
        } else {
            return false;
        }
        dragging = true;
        downY = y;
        return true;
    }

    private void close() {
        if (!busy) {
            return;
        }
        animateTo(0, new Runnable() {
            @Override
            public void run() {
                busy = false;
            }
        });
    }

    private void animateTo(float to, final Runnable end) {
        ValueAnimator animator = ValueAnimator.ofFloat(offset, to).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        if (end != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    end.run();
                }
            });
        }
        animator.start();
    }

    private void setOffset(float value) {
        offset = value;
        View content = content();
        if (content != null) {
            content.setTranslationY(side * value);
        }
        FrameLayout box = side > 0 ? headerBox : footerBox;
        box.getLayoutParams().height = (int) value;
        box.requestLayout();
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerBox && child != footerBox) {
                return child;
            }
        }
        return null;
    }

    private FrameLayout spinnerBox(Context context, int gravity) {
        FrameLayout box = new FrameLayout(context);
        int size = (int) (spinnerHeight * 0.6f);
        box.addView(new ProgressBar(context), new LayoutParams(size, size, Gravity.CENTER));
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, 0, gravity));
        return box;
    }
}
