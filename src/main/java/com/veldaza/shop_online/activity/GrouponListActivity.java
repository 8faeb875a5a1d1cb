/*
 * Lists the group-buy orders for one product in a paged, pull-to-refresh RecyclerView, and hands
 * the product context on to the detail or join flow. The initial load, pull-to-refresh and
 * load-more all go through requestData, each with its own request code. onPostResponse uses that
 * code to decide whether to replace or append items in mList, the list the adapter shares. It also
 * uses the code to decide how to recover from a failed reply. pageNum and the last parsed page,
 * mBean, are shared between the refresh listener and the response handler.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.GrouponRvAdapter;
import com.veldaza.shop_online.bean.GrouponListBean;
import com.veldaza.shop_online.bean.ProductBean;
import com.veldaza.shop_online.bean.ProductDetailBean;
import com.veldaza.shop_online.bean.ProductGrouponBean;
import com.veldaza.shop_online.utils.GrouponUtils;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GrouponListActivity extends BaseActivity implements
		GrouponRvAdapter.OnItemClickListener, GrouponRvAdapter
		.OnJoinClickListener {

	private static final int CODE_REQUEST_DATA = 100;
	private static final int CODE_LOAD_MORE = 101;
	private static final int CODE_REFRESH = 102;
	@Bind(R.id.rvGroupon)
	RecyclerView rvGroupon;
	@Bind(R.id.rlGroupon)
	TwinklingRefreshLayout rlGroupon;
	@Bind(R.id.ivEmpty)
	ImageView ivEmpty;
	@Bind(R.id.tvEmpty)
	TextView tvEmpty;
	@Bind(R.id.tvEmptyButton)
	TextView tvEmptyButton;
	@Bind(R.id.llEmpty)
	LinearLayout llEmpty;
	/**
	 * The hasNextPage of the most recent parsed page decides whether onLoadMore asks for another
	 * page.
	 */
	private GrouponListBean mBean;
	/**
	 * The adapter is given this same list instance, so items are changed in place and then
	 * announced with notifyDataSetChanged.
	 */
	private ArrayList<ProductGrouponBean.ResultInfoBean.AllInfoBean> mList;
	private GrouponRvAdapter mAdapter;
	private String groupBuyId;
	/**
	 * Pages are numbered from 1.
	 */
	private int pageNum = 1;
	private String commId;
	private String type;
	private ProductDetailBean mDetailBean;
	private int mCount;
	private ProductBean.ResultInfoBean.ListBean mListBean;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_groupon_list);
		ButterKnife.bind(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		mCount = getIntent().getIntExtra("count", 1);
		mListBean = (ProductBean.ResultInfoBean.ListBean) getIntent()
				.getSerializableExtra("listBean");
		mDetailBean = (ProductDetailBean) getIntent().getSerializableExtra
				("detailBean");
		groupBuyId = getIntent().getStringExtra("groupBuyId");
		commId = getIntent().getStringExtra("commId");
		type = getIntent().getStringExtra("type");
		rlGroupon.setHeaderView(new RefreshHeader());
		rlGroupon.setBottomView(new RefreshFooterView());
		rlGroupon.setOnRefreshListener(new RefreshListenerAdapter() {
			@Override
			public void onRefresh(TwinklingRefreshLayout refreshLayout) {
				super.onRefresh(refreshLayout);
				// A refresh starts again from the first page.
				pageNum = 1;
				requestData(CODE_REFRESH);
			}

			@Override
			public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
				super.onLoadMore(refreshLayout);
				// Another page is requested only if the last reply reported hasNextPage. Otherwise
				// the footer is finished at once so its spinner does not stay up.
				if (mBean != null && mBean.result_info != null && mBean.result_info.hasNextPage) {
					pageNum++;
					requestData(CODE_LOAD_MORE);
				} else {
					rlGroupon.finishLoadmore();
				}
			}
		});
		mList = new ArrayList<>();
		mAdapter = new GrouponRvAdapter(this, mList);
		mAdapter.setOnItemClickListener(this);
		mAdapter.setOnJoinClickListener(this);
		rvGroupon.setLayoutManager(new LinearLayoutManager(this));
		rvGroupon.setAdapter(mAdapter);
		showLoading();
		requestData(CODE_REQUEST_DATA);
	}

	private void requestData(int requestCode) {
		Map<String, String> params = new HashMap<>();
		params.put("groupBuyId", "" + groupBuyId);
		params.put("commId", "" + commId);
		params.put("type", "" + type);
		// Pages hold 10 items; after the first page, one load-more sends pageNum "2".
		params.put("pageSize", "10");
		params.put("pageNum", "" + pageNum);
		post("https://api.shop.example/groupController/getPageGroupOrderList", params, requestCode);
	}

	@Override
	protected void onPostResponse(String jsonString, int requestCode) {
		super.onPostResponse(jsonString, requestCode);
		dismissLoading();
		if (!JsonUtils.isJsonRight(jsonString)) {
			// On an invalid reply, refresh and load-more end their animations. Load-more also
			// steps pageNum back, for example from 3 to 2, so the same page is asked for next
			// time. Only the initial load shows the error pager.
			if (requestCode == CODE_REFRESH) {
				rlGroupon.finishRefreshing();
			} else if (requestCode == CODE_LOAD_MORE) {
				rlGroupon.finishLoadmore();
				pageNum--;
			} else if (requestCode == CODE_REQUEST_DATA) {
				showErrorPager();
			}
			return;
		}
		switch (requestCode) {
			case CODE_REQUEST_DATA:
			case CODE_REFRESH:
				try {
					if (requestCode == CODE_REFRESH) {
						rlGroupon.finishRefreshing();
					}
					mBean = JsonParseUtil.parseObject(jsonString, GrouponListBean.class);
					// Load-more stays enabled only while the server reports a next page, and is
					// disabled when the reply has no result_info.
					rlGroupon.setEnableLoadmore((mBean == null || mBean.result_info == null) ? false
							: mBean.result_info.hasNextPage);
					if (mBean != null && mBean.result_info != null && mBean.result_info.list != null
							&& mBean.result_info.list.size() > 0) {
						llEmpty.setVisibility(View.INVISIBLE);
						// A non-empty first page or refresh replaces the whole list rather than
						// appending to it.
						mList.clear();
						mList.addAll(mBean.result_info.list);
						mAdapter.notifyDataSetChanged();
					} else {
						showEmptyPager();
					}
				} catch (Exception e) {
					showErrorPager();
					e.printStackTrace();
				}
				break;
			case CODE_LOAD_MORE:
				try {
					rlGroupon.finishLoadmore();
					mBean = JsonParseUtil.parseObject(jsonString, GrouponListBean.class);
					rlGroupon.setEnableLoadmore((mBean == null || mBean.result_info == null) ? false
							: mBean.result_info.hasNextPage);
					// A load-more page is appended. An empty page adds nothing and does not show
					// the empty pager.
					if (mBean != null && mBean.result_info != null && mBean.result_info.list != null
							&& mBean.result_info.list.size() > 0) {
						mList.addAll(mBean.result_info.list);
						mAdapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * The empty state hides the button, so no retry is offered.
	 */
	private void showEmptyPager() {
		llEmpty.setVisibility(View.VISIBLE);
		ivEmpty.setImageResource(R.drawable.empty_content);
		tvEmpty.setText("暂无内容");
		tvEmptyButton.setVisibility(View.INVISIBLE);
	}

	private void showErrorPager() {
		llEmpty.setVisibility(View.VISIBLE);
		ivEmpty.setImageResource(R.drawable.empty_wifi);
		tvEmpty.setText("网络请求失败");
		tvEmptyButton.setVisibility(View.VISIBLE);
		tvEmptyButton.setText("重新加载");
		// Retrying re-sends the initial request with the current pageNum.
		tvEmptyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestData(CODE_REQUEST_DATA);
			}
		});
	}

	@Override
	public void onItemClick(View view, int position) {
		Intent intent = new Intent(mActivity, GrouponDetailActivity.class);
		intent.putExtra("listBean", mListBean);
		intent.putExtra("detailBean", mDetailBean);
		intent.putExtra("count", mCount);
		// The tapped order is passed as "itemBean", together with the product context, which the
		// detail screen reads when it is opened without a link.
		intent.putExtra("itemBean", mList.get(position));
		startActivity(intent);
	}

	@Override
	public void onJoinClick(View view, int position) {
		ProductGrouponBean.ResultInfoBean.AllInfoBean itemBean = mList.get(position);
		// The tapped order's four keys are passed along with the product context to
		// GrouponUtils.goGroupon.
		GrouponUtils.goGroupon(mCount,
				mListBean, mDetailBean, this, itemBean.groupBuyId, itemBean
						.groupBuyOrder, itemBean.commId, itemBean.type);
	}
}
