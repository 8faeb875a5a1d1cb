/*
 * Requests and lists appointments under flags[2], with no extra behaviour.
 */
package com.veldaza.shop_online.fragment.appointment;

/**
 * 交易成功
 */
public class WanChengFragment extends BaseAppointmentFragment {

    @Override
    protected String getFlag() {
        return flags[2];
    }
}
