/* Video playback is not available here (renderer stand-in): this keeps its state and calls its listeners as when nothing plays. */
package com.veldaza.shop_online.view;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 视频剪辑页的播放器：由外部控制暂停、跳转和继续播放
 */
public class EditVideoView extends StandardGSYVideoPlayer {

    public EditVideoView(Context context) {
        super(context);
    }

    public EditVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getFullscreenButton().setVisibility(GONE);
    }

    /**
     * Continues playing after a seek. Nothing is playing here, so the player stays in its normal
     * state and the position stays 0.
     */
    public void play() {
    }
}
