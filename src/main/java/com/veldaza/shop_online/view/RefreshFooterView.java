/*
 * Footer for a pull-to-refresh layout that shows a loading indicator; only getView does any work,
 * and the pull and animation callbacks are left empty.
 */
package com.veldaza.shop_online.view;

import android.content.Context;
import android.view.View;

import com.lcodecore.tkrefreshlayout.IBottomView;
import com.wang.avi.AVLoadingIndicatorView;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.utils.UIUtils;

/**
 * 上拉刷新底部视图
 */
public class RefreshFooterView implements IBottomView {

    private View mRefreshFooter;

    public RefreshFooterView(){

    }

    /**
     * The context is not used; the layout is inflated through UIUtils.
     */
    public RefreshFooterView(Context context){

    }

    @Override
    public View getView() {
        // Inflated once and reused, so the indicator's show call runs only on the first getView.
        if (mRefreshFooter==null){
            //底部刷新view
            mRefreshFooter= UIUtils.inflate(R.layout.refresh_footer_view_layout);
            AVLoadingIndicatorView indicatorView= (AVLoadingIndicatorView) mRefreshFooter.findViewById(R.id.loading);
            //开始动画
            indicatorView.show();
        }

        return mRefreshFooter;
    }

    @Override
    public void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight) {

    }

    @Override
    public void startAnim(float maxBottomHeight, float bottomHeight) {

    }

    @Override
    public void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void reset() {

    }
}
