/*
 * Shows the detail page of one community card, above a paged list of its comments, in one of three
 * layouts chosen by the mediaType argument: "2" gives the video layout, "3" the album layout, and
 * anything else the picture layout. newInstance stores the arguments, initView reads them and
 * binds the views, and initData picks the title bar, wraps the comment adapter with a header view
 * and wires the clicks. onLazyLoad requests the card header, and onPostResponse dispatches every
 * reply by request code: the header reply fills the header and only then asks for comment page 1.
 * mDetailHeaderBean is the shared state that the like, collect, comment, share and comment-list
 * calls all read without a null check, so those calls need the header to have loaded first. For
 * video and album pages, a scroll listener fades the bottom bar and title from their transparent
 * starting look to an opaque one.
 */
package com.veldaza.shop_online.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.http.okhttp.callback.StringCallback;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.BannerActivity;
import com.veldaza.shop_online.activity.KePuDetailsActivity;
import com.veldaza.shop_online.activity.LeYouDetailActivity;
import com.veldaza.shop_online.activity.PersonalHomePagerActivity;
import com.veldaza.shop_online.activity.ProductActivity;
import com.veldaza.shop_online.activity.SingleTopicDetailActivity;
import com.veldaza.shop_online.activity.WebActivity;
import com.veldaza.shop_online.adapter.LeYouDetailRvAdapter;
import com.veldaza.shop_online.bean.AnswerFragmentBean;
import com.veldaza.shop_online.bean.DetailsContentsBean;
import com.veldaza.shop_online.bean.ProductBean;
import com.veldaza.shop_online.bean.TopicJsonBean;
import com.veldaza.shop_online.bean.leyou.DetailHeaderBean;
import com.veldaza.shop_online.manager.ExoCacheManager;
import com.veldaza.shop_online.manager.OffsetLinearLayoutManager;
import com.veldaza.shop_online.utils.BottomShareUtils;
import com.veldaza.shop_online.utils.ColorUtils;
import com.veldaza.shop_online.utils.DialogController;
import com.veldaza.shop_online.utils.FastClickUtils;
import com.veldaza.shop_online.utils.FileUtils;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.KeyMapDailog;
import com.veldaza.shop_online.utils.NetUtils;
import com.veldaza.shop_online.utils.PictureUtils;
import com.veldaza.shop_online.utils.ProductShareUtils;
import com.veldaza.shop_online.utils.ShareDialogUtils;
import com.veldaza.shop_online.utils.SpUtils;
import com.veldaza.shop_online.utils.StatisticsUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.TimeUtils;
import com.veldaza.shop_online.utils.TintUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.utils.UserUtils;
import com.veldaza.shop_online.utils.WebVewUtils;
import com.veldaza.shop_online.utils.ZanPopUtils;
import com.veldaza.shop_online.view.DetailVideoView;
import com.veldaza.shop_online.view.MyDialog;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;
import com.veldaza.shop_online.view.SeeAllTextView;
import com.veldaza.shop_online.view.SmartLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * 乐游详情
 */
public class LeYouDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These view fields are filled by ButterKnife.bind in initView, so they are null before that
     * call.
     */
    @Bind(R.id.rvLeYouDetail)
    RecyclerView rvLeYouDetail;
    @Bind(R.id.rlLeYouDetail)
    TwinklingRefreshLayout rlLeYouDetail;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.ivPicShare)
    ImageView ivPicShare;
    @Bind(R.id.view_line)
    View viewLine;
    /**
     * This is one of three title bars (picture, video, album). initData shows exactly one of them,
     * and on album pages the scroll listener swaps between this bar and the album bar.
     */
    @Bind(R.id.llPicTitle)
    LinearLayout llPicTitle;
    /**
     * vState, vPicState and vAlbumState are status-bar spacers. initView sets their height to the
     * status-bar height on KitKat and later.
     */
    @Bind(R.id.vState)
    View vState;
    @Bind(R.id.vPicState)
    View vPicState;
    @Bind(R.id.ivPhoto)
    CircleImageView ivPhoto;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.llPhotoName)
    LinearLayout llPhotoName;
    @Bind(R.id.ivClose)
    ImageView ivClose;
    @Bind(R.id.ivVideoShare)
    ImageView ivVideoShare;
    @Bind(R.id.llVideoTitle)
    LinearLayout llVideoTitle;
    @Bind(R.id.ivZan)
    ImageView ivZan;
    @Bind(R.id.tvZan)
    TextView tvZan;
    @Bind(R.id.llZan)
    LinearLayout llZan;
    @Bind(R.id.ivShouCang)
    ImageView ivShouCang;
    @Bind(R.id.tvShouCang)
    TextView tvShouCang;
    @Bind(R.id.llShouCang)
    LinearLayout llShouCang;
    @Bind(R.id.ivFenXiang)
    ImageView ivFenXiang;
    @Bind(R.id.tvFenXiang)
    TextView tvFenXiang;
    @Bind(R.id.llFenXiang)
    LinearLayout llFenXiang;
    /**
     * llEdit is the bottom action bar (like, collect, share). On video and album pages it starts
     * with a transparent background, and onScrollListener fades it to white.
     */
    @Bind(R.id.llEdit)
    LinearLayout llEdit;
    /**
     * This wrapper adds the header view at position 0 in front of mLeYouDetailAdapter's rows. List
     * changes are announced through it so that the header is counted.
     */
    private HeaderAndFooterWrapper mAdapter;
    @Bind(R.id.vBottomLine)
    View vBottomLine;
    /**
     * Assigned only in initPicViews, so it stays null on video pages. The lifecycle methods check
     * it for null, while the album branch of the scroll listener uses it directly.
     */
    private WebView webAlbum;
    /**
     * The height of rlEdit is the scroll distance over which onScrollListener fades the bars, and
     * the like and collect replies use it as their threshold for choosing an icon.
     */
    @Bind(R.id.rlEdit)
    RelativeLayout rlEdit;
    @Bind(R.id.vAlbumState)
    View vAlbumState;
    @Bind(R.id.ivAlbumBack)
    ImageView ivAlbumBack;
    @Bind(R.id.llAlbumTitle)
    LinearLayout llAlbumTitle;
    @Bind(R.id.ivVideoPublicImg)
    ImageView ivVideoPublicImg;
    @Bind(R.id.tvDelete)
    TextView tvDelete;
    /**
     * The comment page number, starting at 1. It is reset to 1 for a reload (adapter refresh, new
     * comment), and onLoadMore increments it before requesting the next page.
     */
    private int pageNum = 1;
    private KeyMapDailog dialogBottom;
    /**
     * Holds the last comment page that was parsed. onLoadMore uses its size to decide whether
     * another page can exist.
     */
    private DetailsContentsBean mBean;
    /**
     * The card header from CODE_REQUEST_HEAD, null until that reply parses. The replies to like,
     * collect and comment change its ifGood, goodNum, ifCollection and commentNum locally instead
     * of reloading the header.
     */
    private DetailHeaderBean mDetailHeaderBean;
    private LeYouDetailRvAdapter mLeYouDetailAdapter;
    /**
     * This list is shared with mLeYouDetailAdapter. The fragment fills or appends to it, and the
     * adapter's onDelete callback expects the adapter to have already removed the deleted row from
     * it.
     */
    private ArrayList<DetailsContentsBean.ResultInfoBean> mList;
    /**
     * Request codes travel with each post() call and come back in onPostResponse, which chooses
     * its branch by them. The reply to SHARE_TEXT is not used.
     */
    private static final int CODE_REQUEST_HEAD = 103;
    private static final int CODE_REQUEST_DATA = 101;
    private static final int CODE_REQUEST_LOAD_MORE = 102;
    private static final int CODE_REQUEST_ADD_PINGLUN = 104;
    private static final int CODE_REQUEST_TIEZI_ZAN = 105;
    private static final int CODE_REQUEST_TIEZI_CONFIG = 106;
    private static final int SHARE_TEXT = 107;
    private static final int CODE_REQUEST_TIEZI_SHOUCANG = 108;
    private static final int CODE_REQUEST_DELETE = 109;
    /**
     * Values of mediaType. isAlbumPager tests for ALBUM ("3"), and isVideoPager tests for
     * VIDEO_ALBUM ("2").
     */
    private static final String ALBUM = "3";
    private static final String VIDEO_ALBUM = "2";


    /**
     * When there are no arguments, every argument field stays null, and a null mediaType falls
     * through to the picture layout.
     */
    @Override
    protected View initView(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mediaType = arguments.getString("mediaType");
            cardId = arguments.getString("cardId");
            type = arguments.getString("type");
            topicId = arguments.getString("topicId");
            anotherId = arguments.getString("anotherId");
            sortDate = arguments.getString("sortDate");
        }
        View view = View.inflate(mActivity, R.layout.fragment_le_you_detail_layout, null);
        ButterKnife.bind(this, view);
        // Below KitKat the three spacers keep the height given in the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            vState.getLayoutParams().height = UIUtils.getStatusBarHeight();
            vPicState.getLayoutParams().height = UIUtils.getStatusBarHeight();
            vAlbumState.getLayoutParams().height = UIUtils.getStatusBarHeight();
        }
        return view;
    }

    /**
     * The Bundle keys here have to match the keys that initView reads back. Any of the values may
     * be null or empty, and requestHead leaves out each optional value that is empty.
     */
    public static LeYouDetailFragment newInstance(String mediaType, String cardId, String type, String topicId, String anotherId,
                                                  String sortDate) {
        Bundle bundle = new Bundle();
        bundle.putString("mediaType", mediaType);
        bundle.putString("cardId", cardId);
        bundle.putString("type", type);
        bundle.putString("topicId", topicId);
        bundle.putString("anotherId", anotherId);
        bundle.putString("sortDate", sortDate);
        LeYouDetailFragment fragment = new LeYouDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns null until initView has copied the arguments into cardId.
     */
    public String getCardId() {
        return cardId;
    }

    /**
     * Runs after initView, because it uses the bound views. The order is: title bar and list
     * margin for the page type, then the adapter with its header, then the refresh layout, then
     * the click listeners.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The RelativeLayout params are changed in place by the branches below.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlLeYouDetail.getLayoutParams();
        if (isVideoPager()) {
            llAlbumTitle.setVisibility(View.GONE);
            llPicTitle.setVisibility(View.GONE);
            llVideoTitle.setVisibility(View.VISIBLE);
            // Video and album pages put the list at the very top (margin 0), so the header media
            // sits underneath the title bar.
            params.topMargin = 0;
        } else {
            if (isAlbumPager()) {
                llAlbumTitle.setVisibility(View.VISIBLE);
                llPicTitle.setVisibility(View.GONE);
                llVideoTitle.setVisibility(View.GONE);
                params.topMargin = 0;
            } else {
                llAlbumTitle.setVisibility(View.GONE);
                llPicTitle.setVisibility(View.VISIBLE);
                llVideoTitle.setVisibility(View.GONE);
                int topMargin = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    topMargin = UIUtils.getStatusBarHeight();
                }
                // A picture page starts the list below its title bar. For example, with a 72 px
                // status bar and dip2px(44) giving 132 px, the top margin is 72 + 132 = 204 px.
                params.topMargin = topMargin + UIUtils.dip2px(44);
            }
        }
        mList = new ArrayList<>();
        mLeYouDetailAdapter = new LeYouDetailRvAdapter(mActivity, mList);
        // onRefresh reloads comment page 1. onDelete shows the empty hint once the shared mList
        // has become empty. llEmpty belongs to the header and is assigned just below, before
        // either callback can run.
        mLeYouDetailAdapter.setOnDataChangedListener(new LeYouDetailRvAdapter.OnDataChangedListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                requestCommentList(CODE_REQUEST_DATA);
            }

            @Override
            public void onDelete() {
                if (mList != null && mList.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        mAdapter = new HeaderAndFooterWrapper<>(mLeYouDetailAdapter);
        // Only the video layout gets the video header. Album and picture pages share the picture
        // header, and initPicViews adds the WebView to it for albums.
        if (isVideoPager()) {
            View mHeaderView = View.inflate(mActivity, R.layout.header_detail_video_layout, null);
            // 头部添加视频
            mAdapter.addHeaderView(mHeaderView);
            initVideoViews(mHeaderView);
        } else {
            View mHeaderView = UIUtils.inflate(R.layout.header_detail_pic_layout);
            mAdapter.addHeaderView(mHeaderView);
            initPicViews(mHeaderView);
        }
        rvLeYouDetail.setLayoutManager(new OffsetLinearLayoutManager(mActivity));
        rvLeYouDetail.setAdapter(mAdapter);
        // Pull-to-refresh is off, so the layout only does load-more, which the comment-page
        // replies switch on or off.
        rlLeYouDetail.setEnableRefresh(false);
        rlLeYouDetail.setHeaderView(new RefreshHeader());
        rlLeYouDetail.setBottomView(new RefreshFooterView());
        rlLeYouDetail.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // A page of at least 10 rows, which is the pageSize sent by requestCommentList,
                // means more may follow. For example, page 1 with 10 rows sets pageNum to 2 and
                // requests again. If page 2 then has 7 rows, the next pull just stops the footer.
                // A final page of exactly 10 leads to one more request whose empty reply turns
                // load-more off.
                if (mBean != null && mBean.result_info != null && mBean.result_info.size() >= 10) {
                    pageNum++;
                    requestCommentList(CODE_REQUEST_LOAD_MORE);
                } else {
                    rlLeYouDetail.finishLoadmore();
                }
            }
        });
        ivBack.setOnClickListener(this);
        ivAlbumBack.setOnClickListener(this);
        ivPicShare.setOnClickListener(this);
        llZan.setOnClickListener(this);
        llShouCang.setOnClickListener(this);
        llFenXiang.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        // Opening the comment box needs a logged-in user and a loaded header, because
        // showPingJiaDialog reads result_info without a null check.
        rlEdit.findViewById(R.id.llPingLun).setOnClickListener(v -> {
            if (UIUtils.isLogin(mActivity) && mDetailHeaderBean != null && mDetailHeaderBean.result_info != null) {
                showPingJiaDialog("https://api.shop.example/resourceComment/addComment");
            }
        });
    }

    /**
     * Only the header is requested here. The comment list follows from the header reply, because
     * requestCommentList reads cardType, sourceType and cardId from it.
     */
    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        showLoading();
        requestHead(CODE_REQUEST_HEAD);
        //乐游友统计
        HashMap<String, String> map = new HashMap<>();
        map.put("detailNumber", "帖子详情");
        StatisticsUtils.addEvent(UIUtils.getContext(), "detailNumber", map);
    }

    /**
     * Binds the video header's views, sizes the player and registers the scroll listener. It then
     * puts the bottom bar in its top-of-page look (transparent background, white icons and text),
     * which matches the alpha-0 end of onScrollListener.
     */
    private void initVideoViews(View mHeaderView) {
        llEmpty = (LinearLayout) mHeaderView.findViewById(R.id.llEmpty);
        tvCommentCount = (TextView) mHeaderView.findViewById(R.id.tvCommentCount);
        vPlayer = (DetailVideoView) mHeaderView.findViewById(R.id.vPlayer);
        tvVideoTitle = (SeeAllTextView) mHeaderView.findViewById(R.id.tvVideoTitle);
        tvVideoTime = (TextView) mHeaderView.findViewById(R.id.tvVideoTime);
        ViewGroup.LayoutParams playerParams = vPlayer.getLayoutParams();
        playerParams.width = UIUtils.getScreenWidth();
        // The player fills the screen width and the real screen height minus the navigation bar.
        // For example, 2340 - 126 gives 2214 px.
        playerParams.height = UIUtils.getScreenRealHeight() - UIUtils.getNavigationBarHeight(mActivity);
        // 监听滑动
        rvLeYouDetail.addOnScrollListener(onScrollListener);

        llVideoActiveGroup = (LinearLayout) mHeaderView.findViewById(R.id.llVideoActiveGroup);
        ivVideoActiveImg = (ImageView) mHeaderView.findViewById(R.id.ivVideoActiveImg);
        tvVideoActiveTitle = (TextView) mHeaderView.findViewById(R.id.tvVideoActiveTitle);
        llVideoActiveGroup.setOnClickListener(this);
        vBottomLine.setVisibility(View.GONE);
        llEdit.setBackgroundColor(0);
        ivZan.setImageResource(R.drawable.zan_big_white);
        TintUtils.setImgTint(ivShouCang, 0xffffffff);
        TintUtils.setImgTint(ivFenXiang, 0xffffffff);
        tvZan.setTextColor(0xffffffff);
        tvShouCang.setTextColor(0xffffffff);
        tvFenXiang.setTextColor(0xffffffff);
    }

    private DetailVideoView vPlayer;
    /**
     * Turns the scroll distance into a fraction alpha between 0 and 1 of rlEdit's height and uses
     * it to restyle the bottom bar and the video title. It is registered only on video and album
     * pages. When a card is liked or collected, its selected icon overrides the icon that alpha
     * would pick.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            boolean ifGood = mDetailHeaderBean != null && mDetailHeaderBean.result_info != null && "true".equals
                    (mDetailHeaderBean.result_info.ifGood);
            boolean ifShouCang = mDetailHeaderBean != null && mDetailHeaderBean.result_info != null &&
                    "true".equals(mDetailHeaderBean.result_info.ifCollection);
            // On video pages the fraction is based on the list's overall vertical scroll offset.
            int scrollY = recyclerView.computeVerticalScrollOffset();
            // On album pages, while the picture header is the first attached child, the distance
            // is how far its top has moved above the list. Once some other row comes first, the
            // distance is set one pixel past the WebView's height, which forces the compact state.
            if (isAlbumPager()) {
                // 图集
                if (recyclerView.getLayoutManager().getChildAt(0).getId() == R.id.llPicHeader) {
                    // 正常的图集
                    scrollY = -recyclerView.getLayoutManager().getChildAt(0).getTop();
                } else {
                    // 图集没有数据
                    scrollY = webAlbum.getHeight() + 1;
                }
                // Once the header has scrolled by the WebView's height, the picture title bar
                // replaces the album bar. ivPicShare and llAlbumTitle use INVISIBLE, so they keep
                // their space.
                if (scrollY >= webAlbum.getHeight()) {
                    llPicTitle.setVisibility(View.VISIBLE);
                    ivPicShare.setVisibility(View.INVISIBLE);
                    llAlbumTitle.setVisibility(View.INVISIBLE);
                } else {
                    llPicTitle.setVisibility(View.GONE);
                    llAlbumTitle.setVisibility(View.VISIBLE);
                }
            }
            // Before rlEdit has been laid out its height is 0, and 1 is used instead so that the
            // division below cannot divide by zero.
            int limit = rlEdit.getHeight() > 0 ? rlEdit.getHeight() : 1;
            if (scrollY > limit) {
                scrollY = limit;
            } else if (scrollY < 0) {
                scrollY = 0;
            }
            // For example, with rlEdit at 150 px, a scroll of 60 gives alpha 0.4, while a scroll
            // of 400 is clamped to 150 and gives 1.0.
            float alpha = 1.0f * scrollY / limit;
            vBottomLine.setVisibility(alpha >= 1 ? View.VISIBLE : View.GONE);
            // In each ColorUtils.getCurrentColor call, the first color is the top-of-page look
            // that initVideoViews sets, and the second is the look once alpha reaches 1.
            llEdit.setBackgroundColor(ColorUtils.getCurrentColor(alpha, 0x0, 0xffffffff));
            // The selected icon wins. Otherwise the unselected icon is the dark variant at full
            // alpha and the white variant below it.
            ivZan.setImageResource(ifGood ? R.drawable.zan_big_s : alpha >= 1 ? R.drawable.zan_big_n : R.drawable.zan_big_white);
            ivShouCang.setImageResource(ifShouCang ? R.drawable.shoucang_big_s : alpha >= 1 ? R.drawable.shoucang_big_n : R.drawable.shoucang_big_white);
            TintUtils.setImgTint(ivFenXiang, alpha >= 1 ? 0xff000000 : 0xffffffff);
            tvZan.setTextColor(ColorUtils.getCurrentColor(alpha, 0xffffffff, 0xff444444));
            tvShouCang.setTextColor(ColorUtils.getCurrentColor(alpha, 0xffffffff, 0xff444444));
            tvFenXiang.setTextColor(ColorUtils.getCurrentColor(alpha, 0xffffffff, 0xff444444));
            llVideoTitle.setBackgroundColor(ColorUtils.getCurrentColor(alpha, 0x0, 0xffffffff));
            tvName.setTextColor(ColorUtils.getCurrentColor(alpha, 0xffffffff, 0xff000000));
            tvAddress.setTextColor(ColorUtils.getCurrentColor(alpha, 0xfff3f3f3, 0xff999999));
            TintUtils.setImgTint(ivVideoShare, ColorUtils.getCurrentColor(alpha, 0xffffffff, 0xff333333));
            TintUtils.setImgTint(ivClose, ColorUtils.getCurrentColor(alpha, 0xffffffff, 0xff333333));
        }
    };
    private LinearLayout llEmpty;
    private TextView tvCommentCount;
    private SeeAllTextView tvVideoTitle;
    private TextView tvVideoTime;
    private ImageView ivVideoActiveImg;
    private TextView tvVideoActiveTitle;
    private LinearLayout llVideoActiveGroup;
    /**
     * The thumbnail used when sharing. It is the cover picUrl on video pages, the first image's
     * mediaUrlTemp on picture pages, and null when no image was set.
     */
    private String mSharePicUrl;
    private String mediaType;
    private String cardId;
    private String type;
    private String topicId;
    private String anotherId;
    private String sortDate;

    /**
     * Serves both picture and album pages. It first sets the dark-icon bar with a visible bottom
     * line. The album branch then switches to the transparent white-icon look, registers the
     * scroll listener and shows the WebView with the ivMore menu.
     */
    private void initPicViews(View mHeaderView) {
        tvPicDelete = (TextView) mHeaderView.findViewById(R.id.tvPicDelete);
        tvPicDelete.setOnClickListener(this);
        llPicPhotoName = (LinearLayout) mHeaderView.findViewById(R.id.llPicPhotoName);
        ivPicPhoto = (ImageView) mHeaderView.findViewById(R.id.ivPicPhoto);
        tvPicName = (TextView) mHeaderView.findViewById(R.id.tvPicName);
        tvPicAddress = (TextView) mHeaderView.findViewById(R.id.tvPicAddress);
        tvPicContent = (SeeAllTextView) mHeaderView.findViewById(R.id.tvPicContent);
        slPicGroup = (SmartLayout) mHeaderView.findViewById(R.id.slPicGroup);
        tvPicSeeCount = (TextView) mHeaderView.findViewById(R.id.tvPicSeeCount);
        tvCommentCount = (TextView) mHeaderView.findViewById(R.id.tvCommentCount);
        llEmpty = (LinearLayout) mHeaderView.findViewById(R.id.llEmpty);
        ivPicPublicImg = (ImageView) mHeaderView.findViewById(R.id.ivPicPublicImg);
        llPicActiveGroup = (LinearLayout) mHeaderView.findViewById(R.id.llPicActiveGroup);
        ivPicActiveImg = (ImageView) mHeaderView.findViewById(R.id.ivPicActiveImg);
        tvPicActiveTitle = (TextView) mHeaderView.findViewById(R.id.tvPicActiveTitle);
        ivMore = (ImageView) mHeaderView.findViewById(R.id.ivMore);
        llPicActiveGroup.setOnClickListener(this);
        llPicPhotoName.setOnClickListener(this);
        vBottomLine.setVisibility(View.VISIBLE);
        TintUtils.setImgTint(ivZan, 0xff000000);
        TintUtils.setImgTint(ivShouCang, 0xff000000);
        TintUtils.setImgTint(ivFenXiang, 0xff000000);
        tvZan.setTextColor(0xff444444);
        tvShouCang.setTextColor(0xff444444);
        tvFenXiang.setTextColor(0xff444444);
        webAlbum = (WebView) mHeaderView.findViewById(R.id.webAlbum);
        if (isAlbumPager()) {
            // 图集
            webAlbum.setVisibility(View.VISIBLE);
            WebVewUtils.setAlbumWebSetting(this, webAlbum);
            ViewGroup.LayoutParams webParams = webAlbum.getLayoutParams();
            webParams.width = UIUtils.getScreenWidth();
            // The album WebView is sized to one full screen, in the same way as the video player.
            webParams.height = UIUtils.getScreenRealHeight() - UIUtils.getNavigationBarHeight(mActivity);
            rvLeYouDetail.addOnScrollListener(onScrollListener);
            vBottomLine.setVisibility(View.GONE);
            llEdit.setBackgroundColor(0);
            ivZan.setImageResource(R.drawable.zan_big_white);
            TintUtils.setImgTint(ivShouCang, 0xffffffff);
            TintUtils.setImgTint(ivFenXiang, 0xffffffff);
            tvZan.setTextColor(0xffffffff);
            tvShouCang.setTextColor(0xffffffff);
            tvFenXiang.setTextColor(0xffffffff);
            ivMore.setVisibility(View.VISIBLE);
            ivMore.setOnClickListener(this);
        } else {
            webAlbum.setVisibility(View.GONE);
        }
    }

    /**
     * 是不是图集文章
     */
    private boolean isAlbumPager() {
        // A null mediaType returns false here and in isVideoPager, which gives the picture layout.
        return ALBUM.equals(mediaType);
    }

    /**
     * 是不是视频文章
     */
    private boolean isVideoPager() {
        return VIDEO_ALBUM.equals(mediaType);
    }

    private LinearLayout llPicActiveGroup;
    private ImageView ivPicActiveImg;
    private TextView tvPicActiveTitle;
    private SmartLayout slPicGroup;
    private TextView tvPicSeeCount;
    private ImageView ivPicPublicImg;

    /**
     * cardId and operate "2" are always sent. type, topicId, anotherId and sortDate are added only
     * when they are non-empty. The reply comes back in onPostResponse with the request code passed
     * in.
     */
    private void requestHead(int requestcode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cardId", cardId);
        params.put("operate", "2");
        if (!StringUtils.isEmpty(type)) {
            params.put("type", type);
        }
        if (!StringUtils.isEmpty(topicId)) {
            params.put("topicId", topicId);
        }
        if (!StringUtils.isEmpty(anotherId)) {
            params.put("anotherId", anotherId);
        }
        if (!StringUtils.isEmpty(sortDate)) {
            params.put("sortDate", sortDate);
        }
        post("https://api.shop.example/card/getCardDetailForCommunity", params, requestcode);
    }

    /**
     * The first statement after super dismisses the loading indicator, so every reply, including a
     * rejected one, ends any showLoading started by a request.
     */
    @Override
    protected void onPostResponse(String response, int requestcode) {
        super.onPostResponse(response, requestcode);
        dismissLoading();
        // Every response dismisses the loading indicator first. A response that JsonUtils rejects
        // ends here, after stopping the load-more footer if it was a load-more request.
        if (!JsonUtils.isJsonRight(response)) {
            if (requestcode == CODE_REQUEST_LOAD_MORE) {
                rlLeYouDetail.finishLoadmore();
            }
            return;
        }
        switch (requestcode) {
            case CODE_REQUEST_DATA:
                try {
                    // Comment page 1: load-more is allowed only when the page is full, and the
                    // shared list is replaced, or emptied with the hint shown.
                    mBean = JsonParseUtil.parseObject(response, DetailsContentsBean.class);
                    if (mBean != null && mBean.result_info != null && mBean.result_info.size() >= 10) {
                        rlLeYouDetail.setEnableLoadmore(true);
                    } else {
                        rlLeYouDetail.setEnableLoadmore(false);
                    }
                    if (mBean != null && mBean.result_info != null && mBean.result_info.size() > 0) {
                        llEmpty.setVisibility(View.GONE);
                        mList.clear();
                        mList.addAll(mBean.result_info);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        llEmpty.setVisibility(View.VISIBLE);
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    // scrollId is a one-shot marker in SpUtils. When it matches this card on an
                    // album page, it is removed and the list scrolls so that the comment count
                    // sits just under the title bar. The scroll is posted so that it runs after
                    // the layout triggered by notifyDataSetChanged.
                    String scrollId = SpUtils.getInstance().getString("scrollId");
                    if (isAlbumPager() && TextUtils.equals(scrollId, cardId)) {
                        SpUtils.getInstance().remove("scrollId");
                        rvLeYouDetail.post(() -> {
                            // For example, with the count's top at 2500 px, a 72 px status bar and
                            // title_height 132 px, the list scrolls by 2296 px.
                            int offset = tvCommentCount.getTop() - UIUtils.getStatusBarHeight() - (int) UIUtils.getDimension
                                    (R.dimen.title_height);
                            rvLeYouDetail.scrollBy(0, offset);
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case CODE_REQUEST_LOAD_MORE:
                try {
                    // The footer is stopped before parsing, so it stops even if parsing throws.
                    rlLeYouDetail.finishLoadmore();
                    mBean = JsonParseUtil.parseObject(response, DetailsContentsBean.class);
                    if (mBean != null && mBean.result_info != null && mBean.result_info.size() >= 10) {
                        rlLeYouDetail.setEnableLoadmore(true);
                    } else {
                        rlLeYouDetail.setEnableLoadmore(false);
                    }
                    // An empty page leaves the list unchanged, and because its size is below 10,
                    // load-more has already been switched off.
                    if (mBean != null && mBean.result_info != null && mBean.result_info.size() > 0) {
                        mList.addAll(mBean.result_info);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case CODE_REQUEST_HEAD:
                try {
                    mDetailHeaderBean = JsonParseUtil.parseObject(response, DetailHeaderBean.class);
                    // A header that is missing or empty stops the page here, so no comments are
                    // requested and the bottom bar stays as laid out.
                    if (mDetailHeaderBean == null || mDetailHeaderBean.result_info == null) {
                        ToastUtils.show("获取数据为空");
                        return;
                    }
                    DetailHeaderBean.ResultInfoBean resultInfo = mDetailHeaderBean.result_info;
                    // Information about the next card goes to the host activity, but only when
                    // that host is a LeYouDetailActivity.
                    setUpNextPagerIfNeeded(resultInfo.nextCardId, resultInfo.NMediaType, resultInfo.nextSortTime,
                            resultInfo.nextCreateTime);
                    mLeYouDetailAdapter.setResourceId(mDetailHeaderBean.result_info.cardId);
                    mLeYouDetailAdapter.setResourceType("2");
                    if (isVideoPager()) {
                        setVideoPagerHeader();
                    } else {
                        setPicPagerHeader();
                    }
                    // If getCount throws on a non-numeric count, the catch shows the error, and
                    // the comment list below is not requested.
                    rlEdit.setVisibility(View.VISIBLE);
                    tvZan.setText(getCount(resultInfo.goodNum) > 0 ? String.valueOf(resultInfo.goodNum) : "点赞");
                    tvFenXiang.setText(getCount(resultInfo.transmitNum) > 0 ? String.valueOf(resultInfo.transmitNum) :
                            "分享");
                    requestCommentList(CODE_REQUEST_DATA);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showError(e);
                }
                break;
            // A comment was added, so the header's commentNum goes up by one locally (for example
            // "12" becomes "13"), and the list is reloaded from page 1.
            case CODE_REQUEST_ADD_PINGLUN:
                try {
                    long num = getCount(mDetailHeaderBean.result_info.commentNum);
                    num++;
                    mDetailHeaderBean.result_info.commentNum = String.valueOf(num);
                    ToastUtils.show("评论成功");
                    pageNum = 1;
                    showLoading();
                    requestCommentList(CODE_REQUEST_DATA);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                break;
            // The like toggle follows the local ifGood, not anything in the reply. For example,
            // with ifGood "true" and goodNum "5", the state becomes "false" and the count 4.
            case CODE_REQUEST_TIEZI_ZAN://帖子点赞
                try {
                    long goodNum = getCount(mDetailHeaderBean.result_info.goodNum);
                    if ("true".equals(mDetailHeaderBean.result_info.ifGood)) {
                        mDetailHeaderBean.result_info.ifGood = "false";
                        if (isVideoPager() || isAlbumPager()) {
                            // 视频于图集
                            int height = rvLeYouDetail.computeVerticalScrollOffset();
                            if (height <= rlEdit.getHeight()) {
                                ivZan.setImageResource(R.drawable.zan_big_white);
                            } else {
                                ivZan.setImageResource(R.drawable.zan_big_n);
                            }
                        } else {
                            ivZan.setImageResource(R.drawable.zan_big_n);
                        }
                        --goodNum;
                    } else {
                        mDetailHeaderBean.result_info.ifGood = "true";
                        ivZan.setImageResource(R.drawable.zan_big_s);
                        goodNum++;
                        // The statistics event is recorded only when a like is added, not when one
                        // is removed.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("startNumber", "帖子点赞数");
                        StatisticsUtils.addEvent(UIUtils.getContext(), "startNumber", map);
                    }
                    mDetailHeaderBean.result_info.goodNum = String.valueOf(goodNum);
                    // 刷新点赞数
                    tvZan.setText(goodNum > 0 ? String.valueOf(goodNum) : "点赞");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                break;
            case SHARE_TEXT:
                break;
            // Toggles the local ifCollection and the icon in the same way as the like branch, and
            // also updates the label in the share popup, tv_Config, so that the popup reads
            // correctly when it is next shown.
            case CODE_REQUEST_TIEZI_SHOUCANG:
                try {
                    if ("true".equals(mDetailHeaderBean.result_info.ifCollection)) {
                        mDetailHeaderBean.result_info.ifCollection = "false";
                        if (isVideoPager() || isAlbumPager()) {
                            // 视频于图集
                            int height = rvLeYouDetail.computeVerticalScrollOffset();
                            if (height <= rlEdit.getHeight()) {
                                ivShouCang.setImageResource(R.drawable.shoucang_big_white);
                            } else {
                                ivShouCang.setImageResource(R.drawable.shoucang_big_n);
                            }
                        } else {
                            ivShouCang.setImageResource(R.drawable.shoucang_big_n);
                        }
                        ToastUtils.show("取消收藏成功");
                        tv_Config.setText("收藏");
                    } else {
                        mDetailHeaderBean.result_info.ifCollection = "true";
                        ivShouCang.setImageResource(R.drawable.shoucang_big_s);
                        ToastUtils.show("收藏成功");
                        tv_Config.setText("取消收藏");
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                break;
            // A successful delete closes the host activity. If the fragment is no longer attached
            // (mActivity is null), nothing happens.
            case CODE_REQUEST_DELETE:
                if (mActivity == null) {
                    return;
                }
                mActivity.finish();
                break;
        }
    }

    /**
     * Parses the string that StringUtils.formatNumber returns as a long. A non-numeric result
     * throws NumberFormatException, and every caller in this class runs it inside a try.
     */
    private long getCount(String countStr) {
        return Long.parseLong(StringUtils.formatNumber(countStr));
    }

    /**
     * This is a no-op when the host is not a LeYouDetailActivity, for example when the fragment is
     * embedded elsewhere.
     */
    private void setUpNextPagerIfNeeded(String nextCardId, String nextMediaType, String nextSortTime, String
            nextCreateTime) {
        FragmentActivity activity = getActivity();
        if (activity instanceof LeYouDetailActivity) {
            ((LeYouDetailActivity) activity).setUpNextPagerIfNeeded(nextCardId, nextMediaType, nextSortTime,
                    nextCreateTime);
        }
    }

    /**
     * Any failure while dismissing, including a null dialogBottom before the comment box was ever
     * opened, is caught and printed.
     */
    private void dismissBottomDialog() {
        try {
            dialogBottom.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs mDetailHeaderBean to be loaded. resourceType comes from the card: cardType "1" with
     * sourceType "1" gives "2", cardType "1" with sourceType "2" gives "1", cardType "2" gives
     * "3", and anything else sends no resourceType. pageSize 10 is the same number the load-more
     * checks compare against.
     */
    private void requestCommentList(int requestcode) {
        String cardType = mDetailHeaderBean.result_info.cardType;
        String sourceType = mDetailHeaderBean.result_info.sourceType;
        HashMap<String, String> params = new HashMap<>();
        if ("1".equals(cardType)) {
            if ("1".equals(sourceType)) {
                params.put("resourceType", "2");
            } else if ("2".equals(sourceType)) {
                params.put("resourceType", "1");
            }
        } else if ("2".equals(cardType)) {
            params.put("resourceType", "3");
        }
        params.put("resourceId", "" + mDetailHeaderBean.result_info.cardId);
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + 10);
        post("https://api.shop.example/resourceComment/getComment", params, requestcode);
    }

    /**
     * The popup is created the first time the menu opens and reused afterwards, with fresh content
     * set on each open.
     */
    private PopupWindow mSharePopupWindow;
    private RelativeLayout rl_view;
    private RelativeLayout rl_share;
    private RelativeLayout rlConfig;
    private ImageView ivPicPhoto;
    private TextView tvPicName;
    private TextView tvPicAddress;
    private SeeAllTextView tvPicContent;
    private RelativeLayout rlReport;
    /**
     * These belong to the most recent report dialog and are reassigned every time tipOffDialog
     * runs.
     */
    private CheckBox cb_check1;
    private CheckBox cb_check2;
    private CheckBox cb_check3;
    private CheckBox cb_check4;
    /**
     * The reason code sent with a report, "1" to "4". tipOffDialog resets it to "1", and the
     * checkbox clicks in onClick change it.
     */
    private String reportType = "1";
    private LinearLayout llPicPhotoName;
    private TextView tvPicDelete;
    /**
     * The collect label inside the share popup. It exists only after the popup has been opened at
     * least once.
     */
    private TextView tv_Config;
    private ImageView ivMore;
    private TextView tv_number;


    /**
     * Fills the picture header from result_info. Album pages then replace the image grid with the
     * WebView page and switch the icons to the white variants, because their bar starts out
     * transparent.
     */
    private void setPicPagerHeader() {
        DetailHeaderBean.ResultInfoBean resultInfo = mDetailHeaderBean.result_info;
        ImageLoader.display(ivPicPhoto, resultInfo.userImg, R.drawable.head48);
        tvPicName.setText(resultInfo.creator);
        tvPicName.setCompoundDrawablesWithIntrinsicBounds(0, 0, "2".equals(resultInfo.gender) ? R.drawable
                .icon_woman : R.drawable.icon_man, 0);
        tvPicAddress.setText(String.format("%s %s", TimeUtils.getTime(resultInfo.createTime), resultInfo.position));
        String title;
        // An empty title falls back to the content, and the text view is hidden when both are
        // empty.
        if (StringUtils.isEmpty(resultInfo.title)) {
            title = resultInfo.content;
        } else {
            title = resultInfo.title;
        }
        tvPicContent.setText(title);
        tvPicContent.setTopicJson(resultInfo.topicJson);
        tvPicContent.setUserList(resultInfo.userList);
        tvPicContent.setOnUserClickListener(new SeeAllTextView.OnUserClickListener() {
            @Override
            public void onUserClick(AnswerFragmentBean.ResultInfoBean.ListBean.ErpUser user) {
                //点击用户跳转用户主页
                Intent intent1 = new Intent(mActivity, PersonalHomePagerActivity.class);
                intent1.putExtra("headUrl", user.img_url);
                intent1.putExtra("name", user.nick_name);
                intent1.putExtra("anotherId", user.id);
                mActivity.startActivity(intent1);
            }
        });
        tvPicContent.setVisibility(StringUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvPicContent.setOnTopicClickListener(new SeeAllTextView.OnTopicClickListener() {
            @Override
            public void onTopicClick(TopicJsonBean bean) {
                Intent intent = new Intent(mActivity, SingleTopicDetailActivity.class);
                intent.putExtra("topicId", bean.topicId);
                mActivity.startActivity(intent);
            }
        });
        tvPicSeeCount.setText(String.format("浏览%s次", StringUtils.formatNumber(resultInfo.readNum)));
        tvCommentCount.setText(String.format("全部评论（%s）", StringUtils.formatNumber(resultInfo.commentNum)));
        int mediaListCount = resultInfo.mediaList == null ? 0 : resultInfo.mediaList.size();
        slPicGroup.setVisibility(mediaListCount > 0 ? View.VISIBLE : View.GONE);
        // The grid is cleared first, so filling the header again does not duplicate the images.
        slPicGroup.removeAllViewsInLayout();
        if (mediaListCount > 0) {
            // 分享默认展示第一张图片
            mSharePicUrl = resultInfo.mediaList.get(0).mediaUrlTemp;
            for (int i = 0; i < resultInfo.mediaList.size(); i++) {
                DetailHeaderBean.ResultInfoBean.MediaListBean mediaListBean = resultInfo.mediaList.get(i);
                ImageView imageView = new ImageView(UIUtils.getContext());
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                // A single image gets the size that PictureUtils derives from the card's width and
                // height. With several images, each starts as MATCH_PARENT and SmartLayout
                // arranges them.
                if (mediaListCount == 1) {
                    int[] wAndH = PictureUtils.getPicWAndH(resultInfo.width, resultInfo.height);
                    params.width = wAndH[0];
                    params.height = wAndH[1];
                }
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The tag stores the image's index, so a tap opens BannerActivity at that index
                // over the mediaUrlTemp list of every image. The grid itself shows mediaUrl.
                imageView.setTag(i);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, BannerActivity.class);
                        intent.putStringArrayListExtra("banner_url", getUrls(resultInfo.mediaList));
                        intent.putExtra("banner_num", (int) imageView.getTag());
                        startActivity(intent);
                    }
                });
                ImageLoader.display(imageView, mediaListBean.mediaUrl, true, R.drawable.wait75);
                slPicGroup.addView(imageView);
            }
        }
        boolean ifGood = "true".equals(resultInfo.ifGood);
        ivZan.setImageResource(ifGood ? R.drawable.zan_big_s : R.drawable.zan_big_n);
        boolean ifCollection = "true".equals(resultInfo.ifCollection);
        ivShouCang.setImageResource(ifCollection ? R.drawable.shoucang_big_s : R.drawable.shoucang_big_n);
        ImageLoader.displayDrawableGif(ivPicPublicImg, R.drawable.vip);
        // The badge appears only when creatorType is "1", the same value that onClick treats as an
        // official post.
        ivPicPublicImg.setVisibility("1".equals(resultInfo.creatorType) ? View.VISIBLE : View.GONE);
        ImageLoader.display(ivPicActiveImg, resultInfo.coverUrl, R.drawable.wait75);
        tvPicActiveTitle.setText(resultInfo.headTitle);
        // linkType "4" opens a web page (see processActiveClick), so its link row has no image and
        // may use two lines of title.
        ivPicActiveImg.setVisibility("4".equals(resultInfo.linkType) ? View.GONE : View.VISIBLE);
        tvPicActiveTitle.setMaxLines("4".equals(resultInfo.linkType) ? 2 : 1);
        llPicActiveGroup.setVisibility("1".equals(resultInfo.ifShow) ? View.VISIBLE : View.GONE);
        // On an album, the WebView loads the share page for this cardId and the image grid stays
        // hidden. The icons are set again in their white variants, overriding the dark ones chosen
        // above.
        if (isAlbumPager()) {
            String webUrl = "https://api.shop.example/card/getShareResource?resourceId=" + resultInfo.cardId;
            webAlbum.loadUrl(NetUtils.getWebUrlWithParams(webUrl));
            slPicGroup.setVisibility(View.GONE);
            ivZan.setImageResource(ifGood ? R.drawable.zan_big_s : R.drawable.zan_big_white);
            ivShouCang.setImageResource(ifCollection ? R.drawable.shoucang_big_s : R.drawable.shoucang_big_white);
        }
        // The delete entry appears only for the current user's own card.
        tvPicDelete.setVisibility(isSelfPublish() ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns a new list of the mediaUrlTemp values in order, and an empty list when mediaList is
     * null or empty.
     */
    private ArrayList<String> getUrls(List<DetailHeaderBean.ResultInfoBean.MediaListBean> mediaList) {
        ArrayList<String> urls = new ArrayList<>();
        urls.clear();
        if (mediaList != null && mediaList.size() > 0) {
            for (DetailHeaderBean.ResultInfoBean.MediaListBean mediaListBean : mediaList) {
                urls.add(mediaListBean.mediaUrlTemp);
            }
        }
        return urls;
    }

    /**
     * The click listeners for the author row and share icon are attached here, so they only work
     * after the header has loaded. The first media item plays looping, with the cache manager set
     * before setUp and the player type set before startPlayLogic.
     */
    private void setVideoPagerHeader() {
        llPhotoName.setOnClickListener(this);
        ivVideoShare.setOnClickListener(this);
        DetailHeaderBean.ResultInfoBean resultInfo = mDetailHeaderBean.result_info;
        mSharePicUrl = resultInfo.picUrl;
        if (resultInfo.mediaList != null && resultInfo.mediaList.size() > 0) {
            // 添加缓存管理器
            CacheFactory.setCacheManager(ExoCacheManager.class);
            vPlayer.setUp(resultInfo.mediaList.get(0).mediaUrl, true, FileUtils
                    .getAppCacheFile(UIUtils.getContext()), "");
            //设置播放器的循环播放
            vPlayer.setLooping(true);
            ImageView ivCover = new ImageView(mActivity);
            ivCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            //EXO模式
            PlayerFactory.setPlayManager(Exo2PlayerManager.class);
            ImageLoader.display(ivCover, resultInfo.picUrlTemp, 0, true);
            // 设置暂停时的封面
            vPlayer.setShowPauseCover(true);
            vPlayer.setThumbImageView(ivCover);
            vPlayer.startPlayLogic();
        }
        ImageLoader.display(ivPhoto, resultInfo.userImg, R.drawable.head48);
        tvName.setText(resultInfo.creator);
        tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, "2".equals(resultInfo.gender) ? R.drawable.icon_woman :
                R.drawable.icon_man, 0);
        // On video pages, readNum is shown as the play count, followed by the position.
        tvAddress.setText(String.format("%s次播放 %s", StringUtils.formatNumber(resultInfo.readNum), resultInfo.position));
        tvCommentCount.setText(String.format("全部评论（%s）", StringUtils.formatNumber(resultInfo.commentNum)));
        String videoTitle;
        if (StringUtils.isEmpty(resultInfo.title)) {
            videoTitle = resultInfo.content;
        } else {
            videoTitle = resultInfo.title;
        }
        tvVideoTitle.setText(videoTitle);
        tvVideoTitle.setTopicJson(resultInfo.topicJson);
        tvVideoTitle.setUserList(resultInfo.userList);
        tvVideoTitle.setOnUserClickListener(new SeeAllTextView.OnUserClickListener() {
            @Override
            public void onUserClick(AnswerFragmentBean.ResultInfoBean.ListBean.ErpUser user) {
                //点击用户跳转用户主页
                Intent intent1 = new Intent(mActivity, PersonalHomePagerActivity.class);
                intent1.putExtra("headUrl", user.img_url);
                intent1.putExtra("name", user.nick_name);
                intent1.putExtra("anotherId", user.id);
                mActivity.startActivity(intent1);
            }
        });
        tvVideoTitle.setVisibility(StringUtils.isEmpty(videoTitle) ? View.GONE : View.VISIBLE);
        tvVideoTitle.setOnTopicClickListener(new SeeAllTextView.OnTopicClickListener() {
            @Override
            public void onTopicClick(TopicJsonBean bean) {
                Intent intent = new Intent(mActivity, SingleTopicDetailActivity.class);
                intent.putExtra("topicId", bean.topicId);
                mActivity.startActivity(intent);
            }
        });
        tvVideoTime.setText(TimeUtils.getTime(resultInfo.createTime));
        // The video bar starts out transparent, so the unselected icons use the white variants.
        boolean ifGooded = "true".equals(resultInfo.ifGood);
        ivZan.setImageResource(ifGooded ? R.drawable.zan_big_s : R.drawable.zan_big_white);
        boolean ifCollected = "true".equals(resultInfo.ifCollection);
        ivShouCang.setImageResource(ifCollected ? R.drawable.shoucang_big_s : R.drawable.shoucang_big_white);
        ImageLoader.displayDrawableGif(ivVideoPublicImg, R.drawable.vip);
        ivVideoPublicImg.setVisibility("1".equals(resultInfo.creatorType) ? View.VISIBLE : View.GONE);
        ImageLoader.display(ivVideoActiveImg, resultInfo.coverUrl, R.drawable.wait75);
        tvVideoActiveTitle.setText(resultInfo.headTitle);
        ivVideoActiveImg.setVisibility("4".equals(resultInfo.linkType) ? View.GONE : View.VISIBLE);
        tvVideoActiveTitle.setMaxLines("4".equals(resultInfo.linkType) ? 2 : 1);
        llVideoActiveGroup.setVisibility("1".equals(resultInfo.ifShow) ? View.VISIBLE : View.GONE);
        tvDelete.setVisibility(isSelfPublish() ? View.VISIBLE : View.GONE);
    }


    /**
     * One handler serves the bound views, the header rows, the share popup rows and the report
     * checkboxes, and chooses by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
            case R.id.ivClose:
            case R.id.ivAlbumBack:
                mActivity.finish();
                break;
            case R.id.ivPicShare: // 底部分享
            case R.id.ivVideoShare: // 视频分享
            case R.id.ivMore://相册分享
                // Needs a logged-in user and a loaded header. The popup content is inflated again
                // on every open, so its collect label and its delete or report label reflect the
                // current state.
                if (!UIUtils.isLogin(mActivity)) {
                    return;
                }
                if (mDetailHeaderBean == null || mDetailHeaderBean.result_info == null) {
                    return;
                }
                int width = UIUtils.dip2px(86);
                int height = UIUtils.dip2px(119);
                View view = View.inflate(mActivity, R.layout.popuwindow_share, null);
                rl_share = (RelativeLayout) view.findViewById(R.id.rl_share);
                rlConfig = (RelativeLayout) view.findViewById(R.id.rlConfig);
                tv_Config = (TextView) view.findViewById(R.id.tv_Config);
                tv_Config.setText("true".equals(mDetailHeaderBean.result_info.ifCollection) ? "取消收藏" : "收藏");
                TextView tvJvBao = (TextView) view.findViewById(R.id.tv_jvbao);
                tvJvBao.setText(isSelfPublish() ? "删除" : "举报");
                rlReport = (RelativeLayout) view.findViewById(R.id.rlReport);
                // The popup is 86 by 119 dp. It is focusable and closes on an outside touch, and
                // its transparent background drawable lets outside touches reach it.
                if (mSharePopupWindow == null) {
                    mSharePopupWindow = new PopupWindow(width, height);
                    mSharePopupWindow.setFocusable(true);
                    mSharePopupWindow.setOutsideTouchable(true);
                    mSharePopupWindow.setBackgroundDrawable(new ColorDrawable(0));
                }
                mSharePopupWindow.setContentView(view);
                // 按页面类型选择弹窗的锚点
                if (isAlbumPager()) {
                    // The popup is anchored below the share control of the current layout, shifted
                    // 48 dp left and 5 dp down.
                    mSharePopupWindow.showAsDropDown(ivMore, -UIUtils.dip2px(48), UIUtils.dip2px(5));
                } else if (isVideoPager()) {
                    mSharePopupWindow.showAsDropDown(ivVideoShare, -UIUtils.dip2px(48), UIUtils.dip2px(5));
                } else {
                    mSharePopupWindow.showAsDropDown(ivPicShare, -UIUtils.dip2px(48), UIUtils.dip2px(5));
                }
                rl_share.setOnClickListener(this);
                rlConfig.setOnClickListener(this);
                rlReport.setOnClickListener(this);
                break;
            case R.id.rl_share: // 分享
            case R.id.llFenXiang:
                if (!UIUtils.isLogin(mActivity)) {
                    return;
                }
                dismissSharePopupWindow();
                // The album check uses result_info.mediaType from the server, not the mediaType
                // argument.
                if (ALBUM.equals(mDetailHeaderBean.result_info.mediaType)) {//如果为图集 单独分享
                    shareAlbum(mDetailHeaderBean.result_info);
                    return;
                }
                showShare();
                break;
            case R.id.llPhotoName:
            case R.id.llPicPhotoName: // 链接跳转个人主页
                if (mDetailHeaderBean == null || mDetailHeaderBean.result_info == null) {
                    return;
                }
                DetailHeaderBean.ResultInfoBean infoBean = mDetailHeaderBean.result_info;
                // 如果不是匿名发布的，并且不是官方发布的
                if (!"1".equals(infoBean.ifAnonymous) && !"1".equals(infoBean.creatorType)) {
                    Intent intent = new Intent(mActivity, PersonalHomePagerActivity.class);
                    intent.putExtra("headUrl", infoBean.userImg);
                    intent.putExtra("name", infoBean.creator);
                    intent.putExtra("anotherId", infoBean.userId);
                    intent.putExtra("gender", infoBean.gender);
                    intent.putExtra("honorPic", infoBean.honorPic);
                    intent.putExtra("reduceWeightStar", infoBean.reduceWeightStar);
                    startActivity(intent);
                }
                break;
            case R.id.llVideoActiveGroup: // 视频文章的活动链接
            case R.id.llPicActiveGroup: // 图文文章的活动链接
                if (mDetailHeaderBean == null || mDetailHeaderBean.result_info == null) {
                    return;
                }
                processActiveClick(mDetailHeaderBean.result_info);
                break;
            case R.id.llShouCang:
                if (!UIUtils.isLogin(mActivity)) {
                    return;
                }
                toggleShouCang();
                break;
            // This popup row needs no login check here, because opening the popup already required
            // login.
            case R.id.rlConfig:
                dismissSharePopupWindow();
                toggleShouCang();
                break;
            case R.id.llZan:
                if (!UIUtils.isLogin(mActivity)) {
                    return;
                }
                // A second tap on llZan within 1000 ms is ignored, so a double tap cannot send two
                // like toggles.
                if (FastClickUtils.isFastClick(llZan, 1000)) {
                    //如果两次操作小于指定毫秒数
                    return;
                }
                // The animation depends on the state before the request, so it plays only when a
                // like is being added.
                if (!"true".equals(mDetailHeaderBean.result_info.ifGood)) {
                    //未点赞时显示点赞动画弹窗
                    new ZanPopUtils().showBigZanPop(mActivity, ivZan, 0, -UIUtils.dip2px(42));
                }
                HttpTiziZan();
                break;
            // The same entry means delete on the user's own card and report on anyone else's.
            case R.id.rlReport:
            case R.id.tvDelete:
            case R.id.tvPicDelete:
                dismissSharePopupWindow();
                if (isSelfPublish()) {
                    showDeleteDialog();
                } else {
                    tipOffDialog();
                }
                break;
            case R.id.cb_check1:
                // The four checkboxes act as one radio group. Each dialog starts reportType at "1".
                cb_check1.setChecked(true);
                cb_check2.setChecked(false);
                cb_check3.setChecked(false);
                cb_check4.setChecked(false);
                reportType = "1";
                break;
            case R.id.cb_check2:
                cb_check1.setChecked(false);
                cb_check2.setChecked(true);
                cb_check3.setChecked(false);
                cb_check4.setChecked(false);
                reportType = "2";
                break;
            case R.id.cb_check3:
                cb_check1.setChecked(false);
                cb_check2.setChecked(false);
                cb_check3.setChecked(true);
                cb_check4.setChecked(false);
                reportType = "3";
                break;
            case R.id.cb_check4:
                cb_check1.setChecked(false);
                cb_check2.setChecked(false);
                cb_check3.setChecked(false);
                cb_check4.setChecked(true);
                reportType = "4";
                break;
            default:
                break;
        }
    }

    /**
     * Called from the album page's JavaScript. Android runs such calls off the UI thread, so the
     * work is posted with runOnUiThread. It follows the same share path as rl_share, but does
     * nothing until the header has loaded.
     */
    @JavascriptInterface
    public void share(String url) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!UIUtils.isLogin(mActivity)) {
                    return;
                }
                if (mDetailHeaderBean != null && mDetailHeaderBean.result_info != null) {
                    dismissSharePopupWindow();
                    if (ALBUM.equals(mDetailHeaderBean.result_info.mediaType)) {//如果为图集 单独分享
                        shareAlbum(mDetailHeaderBean.result_info);
                        return;
                    }
                    showShare();
                }
            }
        });
    }

    /**
     * Offers two targets. Position 0 calls shareWx with true and position 1 calls it with false.
     * Each pick first reports the share through statisticsShare. The title falls back to "示例影集"
     * when the content is empty, and the share URL carries the current user's id and code.
     */
    private void shareAlbum(DetailHeaderBean.ResultInfoBean resultInfo) {
        if (!UIUtils.isLogin(mActivity)) {
            return;
        }
        new ProductShareUtils().showShareDialog(mActivity, position -> {
            String cardId = resultInfo.cardId;
            statisticsShare();
            String title = resultInfo.content;
            if (StringUtils.isEmpty(title)) {
                title = "示例影集";
            }
            String content = resultInfo.content;
            String shareUrl = "https://api.shop.example/article/shareResource?type=2&resourceId=" + cardId
                    + "&inviteId=" + UserUtils.getUserId() + "&share=1&userCode=" + UserUtils.getUserCode();
            switch (position) {
                case 0:
                    BottomShareUtils.getInstance().shareWx(mActivity, mSharePicUrl, shareUrl, title, content, true);
                    break;
                case 1:
                    BottomShareUtils.getInstance().shareWx(mActivity, mSharePicUrl, shareUrl, title, content, false);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Routes by linkType. "1" opens KePuDetailsActivity with goodsId as articleId. "2" or "3"
     * opens ProductActivity with goodsId as both skuId and id. "4" opens WebActivity at coverUrl,
     * and only when coverUrl is non-empty. Any other value does nothing.
     */
    private void processActiveClick(DetailHeaderBean.ResultInfoBean resultInfo) {
        if ("1".equals(resultInfo.linkType)) {
            // 跳转科普活动
            Intent intent = new Intent(mActivity, KePuDetailsActivity.class);
            intent.putExtra("articleId", resultInfo.goodsId);
            mActivity.startActivity(intent);
        } else if ("2".equals(resultInfo.linkType) || "3".equals(resultInfo.linkType)) {
            // 跳转产品详情
            ProductBean.ResultInfoBean.ListBean bean = new ProductBean.ResultInfoBean.ListBean();
            Intent intent = new Intent(mActivity, ProductActivity.class);
            bean.type = resultInfo.goodsType;
            bean.skuId = resultInfo.goodsId;
            bean.id = resultInfo.goodsId;
            intent.putExtra("bean", bean);
            mActivity.startActivity(intent);
        } else if ("4".equals(resultInfo.linkType)) {
            // h5跳转
            if (!StringUtils.isEmpty(resultInfo.coverUrl)) {
                Intent intent = new Intent(mActivity, WebActivity.class);
                intent.putExtra("web_url", resultInfo.coverUrl);
                mActivity.startActivity(intent);
            }
        }
    }

    /**
     * Only confirming calls requestDelete. Cancelling leaves the card as it is.
     */
    private void showDeleteDialog() {
        DialogController dialogController = new DialogController();
        dialogController.createDialog(mActivity, "确认删除？", "取消", "确认", new DialogController
                .OnDialogClickListener() {
            @Override
            public void onPositiveClick() {
                requestDelete();
            }

            @Override
            public void onNegativeClick() {

            }
        });
    }

    /**
     * Sends the cardId argument, not result_info.cardId. The CODE_REQUEST_DELETE reply closes the
     * activity.
     */
    private void requestDelete() {
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("cardId", cardId + "");
        post("https://api.shop.example/card/removeCard", map, CODE_REQUEST_DELETE);
    }

    /**
     * 是不是自己发布的
     */
    private boolean isSelfPublish() {
        // Returns false until the header has loaded. TextUtils.equals treats two nulls as equal,
        // so a missing userId matches whenever UserUtils.getUserId() also returns null.
        if (mDetailHeaderBean == null || mDetailHeaderBean.result_info == null) {
            return false;
        }
        return TextUtils.equals(mDetailHeaderBean.result_info.userId, UserUtils.getUserId());
    }

    /**
     * Pauses video playback and the album WebView whenever the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
        if (webAlbum != null) {
            webAlbum.onPause();
        }
    }

    /**
     * Resumes only the WebView, so video does not restart by itself here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (webAlbum != null) {
            webAlbum.onResume();
        }
    }

    /**
     * Releases every GSY player when the view is destroyed, because vPlayer lives in the header of
     * that view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * When the fragment is hidden inside a pager, video and WebView are paused, just as in
     * onPause.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            GSYVideoManager.onPause();
            if (webAlbum != null) {
                webAlbum.onPause();
            }
        }
    }


    /**
     * The WebView is destroyed here in onDestroy, which runs after onDestroyView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webAlbum != null) {
            webAlbum.destroy();
        }
    }

    /**
     * 点赞
     */
    private void HttpTiziZan() {
        // Needs a loaded header. The like state and icon change only when the
        // CODE_REQUEST_TIEZI_ZAN reply arrives, not when the request is sent.
        DetailHeaderBean.ResultInfoBean infoBean = mDetailHeaderBean.result_info;
        HashMap<String, String> params = new HashMap<>();
        params.put("cardId", "" + infoBean.cardId);
        // 1取消 0点赞
        params.put("type", "true".equals(infoBean.ifGood) ? "1" : "0");
        post("https://api.shop.example/card/setGoodCard", params, CODE_REQUEST_TIEZI_ZAN);
    }


    /**
     * 举报
     */
    private void tipOffDialog() {
        // Each report dialog starts with reason "1". Its checkboxes send their clicks to this
        // fragment's onClick, which keeps exactly one checked.
        reportType = "1";
        View dialogView = View.inflate(mActivity, R.layout.report_dialog_layout, null);
        cb_check1 = (CheckBox) dialogView.findViewById(R.id.cb_check1);
        cb_check2 = (CheckBox) dialogView.findViewById(R.id.cb_check2);
        cb_check3 = (CheckBox) dialogView.findViewById(R.id.cb_check3);
        cb_check4 = (CheckBox) dialogView.findViewById(R.id.cb_check4);
        cb_check1.setOnClickListener(this);
        cb_check2.setOnClickListener(this);
        cb_check3.setOnClickListener(this);
        cb_check4.setOnClickListener(this);
        RelativeLayout rl_cancle = (RelativeLayout) dialogView.findViewById(R.id.rl_cancle);
        RelativeLayout rl_tijiao = (RelativeLayout) dialogView.findViewById(R.id.rl_tijiao);

        // The dialog is centered at 270 by 220 dp and can be cancelled with back or an outside
        // touch.
        final MyDialog reportDialog = new MyDialog(mActivity, 0, 0, dialogView, R.style.DialogTheme);

        Window window = reportDialog.getWindow();
        window.setGravity(Gravity.CENTER); //此处可以设置dialog显示的位置 CENTER为中间
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = UIUtils.dip2px(270);
        lp.height = UIUtils.dip2px(220);
        lp.alpha = 1.0f;
        window.setAttributes(lp);
        reportDialog.setCancelable(true);
        reportDialog.show();
        rl_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reportDialog.isShowing()) {
                    reportDialog.dismiss();
                }
            }
        });
        rl_tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reportDialog.isShowing()) {
                    reportDialog.dismiss();
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("reportType", reportType);
                params.put("cardId", mDetailHeaderBean.result_info.cardId);
                // This request goes through NetUtils.post with its own callback instead of post(),
                // so its reply never reaches onPostResponse and no loading indicator is involved.
                NetUtils.post("https://api.shop.example/card/setReportCard", params, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showError(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!JsonUtils.isJsonRight(response)) {
                            return;
                        }
                        ToastUtils.show("举报成功");
                        //统计举报
                        HashMap<String, String> map = new HashMap<>();
                        map.put("reportNumber", "总举报次数");
                        StatisticsUtils.addEvent(UIUtils.getContext(), "reportNumber", map);
                    }
                });
            }
        });
    }


    /**
     * 收藏取消收藏
     */
    private void toggleShouCang() {
        // Needs a loaded header. The collect state flips only when the CODE_REQUEST_TIEZI_SHOUCANG
        // reply arrives.
        DetailHeaderBean.ResultInfoBean infoBean = mDetailHeaderBean.result_info;
        String cardId = infoBean.cardId;
        //是否取消收藏 1-取消 0-收藏
        String type = "true".equals(infoBean.ifCollection) ? "1" : "0";
        HashMap<String, String> params = new HashMap<>();
        params.put("cardId", cardId);
        params.put("type", type);
        post("https://api.shop.example/card/setCollectCard", params, CODE_REQUEST_TIEZI_SHOUCANG);
    }

    /**
     * 非图集显示分享窗口
     */
    private void showShare() {
        // Shares non-album cards to five targets, by position 0 to 4. The link type is "2" when
        // sourceType is "1" and "1" otherwise. Title and content both come from
        // result_info.content.
        new ShareDialogUtils().showShare(mActivity, new ShareDialogUtils.OnShareClickListener() {
            @Override
            public void onShareClick(int position) {
                if (mDetailHeaderBean == null || mDetailHeaderBean.result_info == null) {
                    ToastUtils.show("获取分享内容失败");
                    return;
                }
                statisticsShare();
                String cardId = mDetailHeaderBean.result_info.cardId;
                String contentType = mDetailHeaderBean.result_info.sourceType;
                String title = mDetailHeaderBean.result_info.content;
                String content = mDetailHeaderBean.result_info.content;
                String query = "?resourceId=" + cardId;
                String type = "1".equals(contentType) ? "2" : "1";
                String shareUrl = "https://api.shop.example/article/shareResource" + query + "&type=" + type;
                switch (position) {
                    case 0: //微信
                        BottomShareUtils.getInstance().shareWx(mActivity, mSharePicUrl, shareUrl, title, content,
                                false);
                        break;
                    case 1: //QQ空间
                        BottomShareUtils.getInstance().shareQQSpace(mActivity, mSharePicUrl, shareUrl, title, content);
                        break;
                    case 2: //微博
                        BottomShareUtils.getInstance().shareWeiBo(mActivity, mSharePicUrl, shareUrl, title, content);
                        break;
                    case 3: //微信圈
                        BottomShareUtils.getInstance().shareWx(mActivity, mSharePicUrl, shareUrl, title, content,
                                true);
                        break;
                    case 4: //QQ
                        BottomShareUtils.getInstance().shareQQ(mActivity, mSharePicUrl, shareUrl, title, content);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 分享统计
     */
    private void statisticsShare() {
        // Needs a loaded header. It posts the share count with SHARE_TEXT, and since that reply is
        // not used, tvFenXiang keeps its old number. It also records a statistics event.
        String cardId = mDetailHeaderBean.result_info.cardId;
        HashMap<String, String> params = new HashMap<>();
        params.put("cardId", cardId + "");
        post("https://api.shop.example/card/setTransmitCard", params, SHARE_TEXT);
        HashMap<String, String> map = new HashMap<>();
        map.put("sharedNumber", "帖子分享");
        StatisticsUtils.addEvent(UIUtils.getContext(), "sharedNumber", map);
    }

    /**
     * Safe to call when the popup was never created or is already closed.
     */
    private void dismissSharePopupWindow() {
        if (mSharePopupWindow != null && mSharePopupWindow.isShowing()) {
            mSharePopupWindow.dismiss();
        }
    }

    private void requestAbout(String url, int requestcode, String thumbsState) {
    }

    /**
     * Opens the comment box (with the anonymous choice); a sent comment is posted to the url under
     * the card, with the resource type of its comment list.
     */
    private void showPingJiaDialog(String url) {
        DetailHeaderBean.ResultInfoBean info = mDetailHeaderBean.result_info;
        // The callback runs when a comment is sent. checkNum is posted as the anonymous flag, and
        // the CODE_REQUEST_ADD_PINGLUN reply then reloads the comments.
        dialogBottom = new KeyMapDailog("匿名评论", "写评论...", (sendMsg, checkNum) -> {
            HashMap<String, String> params = new HashMap<>();
            // For cardType "2" this gives "3", and otherwise sourceType "2" gives "1" and any
            // other value gives "2". That matches requestCommentList when cardType is "1" or "2".
            params.put("resourceType", "2".equals(info.cardType) ? "3" : "2".equals(info.sourceType) ? "1" : "2");
            params.put("resourceId", info.cardId);
            params.put("content", sendMsg);
            params.put("anonymous", String.valueOf(checkNum));
            showLoading();
            post(url, params, CODE_REQUEST_ADD_PINGLUN);
        });
        dialogBottom.show(getChildFragmentManager(), "comment");
    }

}
