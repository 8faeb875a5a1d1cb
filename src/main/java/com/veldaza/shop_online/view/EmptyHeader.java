/* Small working header for the TwinklingRefreshLayout that shows nothing: pull-to-refresh still works and finishes at once. */
package com.veldaza.shop_online.view;

import android.view.View;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;
import com.veldaza.shop_online.utils.UIUtils;

/**
 * 空的下拉刷新头部
 */
public class EmptyHeader implements IHeaderView {

    private View mView;

    @Override
    public View getView() {
        if (mView == null) {
            mView = new View(UIUtils.getContext());
        }
        return mView;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
    }

    /** There is no animation to wait for, so the layout may close the header right away. */
    @Override
    public void onFinish(OnAnimEndListener animEndListener) {
        if (animEndListener != null) {
            animEndListener.onAnimEnd();
        }
    }

    @Override
    public void reset() {
    }
}
