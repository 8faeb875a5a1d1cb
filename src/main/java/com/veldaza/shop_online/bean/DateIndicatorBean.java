/*
 * Pairs a mutable java.util.Date with a checked flag that defaults to false.
 */
package com.veldaza.shop_online.bean;

import java.util.Date;

public class DateIndicatorBean {
    public Date date;
    public boolean isChecked;

    public DateIndicatorBean() {
    }
}
