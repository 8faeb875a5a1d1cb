/*
 * Immutable pair of a position index and a show flag, set once in the constructor and exposed only
 * through getters.
 */
package com.veldaza.shop_online.bean.event;

public class HomePointEvent {

    private int position;
    private boolean isShow;

    public HomePointEvent(int position, boolean isShow) {
        this.position = position;
        this.isShow = isShow;
    }

    public int getPosition() {
        return position;
    }


    public boolean isShow() {
        return isShow;
    }

}
