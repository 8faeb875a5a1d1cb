/*
 * Shows entries with their evaluation actions in one of two modes picked by Tag: 1 is the
 * pending-evaluation list, any other value the already-evaluated list. getView recycles rows
 * through ViewHolder, picks which MarkView actions to show from the bean's fields and stores the
 * row position as the tag of every clickable view. The adapter is also the click listener: onClick
 * reads that position back and opens the write, additional-evaluation, detail or product screen
 * with extras from mDatas.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.AdditionalEvaluationActivity;
import com.veldaza.shop_online.activity.EvaluateDetailActivity;
import com.veldaza.shop_online.activity.EvaluateWriteActivity;
import com.veldaza.shop_online.activity.ProductActivity;
import com.veldaza.shop_online.bean.ProductBean;
import com.veldaza.shop_online.bean.ToEvaluationListBean;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.view.MarkView;

import java.util.ArrayList;

public class EvaluationListAdapter extends BaseAdapter implements View.OnClickListener{

	private Activity mActivity;
	private ArrayList<ToEvaluationListBean.ResultInfoBean> mDatas;
	/**
	 * 1 selects pending mode; any other value selects evaluated mode, which also changes what
	 * mvAdditionalEvaluate opens.
	 */
	private int Tag;

	public EvaluationListAdapter(Activity mActivity, ArrayList<ToEvaluationListBean.ResultInfoBean> mDatas,int Tag) {
		this.mActivity = mActivity;
		this.mDatas = mDatas;
		this.Tag = Tag;
	}

	@Override
	public int getCount() {
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ToEvaluationListBean.ResultInfoBean bean = mDatas.get(position);
		ViewHolder holder;
		// Recycled rows carry their ViewHolder as tag, so the findViewById lookups run once per
		// inflated row.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = View.inflate(mActivity, R.layout.evaluation_list_item,null);
			holder.ivImage = (ImageView) convertView.findViewById(R.id.ivImage);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tvText = (TextView) convertView.findViewById(R.id.tvText);

			holder.mvSeeEvaluate = (MarkView) convertView.findViewById(R.id.mvSeeEvaluate);
			holder.mvAdditionalEvaluate = (MarkView) convertView.findViewById(R.id.mvAdditionalEvaluate);
			holder.mvGoodReputation = (MarkView) convertView.findViewById(R.id.mvGoodReputation);
			holder.rl_group = (RelativeLayout) convertView.findViewById(R.id.rl_group);

			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		ImageLoader.display(holder.ivImage,bean.coverUrl,R.drawable.wait90);
		holder.tv_name.setText(bean.commName);
		/**
		 * 根据tag判断用户点击的标签来添加数据
		 */
		if(Tag == 1){//待评价需要设置隐藏的有
			// Both branches set the visibility of all four toggled views, because a recycled row
			// keeps whatever the position it showed before left visible.
			holder.mvAdditionalEvaluate.setVisibility(View.VISIBLE);
			holder.mvAdditionalEvaluate.setText("评价晒单");
			holder.mvSeeEvaluate.setVisibility(View.GONE);
			holder.mvGoodReputation.setVisibility(View.GONE);
			holder.tvText.setVisibility(View.GONE);
		}else{//已评价需要设置隐藏的有
			holder.mvSeeEvaluate.setVisibility(View.VISIBLE);
			holder.mvAdditionalEvaluate.setText("追加评价");

			// The follow-up action shows only when addContent is empty, isAddComment is "0" and
			// auditStatus is not 2; isAddComment "1" or auditStatus 2 hides it.
			if(StringUtils.isEmpty(bean.addContent)) {//是否追过评
				if("0".equals(bean.isAddComment) && bean.auditStatus !=2) {
					holder.mvAdditionalEvaluate.setVisibility(View.VISIBLE);
				}else {
					holder.mvAdditionalEvaluate.setVisibility(View.GONE);
				}
			}else {
				holder.mvAdditionalEvaluate.setVisibility(View.GONE);
			}
			// Shown unless score is "5" or auditStatus is 2; e.g. score "4" with auditStatus 1
			// shows it.
			holder.mvGoodReputation.setVisibility((!"5".equals(bean.score) && bean.auditStatus !=2) ? View.VISIBLE : View.GONE);

			// auditStatus 2 shows tvText and, above, hides both follow-up actions.
			holder.tvText.setVisibility(bean.auditStatus ==2 ? View.VISIBLE : View.GONE);
		}
		// Tags are rewritten on every bind because a recycled view would otherwise keep the
		// position of the row it last showed, and onClick indexes mDatas with them.
		holder.mvSeeEvaluate.setTag(position);
		holder.mvAdditionalEvaluate.setTag(position);
		holder.mvGoodReputation.setTag(position);
		holder.rl_group.setTag(position);

		holder.mvSeeEvaluate.setOnClickListener(this);
		holder.mvAdditionalEvaluate.setOnClickListener(this);
		holder.mvGoodReputation.setOnClickListener(this);
		holder.rl_group.setOnClickListener(this);

		return convertView;
	}

	@Override
	public void onClick(View v) {
		// Unboxes the Integer tag set in getView; mDatas must still hold that index when the click
		// arrives.
		final int position = (int) v.getTag();
		switch (v.getId()){
			case R.id.mvSeeEvaluate://查看评价
				// Ids are turned into text by concatenation, so a null commentId or type arrives
				// as "null"; orderId and commId go as empty strings.
				Intent intent2 = new Intent(mActivity,EvaluateDetailActivity.class);
				intent2.putExtra("commentId",""+mDatas.get(position).commentId);
				intent2.putExtra("type",""+mDatas.get(position).type);
				intent2.putExtra("orderId","");
				intent2.putExtra("commId","");
				intent2.putExtra("orderCodes", mDatas.get(position).orderCodes);
				mActivity.startActivity(intent2);
				break;
			case R.id.mvAdditionalEvaluate://评价晒单、追加评价
				if (Tag == 1){//评价晒单
					// Pending mode opens a first review, with tag "false" and the position as
					// text, e.g. "3" for the fourth row.
					Intent intent = new Intent(mActivity,EvaluateWriteActivity.class);
					intent.putExtra("picUrl", "" + mDatas.get(position).coverUrl);
					intent.putExtra("commId", ""+ mDatas.get(position).commId);
					intent.putExtra("orderId", ""+ mDatas.get(position).orderId);
					intent.putExtra("source", ""+ mDatas.get(position).source);
					intent.putExtra("type", "1");
					intent.putExtra("commentId", "");
					intent.putExtra("tag", "false");
					intent.putExtra("position", ""+position);
					intent.putExtra("orderCodes", mDatas.get(position).orderCodes);
					mActivity.startActivity(intent);
				}else {//追加评价
					// Evaluated mode passes the whole bean; this putExtra overload compiles only
					// because ResultInfoBean is Serializable or Parcelable.
					Intent intent = new Intent(mActivity, AdditionalEvaluationActivity.class);
					intent.putExtra("bean",mDatas.get(position));
					intent.putExtra("position", ""+position);
					intent.putExtra("orderCodes", mDatas.get(position).orderCodes);
					mActivity.startActivity(intent);
				}
				break;
			case R.id.mvGoodReputation://顺便给个好评
				// Same screen as a first review, but with the existing commentId, tag "addition"
				// and "aNull" in place of a position.
				Intent intent = new Intent(mActivity,EvaluateWriteActivity.class);
				intent.putExtra("picUrl", "" + mDatas.get(position).coverUrl);
				intent.putExtra("commId", ""+ mDatas.get(position).commId);
				intent.putExtra("orderId", ""+ mDatas.get(position).orderId);
				intent.putExtra("source", ""+ mDatas.get(position).source);
				intent.putExtra("type", "1");
				intent.putExtra("commentId", mDatas.get(position).commentId);
				intent.putExtra("tag", "addition");
				intent.putExtra("position", "aNull");
				intent.putExtra("orderCodes", mDatas.get(position).orderCodes);
				mActivity.startActivity(intent);
				break;
			case R.id.rl_group:
				// The product bean only carries ids: source "1" gives type "4", any other source,
				// null included, gives "1"; skuId takes commId and id takes packageId.
				ProductBean.ResultInfoBean.ListBean bean = new ProductBean.ResultInfoBean.ListBean();
				Intent intent3 = new Intent(mActivity,ProductActivity.class);
				if("1".equals(mDatas.get(position).source)){
					bean.type = "4";
				}else {
					bean.type = "1";
				}
				bean.skuId = mDatas.get(position).commId;
				bean.id = mDatas.get(position).packageId;
				intent3.putExtra("bean",bean);
				mActivity.startActivity(intent3);
				break;
		}
	}
	/**
	 * Holds the row's subviews so recycled rows skip findViewById.
	 */
	public class ViewHolder{
		ImageView ivImage;
		TextView tv_name;
		TextView tvText;
		MarkView mvSeeEvaluate;//查看评价
		MarkView mvAdditionalEvaluate;//评价晒单、追加评价
		MarkView mvGoodReputation;//顺便给个好评
		RelativeLayout rl_group;

	}
}
