/*
 * Shows a searchable, paged list of technicians filtered by region and sort order, and opens a
 * technician's detail screen on tap. Start-up runs as a chain: initData posts the area-list
 * request; its response either uses a cached location or asks for permission and starts locating;
 * then getDataWithLocation turns that location into province and city ids before the first staff
 * search. Every staff request goes through requestData, which reads the shared pageNum,
 * provinceId, cityId, sortSelectPosition and search box text. The reply comes back through
 * onPostResponse or onPostError, keyed by request code. Both drop-down menus are rebuilt as a
 * popup on each open and write their choice back into those fields before searching again from
 * page 1.
 */
package com.veldaza.shop_online.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.AreaAdapterFirst;
import com.veldaza.shop_online.adapter.AreaAdapterSecond;
import com.veldaza.shop_online.adapter.PopSingleCentenAdapter;
import com.veldaza.shop_online.adapter.StoreRecyclerAdapter;
import com.veldaza.shop_online.adapter.TechnicianRecyclerViewAdapter;
import com.veldaza.shop_online.bean.StoreAreaBean;
import com.veldaza.shop_online.bean.TechnicianBean;
import com.veldaza.shop_online.imp.OnTextChangedListener;
import com.veldaza.shop_online.manager.LocationManager;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.KeyBoardUtils;
import com.veldaza.shop_online.utils.PermissionUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.FixPopupWindow;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 技师搜索页面
 */
public class TechnicianActivity extends BaseActivity implements View.OnClickListener,
        StoreRecyclerAdapter.OnItemClickListener, LocationManager.OnLocationReceivedListener {

    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.tvAll)
    TextView tvAll;
    @Bind(R.id.llAll)
    LinearLayout llAll;
    @Bind(R.id.tvSort)
    TextView tvSort;
    @Bind(R.id.llSort)
    LinearLayout llSort;
    @Bind(R.id.rvTechnician)
    RecyclerView rvTechnician;
    @Bind(R.id.rlTechnician)
    TwinklingRefreshLayout rlTechnician;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    @Bind(R.id.tvEmptyButton)
    TextView tvEmptyButton;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.ivClear)
    ImageView ivClear;
    /**
     * Sort menu labels. The tapped index becomes sortSelectPosition, and requestData sends "1" for
     * index 0 and "2" for any other index.
     */
    private String[] sortTypeArray = {"智能排序", "人气最高"};
    /**
     * True while the area menu is the open one and false for the sort menu. showMenuPopupWindow
     * picks its layout from it, and initMenuButton picks which button to restore.
     */
    private boolean isMenuAll;
    private View mPopView;
    private FixPopupWindow mPopupWindow;
    private StoreAreaBean mAreaBean;
    private AreaAdapterFirst mFirstAdapter;
    private AreaAdapterSecond mSecondAdapter;
    /**
     * Request codes passed to post and handed back to onPostResponse and onPostError so each reply
     * reaches its branch. Refresh and search replies replace the list, while load-more replies
     * append to it.
     */
    private static final int CODE_GET_STORE_AREA_LIST = 10;
    private static final int CODE_GAT_SEARCH_STAFF_LIST = 100;
    private static final int CODE_REFRESH = 101;
    private static final int CODE_LOAD_MORE = 102;
    /**
     * Matched in onRequestPermissionsResult to start locating once the permission dialog returns.
     */
    private static final int CODE_PERMISSION_LOCATION = 30;
    /**
     * One-based page number sent with every staff request. It is reset to 1 before each new search
     * or refresh, raised before a load more, and lowered again when that load fails, so the failed
     * page is requested again next time.
     */
    private int pageNum = 1;
    /**
     * Province index highlighted while the area popup is open. It only becomes areaFirstPosition
     * when a city is tapped, so browsing provinces and then closing the popup keeps the previous
     * selection.
     */
    private int tempFirstPosition;
    private int areaFirstPosition;
    /**
     * Both ids stay empty until a region is matched or chosen, and are sent as they are; a search
     * before any match carries empty ids.
     */
    private String provinceId = "";
    private String cityId = "";
    private String searchName = "";
    private TechnicianRecyclerViewAdapter mAdapter;
    private ArrayList<TechnicianBean.ResultInfoBean> mList;
    private String sortType = "";
    private int sortSelectPosition;
    // -1 表示尚未选中城市
    private int areaSecondPosition = -1;
    private int tempSecondPosition = -1;
    /**
     * The most recently parsed page of staff results, from either a search or a load more.
     */
    private TechnicianBean mTechnicianBean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // it.
        setContentView(R.layout.activity_technician);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ivBack.setOnClickListener(this);
        llAll.setOnClickListener(this);
        llSort.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        // The clear icon is shown only while the box has text. Emptying the box, including through
        // ivClear, hides it again.
        etSearch.addTextChangedListener(new OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                boolean isEmpty = TextUtils.isEmpty(etSearch.getText().toString());
                ivClear.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            }
        });
        mList = new ArrayList<>();
        // A span count of 1 makes the grid a single vertical column.
        rvTechnician.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
        mAdapter = new TechnicianRecyclerViewAdapter(this, mList);
        mAdapter.setOnItemClickListener(this);
        rvTechnician.setAdapter(mAdapter);
        rlTechnician.setHeaderView(new RefreshHeader());
        rlTechnician.setBottomView(new RefreshFooterView());
        rlTechnician.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-to-refresh restarts at page 1 and uses CODE_REFRESH, so the reply replaces
                // the list and stops the header animation.
                pageNum = 1;
                requestData(CODE_REFRESH);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is raised before the request. For example, with page 2 shown, this asks
                // for page 3; if that fails, pageNum goes back to 2.
                pageNum++;
                requestData(CODE_LOAD_MORE);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled. Returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtils.closeKeybord(etSearch, mActivity);
                    pageNum = 1;
                    searchName = etSearch.getText().toString();
                    requestData(CODE_GAT_SEARCH_STAFF_LIST);
                    return true;
                }
                return false;
            }
        });
        // The area-list request starts the chain that ends in the first staff search; loading is
        // dismissed when that search replies.
        showLoading();
        getStoreAreaList();
    }

    /**
     * 获得位置信息，没有权限时先申请权限
     */
    private void getLocation() {
        // Without permission, three permissions are requested under CODE_PERMISSION_LOCATION, and
        // locating starts in onRequestPermissionsResult. With permission, locating starts at once,
        // and the result arrives at onLocationReceived.
        if (!PermissionUtils.hasLocationPermission(this)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}, CODE_PERMISSION_LOCATION);
        } else {
            LocationManager.getInstance().startLocation(this);
        }
    }

    private void getStoreAreaList() {
        // No parameters are needed; the reply comes back under CODE_GET_STORE_AREA_LIST.
        post("https://api.shop.example/dept/getStoreAreaList", null, CODE_GET_STORE_AREA_LIST);
    }


    @Override
    protected void onPostError(Call call, Exception e, int requestCode) {
        // Loading is dismissed for every code. First-load and search failures cover the list with
        // the error pager, and a refresh failure also stops the header. A failed load more keeps
        // the rows already shown, stops the footer and rolls pageNum back by one.
        super.onPostError(call, e, requestCode);
        dismissLoading();
        switch (requestCode) {
            case CODE_GET_STORE_AREA_LIST:
                showErrorPager();
                break;
            case CODE_REFRESH:
                rlTechnician.finishRefreshing();
                showErrorPager();
                break;
            case CODE_GAT_SEARCH_STAFF_LIST:
                showErrorPager();
                break;
            case CODE_LOAD_MORE:
                rlTechnician.finishLoadmore();
                pageNum--;
                break;
        }
    }

    /**
     * The empty state hides the button with INVISIBLE, so it keeps its place in the layout.
     */
    private void showEmptyPager() {
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_content);
        tvEmpty.setText("暂无内容");
        tvEmptyButton.setVisibility(View.INVISIBLE);
    }

    /**
     * The retry listener is set again on each call. It reruns a page-1 search with the current
     * filters, so its reply replaces the list.
     */
    private void showErrorPager() {
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_wifi);
        tvEmpty.setText("网络请求失败");
        tvEmptyButton.setVisibility(View.VISIBLE);
        tvEmptyButton.setText("重新加载");
        tvEmptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNum = 1;
                requestData(CODE_GAT_SEARCH_STAFF_LIST);
            }
        });
    }

    @Override
    protected void onPostResponse(String responseData, int requestCode) {
        super.onPostResponse(responseData, requestCode);
        switch (requestCode) {
            // The finally block runs whether parsing succeeds or throws, so a bad area list still
            // leads on to locating. In that case mAreaBean keeps its earlier value, which is null
            // on the first load, and getDataWithLocation then skips region matching.
            case CODE_GET_STORE_AREA_LIST:
                try {
                    mAreaBean = JsonParseUtil.parseObject(responseData, StoreAreaBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // A location already held by LocationManager is used at once. Otherwise
                    // getLocation asks for permission or starts locating.
                    BDLocation location = LocationManager.getInstance().getLocation();
                    if (location != null) {
                        getDataWithLocation(location);
                    } else {
                        getLocation();
                    }
                }
                break;
            case CODE_REFRESH:
            case CODE_GAT_SEARCH_STAFF_LIST:
                try {
                    // Loading and the refresh header are finished before the JSON check, so the
                    // early return on a bad response does not leave them running; the shown list
                    // stays as it was.
                    dismissLoading();
                    if (requestCode == CODE_REFRESH)
                        rlTechnician.finishRefreshing();
                    if (!JsonUtils.isJsonRight(responseData)) {
                        return;
                    }
                    mTechnicianBean = JsonParseUtil.parseObject(responseData, TechnicianBean.class);
                    // 10 is the page size. Load more stays enabled only after a full
                    // page: 10 rows enable it, while 7 rows, none or a null result disable it.
                    rlTechnician.setEnableLoadmore(!(mTechnicianBean == null || mTechnicianBean.result_info == null || mTechnicianBean.result_info.size() < 10));
                    // A non-empty page replaces the whole list and hides the empty view. A null or
                    // empty result shows the empty pager instead.
                    if (mTechnicianBean != null && mTechnicianBean.result_info != null && mTechnicianBean.result_info.size() > 0) {
                        mList.clear();
                        mList.addAll(mTechnicianBean.result_info);
                        llEmpty.setVisibility(View.INVISIBLE);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        showEmptyPager();
                    }
                } catch (Exception e) {
                    // A parsing or view failure falls back to the error pager with its retry
                    // button.
                    showErrorPager();
                    e.printStackTrace();
                }
                break;
            case CODE_LOAD_MORE:
                try {
                    // The footer is stopped before the JSON check, so both the early return and
                    // the exception path end the load-more animation.
                    rlTechnician.finishLoadmore();
                    if (!JsonUtils.isJsonRight(responseData)) {
                        pageNum--;
                        return;
                    }
                    mTechnicianBean = JsonParseUtil.parseObject(responseData, TechnicianBean.class);
                    rlTechnician.setEnableLoadmore(!(mTechnicianBean == null || mTechnicianBean.result_info == null || mTechnicianBean.result_info.size() < 10));
                    if (mTechnicianBean != null && mTechnicianBean.result_info != null && mTechnicianBean.result_info.size() > 0) {
                        // Rows are appended after those already shown. An empty page adds nothing,
                        // and the line above has already turned load more off for it.
                        mList.addAll(mTechnicianBean.result_info);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // Rolling back keeps pageNum on the last page that loaded, so the next pull
                    // asks for the same page again.
                    pageNum--;
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivClear:
                etSearch.setText("");
                break;
            case R.id.llAll:
                // The area menu opens only when the area list has entries, because
                // showMenuPopupWindow reads the province at areaFirstPosition.
                if (mAreaBean != null && mAreaBean.result_info != null && mAreaBean.result_info.size() != 0) {
                    isMenuAll = true;
                    // The button turns orange with an up arrow while the menu is open;
                    // initMenuButton switches back to the down arrow when the menu is dismissed.
                    tvAll.setTextColor(getResources().getColor(R.color.colorOrangeLight));
                    tvAll.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_project_top_orange), null);
                    showMenuPopupWindow();
                } else {
                    ToastUtils.show("没有可选城市");
                }
                break;
            case R.id.llSort:
                isMenuAll = false;
                tvSort.setTextColor(getResources().getColor(R.color.colorOrangeLight));
                tvSort.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_project_top_orange), null);
                showMenuPopupWindow();
                break;
        }
    }

    /**
     * Builds a new popup view on every call, so adapters and listeners always reflect the current
     * selection.
     */
    private void showMenuPopupWindow() {
        if (!isMenuAll) {
            // The sort adapter receives the current index to highlight. Tapping an entry stores
            // the index and label, closes the popup and searches from page 1.
            mPopView = UIUtils.inflate(R.layout.single_pop_layout);
            ListView lvMenu = (ListView) mPopView.findViewById(R.id.lvMenu);
            lvMenu.setAdapter(new PopSingleCentenAdapter(sortTypeArray, sortSelectPosition));
            lvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    sortSelectPosition = i;
                    tvSort.setText(sortTypeArray[i]);
                    dismissPopupWindow();
                    pageNum = 1;
                    requestData(CODE_GAT_SEARCH_STAFF_LIST);
                }
            });
        } else {
            mPopView = UIUtils.inflate(R.layout.area_pop_layout);
            ListView lvFirst = (ListView) mPopView.findViewById(R.id.lvFirst);
            ListView lvSecond = (ListView) mPopView.findViewById(R.id.lvSecond);
            // 第二列显示的是当前省份的城市
            tempFirstPosition = areaFirstPosition;
            // The first list highlights the committed province. The second list shows that
            // province's cities, with areaSecondPosition highlighted, which is -1 before any city
            // has been chosen.
            mFirstAdapter = new AreaAdapterFirst(mAreaBean.result_info, areaFirstPosition);
            lvFirst.setAdapter(mFirstAdapter);
            mSecondAdapter = new AreaAdapterSecond(mAreaBean.result_info.get(areaFirstPosition).list, areaSecondPosition);
            lvSecond.setAdapter(mSecondAdapter);
            lvFirst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Tapping a province only moves the temporary highlight and swaps the city
                    // list; nothing is searched yet.
                    tempFirstPosition = i;
                    mFirstAdapter.setTempPosition(tempFirstPosition);
                    mFirstAdapter.notifyDataSetChanged();
                    mSecondAdapter.setData(mAreaBean.result_info.get(i).list);
                    mSecondAdapter.notifyDataSetChanged();
                }
            });
            lvSecond.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Tapping a city commits the temporary province together with the city index,
                    // then takes both ids from those entries. For example, province 3 and city 0
                    // set areaFirstPosition to 3, areaSecondPosition to 0, provinceId from
                    // result_info[3] and cityId from its list[0].
                    areaFirstPosition = tempFirstPosition;
                    areaSecondPosition = i;
                    String tcity = mAreaBean.result_info.get(areaFirstPosition).list.get(areaSecondPosition).name;
                    // The label shows the city name, except for the city entry named "不限", where
                    // it shows the province name instead.
                    tvAll.setText("不限".equals(tcity) ? mAreaBean.result_info.get(areaFirstPosition).name : tcity);
                    tvAll.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_project_bottom_orange), null);
                    dismissPopupWindow();
                    pageNum = 1;
                    provinceId = mAreaBean.result_info.get(areaFirstPosition).areaId;
                    cityId = mAreaBean.result_info.get(areaFirstPosition).list.get(areaSecondPosition).areaId;
                    requestData(CODE_GAT_SEARCH_STAFF_LIST);
                }
            });
        }
        // Tapping the background outside the lists closes the popup.
        LinearLayout llBackground = (LinearLayout) mPopView.findViewById(R.id.llBackground);
        llBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopupWindow();
            }
        });
        // The popup fills the screen. The transparent background together with outside touch lets
        // a touch outside the popup dismiss it.
        mPopupWindow = new FixPopupWindow(mPopView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
        // Every dismissal, by any path, restores the arrow of the menu button that opened the
        // popup.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                initMenuButton();
            }
        });
        if (!mPopupWindow.isShowing()) {
            // Both menus drop down below llAll, with a vertical offset of 1.
            mPopupWindow.showAsDropDown(llAll, 0, 1);
        }
    }

    /**
     * Keeps the orange text but switches the arrow back to pointing down, on whichever button
     * isMenuAll marks.
     */
    private void initMenuButton() {
        if (isMenuAll) {
            tvAll.setTextColor(getResources().getColor(R.color.colorOrangeLight));
            tvAll.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_project_bottom_orange), null);
        } else {
            tvSort.setTextColor(getResources().getColor(R.color.colorOrangeLight));
            tvSort.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_project_bottom_orange), null);
        }
    }

    private void dismissPopupWindow() {
        // The guard makes calls with no popup, or with one already closed, do nothing.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes mList, which backs the adapter. The technician's id is passed as a
        // string extra under "staffId".
        Intent intent = new Intent(this, TechnicianDetailActivity.class);
        intent.putExtra("staffId", mList.get(position).id + "");
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CODE_PERMISSION_LOCATION) {
            // Once the permission dialog returns for this code, locating starts, and its result
            // arrives at onLocationReceived.
            LocationManager.getInstance().startLocation(this);
        }
    }

    private void getDataWithLocation(BDLocation location) {
        // 这里默认城市是北京
        String province = "北京";
        String city = "北京";
        // The default province and city are used when the location is null or when its type is
        // neither a GPS fix nor a network fix.
        if (location != null && (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation)) {
            // Names from the location go through StringUtils.replaceProvinceAndCity and are
            // trimmed. They are then compared with the area names using exact equality.
            province = StringUtils.replaceProvinceAndCity(location.getProvince()).trim();
            city = StringUtils.replaceProvinceAndCity(location.getCity()).trim();
        }
        if (mAreaBean != null && mAreaBean.result_info != null && mAreaBean.result_info.size() > 0) {
            for (int i = 0; i < mAreaBean.result_info.size(); i++) {
                // provinceId is set as soon as the province matches, while cityId changes only on
                // a city match.
                if (province.equals(mAreaBean.result_info.get(i).name)) {
                    provinceId = mAreaBean.result_info.get(i).areaId;
                    // A province with no city list is selected on its own, and the label shows its
                    // name.
                    if (mAreaBean.result_info.get(i).list == null || mAreaBean.result_info.get(i).list.size() <= 0) {
                        areaFirstPosition = i;
                        tvAll.setText(mAreaBean.result_info.get(i).name);
                        requestData(CODE_GAT_SEARCH_STAFF_LIST);
                        return;
                    }
                    // Example: with the province matched at index 2 and the city found at index 4
                    // of its list, the selection becomes 2 and 4, the label shows the city, and
                    // the search runs.
                    for (int j = 0; j < mAreaBean.result_info.get(i).list.size(); j++) {
                        if (city.equals(mAreaBean.result_info.get(i).list.get(j).name)) {
                            cityId = mAreaBean.result_info.get(i).list.get(j).areaId;
                            areaFirstPosition = i;
                            areaSecondPosition = j;
                            tvAll.setText(mAreaBean.result_info.get(i).list.get(j).name);
                            requestData(CODE_GAT_SEARCH_STAFF_LIST);
                            return;
                        }
                    }
                    // If the province matches but none of its cities do, only the province is
                    // selected and cityId keeps its previous value.
                    areaFirstPosition = i;
                    tvAll.setText(mAreaBean.result_info.get(i).name);
                    requestData(CODE_GAT_SEARCH_STAFF_LIST);
                    return;
                }
            }
        }
        // Reached when there is no area data or no province matched. The search then runs with
        // whatever ids are already set.
        showLoading();
        requestData(CODE_GAT_SEARCH_STAFF_LIST);
    }

    /**
     * 搜索技师列表
     */
    private void requestData(int requestCode) {
        HashMap<String, String> params = new HashMap<>();
        // The page size of 10 must match the 10 that onPostResponse uses to decide whether another
        // page may exist.
        params.put("pageSize", "10");
        params.put("pageNum", pageNum + "");
        params.put("provinceId", provinceId + "");
        params.put("cityId", cityId + "");
        // The search text is read from the box at call time, so refresh, load more and menu
        // changes all use whatever is typed, even if it was never submitted.
        params.put("searchName", etSearch.getText().toString());
        // Index 0 of sortTypeArray sends "1", and any other index sends "2".
        params.put("sortType", sortSelectPosition == 0 ? "1" : "2");
        post("https://api.shop.example/staff/searchStaffList", params, requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from the default EventBus after the base teardown.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLocationReceived(BDLocation location) {
        getDataWithLocation(location);
    }
}
