/* Video playback is not available here (renderer stand-in): this keeps its state and calls its listeners as when nothing plays. */
package com.veldaza.shop_online.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.veldaza.shop_online.utils.UIUtils;

/**
 * 商品轮播的视频播放器：带静音开关，并通知播放状态的变化
 */
public class CustomVideoView extends StandardGSYVideoPlayer {

    /** State values as the callers read them: 1 preparing, 2 playing, 3 buffering. */
    public interface OnStateChangedListener {
        void onStateChanged(int state);
    }

    private final TextView tvVoice;
    private boolean mMute = true;
    private OnStateChangedListener mStateListener;

    public CustomVideoView(Context context) {
        this(context, null);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvVoice = new TextView(context);
        tvVoice.setTextColor(Color.WHITE);
        tvVoice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tvVoice.setBackgroundColor(Color.parseColor("#66000000"));
        int pad = UIUtils.dip2px(6);
        tvVoice.setPadding(pad, pad / 2, pad, pad / 2);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START);
        lp.setMargins(pad, pad, pad, pad);
        addView(tvVoice, lp);
        tvVoice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mMute = !mMute;
                GSYVideoManager.instance().setNeedMute(mMute);
                showVoice();
            }
        });
        showVoice();
    }

    /**
     * Shows the voice switch as muted: the callers set the player manager to mute just before
     * calling this, and the manager stand-in cannot be asked for its setting.
     */
    public void initVoiceStatus() {
        mMute = true;
        showVoice();
    }

    private void showVoice() {
        tvVoice.setText(mMute ? "静音" : "有声");
    }

    /** Told on every playback state change; nothing plays here, so the state stays normal. */
    public void setOnStateChangedListener(OnStateChangedListener listener) {
        mStateListener = listener;
    }

    /** Resumes a paused video; nothing was playing here, so the state does not change. */
    public void onVideoResume() {
    }
}
