package com.veldaza.shop_online.bean;

/**
 * A video element found in an article page: its url and its box (left, top, width, height) in
 * CSS pixels relative to the page viewport.
 */
public class VideoBean {

    public String url;
    public int left;
    public int top;
    public int width;
    public int height;

    public VideoBean(String url, int left, int top, int width, int height) {
        this.url = url;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }
}
