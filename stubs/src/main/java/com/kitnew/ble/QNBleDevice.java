/* Stand-in for the scale SDK's device: a scale's name, mac address and state (1 = ready to connect). */
package com.kitnew.ble;

public class QNBleDevice {

    private final String mName;
    private final String mMac;
    private final int mState;

    QNBleDevice(String name, String mac, int state) {
        mName = name;
        mMac = mac;
        mState = state;
    }

    public int getDeviceState() {
        return mState;
    }

    @Override
    public String toString() {
        return mName + " " + mMac;
    }
}
