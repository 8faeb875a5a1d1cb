/*
 * Lets the user pick a time range from a local video and cut it into a new file. initData reads
 * the SelectImgBean extra, then sets up the player, a horizontal strip of frame thumbnails and a
 * range bar. It also starts a runnable that moves the play mark about every 16 ms and loops back
 * to the range start once playback passes the end. leftProgress and rightProgress hold the range
 * in milliseconds. They are shared by the scroll listener, the range-bar listener, the loop
 * runnable and the Complete button, which cuts that range and returns the new path.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.VideoFrameRvAdapter;
import com.veldaza.shop_online.bean.SelectImgBean;
import com.veldaza.shop_online.manager.ExoCacheManager;
import com.veldaza.shop_online.utils.FileUtils;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.utils.VideoUtil;
import com.veldaza.shop_online.view.EditVideoView;
import com.veldaza.shop_online.view.VideoFrameProgressView;

import java.io.File;
import java.util.ArrayList;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * 视频编辑
 */
public class VideoEditActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.vPlayer)
    EditVideoView vPlayer;
    @Bind(R.id.layout_surface_view)
    RelativeLayout mRlVideo;
    @Bind(R.id.rvFrame)
    RecyclerView rvFrame;
    @Bind(R.id.progress)
    VideoFrameProgressView progress;
    @Bind(R.id.tvCancel)
    TextView tvCancel;
    @Bind(R.id.tvComplete)
    TextView tvComplete;
    private SelectImgBean mVideoBean;

    /**
     * Runs the position loop on the main thread; it is set to null in onDestroy after its
     * callbacks are removed.
     */
    private Handler handler = new Handler();
    //左
    private float leftProgress;

    //右
    private float rightProgress;

    private VideoFrameRvAdapter mAdapter;
    /**
     * Thumbnails are appended here one by one as they are decoded; the adapter's item count is set
     * in advance from getThumbCount, so the strip has its full length before all frames exist.
     */
    private ArrayList<Bitmap> mList;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_video_edit);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The video to edit arrives under "bean"; without it there is nothing to play, so the
        // screen closes at once.
        mVideoBean = (SelectImgBean) getIntent().getSerializableExtra("bean");
        if (mVideoBean == null) {
            finish();
            return;
        }
        tvCancel.setOnClickListener(this);
        tvComplete.setOnClickListener(this);
        // The default range is the first 10 seconds: leftProgress starts at 0, so rightProgress
        // becomes 10000 ms.
        rightProgress = leftProgress + 1000 * 10;
        initVideoView();
        initRecyclerView();
        initSeekProgress();
    }

    private void initSeekProgress() {
        progress.setOnSeekListener(new VideoFrameProgressView.OnSeekListener() {
            @Override
            public void onSeek() {
                vPlayer.onVideoPause();
                handler.removeCallbacks(run);
            }

            @Override
            public void onSeekComplete(float left, float right) {
                // The range bar reports handle shifts in pixels, and 30 dp of strip stands for one
                // second. For example, at 3x density 30 dp is 90 px, so a 45 px shift adds 1000 ×
                // 45 / 90 = 500 ms.
                leftProgress += 1000 * left / UIUtils.dip2px(30);
                rightProgress += 1000 * right / UIUtils.dip2px(30);
                int seekPosition = (int) leftProgress;
                // seekTo always gets at least 1 ms, so a range that starts at 0 seeks to 1.
                vPlayer.seekTo(seekPosition > 0 ? seekPosition : 1);
                // Removing before posting keeps a single copy of run in the queue.
                handler.removeCallbacks(run);
                handler.post(run);
                vPlayer.play();
            }
        });
    }

    /**
     * Draws the play mark as a fraction of the selected span. With leftProgress 2000, position
     * 5000 and a 10 s duration, (5000 - 2000) / 1000 = 3 s, which gives 0.3. After drawing it
     * loops playback back to the range start once past rightProgress, then reposts itself until
     * removed.
     */
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            int currentPosition = vPlayer.getCurrentPositionWhenPlaying();
            float currentProgress = (currentPosition - (int) leftProgress) / 1000.0f;
            float k = currentProgress / progress.getDuration();
            progress.setProgress(k);
            if (currentPosition > rightProgress) {
                int seekPosition = (int) leftProgress;
                vPlayer.seekTo(seekPosition > 0 ? seekPosition : 1);
            }
            handler.postDelayed(this, 16);
        }
    };

    private void initVideoView() {
        // Both factory setters are static, so they apply to every player the library creates, not
        // only this one.
        CacheFactory.setCacheManager(ExoCacheManager.class);
        vPlayer.setUp(mVideoBean.getFilePath(), false, null, "");
        ImageView thumb = new ImageView(mActivity);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);//exo2
        ImageLoader.displayPath(thumb, mVideoBean.getFilePath(), 0);
        vPlayer.setThumbImageView(thumb);
        // Playback starts immediately, and the position loop begins right after.
        vPlayer.startPlayLogic();
        handler.removeCallbacks(run);
        handler.post(run);
    }

    private void initRecyclerView() {
        // Pads each side of the strip by half of the screen width left over after a 300 dp window,
        // which equals 10 s at 30 dp per second. This lets the first and last frames scroll under
        // that window. On a 1080 px screen at 3x density the padding is (1080 - 900) / 2 = 90 px
        // per side.
        rvFrame.setPadding((UIUtils.getScreenWidth() - UIUtils.dip2px(300)) / 2, 0, (UIUtils.getScreenWidth() - UIUtils.dip2px(300)) / 2, 0);
        mList = new ArrayList<>();
        mAdapter = new VideoFrameRvAdapter(this, mList);
        mAdapter.setItemCount(VideoUtil.getThumbCount(mVideoBean.getFilePath()));
        rvFrame.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvFrame.setAdapter(mAdapter);
        addDisposable(VideoUtil.backgroundShootVideoThumb(mVideoBean.getFilePath())
                .subscribe(item -> {
                    // Null frames are skipped; each non-null frame triggers a full refresh, and
                    // any error in decoding is shown as a toast.
                    if (item != null) {
                        mList.add(item);
                        mAdapter.notifyDataSetChanged();
                    }
                }, ToastUtils::showError));
        rvFrame.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Works only once scrolling stops: the pixel offset divided by 30 dp gives the
                // start second. For example, 270 px at 3x density is 3 s, so the range becomes
                // 3000 ms to 3000 + 1000 × the bar's duration, and the player jumps to the new
                // start.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    float timeOffset = rvFrame.computeHorizontalScrollOffset() * 1.0f / UIUtils.dip2px(30);
                    leftProgress = 1000 * timeOffset;
                    rightProgress = leftProgress + 1000 * progress.getDuration();
                    int seekPosition = (int) leftProgress;
                    vPlayer.seekTo(seekPosition > 0 ? seekPosition : 1);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses and resumes the shared player along with the activity.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the players and stops the position loop; handler becomes null so no further
        // callbacks run on it.
        GSYVideoManager.releaseAllVideos();
        if (handler != null) {
            handler.removeCallbacks(run);
            handler = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                finish();
                break;
            case R.id.tvComplete:
                // The output goes to a new file in the app cache, named by the current time; any
                // existing file with that name is removed first.
                File tempMp4 = new File(FileUtils.getAppCacheFile(this), System.currentTimeMillis() + "temp.mp4");
                if (tempMp4.exists()) {
                    tempMp4.delete();
                }
                // The range is passed in seconds, e.g. 3000 and 13000 ms become 3.0 and 13.0. The
                // loading view shows while the cut runs and is dismissed on success or error.
                addDisposable(VideoUtil.cutVideo(mVideoBean.getFilePath(),
                        tempMp4.getAbsolutePath(),
                        leftProgress / 1000, rightProgress / 1000)
                        .doOnSubscribe(disposable -> showLoading())
                        .doFinally(() -> dismissLoading())
                        .subscribe(str -> {
                            // Only a non-empty path is returned, as RESULT_OK with the extra
                            // "path"; an empty result leaves the screen open.
                            if (!StringUtils.isEmpty(str)) {
                                Intent intent = new Intent();
                                intent.putExtra("path", str);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }, ToastUtils::showError));
                break;
        }
    }
}
