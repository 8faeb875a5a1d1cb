/*
 * Lists the ListBean entries nested under StoreAreaBean results, using the first-level row layout.
 * It highlights the row at selectPosition in colorOrangeLight and shows the rest in colorBlack.
 */
package com.veldaza.shop_online.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.StoreAreaBean;
import com.veldaza.shop_online.utils.UIUtils;

import java.util.List;

/**
 * 省市区Adapter
 */

public class AreaAdapterSecond extends BaseAdapter {
    private List<StoreAreaBean.ResultInfoBean.ListBean> mList;
    private int selectPosition;

    public AreaAdapterSecond(List<StoreAreaBean.ResultInfoBean.ListBean> list, int selectPosition) {
        mList = list;
        this.selectPosition = selectPosition;
    }

    public void setData(List<StoreAreaBean.ResultInfoBean.ListBean> list){
        // Putting in a new list resets the highlight to -1, which matches no position, so no row
        // looks selected. The caller must still call notifyDataSetChanged to redraw.
        selectPosition = -1;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list, before any data is set, counts as empty.
        return mList == null?0:mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = UIUtils.inflate(R.layout.pop_area_first_layout);

        TextView tvName = (TextView) view.findViewById(R.id.tvName);

        tvName.setText(mList.get(position).name);

        tvName.setTextColor(UIUtils.getContext().getResources().getColor(selectPosition == position?R.color.colorOrangeLight:R.color.colorBlack));

        return view;
    }

}
