package com.veldaza.shop_online.fragment.find;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.mobileim.YWIMKit;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.veldaza.shop_online.BaseApplication;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.AnswerActivity;
import com.veldaza.shop_online.activity.HealthyServiceActivity;
import com.veldaza.shop_online.activity.InvitationActivity;
import com.veldaza.shop_online.activity.KePuActivity;
import com.veldaza.shop_online.activity.KePuDetailsActivity;
import com.veldaza.shop_online.activity.LeYouDetailActivity;
import com.veldaza.shop_online.activity.MainActivity;
import com.veldaza.shop_online.activity.MessageActivity;
import com.veldaza.shop_online.activity.NearbyStoreActivity;
import com.veldaza.shop_online.activity.PiazzaActivity;
import com.veldaza.shop_online.activity.ProductActivity;
import com.veldaza.shop_online.activity.ProjectActivity;
import com.veldaza.shop_online.activity.ShoppingCartActivity;
import com.veldaza.shop_online.activity.SingleTopicDetailActivity;
import com.veldaza.shop_online.activity.WebActivity;
import com.veldaza.shop_online.adapter.ShoppingRvAdapter;
import com.veldaza.shop_online.bean.ADBean;
import com.veldaza.shop_online.bean.ActiveBean;
import com.veldaza.shop_online.bean.PackageBean;
import com.veldaza.shop_online.bean.ProductBean;
import com.veldaza.shop_online.bean.StartBean;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.utils.ActiveIconUtils;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.SpUtils;
import com.veldaza.shop_online.utils.StatisticsUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.TalkUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.utils.UserUtils;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;
import com.veldaza.shop_online.view.ShoppingDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Shop home page. A banner, a quick-entry row, activity images, package lists and a two-column
 * product grid all live in one RecyclerView under a pull-to-refresh layout. It runs either as a
 * MainActivity tab or on its own when isSharePage is set; in the second case a back button is
 * shown.
 */
public class ShoppingFragment extends BaseFragment implements View.OnClickListener {


    @Bind(R.id.rvShopping)
    RecyclerView rvShopping;
    @Bind(R.id.rlShopping)
    TwinklingRefreshLayout rlShopping;
    @Bind(R.id.vState)
    View vState;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.ivMessage)
    ImageView ivMessage;
    @Bind(R.id.tvUnreadCount)
    TextView tvUnreadCount;
    @Bind(R.id.vTitleLine)
    View vTitleLine;
    @Bind(R.id.llHealthyTitle)
    LinearLayout llHealthyTitle;
    @Bind(R.id.rlCart)
    RelativeLayout rlCart;
    @Bind(R.id.tvCount)
    TextView tvCount;
    @Bind(R.id.vMsgBg)
    View vMsgBg;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    private HeaderAndFooterWrapper mAdapter;

    private ArrayList<ProductBean.ResultInfoBean.ListBean> mList;


    private ConvenientBanner vpBanner;
    private ArrayList<ADBean.ResultInfoBean> banners;
    /**
     * Request codes passed to post(). onPostResponse switches on them to tell which of the
     * requests in flight answered, so each must stay distinct.
     */
    private static final int CODE_GET_BANNER = 10;
    private static final int CODE_GET_PACKAGE_ADVERT_LIST = 101;
    private static final int CODE_GET_TOP_PRODUCT = 102;
    private static final int CODE_GET_ACTIVITY_BY_FISRT = 103;
    private static final int CODE_GET_SHOP_CART_COUNT = 104;
    private static final int CODE_GET_BELONG_MODEL = 105;
    private LinearLayout llServiceGroup;
    private LinearLayout llActiveGroup;
    /**
     * Scroll offset summed from dy and clamped to 0..60dp. It slides the cart button up as the
     * list scrolls and back down as it returns.
     */
    private int mTranslationY;

    /**
     * True when created with newInstance(true). It shows the back button and makes onLazyLoad
     * fetch data straight away.
     */
    private boolean isSharePage;


    /**
     * The page mode is read before inflating, so the back button's visibility is right on first
     * layout. The EventBus register here is paired with the unregister in onDestroyView.
     */
    @Override
    protected View initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            isSharePage = getArguments().getBoolean("isSharePage");
        }
        View inflate = UIUtils.inflate(R.layout.fragment_shopping_layout);
        ButterKnife.bind(this, inflate);
        // On API 19 and above, the spacer's height is set to the status bar height so the title
        // bar sits below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = vState.getLayoutParams();
            int statusBarHeight = UIUtils.getStatusBarHeight();
            layoutParams.height = statusBarHeight;
        }
        if (isSharePage) {
            ivBack.setVisibility(View.VISIBLE);
        } else {
            ivBack.setVisibility(View.GONE);
        }
        EventBus.getDefault().register(this);
        return inflate;
    }

    /**
     * Use this rather than the constructor. The flag travels in the arguments bundle, which the
     * platform restores when the fragment is recreated.
     */
    public static ShoppingFragment newInstance(boolean isSharePage) {
        ShoppingFragment fragment = new ShoppingFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSharePage", isSharePage);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the list, header, footer and listeners when the fragment is first lazily shown.
     */
    @Override
    protected void onLazyLoad() {
        // The cached package and activity responses are dropped so that the first responses of
        // this load never match an earlier copy. Both sections are therefore built at least once.
        SpUtils.getInstance().remove("sp_get_package_advert_list", true);
        SpUtils.getInstance().remove("sp_get_active", true);
        rlCart.setOnClickListener(this);
        ivMessage.setImageResource(R.drawable.icon_title_message_white);
        ivMessage.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        mList = new ArrayList<>();
        // mList is shared with ShoppingRvAdapter. Later responses change it in place and notify
        // the wrapper rather than replacing it.
        rvShopping.setLayoutManager(new GridLayoutManager(mActivity, 2));
        ShoppingRvAdapter adapter = new ShoppingRvAdapter(mActivity, mList);
        mAdapter = new HeaderAndFooterWrapper(adapter);
        View headView = UIUtils.inflate(R.layout.head_find_shopping_layout);
        View footView = UIUtils.inflate(R.layout.footer_find_shopping_layout);
        // Must run before the header is added and before any request. The response handlers write
        // into vpBanner, llServiceGroup and llActiveGroup, which this sets.
        findAndInitHeadViews(headView);
        mAdapter.addHeaderView(headView);
        mAdapter.addFootView(footView);
        rvShopping.addItemDecoration(new ShoppingDecoration());
        rvShopping.setAdapter(mAdapter);
        rvShopping.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The header's top goes negative as it scrolls away. Once it is more than 100px
                // above the top, the title bar turns solid with dark icons and a title. Otherwise
                // it stays transparent with white icons over the banner. Example: at density 3,
                // dip2px(60) is 180px, so the cart moves at most 180px up. The clamp also absorbs
                // fling overshoot.
                int top = headView.getTop();
                mTranslationY += dy;
                if (mTranslationY > UIUtils.dip2px(60)) {
                    mTranslationY = UIUtils.dip2px(60);
                }
                if (mTranslationY < 0) {
                    mTranslationY = 0;
                }
                rlCart.setTranslationY(-mTranslationY);
                if (top < -100) {
                    ivMessage.setImageResource(R.drawable.icon_title_message);
                    llHealthyTitle.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                    tvTitle.setText("安禾");
                    vTitleLine.setVisibility(View.VISIBLE);
                    vMsgBg.setVisibility(View.INVISIBLE);
                    ivBack.setBackground(null);
                    ivBack.setImageResource(R.drawable.icon_back);
                } else {
                    ivMessage.setImageResource(R.drawable.icon_title_message_white);
                    llHealthyTitle.setBackgroundColor(Color.TRANSPARENT);
                    tvTitle.setText("");
                    vTitleLine.setVisibility(View.INVISIBLE);
                    vMsgBg.setVisibility(View.VISIBLE);
                    ivBack.setBackgroundResource(R.drawable.shape_msg_bg);
                    ivBack.setImageResource(R.drawable.back_white);
                }
            }
        });
        rlShopping.setHeaderView(new RefreshHeader());
        rlShopping.setBottomView(new RefreshFooterView());
        // Load-more is off because products come as a single page of up to 100 (see
        // getTopProduct).
        rlShopping.setEnableLoadmore(false);
        rlShopping.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The refresh indicator is closed at once rather than waiting for the requests.
                // Each response then updates its own section as it arrives.
                rlShopping.finishRefreshing();
                refreshAllData();
            }
        });

        // onStart only loads when this is MainActivity's current fragment, so a standalone page
        // loads here instead.
        if (isSharePage) {
            refreshAllData();
        }
    }

    /**
     * 查找和初始化头部视图
     */
    private void findAndInitHeadViews(View headView) {
        vpBanner = (ConvenientBanner) headView.findViewById(R.id.vpBanner);
        llServiceGroup = (LinearLayout) headView.findViewById(R.id.llServiceGroup);
        llActiveGroup = (LinearLayout) headView.findViewById(R.id.llActiveGroup);
        // The banner keeps a 375:240 ratio of screen width. A 1080px-wide screen gives 1080 * 240
        // / 375 = 691px.
        ViewGroup.LayoutParams vpBannerLayoutParams = vpBanner.getLayoutParams();
        vpBannerLayoutParams.height = UIUtils.getScreenWidth() * 240 / 375;
        vpBanner.setLayoutParams(vpBannerLayoutParams);
        LinearLayout llHealthy = (LinearLayout) headView.findViewById(R.id.llHealthy);
        LinearLayout llGoods = (LinearLayout) headView.findViewById(R.id.llGoods);
        LinearLayout llStore = (LinearLayout) headView.findViewById(R.id.llStore);
        LinearLayout llIntroduce = (LinearLayout) headView.findViewById(R.id.llIntroduce);
        LinearLayout llServiceOnline = (LinearLayout) headView.findViewById(R.id.llServiceOnline);
        ImageView ivHealthy = (ImageView) headView.findViewById(R.id.ivHealthy);
        ImageView ivGoods = (ImageView) headView.findViewById(R.id.ivGoods);
        ImageView ivStore = (ImageView) headView.findViewById(R.id.ivStore);
        ImageView ivIntroduce = (ImageView) headView.findViewById(R.id.ivIntroduce);
        ImageView ivServiceOnline = (ImageView) headView.findViewById(R.id.ivServiceOnline);

        llHealthy.setOnClickListener(this);
        llGoods.setOnClickListener(this);
        llStore.setOnClickListener(this);
        llIntroduce.setOnClickListener(this);
        llServiceOnline.setOnClickListener(this);

        // Quick-entry icons come from the cached start-up JSON. They are applied only when exactly
        // five are present, in the order healthy, goods, store, introduce, online service.
        // Otherwise the layout's own icons stay.
        StartBean startBean = JsonParseUtil.parseObject(SpUtils.getInstance().getString("sp_start_json"), StartBean.class);
        if (startBean != null && startBean.result_info != null && startBean.result_info.appQuickEntryPicList != null && startBean.result_info.appQuickEntryPicList.size() == 5) {
            List<String> appQuickEntryPicList = startBean.result_info.appQuickEntryPicList;
            ActiveIconUtils.setImageIcon(ivHealthy, appQuickEntryPicList.get(0));
            ActiveIconUtils.setImageIcon(ivGoods, appQuickEntryPicList.get(1));
            ActiveIconUtils.setImageIcon(ivStore, appQuickEntryPicList.get(2));
            ActiveIconUtils.setImageIcon(ivIntroduce, appQuickEntryPicList.get(3));
            ActiveIconUtils.setImageIcon(ivServiceOnline, appQuickEntryPicList.get(4));
        }

    }

    /**
     * 获取Banner数据
     */
    private void getBannerData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("position", "1");
        post("https://shop.example/adviertisement/adTurnList", params, CODE_GET_BANNER);
    }

    /**
     * 获取活动配置数据
     */
    private void getActive() {
        post("https://shop.example/first/getActivityByFisrt", null, CODE_GET_ACTIVITY_BY_FISRT);
    }

    /**
     * 获取套餐列表
     */
    private void getPackageList() {
        post("https://shop.example/first/getBelongModel", null, CODE_GET_BELONG_MODEL);
    }

    /**
     * 获取推荐商品
     */
    private void getTopProduct() {
        HashMap<String, String> params = new HashMap<>();
        // One request for up to 100 products on page 1; nothing pages beyond it.
        params.put("pageSize", "100");
        params.put("pageNum", "1");
        post("https://shop.example/first/commlist", params, CODE_GET_TOP_PRODUCT);
    }

    /**
     * 获取购物车商品数量
     */
    private void getShopCartCount() {
        // When logged out, the badge is hidden and no request is sent.
        if (UserUtils.getUser() == null) {
            tvCount.setVisibility(View.GONE);
            return;
        }
        post("https://shop.example/comm/shopcartcount", null, CODE_GET_SHOP_CART_COUNT);
    }


    @Override
    protected void onPostResponse(String result, int code) {
        // Every response closes the loading indicator, even a malformed one. Malformed responses
        // are then dropped without touching the views.
        super.onPostResponse(result, code);
        dismissLoading();
        if (!JsonUtils.isJsonRight(result)) return;
        switch (code) {
            case CODE_GET_BELONG_MODEL:
                try {
                    // An identical response leaves the package section as already built. The cache
                    // is written before parsing, so the same text is not processed again even if
                    // parsing it threw.
                    String SP_result = SpUtils.getInstance().getString("sp_get_package_advert_list");
                    if (!TextUtils.equals(SP_result, result)) {
                        SpUtils.getInstance().put("sp_get_package_advert_list", result);
                        PackageBean packageBean = JsonParseUtil.parseObject(result, PackageBean.class);
                        if (packageBean != null && packageBean.result_info != null && packageBean.result_info.size() > 0) {
                            llServiceGroup.setVisibility(View.VISIBLE);
                            processPackage(packageBean.result_info);
                        } else {
                            llServiceGroup.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case CODE_GET_ACTIVITY_BY_FISRT:
                try {
                    // The activity section is rebuilt only when the response differs from whatever
                    // is stored under sp_get_active.
                    String SP_result = SpUtils.getInstance().getString("sp_get_active");
                    if (!TextUtils.equals(SP_result, result)) {
                        ActiveBean activeBean = JsonParseUtil.parseObject(result, ActiveBean.class);
                        if (activeBean != null && activeBean.result_info != null && activeBean.result_info.size() > 0) {
                            llActiveGroup.setVisibility(View.VISIBLE);
                            processActive(activeBean.result_info);
                        } else {
                            llActiveGroup.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case CODE_GET_TOP_PRODUCT:
                try {
                    ProductBean productBean = new Gson().fromJson(result, ProductBean.class);
                    // A missing or empty list leaves the previously shown products in place.
                    if (productBean != null && productBean.result_info != null && productBean.result_info.list != null && productBean.result_info.list.size() > 0) {
                        for (ProductBean.ResultInfoBean.ListBean bean : productBean.result_info.list) {
                            bean.itemType = 4;
                        }
                        mList.clear();
                        mList.addAll(productBean.result_info.list);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case CODE_GET_BANNER:

                try {
                    banners = new ArrayList<>();
                    ADBean bean = JsonParseUtil.parseObject(result, ADBean.class);
                    if (bean != null && bean.result_info != null && bean.result_info.size() > 0) {
                        banners.clear();
                        banners.addAll(bean.result_info);
                    }
                    // With no banners, one empty entry is added so the banner still has a page.
                    // ImageHolderView gives it shop_banner_default as placeholder, and a click on
                    // it matches no jump type and does nothing.
                    if (banners.size() == 0) {
                        banners.add(new ADBean.ResultInfoBean());
                    }
                    vpBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                    // Looping, turning every 5 s and page indicators apply only with two or more
                    // pages; a single page stays still.
                    if (banners.size() > 1) {
                        vpBanner.setCanLoop(true);
                        vpBanner.startTurning(5000L);
                        vpBanner.setPageIndicator(new int[]{R.drawable.shopping_page_indicator_normal, R.drawable.shopping_page_indicator_focused});
                    } else {
                        vpBanner.setCanLoop(false);
                    }
                    vpBanner.setPages(imageHolder, banners);
                    vpBanner.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            HashMap<String, String> map = new HashMap<>();
                            // The reported position is 1-based: the first banner reports index 1.
                            map.put("shopBanner", "广告图" + (position + 1));
                            StatisticsUtils.addEvent(mActivity, "banner", map);
                            ADBean.ResultInfoBean bean = banners.get(position);
                            processBannerClick(bean);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case CODE_GET_SHOP_CART_COUNT:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optInt yields 0 when result_info is missing or not a number. Counts over 99
                    // show as 99+. Zero hides the badge but keeps its space.
                    int count = jsonObject.optInt("result_info");
                    tvCount.setText(count > 99 ? "99+" : ("" + count));
                    tvCount.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Each activity row is a RelativeLayout with absolutely placed images. Every size and offset
     * is a fraction of screen width (see getRealSize). Old rows are removed first so a refresh
     * doesn't append duplicates.
     */
    private void processActive(List<ActiveBean.ResultInfoBean> list) {
        if (list == null || list.size() == 0) return;
        llActiveGroup.removeAllViewsInLayout();
        for (int i = 0; i < list.size(); i++) {
            ActiveBean.ResultInfoBean resultInfoBean = list.get(i);
            RelativeLayout relativeLayout = new RelativeLayout(UIUtils.getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getRealSize(resultInfoBean.height));
            relativeLayout.setLayoutParams(layoutParams);
            if (resultInfoBean.packageList != null) {
                for (int j = 0; j < resultInfoBean.packageList.size(); j++) {
                    ActiveBean.ResultInfoBean.PackageListBean listBean = resultInfoBean.packageList.get(j);
                    ImageView imageView = new ImageView(UIUtils.getContext());
                    RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(getRealSize(listBean.width), getRealSize(listBean.height));
                    relativeLayoutParams.leftMargin = getRealSize(listBean.x);
                    relativeLayoutParams.topMargin = getRealSize(listBean.y);
                    imageView.setLayoutParams(relativeLayoutParams);
                    ImageLoader.display(imageView, listBean.productBannerPic, 0);
                    // j is copied for the listener. The statistics label is 1-based within its
                    // row.
                    final int index = j;
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("shopCenterBanner", "广告图" + (index + 1));
                            StatisticsUtils.addEvent(mActivity, "banner", map);
                            processActiveClick(listBean);
                        }
                    });
                    relativeLayout.addView(imageView);
                }
            }
            llActiveGroup.addView(relativeLayout);
        }
    }

    /**
     * 通过像素比获取真实大小
     * 根据屏幕大小计算
     */
    private int getRealSize(String size) {
        String s = StringUtils.formatNumber(size);
        double v = Double.parseDouble(s);
        int screenWidth = UIUtils.getScreenWidth();
        return (int) (v * screenWidth);
    }

    /**
     * linkType "1" opens a product, with productId put into both id and skuId. "2" opens a web
     * page. Any other value does nothing.
     */
    private void processActiveClick(ActiveBean.ResultInfoBean.PackageListBean bean) {
        if ("1".equals(bean.linkType)) {//商品
            ProductBean.ResultInfoBean.ListBean listBean = new ProductBean.ResultInfoBean.ListBean();
            Intent intent = new Intent(mActivity, ProductActivity.class);
            listBean.type = bean.productType;
            listBean.skuId = bean.productId;
            listBean.id = bean.productId;
            intent.putExtra("bean", listBean);
            startActivity(intent);
        } else if ("2".equals(bean.linkType)) {//链接
            Intent intent = new Intent(mActivity, WebActivity.class);
            intent.putExtra("web_url", bean.linkUrl);
            startActivity(intent);
        }
    }

    /**
     * banner 点击
     */
    private void processBannerClick(ADBean.ResultInfoBean bean) {
        //点击跳转类型 1 链接 2 模块 3 详情
        if ("1".equals(bean.jumpType)) {
            if (!StringUtils.isEmpty(bean.jumpUrl)) {
                Intent intent = new Intent(mActivity, WebActivity.class);
                intent.putExtra("web_url", bean.jumpUrl);
                mActivity.startActivity(intent);
            }
        } else if ("2".equals(bean.jumpType)) {//1 广场  2 问答 3 科普 5 邀请码
            if ("1".equals(bean.jumpModule)) {//广场
                startActivity(new Intent(mActivity, PiazzaActivity.class));
            } else if ("2".equals(bean.jumpModule)) {//问答
                startActivity(new Intent(mActivity, AnswerActivity.class));
            } else if ("3".equals(bean.jumpModule)) {//科普
                startActivity(new Intent(mActivity, KePuActivity.class));
            } else if ("4".equals(bean.jumpModule)) {
                // 无跳转
            } else if ("5".equals(bean.jumpModule)) {//邀请码
                if (!UIUtils.isLogin(mActivity)) return;
                startActivity(new Intent(mActivity, InvitationActivity.class));
            }
        } else if ("3".equals(bean.jumpType)) {
            if ("1".equals(bean.jumpDetailType)) {//科普
                Intent intent = new Intent(mActivity, KePuDetailsActivity.class);
                intent.putExtra("articleId", bean.jumpDetailId);
                startActivity(intent);
            } else if ("2".equals(bean.jumpDetailType)) {//乐游
                Intent intent = new Intent(mActivity, LeYouDetailActivity.class);
                intent.putExtra("cardId", bean.jumpDetailId);
                intent.putExtra("mediaType", bean.mediaType);
                intent.putExtra("type", "5");
                mActivity.startActivity(intent);
            } else if ("3".equals(bean.jumpDetailType)) {//乐游
                Intent intent = new Intent(mActivity, LeYouDetailActivity.class);
                intent.putExtra("cardId", bean.jumpDetailId);
                intent.putExtra("mediaType", bean.mediaType);
                intent.putExtra("type", "5");
                mActivity.startActivity(intent);
            } else if ("4".equals(bean.jumpDetailType)) {//商品
                ProductBean.ResultInfoBean.ListBean listBean = new ProductBean.ResultInfoBean.ListBean();
                Intent intent = new Intent(mActivity, ProductActivity.class);
                listBean.type = bean.goodType;
                // goodType "4" products are addressed by SKU id, others by product id. Detail
                // types "4" and "5" follow the same rule.
                if ("4".equals(listBean.type)) {
                    listBean.skuId = bean.jumpDetailId;
                } else {
                    listBean.id = bean.jumpDetailId;
                }
                intent.putExtra("bean", listBean);
                startActivity(intent);
            } else if ("5".equals(bean.jumpDetailType)) {//商品
                ProductBean.ResultInfoBean.ListBean listBean = new ProductBean.ResultInfoBean.ListBean();
                Intent intent = new Intent(mActivity, ProductActivity.class);
                listBean.type = bean.goodType;
                if ("4".equals(listBean.type)) {
                    listBean.skuId = bean.jumpDetailId;
                } else {
                    listBean.id = bean.jumpDetailId;
                }
                intent.putExtra("bean", listBean);
                startActivity(intent);
            } else if ("6".equals(bean.jumpDetailType)) {//话题
                Intent intent = new Intent(mActivity, SingleTopicDetailActivity.class);
                intent.putExtra("topicId", bean.jumpDetailId);
                startActivity(intent);
            }
        }
    }

    /**
     * One holder per banner page. createView must run before UpdateUI, which draws into the view
     * it created. FIT_XY stretches each picture to the banner's 375:240 box.
     */
    private class ImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<ADBean.ResultInfoBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType((ImageView.ScaleType.FIT_XY));
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, ADBean.ResultInfoBean data) {
            // A null entry keeps the bare view, with no image or placeholder.
            if (data != null) {
                ImageLoader.display(imageView, data.picUrl, R.drawable.shop_banner_default);
            }
        }
    }

    private CBViewHolderCreator<ImageHolderView> imageHolder = new CBViewHolderCreator<ImageHolderView>() {
        @Override
        public ImageHolderView createHolder() {
            return new ImageHolderView();
        }
    };

    /**
     * 套餐点击
     */
    private void processPackageClick(PackageBean.ResultInfoBean.ListBean bean) {
        if (!UIUtils.isLogin(mActivity)) return;
        ProductBean.ResultInfoBean.ListBean listBean = new ProductBean.ResultInfoBean.ListBean();
        Intent intent = new Intent(mActivity, ProductActivity.class);
        listBean.type = bean.type;
        listBean.skuId = bean.productId;
        listBean.id = bean.productId;
        intent.putExtra("bean", listBean);
        startActivity(intent);
    }

    /**
     * 处理套餐布局
     */
    private void processPackage(List<PackageBean.ResultInfoBean> result_info) {
        if (result_info == null || result_info.size() == 0) return;
        llServiceGroup.removeAllViewsInLayout();
        for (int i = 0; i < result_info.size(); i++) {
            PackageBean.ResultInfoBean resultInfoBean = result_info.get(i);
            if ("1".equals(resultInfoBean.bannerType) && resultInfoBean.list != null && resultInfoBean.list.size() > 0) {//竖列表
                View titleView = UIUtils.inflate(R.layout.home_package_title);
                TextView tvTitle = (TextView) titleView.findViewById(R.id.tvTitle);
                tvTitle.setText(resultInfoBean.title);
                llServiceGroup.addView(titleView);
                for (int j = 0; j < resultInfoBean.list.size(); j++) {
                    final PackageBean.ResultInfoBean.ListBean listBean = resultInfoBean.list.get(j);
                    View view = UIUtils.inflate(R.layout.home_package_item_no_scroll);
                    // The first item keeps the layout's own params; only later ones get the top
                    // margin.
                    if (j != 0) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.topMargin = UIUtils.dip2px(5);
                        view.setLayoutParams(params);
                    }
                    ImageView ivImg = (ImageView) view.findViewById(R.id.ivImg);
                    TextView tvJoinCount = (TextView) view.findViewById(R.id.tvJoinCount);
                    ImageLoader.display(ivImg, listBean.productBannerPic, 0);
                    tvJoinCount.setText(listBean.salesCount + "人已参与");
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            processPackageClick(listBean);
                        }
                    });
                    llServiceGroup.addView(view);
                }
            } else if ("2".equals(resultInfoBean.bannerType) && resultInfoBean.list != null && resultInfoBean.list.size() > 0) {//横列表
                View titleView = UIUtils.inflate(R.layout.home_package_title);
                TextView tvTitle = (TextView) titleView.findViewById(R.id.tvTitle);
                tvTitle.setText(resultInfoBean.title);
                llServiceGroup.addView(titleView);
                View view = UIUtils.inflate(R.layout.home_package_item_scroll);
                LinearLayout llGroup = (LinearLayout) view.findViewById(R.id.llGroup);
                int rowHeight = (int) (UIUtils.getScreenWidth() * 150f / 375);
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
                for (int j = 0; j < resultInfoBean.list.size(); j++) {
                    final PackageBean.ResultInfoBean.ListBean listBean = resultInfoBean.list.get(j);
                    View itemView = UIUtils.inflate(R.layout.home_package_item_h);
                    int realWidth = (int) (UIUtils.getScreenWidth() * 270f / 375);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(realWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                    if (j != 0) {
                        params.leftMargin = UIUtils.dip2px(9);
                    }
                    itemView.setLayoutParams(params);
                    ImageView ivImg = (ImageView) itemView.findViewById(R.id.ivImg);
                    TextView tvJoinCount = (TextView) itemView.findViewById(R.id.tvJoinCount);
                    ImageLoader.display(ivImg, listBean.productBannerPic, 0);
                    tvJoinCount.setText(listBean.salesCount + "人已参与");
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            processPackageClick(listBean);
                        }
                    });
                    llGroup.addView(itemView);
                }
                llServiceGroup.addView(view);
            }

        }
    }

    /**
     * Online service and cart return without navigating when isLogin fails. Messages, back and the
     * other entries have no login check.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llHealthy:
                startActivity(new Intent(mActivity, HealthyServiceActivity.class));
                break;
            case R.id.llGoods:
                startActivity(new Intent(mActivity, ProjectActivity.class));
                break;
            case R.id.llStore:
                startActivity(new Intent(mActivity, NearbyStoreActivity.class));
                break;
            case R.id.llIntroduce:
                Intent intent = new Intent(mActivity, WebActivity.class);
                intent.putExtra("web_title", "安禾介绍");
                intent.putExtra("web_url", "https://shop.example/wap/introduce.html" + "?from=2");
                startActivity(intent);
                break;
            case R.id.llServiceOnline:
                if (!UIUtils.isLogin(mActivity)) return;
                HashMap<String, String> map = new HashMap<>();
                map.put("shopIM", "商城IM咨询");
                StatisticsUtils.addEvent(getActivity(), "kf", map);
                TalkUtils.startCustomerService(getActivity());
                break;
            case R.id.rlCart:
                if (!UIUtils.isLogin(mActivity)) return;
                startActivity(new Intent(mActivity, ShoppingCartActivity.class));
                break;
            case R.id.ivMessage:
                startActivity(new Intent(mActivity, MessageActivity.class));
                break;
            case R.id.ivBack:
                mActivity.finish();
                break;
        }
    }

    /**
     * Reloads whenever the fragment starts again while it is MainActivity's current tab, for
     * example on coming back from the cart. This keeps the cart and unread counts current.
     */
    @Override
    public void onStart() {
        super.onStart();
        boolean isCurrent = false;
        if (getActivity() instanceof MainActivity) {
            if (((MainActivity) getActivity()).getCurrentFragment() == ShoppingFragment.this) {
                isCurrent = true;
            }
        }

        if (isVisible() && isCurrent) {
            refreshAllData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isVisible()) {
            refreshAllData();
        }
    }

    /**
     * All section requests go out together. Each response updates only its own section, so their
     * order doesn't matter. They rely on mList, mAdapter and the header fields set in onLazyLoad.
     */
    private void refreshAllData() {
        getBannerData();
        getActive();
        getPackageList();
        getTopProduct();
        updateMessagePoint();
        getShopCartCount();
    }

    private void updateMessagePoint() {
        // Returns when the view isn't bound. When the IM kit is missing or the user is logged out,
        // the badge is hidden. Counts over 99 show as 99+.
        if (tvUnreadCount == null) return;
        YWIMKit mIMKit = BaseApplication.mIMKit;
        if (mIMKit == null || UserUtils.getUser() == null) {
            tvUnreadCount.setVisibility(View.INVISIBLE);
            return;
        }
        int unreadCount = BaseApplication.mIMKit.getUnreadCount();
        tvUnreadCount.setText(unreadCount > 99 ? "99+" : String.valueOf(unreadCount));
        tvUnreadCount.setVisibility(unreadCount > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it touches views. Only event_update_message_count is acted
     * on; other String events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if ("event_update_message_count".equals(event)) {
            updateMessagePoint();
        }
    }
}
