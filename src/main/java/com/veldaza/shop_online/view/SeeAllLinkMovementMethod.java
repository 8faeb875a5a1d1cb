/*
 * Touch handler for TextViews with link spans: a tap on a span works as usual, a release 200 ms or
 * more after the press is refused so a long press fires no link, and a short tap that hits no span
 * goes to the nearest ancestor with a click listener.
 */
package com.veldaza.shop_online.view;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

public class SeeAllLinkMovementMethod extends LinkMovementMethod {

    /**
     * One lazily created instance serves every TextView, so downTime and isClick are shared across
     * them.
     */
    private static SeeAllLinkMovementMethod sInstance;
    private long downTime;
    private boolean isClick;

    public static SeeAllLinkMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new SeeAllLinkMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downTime = System.currentTimeMillis();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // For example, a down at 1000 ms and an up at 1150 ms gives 150 < 200, which counts as
            // a click.
            isClick = (System.currentTimeMillis() - downTime) < 200;
            if(!isClick){
                return false;
            }
        }
        boolean flag = super.onTouchEvent(widget, buffer, event);
        if (!flag && event.getAction() == MotionEvent.ACTION_UP && isClick) {
            // super found no link under the touch, so the tap goes to the first ancestor with a
            // click listener, if any; the search stops at a parent that is not a View.
            View parent = getClickParent(widget);
            if (parent != null) {
                parent.performClick();
            }
        }
        return flag;
    }

    private View getClickParent(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if(parent == null){
                return null;
            }
            if (parent instanceof View) {
                View parentView = (View) parent;
                if (parentView.hasOnClickListeners()) {
                    return parentView;
                }
                return getClickParent(parentView);
            }
        }
        return null;
    }
}
