/*
 * Shown after an album item has been shared: it reads the item from the "bean" extra and displays
 * its picture. Tapping the card opens LeYouDetailActivity for that item. The share button checks
 * login, then opens a share dialog whose choice sends a link to the item either to WeChat moments
 * or to a WeChat friend. Click listeners are set only after the bean has loaded, so onClick always
 * has a bean to read.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.AnswerFragmentBean;
import com.veldaza.shop_online.utils.BottomShareUtils;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.ProductShareUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.utils.UserUtils;

/**
 * 描述:乐友相册分享成功的反馈
 */

public class AlbumSuccessActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.ivImg)
    RoundedImageView ivImg;
    @Bind(R.id.rlAlbum)
    RelativeLayout rlAlbum;
    @Bind(R.id.tvShare)
    TextView tvShare;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_album_success);
        ButterKnife.bind(this);
    }

    /**
     * Read once in initData; when it is null the screen returns early, and no click handlers are
     * set.
     */
    private AnswerFragmentBean.ResultInfoBean.ListBean mBean;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The cast expects the sender to have put this exact bean type under "bean"; any other
        // type fails the cast here.
        mBean = (AnswerFragmentBean.ResultInfoBean.ListBean) getIntent().getSerializableExtra("bean");
        if (mBean == null) {
            ToastUtils.show("获取对象为空");
            return;
        }
        rlAlbum.setOnClickListener(this);
        tvShare.setOnClickListener(this);

        //显示相关数据
        ImageLoader.displayPath(ivImg, mBean.picUrl, R.drawable.wait346_173);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlAlbum:
                //跳转
                Intent intent = new Intent(mActivity, LeYouDetailActivity.class);
                // The detail screen gets the card id and media type, not the whole bean.
                intent.putExtra("cardId", mBean.cardId);
                intent.putExtra("mediaType", mBean.mediaType);
                startActivity(intent);
                break;
            case R.id.tvShare:
                //分享
                if (!UIUtils.isLogin(mActivity)) {
                    return;
                }
                ProductShareUtils shareUtils = new ProductShareUtils();
                shareUtils.showShareDialog(this, position -> {
                    String id = mBean.cardId;
                    String userId = UserUtils.getUserId();
                    String title = mBean.content;
                    // Only the title falls back to fixed text; content is passed on as it is, even
                    // when empty.
                    if (StringUtils.isEmpty(title)) {
                        title = "示例影集";
                    }
                    String content = mBean.content;
                    // The share thumbnail uses picUrlTemp, while the screen itself shows picUrl.
                    String picUrl = mBean.picUrlTemp;
                    String share = "1";

                    String mShareUrl = "https://api.shop.example/article/shareResource";
                    // Plain concatenation: cardId 7 and user id 3 give
                    // "...shareResource?type=2&resourceId=7&inviteId=3&share=1&userCode=" followed
                    // by the user code.
                    String url = mShareUrl + "?type=2" + "&resourceId=" + id + "&inviteId=" + userId + "&share=" + share + "&userCode=" + UserUtils.getUserCode();
                    // 0: 朋友圈, 1: 微信好友
                    switch (position) {
                        // Dialog position 0 passes true to shareWx for moments, 1 passes false for
                        // a friend, and any other position shares nothing.
                        case 0:
                            BottomShareUtils.getInstance().shareWx(mActivity, picUrl, url, title, content, true);
                            break;
                        case 1:
                            BottomShareUtils.getInstance().shareWx(mActivity, picUrl, url, title, content, false);
                            break;
                    }
                });
                break;
        }
    }
}
