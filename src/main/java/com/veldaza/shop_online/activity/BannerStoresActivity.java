/*
 * Shows a full-screen, swipeable gallery of images from the launching intent, each page pairing a
 * zoomable photo with a collapsible bottom sheet of caption text, name and date. initData reads
 * the image paths, the start position and the activity-wide text, name, time and servicename
 * extras, then wires the pager and an "n/total" counter. instantiateItem inflates one page per
 * path and tags it with its position; onPageSelected uses that tag to find the selected page and
 * reset its sheet's peek height. The same text, name and date appear on every page.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.TimeUtils;
import com.veldaza.shop_online.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 购物
 * 轮播图
 */
public class BannerStoresActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.vpBanner)
    ViewPager vpBanner;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.rlTitle)
    LinearLayout rlTitle;
    private ArrayList<String> bannerUrlList;
    private BannerPagerAdapter mPagerAdapter;
    //是否来自于选择照片的显示
    private boolean isSelectImg;
    //是否显示删除按钮
    private boolean isShowDelete;
    //scrollview
    private BottomSheetBehavior bottomSheetBehavior;
    //自定义的标识
    private String servicename;
    //详情
    public String text;
    //名称
    public String name;
    //时间
    public String time;

    @Override
    protected void initView(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_banner_stores_layout);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ivBack.setOnClickListener(this);
        Intent intent = getIntent();
        isSelectImg = intent.getBooleanExtra("isSelectImg", false);
        isShowDelete = intent.getBooleanExtra("isShowDelete", false);
        bannerUrlList = intent.getStringArrayListExtra("banner_url");
        int position_banner = intent.getIntExtra("banner_num", 0);//点击图片的位置
        // Only the value "service" changes how the date is formatted; any other value, or none,
        // takes the order purchase branch.
        servicename = intent.getStringExtra("servicename");
        name = intent.getStringExtra("name");
        time = intent.getStringExtra("time");
        text = intent.getStringExtra("text");
        // The extra "banner_url" must be present, since its size feeds the counter; banner_num 0
        // with four paths shows "1/4".
        tvTitle.setText((position_banner + 1) + "/" + bannerUrlList.size());
        mPagerAdapter = new BannerPagerAdapter(bannerUrlList);
        vpBanner.setAdapter(mPagerAdapter);
        vpBanner.setCurrentItem(position_banner);
        vpBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                tvTitle.setText((i + 1) + "/" + bannerUrlList.size());
                //滑动图片时重设scrollView的折叠高度
                View page = vpBanner.findViewWithTag(i);
                // No page carries the tag when the selected position has no view attached yet, and
                // then no sheet is reset.
                if (page != null) {
                    // Looks up the selected page by its position tag, so its own sheet is reset.
                    BottomSheetBehavior.from(page.findViewById(R.id.nested_view)).setPeekHeight(UIUtils.dip2px(55));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }


    /**
     * 轮播图片适配器
     */
    private class BannerPagerAdapter extends PagerAdapter {
        private List<String> urlList;

        public BannerPagerAdapter(List<String> urlList) {
            this.urlList = urlList;
        }

        @Override
        public int getCount() {
            return urlList == null ? 0 : urlList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = View.inflate(mActivity, R.layout.big_img_layout, null);
            // This Integer tag is what onPageSelected matches with findViewWithTag to reach this
            // page's sheet.
            view.setTag(position);
            //底部弹出布局scrollview
            NestedScrollView nestedScrollView = (NestedScrollView) view.findViewById(R.id.nested_view);
            PhotoView photoView = (PhotoView) view.findViewById(R.id.pv_photoview);
            TextView content = (TextView) view.findViewById(R.id.tv_content);
            TextView nameTextView = (TextView) view.findViewById(R.id.tv_name);
            TextView timeTextView = (TextView) view.findViewById(R.id.tv_time);
            //判断内容是否为空
            if (StringUtils.isEmpty(text)) {
                nestedScrollView.setVisibility(View.GONE);
            } else {
                nestedScrollView.setVisibility(View.VISIBLE);
                content.setText(text);
                nameTextView.setText(name);
                if ("service".equals(servicename)) {//假如是查看服务标识
                    //显示服务日期
                    if (!TextUtils.isEmpty(time)) {
                        // Service dates keep only the first ten characters through getFormatTime,
                        // while order dates go through TimeUtils.getDateTime.
                        timeTextView.setText("服务日期：" + getFormatTime(time));
                    }
                } else {//订单的购买日期
                    if (!TextUtils.isEmpty(time)) {
                        timeTextView.setText("购买日期：" + TimeUtils.getDateTime(time) );
                    }
                }
            }
            //scrollview设置为底部弹出
            bottomSheetBehavior = BottomSheetBehavior.from(nestedScrollView);
            // Each page gets its own behaviour, collapsed and unable to be swiped away; the field
            // keeps only the one from the most recently created page.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomSheetBehavior.setHideable(false);

            String path = urlList.get(position);
            if (isSelectImg) {
                // Selected local photos load through Glide without a placeholder; other paths use
                // ImageLoader with the wait375_281 placeholder.
                Glide.with(mActivity).load(path).into(photoView);
            } else {
                ImageLoader.display(photoView, path, R.drawable.wait375_281, true);
            }
            // The page is attached only after its content is set, and the view itself is returned
            // as the page key for isViewFromObject.
            container.addView(view);
            return view;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes any notifyDataSetChanged rebuild every page.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Truncates a time string to its first ten characters: a 19-character value keeps characters 0
     * to 9, shorter values pass through unchanged, and null becomes an empty string.
     */
    private String getFormatTime(String time) {
        if (!TextUtils.isEmpty(time)) {
            if (time.length() > 10) {
                return time.substring(0, 10);
            }
        }
        return time != null ? time : "";
    }

    @Override
    protected boolean clipToTop() {
        //导航栏包含图片
        return false;
    }

}
