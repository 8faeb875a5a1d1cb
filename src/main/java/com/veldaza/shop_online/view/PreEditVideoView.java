/* Video playback is not available here (renderer stand-in): this keeps its state and calls its listeners as when nothing plays. */
package com.veldaza.shop_online.view;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 视频预览播放器（选择视频后、编辑前）
 */
public class PreEditVideoView extends StandardGSYVideoPlayer {

    public PreEditVideoView(Context context) {
        super(context);
        // The preview has no fullscreen mode.
        getFullscreenButton().setVisibility(GONE);
    }

    public PreEditVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The preview has no fullscreen mode.
        getFullscreenButton().setVisibility(GONE);
    }
}
