package com.veldaza.shop_online.utils;

/**
 * Display size of a post's single picture.
 */
public class PictureUtils {

    /**
     * Fits the picture's width and height (as the server sends them) into a 208dp square, the
     * largest a lone picture may take in SmartLayout, keeping its ratio. The short side is kept
     * at a third of the box at least, so very long pictures are cropped rather than thin. Missing
     * or bad sizes give the full square. Returns {width, height} in px.
     */
    public static int[] getPicWAndH(String width, String height) {
        int max = UIUtils.dip2px(208);
        int min = max / 3;
        double w;
        double h;
        try {
            w = Double.parseDouble(width);
            h = Double.parseDouble(height);
        } catch (Exception e) {
            return new int[]{max, max};
        }
        if (w <= 0 || h <= 0) {
            return new int[]{max, max};
        }
        if (w >= h) {
            return new int[]{max, Math.max(min, (int) (max * h / w))};
        }
        return new int[]{Math.max(min, (int) (max * w / h)), max};
    }
}
