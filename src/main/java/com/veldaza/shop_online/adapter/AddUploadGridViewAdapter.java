/*
 * Shows follow-up upload pictures in a grid of three columns. Each getView call inflates a new
 * cell, sets iv_image's height from the screen width, then starts the load of that entry's path,
 * with wait100 as the placeholder.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.EvaluateFragmentBean;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.UIUtils;

import java.util.ArrayList;

public class AddUploadGridViewAdapter extends BaseAdapter {


    ArrayList<EvaluateFragmentBean.ResultInfoBean.AddUploadPics> mAddUploadPics;
    private Activity mActivity;

    public AddUploadGridViewAdapter(Activity activity,ArrayList<EvaluateFragmentBean.ResultInfoBean.AddUploadPics> addUploadPics) {

        mActivity = activity;
        mAddUploadPics = addUploadPics;
    }

    @Override
    public int getCount() {
        return mAddUploadPics.size();
    }

    @Override
    public Object getItem(int position) {
        return mAddUploadPics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = View.inflate(mActivity, R.layout.gridview_item_layout, null);

        ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);

        // three items per row, minus the side margins and the two gaps between items
        double width = (UIUtils.getScreenWidth() - UIUtils.dip2px(15) - UIUtils.dip2px(15) - UIUtils.dip2px(8) * 2) / 3D;

        // Only the height is changed, so the cell's width still comes from the layout and the
        // grid. With a 1080 px screen where dip2px(15) returns 45 and dip2px(8) returns 24, width
        // is (1080 - 45 - 45 - 48) / 3 = 314, and the cast sets the height to 314.
        ViewGroup.LayoutParams params1 = iv_image.getLayoutParams();
        params1.height = (int) width;
        iv_image.setLayoutParams(params1);

        ImageLoader.display(iv_image,mAddUploadPics.get(position).path, R.drawable.wait100);
        return view;
    }
}
