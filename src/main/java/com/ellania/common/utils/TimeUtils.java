/*
 * Formats Date values into fixed text patterns and parses the two dash-separated patterns back,
 * and it also does calendar arithmetic: day differences, day/hour/minute spans, shifting a date
 * string by days, and weekday names. The formatters return null for a null date and delegate to
 * commons-lang3 DateFormatUtils, while parsing builds a new SimpleDateFormat on each call. All the
 * calendar work uses the default time zone and locale.
 */
package com.ellania.common.utils;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;

/**
 * 时间处理
 */
public class TimeUtils {

    /**
     * 1天的毫秒数
     */
    public static final int DAY = 86400000;
    /**
     * HOUR, MIN and SEC are milliseconds like DAY; int is wide enough because DAY is only
     * 86,400,000.
     */
    public static final int HOUR = 3600000;
    public static final int MIN = 60000;
    public static final int SEC = 1000;
    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static final String DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Compact patterns without separators, 17 digits with milliseconds and 14 digits without.
     */
    public static final String TIME_FORMAT_MS = "yyyyMMddHHmmssSSS";
    public static final String TIME_FORMAT_SIMPLE = "yyyyMMddHHmmss";

    /**
     * 以ISO8601格式化yyyy-MM-dd
     *
     * @return 日期格式的文本
     */
    public static String formatYMD(Date date) {
        // ISO_DATE_FORMAT prints yyyy-MM-dd, the same text as formatDateYMD.
        return date == null ? null : DateFormatUtils.ISO_DATE_FORMAT
                .format(date);
    }

    /**
     * 格式化yyyyMMdd
     *
     * @return 日期格式的文本
     */
    public static String formatYYYYMMDD(Date date) {
        return date == null ? null : DateFormatUtils.format(date, "yyyyMMdd");
    }

    /**
     * 格式化MM-dd HH:mm
     *
     * @return 日期格式的文本
     */
    public static String formatMDHm(Date date) {
        return date == null ? null : DateFormatUtils
                .format(date, "MM-dd HH:mm");
    }

    public static String formatText(Date date) {
        return date == null ? null : DateFormatUtils.format(date, "yyyy年MM月dd日 HH:mm:ss");
    }

    /**
     * 格式化yyyy-MM-dd HH:mm:00
     *
     * @return 日期格式的文本
     */
    public static String formatYMDHm0(Date date) {
        // Minutes are kept but the seconds are written as a literal 00, so 09:15:42 prints as
        // 09:15:00.
        return date == null ? null : DateFormatUtils.format(date, "yyyy-MM-dd HH:mm:00");
    }

    /**
     * 格式化yyyy-MM-dd HH:mm
     *
     * @return 日期格式的文本
     */
    public static String formatYMDHm(Date date) {
        return date == null ? null : DateFormatUtils.format(date,
                "yyyy-MM-dd HH:mm");
    }

    public static String formatDate_YMDHms(Date date) {
        return date == null ? null : DateFormatUtils.format(date, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatDateYMDHms(Date date) {
        // Writes TIME_FORMAT_SIMPLE, so the result is 14 digits with no separators.
        return date == null ? null : DateFormatUtils.format(date, TIME_FORMAT_SIMPLE);
    }

    public static String formatDateYMD(Date date) {
        return date == null ? null : DateFormatUtils.format(date, DATE_FORMAT);
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string into epoch milliseconds, or null when it does not
     * parse.
     */
    public static Long formatTime(String duration) {

        Date date = null;
        try {
            // Null or empty input makes parseTime return null without an exception; text that does
            // not parse is printed as a stack trace, and the method also returns null.
            date = parseTime(duration);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date == null ? null : date.getTime();

    }


    public static Date parse(String strDate) throws ParseException {
        // Empty input returns null, and text that fails to parse throws ParseException. The
        // default lenient parsing reads only the leading yyyy-MM-dd and rolls out-of-range days
        // forward, so February 30 becomes early March.
        return StringUtils.isEmpty(strDate) ? null : new Date(new SimpleDateFormat(DATE_FORMAT).parse(strDate).getTime());
    }

    public static Timestamp parseTime(String strDate) throws ParseException {
        // Follows the same rules with TIME_FORMAT; the pattern has no millisecond field, so the
        // returned Timestamp always has a zero millisecond part.
        return StringUtils.isEmpty(strDate) ? null : new Timestamp(new SimpleDateFormat(TIME_FORMAT).parse(strDate).getTime());
    }

    /**
     * 两个日期相差的天数
     *
     * @param date1 开始日期
     * @param date2 结束日期
     * @return
     */
    public static int diffDate(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        // Both times are cut to local midnight before subtracting, so only the calendar dates
        // count, and rounding absorbs the 23- or 25-hour days around daylight-saving changes. E.g.
        // 23:00 on one day and 01:00 the next give 1; the result is negative when date2 is
        // earlier.
        cal1.set(Calendar.HOUR_OF_DAY, 0);
        cal1.set(Calendar.MINUTE, 0);
        cal1.set(Calendar.SECOND, 0);
        cal1.set(Calendar.MILLISECOND, 0);
        cal2.set(Calendar.HOUR_OF_DAY, 0);
        cal2.set(Calendar.MINUTE, 0);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);
        return (int) Math
                .round((cal2.getTimeInMillis() - cal1.getTimeInMillis())
                        / (double) DAY);
    }

    /**
     * 两个时间差
     *
     * @param date1 结束时间
     * @param date2 开始时间
     * @return
     */
    public static int[] diffTime(Date date1, Date date2) {
        if (date1 == null) {
            return new int[]{0, 0, 0};
        }
        //假设以两时间分别为2012-02-20 09:00:00、2012-02-19 09:00:00为例。
        long diff = date1.getTime() - date2.getTime();//这样得到的差值是毫秒级别
        // With the example above, diff is 86,400,000 ms, which is 1440 minutes and yields {1, 0,
        // 0}. Any negative difference returns all zeros, so date1 must be the later time.
        if (diff >= 0) {
            int minutes = (int) Math.floor(diff / (1000 * 60));
            int day = minutes / (60 * 24);
            int hour = (minutes / 60) % 24;
            int minute = minutes % 60;
            return new int[]{day, hour, minute};
        } else {//如果结束时间小于开始时间，则返回0
            return new int[]{0, 0, 0};
        }

    }

    /**
     * 前后加加减的日期
     *
     * @param beginDateStr
     * @param num          正数：加后面哪天
     *                     负数：向前哪天
     * @return
     */
    public static String frontOrBackDate(String beginDateStr, int num) {
        final String dateFormat = "yyyy-MM-dd";
        SimpleDateFormat format = new SimpleDateFormat(dateFormat);
        // Parsing with a ParsePosition returns null instead of throwing when the text does not
        // match, so beginDateStr must start with a yyyy-MM-dd date.
        Date beginDate = format.parse(beginDateStr, new ParsePosition(0));
        Calendar date = Calendar.getInstance();
        date.setTime(beginDate);
        // Calendar.add rolls over month and year boundaries, e.g. adding 1 to the 31st of a 31-day
        // month gives the 1st of the next month; a negative num moves backward.
        date.add(Calendar.DATE, num);
        Date endDate = date.getTime();
        String nDate = format.format(endDate);
        return nDate;
    }


    /***
     * 中文格式化日期时间
     */
    public static final String TEXT_FORMATSTR = "yyyy年MM月dd日 HH:mm:ss";

    public static String dateToWeek(Date datetime) {

        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(datetime);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes weekDays
        // directly; e.g. Wednesday is 4 and maps to 周三.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        return weekDays[w];
    }

}
