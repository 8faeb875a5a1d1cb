/*
 * Supplies the picture cells of an evaluation detail grid. Every position inflates
 * gridview_item_layout and loads that entry's path into iv_image, with wait100 as the placeholder.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.EvaluateDetailBean;
import com.veldaza.shop_online.utils.ImageLoader;

import java.util.ArrayList;

public class AddGridviewAdapter extends BaseAdapter {

    ArrayList<EvaluateDetailBean.ResultInfoBean.AddUploadPics> mAddDatas;
    private Activity mActivity;

    public AddGridviewAdapter(Activity activity, ArrayList<EvaluateDetailBean.ResultInfoBean.AddUploadPics> addDatas) {
        this.mActivity = activity;
        mAddDatas = addDatas;
    }

    @Override
    public int getCount() {
        // The count comes straight from the stored list, which must not be null; the list is held
        // by reference, not copied.
        return mAddDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mAddDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes if it moves in the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = View.inflate(mActivity, R.layout.gridview_item_layout, null);

        ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);

        ImageLoader.display(iv_image, mAddDatas.get(position).path, R.drawable.wait100);
        return view;
    }
}
