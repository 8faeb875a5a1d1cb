/*
 * Stand-in for the scale SDK's QNBleApi (there is no Bluetooth scale here). A scan finds exactly
 * one scale; connecting to it reports start, connected and then one measurement built from the
 * weight handed to setNextWeight (the stand-in's only addition). Without such a weight the scale
 * stays connected and reports nothing, as when nobody steps on it. Callbacks run on the main thread.
 */
package com.kitnew.ble;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class QNBleApi {

    private static volatile double sNextWeight;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final QNBleDevice mScale = new QNBleDevice("QN-Scale", "C8:B2:1E:00:00:01", 1);
    private boolean mScanning;
    private boolean mConnected;

    QNBleApi() {
    }

    /** Sets the weight in kg that the scale reports on the next connections; 0 or less clears it. */
    public static void setNextWeight(double weightKg) {
        sNextWeight = weightKg;
    }

    public boolean isScanning() {
        return mScanning;
    }

    public void setScanMode(int mode) {
    }

    public void setReceiveOrIgnoreStorageData(int mode) {
    }

    public void startLeScan(String deviceName, String mac, final QNBleScanCallback callback) {
        mScanning = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mScanning && callback != null) {
                    callback.onScan(mScale);
                }
            }
        });
    }

    public void stopScan() {
        mScanning = false;
    }

    public void connectDevice(final QNBleDevice device, String userId, final int height, final int gender,
                              final Date birthday, final QNBleCallback callback) {
        mConnected = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null || !mConnected) {
                    return;
                }
                callback.onConnectStart(device);
                if (!mConnected) {
                    return;
                }
                callback.onConnected(device);
                double weight = sNextWeight;
                if (mConnected && weight > 0) {
                    callback.onReceivedData(device, measure(weight, height, gender, birthday));
                }
            }
        });
    }

    /** Ends the connection without a callback, as the app asked for it. */
    public void disconnectAll() {
        mConnected = false;
    }

    /**
     * Builds the items the app reads: 2 weight, 3 BMI, 4 body fat %, 5 subcutaneous fat %,
     * 6 visceral fat level, 7 body water %, 9 skeletal muscle %, 10 bone mass kg, 11 protein %,
     * 12 muscle mass kg, 13 body shape text, 19 health score. Everything but the weight is an
     * estimate from weight, height (cm), gender (1 male) and age.
     */
    static QNData measure(double weight, int height, int gender, Date birthday) {
        double metres = height / 100.0;
        double bmi = metres > 0 ? weight / (metres * metres) : 0;
        double fat = bmi > 0 ? clamp(1.2 * bmi + 0.23 * age(birthday) - 10.8 * gender - 5.4, 5, 60) : 0;
        double lean = 100 - fat;
        double bone = weight * 0.04;
        boolean highFat = fat > (gender == 1 ? 25 : 32);
        String shape;
        if (bmi < 24) {
            shape = highFat ? "隐形肥胖型" : bmi < 18.5 ? "偏瘦型" : "标准型";
        } else {
            shape = bmi < 28 ? "偏胖型" : "肥胖型";
        }
        double score = clamp(100 - 2 * Math.abs(bmi - 22) - Math.abs(fat - (gender == 1 ? 15 : 22)), 50, 100);
        List<QNItemData> items = new ArrayList<>();
        items.add(item(2, weight));
        items.add(item(3, bmi));
        items.add(item(4, fat));
        items.add(item(5, fat * 0.8));
        items.add(item(6, clamp(Math.round(bmi - 13), 1, 30)));
        items.add(item(7, lean * 0.73));
        items.add(item(9, lean * 0.55));
        items.add(item(10, bone));
        items.add(item(11, lean * 0.2));
        items.add(item(12, weight * lean / 100 - bone));
        items.add(new QNItemData(13, 0, shape));
        items.add(item(19, Math.round(score)));
        return new QNData(items);
    }

    private static QNItemData item(int type, double value) {
        float rounded = Math.round(value * 10) / 10f;
        return new QNItemData(type, rounded, String.valueOf(rounded));
    }

    private static int age(Date birthday) {
        if (birthday == null) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        Calendar born = Calendar.getInstance();
        born.setTime(birthday);
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return Math.max(age, 0);
    }

    private static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }
}
