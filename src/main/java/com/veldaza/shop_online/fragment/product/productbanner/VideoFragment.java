/*
 * Plays the product's first video muted, with the first product image as its cover, inside the
 * product banner. newInstance stores the detail bean, and initView reads it, binds vPlayer and
 * registers for EventBus. initData configures the player only when a video URL exists. The
 * lifecycle pair onPause/onResume tracks its pause in shouldPlay, while onMessageEvent combines
 * three visibility flags and tracks its pause in isStartToPause, so each resumes only playback it
 * paused itself. Player states are forwarded to a parent ProductFragment to show or hide its tags,
 * and onDestroy releases the players, the EventBus registration and the orientation listener.
 */
package com.veldaza.shop_online.fragment.product.productbanner;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.ProductDetailBean;
import com.veldaza.shop_online.bean.event.VideoEvent;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.fragment.product.ProductFragment;
import com.veldaza.shop_online.manager.ExoCacheManager;
import com.veldaza.shop_online.utils.FileUtils;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.CustomVideoView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * 商品轮播VideoFragment
 */
public class VideoFragment extends BaseFragment {

    @Bind(R.id.vPlayer)
    CustomVideoView vPlayer;

    private ProductDetailBean mDetailBean;
    private OrientationUtils orientationUtils;

    /**
     * Set only when onMessageEvent paused a playing video; it tells the handler that it may resume
     * once all three flags are true again.
     */
    private boolean isStartToPause;
    /**
     * Set when onPause stopped a playing video, so onResume only restarts playback that the
     * lifecycle interrupted.
     */
    private boolean shouldPlay;
    /**
     * Each flag keeps the latest value of its VideoEvent type; all start true, so playback is
     * allowed until an event says otherwise.
     */
    private boolean outFlag = true;
    private boolean innerFlag = true;
    private boolean scrollFlag = true;


    @Override
    protected View initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mDetailBean = (ProductDetailBean) getArguments().getSerializable("bean");
        }
        View videoView = View.inflate(mActivity, R.layout.fragment_banner_video_layout, null);
        ButterKnife.bind(this, videoView);
        // Registered here and unregistered in onDestroy; onMessageEvent receives VideoEvents only
        // while the fragment is registered.
        EventBus.getDefault().register(this);
        return videoView;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Without a bean, result info or at least one video URL the player is left unconfigured,
        // and orientationUtils stays null, which onDestroy checks for.
        if (mDetailBean != null && mDetailBean.result_info != null && mDetailBean.result_info.videoUrl != null && mDetailBean.result_info.videoUrl.size() > 0) {
            CacheFactory.setCacheManager(ExoCacheManager.class);
            vPlayer.setUp(mDetailBean.result_info.videoUrl.get(0).path,true,FileUtils.getAppCacheFile(UIUtils.getContext()),"");
            ImageView imageView = new ImageView(mActivity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            PlayerFactory.setPlayManager(Exo2PlayerManager.class);//EXOPlayer内核
            if (mDetailBean.result_info.imglist != null && mDetailBean.result_info.imglist.size() > 0) {
                ImageLoader.display(imageView, mDetailBean.result_info.imglist.get(0).path, R.drawable.banner_default, true);
            }
            vPlayer.setShowPauseCover(true);
            vPlayer.setThumbImageView(imageView);
            orientationUtils = new OrientationUtils(mActivity, vPlayer);

            //静音状态
            GSYVideoManager.instance().setNeedMute(true);
            vPlayer.initVoiceStatus();

            //关闭全屏滑动动画
            vPlayer.setShowFullAnimation(false);

            //全屏按钮
            vPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Orientation is handled before the player switches to its fullscreen window.
                    orientationUtils.resolveByClick();
                    vPlayer.startWindowFullscreen(mActivity, false, false);
                }
            });
            vPlayer.setOnStateChangedListener(new CustomVideoView.OnStateChangedListener() {
                @Override
                public void onStateChanged(int state) {
                    //准备中、播放中、缓冲中时隐藏标签
                    if(state == 2
                            || state == 1
                            || state == 3){
                        toggleTag(false);
                    }else {
                        toggleTag(true);
                    }
                }
            });
            vPlayer.setVideoAllCallBack(new GSYSampleCallBack(){
                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, objects);
                    // Mute is reapplied on every prepare, so each new playback starts silent;
                    // objects[1] is checked to be a CustomVideoView before its voice status is
                    // refreshed.
                    GSYVideoManager.instance().setNeedMute(true);
                    if (objects != null && objects.length > 1){
                        Object object = objects[1];
                        if(object instanceof CustomVideoView){
                            ((CustomVideoView) object).initVoiceStatus();
                        }
                    }
                }

                @Override
                public void onQuitFullscreen(String url, Object... objects) {
                    super.onQuitFullscreen(url, objects);
                    // Restores the orientation that resolveByClick changed, before the returned
                    // view's voice status is refreshed.
                    orientationUtils.backToProtVideo();
                    if (objects != null && objects.length > 1){
                        Object object = objects[1];
                        if(object instanceof CustomVideoView){
                            ((CustomVideoView) object).initVoiceStatus();
                        }
                    }
                }
            });
        }
    }

    public static VideoFragment newInstance(ProductDetailBean bean) {
        VideoFragment videoFragment = new VideoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        videoFragment.setArguments(bundle);
        return videoFragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        //2: 播放中
        if(vPlayer.getCurrentState() == 2){
            shouldPlay = true;
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(shouldPlay){
            shouldPlay = false;
            GSYVideoManager.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases through the manager rather than through vPlayer; orientationUtils is
        // null-checked because initData only creates it when a video exists.
        GSYVideoManager.releaseAllVideos();
        EventBus.getDefault().unregister(this);
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        orientationUtils = null;
    }

    private void toggleTag(boolean show){
        // Does nothing unless the parent is a ProductFragment, so the fragment can be hosted
        // elsewhere without any tag calls.
        Fragment fragment = getParentFragment();
        if (fragment instanceof ProductFragment){
            if(show){
                ((ProductFragment) fragment).showTag();
            }else {
                ((ProductFragment) fragment).hideTag();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoEvent event){
        switch (event.type){
            case VideoEvent.TYPE_OUT:
                outFlag = event.outFlag;
                break;
            case VideoEvent.TYPE_INNER:
                innerFlag = event.innerFlag;
                break;
            case VideoEvent.TYPE_SCROLL:
                scrollFlag = event.scrollFlag;
                break;
            default:break;
        }
        // Example: a scroll event sets scrollFlag false while the video plays, so the video pauses
        // and isStartToPause is set. A later event that restores scrollFlag, with the other two
        // flags true, resumes it. If the video was not playing when a flag went false, nothing
        // resumes later.
        if(outFlag && innerFlag && scrollFlag){
            if (isStartToPause) {
                isStartToPause = false;
                vPlayer.onVideoResume();
            }
        }else if(vPlayer.getCurrentState() == 2){
            isStartToPause = true;
            vPlayer.onVideoPause();
        }else {
            isStartToPause = false;
        }
    }
}
