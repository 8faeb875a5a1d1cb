/* Video playback is not available here (renderer stand-in): this keeps its state and calls its listeners as when nothing plays. */
package com.veldaza.shop_online.view;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 乐友视频详情的全屏播放器
 */
public class DetailVideoView extends StandardGSYVideoPlayer {

    public DetailVideoView(Context context) {
        super(context);
    }

    public DetailVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The player already fills the screen, so it has no fullscreen button.
        getFullscreenButton().setVisibility(GONE);
    }
}
