/*
 * Shows one user evaluation as a list row, of either a staff member or a store depending on
 * idFlag. initView inflates the row and binds its views. initData reads the item from getData,
 * fills the avatar, name, time, star rating and text, and then rebuilds a horizontal strip of
 * thumbnails. Tapping a thumbnail opens BannerActivity with all of the row's picture paths and the
 * tapped index.
 */
package com.veldaza.shop_online.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.BannerActivity;
import com.veldaza.shop_online.bean.AllEvaluateBean;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.TimeUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.EvaluateRating;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Function: 所有评价
 */
public class AllEvaluateHolder extends BaseListHolder<AllEvaluateBean.ResultInfoBean.EvaluateDataListBean> {

    /**
     * Picture paths of the row that initData last filled. The list is rebuilt on each fill, and
     * the click listeners read this field when they fire.
     */
    private ArrayList<String> mImgList;
    private Activity mActivity;
    /**
     * The value "1" selects the staff fields. Any other value, including null, selects the store
     * fields.
     */
    private String idFlag;

    public AllEvaluateHolder(Activity mActivity, String idFlag) {
        this.mActivity = mActivity;
        this.idFlag = idFlag;
    }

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
    @Bind(R.id.svPicture)
    HorizontalScrollView svPicture;

    @Override
    public View initView() {
        View view = UIUtils.inflate(R.layout.item_evaluate_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        AllEvaluateBean.ResultInfoBean.EvaluateDataListBean data = getData();
        ImageLoader.display(ivPhoto, data.userPic, R.drawable.head_28);
        tvName.setText(data.userName);
        tvTime.setText(TimeUtils.getTime(data.createTime));
        // For example, with idFlag "1" and staffStarNum "4" the rating is 4. An empty star string
        // gives 0.
        star.setRating(getStarNum("1".equals(idFlag) ? data.staffStarNum : data.storeStarNum));
        tvEvaluate.setText("1".equals(idFlag) ? data.staffEvaluateContent : data.storeEvaluateContent);
        // A null or empty picture list hides the whole scroll strip.
        if (data.picInfoList == null || data.picInfoList.size() <= 0) {
            svPicture.setVisibility(View.GONE);
        } else {
            // Old thumbnails are removed first, because a reused holder would otherwise append to
            // the previous row's pictures.
            llPicture.removeAllViewsInLayout();
            svPicture.setVisibility(View.VISIBLE);
            mImgList = new ArrayList<>();
            for (int i = 0; i < data.picInfoList.size(); i++) {
                final ImageView imageView = new ImageView(mActivity);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Each thumbnail is 70dp wide, fills the strip's height and has a 5dp gap on its
                // right.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIUtils.dip2px(70), ViewGroup.LayoutParams.MATCH_PARENT);
                params.rightMargin = UIUtils.dip2px(5);
                imageView.setLayoutParams(params);
                // The tag stores the position, so tapping picture 0 opens the viewer with
                // banner_num 0.
                imageView.setTag(i);
                ImageLoader.display(imageView, data.picInfoList.get(i).picturePath, R.drawable.wait80);
                mImgList.add(data.picInfoList.get(i).picturePath);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mActivity, BannerActivity.class);
                        intent.putStringArrayListExtra("banner_url", mImgList);
                        intent.putExtra("banner_num", ((Integer) imageView.getTag()).intValue());
                        mActivity.startActivity(intent);
                    }
                });
                llPicture.addView(imageView);
            }
        }
    }

    /**
     * Empty text gives 0. Non-numeric text makes Integer.parseInt throw NumberFormatException.
     */
    private int getStarNum(String starNum) {
        return StringUtils.isEmpty(starNum) ? 0 : Integer.parseInt(starNum);
    }
}
