/*
 * Shows a ranking list for one of four categories, picked by the "type" intent extra, and loads it
 * with a POST to a URL for that category. initData reads the type, picks the URL, sets up
 * pull-down refresh and the adapter over mList, then sends the first request. Results come back to
 * onPostResponse or onPostError with the request code, which tells a first load or retry apart
 * from a pull-down refresh. llEmpty is an overlay that shows either the empty state or the error
 * state, and it is hidden when rows arrive.
 */
package com.veldaza.shop_online.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.RankingRvAdapter;
import com.veldaza.shop_online.bean.RankingBean;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;

import java.util.ArrayList;

import okhttp3.Call;

public class RankingActivity extends BaseActivity {
    @Bind(R.id.ivEmpty) ImageView ivEmpty;
    @Bind(R.id.tvEmpty) TextView  tvEmpty;
    @Bind(R.id.tvEmptyButton) TextView tvEmptyButton;
    @Bind(R.id.llEmpty) LinearLayout llEmpty;
    @Bind(R.id.rvRanking)
    RecyclerView         rvRanking;
    @Bind(R.id.rlRanking) TwinklingRefreshLayout rlRanking;
    /**
     * One of the TYPE_ constants, read once in initData. It picks mUrl and is passed to the
     * adapter.
     */
    private int                  mType;
    public static final int TYPE_WEIGHT = 1;
    public static final int TYPE_AROUND = 2;
    public static final int TYPE_WALK = 3;
    public static final int TYPE_DIET = 4;
    /**
     * Passed to post and returned to the callbacks. Only CODE_REFRESH also has to close the
     * pull-down header.
     */
    private static final int    CODE_GET_RANKING = 100;
    private static final int    CODE_REFRESH     = 102;
    private String              mUrl;
    private RankingBean         mBean;
    /**
     * Created once and handed to the adapter. Later loads clear and refill this same list instead
     * of replacing it.
     */
    private ArrayList<RankingBean.ResultInfoBean> mList;
    private RankingRvAdapter                      mAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ranking);
        // Binding must come after setContentView, because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A missing extra falls back to the weight ranking.
        mType = getIntent().getIntExtra("type", TYPE_WEIGHT);
        // Must run before any requestData call, since every request posts to mUrl.
        initUrl();
        rlRanking.setHeaderView(new RefreshHeader());
        rlRanking.setBottomView(new RefreshFooterView());
        // Only pull-down refresh is used. A footer is set, but loading more is turned off.
        rlRanking.setEnableLoadmore(false);
        rlRanking.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Same URL as the first load, but tagged CODE_REFRESH so the callbacks know to
                // call finishRefreshing.
                requestData(CODE_REFRESH);
            }
        });
        mList = new ArrayList<>();
        rvRanking.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RankingRvAdapter(this, mList);
        mAdapter.setType(mType);
        rvRanking.setAdapter(mAdapter);
        // The loading indicator is shown only for this first load. Both callbacks dismiss it.
        showLoading();
        requestData(CODE_GET_RANKING);
    }

    private void initUrl() {
        switch (mType) {
            case TYPE_WEIGHT:
                mUrl = "https://api.shop.example/weight/getWeightRanking";
                break;
            case TYPE_AROUND:
                mUrl = "https://api.shop.example/grith/getGrithRanking";
                break;
            case TYPE_WALK:
                mUrl = "https://api.shop.example/spet/getSpetRanking";
                break;
            case TYPE_DIET:
                mUrl = "https://api.shop.example/foodRecord/getRanking";
                break;
        }
    }

    private void requestData(int code){
        // No parameters are sent, so mUrl alone decides which ranking comes back. The result
        // arrives in onPostResponse or onPostError under the given code.
        post(mUrl, null,code);
    }

    @Override
    protected void onPostError(Call call, Exception e, int code) {
        super.onPostError(call, e, code);
        dismissLoading();
        // Both request codes end on the error pager. A refresh must also close its header, or the
        // spinner would stay open.
        switch (code){
            case CODE_GET_RANKING:
                showErrorPager();
                break;
            case CODE_REFRESH:
                rlRanking.finishRefreshing();
                showErrorPager();
                break;
        }
    }

    @Override
    protected void onPostResponse(String response, int code) {
        super.onPostResponse(response, code);
        dismissLoading();
        // A response that fails this check only closes the refresh header: the list and the pager
        // are left as they are.
        if(!JsonUtils.isJsonRight(response)){
            if(code == CODE_REFRESH) {
                rlRanking.finishRefreshing();
            }
            return;
        }
        switch (code){
            case CODE_REFRESH:
            case CODE_GET_RANKING:
                try {
                    if(code == CODE_REFRESH) {
                        rlRanking.finishRefreshing();
                    }
                    // Example: three entries in result_info hide the overlay and replace the list
                    // with those three rows. A null bean, or a null or empty result_info, shows
                    // the empty pager without clearing mList, so earlier rows stay in the adapter.
                    mBean = JsonParseUtil.parseObject(response,RankingBean.class);
                    if(mBean != null && mBean.result_info != null && mBean.result_info.size() > 0){
                        llEmpty.setVisibility(View.INVISIBLE);
                        mList.clear();
                        mList.addAll(mBean.result_info);
                        mAdapter.notifyDataSetChanged();
                    }else{
                        showEmptyPager();
                    }
                } catch (Exception e) {
                    showErrorPager();
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * The empty state hides the retry button, which only the error state uses.
     */
    private void showEmptyPager() {
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_content);
        tvEmpty.setText("暂无内容");
        tvEmptyButton.setVisibility(View.INVISIBLE);
    }

    private void showErrorPager(){
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_wifi);
        tvEmpty.setText("网络请求失败");
        tvEmptyButton.setVisibility(View.VISIBLE);
        tvEmptyButton.setText("重新加载");
        // Retry is sent as a first load, so it never touches the refresh header. Each call sets a
        // new listener in place of the previous one.
        tvEmptyButton.setOnClickListener(v -> requestData(CODE_GET_RANKING));
    }
}
