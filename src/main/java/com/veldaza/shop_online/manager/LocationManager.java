package com.veldaza.shop_online.manager;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.veldaza.shop_online.bean.event.BDLocationEvent;
import com.veldaza.shop_online.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * One-shot locating through the Baidu location client. Each result, fix or failure (only
 * BDLocation.TypeGpsLocation and TypeNetWorkLocation are fixes), is kept as the last location,
 * handed to every listener waiting for it and posted on the EventBus as a BDLocationEvent of
 * TYPE_HOME_NEAR, which is how the home page's nearby part learns of it.
 */
public class LocationManager {

    private static volatile LocationManager instance;

    private final List<OnLocationReceivedListener> mListeners = new ArrayList<>();
    private LocationClient mClient;
    private BDLocation mLocation;

    public interface OnLocationReceivedListener {
        void onLocationReceived(BDLocation location);
    }

    private LocationManager() {
    }

    public static LocationManager getInstance() {
        if (instance == null) {
            synchronized (LocationManager.class) {
                if (instance == null) {
                    instance = new LocationManager();
                }
            }
        }
        return instance;
    }

    /**
     * The last result, or null before the first one.
     */
    public BDLocation getLocation() {
        return mLocation;
    }

    /**
     * Asks for a new location; the listener (null for none) is called once with the result on the
     * main thread. Callers check permissions first.
     */
    public synchronized void startLocation(OnLocationReceivedListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
        if (mClient == null) {
            mClient = new LocationClient(UIUtils.getApplicationContext());
            LocationClientOption option = new LocationClientOption();
            option.setCoorType("bd09ll");
            option.setScanSpan(0);
            option.setIsNeedAddress(true);
            option.setOpenGps(true);
            mClient.setLocOption(option);
            mClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    onLocation(location);
                }
            });
        }
        if (mClient.isStarted()) {
            mClient.stop();
        }
        mClient.start();
    }

    /**
     * Stops waiting for the listener, for instance a screen that closes before the result arrives.
     */
    public synchronized void removeListener(OnLocationReceivedListener listener) {
        mListeners.remove(listener);
    }

    private void onLocation(BDLocation location) {
        List<OnLocationReceivedListener> listeners;
        synchronized (this) {
            mLocation = location;
            mClient.stop();
            listeners = new ArrayList<>(mListeners);
            mListeners.clear();
        }
        for (OnLocationReceivedListener listener : listeners) {
            listener.onLocationReceived(location);
        }
        EventBus.getDefault().post(new BDLocationEvent(location, BDLocationEvent.TYPE_HOME_NEAR));
    }
}
