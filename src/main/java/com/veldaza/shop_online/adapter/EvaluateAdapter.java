/*
 * Grid adapter that shows one image per uploaded evaluation picture, loading each entry's path
 * into its own cell with wait100 as the placeholder.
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

import java.util.List;

public class EvaluateAdapter extends BaseAdapter {

	private List<EvaluateFragmentBean.ResultInfoBean.UploadPics> uploadPics;
	private Activity mActivity;

	public EvaluateAdapter(Activity mActivity, List<EvaluateFragmentBean.ResultInfoBean.UploadPics> uploadPics) {
		this.mActivity = mActivity;
		this.uploadPics = uploadPics;
	}


	@Override
	public int getCount() {
		// uploadPics must be non-null, as its size is read directly.
		return uploadPics.size();
	}

	@Override
	public Object getItem(int position) {
		return uploadPics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new cell is inflated on every call and convertView is not reused, so no cell shows a
		// leftover image from another position.
		convertView = View.inflate(mActivity, R.layout.gridview_item_layout,null);
		ImageView iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
		ImageLoader.display(iv_image,uploadPics.get(position).path,R.drawable.wait100);
		return convertView;
	}

}
