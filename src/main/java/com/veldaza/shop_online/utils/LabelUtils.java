/*
 * Maps a type code string to a label text, a label drawable or a hat drawable. Codes "1" to "3"
 * have labels and hat images, while "4" has only a hat image. Any other value, including null,
 * gives an empty string or resource id 0.
 */
package com.veldaza.shop_online.utils;

import com.veldaza.shop_online.R;

/**
 * 描述：获取标签信息的工具类
 */

public class LabelUtils {

    public static String getLabelStr(String type) {
        if ("1".equals(type)) {
            return "减肥明星";
        } else if ("2".equals(type)) {
            return "减肥达人";
        } else if ("3".equals(type)) {
            return "减肥模范";
        }

        return "";
    }

    public static int getLabelImgRes(String type) {
        if ("1".equals(type)) {
            return R.drawable.mingxing;
        } else if ("2".equals(type)) {
            return R.drawable.daren;
        } else if ("3".equals(type)) {
            return R.drawable.mofan;
        }

        return 0;
    }

    public static int getHatImgRes(String type) {
        if ("1".equals(type)) {
            return R.drawable.jin;
        } else if ("2".equals(type)) {
            return R.drawable.yin;
        } else if ("3".equals(type)) {
            return R.drawable.tong;
        } else if ("4".equals(type)) {
            return R.drawable.xingxing;
        }

        return 0;
    }
}
