/* Small working replacement for the common navigator: lays out the adapter's title views in a
 * horizontal row (scrollable, or stretched evenly in adjust mode), draws the adapter's indicator
 * behind them and tells titles and indicator about page selection and scrolling. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {
    private static final int MATCH = LayoutParams.MATCH_PARENT;
    private static final int WRAP = LayoutParams.WRAP_CONTENT;

    private final LinearLayout titleContainer;
    private final FrameLayout strip;
    private final List<PositionData> positions = new ArrayList<>();
    private HorizontalScrollView scrollView;
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private boolean adjustMode;
    private boolean skimOver;
    private boolean reselectWhenLayout = true;
    private boolean scrollPending;
    /** The page last reported as selected, and the page the pager last came to rest on. */
    private int selected;
    private int settled;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    public CommonNavigator(Context context) {
        super(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        strip = new FrameLayout(context);
    }

    /** In adjust mode the titles share the width evenly; otherwise they keep their width and scroll. */
    public void setAdjustMode(boolean is) {
        adjustMode = is;
        // Changing the mode rebuilds the titles at once here; the library only stores the flag,
        // which takes effect at its next rebuild.
        if (adapter != null) {
            notifyDataSetChanged();
        }
    }

    /** When set, titles passed over while paging across several pages get onEnter/onLeave too. */
    public void setSkimOver(boolean skimOver) {
        this.skimOver = skimOver;
    }

    /** When set, every layout re-applies the selected/deselected state to the titles. */
    public void setReselectWhenLayout(boolean reselectWhenLayout) {
        this.reselectWhenLayout = reselectWhenLayout;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // No observer is registered with the adapter, so titles are rebuilt only through this
        // navigator's notifyDataSetChanged; in the library, the adapter's own notifyDataSetChanged
        // also rebuilds them.
        this.adapter = adapter;
        notifyDataSetChanged();
    }

    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    /** Rebuilds all titles and the indicator from the adapter. */
    public void notifyDataSetChanged() {
        removeAllViews();
        strip.removeAllViews();
        titleContainer.removeAllViews();
        if (scrollView != null) {
            scrollView.removeAllViews();
            scrollView = null;
        }
        indicator = null;
        if (adapter == null) {
            return;
        }
        Context context = getContext();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = (View) adapter.getTitleView(context, i);
            // Every title gets weight 1 in adjust mode, so widths are always even. The library
            // asks the adapter's getTitleWeight instead, so an adapter that overrides it is
            // ignored here.
            titleContainer.addView(title, adjustMode
                    ? new LinearLayout.LayoutParams(0, MATCH, 1f) : new LinearLayout.LayoutParams(WRAP, MATCH));
        }
        indicator = adapter.getIndicator(context);
        if (indicator instanceof View) {
            strip.addView((View) indicator, new LayoutParams(MATCH, MATCH));
        }
        strip.addView(titleContainer, new LayoutParams(adjustMode ? MATCH : WRAP, MATCH));
        if (adjustMode) {
            addView(strip, new LayoutParams(MATCH, MATCH));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            scrollView.addView(strip, new LayoutParams(WRAP, MATCH));
            addView(scrollView, new LayoutParams(MATCH, MATCH));
        }
        if (selected >= count) {
            selected = Math.max(0, count - 1);
        }
        settled = selected;
        scrollPending = true;
        applySelection();
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int count = titleContainer.getChildCount();
        if (positionOffset == 0f || position + 1 >= count) {
            return;
        }
        if (settled > position) {
            // Moving back from position + 1 towards position.
            dispatch(position + 1, 1 - positionOffset, false, false);
            dispatch(position, 1 - positionOffset, false, true);
        } else {
            dispatch(position, positionOffset, true, false);
            dispatch(position + 1, positionOffset, true, true);
        }
        if (scrollView != null && positions.size() > position + 1) {
            float from = positions.get(position).horizontalCenter();
            float to = positions.get(position + 1).horizontalCenter();
            scrollView.scrollTo((int) (from + (to - from) * positionOffset - scrollView.getWidth() / 2f), 0);
        }
    }

    public void onPageSelected(int position) {
        int count = titleContainer.getChildCount();
        if (position < 0 || position >= count) {
            return;
        }
        int old = selected;
        selected = position;
        if (old != position && old < count) {
            ((IPagerTitleView) titleContainer.getChildAt(old)).onDeselected(old, count);
        }
        ((IPagerTitleView) titleContainer.getChildAt(position)).onSelected(position, count);
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            settle();
        }
    }

    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            settle();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        positions.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View v = titleContainer.getChildAt(i);
            PositionData p = new PositionData();
            p.left = v.getLeft();
            p.top = v.getTop();
            p.right = v.getRight();
            p.bottom = v.getBottom();
            if (v instanceof IMeasurablePagerTitleView) {
                IMeasurablePagerTitleView m = (IMeasurablePagerTitleView) v;
                p.contentLeft = m.getContentLeft();
                p.contentTop = m.getContentTop();
                p.contentRight = m.getContentRight();
                p.contentBottom = m.getContentBottom();
            } else {
                p.contentLeft = p.left;
                p.contentTop = p.top;
                p.contentRight = p.right;
                p.contentBottom = p.bottom;
            }
            positions.add(p);
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(positions);
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                indicator.onPageScrolled(selected, 0, 0);
            }
        }
        if (reselectWhenLayout && scrollState == ViewPager.SCROLL_STATE_IDLE) {
            applySelection();
        }
        if (scrollPending) {
            scrollPending = false;
            scrollToSelected();
        }
    }

    private void settle() {
        settled = selected;
        applySelection();
        if (indicator != null) {
            indicator.onPageScrolled(selected, 0, 0);
        }
        scrollToSelected();
    }

    private void applySelection() {
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            if (i == selected) {
                title.onSelected(i, count);
                title.onEnter(i, count, 1f, true);
            } else {
                title.onDeselected(i, count);
                title.onLeave(i, count, 1f, true);
            }
        }
    }

    private void dispatch(int index, float percent, boolean leftToRight, boolean enter) {
        if (!skimOver && index != settled && index != selected) {
            return;
        }
        int count = titleContainer.getChildCount();
        IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(index);
        if (enter) {
            title.onEnter(index, count, percent, leftToRight);
        } else {
            title.onLeave(index, count, percent, leftToRight);
        }
    }

    private void scrollToSelected() {
        if (scrollView != null && selected < positions.size()) {
            float center = positions.get(selected).horizontalCenter();
            scrollView.scrollTo((int) (center - scrollView.getWidth() / 2f), 0);
        }
    }
}
