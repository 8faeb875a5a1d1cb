/* Stand-in for the Baidu map SDK's TextOptions: collects a text overlay's settings (the text is not drawn here). */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class TextOptions extends OverlayOptions {

    private LatLng mPosition;
    private String mText;
    private int mBgColor;
    private int mFontColor;
    private int mFontSize;
    private int mZIndex;

    public TextOptions bgColor(int color) {
        mBgColor = color;
        return this;
    }

    public TextOptions fontSize(int size) {
        mFontSize = size;
        return this;
    }

    public TextOptions fontColor(int color) {
        mFontColor = color;
        return this;
    }

    public TextOptions text(String text) {
        mText = text;
        return this;
    }

    public TextOptions zIndex(int zIndex) {
        mZIndex = zIndex;
        return this;
    }

    public TextOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    /**
     * Drops the text, position, colours and font size and returns a bare Overlay; the Baidu SDK
     * builds a text overlay that carries them.
     */
    @Override
    Overlay createOverlay() {
        return new Overlay(mZIndex);
    }
}
