/*
 * Renders each service record as a column of label and value rows built from a bundled template.
 * By serviceType "1", "2" or "3", it picks the bean's hairdressing, loseWeight or partLoseWeight
 * object and the matching plist asset, and parses that asset into mJsonBean. It then inflates one
 * item_service_list_layout for each entry of the template's second array, and fills in the value
 * through StringUtils.getContentWithObj. A one-shot pre-draw listener on each value view aligns
 * the text by its line count.
 */
package com.veldaza.shop_online.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.ServiceDetailActivity;
import com.veldaza.shop_online.bean.ServiceDetailJsonBean;
import com.veldaza.shop_online.bean.ServiceInformationBean;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.UIUtils;

import java.util.ArrayList;

public class ServiceInformationRvAdapter extends RecyclerView.Adapter<ServiceInformationRvAdapter.ServiceInformationRvHolder> {
	private ServiceDetailActivity mActivity;
	private ArrayList<ServiceInformationBean.ResultInfoBean> mList;
	private LayoutInflater mInflater;
	/**
	 * This field is kept across binds. A serviceType other than "1" to "3" reuses the template of
	 * the last bound row with obj left null, and the field stays null until some template loads.
	 */
	private ServiceDetailJsonBean mJsonBean;

	public ServiceInformationRvAdapter(ServiceDetailActivity activity,
			ArrayList<ServiceInformationBean.ResultInfoBean> list) {
		mActivity = activity;
		mList = list;
		mInflater = LayoutInflater.from(mActivity);
	}

	@Override
	public ServiceInformationRvHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		return new ServiceInformationRvHolder(
				mInflater.inflate(R.layout.item_service_information_layout, parent,
						false));
	}


	@Override
	public void onBindViewHolder(ServiceInformationRvHolder holder, int position) {
		Object obj = null;

		final ServiceInformationBean.ResultInfoBean bean = mList.get(holder.getLayoutPosition());
		if ("1".equals(bean.serviceType)) {
			obj = bean.hairdressing;
			mJsonBean = JsonParseUtil.parseObject(StringUtils.getAssetsJson("Meirong.plist"),
					ServiceDetailJsonBean.class);
		} else if ("2".equals(bean.serviceType)) {
			obj = bean.loseWeight;
			mJsonBean = JsonParseUtil.parseObject(StringUtils.getAssetsJson("Jianfei.plist"),
					ServiceDetailJsonBean.class);
		} else if ("3".equals(bean.serviceType)) {
			obj = bean.partLoseWeight;
			mJsonBean = JsonParseUtil.parseObject(StringUtils.getAssetsJson("Jujian.plist"),
					ServiceDetailJsonBean.class);
		}

		// Holders are reused, so rows from a previous bind are removed before new ones are added,
		// and the early return below leaves the group empty.
		holder.llGroup.removeAllViewsInLayout();
		if (mJsonBean == null) {
			return;
		}
		// Entries come from the template's array at index 1, and in each entry string 0 is the
		// label and string 1 is the content that is filled in with obj.
		for (int i = 0, size = mJsonBean.plist.dict.array.get(1).dict.size(); i < size; i++) {
			View view = UIUtils.inflate(R.layout.item_service_list_layout);
			final TextView tvListContent = ((TextView) view.findViewById(R.id.tvListContent));
			TextView tvListName = ((TextView) view.findViewById(R.id.tvListName));
			String name = mJsonBean.plist.dict.array.get(1).dict.get(i).string.get(0);
			String content = mJsonBean.plist.dict.array.get(1).dict.get(i).string.get(1);
			tvListName.setText(name);
			tvListContent.setText(StringUtils.getContentWithObj(obj, content));

			// 监听行数，进行布局调整
			tvListContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {
					// getLineCount is 0 until the text is laid out, so the listener waits for a
					// positive count, removes itself and decides once. More than one line aligns
					// left, and a single line aligns right.
					if (tvListContent.getLineCount() > 0) {
						tvListContent.getViewTreeObserver().removeOnPreDrawListener(this);
						tvListContent.setGravity(tvListContent.getLineCount() > 1 ?
								Gravity.LEFT : Gravity.RIGHT);
					}
					// Returning false cancels the current draw, so the next pass draws with the
					// new gravity in place.
					return false;
				}
			});
			holder.llGroup.addView(view);
		}
	}

	@Override
	public int getItemCount() {
		return mList == null ? 0 : mList.size();
	}

	static class ServiceInformationRvHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.llGroup)
		LinearLayout llGroup;

		public ServiceInformationRvHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
