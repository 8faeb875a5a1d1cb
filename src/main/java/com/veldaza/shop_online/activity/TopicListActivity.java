/*
 * Lists discussion topics in a pull-to-refresh RecyclerView. A tapped topic either opens its
 * detail screen or, in select mode, is returned to the caller. initData builds the adapter over
 * mList and issues the first request. Each request goes through the base post method and is
 * handled in onPostResponse by its request code, which also ends the refresh animation for refresh
 * requests. The adapter and the activity share mList, so each change to it is followed by
 * notifyDataSetChanged.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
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
import com.veldaza.shop_online.adapter.TopicListRvAdapter;
import com.veldaza.shop_online.bean.leyou.TopicListBean;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;
import com.veldaza.shop_online.view.TitleView;

import java.util.ArrayList;

/**
 * Description 话题列表
 */

public class TopicListActivity extends BaseActivity implements TopicListRvAdapter.OnItemClickListener {

    /**
     * 获取话题列表
     */
    private static final int CODE_GET_TOPIC_LIST = 100;

    /**
     * 加载更多
     */
    private static final int CODE_LOAD_MORE = 102;

    /**
     * 刷新
     */
    private static final int CODE_REFRESH = 103;

    @Bind(R.id.view_line)
    View viewLine;

    @Bind(R.id.rvTopicList)
    RecyclerView rvTopicList;

    @Bind(R.id.rlTopicList)
    TwinklingRefreshLayout rlTopicList;

    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;

    @Bind(R.id.tvEmpty)
    TextView tvEmpty;

    @Bind(R.id.tvEmptyButton)
    TextView tvEmptyButton;

    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;

    @Bind(R.id.titleView)
    TitleView titleView;


    private TopicListBean mBean;
    /**
     * Reset to 1 on each pull-to-refresh.
     */
    private int pageNum = 1;
    private ArrayList<TopicListBean.ResultInfoBean> mList;
    private TopicListRvAdapter mAdapter;
    /**
     * Read from the isSelect intent extra; decides in onItemClick whether a tapped topic opens its
     * details or is returned through setResult.
     */
    private boolean isSelect;  //是否为选择话题模式

    @Override
    protected void initView(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_topic_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Defaults to false when the extra is absent, which keeps browse mode and the layout's own
        // title.
        isSelect = getIntent().getBooleanExtra("isSelect", false);
        if(isSelect){
            titleView.setTitle("选择话题");
        }
        mList = new ArrayList<>();

        rlTopicList.setHeaderView(new RefreshHeader());
        rlTopicList.setBottomView(new RefreshFooterView());
        rlTopicList.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageNum = 1;
                // Refresh uses CODE_REFRESH rather than the initial code so the response handler
                // knows to stop the header animation.
                requestData(TopicListActivity.CODE_REFRESH);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
            }
        });

        rvTopicList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TopicListRvAdapter(this, mList);
        mAdapter.setOnItemClickListener(this);
        rvTopicList.setAdapter(mAdapter);
        // The first load uses CODE_GET_TOPIC_LIST, whose response dismisses this loading indicator
        // and fills the list.
        showLoading();
        requestData(CODE_GET_TOPIC_LIST);
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        dismissLoading();
        // A rejected response must still end the pull-to-refresh animation, or the header would
        // keep spinning; the initial load has no animation to end.
        if (!JsonUtils.isJsonRight(response)) {
            if (requestCode == CODE_REFRESH) {
                rlTopicList.finishRefreshing();
            }
            return;
        }
        switch (requestCode) {
            case CODE_GET_TOPIC_LIST:
            case CODE_REFRESH:
                try {
                    if (requestCode == CODE_REFRESH) {
                        rlTopicList.finishRefreshing();
                    }
                    mBean = JsonParseUtil.parseObject(response, TopicListBean.class);
                    if (mBean != null && mBean.result_info != null
                            && mBean.result_info.size() > 0) {
                        // Initial load and refresh replace the whole list; an empty or unparsable
                        // result leaves the old rows on screen.
                        mList.clear();
                        mList.addAll(mBean.result_info);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case CODE_LOAD_MORE:
                try {
                    // Load-more appends the new rows after the current ones instead of replacing
                    // them.
                    rlTopicList.finishLoadmore();
                    mBean = JsonParseUtil.parseObject(response, TopicListBean.class);
                    if (mBean != null && mBean.result_info != null
                            && mBean.result_info.size() > 0) {
                        mList.addAll(mBean.result_info);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void requestData(int requestCode) {
        post("https://api.shop.example/conversationTopic/getTopicList", null, requestCode);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position comes from the adapter built over mList, so it indexes this same list.
        TopicListBean.ResultInfoBean bean = mList.get(position);
        if(!isSelect){

            // Browse mode passes only the topicId to the detail screen.
            Intent intent = new Intent(this, SingleTopicDetailActivity.class);
            intent.putExtra("topicId", bean.topicId);
            startActivity(intent);
        }else{
            // Select mode hands back both the topic text and its topicId with RESULT_OK, then
            // closes, so the caller receives them as its activity result.
            Intent intent = new Intent();
            intent.putExtra("topic",bean.topic);
            intent.putExtra("topicId",bean.topicId);
            setResult(RESULT_OK,intent);
            finish();
        }
    }
}
