/*
 * Wraps a single image URL in a public, mutable field.
 */
package com.veldaza.shop_online.bean.event;

public class ImgDeleteEvent {
    public String url;

    public ImgDeleteEvent(String url) {
        this.url = url;
    }
}
