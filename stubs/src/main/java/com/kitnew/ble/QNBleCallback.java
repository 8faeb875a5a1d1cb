/* Stand-in for the scale SDK's connection and measurement callback. */
package com.kitnew.ble;

import java.util.List;

public interface QNBleCallback {

    void onConnectStart(QNBleDevice device);

    void onConnected(QNBleDevice device);

    void onDisconnected(QNBleDevice device, int errorCode);

    void onReceivedData(QNBleDevice device, QNData data);

    void onLowPower();

    void onCompete(int errorCode);

    void onReceivedStoreData(QNBleDevice device, List<QNData> dataList);

    void onUnsteadyWeight(QNBleDevice device, float weight);

    void onDeviceModelUpdate(QNBleDevice device);
}
