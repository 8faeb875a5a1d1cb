/*
 * Shows one article column as a pull-to-refresh, paged list, with a banner and five shortcut
 * entries added as a list header only for the column whose paraId is "0". onLazyLoad wires the
 * refresh layout, adapter and header, then fires the first requests. Each request goes through the
 * inherited post with a request code, and onPostResponse or onPostError switch on that code to
 * replace the list, append a page or fill the banner. mList, pageNum and the last parsed reply are
 * shared by these callbacks and decide whether more pages can load.
 */
package com.veldaza.shop_online.fragment.beautiful;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.AnswerActivity;
import com.veldaza.shop_online.activity.InvitationActivity;
import com.veldaza.shop_online.activity.KePuActivity;
import com.veldaza.shop_online.activity.KePuDetailsActivity;
import com.veldaza.shop_online.activity.LeYouDetailActivity;
import com.veldaza.shop_online.activity.MainActivity;
import com.veldaza.shop_online.activity.NearbyStoreActivity;
import com.veldaza.shop_online.activity.PiazzaActivity;
import com.veldaza.shop_online.activity.PointActivity;
import com.veldaza.shop_online.activity.ProductActivity;
import com.veldaza.shop_online.activity.SingleTopicDetailActivity;
import com.veldaza.shop_online.activity.WebActivity;
import com.veldaza.shop_online.adapter.BeautifulRvAdapter;
import com.veldaza.shop_online.bean.ADBean;
import com.veldaza.shop_online.bean.ArticleColumnBean;
import com.veldaza.shop_online.bean.BeautifulListBean;
import com.veldaza.shop_online.bean.BeautifulPageBean;
import com.veldaza.shop_online.bean.BeautifulRecommendBean;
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
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Implements View.OnClickListener so that the five header shortcuts can route their clicks to
 * onClick.
 */
public class BeautifulPageFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request codes passed to post and handed back to onPostResponse and onPostError, so the
     * shared callbacks can tell a banner reply, the first load, a load-more and a refresh apart.
     */
    private static final int CODE_GET_BANNER = 100;
    private static final int CODE_REQUEST_DATA = 101;
    private static final int CODE_LOAD_MORE = 102;
    private static final int CODE_REFRESH = 103;

    /**
     * Filled by ButterKnife.bind in initView; the refresh layout holding the list and the llEmpty
     * panel are shown alternately, never both after a reply is handled.
     */
    @Bind(R.id.rvBeautiful)
    RecyclerView rvBeautiful;
    @Bind(R.id.rlBeautiful)
    TwinklingRefreshLayout rlBeautiful;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    @Bind(R.id.tvEmptyButton)
    TextView tvEmptyButton;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;

    /**
     * Set only on the first-page column, because it is looked up in the header that
     * findAndInitHeadViews inflates.
     */
    private ConvenientBanner vpBanner;
    /**
     * Replaced by a new list on every banner reply; the banner's click listener reads this field,
     * so a clicked position is looked up in the latest list.
     */
    private ArrayList<ADBean.ResultInfoBean> banners;
    /**
     * Creates one ImageHolderView per banner page.
     */
    private CBViewHolderCreator<ImageHolderView> imageHolder = () -> new ImageHolderView();

    private HeaderAndFooterWrapper mAdapter;
    /**
     * Handed to the adapter in onLazyLoad; after that it is only cleared and refilled in place,
     * never reassigned.
     */
    private ArrayList<BeautifulListBean> mList;
    private ArticleColumnBean.ResultInfoBean mInfoBean;
    /**
     * Last parsed replies, for the first-page column and for the other columns; onLoadMore reads
     * whichever one applies to decide whether another page exists.
     */
    private BeautifulRecommendBean mRecommendBean;
    private BeautifulPageBean mPageBean;

    /**
     * Fixed in initView from the column's paraId; it picks the header, the request type and the
     * bean shape that replies are parsed into.
     */
    private boolean isFirstPage;
    /**
     * 1-based page index sent with each list request; refresh resets it, load-more raises it
     * before sending and lowers it again when that request fails.
     */
    protected int pageNum = 1;

    /**
     * Stores the column bean under "bean", the key initView reads back; requestData reads that
     * bean's paraId, so the fragment should be made here with a non-null bean.
     */
    public static BeautifulPageFragment newInstance(ArticleColumnBean.ResultInfoBean infoBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", infoBean);
        BeautifulPageFragment pageFragment = new BeautifulPageFragment();
        pageFragment.setArguments(bundle);
        return pageFragment;
    }

    @Override
    protected View initView(Bundle bundle) {
        // Without arguments, mInfoBean stays null and isFirstPage stays false.
        if (getArguments() != null) {
            mInfoBean = (ArticleColumnBean.ResultInfoBean)
                    getArguments().getSerializable("bean");
            // For example, paraId "0" gives the first-page layout, while "3" or a null bean gives
            // a normal column.
            isFirstPage = mInfoBean != null && "0".equals(mInfoBean.paraId);
        }
        View view = UIUtils.inflate(R.layout.fragment_beautiful_page_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Sets up the list when the fragment is lazily loaded, then starts the first requests; the
     * header is inflated and attached before getBannerData so vpBanner is already set when the
     * banner reply arrives.
     */
    @Override protected void onLazyLoad() {
        // Created before the adapter below, which receives this same instance.
        mList = new ArrayList<>();

        rlBeautiful.setHeaderView(new RefreshHeader());
        rlBeautiful.setBottomView(new RefreshFooterView());
        rlBeautiful.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // On the first-page column a refresh also reloads the banner; paging restarts from
                // 1, and the reply replaces mList instead of appending to it.
                if (isFirstPage) {
                    getBannerData();
                }
                pageNum = 1;
                requestData(CODE_REFRESH);
            }

            @Override public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The first-page reply has no next-page flag, so a full page of 10 items, matching
                // pageSize in requestData, is taken to mean more may follow; a page of 7 items
                // stops loading more.
                if (isFirstPage && mRecommendBean != null
                        && mRecommendBean.result_info != null
                        && mRecommendBean.result_info.size() >= 10) {
                    pageNum++;
                    requestData(CODE_LOAD_MORE);
                } else if (!isFirstPage && mPageBean != null
                        && mPageBean.result_info != null
                        && mPageBean.result_info.hasNextPage) {
                    // Other columns rely on the hasNextPage flag from the last reply.
                    pageNum++;
                    requestData(CODE_LOAD_MORE);
                } else {
                    // Nothing more to load: ending the load-more at once stops the footer
                    // animation, since no request will come back to end it.
                    rlBeautiful.finishLoadmore();
                }
            }
        });

        // A one-column grid; goTop only scrolls when the layout manager is a GridLayoutManager.
        rvBeautiful.setLayoutManager(new GridLayoutManager(mActivity, 1));
        BeautifulRvAdapter rvAdapter = new BeautifulRvAdapter(isFirstPage, mActivity, mList);
        // The wrapper puts the banner header above the items; notifyDataSetChanged is called on
        // this wrapper, not on rvAdapter.
        mAdapter = new HeaderAndFooterWrapper<>(rvAdapter);
        if (isFirstPage) {
            View inflate = UIUtils.inflate(R.layout.beautiful_header_layout);
            findAndInitHeadViews(inflate);
            mAdapter.addHeaderView(inflate);
        }
        rvBeautiful.setAdapter(mAdapter);
        if (isFirstPage) {
            getBannerData();
        }

        // Paired with dismissLoading, which both reply callbacks call first.
        showLoading();
        requestData(CODE_REQUEST_DATA);
    }

    /**
     * Posts one page request for this column, tagged with code; type is "0" for the first-page
     * column and "1" otherwise, pageSize is fixed at 10, and classification is the column's
     * paraId.
     */
    private void requestData(int code) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", isFirstPage ? "0" : "1");
        hashMap.put("pageNum", String.valueOf(pageNum));
        hashMap.put("pageSize", "10");
        hashMap.put("classification", mInfoBean.paraId + "");
        post("https://api.shop.example/article/getRecommendArticleList",
                hashMap, code);
    }

    /*获取广告图*/
    private void getBannerData() {
        // Banner request tagged CODE_GET_BANNER; it is only sent for the first-page column, the
        // only one with vpBanner.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("position", "2");
        post("https://api.shop.example/adviertisement/adTurnList",
                hashMap, CODE_GET_BANNER);
    }

    /**
     * Finds the banner and the five shortcut entries in the header, sends their clicks to onClick,
     * and sets shortcut icons from the startup JSON cached under "sp_start_json".
     */
    private void findAndInitHeadViews(View view) {
        vpBanner = (ConvenientBanner) view
                .findViewById(R.id.vpBanner);

        LinearLayout llIntroduce = (LinearLayout) view
                .findViewById(R.id.llIntroduce);
        LinearLayout llStore = (LinearLayout) view
                .findViewById(R.id.llStore);
        LinearLayout llStaff = (LinearLayout) view
                .findViewById(R.id.llStaff);
        LinearLayout llInvitation = (LinearLayout) view
                .findViewById(R.id.llInvitation);
        LinearLayout llServiceOnline = (LinearLayout) view
                .findViewById(R.id.llServiceOnline);

        ImageView ivIntroduce = (ImageView) view
                .findViewById(R.id.ivIntroduce);
        ImageView ivStore = (ImageView) view
                .findViewById(R.id.ivStore);
        ImageView ivStaff = (ImageView) view
                .findViewById(R.id.ivStaff);
        ImageView ivInvitation = (ImageView) view
                .findViewById(R.id.ivInvitation);
        ImageView ivServiceOnline = (ImageView) view
                .findViewById(R.id.ivServiceOnline);
        llIntroduce.setOnClickListener(this);
        llStore.setOnClickListener(this);
        llStaff.setOnClickListener(this);
        llInvitation.setOnClickListener(this);
        llServiceOnline.setOnClickListener(this);

        String startJson = SpUtils.getInstance().getString("sp_start_json");
        StartBean startBean = JsonParseUtil.parseObject(startJson, StartBean.class);
        // Icons are replaced only when the cached list holds exactly five URLs, mapped by index to
        // introduce, store, staff, invitation and online service; any other size, or a missing or
        // unparsed cache, keeps the layout's own icons.
        if (startBean != null && startBean.result_info != null
                && startBean.result_info.appScQuickEntryPicList != null
                && startBean.result_info.appScQuickEntryPicList.size() == 5) {
            List<String> appScQuickEntryPicList = startBean.result_info.appScQuickEntryPicList;
            ActiveIconUtils.setImageIcon(ivIntroduce, appScQuickEntryPicList.get(0));
            ActiveIconUtils.setImageIcon(ivStore, appScQuickEntryPicList.get(1));
            ActiveIconUtils.setImageIcon(ivStaff, appScQuickEntryPicList.get(2));
            ActiveIconUtils.setImageIcon(ivInvitation, appScQuickEntryPicList.get(3));
            ActiveIconUtils.setImageIcon(ivServiceOnline, appScQuickEntryPicList.get(4));
        }
    }

    /**
     * Opens the screen for the tapped shortcut; the staff, invitation and online-service entries
     * first check UIUtils.isLogin and go no further here when it returns false.
     */
    @Override public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.llIntroduce:
                intent = new Intent(mActivity, WebActivity.class);
                intent.putExtra("web_title", "示例介绍");
                intent.putExtra("web_url", "https://api.shop.example/wap/introduce.html?from=2");
                startActivity(intent);
                break;
            case R.id.llStore:
                intent = new Intent(mActivity, NearbyStoreActivity.class);
                startActivity(intent);
                break;
            case R.id.llStaff:
                if (!UIUtils.isLogin(mActivity)) {
                    return;
                }
                intent = new Intent(mActivity, PointActivity.class);
                startActivity(intent);
                break;
            case R.id.llInvitation:
                if (!UIUtils.isLogin(mActivity)) {
                    return;
                }
                intent = new Intent(mActivity, InvitationActivity.class);
                startActivity(intent);
                break;
            case R.id.llServiceOnline:
                if (!UIUtils.isLogin(mActivity)) {
                    return;
                }
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("homeIM", "首页IM咨询");
                // Logs a "kf" statistics event before opening the customer service chat.
                StatisticsUtils.addEvent(getActivity(), "kf", hashMap);
                TalkUtils.startCustomerService(getActivity());
                break;
        }
    }

    /**
     * On failure, the first load and a refresh show the error panel, while a load-more keeps the
     * items already shown; a failed banner request matches no case, so the banner keeps whatever
     * it showed before.
     */
    @Override protected void onPostError(Call call, Exception e, int code) {
        super.onPostError(call, e, code);
        dismissLoading();
        switch (code) {
            case CODE_REQUEST_DATA:
                showErrorPager();
                break;
            case CODE_REFRESH:
                rlBeautiful.finishRefreshing();
                showErrorPager();
                break;
            case CODE_LOAD_MORE:
                rlBeautiful.finishLoadmore();
                // Undoes the increment from onLoadMore so the next attempt asks for the same page:
                // 3 became 4, the request failed, and pageNum is back to 3.
                pageNum--;
                break;
        }
    }

    @Override protected void onPostResponse(String json, int code) {
        super.onPostResponse(json, code);
        dismissLoading();
        // A response that fails isJsonRight is ignored for every request code, apart from closing
        // the refresh or load-more animation and stepping a load-more's pageNum back.
        if (!JsonUtils.isJsonRight(json)) {
            if (code == CODE_REFRESH) {
                rlBeautiful.finishRefreshing();
            } else if (code == CODE_LOAD_MORE) {
                rlBeautiful.finishLoadmore();
                pageNum--;
            }
            return;
        }
        switch (code) {
            case CODE_GET_BANNER:
                try {
                    banners = new ArrayList<>();
                    ADBean adBean = JsonParseUtil.parseObject(json, ADBean.class);
                    if (adBean != null && adBean.result_info != null
                            && adBean.result_info.size() > 0) {
                        banners.clear();
                        banners.addAll(adBean.result_info);
                    }

                    // When there are no usable ads, one empty bean is added so the banner always
                    // gets at least one page.
                    if (banners.size() == 0) {
                        ADBean.ResultInfoBean defaultInfoBean = new ADBean.ResultInfoBean();
                        banners.add(defaultInfoBean);
                    }

                    vpBanner.setGap(0, UIUtils.dip2px(15));
                    vpBanner.setPageIndicatorAlign(
                            ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                    // Looping, turning every 5000 ms and the two-drawable page indicator are set
                    // up only for two or more pages; a single page is set not to loop.
                    if (banners.size() > 1) {
                        vpBanner.setCanLoop(true);
                        vpBanner.startTurning(5000);

                        vpBanner.setIndicatorPadding(true, UIUtils.dip2px(4),
                                0, UIUtils.dip2px(4), 0);
                        vpBanner.setPageIndicator(
                                new int[]{R.drawable.shape_beautiful_indicator_normal,
                                        R.drawable.shape_beautiful_indicator_selected});
                    } else {
                        vpBanner.setCanLoop(false);
                    }

                    vpBanner.setPages(imageHolder, banners);
                    vpBanner.setOnItemClickListener(new OnItemClickListener() {
                        @Override public void onItemClick(int position) {
                            HashMap<String, String> hashMap = new HashMap<>();
                            // position is 0-based, so the first ad is reported as 1.
                            hashMap.put("homeBanner", "广告图" + (position + 1));
                            StatisticsUtils.addEvent(mActivity, "banner", hashMap);
                            ADBean.ResultInfoBean infoBean = banners.get(position);
                            processBannerClick(infoBean);
                        }
                    });
                } catch (Exception e) {
                    // A failure while parsing or setting up the banner is only printed, and the
                    // list is left alone.
                    e.printStackTrace();
                }
                break;
            case CODE_REQUEST_DATA:
            case CODE_REFRESH:
                try {
                    // The refresh animation is closed first, so it ends even if parsing below
                    // throws.
                    if (code == CODE_REFRESH) {
                        rlBeautiful.finishRefreshing();
                    }

                    // The first load and a refresh replace the list: old items are dropped before
                    // the new page is added.
                    mList.clear();
                    if (isFirstPage) {
                        mRecommendBean = JsonParseUtil.parseObject(json,
                                BeautifulRecommendBean.class);
                        // Load-more is switched on or off from each reply, by the same rules
                        // onLoadMore uses: a full page of 10 for the first-page column,
                        // hasNextPage for the others.
                        rlBeautiful.setEnableLoadmore(mRecommendBean != null
                                && mRecommendBean.result_info != null
                                && mRecommendBean.result_info.size() >= 10);
                        if (mRecommendBean != null
                                && mRecommendBean.result_info != null
                                && mRecommendBean.result_info.size() > 0) {
                            mList.addAll(mRecommendBean.result_info);
                        }
                    } else {
                        mPageBean = JsonParseUtil.parseObject(json,
                                BeautifulPageBean.class);
                        rlBeautiful.setEnableLoadmore(mPageBean != null
                                && mPageBean.result_info != null
                                && mPageBean.result_info.hasNextPage);
                        if (mPageBean != null && mPageBean.result_info != null &&
                                mPageBean.result_info.list != null
                                && mPageBean.result_info.list.size() > 0) {
                            mList.addAll(mPageBean.result_info.list);
                        }
                    }
                    // The refresh layout is made visible again because an earlier empty or error
                    // panel may have hidden it.
                    if (mList.size() > 0) {
                        rlBeautiful.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // No items, whether the reply parsed to null or held an empty list, shows
                        // the empty panel.
                        showEmptyPager();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception while handling the reply is treated like a network failure and
                    // shows the error panel with its retry button.
                    showErrorPager();
                }
                break;
            case CODE_LOAD_MORE:
                try {
                    // The footer animation is closed before parsing, so it ends even if parsing
                    // throws.
                    rlBeautiful.finishLoadmore();
                    if (isFirstPage) {
                        mRecommendBean = JsonParseUtil.parseObject(json,
                                BeautifulRecommendBean.class);
                        rlBeautiful.setEnableLoadmore(mRecommendBean != null
                                && mRecommendBean.result_info != null &&
                                mRecommendBean.result_info.size() >= 10);
                        if (mRecommendBean != null
                                && mRecommendBean.result_info != null
                                && mRecommendBean.result_info.size() > 0) {
                            // Appends to the existing items instead of replacing them; items
                            // repeated by the server are added again.
                            mList.addAll(mRecommendBean.result_info);
                        }
                    } else {
                        mPageBean = JsonParseUtil.parseObject(json,
                                BeautifulPageBean.class);
                        rlBeautiful.setEnableLoadmore(mPageBean != null
                                && mPageBean.result_info != null
                                && mPageBean.result_info.hasNextPage);
                        if (mPageBean != null && mPageBean.result_info != null &&
                                mPageBean.result_info.list != null
                                && mPageBean.result_info.list.size() > 0) {
                            mList.addAll(mPageBean.result_info.list);
                        }
                    }
                    // An empty extra page leaves the current list as it is rather than showing the
                    // empty panel.
                    if (mList.size() > 0) {
                        rlBeautiful.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Hides the list and shows the panel with the empty-content picture; the button is INVISIBLE
     * rather than GONE, so it still takes its space in the layout.
     */
    private void showEmptyPager() {
        rlBeautiful.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_content);
        tvEmpty.setText("暂无内容");
        tvEmptyButton.setVisibility(View.INVISIBLE);
    }

    /**
     * The same panel with the network-failure picture and a visible retry button.
     */
    private void showErrorPager() {
        rlBeautiful.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_wifi);
        tvEmpty.setText("网络请求失败");
        tvEmptyButton.setVisibility(View.VISIBLE);
        tvEmptyButton.setText("重新加载");
        tvEmptyButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // The retry is tagged CODE_REQUEST_DATA, so a successful reply replaces the list
                // the same way a first load does.
                requestData(CODE_REQUEST_DATA);
            }
        });
    }

    /**
     * Routes a banner tap by jumpType: "1" opens jumpUrl in WebActivity when it is non-empty, "2"
     * opens a module screen chosen by jumpModule, and "3" opens one item chosen by jumpDetailType
     * with jumpDetailId; any value not listed does nothing.
     */
    private void processBannerClick(ADBean.ResultInfoBean infoBean) {
        if ("1".equals(infoBean.jumpType)) {
            if (!StringUtils.isEmpty(infoBean.jumpUrl)) {
                Intent intent = new Intent(mActivity, WebActivity.class);
                intent.putExtra("web_url", infoBean.jumpUrl);
                mActivity.startActivity(intent);
            }
        } else if ("2".equals(infoBean.jumpType)) {
            //1 广场、2 问答、3 科普、4 商城、5 邀请好友
            if ("1".equals(infoBean.jumpModule)) {
                Intent intent = new Intent(mActivity, PiazzaActivity.class);
                startActivity(intent);
            } else if ("2".equals(infoBean.jumpModule)) {
                Intent intent = new Intent(mActivity, AnswerActivity.class);
                startActivity(intent);
            } else if ("3".equals(infoBean.jumpModule)) {
                Intent intent = new Intent(mActivity, KePuActivity.class);
                startActivity(intent);
            } else if ("4".equals(infoBean.jumpModule)) {
                // The shop entry reopens MainActivity with isShopMall set to true.
                Intent intent = new Intent(mActivity, MainActivity.class);
                intent.putExtra("isShopMall", true);
                startActivity(intent);
            } else if ("5".equals(infoBean.jumpModule)) {
                // Invitation needs a login, like the invitation shortcut in onClick.
                if (!UIUtils.isLogin(mActivity)) {
                    return;
                }
                Intent intent = new Intent(mActivity, InvitationActivity.class);
                startActivity(intent);
            }
        } else if ("3".equals(infoBean.jumpType)) {
            //"跳转具体某个文章详情 1文章、2视频、3图文、4商品、5套餐 6专题"
            if ("1".equals(infoBean.jumpDetailType)) {
                Intent intent = new Intent(mActivity, KePuDetailsActivity.class);
                intent.putExtra("articleId", infoBean.jumpDetailId);
                startActivity(intent);
            } else if ("2".equals(infoBean.jumpDetailType)
                    || "3".equals(infoBean.jumpDetailType)) {
                // Video and picture-text items share LeYouDetailActivity, which gets the id as
                // cardId, the banner's mediaType and a fixed type of "5".
                Intent intent = new Intent(mActivity, LeYouDetailActivity.class);
                intent.putExtra("cardId", infoBean.jumpDetailId);
                intent.putExtra("mediaType", infoBean.mediaType);
                intent.putExtra("type", "5");
                mActivity.startActivity(intent);
            } else if ("4".equals(infoBean.jumpDetailType)) {
                // Product and package details build the same ListBean: a goodType of "4" puts
                // jumpDetailId into skuId, and any other goodType puts it into id.
                ProductBean.ResultInfoBean.ListBean listBean = new ProductBean.ResultInfoBean.ListBean();
                Intent intent = new Intent(mActivity, ProductActivity.class);
                listBean.type = infoBean.goodType;
                if ("4".equals(listBean.type)) {
                    listBean.skuId = infoBean.jumpDetailId;
                } else {
                    listBean.id = infoBean.jumpDetailId;
                }
                intent.putExtra("bean", listBean);
                startActivity(intent);
            } else if ("5".equals(infoBean.jumpDetailType)) {
                ProductBean.ResultInfoBean.ListBean listBean = new ProductBean.ResultInfoBean.ListBean();
                Intent intent = new Intent(mActivity, ProductActivity.class);
                listBean.type = infoBean.goodType;
                if ("4".equals(listBean.type)) {
                    listBean.skuId = infoBean.jumpDetailId;
                } else {
                    listBean.id = infoBean.jumpDetailId;
                }
                intent.putExtra("bean", listBean);
                startActivity(intent);
            } else if ("6".equals(infoBean.jumpDetailType)) {
                Intent intent = new Intent(mActivity, SingleTopicDetailActivity.class);
                intent.putExtra("topicId", infoBean.jumpDetailId);
                startActivity(intent);
            }
        }
    }

    /**
     * Scrolls the list back to the top. When the last fully visible item is past position 10, it
     * first jumps to 10 so the smooth scroll covers only about ten items; at item 250 it jumps to
     * 10 and then glides to 0.
     */
    public void goTop() {
        RecyclerView.LayoutManager layoutManager = rvBeautiful.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int lastVisibleItemPosition = ((GridLayoutManager) layoutManager)
                    .findLastCompletelyVisibleItemPosition();
            if (lastVisibleItemPosition <= 10) {
                rvBeautiful.smoothScrollToPosition(0);
            } else {
                rvBeautiful.scrollToPosition(10);
                rvBeautiful.smoothScrollToPosition(0);
            }
        }
    }

    /**
     * Banner page view: createView makes an ImageView stretched with FIT_XY and keeps it in a
     * field that UpdateUI then fills. Because each holder keeps its own view, imageHolder makes a
     * new holder for every page.
     */
    private class ImageHolderView implements Holder<ADBean.ResultInfoBean> {
        private ImageView imageView;

        @Override public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override public void UpdateUI(Context context, int position, final ADBean.ResultInfoBean data) {
            if (data != null) {
                // Loads the bean's picUrl into the stored view, passing wait345_140 as the
                // drawable resource; a null bean leaves the view unchanged.
                ImageLoader.display(imageView, data.picUrl, R.drawable.wait345_140);
            }
        }
    }
}
