/*
 * Shows a product's reviews as a list paged ten at a time, with a tag row that filters by all,
 * with images or follow-up. refreshData stores the beans, and onLazyLoad wires refresh and
 * load-more, then calls setData. setData builds the tags and adapter and requests page one.
 * Responses dispatch on the request code: first load and refresh replace the list, and load-more
 * appends to it. mFilterVersion is bumped on each tag change, so a load-more started under an
 * older filter is dropped and does not roll back pageNum.
 */
package com.veldaza.shop_online.fragment.product;

import android.graphics.Color;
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
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.EvaluateFragmentListAdapter;
import com.veldaza.shop_online.bean.EvaluateFragmentBean;
import com.veldaza.shop_online.bean.ProductBean;
import com.veldaza.shop_online.bean.ProductDetailBean;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.AutoFlowLayout;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 商品模块---评价
 */

public class EvaluateFragment extends BaseFragment {
	@Bind(R.id.ivEmpty)
	ImageView ivEmpty;
	@Bind(R.id.tvEmpty)
	TextView tvEmpty;
	@Bind(R.id.tvEmptyButton)
	TextView tvEmptyButton;
	@Bind(R.id.llEmpty)
	LinearLayout llEmpty;
	@Bind(R.id.rvRecyclerView)
	RecyclerView rvRecyclerView;
	@Bind(R.id.tr_refresh)
	TwinklingRefreshLayout tr_refresh;
	@Bind(R.id.aFlowLayout)
	AutoFlowLayout aFlowLayout;

	/**
	 * Passed to post and handed back in onPostResponse/onPostError to tell which flow finished.
	 */
	private static final int CODE_REQUEST_GET_LIST = 100;
	private static final int CODE_LOAD_MORE = 101;
	private static final int CODE_REFRESH = 102;
	/**
	 * One-based page sent with the next request; pages hold 10 reviews.
	 */
	private int pageNum = 1;
	private ProductBean.ResultInfoBean.ListBean mBean;
	private ProductDetailBean mDetailBean;
	/**
	 * Wraps adapter so a footer can be added; notifications go through the wrapper.
	 */
	private HeaderAndFooterWrapper mAdapter;
	/**
	 * Shared with adapter and changed in place before each notify.
	 */
	private ArrayList<EvaluateFragmentBean.ResultInfoBean> mList;
	private EvaluateFragmentListAdapter adapter;
	/**
	 * Last parsed page; onLoadMore reads its size to decide whether more pages exist.
	 */
	private EvaluateFragmentBean mEvaluateFragmentBean;
	/**
	 * Tag labels in click order (all, with images, follow-up), so a tag's position maps to mScore.
	 */
	private ArrayList<String> mValus = new ArrayList<>();
	private View bottomView;
	private int mScore;//0：全部；4：有图；5：追加评论
	/**
	 * mLoadMoreVersion snapshots mFilterVersion when a load-more starts; equal values mean the
	 * filter has not changed since.
	 */
	private int mFilterVersion;
	private int mLoadMoreVersion;

	@Override
	protected View initView(Bundle savedInstanceState) {
		View view = View.inflate(mActivity, R.layout.fragment_product_evaluate_layout, null);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	protected void onLazyLoad() {
		// Created before setData builds the adapter over it, since the callbacks use this same
		// list.
		mList = new ArrayList<>();
		tr_refresh.setTargetView(rvRecyclerView);
		tr_refresh.setHeaderView(new RefreshHeader());
		tr_refresh.setBottomView(new RefreshFooterView());
		tr_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
			@Override
			public void onRefresh(TwinklingRefreshLayout refreshLayout) {
				super.onRefresh(refreshLayout);
				// Without beans there is nothing to request, so the spinner is closed at once.
				if (mBean == null || mDetailBean == null) {
					tr_refresh.finishRefreshing();
					return;
				}
				pageNum = 1;
				requestData(CODE_REFRESH);
			}

			@Override
			public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
				super.onLoadMore(refreshLayout);
				// A page with fewer than 10 items is taken as the last one; for example, 7 items
				// means no request is sent.
				if (mEvaluateFragmentBean == null || mEvaluateFragmentBean.result_info == null ||
						mEvaluateFragmentBean.result_info.size() < 10) {
					tr_refresh.finishLoadmore();
				} else {
					pageNum++;
					mLoadMoreVersion = mFilterVersion;
					requestData(CODE_LOAD_MORE);
				}
			}
		});
		setData();
	}

	/**
	 * 初始化流式布局
	 */
	private void initFlowLayout() {
		// Clears old tags before adding; the first tag starts selected.
		aFlowLayout.removeAllViewsInLayout();
		for (int i = 0; i < mValus.size(); i++) {
			View view = View.inflate(mActivity, R.layout.tag_item, null);
			TextView tv_tag = (TextView) view.findViewById(R.id.tv_tag);
			tv_tag.setText(mValus.get(i));
			if (i == 0) {
				view.setSelected(true);
			}
			aFlowLayout.addView(view);
		}
	}

	/**
	 * 设置数据
	 */
	private void setData() {
		if (mBean == null || mDetailBean == null) return;
		pageNum = 1;
		mValus.clear();
		// Counts arrive as strings, and parseInt throws unless they are decimal integers. The
		// division keeps the fraction, so 25000 becomes 2.5 before formatStr.
		if (Integer.parseInt(mDetailBean.result_info.commentCount) >= 10000) {
			int i = Integer.parseInt(mDetailBean.result_info.commentCount);
			mValus.add("全部(" + StringUtils.formatStr(String.valueOf(i / 10000.0), "#.0", "0.0") + "万)");
		} else {
			mValus.add("全部(" + mDetailBean.result_info.commentCount + ")");
		}
		if (Integer.parseInt(mDetailBean.result_info.imgNum) >= 10000) {
			int i = Integer.parseInt(mDetailBean.result_info.imgNum);
			mValus.add("有图(" + StringUtils.formatStr(String.valueOf(i / 10000.0), "#.0", "0.0") + "万)");
		} else {
			mValus.add("有图(" + mDetailBean.result_info.imgNum + ")");
		}
		if (Integer.parseInt(mDetailBean.result_info.addNum) >= 10000) {
			int i = Integer.parseInt(mDetailBean.result_info.addNum);
			mValus.add("追加评论(" + StringUtils.formatStr(String.valueOf(i / 10000.0), "#.0", "0.0") + "万)");
		} else {
			mValus.add("追加评论(" + mDetailBean.result_info.addNum + ")");
		}
		aFlowLayout.setMultiChecked(false);
		// Three labels are always added above, so the row is always shown.
		aFlowLayout.setVisibility(mValus.size() > 0 ? View.VISIBLE : View.GONE);
		initFlowLayout();
		rvRecyclerView.setNestedScrollingEnabled(false);
		//创建尾部
		bottomView = UIUtils.inflate(R.layout.bottomview_evaluate_fragment_layout);
		TextView mTextView = (TextView) bottomView.findViewById(R.id.tv_defultGood);
		rvRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
		adapter = new EvaluateFragmentListAdapter(mActivity, mList);
		mAdapter = new HeaderAndFooterWrapper<>(adapter);
		// The footer is added only when some users gave a default good rating, for example 3 gives
		// "3个用户默认给了好评" below the list.
		if (mDetailBean.result_info.defaultCommentCount > 0) {
			mAdapter.addFootView(bottomView);
			mTextView.setText(mDetailBean.result_info.defaultCommentCount + "个用户默认给了好评");
		}
		rvRecyclerView.setAdapter(mAdapter);
		aFlowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {

			@Override
			public void onItemClick(int position, View view) {
				// Position 0 maps to 0, 1 to 4 and 2 to 5, matching the score codes sent to the
				// server.
				mScore = position == 0 ? 0 : position + 3;
				List<View> views = aFlowLayout.getViews();
				for (int i = 0; i < views.size(); i++) {
					views.get(i).setSelected(false);
				}
				view.setSelected(true);
				pageNum = 1;
				// Bumping the version marks any load-more still in flight as stale.
				mFilterVersion++;
				showLoading();
				requestData(CODE_REQUEST_GET_LIST);
			}
		});
		requestData(CODE_REQUEST_GET_LIST);
	}

	/**
	 * 请求评价列表
	 */
	private void requestData(int requestCode) {
		HashMap<String, String> mHashMap = new HashMap<>();
		// When type is "4" the skuId is sent as id, otherwise the product id; type also goes out
		// as froTo.
		mHashMap.put("id", ("4".equals(mBean.type) ? mBean.skuId : mBean.id) + "");
		mHashMap.put("pageSize", "10");
		mHashMap.put("pageNum", "" + pageNum);
		mHashMap.put("froTo", "" + mBean.type);
		mHashMap.put("score", "" + mScore);//0：全部；4：有图；5：追加评论
		post("https://api.shop.example/comment/commentlist2", mHashMap, requestCode);
	}

	@Override
	protected void onPostError(Call call, Exception e, int requestCode) {
		super.onPostError(call, e, requestCode);
		switch (requestCode) {
			case CODE_REQUEST_GET_LIST:
				dismissLoading();
				break;
			case CODE_REFRESH:
				dismissLoading();
				tr_refresh.finishRefreshing();
				// Restores the page from the rows still held, rounded up with a minimum of 1: 23
				// rows gives 32/10 = 3, and 0 rows gives 1.
				pageNum = Math.max(1, (mList.size() + 9) / 10);
				break;
			case CODE_LOAD_MORE:
				tr_refresh.finishLoadmore();
				// Undoes onLoadMore's increment only if the filter is unchanged; after a tag click
				// pageNum was already reset to 1 and must stay there.
				if (mLoadMoreVersion == mFilterVersion) pageNum--;
				break;
		}
	}

	@Override
	protected void onPostResponse(String mResultJson, int requestCode) {
		super.onPostResponse(mResultJson, requestCode);
		dismissLoading();
		// Malformed JSON is handled like a failed request; a first load only needs the loading
		// view dismissed, which happened above.
		if (!JsonUtils.isJsonRight(mResultJson)) {
			if (requestCode == CODE_REFRESH) {
				tr_refresh.finishRefreshing();
				pageNum = Math.max(1, (mList.size() + 9) / 10);
			} else if (requestCode == CODE_LOAD_MORE) {
				tr_refresh.finishLoadmore();
				if (mLoadMoreVersion == mFilterVersion) pageNum--;
			}
			return;
		}
		switch (requestCode) {
			case CODE_REQUEST_GET_LIST:
			case CODE_REFRESH:
				try {
					if (requestCode == CODE_REFRESH)
						tr_refresh.finishRefreshing();
					mEvaluateFragmentBean = JsonParseUtil.parseObject(mResultJson, EvaluateFragmentBean.class);
					// Load-more stays enabled only when the page came back full (10 items).
					tr_refresh.setEnableLoadmore(mEvaluateFragmentBean != null && mEvaluateFragmentBean.result_info != null
							&& mEvaluateFragmentBean.result_info.size() >= 10);
					if (mEvaluateFragmentBean != null && mEvaluateFragmentBean.result_info != null
							&& mEvaluateFragmentBean.result_info.size() > 0) {
						rvRecyclerView.setVisibility(View.VISIBLE);
						llEmpty.setVisibility(View.GONE);
						// Replaces the list contents and scrolls to the top for the new page one.
						mList.clear();
						mList.addAll(mEvaluateFragmentBean.result_info);
						mAdapter.notifyDataSetChanged();
						rvRecyclerView.smoothScrollToPosition(0);
					} else {
						showEmptyPager();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case CODE_LOAD_MORE:
				try {
					// The spinner is stopped before the staleness check so it ends even when the
					// result is discarded.
					tr_refresh.finishLoadmore();
					// The filter changed after this load-more began, so these rows belong to
					// another filter.
					if (mLoadMoreVersion != mFilterVersion) break;
					mEvaluateFragmentBean = JsonParseUtil.parseObject(mResultJson, EvaluateFragmentBean.class);
					tr_refresh.setEnableLoadmore(mEvaluateFragmentBean != null && mEvaluateFragmentBean.result_info != null
							&& mEvaluateFragmentBean.result_info.size() >= 10);
					if (mEvaluateFragmentBean != null && mEvaluateFragmentBean.result_info != null
							&& mEvaluateFragmentBean.result_info.size() > 0) {
						mList.addAll(mEvaluateFragmentBean.result_info);
						mAdapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
	}

	/**
	 * 显示空页面
	 */
	private void showEmptyPager() {
		llEmpty.setVisibility(View.VISIBLE);
		tvEmptyButton.setVisibility(View.GONE);
		rvRecyclerView.setVisibility(View.GONE);
		// With no default ratings a plain "no reviews" message appears; otherwise the count of
		// default good ratings is shown in black.
		if (mDetailBean.result_info.defaultCommentCount == 0) {
			tvEmpty.setText("此商品暂无评价");
			ivEmpty.setImageResource(R.drawable.empty_evaluate);
		} else {
			tvEmpty.setTextColor(Color.BLACK);
			tvEmpty.setText(mDetailBean.result_info.defaultCommentCount + "个用户默认给了好评！");
			ivEmpty.setImageResource(R.drawable.defaultgoods);
		}
	}

	/**
	 * Only stores the beans; later requests read mBean, but the tags and footer are built only in
	 * setData.
	 */
	public void refreshData(ProductBean.ResultInfoBean.ListBean mBean, ProductDetailBean mDetailBean) {
		this.mBean = mBean;
		this.mDetailBean = mDetailBean;
	}

}
