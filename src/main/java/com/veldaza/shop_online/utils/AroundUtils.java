/*
 * Maps a measurement index from 1 to 6 to the data for one body girth: slider range, saved value,
 * request key, image, title and default value. Every method uses the same order, as
 * getAroundParamsKey shows: 1 upperArm, 2 hip, 3 shank, 4 bust, 5 waistline, 6 thigh. Indexes
 * outside 1 to 6 fall back to {0,0}, 0, an empty string, resource 0, an empty title or 80,
 * depending on the method.
 */
package com.veldaza.shop_online.utils;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.AroundHistoryBean;
import com.veldaza.shop_online.bean.AroundRecordBean;

public class AroundUtils {
    /**
     * Returns {min, max}. Indexes 1, 3 and 6 (upperArm, shank, thigh) range from 15 to 100, and 2,
     * 4 and 5 (hip, bust, waistline) from 50 to 150. A fresh array is built on each call, so
     * callers may change it.
     */
    public static float[] getAroundMinAndMax(int index) {
        float[] xlfw = new float[]{0f, 0f};
        switch (index) {
            case 1:
            case 3:
            case 6:
                xlfw[0] = 15;
                xlfw[1] = 100;
                break;
            case 2:
            case 4:
            case 5:
                xlfw[0] = 50;
                xlfw[1] = 150;
                break;
        }
        return xlfw;
    }

    /**
     * Reads the field that matches index from an AroundRecordBean's result_info, or from the first
     * entry of an AroundHistoryBean's result_info. Any other data type yields 0. Any exception,
     * such as a null result_info, a missing first entry or text that will not parse, is printed
     * and 0 is returned.
     */
    public static float getDefaultAround(Object data, int index) {
        float defaultV = 0f;
        try {
            if(data instanceof AroundRecordBean) {
                AroundRecordBean aroundRecordBean = (AroundRecordBean) data;
                if (index == 1) {
                    defaultV = getFloat(aroundRecordBean.result_info.upperArm);
                }else if (index == 2) {
                    defaultV = getFloat(aroundRecordBean.result_info.hip);
                }else if (index == 3) {
                    defaultV = getFloat(aroundRecordBean.result_info.shank);
                }else if (index == 4) {
                    defaultV = getFloat(aroundRecordBean.result_info.bust);
                }else if (index == 5) {
                    defaultV = getFloat(aroundRecordBean.result_info.waistline);
                }else if (index == 6) {
                    defaultV = getFloat(aroundRecordBean.result_info.thigh);
                }
            }else if(data instanceof AroundHistoryBean) {
                AroundHistoryBean aroundHistoryBean = (AroundHistoryBean) data;
                if (index == 1) {
                    defaultV = getFloat(aroundHistoryBean.result_info.get(0).upperArm);
                }else if (index == 2) {
                    defaultV = getFloat(aroundHistoryBean.result_info.get(0).hip);
                }else if (index == 3) {
                    defaultV = getFloat(aroundHistoryBean.result_info.get(0).shank);
                }else if (index == 4) {
                    defaultV = getFloat(aroundHistoryBean.result_info.get(0).bust);
                }else if (index == 5) {
                    defaultV = getFloat(aroundHistoryBean.result_info.get(0).waistline);
                }else if (index == 6) {
                    defaultV = getFloat(aroundHistoryBean.result_info.get(0).thigh);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultV;
    }

    /**
     * The text passes through StringUtils.formatStr with "0.0" and "0" before Float.parseFloat. A
     * NumberFormatException from the parse is caught by getDefaultAround.
     */
    private static float getFloat(String string) {
        return Float.parseFloat(StringUtils.formatStr(string, "0.0", "0"));
    }

    /**
     * Returns the request parameter name for the index, using the same order as getDefaultAround's
     * field reads.
     */
    public static String getAroundParamsKey(int index) {
        String key = "";
        if (index == 1) {
            key = "upperArm";
        }else if (index == 2) {
            key = "hip";
        }else if (index == 3) {
            key = "shank";
        }else if (index == 4) {
            key = "bust";
        }else if (index == 5) {
            key = "waistline";
        }else if (index == 6) {
            key = "thigh";
        }
        return key;
    }

    /**
     * Returns a drawable resource id for the index, or 0 when the index is outside 1 to 6.
     */
    public static int getAroundPartImg(int position) {
        int img = 0;
        switch (position) {
            case 1:
                img = R.drawable.dialog_xiaobi;
                break;
            case 2:
                img = R.drawable.dialog_tunwei;
                break;
            case 3:
                img = R.drawable.dialog_xiaotui;
                break;
            case 4:
                img = R.drawable.dialog_xiongwei;
                break;
            case 5:
                img = R.drawable.dialog_yaowei;
                break;
            case 6:
                img = R.drawable.dialog_datui;
                break;
        }
        return img;
    }

    /**
     * Returns the display title for the index, or an empty string when the index is outside 1 to
     * 6.
     */
    public static String getAroundTitle(int position) {
        String title = "";
        switch (position) {
            case 1:
                title = "手臂围";
                break;
            case 2:
                title = "臀围";
                break;
            case 3:
                title = "小腿围";
                break;
            case 4:
                title = "胸围";
                break;
            case 5:
                title = "腰围";
                break;
            case 6:
                title = "大腿围";
                break;
        }
        return title;
    }

    /**
     * The start value for a new measurement is 60 for indexes 1, 3 and 6 and 100 for 2, 4 and 5;
     * each lies inside its range from getAroundMinAndMax. Any other index gets 80.
     */
    public static float getDefaultValue(int position) {
        float defaultValue = 80.0f;
        switch (position) {
            case 1:
            case 3:
            case 6:
                defaultValue = 60;
                break;
            case 2:
            case 4:
            case 5:
                defaultValue = 100.0f;
                break;
        }
        return defaultValue;
    }
}
