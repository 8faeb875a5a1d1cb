/*
 * Lists the first-level areas from StoreAreaBean in a picker. Each row shows the area's name,
 * painted colorOrangeLight at selectPosition and colorBlack everywhere else.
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

public class AreaAdapterFirst extends BaseAdapter {
    private List<StoreAreaBean.ResultInfoBean> mList;
    /**
     * Index of the highlighted row; a value outside the list, such as -1, highlights no row.
     */
    private int selectPosition;

    public AreaAdapterFirst(List<StoreAreaBean.ResultInfoBean> list, int selectPosition) {
        mList = list;
        this.selectPosition = selectPosition;
    }
    public void setTempPosition(int tempPosition){
        // Only stores the index, so the caller must call notifyDataSetChanged for the colours to
        // change.
        selectPosition = tempPosition;
    }
    @Override
    public int getCount() {
        // A null list gives an empty picker.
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

        tvName.setTextColor(UIUtils.getContext().getResources().getColor(selectPosition == position ? R.color.colorOrangeLight : R.color.colorBlack));

        return view;
    }
}
