/*
 * Full-screen player that loops one video whose path arrives in the launching intent's "videoPath"
 * extra. initView sets window flags, lays out the screen and binds the views, and initData then
 * uses those views to start playback. The lifecycle callbacks pause, restart and finally stop the
 * one shared VideoView. The back icon is the only click handled and simply finishes the activity.
 */
package com.veldaza.shop_online.activity;

import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;

public class VideoPreviewActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.vvDisplay)
    VideoView vvDisplay;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.ivSetting)
    ImageView ivSetting;
    @Bind(R.id.rlTitle)
    RelativeLayout rlTitle;

    private String mVideoPath;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Hides the status bar and keeps the screen awake while this window is showing, so
        // playback is not interrupted by the screen timing out.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_video_preview);
        ButterKnife.bind(this);
        // From KitKat on, the title bar is pushed down by the status bar height so it does not sit
        // under that area; the cast assumes rlTitle's parent is a RelativeLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            ((RelativeLayout.LayoutParams) rlTitle.getLayoutParams()).topMargin = UIUtils.getStatusBarHeight();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The back listener is attached before the path check, so the screen can still be closed
        // when there is no video to play.
        ivBack.setOnClickListener(this);
        mVideoPath = getIntent().getStringExtra("videoPath");
        // When the path is reported empty, a toast is shown and no path is given to the VideoView.
        if (StringUtils.isEmpty(mVideoPath)) {
            ToastUtils.show("视频地址不存在");
            return;
        }
        vvDisplay.setVideoPath(mVideoPath);
        // Loops playback: each completion seeks back to the start and plays again, so the video
        // only stops through onPause or onDestroy.
        vvDisplay.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                vvDisplay.seekTo(0);
                vvDisplay.start();
            }
        });
        vvDisplay.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    protected boolean clipToTop() {
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check covers callbacks that run while the view field is unset, such as after
        // unbinding.
        if (vvDisplay != null)
            vvDisplay.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (vvDisplay != null) {
            vvDisplay.stopPlayback();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after the first start, and the isPlaying check keeps that from
        // calling start on a video that is already running.
        if (vvDisplay != null && !vvDisplay.isPlaying()) {
            vvDisplay.start();
        }
    }
}
