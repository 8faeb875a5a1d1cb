/*
 * Feeds a fixed array of menu labels to a list. The entry at the index given at construction gets
 * a highlight colour, and the divider under the last entry is hidden. The highlighted index cannot
 * change after construction, and each row is inflated anew.
 */
package com.veldaza.shop_online.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.utils.UIUtils;

/**
 * @desc popupwindow menu listview adapter
 */

public class PopDownMenuAdapter extends BaseAdapter {
    private String[]    menus;
    /**
     * Fixed at construction. A value outside the array's range highlights nothing.
     */
    private int         mCurrentPosition;

    public PopDownMenuAdapter(String[] menus, int currentPosition) {
        this.menus = menus;
        this.mCurrentPosition = currentPosition;
    }

    @Override
    public int getCount() {
        // A null array gives zero rows.
        return menus == null ? 0 : menus.length;
    }

    @Override
    public Object getItem(int position) {
        return menus[position];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View menu = UIUtils.inflate(R.layout.item_pop_down_menu);
        TextView tvText = (TextView) menu.findViewById(R.id.tvText);
        View vLine = menu.findViewById(R.id.vLine);
        tvText.setText(menus[i]);
        tvText.setTextColor(mCurrentPosition == i ? Color.parseColor("#fd8b70") : Color.BLACK);
        // The last row hides its divider with INVISIBLE, which keeps the divider's layout space.
        // For example, with three menus, only index 2 hides it.
        vLine.setVisibility(i == menus.length-1 ? View.INVISIBLE : View.VISIBLE);
        return menu;
    }
}
