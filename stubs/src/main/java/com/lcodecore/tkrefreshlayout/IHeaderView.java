/* Small working replacement for the refresh layout's header contract: the view shown above the content and its pull/refresh hooks. */
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {
    View getView();

    /** Called while pulling down; fraction is the pull distance divided by headHeight. */
    void onPullingDown(float fraction, float maxHeadHeight, float headHeight);

    /** Called when the pull is let go short of headHeight and the header springs back. */
    void onPullReleasing(float fraction, float maxHeadHeight, float headHeight);

    /** Called when the refresh starts. */
    void startAnim(float maxHeadHeight, float headHeight);

    /** Called by finishRefreshing; the header is closed once the listener is told the animation ended. */
    void onFinish(OnAnimEndListener animEndListener);

    void reset();
}
