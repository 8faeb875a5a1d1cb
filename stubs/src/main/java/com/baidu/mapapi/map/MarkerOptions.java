/* Stand-in for the Baidu map SDK's MarkerOptions: collects a marker's position, icon, zIndex and drag flag. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {

    private LatLng mPosition;
    private BitmapDescriptor mIcon;
    private int mZIndex;
    private boolean mDraggable;

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        mZIndex = zIndex;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        mDraggable = draggable;
        return this;
    }

    @Override
    Overlay createOverlay() {
        // Neither the position nor the icon is checked here, so a marker missing either one is
        // created holding null, whereas the Baidu SDK throws when such a marker is added.
        return new Marker(mPosition, mIcon, mZIndex, mDraggable);
    }
}
