/*
 * Shows option labels in text-only rows for a single choice. Only the row whose index equals the
 * one given at construction gets the accent colour. There is no icon and no setter, so the
 * highlighted row is fixed for the adapter's life. Each row is inflated anew.
 */
package com.veldaza.shop_online.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.utils.UIUtils;

public class PopSingleCentenAdapter extends BaseAdapter {
    private String[] typeArray;
    private int selectPosition;


    public PopSingleCentenAdapter(String[] typeArray, int selectPosition) {
        this.typeArray = typeArray;
        this.selectPosition = selectPosition;
    }

    @Override
    public int getCount() {
        // A null array gives zero rows.
        return typeArray == null ? 0 : typeArray.length;
    }

    @Override
    public Object getItem(int position) {
        return typeArray[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = UIUtils.inflate(R.layout.item_pop_single_center_layout);
        TextView tvMenu = itemView.findViewById(R.id.tvMenu);
        tvMenu.setText(typeArray[position]);
        // A selectPosition outside 0..length-1, such as -1, leaves every row in the default
        // colour.
        tvMenu.setTextColor(Color.parseColor(selectPosition == position ? "#92c94a" : "#000000"));
        return itemView;
    }
}
