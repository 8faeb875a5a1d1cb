/*
 * Requests and lists appointments under flags[1], also driving the parent's indicator.
 */
package com.veldaza.shop_online.fragment.appointment;

/**
 * 待评价
 */
public class DaiPingJiaFragment extends BaseAppointmentFragment {

    @Override
    protected String getFlag() {
        return flags[1];
    }

}
