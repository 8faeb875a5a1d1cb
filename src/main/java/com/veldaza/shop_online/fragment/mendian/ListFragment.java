/*
 * Lists stores near the device, filtered by the search word of the host StoreActivity, in pages of
 * 10 with pull-to-refresh and load-more. initData sets up the refresh layout and adapter, shows a
 * loading state and calls getLocation. The first request goes out only from onLocationReceived,
 * after the permission step and a location callback. Results come back through onPostResponse and
 * onPostError by request code: a first load or refresh replaces mList, a load-more appends to it,
 * and pageNum follows the page. After each parsed response the list and any location are posted on
 * the EventBus, and item clicks act by the activity's mode.
 */
package com.veldaza.shop_online.fragment.mendian;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.veldaza.shop_online.activity.ChoiceAdviserActivity;
import com.veldaza.shop_online.activity.StoreActivity;
import com.veldaza.shop_online.activity.StoreDetailsActivity;
import com.veldaza.shop_online.adapter.StoreRecyclerAdapter;
import com.veldaza.shop_online.bean.StoreBean;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.manager.LocationManager;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.PermissionUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class ListFragment extends BaseFragment implements StoreRecyclerAdapter.OnItemClickListener, LocationManager.OnLocationReceivedListener {

    /**
     * Code 30 tags the permission request; 100, 101 and 102 tag first load, load-more and refresh
     * so the callbacks can tell them apart.
     */
    private static final int CODE_PERMISSION_LOCATION = 30;
    private static final int CODE_GET_APPSTORE_FRONTLIST = 100;
    private static final int CODE_LOAD_MORE = 101;
    private static final int CODE_REFRESH = 102;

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

    /**
     * Sent with every request; the empty default stays until a GPS or network fix sets it.
     */
    private String cityName = "";
    /**
     * onLocationReceived fills xCoordinate with the longitude and yCoordinate with the latitude,
     * as strings.
     */
    private String xCoordinate = "";//经纬度
    private String yCoordinate = "";
    private StoreRecyclerAdapter mAdapter;
    private ArrayList<StoreBean.ResultInfoBean.ListBean> mList;
    /**
     * One-based; load-more raises it before sending and the failure paths lower it back, while
     * refresh, retry and a new search reset it to 1.
     */
    private int pageNum = 1;//页码
    /**
     * Latest parsed page; the load-more listener reads its isLastPage before asking for more.
     */
    private StoreBean mStoreBean;
    /**
     * Set only from a GPS or network fix and posted on the EventBus after each handled response.
     */
    private LatLng mLatLng;

    @Override
    protected View initView(Bundle b) {
        View mView = UIUtils.inflate(R.layout.fragment_mendian_list_layout);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    protected void initData(Bundle b) {
        super.initData(b);
        pageNum = 1;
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
                // No response yet, or a last-page flag, closes the footer without a request.
                if (mStoreBean == null || mStoreBean.result_info == null || mStoreBean.result_info.isLastPage) {
                    rlMenDianList.finishLoadmore();
                } else {
                    pageNum++;
                    requestData(CODE_LOAD_MORE);
                }
            }
        });
        mList = new ArrayList<>();
        rvMenDianList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mAdapter = new StoreRecyclerAdapter(mActivity, mList);
        mAdapter.setOnItemClickListener(this);
        rvMenDianList.setAdapter(mAdapter);
        // The loading state stays until the first response or error, since no request is sent
        // before the location callback.
        showLoading();
        getLocation();
    }

    private void requestData(final int requestCode) {
        Map<String, String> params = new HashMap<>();
        params.put("cityName", cityName);
        // requestData needs the fragment attached to a StoreActivity, because it casts the host to
        // read the current search word.
        StoreActivity activity = (StoreActivity) getActivity();
        params.put("appSearch", activity.getSearchWord());
        params.put("xCoordinate", xCoordinate);
        params.put("yCoordinate", yCoordinate);
        params.put("pageSize", "10");
        // A first load sends pageNum 1; three successful load-mores in a row then send 2, 3 and 4.
        params.put("pageNum", "" + pageNum);
        post("https://app.example/storefront/getAppStorefrontList", params, requestCode);
    }

    /**
     * 返回数据错误
     *
     * @param call
     * @param e
     * @param requestCode 请求码
     */
    @Override
    protected void onPostError(Call call, Exception e, int requestCode) {
        super.onPostError(call, e, requestCode);
        // Any failure ends the loading state before the overlay or indicator is updated.
        dismissLoading();
        switch (requestCode) {
            // A failed first load shows the error overlay, whose button retries from page 1.
            case CODE_GET_APPSTORE_FRONTLIST:
                showErrorPager();
                break;
            // A failed refresh covers the list with the error page. A failed load-more closes the
            // footer, steps pageNum back and keeps the rows.
            case CODE_REFRESH:
                rlMenDianList.finishRefreshing();
                showErrorPager();
                break;
            case CODE_LOAD_MORE:
                rlMenDianList.finishLoadmore();
                pageNum--;
                break;
        }
    }

    /**
     * 返回数据正确
     *
     * @param response    网络返回数据
     * @param requestCode 请求码
     */
    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        // The loading state ends for every response, valid or not.
        dismissLoading();
        switch (requestCode) {
            case CODE_GET_APPSTORE_FRONTLIST:
            case CODE_REFRESH:
                try {
                    if (requestCode == CODE_REFRESH) {
                        // The refresh indicator is closed before validation so it cannot stay open
                        // when the JSON is rejected.
                        rlMenDianList.finishRefreshing();
                    }
                    //校验json是否错误
                    if (!JsonUtils.isJsonRight(response)) {
                        // Invalid JSON leaves the list and overlay unchanged and, by returning,
                        // also skips the EventBus posts at the end.
                        return;
                    }
                    mStoreBean = JsonParseUtil.parseObject(response, StoreBean.class);
                    // Load-more is enabled only when a full page of 10 came back; e.g. 7 rows
                    // disable it. The listener's isLastPage check must also pass before a request
                    // is sent.
                    boolean pageEnable = mStoreBean != null && mStoreBean.result_info != null && mStoreBean.result_info.list != null
                            && mStoreBean.result_info.list.size() >= 10;
                    rlMenDianList.setEnableLoadmore(pageEnable);
                    // An empty result clears mList and shows the empty view in front of the list.
                    if (mStoreBean != null && mStoreBean.result_info != null && mStoreBean.result_info.list != null && mStoreBean.result_info.list.size() > 0) {
                        // The list has rows, so any empty or error overlay from earlier is hidden.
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
                    // A parse failure shows the error overlay over whatever rows remain.
                    showErrorPager();
                    e.printStackTrace();
                }
                break;
            case CODE_LOAD_MORE:
                try {
                    // The footer is closed before validation so it closes on every outcome.
                    rlMenDianList.finishLoadmore();
                    if (!JsonUtils.isJsonRight(response)) {
                        // Undo the increment so the next load-more asks for the same page again.
                        pageNum--;
                        return;
                    }
                    mStoreBean = JsonParseUtil.parseObject(response, StoreBean.class);
                    boolean pageEnable = mStoreBean != null && mStoreBean.result_info != null && mStoreBean.result_info.list != null
                            && mStoreBean.result_info.list.size() >= 10;
                    rlMenDianList.setEnableLoadmore(pageEnable);
                    // An empty load-more page adds nothing and leaves the overlay alone.
                    if (mStoreBean != null && mStoreBean.result_info != null && mStoreBean.result_info.list != null && mStoreBean.result_info.list.size() > 0) {
                        mList.addAll(mStoreBean.result_info.list);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // Reached after every handled response that did not return early; a non-empty list and a
        // known location are each posted.
        if (mList != null && mList.size() > 0) {
            EventBus.getDefault().post(mList);
        }
        if (mLatLng != null) {
            EventBus.getDefault().post(mLatLng);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Click behaviour depends on the host StoreActivity's mode: choose a store, choose a
        // technician, or browse.
        StoreActivity activity = (StoreActivity) getActivity();
        if (activity.isSelectStore()) {
            // A store whose businesStatus is "2" cannot be chosen; the toast asks the user to book
            // another store.
            if ("2".equals(mList.get(position).businesStatus)) {
                ToastUtils.show("门店休息中,请预约其他门店");
                return;
            }
            //选择门店开单
            Intent intent = new Intent();
            // The chosen id and name go back to the caller as an OK result, and the activity
            // closes.
            intent.putExtra("serveStoreId", mList.get(position).id);
            intent.putExtra("serveStoreName", mList.get(position).deptName);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        } else if (activity.isSelectTechnician()) {
            //选择技师
            Intent intent = new Intent(mActivity, ChoiceAdviserActivity.class);
            intent.putExtra("deptId", mList.get(position).id);
            startActivity(intent);
        } else {
            // Neither selection mode is active, so the store details screen opens for this id.
            Intent intent = new Intent(mActivity, StoreDetailsActivity.class);
            intent.putExtra("id", mList.get(position).id);
            startActivity(intent);
        }
    }

    public void getLocation() {
        //检测权限
        if (!PermissionUtils.hasLocationPermission(mActivity)) {
            String[] mPermissionLocationList = new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            requestPermissions(mPermissionLocationList, CODE_PERMISSION_LOCATION);
        } else {
            LocationManager.getInstance().startLocation(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Location is started for this request code whatever grantResults hold.
        if (requestCode == CODE_PERMISSION_LOCATION){
            LocationManager.getInstance().startLocation(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 显示空界面
     */
    private void showEmptyPager() {
        // The empty state shows no button, unlike the error state.
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_content);
        tvEmpty.setText("暂无内容");
        tvEmptyButton.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示错误界面
     */
    private void showErrorPager() {
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_wifi);
        tvEmpty.setText("网络请求失败");
        tvEmptyButton.setVisibility(View.VISIBLE);
        tvEmptyButton.setText("重新加载");
        // Retry resets to page 1 and sends a first-load request, so a success replaces the list
        // and hides the overlay.
        tvEmptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageNum = 1;
                requestData(CODE_GET_APPSTORE_FRONTLIST);
            }
        });
    }

    /**
     * 根据搜索词查找
     */
    public void startSearch() {
        // Reads the activity's current search word through requestData and, on success, replaces
        // the list with page 1 of the matches.
        pageNum = 1;
        requestData(CODE_GET_APPSTORE_FRONTLIST);
    }
    @Override
    public void onLocationReceived(BDLocation location) {
        // Only GPS or network fixes update the coordinates, city and mLatLng; null or other
        // results keep the previous values, which are empty before any fix.
        if (location != null && (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation)) {
            xCoordinate = "" + location.getLongitude();
            yCoordinate = "" + location.getLatitude();
            cityName = StringUtils.replaceProvinceAndCity(location.getCity());
            mLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        }
        // The store request is sent in every case, so a list is still requested without a usable
        // location.
        requestData(CODE_GET_APPSTORE_FRONTLIST);
    }
}
