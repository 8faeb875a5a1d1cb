/*
 * Pairs a Baidu BDLocation with an int type tag; TYPE_HOME_NEAR is the only tag constant defined
 * here.
 */
package com.veldaza.shop_online.bean.event;

import com.baidu.location.BDLocation;

public class BDLocationEvent {

    public BDLocation location;

    public int type;
    public static final int TYPE_HOME_NEAR = 1101;

    public BDLocationEvent(BDLocation bdLocation, int type) {
        location = bdLocation;
        this.type = type;
    }
}
