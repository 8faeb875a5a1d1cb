/* Stand-in for the Baidu map SDK's Projection: with no rendered map every screen point answers the current map centre. */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {

    private final MapStatus mStatus;

    Projection(MapStatus status) {
        mStatus = status;
    }

    public LatLng fromScreenLocation(Point point) {
        return mStatus.target;
    }
}
