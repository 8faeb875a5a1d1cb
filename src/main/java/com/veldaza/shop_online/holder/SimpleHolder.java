/*
 * Wraps a given item view in a RecyclerView.ViewHolder that has no fields or binding logic of its
 * own.
 */
package com.veldaza.shop_online.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SimpleHolder extends RecyclerView.ViewHolder {
    public SimpleHolder(View itemView) {
        super(itemView);
    }
}
