/* Small working replacement for the badge title: wraps an inner title view and lays a badge view
 * over it, placed by the x/y badge rules relative to the inner title's content. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class BadgePagerTitleView extends FrameLayout implements IMeasurablePagerTitleView {
    private IPagerTitleView inner;
    private View badge;
    /** When set, selecting the title removes the badge. */
    private boolean autoCancelBadge = true;
    private BadgeRule xRule;
    private BadgeRule yRule;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        if (inner != null) {
            removeView((View) inner);
        }
        inner = innerPagerTitleView;
        if (inner != null) {
            addView((View) inner, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public View getBadgeView() {
        return badge;
    }

    public void setBadgeView(View badgeView) {
        if (badge != null) {
            removeView(badge);
        }
        badge = badgeView;
        if (badge != null) {
            addView(badge, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setAutoCancelBadge(boolean autoCancelBadge) {
        this.autoCancelBadge = autoCancelBadge;
    }

    public void setXBadgeRule(BadgeRule rule) {
        xRule = rule;
        requestLayout();
    }

    public void setYBadgeRule(BadgeRule rule) {
        yRule = rule;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (badge == null || inner == null) {
            return;
        }
        int x = xRule != null ? anchor(xRule.anchor) + xRule.offset : badge.getLeft();
        int y = yRule != null ? anchor(yRule.anchor) + yRule.offset : badge.getTop();
        badge.layout(x, y, x + badge.getMeasuredWidth(), y + badge.getMeasuredHeight());
    }

    /** The anchor's position in this view's coordinates. */
    private int anchor(BadgeAnchor anchor) {
        View view = (View) inner;
        boolean measurable = inner instanceof IMeasurablePagerTitleView;
        // Only the two anchors of this stub's enum are handled, and any anchor other than
        // CONTENT_RIGHT is measured as the content top; the library's enum also has plain and
        // content left and bottom edges, among others.
        if (anchor == BadgeAnchor.CONTENT_RIGHT) {
            return measurable ? ((IMeasurablePagerTitleView) inner).getContentRight() : view.getRight();
        }
        return measurable ? view.getTop() + ((IMeasurablePagerTitleView) inner).getContentTop() : view.getTop();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (inner != null) {
            inner.onSelected(index, totalCount);
        }
        if (autoCancelBadge) {
            setBadgeView(null);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (inner != null) {
            inner.onDeselected(index, totalCount);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (inner != null) {
            inner.onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (inner != null) {
            inner.onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }

    @Override
    public int getContentLeft() {
        if (inner instanceof IMeasurablePagerTitleView) {
            return getLeft() + ((IMeasurablePagerTitleView) inner).getContentLeft();
        }
        return getLeft() + (inner != null ? ((View) inner).getLeft() : 0);
    }

    @Override
    public int getContentTop() {
        if (inner instanceof IMeasurablePagerTitleView) {
            return ((IMeasurablePagerTitleView) inner).getContentTop();
        }
        return inner != null ? ((View) inner).getTop() : 0;
    }

    @Override
    public int getContentRight() {
        if (inner instanceof IMeasurablePagerTitleView) {
            return getLeft() + ((IMeasurablePagerTitleView) inner).getContentRight();
        }
        return getLeft() + (inner != null ? ((View) inner).getRight() : getWidth());
    }

    @Override
    public int getContentBottom() {
        if (inner instanceof IMeasurablePagerTitleView) {
            return ((IMeasurablePagerTitleView) inner).getContentBottom();
        }
        return inner != null ? ((View) inner).getBottom() : getHeight();
    }
}
