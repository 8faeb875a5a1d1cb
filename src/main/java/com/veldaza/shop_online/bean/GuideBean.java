/*
 * Bundles five int values and two Strings passed to its only constructor, which copies each
 * argument into the public field of the same name; the fields stay public and can be reassigned
 * afterwards.
 */
package com.veldaza.shop_online.bean;

public class GuideBean {

    public int bgColor;
    public int imgRes;
    public int imgBg1, imgBg2, imgBg3;
    public String topString, bottomString;

    public GuideBean(int bgColor, int imgRes, int imgBg1, int imgBg2, int imgBg3, String topString, String bottomString) {
        this.bgColor = bgColor;
        this.imgRes = imgRes;
        this.imgBg1 = imgBg1;
        this.imgBg2 = imgBg2;
        this.imgBg3 = imgBg3;
        this.topString = topString;
        this.bottomString = bottomString;
    }
}
