/*
 * Shows a full-screen, swipeable gallery of images whose paths come from the launching intent,
 * with an "n/total" counter in the title bar. initData reads the extras, builds BannerPagerAdapter
 * over the same list that the delete flow edits, and keeps the counter in step with page changes.
 * Every touch is also passed to a gesture detector, so a confirmed single tap closes the page.
 * When deletion is enabled, confirming the dialog posts an ImgDeleteEvent with the current path,
 * removes that path from the shared list and rebuilds the pages, finishing once none are left.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.event.ImgDeleteEvent;
import com.veldaza.shop_online.utils.DialogController;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import uk.co.senab.photoview.PhotoView;

/**轮播图
 */
public class BannerActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.vpBanner)
    ViewPager vpBanner;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.ivSetting)
    ImageView ivSetting;
    @Bind(R.id.rlTitle)
    RelativeLayout rlTitle;
    /**
     * Shared by reference with mPagerAdapter, so removing an entry here changes the adapter's
     * count after notifyDataSetChanged.
     */
    private ArrayList<String> bannerUrlList;
    private BannerPagerAdapter mPagerAdapter;
    //是否来自于选择照片的显示
    private boolean isSelectImg;
    //是否显示删除按钮
    private boolean isShowDelete;
    //返回单击
    private GestureDetector gestureDetector = new GestureDetector(UIUtils.getContext(), new GestureDetector.SimpleOnGestureListener() {
        // Fires only once the double-tap timeout has passed, so a double tap (used by PhotoView to
        // zoom) does not close the page; any confirmed single tap outside the delete button does.
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Taps inside the visible delete button must not close the page, so the tap is tested
            // against the button's on-screen rectangle; a button at (900, 60) that is 80 px wide
            // takes raw x from 900 up to but not including 980.
            if (isShowDelete && ivSetting != null) {
                int[] loc = new int[2];
                ivSetting.getLocationOnScreen(loc);
                if (e.getRawX() >= loc[0] && e.getRawX() < loc[0] + ivSetting.getWidth()
                        && e.getRawY() >= loc[1] && e.getRawY() < loc[1] + ivSetting.getHeight()) {
                    return true;
                }
            }
            finish();
            return super.onSingleTapConfirmed(e);
        }
    });

    @Override
    protected void initView(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_banner);
        ButterKnife.bind(this);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {//标题栏下移状态栏高度
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlTitle.getLayoutParams();
            // The params object is edited in place before the first layout, which pushes the title
            // bar down by the status bar's height.
            layoutParams.topMargin = UIUtils.getStatusBarHeight();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ivBack.setOnClickListener(this);
        Intent intent = getIntent();
        isSelectImg = intent.getBooleanExtra("isSelectImg", false);
        isShowDelete = intent.getBooleanExtra("isShowDelete", false);
        ivSetting.setImageResource(R.drawable.icon_banner_delete);
        ivSetting.setVisibility(isShowDelete ? View.VISIBLE : View.INVISIBLE);
        ivSetting.setOnClickListener(this);
        // The extra "banner_url" is required here, because its size is read on the next line for
        // the counter.
        bannerUrlList = intent.getStringArrayListExtra("banner_url");
        int position_banner = intent.getIntExtra("banner_num", 0);
        // The counter is one-based: banner_num 2 with five paths shows "3/5".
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
            case R.id.ivSetting://删除图片
                showDeleteDialog();
                break;
        }
    }

    /**
     * 显示删除图片的dialog
     */
    private void showDeleteDialog() {
        new DialogController().createDialog(this, "确定删除图片？", "取消", "确认", new DialogController.OnDialogClickListener() {
            @Override
            public void onPositiveClick() {
                // The event is posted before removal so that it carries the path of the page being
                // deleted.
                EventBus.getDefault().post(new ImgDeleteEvent(bannerUrlList.get(vpBanner.getCurrentItem())));
                // remove(Object) drops the first entry equal to the current path, so with
                // duplicate paths an earlier copy goes instead.
                bannerUrlList.remove(bannerUrlList.get(vpBanner.getCurrentItem()));
                mPagerAdapter.notifyDataSetChanged();
                // The current item is read after the rebuild; deleting the second of three images
                // leaves current item 1 and shows "2/2", while an empty list shows "0/0" just
                // before finish.
                tvTitle.setText(bannerUrlList.size() > 0 ? (vpBanner.getCurrentItem() + 1) + "/" + bannerUrlList.size() : "0/0");
                if (bannerUrlList.size() == 0) {
                    //移除所有图片后销毁页面
                    finish();
                }
            }

            @Override
            public void onNegativeClick() {

            }
        });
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
            // A missing list yields zero pages instead of an exception.
            return urlList == null ? 0 : urlList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(BannerActivity.this);
            photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            container.addView(photoView);
            String path = urlList.get(position);
            // Paths from photo selection go through displayPath; other paths are loaded with the
            // wait375_281 placeholder.
            if (isSelectImg) {
                ImageLoader.displayPath(photoView, path, 0);
            } else {
                ImageLoader.display(photoView, path, R.drawable.wait375_281, true);
            }
            return photoView;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes notifyDataSetChanged destroy and recreate all
            // pages, so a deleted image does not stay on screen.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the PhotoView itself as the page key.
            return view == object;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector only watches: its result is ignored and the event still reaches the pager
        // and the PhotoView, so swiping and zooming keep working.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected boolean clipToTop() {
        return false;
    }
}
