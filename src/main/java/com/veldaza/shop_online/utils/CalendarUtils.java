/*
 * Builds month grids of CalendarBean days for a calendar view and answers simple date questions
 * with java.util.Calendar in the device's default time zone. getMonthOfDayList fills a fixed
 * 42-cell grid in three runs: trailing days of the previous month, the month itself, then leading
 * days of the next month. Each cell comes from geCalendarBean, which lets Calendar roll
 * out-of-range day numbers into the neighbouring month. Built grids are kept in a static map
 * shared by all callers, so later calls with the same key return the same list instance.
 */
package com.veldaza.shop_online.utils;

import com.veldaza.shop_online.bean.CalendarBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CalendarUtils {
    // 缓存key是年+月
    private static HashMap<String,List<CalendarBean>> cache = new HashMap<>();

    /**
     * 根据日期获取该天的年月日
     * @param date
     * @return
     */
    public static int[] getYMD(Date date){
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        int year = instance.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to give 1..12.
        int month = instance.get(Calendar.MONTH) + 1;
        int day = instance.get(Calendar.DAY_OF_MONTH);
        return new int[]{year,month,day};
    }

    /**
     * 获取某个月日历信息
     * @param year
     * @param month
     * @return
     */
    public static List<CalendarBean> getMonthOfDayList(int year,int month){
        // The key is the plain concatenation of the two numbers, e.g. year 2024 and month 3 give
        // "20243".
        String name = "" + year + month;
        if(cache.containsKey(name)){
            List<CalendarBean> list = cache.get(name);
            if(list != null){
                return list;
            }else{
                cache.remove(name);
            }
        }
        List<CalendarBean> data = new ArrayList<>();
        // The list is stored before it is filled and is returned as is, so callers share one
        // mutable list per key.
        cache.put(name,data);
        int dayOfWeek = getDayOfWeek(year, month, 1);
        int dayOfMonth = getDayOfMonth(year,month);
        // DAY_OF_WEEK is 1 for Sunday, so i is the number of leading cells in a Sunday-first grid;
        // a month starting on Wednesday (4) gets 3 days from the previous month.
        int i = dayOfWeek - 1;
        int temp = i;
        for(;i > 0;i--){
            // Day 1 - i is zero or negative; lenient Calendar turns day 0 into the last day of the
            // previous month, day -1 into the day before that, and so on.
            CalendarBean bean = geCalendarBean(year,month,1 + (-i));
            bean.mothFlag = -1;
            data.add(bean);
        }
        for(i = 0;i < dayOfMonth;i++){
            data.add(geCalendarBean(year,month,i + 1));
        }
        // The trailing run fills the grid to 42 cells: 3 leading days and a 31-day month give 42 -
        // 3 - 31 = 8 days of the next month.
        for(i = 0;i < 42 - temp - dayOfMonth;i++){
            CalendarBean bean = geCalendarBean(year, month, dayOfMonth + i + 1);
            bean.mothFlag = 1;
            data.add(bean);
        }
        return data;
    }

    /**
     * 获取某年某月某天是周几
     * @param year
     * @param month
     * @param day
     * @return
     */
    private static int getDayOfWeek(int year,int month,int day){
        Calendar instance = Calendar.getInstance();
        // Only the date fields are set; the time of day from getInstance is kept and does not
        // affect the weekday.
        instance.set(year,month - 1,day);
        int result = instance.get(Calendar.DAY_OF_WEEK);
        return result;
    }

    /**
     * 获取某月的天数
     * @param year
     * @param month
     * @return
     */
    private static int getDayOfMonth(int year,int month){
        Calendar instance = Calendar.getInstance();
        instance.set(year,month - 1,1);
        // getActualMaximum gives 28 to 31 depending on month and leap year, e.g. 29 for a
        // leap-year February.
        return instance.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取日历数据
     * @param year
     * @param month
     * @param day
     * @return
     */
    private static CalendarBean geCalendarBean(int year,int month,int day){
        Calendar instance = Calendar.getInstance();
        // The month is made zero-based again; days past the month end or below 1 are normalised,
        // so y, m and d read back the real calendar date.
        instance.set(year,month - 1,day);
        int y = instance.get(Calendar.YEAR);
        int m = instance.get(Calendar.MONTH) + 1;
        int d = instance.get(Calendar.DAY_OF_MONTH);
        CalendarBean bean = new CalendarBean(y,m,d);
        // week holds the Calendar constant, 1 for Sunday through 7 for Saturday.
        bean.week = getDayOfWeek(y,m,d);
        return bean;
    }

    /**
     * 获取当前是周几
     * @return
     */
    public static String getWeekStr(){
        // Reads the current day in the default time zone and maps the Calendar constant to its
        // Chinese weekday name.
        Calendar instance = Calendar.getInstance();
        int i = instance.get(Calendar.DAY_OF_WEEK);
        String week;
        if(Calendar.MONDAY == i){
            week = "星期一";
        }else if(Calendar.TUESDAY == i){
            week = "星期二";
        }else if(Calendar.WEDNESDAY == i){
            week = "星期三";
        }else if(Calendar.THURSDAY == i){
            week = "星期四";
        }else if(Calendar.FRIDAY == i){
            week = "星期五";
        }else if(Calendar.SATURDAY == i){
            week = "星期六";
        }else if(Calendar.SUNDAY == i){
            week = "星期日";
        }else{
            week = "";
        }
        return week;
    }
}
