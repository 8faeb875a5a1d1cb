/* Stand-in for the Baidu map SDK's Overlay: something added to a BaiduMap, kept in memory only. */
package com.baidu.mapapi.map;

public class Overlay {

    final int zIndex;

    Overlay(int zIndex) {
        this.zIndex = zIndex;
    }
}
