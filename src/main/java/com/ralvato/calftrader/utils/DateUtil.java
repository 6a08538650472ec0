/*
 * Date arithmetic and comparison on "yyyy-MM-dd" strings. Everything goes through parse, which
 * trims the input and returns null on failure. Each public method then falls back to its input,
 * false or 0 instead of throwing. A new SimpleDateFormat is built for every call, so concurrent
 * callers never share a formatter. Results follow the device's default time zone.
 */
package com.ralvato.calftrader.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * <p>日期工具，日期字符串的格式为 "yyyy-MM-dd"，时间为 "yyyy-MM-dd HH:mm:ss"</p>
 */
public class DateUtil {

    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 今天，如 "2018-03-05"
     */
    public static String getToday() {
        // Formats with the date pattern only, so the result carries no time part.
        return format(new Date());
    }

    /**
     * 给定日期的后一天，如 "2018-02-28" → "2018-03-01"；无法解析时原样返回
     */
    public static String getNextDay(String date) {
        return addDays(date, 1);
    }

    /**
     * 给定日期 30 天后的日期
     */
    public static String getNext30Day(String date) {
        return addDays(date, 30);
    }

    /**
     * 7 天前的日期
     */
    public static String getLastWeekDay() {
        // Goes through a formatted string and back, so the result is a plain date seven calendar
        // days before today's date.
        return addDays(getToday(), -7);
    }

    /**
     * 30 天前的日期
     */
    public static String getLast30Day() {
        return addDays(getToday(), -30);
    }

    /**
     * first 晚于 second 时返回 true；相同或无法解析时返回 false
     */
    public static boolean compareDate(String first, String second) {
        Date a = parse(first, DATE_PATTERN);
        Date b = parse(second, DATE_PATTERN);
        // The date pattern reads only the leading "yyyy-MM-dd", so any time text after it is
        // ignored. Equal dates, or either date failing to parse, give false.
        return a != null && b != null && a.after(b);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss"（或 "yyyy-MM-dd"）→ 毫秒时间戳；无法解析时为 0
     */
    public static long dateToLong(String time) {
        // A date-only string fails the full pattern and is retried as local midnight. null or
        // unparsable text gives 0.
        Date date = parse(time, TIME_PATTERN);
        if (date == null) {
            date = parse(time, DATE_PATTERN);
        }
        return date == null ? 0 : date.getTime();
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" → "HH:mm"；无法解析时原样返回
     */
    public static String dataToHHMM(String time) {
        Date date = parse(time, TIME_PATTERN);
        return date == null ? time : new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
    }

    private static String addDays(String date, int days) {
        Date d = parse(date, DATE_PATTERN);
        if (d == null) {
            return date;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        // Calendar.add carries across month and year ends. For example, adding 1 to the last day
        // of February gives the first of March, and the same applies to negative offsets.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format(calendar.getTime());
    }

    private static String format(Date date) {
        return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).format(date);
    }

    private static Date parse(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            // The default lenient parsing rolls a value like month 13 into the next year instead
            // of failing.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
