/* Small working item spacing for the two-column product grid of ProjectActivity. */
package com.veldaza.shop_online.view;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.veldaza.shop_online.utils.UIUtils;

/**
 * 项目列表双列模式的间隔
 */
public class ProjectDecoration extends RecyclerView.ItemDecoration {

    /**
     * Items in a one-column span (the grid cells) get 3 dp towards the other column and 6 dp
     * below; full-width items get no spacing.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (!(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)
                || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        if (lp.getSpanSize() >= spanCount) {
            outRect.set(0, 0, 0, 0);
        } else if (lp.getSpanIndex() == 0) {
            outRect.set(0, 0, UIUtils.dip2px(3), UIUtils.dip2px(6));
        } else {
            outRect.set(UIUtils.dip2px(3), 0, 0, UIUtils.dip2px(6));
        }
    }
}
