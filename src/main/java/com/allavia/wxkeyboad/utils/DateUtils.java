/*
 * Date helpers built around the yyyy-MM-dd HH:mm:ss text form: they parse, format the current
 * time, and count calendar days between two such strings, using the default locale and time zone.
 */
package com.allavia.wxkeyboad.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * 按格式解析日期，解析失败返回 null
     */
    public static Date getDateFromString(String date, String format) {
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getCurrentDate() {
        return new SimpleDateFormat(FORMAT_DATE_TIME, Locale.getDefault()).format(new Date());
    }

    /**
     * 两个时间（FORMAT_DATE_TIME）相隔的天数，按日历日计算
     */
    public static int getDiffDays(String startDate, String endDate) {
        Calendar start = dayOf(getDateFromString(startDate, FORMAT_DATE_TIME));
        Calendar end = dayOf(getDateFromString(endDate, FORMAT_DATE_TIME));
        // Both times are moved to midnight first, so 23:59 on one day to 00:01 on the next counts
        // as 1. The rounding absorbs an hour lost or gained across a daylight-saving change.
        return (int) Math.round((end.getTimeInMillis() - start.getTimeInMillis()) / (24d * 60 * 60 * 1000));
    }

    private static Calendar dayOf(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
