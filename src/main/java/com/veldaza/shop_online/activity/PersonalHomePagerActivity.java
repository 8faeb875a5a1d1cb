/*
 * Shows another user's profile page: a header with avatar, name, gender, hat and label icons above
 * a paged list of that user's cards fetched from the server. initData reads the user's details
 * from the Intent extras, builds the header, wires the pull-to-refresh layout and makes the first
 * request. onPostResponse then fills or extends mDatas, which the adapter shares. pageNum is the
 * state both paths share: refresh resets it to 1, load-more raises it, and a failed load-more
 * lowers it back. Scrolling fades the title bar from transparent to opaque over the header's
 * height.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.LeYouRvAdapter;
import com.veldaza.shop_online.bean.AnswerFragmentBean;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.LabelUtils;
import com.veldaza.shop_online.utils.SpUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.utils.UserUtils;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *      个人主页
 */
public class PersonalHomePagerActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.tr_refresh)
    TwinklingRefreshLayout tr_refresh;
    @Bind(R.id.rl_recyView)
    RecyclerView rl_recyView;
    @Bind(R.id.vState)
    View vState;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.ll_title)
    LinearLayout ll_title;
    @Bind(R.id.view_line)
    View view_line;
    /**
     * Holds the last parsed response; onLoadMore reads its hasNextPage to decide whether another
     * page exists.
     */
    private LeYouRvAdapter mAdapter;
    private AnswerFragmentBean mBean;
    /**
     * The same list instance is handed to mAdapter, so it is only cleared and refilled, never
     * replaced.
     */
    private ArrayList<AnswerFragmentBean.ResultInfoBean.ListBean> mDatas;
    /**
     * One-based page index sent with each request; the two request codes tell onPostResponse
     * whether to replace or append.
     */
    private int pageNum = 1;
    private static final int CODE_REQUEST_DATA = 101;
    private static final int CODE_REQUEST_LOAD_MORE = 102;
    private ImageView ivHat;
    private ImageView ivLabel;
    private ImageView ivGender;
    private TextView tv_name;
    private CircleImageView ivPhoto;
    /**
     * Reused list of image URLs passed to BannerActivity; it is cleared before each tap so it
     * holds one entry.
     */
    private ArrayList<String> urls;
    /**
     * When true, the header shows the stored profile of the logged-in user and requests leave out
     * anotherId.
     */
    private boolean isSelf;
    private String name;
    private String headUrl;
    private String gender;
    private String honorPic;
    private String reduceWeightStar;
    private LinearLayout rl_empty;

    private String anotherId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_personalhomepager);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //设置状态栏高度
            vState.getLayoutParams().height = UIUtils.getStatusBarHeight();
        }
        tvTitle.setText("个人主页");
    }

    @Override
    protected boolean clipToTop() {
        return false;
    }


    /**
     * Running total of vertical scroll in pixels, summed from the deltas passed to onScrolled.
     */
    private int disY=0;
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mDatas = new ArrayList<>();
        urls = new ArrayList<>();
        Intent intent = getIntent();
        // Every profile field comes from the extras; an absent string extra stays null.
        gender = intent.getStringExtra("gender");
        honorPic = intent.getStringExtra("honorPic");
        reduceWeightStar = intent.getStringExtra("reduceWeightStar");
        isSelf = intent.getBooleanExtra("isSelf", false);
        headUrl = intent.getStringExtra("headUrl");
        name = intent.getStringExtra("name");
        anotherId = intent.getStringExtra("anotherId");
        // Viewing one's own id opens SelfHomeActivity instead; returning here skips all header and
        // list setup for this finishing activity.
        if (TextUtils.equals(anotherId, UserUtils.getUserId())) {
            startActivity(new Intent(this,SelfHomeActivity.class));
            finish();
            return;
        }
        // This header is added to the adapter as its first item, so it scrolls along with the
        // list.
        View view = UIUtils.inflate(R.layout.personal_homepager_headview);
        View viewById = view.findViewById(R.id.vHeaderState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //设置状态栏高度
            viewById.getLayoutParams().height = UIUtils.getStatusBarHeight();
        }
        ivHat = (ImageView) view.findViewById(R.id.ivHat);
        ivGender = (ImageView) view.findViewById(R.id.ivGender);
        ivLabel = (ImageView) view.findViewById(R.id.ivLabel);
        rl_empty = (LinearLayout) view.findViewById(R.id.rl_empty);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        ivPhoto = (CircleImageView) view.findViewById(R.id.ivPhoto);
        // Only the value "2" picks the female icon; any other value, including null, shows the
        // male one.
        ivGender.setImageResource("2".equals(gender) ? R.drawable.woman : R.drawable.man);
        ivHat.setImageResource(LabelUtils.getHatImgRes(honorPic));
        // A result of 0 from LabelUtils means there is no hat image, and the view is then hidden
        // rather than left blank.
        ivHat.setVisibility(LabelUtils.getHatImgRes(honorPic) == 0 ? View.GONE : View.VISIBLE);
        ivLabel.setImageResource(LabelUtils.getLabelImgRes(reduceWeightStar));
        ivLabel.setVisibility(LabelUtils.getLabelImgRes(reduceWeightStar) != 0 ? View.VISIBLE : View.GONE);
        rl_recyView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new LeYouRvAdapter(mActivity, mDatas);
        mAdapter.setAnotherId(anotherId);
        // For self, the photo and nickname come from the stored img_url and nick_name preferences
        // rather than the extras.
        if (isSelf) {
            ImageLoader.display(ivPhoto,
                    SpUtils.getInstance().getString("img_url"), R.drawable.head_28);
            tv_name.setText(SpUtils.getInstance().getString("nick_name"));
        } else {
            ImageLoader.display(ivPhoto, headUrl, R.drawable.head_28);
            tv_name.setText(name);
        }

        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the list first so the banner opens on exactly one image, at index 0
                // below.
                urls.clear();
                if (isSelf) {
                    urls.add(SpUtils.getInstance().getString("img_url"));
                } else {
                    urls.add(headUrl);
                }
                Intent intent = new Intent(mActivity, BannerActivity.class);
                intent.putStringArrayListExtra("banner_url", urls);
                intent.putExtra("banner_num", 0);
                mActivity.startActivity(intent);
            }
        });

        mAdapter.addHeaderView(view);
        rl_recyView.setAdapter(mAdapter);
        ivBack.setOnClickListener(this);
        tr_refresh.setNestedScrollingEnabled(false);
        // The RecyclerView is the view whose pulls past its ends trigger refresh and load-more.
        tr_refresh.setTargetView(rl_recyView);
        tr_refresh.setHeaderView(new RefreshHeader());
        tr_refresh.setBottomView(new RefreshFooterView());
        tr_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh always restarts at page 1, and its response replaces mDatas.
                pageNum = 1;
                requestData(CODE_REQUEST_DATA);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Another page is fetched only when the last response said hasNextPage is "true".
                // Otherwise the footer animation ends at once so it does not keep spinning.
                if (mBean != null && mBean.result_info != null && "true".equals(mBean.result_info.hasNextPage)) {
                    pageNum++;
                    requestData(CODE_REQUEST_LOAD_MORE);
                } else {
                    tr_refresh.finishLoadmore();
                }

            }
        });
        // First load, made once the adapter and listeners are in place.
        requestData(CODE_REQUEST_DATA);
        rl_recyView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down adds to disY and scrolling up subtracts, so disY tracks the
                // list's offset from its top.
                disY += dy;
                // limit is the 44dp title bar plus the status bar; for example, with 44dp at 132px
                // and a 72px status bar, limit is 204px.
                int limit = UIUtils.dip2px(44) + UIUtils.getStatusBarHeight();
                if (disY <= limit) {
                    //滑不过headerview
                    view_line.setVisibility(View.GONE);
                    // For example, with limit 204 and disY 102, percent is 0.5 and num is 127, a
                    // half-opaque bar. The back icon and title stay white while the bar is
                    // see-through over the header.
                    float percent = (float) disY / limit;
                    //注意这个disY予控制的是recyclerView内部滑动的高度
                    int num = (int) (255 * percent);
                    // mutate() gives this view its own drawable state, so changing the alpha does
                    // not also fade other views that share the background resource.
                    ll_title.getBackground().mutate().setAlpha(num);
                    ivBack.setImageResource(R.drawable.back_white);
                    tvTitle.setTextColor(Color.WHITE);
                } else {
                    // Past the limit the bar is fully opaque and shows the divider. It also
                    // switches to the dark back icon and a black title.
                    view_line.setVisibility(View.VISIBLE);
                    ll_title.getBackground().mutate().setAlpha(255);
                    ivBack.setImageResource(R.drawable.icon_back);
                    tvTitle.setTextColor(Color.BLACK);
                }
            }
        });

    }

    private void requestData(int requestCode) {
        // pageSize is fixed at 10, and every value is sent as a string.
        HashMap hashMap = new HashMap<>();
        hashMap.put("cardType", "3");
        hashMap.put("type", "0");
        hashMap.put("pageNum", pageNum + "");
        hashMap.put("pageSize", "10");
        if (!isSelf) {
            hashMap.put("anotherId", anotherId + "");
        }
        // The request code is passed through so onPostResponse can tell a first page from a
        // following one.
        post("https://app.example/card/getCardList", hashMap, requestCode);
    }

    @Override
    protected void onPostResponse(String resultJson, int requestCode) {
        super.onPostResponse(resultJson, requestCode);
        dismissLoading();
        // Responses that fail isJsonRight only stop the animation, and a load-more gives back its
        // page number.
        if (!JsonUtils.isJsonRight(resultJson)) {
            if (requestCode == CODE_REQUEST_LOAD_MORE) {
                // Undoes the pageNum++ from onLoadMore so the next load-more asks for the same
                // page again.
                pageNum--;
                tr_refresh.finishLoadmore();
            } else {
                tr_refresh.finishRefreshing();
            }
            return;
        }
        switch (requestCode) {
            case CODE_REQUEST_DATA:
                try {
                    // Stops the refresh animation before parsing, so an exception below cannot
                    // leave it running.
                    tr_refresh.finishRefreshing();
                    mBean = JsonParseUtil.parseObject(resultJson, AnswerFragmentBean.class);
                    // Load-more is enabled only when hasNextPage is exactly "true"; a missing bean
                    // or result_info disables it.
                    tr_refresh.setEnableLoadmore(mBean == null || mBean.result_info == null ? false : ("true".equals(mBean.result_info.hasNextPage) ? true : false));
                    // A missing or empty list clears mDatas and shows the empty view.
                    if (mBean == null || mBean.result_info == null || mBean.result_info.list == null || mBean.result_info.list.size() <= 0) {
                        mDatas.clear();
                        mAdapter.notifyDataSetChanged();
                        showEmpty();
                    } else {
                        // Hides any empty view a previous empty response showed, then replaces the
                        // list contents.
                        rl_empty.setVisibility(View.GONE);
                        mDatas.clear();
                        mDatas.addAll(mBean.result_info.list);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // A parse or display error is only logged, and the list keeps its previous
                    // contents.
                    e.printStackTrace();
                }

                break;
            case CODE_REQUEST_LOAD_MORE:
                try {
                    // Load-more appends; an empty or missing page leaves mDatas and the empty view
                    // unchanged.
                    tr_refresh.finishLoadmore();
                    mBean = JsonParseUtil.parseObject(resultJson, AnswerFragmentBean.class);
                    tr_refresh.setEnableLoadmore(mBean == null || mBean.result_info == null ? false : ("true".equals(mBean.result_info.hasNextPage) ? true : false));
                    if (mBean != null && mBean.result_info != null && mBean.result_info.list != null && mBean.result_info.list.size() > 0) {
                        mDatas.addAll(mBean.result_info.list);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void showEmpty() {
        rl_empty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow is registered with this listener, and tapping it closes the page.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }

    }
}
