/*
 * Spaces TYPE_PRODUCT items as a two-column grid and leaves every other item type without offsets.
 * Each product's column comes from the parity of its distance to the first product in its unbroken
 * run, which findFirstPosition finds by scanning backwards. Left-column items get 3dp on the
 * right, right-column items 3dp on the left, and both get 6dp below.
 */
package com.veldaza.shop_online.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.veldaza.shop_online.bean.BaseHomeBean;
import com.veldaza.shop_online.utils.UIUtils;

/**
 * Two-column spacing for items of view type 104.
 */

public class StoreDetailDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildLayoutPosition(view);
        int itemViewType = parent.getAdapter().getItemViewType(itemPosition);
        if (itemViewType == BaseHomeBean.TYPE_PRODUCT) {
            // Returns the nearest earlier position that is not a product, or -1 if there is none,
            // so the check below always passes.
            int firstPosition = findFirstPosition(itemPosition, parent);
            if (firstPosition >= -1) {
                // Moves to the first product of the run. With two leading non-products,
                // findFirstPosition returns 1, the run starts at 2, item 2 goes left and item 3
                // goes right.
                firstPosition++;
                if ((itemPosition - firstPosition) % 2 == 0) {
                    outRect.set(0, 0, UIUtils.dip2px(3), UIUtils.dip2px(6));
                    return;
                }
            }
            // Reached for odd offsets from the start of the run.
            outRect.set(UIUtils.dip2px(3), 0, 0, UIUtils.dip2px(6));
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    private int findFirstPosition(int itemPosition, RecyclerView parent) {
        for (int i = itemPosition; i >= 0; i--) {
            // The scan runs on every offset query, so its cost grows with the item's distance from
            // the start of the run.
            if (parent.getAdapter().getItemViewType(i) != BaseHomeBean.TYPE_PRODUCT) {
                return i;
            }
        }
        return -1;
    }
}
