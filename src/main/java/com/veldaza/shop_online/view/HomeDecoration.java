/*
 * Sets RecyclerView item spacing for a list made of runs of same-typed items. For each item it
 * scans the adapter backward and forward to find where its run of TYPE_PRODUCT or TYPE_TECHNICIAN
 * items starts and ends. It then derives the item's column from its offset in the run: products in
 * two columns, technicians in three. Every other type gets no spacing.
 */
package com.veldaza.shop_online.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.veldaza.shop_online.bean.BaseHomeBean;
import com.veldaza.shop_online.utils.UIUtils;

/**
 * 主页item的间隔
 */

public class HomeDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildLayoutPosition(view);
        int type = parent.getAdapter().getItemViewType(position);
        if (type == BaseHomeBean.TYPE_PRODUCT && position != 0) {
            int firstPosition = findFirstPosition(position, parent);
            int nextPosition = findNextPosition(position, parent);
            // The offset from the non-product item before the run decides the side. With a header
            // at 4, position 5 has offset 0 (left) and 6 has offset 1 (right).
            if ((position - (firstPosition + 1)) % 2 == 0) {
                //左边
                if (nextPosition >= 0 && nextPosition - position > 2) {
                    outRect.set(0, 0, UIUtils.dip2px(3), UIUtils.dip2px(6));
                } else {
                    outRect.set(0, 0, UIUtils.dip2px(3), 0);
                }
            } else {
                //右边
                if (nextPosition >= 0 && nextPosition - position > 1) {
                    outRect.set(UIUtils.dip2px(3), 0, 0, UIUtils.dip2px(6));
                } else {
                    outRect.set(UIUtils.dip2px(3), 0, 0, 0);
                }
            }
        } else if (type == BaseHomeBean.TYPE_PRODUCT && position == 0) {
            //左边
            outRect.set(0, 0, UIUtils.dip2px(3), 0);
        } else if (type == BaseHomeBean.TYPE_TECHNICIAN) {
            int noPosition = findNoTechnicianPosition(position, parent);
            // The column is the offset modulo 3. With a header at 2, positions 3, 4 and 5 are
            // columns 0, 1 and 2, and 6 starts a new row.
            if (((position - (noPosition + 1)) % 3) == 0) {
                //第一个，左间距12dp，右间距6dp
                outRect.set(UIUtils.dip2px(12), 0, UIUtils.dip2px(6), 0);
            } else if (((position - (noPosition + 1)) % 3) == 1) {
                //第二个，间距都是6dp
                outRect.set(UIUtils.dip2px(6), 0, UIUtils.dip2px(6), 0);
            } else {
                //第三个，左间距6dp，右间距12dp
                outRect.set(UIUtils.dip2px(6), 0, UIUtils.dip2px(12), 0);
            }
            int nextPosition = findTechnicianNextPosition(position, parent);
            // Only the last technician before another item type gets a 15dp bottom gap.
            if (nextPosition > 0 && position == (nextPosition - 1)) {
                outRect.bottom = UIUtils.dip2px(15);
            } else {
                outRect.bottom = 0;
            }
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    /**
     * Each scan starts at position itself and returns the nearest index whose type differs. It
     * returns -1 when every item up to the end it searches toward matches.
     */
    private int findFirstPosition(int position, RecyclerView parent) {
        for (int i = position; i >= 0; i--) {
            if (parent.getAdapter().getItemViewType(i) != BaseHomeBean.TYPE_PRODUCT) {
                return i;
            }
        }
        return -1;
    }

    private int findNoTechnicianPosition(int position, RecyclerView parent) {
        for (int i = position; i >= 0; i--) {
            if (parent.getAdapter().getItemViewType(i) != BaseHomeBean.TYPE_TECHNICIAN) {
                return i;
            }
        }
        return -1;
    }

    private int findNextPosition(int position, RecyclerView parent) {
        for (int i = position; i < parent.getAdapter().getItemCount(); i++) {
            if (parent.getAdapter().getItemViewType(i) != BaseHomeBean.TYPE_PRODUCT) {
                return i;
            }
        }
        return -1;
    }

    private int findTechnicianNextPosition(int position, RecyclerView parent) {
        for (int i = position; i < parent.getAdapter().getItemCount(); i++) {
            if (parent.getAdapter().getItemViewType(i) != BaseHomeBean.TYPE_TECHNICIAN) {
                return i;
            }
        }
        return -1;
    }
}
