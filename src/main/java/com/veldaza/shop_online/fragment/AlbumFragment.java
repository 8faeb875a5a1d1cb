/*
 * Shows a paged list of album cards and lets the user publish a new album. onLazyLoad builds the
 * list and adapter, wires pull-to-refresh and load-more, and makes the first request; requestData
 * posts the current pageNum, and the response and error callbacks close the refresh state and
 * merge results into mList according to the request code. pageNum is shared state: refresh resets
 * it to 1, load-more raises it before the request and a failed load-more lowers it again. An album
 * returned from SelectAlbumTemplateActivity is inserted at the top of the list.
 */
package com.veldaza.shop_online.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.SelectAlbumTemplateActivity;
import com.veldaza.shop_online.adapter.LeYouRvAdapter;
import com.veldaza.shop_online.bean.AnswerFragmentBean;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class AlbumFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The first three are passed as the id of post so the response and error callbacks can tell an
     * initial load, a refresh and a load-more apart; CODE_START_PUBLISH_ALBUM is an activity
     * request code instead.
     */
    private static final int CODE_REQUEST_DATA = 101;
    private static final int CODE_REFRESH = 102;
    private static final int CODE_LOAD_MORE = 103;
    private static final int CODE_START_PUBLISH_ALBUM = 10;

    @Bind(R.id.rvAlbum)
    RecyclerView rvAlbum;

    @Bind(R.id.rlAlbum)
    TwinklingRefreshLayout rlAlbum;

    @Bind(R.id.view_line)
    View viewLine;

    @Bind(R.id.ivPublishAlbum)
    ImageView ivPublishAlbum;


    /**
     * 1-based page index sent with every request; it is changed before a request is sent, so the
     * request carries the page being asked for.
     */
    private int pageNum = 1;
    /**
     * Backing list shared with mAdapter; after onLazyLoad creates it, the code here only changes
     * it in place, so the adapter keeps seeing the same list object.
     */
    private ArrayList<AnswerFragmentBean.ResultInfoBean.ListBean> mList;
    private LeYouRvAdapter mAdapter;
    private AnswerFragmentBean mBean;

    @Override
    protected View initView(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.fragment_album_layout, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // List, adapter and listeners are set up here rather than in initView, so mList and
        // mAdapter stay null until the lazy load runs; addFirstItem checks for that.
        ivPublishAlbum.setOnClickListener(this);

        mList = new ArrayList<>();
        mAdapter = new LeYouRvAdapter(mActivity, mList);
        mAdapter.setType("11");
        rvAlbum.setLayoutManager(new LinearLayoutManager(mActivity));
        rvAlbum.setAdapter(mAdapter);

        rlAlbum.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh always starts again from page 1, whatever page load-more had reached.
                pageNum = 1;
                requestData(CODE_REFRESH);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Raised before the request; onPostError lowers it again if this load fails, so
                // the next load-more asks for the same page. Example: with page 2 loaded this sets
                // 3, a failure puts it back to 2.
                pageNum ++;
                requestData(CODE_LOAD_MORE);
            }
        });

        requestData(CODE_REQUEST_DATA);
    }

    private void requestData(int code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("cardType", "1");
        map.put("type", "0");
        map.put("pageNum", pageNum + "");
        // Page size is fixed at 10; whether another page exists is decided by the server's
        // hasNextPage, not by counting items.
        map.put("pageSize", 10 + "");
        map.put("healthType", "0");
        map.put("mediaType", "3");
        post("https://app.example/card/getCardList", map, code);
    }

    @Override
    protected void onPostError(Call call, Exception e, int id) {
        super.onPostError(call, e, id);
        switch (id) {
            case CODE_REFRESH:
                rlAlbum.finishRefreshing();
                break;
            case CODE_LOAD_MORE:
                rlAlbum.finishLoadmore();
                pageNum--;
                break;
        }
    }

    @Override
    protected void onPostResponse(String response, int id) {
        super.onPostResponse(response, id);
        // The refresh and load-more indicators are closed before the JSON check, so even a
        // malformed response ends them.
        dismissLoading();
        switch (id) {
            case CODE_REFRESH:
                rlAlbum.finishRefreshing();
                break;
            case CODE_LOAD_MORE:
                rlAlbum.finishLoadmore();
                break;
        }
        if (!JsonUtils.isJsonRight(response)) {
            return;
        }
        switch (id) {
            case CODE_REQUEST_DATA:
            case CODE_REFRESH:
            case CODE_LOAD_MORE:
                try {
                    mBean = JsonParseUtil.parseObject(response, AnswerFragmentBean.class);
                    // Load-more is enabled only when hasNextPage is exactly the string "true"; a
                    // null bean, a missing result_info or any other value turns it off.
                    if (mBean != null && mBean.result_info != null && "true".equals(mBean.result_info.hasNextPage)) {
                        rlAlbum.setEnableLoadmore(true);
                    } else {
                        rlAlbum.setEnableLoadmore(false);
                    }
                    // Initial load and refresh replace the list, while load-more appends. Example:
                    // with 10 items shown, a refresh returning 10 leaves 10, and a load-more
                    // returning 5 leaves 15.
                    if (id != CODE_LOAD_MORE) {
                        mList.clear();
                    }
                    if (mBean != null && mBean.result_info != null && mBean.result_info.list != null && mBean.result_info.list.size() > 0) {
                        // Each received item is tagged with itemType 1 before it is added, the
                        // same tag onActivityResult gives a newly published album.
                        setItemType(mBean.result_info.list);
                        mList.addAll(mBean.result_info.list);
                        mAdapter.notifyDataSetChanged();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    // 给相册添加类型
    private void setItemType(List<AnswerFragmentBean.ResultInfoBean.ListBean> list) {
        for (AnswerFragmentBean.ResultInfoBean.ListBean listBean : list) {
            listBean.itemType = 1;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivPublishAlbum:
                startActivityForResult(new Intent(mActivity, SelectAlbumTemplateActivity.class), CODE_START_PUBLISH_ALBUM);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == CODE_START_PUBLISH_ALBUM) {
            if (data != null) {
                Serializable serializableExtra = data.getSerializableExtra("bean");
                // The instanceof check also rejects a missing "bean" extra or one of another type.
                if (serializableExtra instanceof AnswerFragmentBean.ResultInfoBean.ListBean) {
                    AnswerFragmentBean.ResultInfoBean.ListBean listBean = (AnswerFragmentBean.ResultInfoBean.ListBean) serializableExtra;
                    listBean.itemType = 1;
                    addFirstItem(listBean);
                }
            }
        }
    }

    // 把新添加的相册数据，添加到第一项
    private void addFirstItem(AnswerFragmentBean.ResultInfoBean.ListBean listBean) {
        if (mList != null && mAdapter != null) {
            // Inserting at index 0 shows the new album first without reloading; pageNum is left as
            // it was.
            mList.add(0, listBean);
            mAdapter.notifyDataSetChanged();
        }
    }
}
