/*
 * Compares a date with today by calendar day, ignoring the time of day, and returns -1, 0 or 1.
 */
package com.veldaza.shop_online.utils;

import java.util.Date;

/**
 *
 * Description: 日期转换类
 */
public class DateUtils {

    // -1之前 0当天 1之后
    public static int getDateFlag(Date date) {
        int[] ymd = CalendarUtils.getYMD(new Date());
        int[] ymd1 = CalendarUtils.getYMD(date);
        int dateFlag = 0;

        // Compares year, then month, then day: a later day gives 1, the same day gives 0 whatever
        // the hour, and an earlier day gives -1.
        if (ymd[0] < ymd1[0] || (ymd[0] == ymd1[0] && ymd[1] < ymd1[1]) || (ymd[0] == ymd1[0] && ymd[1] == ymd1[1] && ymd[2] < ymd1[2])) {
            dateFlag = 1;
        } else if (ymd[0] == ymd1[0] && ymd[1] == ymd1[1] && ymd[2] == ymd1[2]) {
            dateFlag = 0;
        } else {
            dateFlag = -1;
        }

        return dateFlag;
    }
}
