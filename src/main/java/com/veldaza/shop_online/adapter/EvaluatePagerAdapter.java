/*
 * Pager adapter that turns each evaluation ListBean into a card with avatar, name, star rating,
 * text and a preview of the first attached picture. instantiateItem inflates and fills the card,
 * adds it to the container and returns the view itself as the page key. That is why
 * isViewFromObject compares by identity and destroyItem can cast the key back to a View and remove
 * it.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.EvaluateBean;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.EvaluateRating;

import java.util.ArrayList;
import java.util.List;

public class EvaluatePagerAdapter extends PagerAdapter {

	private ArrayList<EvaluateBean.ResultInfoBean.ListBean> mList;
	private Activity mActivity;

	public EvaluatePagerAdapter(Activity mActivity, ArrayList<EvaluateBean.ResultInfoBean.ListBean> mList) {
		this.mList = mList;
		this.mActivity = mActivity;
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		EvaluateBean.ResultInfoBean.ListBean bean = mList.get(position);
		View v = UIUtils.inflate(R.layout.item_pager_product_evaluate_layout);
		FrameLayout flPicture = (FrameLayout) v.findViewById(R.id.flPicture);
		ImageView ivPhoto = (ImageView) v.findViewById(R.id.ivPhoto);
		TextView tvName = (TextView) v.findViewById(R.id.tvName);
		EvaluateRating star = (EvaluateRating) v.findViewById(R.id.star);
		TextView tvEvaluateContent = (TextView) v.findViewById(R.id.tvEvaluateContent);
		ImageView ivPicture = (ImageView) v.findViewById(R.id.ivPicture);
		TextView tvPicCount = (TextView) v.findViewById(R.id.tvPicCount);

		ImageLoader.display(ivPhoto, bean.headUrl, R.drawable.head_28);
		tvName.setText(bean.commentPerson);
		// score must be integer text such as "4"; parseInt throws NumberFormatException for null,
		// empty or non-numeric values, e.g. "4.5".
		final int rate = Integer.parseInt(bean.score);
		star.setRating(rate);
		List<EvaluateBean.ResultInfoBean.ListBean.ImgListBean> imgList = bean.imglist;
		// With three images the frame shows the first one and the label reads "3张图"; with one
		// image the label is hidden.
		if(imgList!=null &&bean.imglist.size()>0){
			flPicture.setVisibility(View.VISIBLE);
			tvPicCount.setText(bean.imglist.size() + "张图");
			tvPicCount.setVisibility(bean.imglist.size()>1 ? View.VISIBLE :View.GONE);
			ImageLoader.display(ivPicture,bean.imglist.get(0).path,R.drawable.wait80);
		}else {
			flPicture.setVisibility(View.GONE);
			tvPicCount.setVisibility(View.GONE);
		}
		tvEvaluateContent.setText(bean.content);
		container.addView(v);
		return v;
	}


	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// object is the View that instantiateItem returned for this page.
		container.removeView((View) object);
	}
}
