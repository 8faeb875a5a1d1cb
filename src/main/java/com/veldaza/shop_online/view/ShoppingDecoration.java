/*
 * Gives RecyclerView items of view type 4 a two-column gutter, choosing left or right by each
 * item's distance from the nearest other-type item above it. Outer edges get 10 dp and the columns
 * sit 5 dp apart. Position 0, the last item and all other types get no offset.
 */
package com.veldaza.shop_online.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.veldaza.shop_online.utils.UIUtils;

public class ShoppingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int adapterPosition = parent.getChildLayoutPosition(view);
        if (parent.getAdapter().getItemViewType(adapterPosition) == 4
                && adapterPosition > 0
                && adapterPosition != parent.getAdapter().getItemCount() - 1) {
            int i = findFirstPosition(adapterPosition, parent);
            // For example, with a non-4 item at 3, item 4 gives 0 and takes the left spacing,
            // while item 5 takes the right. When no such item exists, i is -1 and the else branch
            // is used.
            if (i >= 0 && (adapterPosition - (i + 1)) % 2 == 0) {
                outRect.set(dip2px(10), 0, dip2px(2.5f), 0);
            } else {
                outRect.set(dip2px(2.5f), 0, dip2px(10), 0);
            }
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    private int findFirstPosition(int position, RecyclerView parent) {
        for (int i = position; i >= 0; i--) {
            if (parent.getAdapter().getItemViewType(i) != 4) {
                return i;
            }
        }
        return -1;
    }

    private int dip2px(float dpValue) {
        final float scale = UIUtils.getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
