/* Stand-in for the scale SDK's scan callback. */
package com.kitnew.ble;

public interface QNBleScanCallback {

    void onScan(QNBleDevice device);

    /** A non-zero code means the scan failed. */
    void onCompete(int errorCode);
}
