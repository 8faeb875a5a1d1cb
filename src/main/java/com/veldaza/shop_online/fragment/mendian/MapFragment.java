/*
 * Shows stores as markers on a Baidu map and turns a tapped marker into a detail popup that leads
 * to the next step. initData sets up the map and its click listeners. Store lists and a single
 * position arrive later as main-thread bus events, and those handlers rely on initData having run.
 * A marker tap is matched to a store by comparing coordinates with the last list received. The
 * popup's click acts by the host activity's mode: it returns the chosen store, opens the adviser
 * list, or opens store details. The fragment forwards resume, pause and destroy to the map view
 * and unregisters from the bus when its view goes away.
 */
package com.veldaza.shop_online.fragment.mendian;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.ChoiceAdviserActivity;
import com.veldaza.shop_online.activity.StoreActivity;
import com.veldaza.shop_online.activity.StoreDetailsActivity;
import com.veldaza.shop_online.bean.StoreBean;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.utils.BaseBMap;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.TimeUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.RatingView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 列表地图模式Fragment
 */

public class MapFragment extends BaseFragment {

	@Bind(R.id.mvMap)
	MapView mvMap;
	/**
	 * Map controller taken from mvMap in initData; the bus handlers and click listeners draw
	 * through it or through baseBMap.
	 */
	private BaiduMap mBaiduMap;
	private BaseBMap baseBMap;
	/**
	 * Last store list received by the list event; marker taps search it, and it stays null until
	 * the first list arrives, so earlier taps show no popup.
	 */
	private ArrayList<StoreBean.ResultInfoBean.ListBean> mList;

	@Override
	protected View initView(Bundle savedInstanceState) {
		View view = View.inflate(mActivity, R.layout.fragment_mendian_map_layout, null);
		ButterKnife.bind(this, view);
		// Registered here and unregistered in onDestroyView, so bus events reach the fragment only
		// while its view exists.
		EventBus.getDefault().register(this);
		return view;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		mBaiduMap = mvMap.getMap();
		baseBMap = BaseBMap.getBaseBMap(mBaiduMap, mvMap);
		baseBMap.setHideIcon();
		baseBMap.setZoomLevelMap(18);
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				// Each tap walks the whole list and rebuilds every store's position from its
				// string fields, y as latitude and x as longitude, matching only on exact double
				// equality; for example a store with yCoordinate "31.2" and xCoordinate "121.5"
				// matches a marker at (31.2, 121.5).
				if (mList != null && mList.size() > 0) {
					for (final StoreBean.ResultInfoBean.ListBean listBean: mList) {
						LatLng latLng = new LatLng(Double.parseDouble(listBean.yCoordinate)
								, Double.parseDouble(listBean.xCoordinate));
						if (marker.getPosition().latitude == latLng.latitude
								&& marker.getPosition().longitude == latLng.longitude) {

							// The popup content is a freshly inflated layout filled from the
							// matched store, then turned into a bitmap for the info window.
							View markerView = UIUtils.inflate(R.layout.map_marker_layout);
							TextView tvReset = (TextView) markerView.findViewById(R.id.tvReset);
							TextView tvResetTime = (TextView) markerView.findViewById(R.id.tvResetTime);
							TextView tvName = (TextView) markerView.findViewById(R.id.tvName);
							TextView tvDistance = (TextView) markerView.findViewById(R.id.tvDistance);
							TextView tvAddress = (TextView) markerView.findViewById(R.id.tvAddress);
							RatingView ratingView = (RatingView) markerView.findViewById(R.id.rating);
							TextView tvRatingLevel = (TextView) markerView.findViewById(R.id.tvRatingLevel);

							tvName.setText(listBean.deptName);
							// Rest hours show only when showTime is "1", and the rest label only
							// when businesStatus is "2", the same status that blocks selection
							// below.
							tvResetTime.setVisibility("1".equals(listBean.showTime) ? View.VISIBLE : View.GONE);
							tvResetTime.setText("休息时间: " + TimeUtils.getResetTime(listBean.restTimeStart) + "至"
									+ TimeUtils.getResetTime(listBean.restTimeEnd));
							tvReset.setVisibility("2".equals(listBean.businesStatus) ? View.VISIBLE : View.GONE);
							tvDistance.setText(StringUtils.getDistanceStr(listBean.distance));
							// Location and street address are joined with nothing between them.
							tvAddress.setText(listBean.location + "" + listBean.deptAddress);
							ratingView.setRatingNumber(StringUtils.getRatingCount(listBean.goodCommentRate));
							tvRatingLevel.setText(StringUtils.getRatingStoreStr(listBean.goodCommentRate));

							BitmapDescriptor bitmapDescriptor
									= BitmapDescriptorFactory.fromView(markerView);
							// The window is anchored at the store's position, with a vertical
							// offset of 20 dp converted to pixels and negated.
							InfoWindow infoWindow = new InfoWindow(bitmapDescriptor, latLng
									, -UIUtils.dip2px(20), new InfoWindow.OnInfoWindowClickListener() {
								@Override
								public void onInfoWindowClick() {
									// The host must be StoreActivity, whose mode decides which of
									// three actions the popup click takes.
									StoreActivity activity = (StoreActivity) getActivity();
									// In store-selection mode a resting store (status "2") only
									// shows a toast; any other store goes back to the caller as
									// serveStoreId and serveStoreName with RESULT_OK, and the
									// activity finishes.
									if (activity.isSelectStore()) {
										if ("2".equals(listBean.businesStatus)) {
											ToastUtils.show("门店休息中,请预约其他门店");
										} else {
											Intent intent = new Intent();
											intent.putExtra("serveStoreId", listBean.id);
											intent.putExtra("serveStoreName", listBean.deptName);
											getActivity().setResult(Activity.RESULT_OK, intent);
											getActivity().finish();
										}
									} else if (activity.isSelectTechnician()) {
										// 跳转到技术师列表界面
										Intent intent = new Intent(mActivity, ChoiceAdviserActivity.class);
										// The store id is passed to the adviser list under the key
										// deptId.
										intent.putExtra("deptId", listBean.id);
										startActivity(intent);
									} else {
										// 跳转到门店详情界面
										Intent intent = new Intent(mActivity, StoreDetailsActivity.class);
										// Otherwise the store id goes to the details screen under
										// the key id.
										intent.putExtra("id", listBean.id);
										startActivity(intent);
									}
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
				// Tapping empty map space closes any open popup; POI taps are left unhandled.
				mBaiduMap.hideInfoWindow();
			}

			@Override
			public boolean onMapPoiClick(MapPoi mapPoi) {
				return false;
			}
		});
	}

	/**
	 * The MapView has its own lifecycle, so destroy, resume and pause are each forwarded to it
	 * after the fragment's own handling.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		mvMap.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		mvMap.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mvMap.onPause();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Receives a store list and redraws the store markers; EventBus matches on the erased type, so
	 * any ArrayList posted on the default bus arrives here.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(final ArrayList<StoreBean.ResultInfoBean.ListBean> listBeans) {
		mList = listBeans;
		// clear removes every overlay, including a blue marker placed by an earlier position
		// event, before the red markers are redrawn.
		mBaiduMap.clear();
		LatLng latLng = null;
		for (int i = 0; i < listBeans.size(); i++) {
			StoreBean.ResultInfoBean.ListBean listBean = listBeans.get(i);
			// Stores whose x or y coordinate is exactly the string "0" get no marker but stay in
			// mList; a value such as "0.0" is not skipped.
			if ("0".equals(listBean.xCoordinate) || "0".equals(listBean.yCoordinate)) {
				continue;
			}
			latLng = new LatLng(Double.parseDouble(listBean.yCoordinate)
					, Double.parseDouble(listBean.xCoordinate));
			baseBMap.setMarker(latLng, R.drawable.map_red, true);
		}
	}

	/**
	 * Receives a single position, marks it with the blue icon and centres the map there; the
	 * marker stays until the next store list clears the map.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(LatLng latLng) {
		baseBMap.setMarker(latLng, R.drawable.map_blue, true);
		baseBMap.setCenterPoint(latLng);
	}
}
