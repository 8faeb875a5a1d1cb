/*
 * Formats epoch-millisecond strings into dates and into relative labels such as "x分钟前", builds a
 * list of the next eight days and parses it back, and splits a remaining duration into day, hour,
 * minute and second parts. Most formatters create a new SimpleDateFormat on each call, using
 * Locale.CHINA and the device's time zone; getNowDate instead fixes GMT+8 and uses US format.
 * Non-numeric time strings throw NumberFormatException.
 */
package com.veldaza.shop_online.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间工具类
 */
public class TimeUtils {
    private static final long MINUTE = 60 * 1000;//1分钟
    private static final long HOUR = 60 * MINUTE;//1小时
    private static final long DAY = 24 * HOUR;//1天

    //刚刚，1分钟内显示刚刚；小于1小时，显示x分钟前；超过1小时小于1天，显示x小时前；
    //大于一天小于3天，显示x天前；超过3天，显示具体日期，例如2017-11-01
    public static String getTime(String time) {
        String content = "";
        if (StringUtils.isEmpty(time)) {
            return content;
        }
        long t = Long.parseLong(time);

        // dis is measured against the device clock. A future timestamp makes dis negative, so it
        // shows "刚刚". For example, 90 minutes gives 5400000 / 3600000 = 1, so "1小时前".
        long dis = new Date().getTime() - t;
        if (dis < MINUTE) {
            content = "刚刚";
        } else if (dis < HOUR) {
            content = (int) (dis / MINUTE) + "分钟前";
        } else if (dis < DAY) {
            content = (int) (dis / HOUR) + "小时前";
        } else if (dis < 3 * DAY) {
            content = (int) (dis / DAY) + "天前";
        } else if (dis >= 3 * DAY) {
            content = getDate(time);
        }
        return content;
    }

    //2017-12-06
    public static String getDate(String time) {
        if (TextUtils.isEmpty(time)) return "";
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return sdf1.format(new Date(Long.parseLong(time)));
    }

    //2017-12-06 星期四
    public static ArrayList<String> getDateList() {
        ArrayList<String> timeList = new ArrayList<>();
        // Eight entries are built, starting with today and adding one day each step, with Chinese
        // weekday names. getTimeMillis parses this same pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd EEEE", Locale.CHINA);
        Date date = new Date();
        for (int i = 0; i < 8; i++) {
            timeList.add(sdf.format(date));
            date = new Date(date.getTime() + DAY);
        }
        return timeList;
    }

    public static String getTimeMillis(String dateString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd EEEE", Locale.CHINA);
        String timeMillis = "";
        try {
            // Parsing gives midnight of that day in the device's time zone. Unparseable text gives
            // "".
            timeMillis = String.valueOf(sdf.parse(dateString).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeMillis;
    }

    //2017-12-6 01:00
    public static String turnServerTime(String time) {
        // A single "M" and "d" are not zero-padded, so December 6 shows as "2017-12-6".
        return turnDateTime(time, "yyyy-M-d HH:mm");
    }

    //2017-12-06 01:00
    public static String turnPayTime(String time) {
        return turnDateTime(time, "yyyy-MM-dd HH:mm");
    }

    //2017-12-06 01:00:00
    public static String turnDateTime(String time) {
        return turnDateTime(time, "yyyy-MM-dd HH:mm:ss");
    }

    //2017-12-06
    public static String getDateTime(String time) {
        return turnDateTime(time, "yyyy-MM-dd");
    }

    //格式化时间
    public static String turnDateTime(String time, String pattern) {
        if (TextUtils.isEmpty(time)) return "";
        Date date = new Date(Long.parseLong(time));
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        return sdf.format(date);
    }

    //按时间戳获取日期字符串
    public static String getNowDate(long time) {
        Date date = new Date(time);
        Calendar cal = Calendar.getInstance();
        // The GMT+8 zone is applied both to the calendar and to the formatter, so the output does
        // not depend on the device's zone.
        cal.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        cal.setTime(date);
        SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
        sdf.setTimeZone(cal.getTimeZone());
        return sdf.format(cal.getTime());
    }

    //获取当前时间
    public static String getDate() {
        // Uses the device's default locale and time zone, unlike the Locale.CHINA formatters.
        SimpleDateFormat sdfTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdfTime.format(new Date());
    }

    //获取当前时间
    public static String getTime() {
        long time = new Date().getTime();
        return String.valueOf(time);
    }

    ////12月6日20:10
    public static String getResetTime(String time) {
        return turnDateTime(time, "M月d日HH:mm");
    }

    ////12-6
    public static String getTodayDate(String time) {
        return turnDateTime(time, "M-d");
    }

    public static long getAppointmentTimeMillis(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        long timeMillis = 0;
        try {
            // Text that does not match "yyyy-MM-dd HH:mm:ss" gives 0.
            timeMillis = sdf.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeMillis;
    }

    public static SpannableStringBuilder getRankingContent(String finishTime, String keepDays) {
        Date now = new Date();
        SpanUtils spanUtils = new SpanUtils();
        // Uses the same buckets as getTime, but each one appends the number or date, followed by a
        // "完成，已坚持" suffix. keepDays is appended last, with "天". An empty keepDays shows as "0".
        long dis = now.getTime() - Long.parseLong(StringUtils.formatNumber(finishTime));
        if (dis < MINUTE) {
            spanUtils.append("刚刚").setForegroundColor(Color.parseColor("#333333"))
                    .append("完成，已坚持");
        } else if (dis < HOUR) {
            spanUtils.append((int) (dis / MINUTE) + "").setForegroundColor(Color.parseColor("#333333"))
                    .append("分钟前完成，已坚持");
        } else if (dis < DAY) {
            spanUtils.append((int) (dis / HOUR) + "").setForegroundColor(Color.parseColor("#333333"))
                    .append("小时前完成，已坚持");
        } else if (dis < 3 * DAY) {
            spanUtils.append((int) (dis / DAY) + "").setForegroundColor(Color.parseColor("#333333"))
                    .append("天前完成，已坚持");
        } else if (dis >= 3 * DAY) {
            spanUtils.append(getDate(finishTime)).setForegroundColor(Color.parseColor("#333333"))
                    .append("完成，已坚持");
        }
        spanUtils.append(StringUtils.formatNumber(keepDays))
                .setForegroundColor(Color.parseColor("#333333"))
                .append("天");
        return spanUtils.create();
    }

    public static boolean isSameDay(Date date1, Date date2) {
        int[] ymd1 = CalendarUtils.getYMD(date1);
        int[] ymd2 = CalendarUtils.getYMD(date2);
        // Elements 0 through 2 of each array from CalendarUtils.getYMD must all match.
        return (ymd1[0] == ymd2[0]) && (ymd1[1] == ymd2[1]) && (ymd1[2] == ymd2[2]);
    }

    public static String getTimeDay(long remainTime) {
        // For example, 93784000 ms is 1 day, 2 hours, 3 minutes and 4 seconds. This returns "1",
        // and the next three methods return "02", "03" and "04". Less than a day returns "".
        long remainDay = remainTime / DAY;//天数
        return remainDay > 0 ? String.valueOf(remainDay) : "";
    }

    public static String getTimeHour(long remainTime) {
        remainTime %= DAY;
        long remainHour = remainTime / HOUR;//小时数
        return remainHour > 9 ? String.valueOf(remainHour) : "0" + String.valueOf(remainHour);
    }

    public static String getTimeMinute(long remainTime) {
        remainTime %= HOUR;
        long remainMinute = remainTime / MINUTE;//分钟数
        return remainMinute > 9 ? String.valueOf(remainMinute) : "0" + String.valueOf(remainMinute);
    }

    public static String getTimeSecond(long remainTime) {
        remainTime %= MINUTE;
        long remainSecond = remainTime / 1000;//秒数
        return remainSecond > 9 ? String.valueOf(remainSecond) : "0" + String.valueOf(remainSecond);
    }

    public static String getFTime(long remainTime) {
        // Days are dropped, so 93784000 ms gives "02:03:04".
        return getTimeHour(remainTime) + ":" + getTimeMinute(remainTime) + ":" + getTimeSecond(remainTime);
    }

    public static String getRestTime(long remainTime) {
        // 93784000 gives "1天2小时". 3784000 gives "1:03:04", where the hour is not padded. 184000
        // gives "03:04". Negative input gives "".
        if (remainTime < 0) return "";
        long remainDay = remainTime / DAY;//天数
        long remainHour = remainTime % DAY / HOUR;//小时数
        if (remainDay > 0) {
            return remainDay + "天" + remainHour + "小时";
        } else if (remainHour > 0) {
            return remainHour + ":" + TimeUtils.getTimeMinute(remainTime) + ":" +
                    TimeUtils.getTimeSecond(remainTime);
        } else {
            return TimeUtils.getTimeMinute(remainTime) + ":" + TimeUtils.getTimeSecond(remainTime);
        }
    }

}
