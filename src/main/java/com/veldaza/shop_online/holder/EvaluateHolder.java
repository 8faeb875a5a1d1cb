/*
 * Renders one product evaluation in a list row. initView inflates the row layout and binds its
 * views, and initData fills them from the current ListBean returned by getData. The reviewer's
 * avatar, name, time, star score and text are set directly. Any attached pictures become a
 * horizontal strip of tappable thumbnails, and each one opens BannerActivity at its own index
 * within the full picture list. Bound fields are null until initView has run, so initData depends
 * on that order.
 */
package com.veldaza.shop_online.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.BannerActivity;
import com.veldaza.shop_online.bean.EvaluateBean;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.TimeUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.EvaluateRating;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * 描述：商品详情订单评价
 */
public class EvaluateHolder extends BaseListHolder<EvaluateBean.ResultInfoBean.ListBean> {

    @Bind(R.id.ivPhoto)
    CircleImageView ivPhoto;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.star)
    EvaluateRating star;
    @Bind(R.id.tvEvaluate)
    TextView tvEvaluate;
    @Bind(R.id.llPicture)
    LinearLayout llPicture;

    private Activity mActivity;
    @Bind(R.id.svPicture)
    HorizontalScrollView svPicture;
    /**
     * Paths of the current evaluation's pictures in display order; the list is rebuilt on each
     * initData call and passed whole to BannerActivity when any thumbnail is tapped.
     */
    private ArrayList<String> mImgList;

    public EvaluateHolder(Activity activity) {
        mActivity = activity;
    }

    @Override
    public View initView() {
        View view = UIUtils.inflate(R.layout.item_evaluate_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        EvaluateBean.ResultInfoBean.ListBean bean = getData();
        ImageLoader.display(ivPhoto, bean.headUrl, R.drawable.head_28);
        tvName.setText(bean.commentPerson);
        tvTime.setText(TimeUtils.getTime(bean.createTime));
        // parseInt throws NumberFormatException if score is null or not a whole number, so score
        // must hold a plain integer string such as "4".
        star.setRating(Integer.parseInt(bean.score));
        tvEvaluate.setText(bean.content);
        if (bean.imglist != null && bean.imglist.size() > 0) {
            // 有图片  显示图片
            llPicture.removeAllViewsInLayout();
            svPicture.setVisibility(View.VISIBLE);
            mImgList = new ArrayList<String>();
            for (int i = 0; i < bean.imglist.size(); i++) {
                // 把图片添加到控件里
                final ImageView imageView = new ImageView(mActivity);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        UIUtils.dip2px(70), LinearLayout.LayoutParams.MATCH_PARENT);
                // 右侧边距
                layoutParams.rightMargin = UIUtils.dip2px(5);
                imageView.setLayoutParams(layoutParams);
                // The loop index is stored as the tag (for example 2 for the third picture) and
                // later sent as banner_num, so the viewer opens on the tapped picture.
                imageView.setTag(i);
                ImageLoader.display(imageView, bean.imglist.get(i).path, R.drawable.wait80);
                mImgList.add(bean.imglist.get(i).path);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, BannerActivity.class);
                        // mImgList is read when the tap happens, so the list sent is the one built
                        // by the latest initData call.
                        intent.putStringArrayListExtra("banner_url", mImgList);
                        intent.putExtra("banner_num", (int) imageView.getTag());
                        mActivity.startActivity(intent);
                    }
                });
                llPicture.addView(imageView);
            }
        } else {
            // 继续隐藏 不占位置
            svPicture.setVisibility(View.GONE);
        }
    }
}
