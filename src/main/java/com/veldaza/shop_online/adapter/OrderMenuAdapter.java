/*
 * Supplies a list of menu strings to an AdapterView and draws one selected entry differently. The
 * selection is a plain index set through setSelectPosition, and getView reads it each time a row
 * is built. Rows only change after the view rebuilds them, for example after notifyDataSetChanged.
 * Each row is inflated anew and convertView is not reused.
 */
package com.veldaza.shop_online.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.utils.UIUtils;

import java.util.ArrayList;

public class OrderMenuAdapter extends BaseAdapter{
    //数据源
    private ArrayList<String> menus ;
    /**
     * Defaults to 0, so the first entry shows as selected until another index is set. An index
     * outside 0..count-1 marks no row.
     */
    private int mSelectPosition;//选中的位置

    public OrderMenuAdapter(ArrayList<String> menus) {
        this.menus = menus;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return menus == null ? 0 : menus.size();
    }

    @Override
    public Object getItem(int i) {
        return menus.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View itemView = UIUtils.inflate(R.layout.order_menu_item);
        // Forces each row to 90 dp wide, converted to pixels by UIUtils.dip2px, and as tall as its
        // content.
        itemView.setLayoutParams(new AbsListView.LayoutParams(UIUtils.dip2px(90),ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tvText = (TextView) itemView.findViewById(R.id.tvText);
        ImageView ivChecked = (ImageView) itemView.findViewById(R.id.ivChecked);
        tvText.setText(menus.get(i));
        // This one comparison decides the check mark, the background shape and the text colour
        // below.
        ivChecked.setVisibility(mSelectPosition == i ? View.VISIBLE : View.INVISIBLE);
        tvText.setBackgroundResource(mSelectPosition == i ?R.drawable.shape_menu_rect_checked : R.drawable.shape_menu_rect_normal);
        tvText.setTextColor(Color.parseColor(mSelectPosition == i ? "#92c94a" : "#333333"));
        return itemView;
    }

    public void setSelectPosition(int mSelectPosition) {
        this.mSelectPosition = mSelectPosition;
    }
}
