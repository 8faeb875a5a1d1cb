/*
 * Holds one calendar day as ints and builds a month title from it. The constructor sets only year,
 * month and day, so week and mothFlag stay 0 until assigned.
 */
package com.veldaza.shop_online.bean;

public class CalendarBean {
    public int year;
    public int month;
    public int day;
    public int week;
    public int mothFlag;

    public CalendarBean(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * Months 1 to 12 pick a Chinese month name and append the year with no separator. For example,
     * month 11 gives 十一月 followed by the digits of year. Any other month, including 0, returns the
     * empty string.
     */
    public String getDisplayTitle() {
        String result = "";
        switch (month) {
            case 1:
                result = "一月" + year;
                break;
            case 2:
                result = "二月" + year;
                break;
            case 3:
                result = "三月" + year;
                break;
            case 4:
                result = "四月" + year;
                break;
            case 5:
                result = "五月" + year;
                break;
            case 6:
                result = "六月" + year;
                break;
            case 7:
                result = "七月" + year;
                break;
            case 8:
                result = "八月" + year;
                break;
            case 9:
                result = "九月" + year;
                break;
            case 10:
                result = "十月" + year;
                break;
            case 11:
                result = "十一月" + year;
                break;
            case 12:
                result = "十二月" + year;
                break;
        }
        return result;
    }
}
