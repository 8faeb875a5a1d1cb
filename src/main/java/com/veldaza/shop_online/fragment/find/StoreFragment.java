/*
 * Shows a paged, searchable list of nearby stores, with pull-to-refresh, load more, an empty or
 * error panel, and links to a store's details or to a map. onLazyLoad wires up the views and calls
 * getLocation. That uses a cached GPS or network fix, asks for permissions, or starts a location
 * lookup, and each route ends in getDataWithLocation and the first list request. requestData sends
 * the city, search text, coordinates and page through post with a request code, and onPostResponse
 * and onPostError branch on that same code. pageNum and mStoreBean are shared by all these paths,
 * and each handled response also posts the rows and the fix on EventBus.
 */
package com.veldaza.shop_online.fragment.find;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.StoreDetailsActivity;
import com.veldaza.shop_online.activity.StoreMapActivity;
import com.veldaza.shop_online.adapter.StoreRecyclerAdapter;
import com.veldaza.shop_online.bean.StoreBean;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.imp.OnTextChangedListener;
import com.veldaza.shop_online.manager.LocationManager;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.KeyBoardUtils;
import com.veldaza.shop_online.utils.PermissionUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 门店页面
 */

public class StoreFragment extends BaseFragment implements StoreRecyclerAdapter.OnItemClickListener, View.OnClickListener, LocationManager.OnLocationReceivedListener {
    /**
     * Request code for the permission dialog raised in getLocation. onRequestPermissionsResult
     * acts only on this value.
     */
    private static final int CODE_PERMISSION_LOCATION = 30;//定位权限


    /**
     * Request code for a first load, a keyboard search or a retry. A success replaces the rows and
     * a failure shows the error panel.
     */
    private static final int CODE_GET_APPSTORE_FRONTLIST = 100;//门店列表


    /**
     * Request code for the next page. A success appends rows and a failure moves pageNum back by
     * one.
     */
    private static final int CODE_LOAD_MORE = 101;//加载更多

    /**
     * Request code for pull-to-refresh. It is handled like a first load but also closes the
     * refresh header.
     */
    private static final int CODE_REFRESH = 102;//刷新


    /**
     * Rows shown by mAdapter. The adapter is given this same list, so it is cleared and filled in
     * place and then notified, never replaced.
     */
    private ArrayList<StoreBean.ResultInfoBean.ListBean> mList;
    private StoreRecyclerAdapter mAdapter;
    /**
     * Last parsed page. onLoadMore reads it to stop once result_info is flagged as the last page.
     */
    private StoreBean mStoreBean;

    private String appSearch = "";
    private String cityName = "";
    /**
     * Longitude and latitude as text, empty until a GPS or network fix is accepted. requestData
     * sends whatever they hold.
     */
    private String xCoordinate = "";
    private String yCoordinate = "";
    /**
     * Page index starting at 1. It is reset to 1 before every request that replaces the list.
     */
    private int pageNum = 1;
    /**
     * The fix as a map coordinate, null until getDataWithLocation accepts one. Once set, it is
     * posted on EventBus after each handled response.
     */
    private LatLng mLatLng;

    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.ivClear)
    ImageView ivClear;
    @Bind(R.id.rvMenDianList)
    RecyclerView rvMenDianList;
    @Bind(R.id.rlMenDianList)
    TwinklingRefreshLayout rlMenDianList;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    @Bind(R.id.tvEmptyButton)
    TextView tvEmptyButton;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.tvMap)
    TextView tvMap;

    @Override
    protected View initView(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.fragment_store_layout, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onLazyLoad() {
        rvMenDianList.setNestedScrollingEnabled(false);
        ivClear.setOnClickListener(this);
        tvMap.setOnClickListener(this);
        //添加输入框监听输入内容
        etSearch.addTextChangedListener(new OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Reads the box's current text, so the clear icon shows only while something is
                // typed. Emptying the box through ivClear hides it again here.
                ivClear.setVisibility(TextUtils.isEmpty(etSearch.getText().toString()) ? View.GONE : View.VISIBLE);
            }
        });
        //输入框回车键
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key runs a search, starting from page 1, and the event is
                // consumed. Other actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtils.closeKeybord(etSearch, mActivity);
                    pageNum = 1;
                    appSearch = etSearch.getText().toString();
                    requestData(CODE_GET_APPSTORE_FRONTLIST);
                    return true;
                }
                return false;
            }
        });
        //列表刷新
        pageNum = 1;
        rlMenDianList.setTargetView(rvMenDianList);
        rlMenDianList.setHeaderView(new RefreshHeader());
        rlMenDianList.setBottomView(new RefreshFooterView());
        rlMenDianList.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageNum = 1;
                requestData(CODE_REFRESH);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Closes the footer without a request when no page has been parsed yet or the last
                // one is flagged as final.
                if (mStoreBean == null || mStoreBean.result_info == null || mStoreBean.result_info.isLastPage) {
                    rlMenDianList.finishLoadmore();
                } else {
                    // pageNum moves ahead before the request, and a failure or a bad response
                    // moves it back. For example, from page 2, a failed load of page 3 leaves
                    // pageNum at 2 for the next try.
                    pageNum++;
                    requestData(CODE_LOAD_MORE);
                }
            }
        });
        // The list and adapter are ready before getLocation runs, because the response it leads to
        // fills mList and notifies mAdapter.
        mList = new ArrayList<>();
        rvMenDianList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mAdapter = new StoreRecyclerAdapter(mActivity, mList);
        mAdapter.setOnItemClickListener(this);
        rvMenDianList.setAdapter(mAdapter);
        showLoading();
        getLocation();
    }


    /**
     * 请求数据
     *
     * @param code 请求状态码
     */
    private void requestData(int code) {
        // Reads the search box at call time, so refresh and load more keep the current filter. The
        // pageSize of 10 matches the size test in onPostResponse that enables load more.
        HashMap<String, String> params = new HashMap<>();
        params.put("cityName", cityName);
        params.put("appSearch", etSearch.getText().toString());
        params.put("xCoordinate", xCoordinate);
        params.put("yCoordinate", yCoordinate);
        params.put("pageSize", "10");
        params.put("pageNum", pageNum + "");
        post("https://api.store.example/storefront/getAppStorefrontList", params, code);
    }

    @Override
    protected void onPostError(Call call, Exception e, int requestCode) {
        super.onPostError(call, e, requestCode);
        dismissLoading();
        switch (requestCode) {
            // The first load and refresh swap the list for the error page. A failed load more closes
            // the footer, steps pageNum back and keeps the rows already shown.
            case CODE_GET_APPSTORE_FRONTLIST:
                showErrorPager();
                break;
            case CODE_LOAD_MORE:
                rlMenDianList.finishLoadmore();
                pageNum--;
                break;
            case CODE_REFRESH:
                rlMenDianList.finishRefreshing();
                showErrorPager();
                break;
        }
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        dismissLoading();
        switch (requestCode) {
            case CODE_GET_APPSTORE_FRONTLIST:
            case CODE_REFRESH:
                try {
                    if (requestCode == CODE_REFRESH) {
                        rlMenDianList.finishRefreshing();
                    }
                    // A response that fails the JSON check returns at once. The rows stay as they
                    // were and the EventBus posts at the end are skipped.
                    if (!JsonUtils.isJsonRight(response)) {
                        return;
                    }
                    mStoreBean = JsonParseUtil.parseObject(response, StoreBean.class);
                    // Load more stays on only for a full page. For example, 10 rows enable it and
                    // 7 rows disable it, since a short page is taken as the end.
                    rlMenDianList.setEnableLoadmore(mStoreBean != null
                            && mStoreBean.result_info != null
                            && mStoreBean.result_info.list != null
                            && mStoreBean.result_info.list.size() >= 10);
                    // A non-empty page hides the panel and replaces the rows. An empty or missing
                    // list clears the old rows first, so none stay visible behind the empty panel.
                    if (mStoreBean != null && mStoreBean.result_info != null && mStoreBean.result_info.list != null && mStoreBean.result_info.list.size() > 0) {
                        llEmpty.setVisibility(View.INVISIBLE);
                        mList.clear();
                        mList.addAll(mStoreBean.result_info.list);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                        showEmptyPager();
                    }
                } catch (Exception e) {
                    // Any exception while parsing or filling the list shows the error panel,
                    // whether it was a first load or a refresh.
                    showErrorPager();
                    e.printStackTrace();
                }
                break;
            case CODE_LOAD_MORE:
                try {
                    // The footer is closed first, so it closes on every outcome, including the
                    // early return below.
                    rlMenDianList.finishLoadmore();
                    if (!JsonUtils.isJsonRight(response)) {
                        // Steps back so the next load more asks for the same page again.
                        pageNum--;
                        return;
                    }
                    mStoreBean = JsonParseUtil.parseObject(response, StoreBean.class);
                    rlMenDianList.setEnableLoadmore(mStoreBean != null
                            && mStoreBean.result_info != null
                            && mStoreBean.result_info.list != null
                            && mStoreBean.result_info.list.size() >= 10);
                    // An empty page adds nothing, and the size test above has already turned load
                    // more off.
                    if (mStoreBean != null && mStoreBean.result_info != null && mStoreBean.result_info.list != null && mStoreBean.result_info.list.size() > 0) {
                        mList.addAll(mStoreBean.result_info.list);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // Posts the whole accumulated list, not just the new page, after every handled response,
        // including load more.
        if (mList != null && mList.size() > 0) {
            EventBus.getDefault().post(mList);
        }
        if (mLatLng != null) {
            EventBus.getDefault().post(mLatLng);
        }
    }


    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(mActivity, StoreDetailsActivity.class);
        // position is used directly as an index into mList, so the adapter's order must match
        // mList.
        intent.putExtra("id", mList.get(position).id);
        startActivity(intent);
    }

    /**
     * 获取定位信息，并请求数据
     */
    public void getLocation() {
        BDLocation location = LocationManager.getInstance().getLocation();
        // Only a GPS or network fix counts as usable. Without one, the code asks for permissions
        // or starts a fresh lookup.
        if (location != null && (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation)) {
            getDataWithLocation(location);
        } else {
            if (!PermissionUtils.hasLocationPermission(mActivity)) {
                // The answer comes back in onRequestPermissionsResult under
                // CODE_PERMISSION_LOCATION.
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}, CODE_PERMISSION_LOCATION);
            } else {
                LocationManager.getInstance().startLocation(this);
            }
        }
    }

    /**
     * 权限回调
     *
     * @param requestCode  权限请求状态码
     * @param permissions  权限数组
     * @param grantResults 允许结果数组
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CODE_PERMISSION_LOCATION:
                // Starts the lookup without reading grantResults. Whatever fix comes back goes
                // through getDataWithLocation, which sends the request either way.
                LocationManager.getInstance().startLocation(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 默认空页面
     */
    private void showEmptyPager() {
        // Shows the no-content panel and hides its button, because an empty result offers no retry
        // here.
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_content);
        tvEmpty.setText("暂无内容");
        tvEmptyButton.setVisibility(View.INVISIBLE);
    }

    /**
     * 请求错误页面
     */
    private void showErrorPager() {
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_wifi);
        tvEmpty.setText("网络请求失败");
        tvEmptyButton.setVisibility(View.VISIBLE);
        tvEmptyButton.setText("重新加载");
        // Each call sets a new listener on the same button. A retry starts from page 1 with the
        // first-load code, so a success replaces the rows.
        tvEmptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageNum = 1;
                requestData(CODE_GET_APPSTORE_FRONTLIST);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClear:
                // Emptying the box fires the text listener, which hides ivClear. The list is not
                // reloaded until the next search.
                etSearch.setText("");
                break;
            case R.id.tvMap:
                Intent intentMap = new Intent(mActivity, StoreMapActivity.class);
                startActivity(intentMap);
                break;
        }
    }

    @Override
    public void onLocationReceived(BDLocation location) {
        // Receives the fix from a lookup started in getLocation or onRequestPermissionsResult.
        getDataWithLocation(location);
    }

    /**
     * 根据定位信息请求数据
     *
     * @param location 定位信息
     */
    private void getDataWithLocation(BDLocation location) {
        // Coordinates, city and mLatLng change only on a GPS or network fix. Otherwise the request
        // below still runs with the values already held, which are empty on a first load.
        if (location != null && (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation)) {
            // x holds longitude and y holds latitude, while LatLng takes latitude first.
            xCoordinate = location.getLongitude() + "";
            yCoordinate = location.getLatitude() + "";
            cityName = StringUtils.replaceProvinceAndCity(location.getCity());
            mLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        }
        requestData(CODE_GET_APPSTORE_FRONTLIST);
    }
}
