/*
 * Shows the detail of one food: a header with image, name, energy and description above a
 * RecyclerView of food items, under a title bar that fades in as the list scrolls. initView sets
 * the layout and binds the views. initData then reads the "id" and "title" extras, wires the
 * scroll listener, builds the adapter with an inflated header and posts the detail request. The
 * reply arrives in onPostResponse under CODE_REQUEST_DATA, which fills the header views and
 * refills mList, the list object shared with FoodDetailRvAdapter.
 */
package com.veldaza.shop_online.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.FoodDetailRvAdapter;
import com.veldaza.shop_online.bean.FoodDetailBean;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 功能：食物详情页面
 */

public class FoodDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code passed to post and matched in onPostResponse to recognise the detail reply.
     */
    private static final int CODE_REQUEST_DATA = 100;
    @Bind(R.id.rvFoodDetail)
    RecyclerView rvFoodDetail;
    @Bind(R.id.vState)
    View vState;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.ivSetting)
    ImageView ivSetting;
    @Bind(R.id.vLine)
    View vLine;
    @Bind(R.id.llFoodDetailTitle)
    LinearLayout llFoodDetailTitle;
    private String id;
    /**
     * Pixels the header has scrolled up, recomputed on every scroll event and compared against
     * mAlphaHeight.
     */
    private int scrollY;
    //标题栏背景渐变到不透明时的scrollY
    private int mAlphaHeight = UIUtils.dip2px(100);
    /**
     * Header views set by findAndInitHeadViews; they stay null until initData inflates the header,
     * and onPostResponse writes into them.
     */
    private ImageView ivFood;
    private TextView tvFoodName;
    private TextView tvFoodEnergy;
    private TextView tvDescribe;
    private FoodDetailRvAdapter mAdapter;
    private ArrayList<FoodDetailBean.ResultInfoBean.FoodItemsBean> mList;
    private FoodDetailBean mBean;
    private String mTitleText;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_food_detail);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KITKAT and later the vState spacer is sized to the status bar height.
            vState.getLayoutParams().height = UIUtils.getStatusBarHeight();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        id = getIntent().getStringExtra("id");
        mTitleText = getIntent().getStringExtra("title");

        // Without an id there is nothing to request, so the screen shows a toast and closes,
        // returning before any listener or request is set up.
        if (StringUtils.isEmpty(id)) {
            ToastUtils.show("食物id为空");
            finish();
            return;
        }

        ivBack.setOnClickListener(this);

        rvFoodDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                View firstVisibleChildView = linearLayoutManager.findViewByPosition(0);
                if (firstVisibleChildView != null) {
                    // Position 0 is the header, whose top goes negative as it scrolls up, so
                    // negating it gives the distance scrolled; a top of -150 gives 150.
                    scrollY = -firstVisibleChildView.getTop();
                } else {
                    //第0个条目不可见了
                    scrollY = mAlphaHeight + 1;
                }
                // Up to mAlphaHeight the bar's alpha grows linearly: with mAlphaHeight at 300 px,
                // scrollY 150 gives 255 * 0.5 = 127.5, cast to 127, and the title, divider and
                // back button stay hidden. The forced mAlphaHeight + 1 for an off-screen header
                // lands in the else branch.
                if (scrollY <= mAlphaHeight) {
                    llFoodDetailTitle.setBackgroundColor(Color.argb((int) (255 * ((float) scrollY / mAlphaHeight)), 252, 252, 252));
                    vLine.setVisibility(View.INVISIBLE);
                    tvTitle.setText("");
                    ivBack.setVisibility(View.INVISIBLE);
                } else {
                    // Fully opaque in the same 252,252,252 colour as the faded branch; the title
                    // from the "title" extra, the divider and the back button are shown.
                    llFoodDetailTitle.setBackgroundColor(Color.parseColor("#fcfcfc"));
                    vLine.setVisibility(View.VISIBLE);
                    tvTitle.setText(mTitleText);
                    ivBack.setVisibility(View.VISIBLE);
                }
            }
        });

        mList = new ArrayList<>();
        rvFoodDetail.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FoodDetailRvAdapter(FoodDetailActivity.this, mList);
        // The header is inflated and its child views looked up before addHeaderView and
        // setAdapter, so they exist by the time the reply fills them.
        View headView = View.inflate(this, R.layout.head_food_detail_layout, null);
        findAndInitHeadViews(headView);
        mAdapter.addHeaderView(headView);
        rvFoodDetail.setAdapter(mAdapter);

        showLoading();
        requestData();
    }

    private void requestData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        post("https://app.example/food/getDetail", params, CODE_REQUEST_DATA);
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        // Dismisses the loading state before any check, so a rejected or failing reply does not
        // leave it on screen.
        dismissLoading();
        // Replies that JsonUtils.isJsonRight rejects are dropped without a message.
        if (!JsonUtils.isJsonRight(response)) {
            return;
        }
        if (requestCode == CODE_REQUEST_DATA) {
            try {
                mBean = JsonParseUtil.parseObject(response, FoodDetailBean.class);
                if (mBean != null && mBean.result_info != null) {
                    ImageLoader.display(ivFood, mBean.result_info.large_image_url, R.drawable.wait375_281);
                    tvFoodName.setText(mBean.result_info.name);
                    tvFoodEnergy.setText(StringUtils.formatStr(mBean.result_info.calory, "0.##", "0"));
                    tvDescribe.setText(mBean.result_info.appraise);

                    // A null or empty foodItems leaves the current list untouched. Otherwise mList
                    // is cleared and refilled in place, because it is the object handed to
                    // FoodDetailRvAdapter, and the adapter is then told to redraw.
                    if (mBean.result_info.foodItems != null && mBean.result_info.foodItems.size() > 0) {
                        mList.clear();
                        mList.addAll(mBean.result_info.foodItems);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                // Parse or display failures are only printed; header fields set before the failure
                // keep their new values.
                e.printStackTrace();
            }
        }
    }

    private void findAndInitHeadViews(View headView) {
        ivFood = (ImageView) headView.findViewById(R.id.ivFood);
        tvFoodName = (TextView) headView.findViewById(R.id.tvFoodName);
        tvFoodEnergy = (TextView) headView.findViewById(R.id.tvFoodEnergy);
        tvDescribe = (TextView) headView.findViewById(R.id.tvDescribe);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener.
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    protected boolean clipToTop() {
        return false;
    }
}
