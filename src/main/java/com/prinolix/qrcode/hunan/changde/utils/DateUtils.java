/*
 * Static helpers that read fields through a fresh Calendar in the default zone on each call, and
 * format with Locale.CHINA.
 */
package com.prinolix.qrcode.hunan.changde.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Calendar fields of a date in the local time zone; months run from 1 to 12.
 */
public class DateUtils {

    public static int getYear(Date date) {
        return calendar(date).get(Calendar.YEAR);
    }

    public static int getMonth(Date date) {
        // Calendar.MONTH counts from 0, so January yields 1 after the +1.
        return calendar(date).get(Calendar.MONTH) + 1;
    }

    public static int getDay(Date date) {
        return calendar(date).get(Calendar.DAY_OF_MONTH);
    }

    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields, so only the year, the month and day 1 decide the
        // result.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // The month is 1-based: month 2 gives 29 in a leap year and 28 otherwise, and with the
        // lenient default Calendar, month 13 rolls into the next January and gives 31.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Calendar calendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }
}
