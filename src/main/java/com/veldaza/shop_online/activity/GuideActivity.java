/*
 * Shows a full-screen, three-page welcome pager on first launch and otherwise goes straight to
 * MainActivity. initData checks the stored "is_first" flag, builds the page data and one indicator
 * dot per page, then attaches the pager adapter and registers itself as page listener. The adapter
 * builds each page from mList, and only the last page shows the enter button, which clears the
 * flag so later launches skip the pager. onPageSelected keeps the highlighted dot in step with the
 * current page.
 */
package com.veldaza.shop_online.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.GuideBean;
import com.veldaza.shop_online.utils.PermissionUtils;
import com.veldaza.shop_online.utils.UIUtils;

import java.util.ArrayList;

/**
 * 描述: 引导页
 */

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.vpGuide)
    ViewPager vpGuide;
    @Bind(R.id.llPointGroup)
    LinearLayout llPointGroup;
    /**
     * Page data in display order; the adapter's count and the number of dots both come from its
     * size, so adding an entry adds a page and a dot.
     */
    private ArrayList<GuideBean> mList;


    @Override
    protected boolean clipToTop() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The permission request is only issued here; the guide setup below continues whether or
        // not it is granted.
        if(!PermissionUtils.hasLocationPermission(this)){
            ActivityCompat.requestPermissions(this,
                    new String[]{  android.Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE,
                    },1);
        }

        // The flag defaults to true, so a fresh install with nothing stored shows the guide; once
        // the enter button has written false, every later start jumps to the home screen.
        if (!sp.getBoolean("is_first",true)) {
            goHome();
            finish();
            return;
        }

        mList = new ArrayList<>();
        mList.add(new GuideBean(Color.parseColor("#F23C3C"), R.drawable.guide_1,R.drawable.guide_1_1,R.drawable.guide_1_2,R.drawable.guide_1_3, "健康知识分享","养成变美行家"));
        mList.add(new GuideBean(Color.parseColor("#FFC001"), R.drawable.guide_2,R.drawable.guide_2_1,R.drawable.guide_2_2,R.drawable.guide_2_3, "互动交友社群","记录蜕变历程"));
        mList.add(new GuideBean(Color.parseColor("#0464ED"), R.drawable.guide_3,R.drawable.guide_3_1,R.drawable.guide_3_2,R.drawable.guide_3_3, "会员乐享优惠","活动惊喜不断"));

        //根据数据大小,添加指示点
        for (int i = 0; i < mList.size(); i++) {
            //创建指示点
            ImageView imageView = new ImageView(this);
            //设置根据资源id显示图片
            imageView.setImageResource(i == 0 ? R.drawable.shape_point_enable : R.drawable.shape_point_unenable);

            //布局参数
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewPager.LayoutParams.WRAP_CONTENT, ViewPager.LayoutParams.WRAP_CONTENT);
            params.leftMargin = UIUtils.dip2px(5);
            params.rightMargin = UIUtils.dip2px(5);

            //设置参数
            imageView.setLayoutParams(params);

            //添加到llPointGroup中
            llPointGroup.addView(imageView);
        }

        vpGuide.setAdapter(new GuidePagerAdapter());
        vpGuide.addOnPageChangeListener(this);

    }

    /**
     * Builds a fresh page view for each position from mList and adds it to the container;
     * destroyItem removes it again, and isViewFromObject works because the returned key is that
     * same view.
     */
    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final GuideBean guideBean = mList.get(position);

            View view = UIUtils.inflate(R.layout.guide_pager_layout);

            view.setBackgroundColor(guideBean.bgColor);

            ImageView ivTop = (ImageView) view.findViewById(R.id.ivTop);
            TextView tvTop = (TextView) view.findViewById(R.id.tvTop);
            TextView tvBottom = (TextView) view.findViewById(R.id.tvBottom);
            final TextView tvEnter = (TextView) view.findViewById(R.id.tvEnter);

            ImageView ivBg1 = (ImageView) view.findViewById(R.id.ivBg1);
            ImageView ivBg2 = (ImageView) view.findViewById(R.id.ivBg2);
            ImageView ivBg3 = (ImageView) view.findViewById(R.id.ivBg3);

            ivBg1.setImageResource(guideBean.imgBg1);
            ivBg2.setImageResource(guideBean.imgBg2);
            ivBg3.setImageResource(guideBean.imgBg3);

            ivTop.setImageResource(guideBean.imgRes);
            tvTop.setText(guideBean.topString);
            tvBottom.setText(guideBean.bottomString);

            // With three entries only position 2 shows the button; INVISIBLE rather than GONE
            // keeps the other pages laid out the same.
            tvEnter.setVisibility(position == mList.size() - 1 ? View.VISIBLE : View.INVISIBLE);
            tvEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //进入主页
                    sp.edit().putBoolean("is_first",false).apply();
                    goHome();
                    // Dropping the listener stops a second tap from starting MainActivity again
                    // while this activity finishes.
                    tvEnter.setOnClickListener(null);
                }
            });


            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


    /**
     * Finishes this activity so pressing back from MainActivity does not return to the guide.
     */
    private void goHome() {
        startActivity(new Intent(this,MainActivity.class));
        finish();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        //更改指示点的显示
        for (int i = 0; i < llPointGroup.getChildCount(); i++) {
            ImageView imageView = (ImageView) llPointGroup.getChildAt(i);
            imageView.setImageResource(i == position?R.drawable.shape_point_enable:R.drawable.shape_point_unenable);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
