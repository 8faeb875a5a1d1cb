/*
 * Shows a paged, searchable list of foods requested with selfFood=1. It has pull-to-refresh,
 * load-more, an empty or error panel, tap to open an add dialog and long press to delete.
 * onLazyLoad sets up the refresh layout and the adapter over mList, then asks for page one. Each
 * list request goes through requestData, and its requestCode chooses the branch in onPostResponse
 * or onPostError. pageNum is shared state: refresh and the bus event reset it to 1, while
 * load-more raises it before sending and lowers it again on failure. A deletion stores its row
 * index and removes that row only when the server replies.
 */
package com.veldaza.shop_online.fragment.addfood;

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
import com.veldaza.shop_online.activity.AddFoodActivity;
import com.veldaza.shop_online.adapter.FoodRvAdapter;
import com.veldaza.shop_online.adapter.SportRvAdapter;
import com.veldaza.shop_online.bean.FoodBean;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.utils.DialogController;
import com.veldaza.shop_online.utils.DialogUtils;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomFragment extends BaseFragment implements FoodRvAdapter.OnItemClickListener, SportRvAdapter.OnItemLongClickListener {

    @Bind(R.id.rvNormal)
    RecyclerView rvNormal;
    @Bind(R.id.rlNormal)
    TwinklingRefreshLayout rlNormal;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    @Bind(R.id.tvEmptyButton)
    TextView tvEmptyButton;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;

    /**
     * Last parsed page. onLoadMore reads its hasNextPage, so until the first good reply arrives,
     * load-more only closes the footer.
     */
    private FoodBean mBean;
    /**
     * Request codes passed to post and returned to the reply handlers to tell the four calls
     * apart, so they must stay distinct.
     */
    public static final int CODE_GET_FOOD_LIST = 100;
    private static final int CODE_LOAD_MORE = 101;
    private static final int CODE_REFRESH = 102;
    private static final int CODE_DELETE_ITEM = 103;
    /**
     * Shared with mAdapter. It is only cleared and refilled in place, so the adapter always sees
     * the same list object.
     */
    private ArrayList<FoodBean.ResultInfoBean.ListBean> mList;
    private FoodRvAdapter mAdapter;
    /**
     * 1-based page number sent with every list request.
     */
    public int pageNum = 1;
    /**
     * Row index awaiting deletion, read when the delete reply arrives.
     */
    private int mDeletePosition;

    @Override
    protected View initView(Bundle savedInstanceState) {
        View view = UIUtils.inflate(R.layout.fragment_add_food_normal_layout);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so bus events reach this fragment only
        // while its view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Uses the views bound in initView, so it must run after that.
     */
    @Override
    protected void onLazyLoad() {
        rlNormal.setHeaderView(new RefreshHeader());
        rlNormal.setBottomView(new RefreshFooterView());
        rlNormal.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageNum = 1;
                requestData(CODE_REFRESH);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // A next page is asked for only when the last reply reported one. Otherwise the
                // footer is closed at once so it does not keep spinning.
                if (mBean != null && mBean.result_info != null && mBean.result_info.hasNextPage) {
                    pageNum++;
                    requestData(CODE_LOAD_MORE);
                } else {
                    rlNormal.finishLoadmore();
                }
            }
        });

        mList = new ArrayList<>();
        rvNormal.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new FoodRvAdapter(mActivity, mList);
        mAdapter.setType(FoodBean.TYPE_CUSTOM);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLongClickListener(this);
        rvNormal.setAdapter(mAdapter);

        // The loading dialog is closed by whichever reply handler runs.
        showLoading();
        requestData(CODE_GET_FOOD_LIST);
    }

    /**
     * Asks for one page of ten rows, filtered by the host's search key and the selfFood flag. For
     * example, after two load-mores pageNum is 3, so the third page of ten is requested.
     */
    public void requestData(int requestCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageSize", "10");
        params.put("pageNum", "" + pageNum);
        params.put("searchKey", getSearchKey());
        params.put("selfFood", "1");
        post("https://api.shop.example/food/findList", params, requestCode);
    }

    @Override
    protected void onPostError(Call call, Exception e, int requestCode) {
        super.onPostError(call, e, requestCode);
        // Every failed request closes the dialog. First load and refresh then show the error
        // panel, whose button retries.
        dismissLoading();
        // A failed deletion matches no case, so only the dialog closes and the row stays in the
        // list.
        switch (requestCode) {
            case CODE_GET_FOOD_LIST:
                showErrorPager();
                break;
            case CODE_REFRESH:
                rlNormal.finishRefreshing();
                showErrorPager();
                break;
            // A failed next page keeps the items already shown, closes the footer and steps the page back.
            case CODE_LOAD_MORE:
                pageNum--;
                rlNormal.finishLoadmore();
                break;
        }
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        // Dismissing before the JSON check means a malformed reply still clears the loading
        // dialog. Such a reply only closes a spinning header or footer, stepping a load-more's page
        // back, and changes nothing else, not even a pending deletion.
        dismissLoading();
        if (!JsonUtils.isJsonRight(response)) {
            if (requestCode == CODE_REFRESH) rlNormal.finishRefreshing();
            if (requestCode == CODE_LOAD_MORE) {
                pageNum--;
                rlNormal.finishLoadmore();
            }
            return;
        }
        switch (requestCode) {
            case CODE_GET_FOOD_LIST:
            case CODE_REFRESH:
                try {
                    // The header is closed before parsing so that a parse exception still stops
                    // it.
                    if (requestCode == CODE_REFRESH) rlNormal.finishRefreshing();
                    mBean = JsonParseUtil.parseObject(response, FoodBean.class);
                    // Load-more stays on only if a full page of ten came back. For example, 7 rows
                    // turn it off, while 10 rows keep it on even when the next page turns out to
                    // be empty.
                    rlNormal.setEnableLoadmore(!(mBean == null || mBean.result_info == null || mBean.result_info.list == null
                            || mBean.result_info.list.size() < 10));
                    // The panel is hidden only when rows exist. Otherwise the old rows are dropped
                    // and the empty panel shows.
                    if (mBean != null && mBean.result_info != null && mBean.result_info.list != null && mBean.result_info.list.size() > 0) {
                        llEmpty.setVisibility(View.INVISIBLE);
                        mList.clear();
                        mList.addAll(mBean.result_info.list);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                        showEmptyPager();
                    }
                } catch (Exception e) {
                    // A reply that passed the JSON check but failed to parse shows the error
                    // panel.
                    showErrorPager();
                    e.printStackTrace();
                }
                break;
            case CODE_LOAD_MORE:
                try {
                    // The footer is closed first so a parse exception cannot leave it spinning.
                    rlNormal.finishLoadmore();
                    mBean = JsonParseUtil.parseObject(response, FoodBean.class);
                    rlNormal.setEnableLoadmore(!(mBean == null || mBean.result_info == null || mBean.result_info.list == null
                            || mBean.result_info.list.size() < 10));
                    // An empty next page appends nothing and keeps the rows already shown.
                    if (mBean != null && mBean.result_info != null && mBean.result_info.list != null && mBean.result_info.list.size() > 0) {
                        mList.addAll(mBean.result_info.list);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case CODE_DELETE_ITEM:
                // The row is picked by index, so this relies on mList holding the same rows as
                // when deleteItem ran.
                mList.remove(mDeletePosition);
                mAdapter.notifyDataSetChanged();
                // Deleting the last remaining row brings up the empty panel.
                if (mList.size() == 0) {
                    showEmptyPager();
                }
                break;
        }
    }

    /**
     * Shows the no-custom-food panel with its button hidden. An exception from the views is
     * printed, not thrown.
     */
    private void showEmptyPager() {
        try {
            llEmpty.setVisibility(View.VISIBLE);
            ivEmpty.setImageResource(R.drawable.empty_food);
            tvEmpty.setText("暂无自定义食物");
            tvEmptyButton.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the network-failure panel with a visible button that repeats the first-load request.
     * Exceptions are printed, not thrown.
     */
    private void showErrorPager() {
        try {
            llEmpty.setVisibility(View.VISIBLE);
            ivEmpty.setImageResource(R.drawable.empty_wifi);
            tvEmpty.setText("网络请求失败");
            tvEmptyButton.setVisibility(View.VISIBLE);
            tvEmptyButton.setText("重新加载");
            tvEmptyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestData(CODE_GET_FOOD_LIST);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The adapter position indexes mList directly, so both must hold the same rows.
        showAddFoodDialog(mList.get(position));
    }

    private void showAddFoodDialog(FoodBean.ResultInfoBean.ListBean bean) {
        DialogUtils utils = new DialogUtils();
        utils.showAddFoodDialog(mActivity, bean, FoodBean.TYPE_CUSTOM);
    }

    /**
     * Takes the search text from the host when it is an AddFoodActivity, and otherwise sends an
     * empty key.
     */
    private String getSearchKey() {
        if (mActivity instanceof AddFoodActivity) {
            String result = ((AddFoodActivity) mActivity).getSearchKey();
            return result;
        }
        return "";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Only the one refresh string reacts, and any other string
     * posted to the bus is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if ("event_refresh_add_custome_food".equals(event)) {
            // The list is reloaded from the first page
            pageNum = 1;
            requestData(CODE_GET_FOOD_LIST);
        }
    }

    /**
     * Only the confirm button deletes. Cancel just closes the dialog.
     */
    @Override
    public void onItemLongClick(View view, final int position) {
        DialogController controller = new DialogController();
        controller.createDialog(mActivity, "确定删除这条记录吗？", "取消", "确认", new DialogController.OnDialogClickListener() {
            @Override
            public void onPositiveClick() {
                deleteItem(position);
            }

            @Override
            public void onNegativeClick() {

            }
        });
    }

    /**
     * The position is saved before posting so the reply handler knows which row to drop. The
     * request sends that row's id field.
     */
    private void deleteItem(int position) {
        mDeletePosition = position;
        FoodBean.ResultInfoBean.ListBean bean = mList.get(position);
        HashMap<String, String> params = new HashMap<>();
        params.put("id", bean.id + "");
        showLoading();
        post("https://api.shop.example/food/deleteObject", params, CODE_DELETE_ITEM);
    }

}
