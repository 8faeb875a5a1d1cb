/*
 * Stand-in for the video player library's StandardGSYVideoPlayer: a plain FrameLayout that shows
 * the thumbnail view and a fullscreen button; nothing plays (the video renderer is not available
 * here), so the state stays CURRENT_STATE_NORMAL and no callback is made.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.io.File;

public class StandardGSYVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;

    private ImageView mFullscreenButton;
    private View mThumbImageView;
    private GSYSampleCallBack mCallBack;
    private String mUrl;
    private boolean mLooping;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mFullscreenButton = new ImageView(context);
        addView(mFullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
    }

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        mUrl = url;
        return true;
    }

    /** Shows the given view as the cover, under the fullscreen button. */
    public void setThumbImageView(View view) {
        if (mThumbImageView != null) {
            removeView(mThumbImageView);
        }
        mThumbImageView = view;
        if (view != null) {
            addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setShowPauseCover(boolean showPauseCover) {
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public void startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mCallBack = callBack;
    }

    public int getCurrentState() {
        return CURRENT_STATE_NORMAL;
    }

    public void startPlayLogic() {
    }

    public void onVideoPause() {
    }

    public void seekTo(long position) {
    }

    public int getCurrentPositionWhenPlaying() {
        return 0;
    }
}
