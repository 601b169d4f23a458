/*
 * Turns timestamps into short Chinese labels measured against the current clock, such as seconds
 * ago, yesterday with a clock time, or a plain yyyy-MM-dd date. Both methods subtract the input
 * from System.currentTimeMillis and pick a label by comparing that span with the millisecond
 * constants, which treat a month as 30 days and a year as 365.
 */
package com.ellania.common.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * 格式化时间
 */
public class FormatTimeUtils {

    /**
     * Millisecond durations built on one another; MONTH and YEAR are fixed 30-day and 365-day
     * approximations.
     */
    public static final long MIN = 60 * 1000;
    public static final long HOUR = 60 * MIN;
    public static final long DAY = 24 * HOUR;
    public static final long WEEK = 7 * DAY;
    public static final long MONTH = 30 * DAY;
    public static final long YEAR = 365 * DAY;
    public static final long SEC = 1000;

    /**
     * The constructor is private and always throws, so no instance can be made.
     */
    private FormatTimeUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Buckets the span since date into under a second, seconds, minutes, hours, whole days up to a
     * week, and then the date itself. A future date gives a negative span and falls into the first
     * bucket, and a null date formats today. E.g. a span of 5,400,000 ms is at least HOUR but
     * below DAY, and 5,400,000 / 3,600,000 = 1 gives 1小时前.
     */
    public static String getTimeSpanByNow1(Date date) {
        String timeSpan = "";
        if (date != null) {
            long timeStamp = date.getTime();
            long nowTimeStamp = System.currentTimeMillis();
            long span = nowTimeStamp - timeStamp;
            if (span < SEC) {
                timeSpan = "刚刚";
            } else if (span < MIN) {
                timeSpan = String.format("%d秒前", span / SEC);
            } else if (span < HOUR) {
                timeSpan = String.format("%d分钟前", span / MIN);
            } else if (span < DAY) {
                timeSpan = String.format("%d小时前", span / HOUR);
            } else if (span < WEEK) {
                // Days are counted in elapsed 24-hour blocks, not calendar dates, so 30 hours ago
                // gives day 1 and shows 昨天 with the original HH:mm, even when that moment fell two
                // dates back.
                long day = span / DAY;
                if (day == 1) {
                    timeSpan = String.format("昨天%tR", timeStamp);
                } else if (day == 2) {
                    timeSpan = String.format("前天%tR", timeStamp);
                } else {
                    timeSpan = String.format("%d天前", span / DAY);
                }
            } else {
                timeSpan = String.format("%tF", timeStamp);
            }
        } else {
            long timeStamp = System.currentTimeMillis();
            timeSpan = String.format("%tF", timeStamp);
        }
        return timeSpan;
    }

    /**
     * Uses the same 24-hour-block count, but a span under one day is labelled by the timestamp's
     * hour of day. Integer division truncates toward zero, so a timestamp less than a day in the
     * future also gets day 0, while one further ahead gets a negative day and is shown as a date.
     */
    public static String getTimeSpanByNow2(long timeStamp) {
        String timeSpan = "";
        long nowTimeStamp = System.currentTimeMillis();
        long span = nowTimeStamp - timeStamp;
        long day = span / DAY;
        if (day == 0) {//今天
            // Hour of day of timeStamp. The labels are chosen from that hour.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeStamp);
            long hour = calendar.get(Calendar.HOUR_OF_DAY);
            // Hour bands: 0–4 凌晨, 5–6 早上, 7–11 上午, 12–13 中午, 14–18 下午, 19 傍晚, and 20 onward 晚上;
            // e.g. 13:30 has hour 13 and gets 中午13:30.
            if (hour <= 4) { //凌晨
                timeSpan = String.format("凌晨%tR", timeStamp);
            } else if (hour > 4 && hour <= 6) { //早上
                timeSpan = String.format("早上%tR", timeStamp);
            } else if (hour > 6 && hour <= 11) { //上午
                timeSpan = String.format("上午%tR", timeStamp);
            } else if (hour > 11 && hour <= 13) { //中午
                timeSpan = String.format("中午%tR", timeStamp);
            } else if (hour > 13 && hour <= 18) { //下午
                timeSpan = String.format("下午%tR", timeStamp);
            } else if (hour > 18 && hour <= 19) { //傍晚
                timeSpan = String.format("傍晚%tR", timeStamp);
            } else if (hour > 19 && hour <= 24) { //晚上
                timeSpan = String.format("晚上%tR", timeStamp);
            } else {
                timeSpan = String.format("今天%tR", timeStamp);
            }
        } else if (day == 1) {
            timeSpan = String.format("昨天%tR", timeStamp);
        } else if (day == 2) {
            timeSpan = String.format("前天%tR", timeStamp);
        } else {
            timeSpan = String.format("%tF", timeStamp);
        }
        return timeSpan;
    }

}
