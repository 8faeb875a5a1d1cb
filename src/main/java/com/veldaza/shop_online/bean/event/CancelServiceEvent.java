package com.veldaza.shop_online.bean.event;

/**
 * Posted after a booked service was cancelled; position is its row in the to-serve list.
 */
public class CancelServiceEvent {

    private int position;

    public CancelServiceEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
