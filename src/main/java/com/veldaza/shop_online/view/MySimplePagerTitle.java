/* Small working tab title for the CommonNavigator: centred text that switches between the normal and the selected colour. */
package com.veldaza.shop_online.view;

import android.content.Context;

/**
 * 简单的指示器标题（只切换颜色）
 */
public class MySimplePagerTitle extends MyIndicatorTextView {

    public MySimplePagerTitle(Context context) {
        super(context);
    }

    @Override
    public void setNormalColor(int normalColor) {
        super.setNormalColor(normalColor);
        // Until the navigator reports a selection, the title shows the normal colour.
        if (!isSelected()) {
            setTextColor(normalColor);
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setSelected(true);
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setSelected(false);
        setTextColor(mNormalColor);
    }
}
