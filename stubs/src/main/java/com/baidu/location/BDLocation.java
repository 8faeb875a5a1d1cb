/* Stand-in for the Baidu location SDK's BDLocation: a location result; without a fix only its error type is set. */
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    /** The location server could not be reached. */
    static final int TYPE_SERVER_ERROR = 167;

    private int mLocType;

    public BDLocation() {
    }

    BDLocation(int locType) {
        mLocType = locType;
    }

    public int getLocType() {
        return mLocType;
    }

    public double getLatitude() {
        return 0;
    }

    public double getLongitude() {
        return 0;
    }

    public String getProvince() {
        return null;
    }

    public String getCity() {
        return null;
    }
}
