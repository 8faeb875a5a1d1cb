/*
 * Pairs a float percent with a long total, both set only through the constructor.
 */
package com.veldaza.shop_online.bean.event;

public class ProgressEvent {

    public float percent;
    public long total;

    public ProgressEvent(float percent, long total) {
        this.percent = percent;
        this.total = total;
    }
}
