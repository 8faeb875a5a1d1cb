/*
 * Shows one group-buy order (organiser name, product image and prices, member photos, state text
 * and countdown) and lets the user join it. There are two ways in. A link in the "dataString"
 * extra is parsed into query parameters, product detail is fetched, and only then is the order
 * detail fetched. Objects passed as extras from another screen lead straight to the order-detail
 * request. Every server reply arrives in onPostResponse, which branches on the request code.
 * Tapping join first asks the server whether joining is allowed, and only a positive reply opens
 * OrderWriteActivity.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.GrouponDetailBean;
import com.veldaza.shop_online.bean.ProductBean;
import com.veldaza.shop_online.bean.ProductDetailBean;
import com.veldaza.shop_online.bean.ProductGrouponBean;
import com.veldaza.shop_online.utils.GrouponUtils;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.SpUtils;
import com.veldaza.shop_online.utils.SpanUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.view.CountDownView;
import com.veldaza.shop_online.view.PhotoGroup;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class GrouponDetailActivity extends BaseActivity implements View
		.OnClickListener {

	/**
	 * These codes tag each post so onPostResponse can tell which request a reply belongs to.
	 */
	private static final int CODE_REQUEST_DATA = 100;
	private static final int CODE_REQUEST_DETAIL = 101;
	private static final int CODE_GET_CHECK_STATE = 102;
	@Bind(R.id.pgGroup)
	PhotoGroup pgGroup;
	@Bind(R.id.view_line)
	View viewLine;
	@Bind(R.id.tvName)
	TextView tvName;
	@Bind(R.id.ivProduct)
	ImageView ivProduct;
	@Bind(R.id.tvProductName)
	TextView tvProductName;
	@Bind(R.id.tvPrice)
	TextView tvPrice;
	@Bind(R.id.tvOldPrice)
	TextView tvOldPrice;
	@Bind(R.id.tvHintTime)
	TextView tvHintTime;
	@Bind(R.id.countDownView)
	CountDownView countDownView;
	@Bind(R.id.tvJoin)
	TextView tvJoin;

	/**
	 * mListBean, mDetailBean and mCount are forwarded unchanged to the order form. mItemBean
	 * supplies the four order keys for both the order-detail request and the join check.
	 */
	private ProductBean.ResultInfoBean.ListBean mListBean;
	private ProductDetailBean mDetailBean;
	private ProductGrouponBean.ResultInfoBean.AllInfoBean mItemBean;
	private int mCount;
	private String dataString;
	private String groupBuyId;
	private String groupBuyOrder;
	private String commId;
	private String type;
	private String productId;
	private String productType;

	/**
	 * Set only by a parsed order-detail reply. onClick refuses to start joining while it or its
	 * result_info is null.
	 */
	private GrouponDetailBean mGrouponDetailBean;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_groupon_detail);
		ButterKnife.bind(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		dataString = getIntent().getStringExtra("dataString");
		if (!StringUtils.isEmpty(dataString)) {
			// The stored "jump_scheme" entry is removed as soon as a link is being handled here.
			SpUtils.getInstance().remove("jump_scheme", true);
			Uri uri = Uri.parse(dataString);
			groupBuyId = uri.getQueryParameter("groupBuyId");
			groupBuyOrder = uri.getQueryParameter("groupBuyOrder");
			commId = uri.getQueryParameter("commId");
			type = uri.getQueryParameter("type");
			productId = uri.getQueryParameter("productId");
			productType = uri.getQueryParameter("productType");
			// On the link path the count is fixed at 1, and the list and item beans are built only
			// from query values. mDetailBean stays null until getDetailBean's reply is parsed.
			mCount = 1;
			mListBean = new ProductBean.ResultInfoBean.ListBean();
			mListBean.type = productType;
			mItemBean = new ProductGrouponBean.ResultInfoBean.AllInfoBean();
			mItemBean.groupBuyId = groupBuyId;
			mItemBean.groupBuyOrder = groupBuyOrder;
			mItemBean.commId = commId;
			mItemBean.type = type;
			showLoading();
			// Product detail comes first; its reply then calls requestData, so the order detail is
			// requested only after a product detail with a non-null result_info.
			getDetailBean();
		} else {
			// The count defaults to 1 when the caller did not pass one.
			mCount = getIntent().getIntExtra("count", 1);
			mListBean = (ProductBean.ResultInfoBean.ListBean) getIntent()
					.getSerializableExtra("listBean");
			mDetailBean = (ProductDetailBean) getIntent().getSerializableExtra
					("detailBean");
			mItemBean = (ProductGrouponBean.ResultInfoBean.AllInfoBean)
					getIntent().getSerializableExtra("itemBean");
			showLoading();
			requestData();
		}
		tvJoin.setOnClickListener(this);
	}

	/**
	 * Picks the endpoint from productType. "1", "2" or "3" send productId as "id" to servdetail;
	 * any other value, null included, sends it as "skuId" to commdetail. For example, productType
	 * "2" posts id to servdetail. String concatenation turns a null into the text "null".
	 */
	private void getDetailBean() {
		Map<String, String> params = new HashMap<>();
		params.put("type", "" + productType);
		if ("2".equals(productType) || "3".equals(productType) || "1".equals
				(productType)) {
			params.put("id", "" + productId);
			post("https://api.shop.example/member/servdetail", params, CODE_REQUEST_DETAIL);
		} else {
			params.put("skuId", "" + productId);
			post("https://api.shop.example/comm/commdetail", params, CODE_REQUEST_DETAIL);
		}
	}

	/**
	 * The same four keys from mItemBean are sent by checkCanBuyGroupon, so both requests point at
	 * one order.
	 */
	private void requestData() {
		Map<String, String> params = new HashMap<>();
		params.put("groupBuyId", "" + mItemBean.groupBuyId);
		params.put("groupBuyOrder", "" + mItemBean.groupBuyOrder);
		params.put("commId", "" + mItemBean.commId);
		params.put("type", "" + mItemBean.type);
		post("https://api.shop.example/groupController/getGroupBuyOrderDetail", params, CODE_REQUEST_DATA);
	}

	@Override
	protected void onPostResponse(String jsonString, int requestCode) {
		super.onPostResponse(jsonString, requestCode);
		// The spinner is dismissed before the reply is checked so it never stays up on a bad
		// reply. The branch that chains a further request shows it again.
		dismissLoading();
		// A reply failing the JSON check is dropped with no message, and the join button keeps
		// whatever state it had.
		if (!JsonUtils.isJsonRight(jsonString)) return;
		switch (requestCode) {
			case CODE_REQUEST_DATA:
				try {
					mGrouponDetailBean = JsonParseUtil.parseObject
							(jsonString, GrouponDetailBean.class);
					if (mGrouponDetailBean != null && mGrouponDetailBean
							.result_info != null) {
						processData(mGrouponDetailBean.result_info);
					}
				} catch (Exception e) {
					e.printStackTrace();
					// A parse failure disables joining. A parsed reply with a null result_info
					// changes nothing on screen.
					tvJoin.setEnabled(false);
					ToastUtils.show("数据异常，请稍后再试");
				}
				break;
			case CODE_REQUEST_DETAIL:
				try {
					mDetailBean = JsonParseUtil.parseObject(jsonString,
							ProductDetailBean.class);
					if (mDetailBean != null && mDetailBean.result_info != null) {
						showLoading();
						requestData();
					}
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtils.show("数据异常，请稍后再试");
				}
				break;
			// Only a reply whose joinGroupFlag allows joining opens the order form.
			case CODE_GET_CHECK_STATE:
				try {
					// getJSONObject throws when result_info is absent, and that is only logged.
					// optBoolean yields false for a missing key, so no order form opens in either
					// case.
					if (new JSONObject(jsonString).getJSONObject("result_info").optBoolean("joinGroupFlag")) {
						joinGroupon();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
		}
	}

	private void processData(GrouponDetailBean.ResultInfoBean resultInfo) {
		if (resultInfo.object != null) {
			tvName.setText("“" + resultInfo.object.colonelName + "”的拼团");
		}
		ImageLoader.display(ivProduct, resultInfo.commImg, R.drawable.wait90);
		tvProductName.setText(resultInfo.commName);
		tvPrice.setText("¥" + StringUtils.formatPrice(resultInfo
				.activityPrice));
		tvOldPrice.setText("¥" + StringUtils.formatPrice(resultInfo
				.originalPrice));
		// setFlags replaces the paint's whole flag set with exactly strike-through plus
		// anti-alias.
		tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |
				Paint.ANTI_ALIAS_FLAG);
		// Without the organiser object, the photos and hint text are never set, the countdown is
		// hidden and joining is disabled.
		if (resultInfo.object == null) {
			countDownView.setVisibility(View.GONE);
			tvJoin.setEnabled(false);
			return;
		}
		pgGroup.setPhotos(GrouponUtils.getPhotos(resultInfo.urls,
				resultInfo.object.colonelUrl, resultInfo.object
						.groupPeopleNumber));
		tvHintTime.setText(getHintText(resultInfo.object.groupBuyOrderState,
				resultInfo.object.groupPeopleNumber, resultInfo.object
						.successNum));
		// Only state "3" starts the countdown, shows it and enables join. For example, state "5"
		// hides the countdown and disables the button.
		if ("3".equals(resultInfo.object.groupBuyOrderState)) {
			countDownView.setTimes(resultInfo.object.endTime);
		}
		countDownView.setVisibility("3".equals(resultInfo.object
				.groupBuyOrderState) ? View.VISIBLE : View.GONE);
		tvJoin.setEnabled("3".equals(resultInfo.object
				.groupBuyOrderState));
	}

	/**
	 * @param groupBuyOrderState // 拼团的状态(2已取消 3未成功(拼团中)
	 *                           4已失败 5已成功)
	 */
	private CharSequence getHintText(String groupBuyOrderState, int
			groupPeopleNumber, int successNum) {
		// States "5", "4" and "2" each give a coloured status word followed by the same closing
		// text. State "3" gives the count of missing people. Any other value returns null.
		if ("5".equals(groupBuyOrderState)) {
			return new SpanUtils().append("该拼团").append("已成功")
					.setForegroundColor(Color.parseColor("#92c94a")).append("，请选择其他拼团单")
					.create();
		} else if ("4".equals(groupBuyOrderState)) {
			return new SpanUtils().append("该拼团").append("已失败")
					.setForegroundColor(Color.parseColor("#ff6e35")).append("，请选择其他拼团单")
					.create();
		} else if ("2".equals(groupBuyOrderState)) {
			return new SpanUtils().append("该拼团").append("已取消")
					.setForegroundColor(Color.parseColor("#ff6e35")).append("，请选择其他拼团单")
					.create();
		} else if ("3".equals(groupBuyOrderState)) {
			// The shortfall is groupPeopleNumber minus successNum: with 5 and 3 this yields "还差" +
			// coloured "2" + "人，剩余拼团时间：".
			return new SpanUtils().append("还差").append(String.valueOf
					(groupPeopleNumber - successNum)).setForegroundColor(Color
					.parseColor("#ff6e35")).append("人，剩余拼团时间：").create();
		}
		return null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tvJoin:
				if (mGrouponDetailBean == null || mGrouponDetailBean
						.result_info == null) {
					ToastUtils.show("数据异常，请稍后再试");
					return;
				}

				checkCanBuyGroupon();
				break;
			default:
				break;
		}
	}

	/**
	 * The reply is handled under CODE_GET_CHECK_STATE, which calls joinGroupon only when
	 * joinGroupFlag is true.
	 */
	private void checkCanBuyGroupon() {
		showLoading();
		Map<String, String> params = new HashMap<>();
		params.put("groupBuyId", "" + mItemBean.groupBuyId);
		params.put("groupBuyOrder", "" + mItemBean.groupBuyOrder);
		params.put("commId", "" + mItemBean.commId);
		params.put("type", "" + mItemBean.type);
		post("https://api.shop.example/comm/getJoinGroupFlag", params, CODE_GET_CHECK_STATE);
	}

	/**
	 * isJoinGroupon and groupBuyOrder tell the order form to join this existing order. On the link
	 * path, detailBean is the one parsed from getDetailBean's reply.
	 */
	private void joinGroupon() {
		Intent intent = new Intent(GrouponDetailActivity.this,
				OrderWriteActivity.class);
		intent.putExtra("detailBean", mDetailBean);
		intent.putExtra("bean", mListBean);
		intent.putExtra("count", mCount);
		intent.putExtra("isJoinGroupon", true);
		intent.putExtra("groupBuyOrder", mItemBean.groupBuyOrder);
		startActivity(intent);
	}
}
