package com.veldaza.shop_online.bean.event;

/**
 * Posted when an order changes: position is its row in the order list, type what happened
 * (20 cancelled, 21 receipt confirmed, 22 deleted).
 */
public class OrderEvent {

    private int position;
    private int type;

    public OrderEvent(int position, int type) {
        this.position = position;
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }
}
