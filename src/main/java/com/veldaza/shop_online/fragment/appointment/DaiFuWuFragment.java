/*
 * Requests and lists appointments under flags[0]; cancel events remove rows.
 */
package com.veldaza.shop_online.fragment.appointment;

/**
 * 待服务
 */
public class DaiFuWuFragment extends BaseAppointmentFragment {

    @Override
    protected String getFlag() {
        return flags[0];
    }

}
