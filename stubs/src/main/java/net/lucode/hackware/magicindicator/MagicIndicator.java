/* Small working replacement for the magic indicator view: hosts a CommonNavigator and hands it the
 * pager's scroll, selection and scroll-state events (ViewPagerHelper.bind wires a ViewPager to it). */
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MagicIndicator extends FrameLayout {
    private CommonNavigator navigator;

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only the child view is swapped here. The library accepts any IPagerNavigator and calls
     * onDetachFromMagicIndicator on the old one and onAttachToMagicIndicator on the new one.
     */
    public void setNavigator(CommonNavigator commonNavigator) {
        if (navigator == commonNavigator) {
            return;
        }
        navigator = commonNavigator;
        removeAllViews();
        if (commonNavigator != null) {
            addView(commonNavigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (navigator != null) {
            navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    void onPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }

    void onPageScrollStateChanged(int state) {
        if (navigator != null) {
            navigator.onPageScrollStateChanged(state);
        }
    }
}
