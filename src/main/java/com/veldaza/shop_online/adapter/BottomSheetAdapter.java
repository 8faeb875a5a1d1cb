/*
 * Passes a list of strings to the shared list adapter base and gives each new BottomSheetHolder
 * the selected index. The index is final, so the value fixed at construction reaches every holder
 * this adapter creates.
 */
package com.veldaza.shop_online.adapter;

import com.veldaza.shop_online.holder.BaseListHolder;
import com.veldaza.shop_online.holder.BottomSheetHolder;

import java.util.List;

public class BottomSheetAdapter extends BaseListAdapter<String> {

    private final int selectPosition;

    public BottomSheetAdapter(List<String> list, int selectPosition) {
        super(list);
        this.selectPosition = selectPosition;
    }

    @Override
    public BaseListHolder<String> initHolder() {
        return new BottomSheetHolder(selectPosition);
    }
}
