package com.veldaza.shop_online.bean.event;

/**
 * Posted when the check box of a shopping cart row is tapped; position is the row index.
 */
public class CartCheckEvent {

    private int position;

    public CartCheckEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
