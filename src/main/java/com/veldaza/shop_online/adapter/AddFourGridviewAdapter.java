/*
 * Feeds a grid with the follow-up pictures of an evaluation list entry. Each cell is a fresh copy
 * of gridview_item_layout, and its iv_image loads the matching AddUploadPics path, with wait100
 * shown until the image arrives.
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

import java.util.ArrayList;

public class AddFourGridviewAdapter extends BaseAdapter {


    private  ArrayList<EvaluateFragmentBean.ResultInfoBean.AddUploadPics> mAddUploadPics;
    private Activity mActivity;

    public AddFourGridviewAdapter(Activity activity, ArrayList<EvaluateFragmentBean.ResultInfoBean.AddUploadPics> addUploadPics) {
        mActivity = activity;
        mAddUploadPics = addUploadPics;
    }

    @Override
    public int getCount() {
        // The list given to the constructor is kept by reference and read directly, so it must not
        // be null.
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
        // A new cell is inflated on every call, so convertView is never reused.
        View view = View.inflate(mActivity, R.layout.gridview_item_layout, null);

        ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);

        ImageLoader.display(iv_image, mAddUploadPics.get(position).path, R.drawable.wait100);
        return view;
    }
}
