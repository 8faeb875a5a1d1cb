/*
 * Previews a chosen local video and hands it on for trimming. initData reads the SelectImgBean
 * extra and closes at once if it is missing; otherwise it sets up the player with a thumbnail but
 * does not start playback. The edit button opens VideoEditActivity with the same bean under
 * "bean". When that screen returns RESULT_OK with a non-empty "path", this screen passes the path
 * on to its own caller the same way and finishes.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.SelectImgBean;
import com.veldaza.shop_online.manager.ExoCacheManager;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.view.PreEditVideoView;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * 视频预览
 */
public class VideoPreEditActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.vPlayer)
    PreEditVideoView vPlayer;
    @Bind(R.id.tvEdit)
    TextView tvEdit;
    private SelectImgBean mVideoBean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_video_pre_edit);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mVideoBean = (SelectImgBean) getIntent().getSerializableExtra("bean");
        if (mVideoBean == null) {
            finish();
            return;
        }
        // These static factory settings match the ones VideoEditActivity sets, so both screens
        // play through the same cache and player manager.
        CacheFactory.setCacheManager(ExoCacheManager.class);
        vPlayer.setUp(mVideoBean.getFilePath(), false, null, "");
        ImageView thumb = new ImageView(mActivity);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);//exo2
        ImageLoader.displayPath(thumb, mVideoBean.getFilePath(), 0);
        vPlayer.setThumbImageView(thumb);
        tvEdit.setOnClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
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
        // Releases all player instances when the screen is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvEdit:
                Intent intent = new Intent(this, VideoEditActivity.class);
                intent.putExtra("bean", mVideoBean);
                // Request code 10 identifies this launch in onActivityResult.
                startActivityForResult(intent, CODE_START_EDIT);
                break;
        }
    }

    private static final int CODE_START_EDIT = 10;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as leaving the editor with Cancel, keeps this screen open on
        // the preview.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case CODE_START_EDIT:
                        // data can be null even with RESULT_OK, so it is checked before "path" is
                        // read.
                        if (data != null) {
                            String path = data.getStringExtra("path");
                            if (!StringUtils.isEmpty(path)) {
                                Intent intent = new Intent();
                                intent.putExtra("path", path);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                        break;
                }
                break;
        }
    }
}
