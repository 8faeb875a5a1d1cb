/*
 * Wraps one BaiduMap and its MapView with shortcuts for gestures, controls, zoom and centering,
 * icon, view and text overlays, an info window, fitting points on screen, and POI searches.
 * Instances are built only through getBaseBMap. Both searches share one lazily created PoiSearch,
 * whose listener forwards successful results to the callback from setOnPOIGetPoiResult. That
 * callback must therefore be set before a search result arrives. Most drawing methods do nothing
 * when the map or the position is null.
 */
package com.veldaza.shop_online.utils;

import android.util.Log;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.List;

public class BaseBMap {

    /**
     * When the map is null, each method that checks it does nothing. mMapView, by contrast, is
     * used by setHideIcon without a null check.
     */
    private BaiduMap mBaiduMap;
    private MapView mMapView;
    /**
     * Holds the last centering update built by setCenterPoint; no other method reads it.
     */
    private MapStatusUpdate mMapStatusUpdate;
    /**
     * Receives successful POI results. While it is null, results are only logged.
     */
    private OnPOIGetPoiResult mOnPOIGetPoiResult;
    /**
     * Created on first use by getPoiSearch and reused by both setPOI overloads.
     */
    private PoiSearch mPoiSearch;

    private BaseBMap(BaiduMap baiduMap, MapView mapView) {
        this.mBaiduMap = baiduMap;
        this.mMapView = mapView;
    }

    public static BaseBMap getBaseBMap(BaiduMap baiduMap, MapView mapView) {
        return new BaseBMap(baiduMap, mapView);
    }

    /**
     * 设置不能拖动地图
     */
    public void setOnMapTouch() {
        // Turns off every map gesture through the UI settings, so the user cannot pan or zoom the
        // map by touch.
        if (mBaiduMap != null) {
            mBaiduMap.getUiSettings().setAllGesturesEnabled(false);
        }
    }

    /**
     * 隐藏按钮
     */
    public void setHideIcon() {
        //显示比例
        mMapView.showScaleControl(false);
        //放大缩小
        mMapView.showZoomControls(false);
    }

    /**
     * 设置地图缩放级别
     *
     * @param zoom
     */
    public void setZoomLevelMap(int zoom) {
        // zoomTo changes only the zoom level and keeps the current center; the int zoom is widened
        // to float.
        if (mBaiduMap != null) {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(zoom));
        }
    }

    /**
     * 设置中点
     *
     * @param latLng
     */
    public void setCenterPoint(LatLng latLng) {
        // Uses zoom 15 when no zoom is given. setMarker with isCenter also goes through this
        // overload, so centering a marker resets the zoom to 15.
        setCenterPoint(latLng, 15.0f);
    }

    /**
     * 设置中点
     *
     * @param latLng
     */
    public void setCenterPoint(LatLng latLng, float zoom) {
        if (mBaiduMap != null && latLng != null) {
            // Target and zoom are set in one status, so centering and zooming are applied in a
            // single update.
            MapStatus mapstatus = new MapStatus.Builder().target(latLng).zoom(zoom).build();
            if (mapstatus != null) {
                mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapstatus);
                if (mMapStatusUpdate != null) {
                    mBaiduMap.setMapStatus(mMapStatusUpdate);
                }
            }
        }
    }

    /**
     * 描点
     * 默认 zIndex 为 10
     *
     * @param latLng
     * @param iconId
     */
    public void setMarker(LatLng latLng, int iconId) {
        // The shorter setMarker overloads fill in defaults and end in the four-argument version:
        // zIndex 10 and isCenter false when not given.
        setMarker(latLng, 10, iconId, false);
    }

    /**
     * 描点
     * 默认 zIndex 为 10
     *
     * @param latLng
     * @param iconId
     */
    public void setMarker(LatLng latLng, int iconId, boolean isCenter) {
        setMarker(latLng, 10, iconId, isCenter);
    }

    /**
     * 描点
     *
     * @param latLng
     * @param zIndex 设置前置 zIndex 比较大
     * @param iconId
     */
    public void setMarker(LatLng latLng, int zIndex, int iconId) {
        setMarker(latLng, zIndex, iconId, false);
    }

    /**
     * 描点
     *
     * @param latLng
     * @param zIndex
     * @param iconId
     */
    public void setMarker(LatLng latLng, int zIndex, int iconId, boolean isCenter) {
        // Each call adds a new draggable marker overlay and keeps any earlier ones. iconId must be
        // a drawable resource for fromResource.
        if (mBaiduMap != null && latLng != null) {
            //图标
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(iconId);
            //构建MarkerOption，用于在地图上添加Marker
            OverlayOptions option = new MarkerOptions()
                    .position(latLng)
                    .icon(bitmap)
                    .zIndex(zIndex)
                    .draggable(true);
            //在地图上添加Marker，并显示
            mBaiduMap.addOverlay(option);
            // Centering happens after the marker is added, through setCenterPoint(latLng), which
            // also sets the zoom to 15.
            if (isCenter) {
                setCenterPoint(latLng);
            }
        }
    }

    /**
     * 使用布局代替图标
     *
     * @param latLng
     * @param zIndex
     * @param view
     */
    public void setMarker(LatLng latLng, int zIndex, View view) {
        // Uses the given view as the marker icon through fromView. Unlike the resource overload,
        // this one offers no centering option.
        if (mBaiduMap != null && latLng != null) {
            //图标
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(view);
            //构建MarkerOption，用于在地图上添加Marker
            OverlayOptions option = new MarkerOptions()
                    .position(latLng)
                    .icon(bitmap)
                    .zIndex(zIndex)
                    .draggable(true);
            //在地图上添加Marker，并显示
            mBaiduMap.addOverlay(option);
        }
    }

    public void setMarkerInfoWindow(LatLng latLng, View view) {
        if (mBaiduMap != null && latLng != null) {
            // The view and position go into a new InfoWindow with a fixed offset of -100. The view
            // itself is not null-checked here.
            InfoWindow infoWindow = new InfoWindow(view, latLng, -100);
            //显示InfoWindow
            mBaiduMap.showInfoWindow(infoWindow);
        }
    }

    /**
     * 创建文字
     * fontSize 为 40
     * zIndex 为 10
     *
     * @param latLng
     * @param text
     * @param fontColor
     * @param bgColor
     */
    public void setMapText(LatLng latLng, String text, int fontColor, int bgColor) {
        // The text overloads chain their defaults: fontSize 40, then zIndex 10, ending in the
        // six-argument version.
        setMapText(latLng, text, fontColor, bgColor, 40);
    }

    /**
     * 创建文字
     *
     * @param latLng
     * @param text
     * @param fontColor
     * @param bgColor
     * @param fontSize
     */
    public void setMapText(LatLng latLng, String text, int fontColor, int bgColor, int fontSize) {
        setMapText(latLng, text, fontColor, bgColor, fontSize, 10);
    }


    /**
     * 创建文字
     *
     * @param latLng
     * @param text
     * @param fontColor
     * @param bgColor
     * @param fontSize
     * @param zIndex
     */
    public void setMapText(LatLng latLng, String text, int fontColor, int bgColor, int fontSize, int zIndex) {
        // Only the map and the position are checked; text and colors go to TextOptions as given.
        if (mBaiduMap != null && latLng != null) {
            OverlayOptions ooText = new TextOptions()
                    .bgColor(bgColor)
                    .fontSize(fontSize)
                    .fontColor(fontColor)
                    .text(text)
                    .zIndex(zIndex)
                    .position(latLng);
            mBaiduMap.addOverlay(ooText);
        }
    }

    public void setPOI(LatLng latLng, String key, int radius, int num) {
        // Runs a keyword search within radius of latLng, returning num results per page. Results
        // arrive asynchronously through MyOnGetPoiSearchResultListener rather than as a return
        // value. A null position skips the search.
        if (latLng != null) {
            PoiSearch mPoiSearch = getPoiSearch();
            mPoiSearch.searchNearby(new PoiNearbySearchOption()
                    .location(latLng)
                    .radius(radius)//搜索范围
                    .keyword(key)
                    .pageCapacity(num));//一页的个数
        }
    }

    /**
     * Runs a city-wide keyword search for page pageNum. Unlike the nearby search, no argument is
     * checked for null.
     */
    public void setPOI(String city, String key, int pageNum) {
        PoiSearch mPoiSearch = getPoiSearch();
        mPoiSearch.searchInCity(new PoiCitySearchOption()
                .city(city)
                .keyword(key)
                .pageNum(pageNum));
    }

    /**
     * Creates the single PoiSearch on first use and attaches the listener only then, so repeated
     * searches do not add more listeners.
     */
    private PoiSearch getPoiSearch() {
        if (mPoiSearch == null) {
            mPoiSearch = PoiSearch.newInstance();
            mPoiSearch.setOnGetPoiSearchResultListener(new MyOnGetPoiSearchResultListener());
        }
        return mPoiSearch;
    }

    private class MyOnGetPoiSearchResultListener implements OnGetPoiSearchResultListener {

        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            // Null and not-found results are logged and dropped. Any error code other than
            // NO_ERROR also passes both branches without reaching the callback.
            if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                Log.d("MainActivity", "没有找到搜索的结果");
                return;
            }
            if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                Log.d("MainActivity", "检索结果正常");
                if (mOnPOIGetPoiResult != null) {
                    mOnPOIGetPoiResult.OnGetPoiResult(poiResult);
                }
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    }

    public interface OnPOIGetPoiResult {
        void OnGetPoiResult(PoiResult result);
    }

    public void setOnPOIGetPoiResult(OnPOIGetPoiResult onPOIGetPoiResult) {
        mOnPOIGetPoiResult = onPOIGetPoiResult;
    }

    /**
     * 地图 ZoomSpan
     *
     * @param points
     */
    public void zoomToSpan(List<LatLng> points) {
        // Builds bounds that include every point and moves the map to fit them. A null or empty
        // list leaves the map unchanged.
        if (mBaiduMap != null && points != null && points.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng latLng : points) {
                builder.include(latLng);
            }
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }
}
