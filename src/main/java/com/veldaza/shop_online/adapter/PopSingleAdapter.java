/*
 * Lists option strings for a single choice. The option at the index passed at construction gets an
 * accent text colour and a visible check icon. The index has no setter, so showing a different
 * choice takes a new adapter. Rows are inflated on every call.
 */
package com.veldaza.shop_online.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.utils.UIUtils;

public class PopSingleAdapter  extends BaseAdapter {
    private String[] allTypeArray;
    private int allSelectPosition;


    public PopSingleAdapter(String[] allTypeArray, int allSelectPosition) {
        this.allTypeArray = allTypeArray;
        this.allSelectPosition = allSelectPosition;
    }

    @Override
    public int getCount() {
        // A null array gives zero rows.
        return allTypeArray == null ? 0 : allTypeArray.length;
    }

    @Override
    public Object getItem(int position) {
        return allTypeArray[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = UIUtils.inflate(R.layout.item_pop_single_layout);
        TextView tvMenu = itemView.findViewById(R.id.tvMenu);
        ImageView ivSelect = itemView.findViewById(R.id.ivSelect);
        tvMenu.setText(allTypeArray[position]);
        tvMenu.setTextColor(Color.parseColor(allSelectPosition == position ? "#92c94a" : "#000000"));
        // INVISIBLE, not GONE, keeps the icon's layout space on unselected rows.
        ivSelect.setVisibility(allSelectPosition == position ? View.VISIBLE : View.INVISIBLE);
        return itemView;
    }
}
