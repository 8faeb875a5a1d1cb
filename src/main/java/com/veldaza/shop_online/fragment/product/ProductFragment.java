/*
 * Shows the detail page for one product inside ProductActivity and keeps it in step with that
 * activity. The activity hands in a list entry and its parsed detail through refreshData. setData
 * then fills the banner pager, notes, labels, gifts, promotions, prices and texts, and sends two
 * POST requests whose replies return through onPostResponse to fill the review slots and the open
 * group-buy list. A tap on the spec selector opens a dialog whose add-to-cart or buy choice is
 * held in two flags until the next refreshData carries it out. Scroll and pager changes post
 * VideoEvent messages on EventBus for the banner video.
 */
package com.veldaza.shop_online.fragment.product;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.BannerActivity;
import com.veldaza.shop_online.activity.BaseActivity;
import com.veldaza.shop_online.activity.GrouponListActivity;
import com.veldaza.shop_online.activity.ProductActivity;
import com.veldaza.shop_online.adapter.SimpleFragmentPagerAdapter;
import com.veldaza.shop_online.bean.ProductBean;
import com.veldaza.shop_online.bean.ProductDetailBean;
import com.veldaza.shop_online.bean.ProductFragmentBean;
import com.veldaza.shop_online.bean.ProductGrouponBean;
import com.veldaza.shop_online.bean.event.VideoEvent;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.fragment.product.productbanner.ImgFragment;
import com.veldaza.shop_online.fragment.product.productbanner.VideoFragment;
import com.veldaza.shop_online.utils.DialogManager;
import com.veldaza.shop_online.utils.GrouponUtils;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.LabelUtils;
import com.veldaza.shop_online.utils.SpanUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.TimeUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.CountDownView;
import com.veldaza.shop_online.view.DcTextView;
import com.veldaza.shop_online.view.EmptyFooter;
import com.veldaza.shop_online.view.EvaluateRating;
import com.veldaza.shop_online.view.ObservableScrollView;
import com.veldaza.shop_online.view.TagView;
import com.veldaza.shop_online.view.TimeTextView;
import com.veldaza.shop_online.view.TypeViewGroup;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品详情
 */
public class ProductFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, CountDownView.OnTimeEndListener, ObservableScrollView.OnScrollChangedListener {
    /**
     * Request code for the group-buy list; onPostResponse routes replies by this value, so it must
     * stay different from CODE_REQUEST_EVALUATE (10).
     */
    private static final int CODE_GET_COMM_DETAIL_GROUP_BUY_ORDER_LIST = 100;//获取拼团列表
    @Bind(R.id.tvOldPrice)
    TextView tvOldPrice;
    @Bind(R.id.tvEvaluateCenter)
    TextView tvEvaluateCenter;
    @Bind(R.id.tvEvaluatePercent)
    TextView tvEvaluatePercent;
    @Bind(R.id.llGoAllEvaluate)
    LinearLayout llGoAllEvaluate;
    @Bind(R.id.tvEvaluateEmpty)
    TextView tvEvaluateEmpty;
    @Bind(R.id.tvSeeAllEvaluate)
    TextView tvSeeAllEvaluate;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvPrice)
    TextView tvPrice;
    @Bind(R.id.tvCount)
    TextView tvCount;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.tvSaleNumber)
    TextView tvSaleNumber;
    @Bind(R.id.tvSelectType)
    TextView tvSelectType;
    @Bind(R.id.ivSelectType)
    ImageView ivSelectType;
    @Bind(R.id.llSelectType)
    LinearLayout llSelectType;
    /**
     * Only pull-up load-more is enabled on this layout, and its listener finishes at once and runs
     * the activity animation.
     */
    @Bind(R.id.rlProduct)
    TwinklingRefreshLayout rlProduct;// 最外层内容 上拉加载插件
    @Bind(R.id.ll_layout)
    LinearLayout ll_layout;
    @Bind(R.id.iv_headview)
    CircleImageView iv_headview;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.star)
    EvaluateRating star;
    @Bind(R.id.tvEvaluateContent)
    TextView tvEvaluateContent;
    @Bind(R.id.llGroupImage)
    LinearLayout llGroupImage;
    @Bind(R.id.mView)
    View mView;
    @Bind(R.id.ll_layout1)
    LinearLayout ll_layout1;
    @Bind(R.id.iv_headview1)
    CircleImageView iv_headview1;
    @Bind(R.id.tv_name1)
    TextView tv_name1;
    @Bind(R.id.tv_time1)
    TextView tv_time1;
    @Bind(R.id.star1)
    EvaluateRating star1;
    @Bind(R.id.tvEvaluateContent1)
    TextView tvEvaluateContent1;
    @Bind(R.id.llGroupImage1)
    LinearLayout llGroupImage1;
    @Bind(R.id.mView1)
    View mView1;
    @Bind(R.id.ll_layout2)
    LinearLayout ll_layout2;
    @Bind(R.id.iv_headview2)
    CircleImageView iv_headview2;
    @Bind(R.id.tv_name2)
    TextView tv_name2;
    @Bind(R.id.tv_time2)
    TextView tv_time2;
    @Bind(R.id.star2)
    EvaluateRating star2;
    @Bind(R.id.tvEvaluateContent2)
    TextView tvEvaluateContent2;
    @Bind(R.id.llGroupImage2)
    LinearLayout llGroupImage2;
    @Bind(R.id.rl_defultGood)
    RelativeLayout rl_defultGood;
    @Bind(R.id.tv_defultGood)
    TextView tv_defultGood;
    @Bind(R.id.tvEnsure)
    TextView tvEnsure;//说明文本
    @Bind(R.id.llEnsure)
    LinearLayout llEnsure;//说明按钮布局
    @Bind(R.id.tvSubTitle)
    TextView tvSubTitle;//副标题
    @Bind(R.id.llSeeGroupon)
    LinearLayout llSeeGroupon;
    @Bind(R.id.llGrouponList)
    LinearLayout llGrouponList;//团购布局
    @Bind(R.id.llGrouponListGroup)
    LinearLayout llGrouponListGroup;//团购列表
    @Bind(R.id.tvGrouponCount)
    TextView tvGrouponCount;//团购人数
    @Bind(R.id.tvCountDownUnit)
    TextView tvCountDownUnit;//单位
    @Bind(R.id.tvCountDownPrice)
    TextView tvCountDownPrice;//当前价格
    @Bind(R.id.tvCountDownOldPrice)
    TextView tvCountDownOldPrice;//原价
    @Bind(R.id.tvGroupLable)
    TextView tvGroupLable;//拼团标签
    @Bind(R.id.tvRemainderDay)
    DcTextView tvRemainderDay;//天
    @Bind(R.id.llCountMoreDay)
    LinearLayout llCountMoreDay;//多天布局
    @Bind(R.id.llDay)
    LinearLayout llDay;//天
    @Bind(R.id.tvDay)
    TextView tvDay;//天
    @Bind(R.id.countDownView)
    CountDownView countDownView;//一天内倒计时
    @Bind(R.id.llCountOneDay)
    LinearLayout llCountOneDay;//一天内倒计时
    @Bind(R.id.llCountDown)
    LinearLayout llCountDown;//一天内倒计时
    @Bind(R.id.llPriceGroup)
    LinearLayout llPriceGroup;//价格布局
    @Bind(R.id.llCollocationGroup)
    LinearLayout llCollocationGroup;
    @Bind(R.id.llCollocation)
    LinearLayout llCollocation;
    @Bind(R.id.rlBanner)
    RelativeLayout rlBanner;//bannner
    @Bind(R.id.tvTagVideo)
    TextView tvTagVideo;//视频
    @Bind(R.id.tvTagImg)
    TextView tvTagImg;//图片
    @Bind(R.id.vpBannerOut)
    ViewPager vpBannerOut;//banner视图
    @Bind(R.id.llTagGroup)
    LinearLayout llTagGroup;//视频，图片布局
    @Bind(R.id.svRoot)
    ObservableScrollView svRoot;//最外层布局
    @Bind(R.id.llMarkGroup)
    LinearLayout llMarkGroup;//new，hot标签布局
    @Bind(R.id.tvMark1)
    TextView tvMark1;//new，hot标签布局
    @Bind(R.id.tvMark2)
    TextView tvMark2;//new，hot标签布局
    @Bind(R.id.tvMark3)
    TextView tvMark3;//new，hot标签布局
    @Bind(R.id.tvBackupOldPrice)
    TextView tvBackupOldPrice;//原价
    @Bind(R.id.llPromotionGroup)
    LinearLayout llPromotionGroup;//促销布局
    @Bind(R.id.llPromotionMarks)
    LinearLayout llPromotionMarks;//促销信息
    @Bind(R.id.llProductGiftGroup)
    LinearLayout llProductGiftGroup;//赠品布局
    @Bind(R.id.tvProductGiftName)
    TextView tvProductGiftName;//赠品一级标题
    @Bind(R.id.llProductGifts)
    LinearLayout llProductGifts;//赠品信息
    @Bind(R.id.ivBannerMark)
    ImageView ivBannerMark;//专场bannner
    @Bind(R.id.ivHat)
    ImageView ivHat;//荣誉照片
    @Bind(R.id.tvLabel)
    TextView tvLabel;//荣誉称呼
    @Bind(R.id.ivHat1)
    ImageView ivHat1;//荣誉照片
    @Bind(R.id.tvLabel1)
    TextView tvLabel1;//荣誉称呼
    @Bind(R.id.ivHat2)
    ImageView ivHat2;//荣誉照片
    @Bind(R.id.tvLabel2)
    TextView tvLabel2;//荣誉称呼

    /**
     * Set only by refreshData; its type string picks the select-type row, the info texts and the
     * id sent with the review request.
     */
    private ProductBean.ResultInfoBean.ListBean mBean;//一条商品信息
    /**
     * Rebuilt on each setData call: a video page first when the detail lists video URLs, then
     * always an image page.
     */
    private ArrayList<BaseFragment> mBannerFragments;
    /**
     * Parsed detail from the activity; the click handlers and the group-buy join callback read it
     * as well, so they see whatever refreshData stored last.
     */
    private ProductDetailBean mDetailBean;
    /**
     * Request code for the review list; replies carrying it go to processEvaluate.
     */
    private static final int CODE_REQUEST_EVALUATE = 10;
    /**
     * Reviews from the current request; setData clears it before each request and processEvaluate
     * appends to it, and only the first three entries reach the slots.
     */
    private ArrayList<ProductFragmentBean.ResultInfoBean> mEvaluateList;
    /**
     * Shared by every thumbnail listener: each tap refills it with all picture paths of the tapped
     * review before handing it to BannerActivity.
     */
    private ArrayList<String> imgList;//图片数据
    /**
     * Set by the spec dialog's add-to-cart callback and read, run and reset by refreshData.
     */
    private boolean isAddCart; // 是否执行添加到购物车动作
    /**
     * Set by the spec dialog's buy callback; refreshData calls activity.buy when it is true and
     * then clears it.
     */
    private boolean isBuy; // 是否是立即购买动作
    /**
     * Vertical scroll offset from the previous scroll callback; it starts at 0, so the first
     * scroll past the banner counts as leaving it.
     */
    private int lastTop;

    @Override
    protected View initView(Bundle savedInstanceState) {
        View view = UIUtils.inflate(R.layout.fragment_product_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Creates the lists, sets one-time view state, wires the listeners and then tries to fill the
     * page.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mBannerFragments = new ArrayList<>();
        imgList = new ArrayList<>();
        mEvaluateList = new ArrayList<>();
        // The banner height is set to the screen width, which makes it square: a 1080 px wide
        // screen gives a 1080 px tall banner.
        rlBanner.getLayoutParams().height = UIUtils.getScreenWidth(mActivity);
        // Pull-down refresh is off and pull-up is on with an EmptyFooter, so pulling past the
        // bottom only fires the listener below.
        rlProduct.setEnableRefresh(false);
        rlProduct.setEnableLoadmore(true);
        rlProduct.setBottomView(new EmptyFooter());
        // setFlags replaces the whole flag set, so anti-aliasing is passed again together with
        // strike-through; both old-price views are drawn struck through.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvBackupOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        rlProduct.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The load-more state closes at once with no data loaded, and the host activity
                // runs its animation instead.
                rlProduct.finishLoadmore();
                startAnimation();
            }
        });
        // Each tap target shares this.onClick, which tells them apart by view id.
        ivSelectType.setOnClickListener(this);
        tvSeeAllEvaluate.setOnClickListener(this);
        llGoAllEvaluate.setOnClickListener(this);
        llEnsure.setOnClickListener(this);
        llSeeGroupon.setOnClickListener(this);
        countDownView.setOnTimeEndListener(this);
        // The video tag starts selected, matching page 0 when a video page exists;
        // onPageScrollStateChanged updates both tags afterwards.
        tvTagVideo.setSelected(true);
        tvTagImg.setSelected(false);
        tvTagVideo.setOnClickListener(this);
        tvTagImg.setOnClickListener(this);
        svRoot.setOnScrollChangedListener(this);
        // The detail may have arrived before this page's view existed.
        setData();
    }

    /**
     * 设置数据
     */
    private void setData() {
        // Needs both the list bean and the detail bean, and the view set up by initData; whichever
        // of refreshData and initData comes last shows the data.
        if (mBean == null||mDetailBean == null||mBannerFragments == null) {
            return;
        }
        // 1. 设置轮播图
        mBannerFragments.clear();
        // A video page is added only when the detail has at least one video URL, and the image
        // page is always added. The pager therefore has one or two pages, and index 0 is the video
        // whenever there are two.
        if (mDetailBean.result_info.videoUrl != null && mDetailBean.result_info.videoUrl.size() > 0) {
            mBannerFragments.add(VideoFragment.newInstance(mDetailBean));
        }
        mBannerFragments.add(ImgFragment.newInstance(mDetailBean));
        // The video and image tags are shown only when both pages exist.
        llTagGroup.setVisibility(mBannerFragments.size() > 1 ? View.VISIBLE : View.GONE);
        // A new adapter on the child fragment manager replaces the previous pages on each call, so
        // the banner pages are children of this fragment.
        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(),
                mBannerFragments);
        vpBannerOut.setAdapter(adapter);
        // Registers this fragment as the pager's single page listener, replacing any earlier one.
        vpBannerOut.setOnPageChangeListener(this);
        // 2. 设置说明
        List<ProductDetailBean.ErpSkuNotestoBuyBeansBean> erpSkuNotestoBuyBeans = mDetailBean.result_info.erpSkuNotestoBuyBeans;
        // The notes row is hidden when the list is null or empty.
        if (erpSkuNotestoBuyBeans != null && erpSkuNotestoBuyBeans.size() > 0) {
            SpanUtils spanUtils = new SpanUtils();
            for (ProductDetailBean.ErpSkuNotestoBuyBeansBean bean : erpSkuNotestoBuyBeans) {
                // Each note becomes the ensure icon, a space, its title and a full-width space, so
                // notes "A" and "B" read as icon A, icon B on one line.
                spanUtils.appendImage(R.drawable.icon_ensure, 2).append(" ").append(bean.title).append("　");
            }
            tvEnsure.setText(spanUtils.create());
            llEnsure.setVisibility(View.VISIBLE);
        } else {
            llEnsure.setVisibility(View.GONE);
        }
        // 3. 设置选择型号——需要根据type来判断
        if ("4".equals(mBean.type)) {
            // For type "4" only, shows the spec (blank when empty), a space, the activity's
            // mProductCount and 件; spec "Red" with count 2 gives "Red 2件". mActivity is cast to
            // ProductActivity, so this page works only inside that activity.
            tvSelectType.setText((StringUtils.isEmpty(mDetailBean.result_info.spec)?"":mDetailBean.result_info.spec) + " " + ((ProductActivity) mActivity).mProductCount + "件");
            llSelectType.setVisibility(View.VISIBLE);
        } else {
            llSelectType.setVisibility(View.GONE);
        }
        // 4. 设置副标题
        tvSubTitle.setText(mDetailBean.result_info.subTitle);
        // The subtitle text is always set, but the line shows only when the text is not empty.
        tvSubTitle.setVisibility(StringUtils.isEmpty(mDetailBean.result_info.subTitle) ? View.GONE : View.VISIBLE);
        // 5. 设置专场banner
        boolean isHasBannerMark = !StringUtils.isEmpty(mDetailBean.result_info.activeBannerUrl);
        // The event banner image loads only when a URL is present; otherwise the view is hidden
        // and no load is started.
        ivBannerMark.setVisibility(isHasBannerMark ? View.VISIBLE : View.GONE);
        if (isHasBannerMark) {
            ImageLoader.display(ivBannerMark, mDetailBean.result_info.activeBannerUrl,0);
        }
        // 6. 设置商品标签
        List<ProductDetailBean.LabelBean> erpProductLabels = mDetailBean.result_info.erpProductLabels;
        // INVISIBLE rather than GONE keeps the label row's space in the layout when the product
        // has no labels.
        llMarkGroup.setVisibility((erpProductLabels != null && erpProductLabels.size() > 0) ? View.VISIBLE : View.INVISIBLE);
        // Each mark takes the label at its own index, so two labels fill tvMark1 and tvMark2 and
        // leave tvMark3 empty and invisible.
        tvMark1.setText((erpProductLabels != null && erpProductLabels.size() > 0) ? erpProductLabels.get(0).label : "");
        tvMark2.setText((erpProductLabels != null && erpProductLabels.size() > 1) ? erpProductLabels.get(1).label : "");
        tvMark3.setText((erpProductLabels != null && erpProductLabels.size() > 2) ? erpProductLabels.get(2).label : "");
        tvMark1.setVisibility((erpProductLabels != null && erpProductLabels.size() > 0) ? View.VISIBLE : View.INVISIBLE);
        tvMark2.setVisibility((erpProductLabels != null && erpProductLabels.size() > 1) ? View.VISIBLE : View.INVISIBLE);
        tvMark3.setVisibility((erpProductLabels != null && erpProductLabels.size() > 2) ? View.VISIBLE : View.INVISIBLE);
        // 7. 设置赠品信息
        List<String> promotionContent = mDetailBean.result_info.promotionContent;
        // The gift section shows only when promotionContent has at least one entry.
        if (promotionContent != null && promotionContent.size() > 0) {
            llProductGiftGroup.setVisibility(View.VISIBLE);
            // The first entry is the heading, and every later entry becomes a row numbered from 1:
            // ["Pack", "Cup", "Towel"] gives heading "Pack", then rows "1 Cup" and "2 Towel". A
            // single entry shows the heading with no rows.
            tvProductGiftName.setText(promotionContent.get(0));
            // Clearing first stops repeated setData calls from stacking duplicate gift rows.
            llProductGifts.removeAllViewsInLayout();
            for (int i = 1; i < promotionContent.size(); i++) {
                View giftView = View.inflate(mActivity, R.layout.product_detail_gift_layout, null);
                TextView tvGiftCount = (TextView) giftView.findViewById(R.id.tvGiftCount);
                TextView tvGiftContent = (TextView) giftView.findViewById(R.id.tvGiftContent);
                tvGiftCount.setText(String.valueOf(i));
                tvGiftContent.setText(promotionContent.get(i));
                llProductGifts.addView(giftView);
            }
        } else {
            llProductGiftGroup.setVisibility(View.GONE);
        }
        // 8. 设置名称、次数、有效期和销量
        if ("2".equals(mBean.type) || "3".equals(mBean.type)) {
            tvName.setText(mDetailBean.result_info.name);
            tvCount.setText("服务次数：" + StringUtils.formatNumber(mDetailBean.result_info.count) + "次");
            tvTime.setText("有效期：" + StringUtils.formatNumber(mDetailBean.result_info.cycle) + mDetailBean.result_info.cycleStr);
            tvSaleNumber.setText("销量：" + StringUtils.formatNumber(mDetailBean.result_info.salesCount));
        } else {
            tvName.setText(mDetailBean.result_info.name);
            // Every other type puts freight in tvCount and sales in tvTime, and blanks
            // tvSaleNumber.
            tvCount.setText("快递：" + mDetailBean.result_info.freight);
            tvTime.setText("销量：" + StringUtils.formatNumber(mDetailBean.result_info.salesCount));
            tvSaleNumber.setText("");
        }
        // 9. 设置促销活动
        ArrayList<ProductDetailBean.ResultInfoBean.SalesPromotionBean> salesPromotion = mDetailBean.result_info.salesPromotion;
        // The promotion section is hidden for a null or empty list; otherwise its rows are cleared
        // and rebuilt, one label-and-description row per entry.
        llPromotionGroup.setVisibility(salesPromotion == null || salesPromotion.size() == 0 ? View.GONE : View.VISIBLE);
        if (salesPromotion != null && salesPromotion.size() > 0) {
            llPromotionMarks.removeAllViewsInLayout();
            for (int i = 0; i < salesPromotion.size(); i++) {
                ProductDetailBean.ResultInfoBean.SalesPromotionBean bean = salesPromotion.get(i);
                View markLayout = View.inflate(mActivity, R.layout.product_promotion_mark_layout, null);
                TextView tvMark = (TextView) markLayout.findViewById(R.id.tvMark);
                TextView tvDescribe = (TextView) markLayout.findViewById(R.id.tvDescribe);
                tvMark.setText(bean.label);
                tvDescribe.setText(bean.labelContent);
                llPromotionMarks.addView(markLayout);
            }
        }
        // 10. 设置商品信息
        tvPrice.setText(StringUtils.formatPrice(mDetailBean.result_info.totalPrice));
        tvOldPrice.setText("¥" + StringUtils.formatPrice(mDetailBean.result_info.oldPrice));
        tvBackupOldPrice.setText("¥" + StringUtils.formatPrice(mDetailBean.result_info.oldPrice));
        // An old price shows only when the formatted current and old prices differ. tvOldPrice is
        // used when there are no labels and tvBackupOldPrice when there are, so at most one shows;
        // both formatting to "99.00" hides both.
        tvOldPrice.setVisibility(!StringUtils.formatPrice(mDetailBean.result_info.totalPrice).equals(StringUtils.formatPrice(mDetailBean.result_info.oldPrice))
                && (erpProductLabels == null || erpProductLabels.size() <= 0) ? View.VISIBLE : View.GONE);
        tvBackupOldPrice.setVisibility(!StringUtils.formatPrice(mDetailBean.result_info.totalPrice).equals(StringUtils.formatPrice(mDetailBean.result_info.oldPrice))
                && (erpProductLabels != null && erpProductLabels.size() > 0) ? View.VISIBLE : View.GONE);
        tvEvaluateCenter.setText("评价(" + StringUtils.formatNumber(mDetailBean.result_info.commentCount) + ")"); // 全部评论数量
        // Good percentage is commentGood * 100 / commentCount in integer division: 45 of 50 gives
        // 90% and 2 of 3 gives 66%. When isNumberEmpty reports the count empty, it shows 0%
        // without dividing.
        tvEvaluatePercent.setText(StringUtils.isNumberEmpty(mDetailBean.result_info.commentCount) ? "0%" : String.valueOf((Integer.parseInt(StringUtils.formatNumber(mDetailBean.result_info.commentGood)) * 100 / Integer.parseInt(StringUtils.formatNumber(mDetailBean.result_info.commentCount))) + "%"));
        // 11. 设置并存放评论
        mEvaluateList.clear();
        requestEvaluate();
        // 12. 拼团列表
        if (GrouponUtils.isGroupon(mDetailBean)) {
            getGrouponList(mDetailBean.result_info.cappActivityBean);
        }
    }

    /**
     * 请求拼团列表
     */
    private void getGrouponList(ProductDetailBean.ResultInfoBean.CappActivityBean bean) {
        // Sends the activity id, product id and type from cappActivityBean; the reply comes back
        // to onPostResponse tagged with code 100.
        HashMap<String, String> params = new HashMap<>();
        params.put("groupBuyId", bean.id);
        params.put("commId", bean.commId);
        params.put("type", bean.type);
        post("https://api.shop.example/groupController/getCommDetailGroupBuyOrderList", params, CODE_GET_COMM_DETAIL_GROUP_BUY_ORDER_LIST);
    }

    /**
     * 请求评论信息
     */
    private void requestEvaluate() {
        // Asks for the first page of 10 reviews with score "0", sending the product type as froTo.
        HashMap<String, String> params = new HashMap<>();
        // Type "4" products are looked up by skuId and every other type by id; the empty-string
        // concatenation turns either value into text.
        params.put("id", "4".equals(mBean.type) ? mBean.skuId + "" : mBean.id + "");
        params.put("pageSize", "10");
        params.put("pageNum", "1");
        params.put("froTo", "" + mBean.type);
        params.put("score", "0");
        post("https://api.shop.example/comment/commentlist2", params, CODE_REQUEST_EVALUATE);
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        // The base class handles the reply first; anything isJsonRight rejects is then dropped
        // with no view change.
        super.onPostResponse(response, requestCode);
        if (!JsonUtils.isJsonRight(response)) return;
        // Replies are routed by request code, and codes other than the two constants are ignored.
        switch (requestCode) {
            case CODE_REQUEST_EVALUATE: // 评论
                processEvaluate(response);
                break;
            case CODE_GET_COMM_DETAIL_GROUP_BUY_ORDER_LIST: // 请求拼团list列表
                processGroupon(response);
                break;
        }
    }

    /**
     * 处理拼团数据
     */
    private void processGroupon(String response) {
        // Any exception during parsing or building rows is printed and swallowed, so the section
        // keeps whatever state it had.
        try {
            ProductGrouponBean groupon = JsonParseUtil.parseObject(response, ProductGrouponBean.class);
            // The list shows only when the reply holds at least one open group; a valid reply with
            // none hides the whole section.
            if (groupon != null && groupon.result_info != null && groupon.result_info.allInfo != null && groupon.result_info.allInfo.size() > 0) {
                tvGrouponCount.setText(groupon.result_info.allNum + "人在拼团");
                llGrouponList.setVisibility(View.VISIBLE);
                // Old rows are removed so a repeat reply replaces the list rather than appending
                // to it.
                llGrouponListGroup.removeAllViewsInLayout();
                for (int i = 0; i < groupon.result_info.allInfo.size(); i++) {
                    final ProductGrouponBean.ResultInfoBean.AllInfoBean bean = groupon.result_info.allInfo.get(i);
                    View view = UIUtils.inflate(R.layout.item_groupon_layout);
                    ImageView ivItemPhoto = (ImageView) view.findViewById(R.id.ivItemPhoto);
                    TextView tvItemName = (TextView) view.findViewById(R.id.tvItemName);
                    TextView tvItemCount = (TextView) view.findViewById(R.id.tvItemCount);
                    TimeTextView tvTime = (TimeTextView) view.findViewById(R.id.tvTime);
                    TextView tvJoin = (TextView) view.findViewById(R.id.tvJoin);
                    // Falls back to the default head image when the organiser photo is missing or
                    // fails to load.
                    ImageLoader.display(ivItemPhoto, bean.colonelUrl, R.drawable.head48);
                    tvItemName.setText(bean.colonelName);
                    // People still needed is groupPeopleNumber minus successNum, shown in the
                    // accent colour: 5 and 3 give 还差2人 with the 2 coloured.
                    tvItemCount.setText(new SpanUtils().append("还差").append(String.valueOf(bean.groupPeopleNumber - bean.successNum)).setForegroundColor(Color.parseColor("#fd8970")).append("人").create());
                    tvTime.setStartStr("剩余 ");
                    // The row timer gets its prefix first and then the group's endTime.
                    tvTime.setTimes(bean.endTime);
                    // 设置点击参加
                    tvJoin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Joining passes the activity's current count, both beans, and this
                            // row's group ids; bean is final per row, so each button joins its own
                            // group.
                            GrouponUtils.goGroupon(((ProductActivity) getActivity()).mProductCount, mBean, mDetailBean, (BaseActivity)mActivity, bean.groupBuyId, bean.groupBuyOrder, bean.commId, bean.type);
                        }
                    });
                    // Rows are appended in reply order.
                    llGrouponListGroup.addView(view);
                }
            } else {
                llGrouponList.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理评论数据
     */
    private void processEvaluate(String response) {
        // Fills up to three review slots according to how many reviews mEvaluateList holds. Any
        // exception, such as a non-numeric score in parseInt, is printed and swallowed, and views
        // set before it keep their new state.
        try {
            ProductFragmentBean bean = JsonParseUtil.parseObject(response, ProductFragmentBean.class);
            // A null, empty or unparsed reply adds nothing, which leads to the no-review branch
            // below.
            if (bean != null && bean.result_info != null && bean.result_info.size() > 0) {
                mEvaluateList.addAll(bean.result_info);
            }
            // All three image groups are cleared and hidden before branching, so thumbnails from
            // an earlier reply never linger; each branch shows only groups that get pictures.
            llGroupImage.removeAllViews();
            llGroupImage.setVisibility(View.GONE);
            llGroupImage1.removeAllViews();
            llGroupImage1.setVisibility(View.GONE);
            llGroupImage2.removeAllViews();
            llGroupImage2.setVisibility(View.GONE);
            // With three or more reviews, the first three fill the slots and both dividers show;
            // any further reviews are ignored here.
            if (mEvaluateList.size() >= 3) {
                ll_layout.setVisibility(View.VISIBLE);
                ll_layout1.setVisibility(View.VISIBLE);
                ll_layout2.setVisibility(View.VISIBLE);
                mView.setVisibility(View.VISIBLE);
                mView1.setVisibility(View.VISIBLE);
                // The honour image hides when LabelUtils returns resource 0, and the title hides
                // when its text is empty; every slot uses this same pattern.
                ivHat.setImageResource(LabelUtils.getHatImgRes(mEvaluateList.get(0).honorPic));
                ivHat.setVisibility(LabelUtils.getHatImgRes(mEvaluateList.get(0).honorPic) == 0 ? View.GONE : View.VISIBLE);
                tvLabel.setText(LabelUtils.getLabelStr(mEvaluateList.get(0).reduceWeightStar));
                tvLabel.setVisibility(StringUtils.isEmpty(LabelUtils.getLabelStr(mEvaluateList.get(0).reduceWeightStar)) ? View.GONE : View.VISIBLE);
                ivHat1.setImageResource(LabelUtils.getHatImgRes(mEvaluateList.get(1).honorPic));
                ivHat1.setVisibility(LabelUtils.getHatImgRes(mEvaluateList.get(1).honorPic) == 0 ? View.GONE : View.VISIBLE);
                tvLabel1.setText(LabelUtils.getLabelStr(mEvaluateList.get(1).reduceWeightStar));
                tvLabel1.setVisibility(StringUtils.isEmpty(LabelUtils.getLabelStr(mEvaluateList.get(1).reduceWeightStar)) ? View.GONE : View.VISIBLE);
                ivHat2.setImageResource(LabelUtils.getHatImgRes(mEvaluateList.get(2).honorPic));
                ivHat2.setVisibility(LabelUtils.getHatImgRes(mEvaluateList.get(2).honorPic) == 0 ? View.GONE : View.VISIBLE);
                tvLabel2.setText(LabelUtils.getLabelStr(mEvaluateList.get(2).reduceWeightStar));
                tvLabel2.setVisibility(StringUtils.isEmpty(LabelUtils.getLabelStr(mEvaluateList.get(2).reduceWeightStar)) ? View.GONE : View.VISIBLE);
                tvEvaluateEmpty.setVisibility(View.GONE);
                rl_defultGood.setVisibility(View.GONE);
                // The see-all link shows only in this three-or-more branch.
                tvSeeAllEvaluate.setVisibility(View.VISIBLE);
                //第一条
                ImageLoader.display(iv_headview, mEvaluateList.get(0).headUrl, R.drawable.head_28);
                tv_name.setText(mEvaluateList.get(0).commentPerson);
                tv_time.setText(TimeUtils.getDateTime(mEvaluateList.get(0).createTime));
                // The score is parsed as an int; text that is not a number throws into the catch
                // below.
                star.setRating(Integer.parseInt(mEvaluateList.get(0).score));
                tvEvaluateContent.setText(mEvaluateList.get(0).content);
                //第二条
                ImageLoader.display(iv_headview1, mEvaluateList.get(1).headUrl, R.drawable.head_28);
                tv_name1.setText(mEvaluateList.get(1).commentPerson);
                tv_time1.setText(TimeUtils.getDateTime(mEvaluateList.get(1).createTime));
                star1.setRating(Integer.parseInt(mEvaluateList.get(1).score));
                tvEvaluateContent1.setText(mEvaluateList.get(1).content);
                //第三条
                ImageLoader.display(iv_headview2, mEvaluateList.get(2).headUrl, R.drawable.head_28);
                tv_name2.setText(mEvaluateList.get(2).commentPerson);
                tv_time2.setText(TimeUtils.getDateTime(mEvaluateList.get(2).createTime));
                star2.setRating(Integer.parseInt(mEvaluateList.get(2).score));
                tvEvaluateContent2.setText(mEvaluateList.get(2).content);
                // Slot one gets one thumbnail per uploaded picture, and its group is shown only
                // when there is at least one.
                if (mEvaluateList.get(0).uploadPics.size() > 0) {
                    //位置一
                    llGroupImage.setVisibility(View.VISIBLE);
                    for (int i = 0; i < mEvaluateList.get(0).uploadPics.size(); i++) {
                        ImageView imageView = new ImageView(mActivity);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // Each uploaded picture becomes a 70dp-wide, full-height, centre-cropped
                        // thumbnail, appended to the group.
                        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(UIUtils.dip2px(70), LinearLayout.LayoutParams.MATCH_PARENT);
                        // In this branch the 5dp gap sits on each thumbnail's left side.
                        linearParams.leftMargin = UIUtils.dip2px(5);
                        imageView.setLayoutParams(linearParams); // 使控件按照设置的尺寸显示
                        // The tag holds the picture's index within its review.
                        imageView.setTag(i);
                        ImageLoader.display(imageView, mEvaluateList.get(0).uploadPics.get(i).path,R.drawable.wait75);
                        llGroupImage.addView(imageView);
                        // A final copy of the loop index, which the click listener captures as the
                        // picture to open.
                        final int position = i;
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // On tap, imgList is rebuilt with all paths of this review, and
                                // BannerActivity opens on the tapped one; tapping the third
                                // thumbnail sends banner_num 2.
                                imgList.clear();
                                for (int j = 0; j < mEvaluateList.get(0).uploadPics.size(); j++) {
                                    imgList.add(mEvaluateList.get(0).uploadPics.get(j).path);
                                }
                                Intent intent = new Intent(mActivity, BannerActivity.class);
                                // Extras banner_url and banner_num are the keys BannerActivity
                                // receives for the path list and the start index.
                                intent.putStringArrayListExtra("banner_url", imgList);
                                intent.putExtra("banner_num", position);
                                mActivity.startActivity(intent);
                            }
                        });
                    }
                }

                // Slot two's thumbnails work like slot one's, reading review 1.
                if (mEvaluateList.get(1).uploadPics.size() > 0) {
                    //位置二
                    llGroupImage1.setVisibility(View.VISIBLE);
                    for (int i = 0; i < mEvaluateList.get(1).uploadPics.size(); i++) {
                        ImageView imageView = new ImageView(mActivity);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(UIUtils.dip2px(70), LinearLayout.LayoutParams.MATCH_PARENT);
                        linearParams.leftMargin = UIUtils.dip2px(5);
                        imageView.setLayoutParams(linearParams); // 使控件按照设置的尺寸显示
                        imageView.setTag(i);
                        ImageLoader.display(imageView, mEvaluateList.get(1).uploadPics.get(i).path,R.drawable.wait75);
                        llGroupImage1.addView(imageView);
                        final int position = i;
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                imgList.clear();
                                for (int j = 0; j < mEvaluateList.get(1).uploadPics.size(); j++) {
                                    imgList.add(mEvaluateList.get(1).uploadPics.get(j).path);
                                }
                                Intent intent = new Intent(mActivity, BannerActivity.class);
                                intent.putStringArrayListExtra("banner_url", imgList);
                                intent.putExtra("banner_num", position);
                                mActivity.startActivity(intent);
                            }
                        });
                    }
                }

                // Slot three's thumbnails work like slot one's, reading review 2.
                if (mEvaluateList.get(2).uploadPics.size() > 0) {
                    //位置三
                    llGroupImage2.setVisibility(View.VISIBLE);
                    for (int i = 0; i < mEvaluateList.get(2).uploadPics.size(); i++) {
                        ImageView imageView = new ImageView(mActivity);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(UIUtils.dip2px(70), LinearLayout.LayoutParams.MATCH_PARENT);
                        linearParams.leftMargin = UIUtils.dip2px(5);
                        imageView.setLayoutParams(linearParams); // 使控件按照设置的尺寸显示
                        imageView.setTag(i);
                        ImageLoader.display(imageView, mEvaluateList.get(2).uploadPics.get(i).path,R.drawable.wait75);
                        llGroupImage2.addView(imageView);
                        final int position = i;
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                imgList.clear();
                                for (int j = 0; j < mEvaluateList.get(2).uploadPics.size(); j++) {
                                    imgList.add(mEvaluateList.get(2).uploadPics.get(j).path);
                                }
                                Intent intent = new Intent(mActivity, BannerActivity.class);
                                intent.putStringArrayListExtra("banner_url", imgList);
                                intent.putExtra("banner_num", position);
                                mActivity.startActivity(intent);
                            }
                        });
                    }
                }
            } else if (mEvaluateList.size() >= 2) {
                ll_layout.setVisibility(View.VISIBLE);
                ll_layout1.setVisibility(View.VISIBLE);
                ll_layout2.setVisibility(View.GONE);
                mView.setVisibility(View.VISIBLE);
                ivHat.setImageResource(LabelUtils.getHatImgRes(mEvaluateList.get(0).honorPic));
                ivHat.setVisibility(LabelUtils.getHatImgRes(mEvaluateList.get(0).honorPic) == 0 ? View.GONE : View.VISIBLE);
                tvLabel.setText(LabelUtils.getLabelStr(mEvaluateList.get(0).reduceWeightStar));
                tvLabel.setVisibility(StringUtils.isEmpty(LabelUtils.getLabelStr(mEvaluateList.get(0).reduceWeightStar)) ? View.GONE : View.VISIBLE);
                ivHat1.setImageResource(LabelUtils.getHatImgRes(mEvaluateList.get(1).honorPic));
                ivHat1.setVisibility(LabelUtils.getHatImgRes(mEvaluateList.get(1).honorPic) == 0 ? View.GONE : View.VISIBLE);
                tvLabel1.setText(LabelUtils.getLabelStr(mEvaluateList.get(1).reduceWeightStar));
                tvLabel1.setVisibility(StringUtils.isEmpty(LabelUtils.getLabelStr(mEvaluateList.get(1).reduceWeightStar)) ? View.GONE : View.VISIBLE);
                tvEvaluateEmpty.setVisibility(View.GONE);
                rl_defultGood.setVisibility(View.GONE);
                tvSeeAllEvaluate.setVisibility(View.GONE);
                //第一条
                ImageLoader.display(iv_headview, mEvaluateList.get(0).headUrl, R.drawable.head_28);
                tv_name.setText(mEvaluateList.get(0).commentPerson);
                tv_time.setText(TimeUtils.getDateTime(mEvaluateList.get(0).createTime));
                star.setRating(Integer.parseInt(mEvaluateList.get(0).score));
                tvEvaluateContent.setText(mEvaluateList.get(0).content);
                //第二条
                ImageLoader.display(iv_headview1, mEvaluateList.get(1).headUrl, R.drawable.head_28);
                tv_name1.setText(mEvaluateList.get(1).commentPerson);
                tv_time1.setText(TimeUtils.getDateTime(mEvaluateList.get(1).createTime));
                star1.setRating(Integer.parseInt(mEvaluateList.get(1).score));
                tvEvaluateContent1.setText(mEvaluateList.get(1).content);
                mView1.setVisibility(View.GONE);
                if (mEvaluateList.get(0).uploadPics.size() > 0) {
                    //位置一
                    llGroupImage.setVisibility(View.VISIBLE);
                    for (int i = 0; i < mEvaluateList.get(0).uploadPics.size(); i++) {
                        ImageView imageView = new ImageView(mActivity);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(UIUtils.dip2px(70), LinearLayout.LayoutParams.MATCH_PARENT);
                        // In the two-review and one-review branches the 5dp gap sits on each
                        // thumbnail's right side, unlike the three-review branch.
                        linearParams.rightMargin = UIUtils.dip2px(5);
                        imageView.setLayoutParams(linearParams); // 使控件按照设置的尺寸显示
                        imageView.setTag(i);
                        ImageLoader.display(imageView,  mEvaluateList.get(0).uploadPics.get(i).path,R.drawable.wait75);
                        llGroupImage.addView(imageView);
                        final int position = i;
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                imgList.clear();
                                for (int j = 0; j < mEvaluateList.get(0).uploadPics.size(); j++) {
                                    imgList.add(mEvaluateList.get(0).uploadPics.get(j).path);
                                }
                                Intent intent = new Intent(mActivity, BannerActivity.class);
                                intent.putStringArrayListExtra("banner_url", imgList);
                                intent.putExtra("banner_num", position);
                                mActivity.startActivity(intent);
                            }
                        });
                    }
                }
                // Slot two's thumbnails, reading review 1.
                if (mEvaluateList.get(1).uploadPics.size() > 0) {
                    //位置二
                    llGroupImage1.setVisibility(View.VISIBLE);
                    ivHat.setImageResource(LabelUtils.getHatImgRes(mEvaluateList.get(0).honorPic));
                    ivHat.setVisibility(LabelUtils.getHatImgRes(mEvaluateList.get(0).honorPic) == 0 ? View.GONE : View.VISIBLE);
                    tvLabel.setText(LabelUtils.getLabelStr(mEvaluateList.get(0).reduceWeightStar));
                    tvLabel.setVisibility(StringUtils.isEmpty(LabelUtils.getLabelStr(mEvaluateList.get(0).reduceWeightStar)) ? View.GONE : View.VISIBLE);
                    for (int i = 0; i < mEvaluateList.get(1).uploadPics.size(); i++) {
                        ImageView imageView = new ImageView(mActivity);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(UIUtils.dip2px(70), LinearLayout.LayoutParams.MATCH_PARENT);
                        linearParams.rightMargin = UIUtils.dip2px(5);
                        imageView.setLayoutParams(linearParams); // 使控件按照设置的尺寸显示
                        imageView.setTag(i);
                        ImageLoader.display(imageView, mEvaluateList.get(1).uploadPics.get(i).path,R.drawable.wait75);
                        llGroupImage1.addView(imageView);
                        final int position = i;
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                imgList.clear();
                                for (int j = 0; j < mEvaluateList.get(1).uploadPics.size(); j++) {
                                    imgList.add(mEvaluateList.get(1).uploadPics.get(j).path);
                                }
                                Intent intent = new Intent(mActivity, BannerActivity.class);
                                intent.putStringArrayListExtra("banner_url", imgList);
                                intent.putExtra("banner_num", position);
                                mActivity.startActivity(intent);
                            }
                        });
                    }
                }
            } else if (mEvaluateList.size() >= 1) {
                ll_layout.setVisibility(View.VISIBLE);
                ll_layout1.setVisibility(View.GONE);
                ll_layout2.setVisibility(View.GONE);
                ivHat.setImageResource(LabelUtils.getHatImgRes(mEvaluateList.get(0).honorPic));
                ivHat.setVisibility(LabelUtils.getHatImgRes(mEvaluateList.get(0).honorPic) == 0 ? View.GONE : View.VISIBLE);
                tvLabel.setText(LabelUtils.getLabelStr(mEvaluateList.get(0).reduceWeightStar));
                tvLabel.setVisibility(StringUtils.isEmpty(LabelUtils.getLabelStr(mEvaluateList.get(0).reduceWeightStar)) ? View.GONE : View.VISIBLE);
                tvEvaluateEmpty.setVisibility(View.GONE);
                rl_defultGood.setVisibility(View.GONE);
                tvSeeAllEvaluate.setVisibility(View.GONE);
                mView1.setVisibility(View.GONE);
                mView.setVisibility(View.GONE);
                ImageLoader.display(iv_headview, mEvaluateList.get(0).headUrl, R.drawable.head_28);
                tv_name.setText(mEvaluateList.get(0).commentPerson);
                tv_time.setText(TimeUtils.getDateTime(mEvaluateList.get(0).createTime));
                star.setRating(Integer.parseInt(mEvaluateList.get(0).score));
                tvEvaluateContent.setText(mEvaluateList.get(0).content);
                if (mEvaluateList.get(0).uploadPics.size() > 0) {
                    //位置一
                    llGroupImage.setVisibility(View.VISIBLE);
                    for (int i = 0; i < mEvaluateList.get(0).uploadPics.size(); i++) {
                        ImageView imageView = new ImageView(mActivity);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(UIUtils.dip2px(70), LinearLayout.LayoutParams.MATCH_PARENT);
                        linearParams.rightMargin = UIUtils.dip2px(5);
                        imageView.setLayoutParams(linearParams); // 使控件按照设置的尺寸显示
                        imageView.setTag(i);
                        ImageLoader.display(imageView,  mEvaluateList.get(0).uploadPics.get(i).path,R.drawable.wait75);
                        llGroupImage.addView(imageView);
                        final int position = i;
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                imgList.clear();
                                for (int j = 0; j < mEvaluateList.get(0).uploadPics.size(); j++) {
                                    imgList.add(mEvaluateList.get(0).uploadPics.get(j).path);
                                }
                                Intent intent = new Intent(mActivity, BannerActivity.class);
                                intent.putStringArrayListExtra("banner_url", imgList);
                                intent.putExtra("banner_num", position);
                                mActivity.startActivity(intent);
                            }
                        });
                    }
                }
            } else {
                // With no reviews, a positive defaultCommentCount shows the default-rating row (12
                // gives "12个用户默认给了好评"); otherwise the empty text shows.
                if (mDetailBean.result_info.defaultCommentCount > 0) {
                    tv_defultGood.setText(mDetailBean.result_info.defaultCommentCount + "个用户默认给了好评");
                    tvEvaluateEmpty.setVisibility(View.GONE);
                    rl_defultGood.setVisibility(View.VISIBLE);
                    tvSeeAllEvaluate.setVisibility(View.GONE);
                } else {
                    tvEvaluateEmpty.setVisibility(View.VISIBLE);
                    rl_defultGood.setVisibility(View.GONE);
                    tvSeeAllEvaluate.setVisibility(View.GONE);
                }
                // All three slots and both dividers hide whichever text is shown.
                ll_layout.setVisibility(View.GONE);
                ll_layout1.setVisibility(View.GONE);
                ll_layout2.setVisibility(View.GONE);
                mView.setVisibility(View.GONE);
                mView1.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getActivity is null while the fragment is detached; the animation is then skipped.
     */
    private void startAnimation() {
        ProductActivity activity = (ProductActivity) getActivity();
        if (activity != null) {
            activity.startAnimation(1);
        }
    }

    /**
     * Page movement and selection are not used; tag state and video events change only when the
     * pager settles.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Acts only once a swipe settles, reading the page the pager rests on.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            int position = vpBannerOut.getCurrentItem();
            // Tags can be selected only when the pager holds more than one child view; page 0
            // selects the video tag and page 1 the image tag.
            tvTagVideo.setSelected(vpBannerOut.getChildCount() > 1 && position == 0);
            tvTagImg.setSelected(vpBannerOut.getChildCount() > 1 && position == 1);
            // Posts a TYPE_INNER event whose flag is true only when page 0 is current, so settling
            // on page 1 posts false.
            EventBus.getDefault().post(new VideoEvent(VideoEvent.TYPE_INNER, position == 0));
        }
    }

    @Override
    public void onClick(View v) {
        // Taps are routed by view id; the ids are the ones given this listener in initData.
        switch (v.getId()) {
            case R.id.ivSelectType: // 选择规格
                // When isLogin returns false the tap does nothing further here.
                if (!UIUtils.isLogin(mActivity)){
                    return;
                }
                // Needs loaded specs; the tap is ignored when the detail or its spec list is
                // missing.
                if (mDetailBean == null || mDetailBean.result_info == null || mDetailBean.result_info.specs == null) {
                    return;
                }
                // Only status "1" opens the dialog; any other status shows a toast.
                if (!"1".equals(mDetailBean.result_info.status)) {
                    ToastUtils.show("该商品未上架");
                    return;
                }
                // Builds one TypeViewGroup per spec, titled with standardItem, and one TagView per
                // option carrying its standard ids and value text.
                ArrayList<TypeViewGroup> groups = new ArrayList<>();
                for (int i = 0; i < mDetailBean.result_info.specs.size(); i++) {
                    ArrayList<TagView> tagViews = new ArrayList<>();
                    for (int k = 0; k < mDetailBean.result_info.specs.get(i).subs.size(); k++) {
                        TagView tagView = new TagView(mActivity);
                        tagView.setStandardId(mDetailBean.result_info.specs.get(i).subs.get(k).standardId);
                        tagView.setStandardItemId(mDetailBean.result_info.specs.get(i).subs.get(k).standardItemId);
                        tagView.setText(mDetailBean.result_info.specs.get(i).subs.get(k).standardValues);
                        tagViews.add(tagView);
                        // An option starts checked only when its selected field is "1".
                        tagView.setChecked("1".equals(mDetailBean.result_info.specs.get(i).subs.get(k).selected) ? true : false);
                    }
                    TypeViewGroup typeViewGroup = new TypeViewGroup(mActivity);
                    typeViewGroup.setTags(tagViews);
                    typeViewGroup.setTvTitleName(mDetailBean.result_info.specs.get(i).standardItem);
                    groups.add(typeViewGroup);
                }
                DialogManager dialogManager = new DialogManager();
                // The dialog gets the activity's current count, the groups and the detail; its
                // callbacks below carry the result back.
                dialogManager.showSelectProductType(mActivity, ((ProductActivity) mActivity).mProductCount, groups,mDetailBean, new DialogManager.OnDialogRefreshListener() {

                    @Override
                    public void onDismiss(String count, String newId, String stanardId) {
                        // 刷新数据
                        ProductActivity activity = (ProductActivity) getActivity();
                        // Only a non-empty new sku id triggers a reload: the activity's sku and
                        // count are updated, isRefreshFirst is set, and requestData is called.
                        if (!StringUtils.isEmpty(newId)){
                            activity.mBean.skuId = newId;
                            activity.isRefreshFirst = true;
                            // The count text comes from the dialog and is parsed as an int.
                            activity.mProductCount = Integer.parseInt(count);
                            activity.requestData();
                        }
                    }

                    @Override
                    public void onAddCart() {
                        // Recorded only here; refreshData performs the add-to-cart on its next
                        // call and then clears the flag.
                        isAddCart = true;
                    }

                    @Override
                    public void onBuy() {
                        // Recorded for the next refreshData call, which calls activity.buy and
                        // then clears the flag.
                        isBuy = true;
                    }
                });
                break;
            case R.id.tvSeeAllEvaluate: // 查看所有评论
            // Both review links switch the activity to pager index 2.
            case R.id.llGoAllEvaluate: // 查看所有评论
                    ((ProductActivity) getActivity()).checkPager(2);
                break;
            // Opening the group-buy list needs a login.
            case R.id.llSeeGroupon: // 拼团按钮
                if (!UIUtils.isLogin(mActivity)){
                    return;
                } else {
                    // Without the activity bean it shows a toast and stops; otherwise it opens the
                    // full list with the group ids, both beans and the current count.
                    ProductDetailBean.ResultInfoBean.CappActivityBean bean = mDetailBean.result_info.cappActivityBean;
                    if (bean == null) {
                        ToastUtils.show("活动数据异常，请稍后重试");
                        return;
                    }
                    Intent intent = new Intent(mActivity, GrouponListActivity.class);
                    intent.putExtra("groupBuyId", bean.id);
                    intent.putExtra("commId", bean.commId);
                    intent.putExtra("type", bean.type);
                    intent.putExtra("listBean", mBean);
                    intent.putExtra("detailBean", mDetailBean);
                    intent.putExtra("count", ((ProductActivity) getActivity()).mProductCount);
                    startActivity(intent);
                }
                break;
            case R.id.llEnsure://显示说明信息
                // The notes dialog needs the detail; it receives the full notes list.
                if (mDetailBean == null || mDetailBean.result_info == null) {
                    return;
                }
                DialogManager dialogManager1 = new DialogManager();
                dialogManager1.showEnsure(mActivity, mDetailBean.result_info.erpSkuNotestoBuyBeans);
                break;
            // The tags jump straight to the pages: video is index 0 and images index 1.
            case R.id.tvTagVideo:
                vpBannerOut.setCurrentItem(0);
                break;
            case R.id.tvTagImg:
                vpBannerOut.setCurrentItem(1);
                break;
        }
    }

    /**
     * When the countdown ends, control passes to the activity's onGrouponEnd.
     */
    @Override
    public void onEnd() {
        ((ProductActivity) mActivity).onGrouponEnd();
    }

    /**
     * 刷新数据
     */
    public void refreshData(ProductBean.ResultInfoBean.ListBean bean, ProductDetailBean detailBean) {
        // Stores the new beans and fills the page, then finishes any cart or buy action chosen in
        // the spec dialog.
        this.mBean = bean;
        this.mDetailBean = detailBean;
        setData();
        ProductActivity activity = (ProductActivity) getActivity();
        // Without an attached activity it returns before the flags are cleared, so a pending
        // action waits for a later call.
        if (activity == null) return;
        activity.isRefreshFirst = false;
        // When both flags are set, add-to-cart runs first and then buy.
        if (isAddCart) {
            activity.addProductToCart();
        }
        if (isBuy) {
            activity.buy();
        }
        // Both flags are cleared, so each dialog choice runs at most once.
        isAddCart = false;
        isBuy = false;
    }

    /**
     * 显示该tag
     */
    public void showTag() {
        // Forces the tag row visible whatever the page count; the next setData sets it again from
        // the number of banner pages.
        llTagGroup.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏该tag
     */
    public void hideTag() {
        // Hides the tag row until showTag or the next setData changes it.
        llTagGroup.setVisibility(View.GONE);
    }

    /**
     * Posts a TYPE_SCROLL event only when the offset crosses the banner's bottom edge, not on
     * every scroll.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Measured on each call, so a banner whose height has not been laid out yet reads as 0.
        int bannerH = rlBanner.getHeight();
        // 滚动越过banner时通知视频页面不可见，回到banner内时通知可见
        if (y > bannerH) {
            // The event fires only on the step that crosses the edge: with a 1080 px banner, going
            // from 1000 to 1100 posts false once, and later scrolls below the edge post nothing.
            if (lastTop < bannerH) {
                EventBus.getDefault().post(new VideoEvent(VideoEvent.TYPE_SCROLL, false));
            }
        } else {
            // Coming back, for example from 1200 to 900, posts true once; an offset exactly equal
            // to the banner height counts as inside the banner.
            if (lastTop > bannerH) {
                EventBus.getDefault().post(new VideoEvent(VideoEvent.TYPE_SCROLL, true));
            }
        }
        // Stored after the checks so the next call compares against this offset.
        lastTop = y;
    }
}
