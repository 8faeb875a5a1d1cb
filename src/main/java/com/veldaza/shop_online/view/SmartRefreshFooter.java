/*
 * Supplies the load-more footer for SmartRefreshLayout: a lazily inflated layout holding an
 * AVLoadingIndicatorView. The indicator is shown when the state becomes PullUpToLoad and hidden
 * when the user releases the drag. Most other callbacks are left empty.
 */
package com.veldaza.shop_online.view;

import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.wang.avi.AVLoadingIndicatorView;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.utils.UIUtils;

public class SmartRefreshFooter implements RefreshFooter {
    private View mRefreshFooter;
    private AVLoadingIndicatorView loading;

    @NonNull
    @Override

    public View getView() {
        // The view is inflated once and reused. loading is assigned only here, so onReleased and
        // onStateChanged depend on getView having run first.
        if (mRefreshFooter == null) {
            mRefreshFooter = UIUtils.inflate(R.layout.refresh_footer_view_layout);
            loading = mRefreshFooter.findViewById(R.id.loading);
        }
        return mRefreshFooter;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the footer slide into view with the content instead of being stretched.
        return SpinnerStyle.Translate;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // A return of 0 asks the layout for no extra delay after loading finishes.
        return 0;

    }


    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {
        // Hides the indicator shown in onStateChanged as soon as the drag ends.
        loading.hide();
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Only PullUpToLoad is handled; every other state leaves the indicator as it was.
        switch (newState) {
            case PullUpToLoad:
                loading.show();
                break;
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Returning false reports that this footer does not display a no-more-data state.
        return false;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
    }
}
