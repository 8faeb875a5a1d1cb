/*
 * Shows a product's images as a non-looping swipeable banner with a "current/total" counter, and
 * opens a banner screen when an image is tapped. newInstance stores the detail bean in the
 * arguments, initView reads it back and binds the views, and initData turns the bean's image list
 * into a list of paths. That one list feeds the banner pages and the counter total. onPageSelected
 * reads it again for the total, and onItemClick sends it to BannerActivity.
 */
package com.veldaza.shop_online.fragment.product.productbanner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.BannerActivity;
import com.veldaza.shop_online.bean.ProductDetailBean;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.utils.ImageLoader;

import java.util.ArrayList;

public class ImgFragment extends BaseFragment implements ViewPager.OnPageChangeListener,OnItemClickListener {

    @Bind(R.id.vpBanner)
    ConvenientBanner vpBanner;
    @Bind(R.id.tvIndicator)
    TextView tvIndicator;

    private ProductDetailBean mDetailBean;
    private ArrayList<String> banners;

    /**
     * Creates one ImageHolderView per banner page; each holder keeps the ImageView it built in
     * createView so that UpdateUI can load that page's path into it.
     */
    private CBViewHolderCreator<ImageHolderView> imageHolder = () -> new ImageHolderView();

    @Override
    protected View initView(Bundle savedInstanceState) {
        // Reads the bean under the same "bean" key that newInstance writes.
        if (getArguments() != null) {
            mDetailBean = (ProductDetailBean) getArguments().getSerializable("bean");
        }
        View imgBannerView = View.inflate(mActivity, R.layout.fragment_banner_img_layout, null);
        ButterKnife.bind(this, imgBannerView);
        return imgBannerView;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        vpBanner.setOnPageChangeListener(this);
        vpBanner.setOnItemClickListener(this);
        banners = new ArrayList<>();
        if (mDetailBean.result_info.imglist != null && mDetailBean.result_info.imglist.size() > 0) {
            for(ProductDetailBean.ResultInfoBean.ImglistBean bannerBean : mDetailBean.result_info.imglist){
                banners.add(bannerBean.path);
            }
        }
        // The counter starts on the first page, so with three image paths it reads "1/3".
        tvIndicator.setText("1/" + banners.size());
        // Looping is turned off before the pages are set, so swiping stops at the first and last
        // image.
        vpBanner.setCanLoop(false);
        vpBanner.setPages(imageHolder, banners);
    }

    public static ImgFragment newInstance(ProductDetailBean bean) {
        ImgFragment imgFragment = new ImgFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        imgFragment.setArguments(bundle);
        return imgFragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixe) {}

    @Override
    public void onPageSelected(int position) {
        // Uses the banner's current item plus one, so selecting the third of five pages shows
        // "3/5".
        tvIndicator.setText((vpBanner.getCurrentItem() + 1) + "/" + banners.size());
    }
    private class ImageHolderView implements Holder<String> {
        private ImageView imageView;
        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }
        @Override
        public void UpdateUI(Context context, int position, String data) {
            ImageLoader.display(imageView,data, R.drawable.wait375, true);
        }
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(mActivity, BannerActivity.class);
        // BannerActivity receives the whole path list and the tapped position under these two
        // keys.
        intent.putStringArrayListExtra("banner_url",banners);
        intent.putExtra("banner_num",position);
        startActivity(intent);
    }
}
