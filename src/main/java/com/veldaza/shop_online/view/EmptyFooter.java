/* Small working footer for the TwinklingRefreshLayout that shows nothing: load-more still works, only without a loading animation. */
package com.veldaza.shop_online.view;

import android.view.View;

import com.lcodecore.tkrefreshlayout.IBottomView;
import com.veldaza.shop_online.utils.UIUtils;

/**
 * 空的上拉加载底部
 */
public class EmptyFooter implements IBottomView {

    private View mView;

    @Override
    public View getView() {
        if (mView == null) {
            mView = new View(UIUtils.getContext());
        }
        return mView;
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
