/*
 * Concrete ViewHolder that only keeps its item view, so the header and footer rows can use it
 * directly.
 */
package com.veldaza.shop_online.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseRvHolder extends RecyclerView.ViewHolder {
    public BaseRvHolder(View itemView) {
        super(itemView);
    }
}
