/* Small working replacement for the refresh layout's bottom contract: the view shown below the content and its pull/load hooks. */
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IBottomView {
    View getView();

    /** Called while pulling up; fraction is the pull distance divided by bottomHeight. */
    void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight);

    /** Called when the load starts. */
    void startAnim(float maxBottomHeight, float bottomHeight);

    /** Called when the pull is let go short of bottomHeight and the bottom view springs back. */
    void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight);

    /** Called by finishLoadmore before the bottom view is closed. */
    void onFinish();

    void reset();
}
