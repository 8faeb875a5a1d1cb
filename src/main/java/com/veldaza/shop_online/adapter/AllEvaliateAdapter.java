/*
 * Fills an evaluation's picture grid. Each position inflates gridview_item_layout and loads that
 * entry's picturePath into iv_image, showing wait100 until the image arrives.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.AllEvaluateBean;
import com.veldaza.shop_online.utils.ImageLoader;

import java.util.List;

public class AllEvaliateAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<AllEvaluateBean.ResultInfoBean.EvaluateDataListBean.PicInfoListBean> picInfoList;

    public AllEvaliateAdapter(Activity activity, List<AllEvaluateBean.ResultInfoBean.EvaluateDataListBean.PicInfoListBean> pictureInfoList) {
        this.mActivity = activity;
        this.picInfoList = pictureInfoList;
    }

    @Override
    public int getCount() {
        // The list from the constructor is used by reference and must not be null, since size() is
        // called on it directly.
        return picInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return picInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new cell is inflated for every position, so convertView is not reused.
        View view = View.inflate(mActivity, R.layout.gridview_item_layout, null);

        ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);

        ImageLoader.display(iv_image,picInfoList.get(position).picturePath, R.drawable.wait100);

        return view;
    }
}
