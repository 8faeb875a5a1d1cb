/*
 * Carries a payment status string and a message; the constructor's posStatus argument fills
 * posPayStatus.
 */
package com.veldaza.shop_online.bean.event;

public class PosEvent {

    public String posPayStatus;
    public String posMsg;

    public PosEvent(String posStatus, String posMsg) {
        posPayStatus = posStatus;
        this.posMsg = posMsg;
    }
}
