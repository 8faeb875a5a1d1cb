/*
 * Shows a product's detail HTML in a WebView placed inside a pull-down layout. refreshData only
 * stores the beans, and setData renders them later from onLazyLoad. The beans must therefore
 * arrive before the lazy load for anything to show. Pulling down reloads nothing; it ends the
 * refresh at once and asks the hosting ProductActivity to run its animation. If inflation fails, a
 * plain message view replaces the page, and every later step sees a null WebView and stops.
 */
package com.veldaza.shop_online.fragment.product;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.ProductActivity;
import com.veldaza.shop_online.bean.ProductBean;
import com.veldaza.shop_online.bean.ProductDetailBean;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.EmptyHeader;

/**
 * 详情
 */

public class DetailFragment extends BaseFragment {
	@Bind(R.id.wvDetail)
	WebView wvDetail;
	@Bind(R.id.rlDetail)
	TwinklingRefreshLayout rlDetail;//刷新


	/**
	 * Set only by refreshData; setData draws nothing while either bean is null.
	 */
	private ProductBean.ResultInfoBean.ListBean mBean;
	private ProductDetailBean mDetailBean;

	@Override
	protected View initView(Bundle savedInstanceState) {
		// If inflating or binding throws, the fallback TextView is returned, wvDetail stays
		// unbound, and onLazyLoad returns at its first check.
		try {
			View view = UIUtils.inflate(R.layout.fragment_product_detail_layout);
			ButterKnife.bind(this, view);
			return view;
		} catch (Exception e) {
			e.printStackTrace();
			TextView mTextView = new TextView(mActivity);
			mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			mTextView.setTextColor(Color.BLACK);
			mTextView.setText("您的手机暂不支持显示该页面");
			return mTextView;
		}
	}

	@Override
	protected void onLazyLoad() {
		if (wvDetail == null) return;
		rlDetail.setHeaderView(new EmptyHeader());
		rlDetail.setEnableLoadmore(false);
		// The pull gesture acts as a trigger: the refresh is finished immediately and control
		// passes to the activity's animation.
		rlDetail.setOnRefreshListener(new RefreshListenerAdapter() {
			@Override
			public void onRefresh(TwinklingRefreshLayout refreshLayout) {
				super.onRefresh(refreshLayout);
				rlDetail.finishRefreshing();
				startAnimation();
			}
		});
		WebSettings webSettings = wvDetail.getSettings();
		// 允许使用js代码
		webSettings.setJavaScriptEnabled(true);
		// 支持缩放
		webSettings.setSupportZoom(true);
		// 设置出现缩放工具（内置缩放）
		webSettings.setBuiltInZoomControls(true);
		// 隐藏原声缩放控件
		webSettings.setDisplayZoomControls(false);

		// Every link the page navigates to is loaded in this same WebView; returning true marks
		// the URL as handled here.
		wvDetail.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 对所有的URL地址都使用当前的WebView来加载【相当于处理网页请求】
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}
		});
		setData();
	}

	/**
	 * 设置数据
	 */
	private void setData() {
		if (wvDetail == null) return;
		if (mBean == null || mDetailBean == null) return;
		// The detail content is loaded as UTF-8 HTML with no base URL or history URL.
		wvDetail.loadDataWithBaseURL(null, "" + mDetailBean.result_info.detailContent, "text/html", "utf-8", null);
	}

	/**
	 * 通知商品页执行动画
	 */
	private void startAnimation() {
		// The cast assumes the fragment is hosted by ProductActivity; any other host throws
		// ClassCastException.
		ProductActivity mProductActivity = (ProductActivity) getActivity();
		mProductActivity.startAnimation(0);
	}

	/**
	 * 刷新数据
	 */
	public void refreshData(ProductBean.ResultInfoBean.ListBean mBean, ProductDetailBean mDetailBean) {
		// Only stores the beans; nothing is redrawn here, so calls made after onLazyLoad take no
		// visible effect.
		this.mBean = mBean;
		this.mDetailBean = mDetailBean;
	}
}
