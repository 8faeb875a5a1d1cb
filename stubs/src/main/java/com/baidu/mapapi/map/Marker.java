/* Stand-in for the Baidu map SDK's Marker: a point overlay kept in memory. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {

    private final LatLng mPosition;
    final BitmapDescriptor icon;
    final boolean draggable;

    Marker(LatLng position, BitmapDescriptor icon, int zIndex, boolean draggable) {
        super(zIndex);
        mPosition = position;
        this.icon = icon;
        this.draggable = draggable;
    }

    public LatLng getPosition() {
        return mPosition;
    }
}
