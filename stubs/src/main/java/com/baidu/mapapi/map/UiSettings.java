/* Stand-in for the Baidu map SDK's UiSettings: remembers the gesture switch (there are no map gestures here). */
package com.baidu.mapapi.map;

public class UiSettings {

    private boolean mAllGesturesEnabled = true;

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
        mAllGesturesEnabled = enabled;
    }
}
