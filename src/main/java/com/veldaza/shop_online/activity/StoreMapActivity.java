/*
 * Shows stores near the user on a Baidu map and lets the user search them. Each of a location fix,
 * a finished map move or a keyboard search sets the city, coordinates or search text and then
 * calls requestData. onPostResponse replaces the store list, and refreshPoint redraws a red marker
 * for each store and a blue one for the user. The list and the user's position are then posted on
 * EventBus. Tapping a marker opens an info window for the matching store that leads to its detail
 * screen, and the mShouldCenter flag decides whether a redraw also moves the camera.
 */
package com.veldaza.shop_online.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.StoreBean;
import com.veldaza.shop_online.imp.OnTextChangedListener;
import com.veldaza.shop_online.manager.LocationManager;
import com.veldaza.shop_online.utils.BaseBMap;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.KeyBoardUtils;
import com.veldaza.shop_online.utils.PermissionUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.TimeUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.RatingView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class StoreMapActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, LocationManager.OnLocationReceivedListener {

    /**
     * Request code passed to post and matched in onPostResponse for the store-list reply.
     */
    private static final int CODE_GET_APPSTORE_FRONTLIST = 100;
    /**
     * Request code for the runtime permission dialog, matched in onRequestPermissionsResult.
     */
    private static final int CODE_PERMISSION_LOCATION = 30;

    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvHint)
    TextView tvHint;
    @Bind(R.id.ivIconSearch)
    ImageView ivIconSearch;
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.ivClear)
    ImageView ivClear;
    @Bind(R.id.mvMap)
    MapView mvMap;
    @Bind(R.id.ivLocation)
    ImageView ivLocation;

    /**
     * Request parameters kept between calls: the city, xCoordinate holding the longitude and
     * yCoordinate holding the latitude, all as text. They stay empty until a location fix or a map
     * move fills them.
     */
    private String cityName = "";
    private String xCoordinate = "";
    private String yCoordinate = "";
    /**
     * Stays 1 in this class, so each request asks for the first page of up to 200 stores.
     */
    private int pageNum = 1;
    /**
     * Latest store list, cleared and refilled on each parsed reply and scanned again when a marker
     * is tapped.
     */
    private ArrayList<StoreBean.ResultInfoBean.ListBean> mList;
    private BaiduMap mBaiduMap;
    private StoreBean mStoreBean;
    private BaseBMap baseBMap;
    /**
     * The user's own position, set only by a GPS or network fix. While it is null, no blue marker
     * is drawn and it is neither posted nor added to the span.
     */
    private LatLng mLatLng;
    /**
     * True at startup, after a keyboard search or after the location button, so the next redraw
     * fits the camera to the points. A finished map move sets it false, so the stores around the
     * new centre are drawn without moving the camera again.
     */
    private boolean mShouldCenter = true;

    /**
     * A single geocoder serves the whole screen and is destroyed in onDestroy.
     */
    private GeoCoder mSearch = GeoCoder.newInstance();
    private OnGetGeoCoderResultListener mListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            // Only a result with a non-empty city starts a new store request; the coordinates were
            // already taken from the map centre before the lookup.
            if (reverseGeoCodeResult != null) {
                ReverseGeoCodeResult.AddressComponent addressDetail = reverseGeoCodeResult.getAddressDetail();
                if (addressDetail != null && !StringUtils.isEmpty(addressDetail.city)) {
                    // Cleared before the request so the redraw leaves the camera where the user
                    // put it; moving the camera here could finish another map move and start
                    // another lookup.
                    mShouldCenter = false;
                    cityName = StringUtils.replaceProvinceAndCity(addressDetail.city);
                    requestData(CODE_GET_APPSTORE_FRONTLIST);
                }
            }
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_store_map);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mList = new ArrayList<>();
        ivBack.setOnClickListener(this);
        etSearch.setOnTouchListener(this);
        // The clear button is shown only while the search box holds text.
        etSearch.addTextChangedListener(new OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                super.onTextChanged(charSequence, start, before, count);
                ivClear.setVisibility(TextUtils.isEmpty(etSearch.getText().toString()) ? View.GONE : View.VISIBLE);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the keyboard's search action or a hardware Enter key runs the search.
                // event can be null for editor actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    KeyBoardUtils.closeKeybord(etSearch, mActivity);
                    // A search recentres on its results; requestData reads the search text from
                    // etSearch itself.
                    mShouldCenter = true;
                    requestData(CODE_GET_APPSTORE_FRONTLIST);
                    return true;
                }
                return false;
            }
        });
        ivClear.setOnClickListener(this);
        ivLocation.setOnClickListener(this);
        mBaiduMap = mvMap.getMap();
        baseBMap = BaseBMap.getBaseBMap(mBaiduMap, mvMap);
        baseBMap.setHideIcon();
        baseBMap.setZoomLevelMap(18);
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // A marker is matched to its store by comparing the marker's position exactly with
                // each store's coordinates, parsed the same way as in refreshPoint. For example, a
                // store with xCoordinate "116.4" and yCoordinate "39.9" matches a marker at
                // latitude 39.9, longitude 116.4.
                if (mList != null && mList.size() > 0) {
                    for (final StoreBean.ResultInfoBean.ListBean listBean : mList) {
                        // stores without coordinates have no marker
                        if (StringUtils.isNumberEmpty(listBean.xCoordinate)
                                || StringUtils.isNumberEmpty(listBean.yCoordinate)) {
                            continue;
                        }
                        final LatLng pt = new LatLng(Double.parseDouble(listBean.yCoordinate), Double.parseDouble(listBean.xCoordinate));
                        // If several stores share one position, a window is built and shown for
                        // each of them in list order.
                        if (marker.getPosition().latitude == pt.latitude
                                && marker.getPosition().longitude == pt.longitude) {
                            View view = UIUtils.inflate(R.layout.map_marker_layout);
                            TextView reset = (TextView) view.findViewById(R.id.tvReset);
                            TextView tvResetTime = (TextView) view.findViewById(R.id.tvResetTime);
                            TextView name = (TextView) view.findViewById(R.id.tvName);
                            TextView distance = (TextView) view.findViewById(R.id.tvDistance);
                            TextView desc = (TextView) view.findViewById(R.id.tvAddress);
                            RatingView rating = (RatingView) view.findViewById(R.id.rating);
                            TextView ratingLevel = (TextView) view.findViewById(R.id.tvRatingLevel);
                            name.setText(listBean.deptName);
                            // showTime "1" shows the rest-time line and businesStatus "2" shows
                            // the rest label; any other value hides them.
                            tvResetTime.setVisibility("1".equals(listBean.showTime) ? View.VISIBLE : View.GONE);
                            tvResetTime.setText("休息时间: " + TimeUtils.getResetTime(listBean.restTimeStart) + "至" + TimeUtils.getResetTime(listBean.restTimeEnd));
                            reset.setVisibility("2".equals(listBean.businesStatus) ? View.VISIBLE : View.GONE);
                            distance.setText(StringUtils.getDistanceStr(listBean.distance));
                            desc.setText(listBean.location + listBean.deptAddress);
                            rating.setRatingNumber(StringUtils.getRatingCount(listBean.goodCommentRate));
                            ratingLevel.setText(StringUtils.getRatingStoreStr(listBean.goodCommentRate));
                            // The inflated layout becomes a bitmap, so the window is a picture and
                            // only a tap on the whole window reacts, opening the store's details
                            // by its id.
                            BitmapDescriptor bd = BitmapDescriptorFactory
                                    .fromView(view);
                            // The 20 dp offset is converted to pixels for the screen's density.
                            final InfoWindow infoWindow = new InfoWindow(bd, pt,
                                    -UIUtils.dip2px(20),
                                    new InfoWindow.OnInfoWindowClickListener() {
                                        @Override
                                        public void onInfoWindowClick() {
                                            Intent intent = new Intent(mActivity, StoreDetailsActivity.class);
                                            intent.putExtra("id", listBean.id);
                                            startActivity(intent);
                                        }
                                    });
                            mBaiduMap.showInfoWindow(infoWindow);
                        }
                    }
                }
                return false;
            }
        });
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on empty map closes the open info window.
                mBaiduMap.hideInfoWindow();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
        mSearch.setOnGetGeoCodeResultListener(mListener);
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus status) {

            }

            @Override
            public void onMapStatusChange(MapStatus status) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
                // The centre of the map view is turned into a map point and reverse-geocoded. For
                // a 1080x1600 view, the point is (540, 800) in the view's own coordinates.
                try {
                    Point point = new Point(mvMap.getWidth() / 2, mvMap.getHeight() / 2);
                    LatLng latLng = mBaiduMap.getProjection().fromScreenLocation(point);
                    // The centre replaces the request coordinates before the lookup, so the
                    // request sent from the geocoder reply uses the new centre.
                    xCoordinate = latLng.longitude + "";
                    yCoordinate = latLng.latitude + "";
                    mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                            .location(latLng));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The loading indicator stays until a reply reaches onPostResponse.
        showLoading();
        getLocation();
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
            case R.id.ivLocation:
                // The location button makes the next reply recentre the map.
                mShouldCenter = true;
                reloadLocation();
                break;
        }
    }

    private void reloadLocation() {
        // One full turn around the icon's own centre over 2000 ms at even speed, while a new fix
        // is fetched.
        RotateAnimation rotate = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotate.setDuration(2000);
        rotate.setInterpolator(new LinearInterpolator());
        ivLocation.startAnimation(rotate);
        getLocation();
    }

    public void getLocation() {
        // Without location permission, the dialog is shown under CODE_PERMISSION_LOCATION and the
        // fix starts from onRequestPermissionsResult. Otherwise it starts at once with this
        // activity as the listener.
        if (!PermissionUtils.hasLocationPermission(mActivity)) {
            ActivityCompat.requestPermissions(StoreMapActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, CODE_PERMISSION_LOCATION);
        } else {
            LocationManager.getInstance().startLocation(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CODE_PERMISSION_LOCATION:
                // Location starts after the dialog closes for this request code.
                LocationManager.getInstance().startLocation(this);
                break;
        }
    }

    /**
     * Builds the store-list request from the current city, search text and coordinates. The code
     * passed in comes back as requestCode in onPostResponse.
     */
    private void requestData(int code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cityName", cityName);
        params.put("appSearch", etSearch.getText().toString());
        params.put("xCoordinate", xCoordinate);
        params.put("yCoordinate", yCoordinate);
        params.put("pageSize", "200");
        params.put("pageNum", "" + pageNum);
        post("https://api.store.example/storefront/getAppStorefrontList", params, code);
    }

    @Override
    protected void onPostResponse(String result, int requestCode) {
        super.onPostResponse(result, requestCode);
        // Dismissed for any reply, including one that fails the JSON check.
        dismissLoading();
        switch (requestCode) {
            case CODE_GET_APPSTORE_FRONTLIST:
                try {
                    // The return inside try leaves the whole method, so a malformed reply also
                    // skips the EventBus posts below.
                    if (!JsonUtils.isJsonRight(result)) {
                        return;
                    }
                    mStoreBean = JsonParseUtil.parseObject(result, StoreBean.class);

                    // A reply without a list leaves the previous stores and markers in place.
                    if (mStoreBean != null && mStoreBean.result_info != null && mStoreBean.result_info.list != null) {
                        mList.clear();
                        mList.addAll(mStoreBean.result_info.list);
                        refreshPoint();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // Subscribers get the same list object this activity keeps, plus the user's position when
        // it is known. Both are posted after every reply that passes the JSON check, even when the
        // list was not replaced.
        if (mList != null && mList.size() > 0) {
            EventBus.getDefault().post(mList);
        }
        if (mLatLng != null) {
            EventBus.getDefault().post(mLatLng);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.etSearch:
                tvHint.setVisibility(View.GONE);
                ivIconSearch.setVisibility(View.VISIBLE);
                etSearch.setHint("搜索");
                KeyBoardUtils.openKeybord(etSearch, this);
                break;
        }
        return false;
    }


    private void refreshPoint() {
        if (mList == null)
            return;
        // Removes the markers of the previous reply before the current list is drawn.
        mBaiduMap.clear();
        for (int i = 0; i < mList.size(); i++) {
            StoreBean.ResultInfoBean.ListBean listBean = mList.get(i);
            // Stores with empty coordinates get no marker. Latitude comes from yCoordinate and
            // longitude from xCoordinate, so xCoordinate "116.4" and yCoordinate "39.9" give
            // LatLng(39.9, 116.4).
            if (!StringUtils.isNumberEmpty(listBean.xCoordinate)
                    && !StringUtils.isNumberEmpty(listBean.yCoordinate)) {
                LatLng pt = new LatLng(Double.parseDouble(listBean.yCoordinate), Double.parseDouble(listBean.xCoordinate));
                baseBMap.setMarker(pt, R.drawable.map_red, false);
            }
        }
        if (mLatLng != null) {
            baseBMap.setMarker(mLatLng, R.drawable.map_blue, false);
        }
        // The span list repeats the store marker positions plus the user's, so zoomToSpan gets
        // every drawn point. setCenterPoint is then called last, with the user's position and zoom
        // 12.5.
        if (mShouldCenter) {

            ArrayList<LatLng> xPointList = new ArrayList<>();
            xPointList.clear();
            for (int i = 0; i < mList.size(); i++) {
                StoreBean.ResultInfoBean.ListBean listBean = mList.get(i);
                if (!StringUtils.isNumberEmpty(listBean.xCoordinate)
                        && !StringUtils.isNumberEmpty(listBean.yCoordinate)) {
                    xPointList.add(new LatLng(Double.parseDouble(listBean.yCoordinate), Double.parseDouble(listBean.xCoordinate)));
                }
            }
            if (mLatLng != null) {
                xPointList.add(mLatLng);
            }
            baseBMap.zoomToSpan(xPointList);
            baseBMap.setCenterPoint(mLatLng, 12.5f);
        }
    }

    @Override
    public void onLocationReceived(BDLocation bdLocation) {
        // Only a GPS or network fix updates the coordinates, city and user position. Any other
        // result keeps the earlier values, yet the store request is still sent, and its reply
        // dismisses the loading indicator.
        if (bdLocation != null && (bdLocation.getLocType() == BDLocation.TypeGpsLocation ||
                bdLocation.getLocType() == BDLocation.TypeNetWorkLocation)) {
            xCoordinate = bdLocation.getLongitude() + "";
            yCoordinate = bdLocation.getLatitude() + "";
            cityName = StringUtils.replaceProvinceAndCity(bdLocation.getCity());
            mLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        }
        requestData(CODE_GET_APPSTORE_FRONTLIST);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSearch != null) {
            mSearch.destroy();
        }
        // A location still on its way no longer reaches this closed screen, and the map is freed.
        LocationManager.getInstance().removeListener(this);
        mvMap.onDestroy();
    }
}
