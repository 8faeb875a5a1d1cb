/*
 * Lists the user's own sports in a pull-to-refresh list, where a tap offers to add one and a long
 * press offers to delete one. onLazyLoad sets up the list and sends the first search.
 * BaseFragment.post sends each request with a request code, and the answer returns to
 * onPostResponse or onPostError under that same code. mList is handed to the adapter, and each
 * change to it is followed by notifyDataSetChanged. A delete stores its row in mDeletePosition
 * before posting, and the response handler removes that row. A String event on the default
 * EventBus starts a reload.
 */
package com.veldaza.shop_online.fragment.addsport;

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
import com.veldaza.shop_online.activity.AddSportsActivity;
import com.veldaza.shop_online.adapter.SportRvAdapter;
import com.veldaza.shop_online.bean.SportBean;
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

public class SportCustomFragment extends BaseFragment implements SportRvAdapter.OnItemClickListener, SportRvAdapter.OnItemLongClickListener {

    /**
     * These request codes only tell the callbacks apart. They use the same values as
     * SportNormalFragment's codes.
     */
    public static final int CODE_GET_SPORT_LIST = 100;
    private static final int CODE_LOAD_MORE = 101;
    private static final int CODE_REFRESH = 102;
    private static final int CODE_DELETE_ITEM = 103;
    private SportRvAdapter mAdapter;
    private int pageNum = 1;
    private ArrayList<SportBean.ResultInfoBean> mList;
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
    private SportBean mBean;
    /**
     * Holds the row index of the delete in flight, and is read when the CODE_DELETE_ITEM response
     * arrives. Starting another delete before then overwrites it.
     */
    private int mDeletePosition;

    @Override
    protected View initView(Bundle savedInstanceState) {
        View view = UIUtils.inflate(R.layout.fragment_add_food_normal_layout);
        ButterKnife.bind(this, view);
        // Registration here pairs with unregister in onDestroyView, so onMessageEvent receives
        // events only between view creation and view destruction.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void onLazyLoad() {
        rlNormal.setHeaderView(new RefreshHeader());
        rlNormal.setBottomView(new RefreshFooterView());
        // With load-more off, the layout only starts requests through pull-down refresh, even
        // though a footer view is installed.
        rlNormal.setEnableLoadmore(false);
        rlNormal.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageNum = 1;
                requestData(CODE_REFRESH);
            }
        });
        mList = new ArrayList<>();
        rvNormal.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new SportRvAdapter(mActivity, mList);
        // TYPE_CUSTOM is the same value this fragment passes to showAddSportDialog. SportNormalFragment
        // uses TYPE_NORMAL in both places.
        mAdapter.setType(SportBean.TYPE_CUSTOM);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLongClickListener(this);
        rvNormal.setAdapter(mAdapter);
        // Both response callbacks call dismissLoading first, so this indicator clears whether the
        // request succeeds or fails.
        showLoading();
        requestData(CODE_GET_SPORT_LIST);
    }

    public void requestData(int requestCode) {
        HashMap<String, String> params = new HashMap<>();
        // The keyword comes from getSearchKey. The request goes to the same findList endpoint as
        // SportNormalFragment, and the selfSport entry is the only difference between the two
        // requests.
        params.put("keyWord", getSearchKey());
        params.put("selfSport", "1");// 只查询自定义运动
        post("https://service.example/sports/findList", params, requestCode);
    }

    @Override
    protected void onPostError(Call call, Exception error, int requestCode) {
        super.onPostError(call, error, requestCode);
        dismissLoading();
        switch (requestCode) {
            case CODE_GET_SPORT_LIST:
                showErrorPager();
                break;
            case CODE_LOAD_MORE:
                rlNormal.finishLoadmore();
                break;
            case CODE_REFRESH:
                rlNormal.finishRefreshing();
                showErrorPager();
                break;
        }
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        dismissLoading();
        // When isJsonRight rejects the body, a refresh only has its spinner stopped. The list and
        // the pager keep their previous state for every code.
        if (!JsonUtils.isJsonRight(response)) {
            if (requestCode == CODE_REFRESH) rlNormal.finishRefreshing();
            return;
        }
        switch (requestCode) {
            case CODE_GET_SPORT_LIST:
            case CODE_REFRESH:
                try {
                    // The spinner is stopped before parsing, so an exception from parseObject
                    // still ends the refresh.
                    if (requestCode == CODE_REFRESH) rlNormal.finishRefreshing();
                    mBean = JsonParseUtil.parseObject(response, SportBean.class);
                    // Example: a result_info with three entries hides the overlay and replaces the
                    // list with those three. A null bean, a null list or a zero-size list clears
                    // the rows and shows the empty pager instead.
                    if (mBean != null && mBean.result_info != null && mBean.result_info.size() > 0) {
                        llEmpty.setVisibility(View.INVISIBLE);
                        mList.clear();
                        mList.addAll(mBean.result_info);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                        showEmptyPager();
                    }
                } catch (Exception e) {
                    // An exception from parsing or from the view updates ends in the error pager,
                    // whose button repeats the initial load.
                    showErrorPager();
                    e.printStackTrace();
                }
                break;

            case CODE_DELETE_ITEM:
                // 从数据源删除并刷新数据
                mList.remove(mDeletePosition);
                mAdapter.notifyDataSetChanged();
                // mDeletePosition indexes mList as it stood when deleteItem ran. Example: with one
                // row left, deleting it leaves size 0 and switches to the empty pager.
                if (mList.size() == 0) {
                    showEmptyPager();
                }
                break;

        }
    }

    /**
     * Fills the llEmpty overlay with the sport image and text and hides its button, so an empty
     * list offers no retry. Any exception from the views is caught and printed.
     */
    private void showEmptyPager() {
        try {
            llEmpty.setVisibility(View.VISIBLE);
            ivEmpty.setImageResource(R.drawable.empty_sport);
            tvEmpty.setText("暂无自定义运动");
            tvEmptyButton.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same overlay with the network image and a visible retry button. Its click sends
     * CODE_GET_SPORT_LIST, and that code's success path hides the overlay again.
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
                    requestData(CODE_GET_SPORT_LIST);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes mList directly, so it has to refer to the rows the adapter was
        // given.
        showAddSportDialog(mList.get(position));
    }

    /**
     * 展示添加运动对话框
     */
    private void showAddSportDialog(SportBean.ResultInfoBean sportInfo) {
        DialogUtils utils = new DialogUtils();
        utils.showAddSportDialog(mActivity, sportInfo, SportBean.TYPE_CUSTOM);
    }

    /**
     * 获取搜索关键词
     *
     * @return 搜索关键词
     */
    private String getSearchKey() {
        // Any host other than AddSportsActivity gets an empty keyword.
        if (mActivity instanceof AddSportsActivity) {
            AddSportsActivity activity = (AddSportsActivity) mActivity;
            return activity.getSearchKey();
        }
        return "";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取到订阅信息
     *
     * @param event 订阅关键词
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        // Only this exact string starts a reload, and any other String posted on the bus is
        // ignored. The reload uses CODE_GET_SPORT_LIST, so no refresh spinner needs stopping.
        if ("event_refresh_add_custome_sport".equals(event)) {
            // 刷新自定义运动
            requestData(CODE_GET_SPORT_LIST);
        }
    }

    /**
     * 列表项条目的长按点击事件
     */
    @Override
    public void onItemLongClick(final View view, final int position) {
        // Deletion happens only on the positive button. The position is captured when the dialog
        // opens and is passed on unchanged.
        new DialogController().createDialog(mActivity, "确定删除这条记录吗？", "取消", "确认", new DialogController.OnDialogClickListener() {
            @Override
            public void onPositiveClick() {// 确认
                deleteItem(position);
            }

            @Override
            public void onNegativeClick() {// 取消

            }
        });
    }

    /**
     * 删除条目
     *
     * @param position 要删除的条目位置
     */
    private void deleteItem(int position) {
        // The index is stored in a field because the response callback receives only the request
        // code, not the row. Appending "" to the id turns it into the string the params map needs.
        mDeletePosition = position;
        SportBean.ResultInfoBean tempBean = mList.get(position);
        HashMap<String, String> params = new HashMap<>();
        params.put("id", tempBean.id + "");
        showLoading();
        post("https://service.example/sports/deleteSports", params, CODE_DELETE_ITEM);
    }

}
