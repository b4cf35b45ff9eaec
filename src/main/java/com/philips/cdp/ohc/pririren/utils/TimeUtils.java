package com.philips.cdp.ohc.pririren.utils;

/**
 * The timestamp forms the backend moments carry, handed on to {@link PririrenDateUtils}:
 * timestamps as "yyyy-MM-dd'T'HH:mm:ssZ", dates as "yyyy-MM-dd", server modification times as
 * "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'".
 */
public class TimeUtils {

    public static String formatTimestamp(long timestamp) {
        return PririrenDateUtils.formatIsoTimestamp(timestamp);
    }

    public static String getCurrentTimestamp() {
        return PririrenDateUtils.getCurrentIsoTimestamp();
    }

    public static String currentTimestamp() {
        return getCurrentTimestamp();
    }

    public static String formatDate(long timestamp) {
        return PririrenDateUtils.formatDate(timestamp);
    }

    public static String getCurrentDateString() {
        return formatDate(System.currentTimeMillis());
    }

    /**
     * Local midnight of a "yyyy-MM-dd" date, or 0 when it does not parse.
     */
    public static long parseDate(String date) {
        return PririrenDateUtils.parseDate(date).getTime();
    }

    /**
     * Reads a timestamp written by {@link #formatTimestamp}, also with a "Z" zone and ".000"
     * fraction; 0 when it does not parse.
     */
    public static long parseDateToMillis(String timestamp) {
        return PririrenDateUtils.parseTimestamp(timestamp);
    }

    public static long parseLastModifiedToMillis(String lastModified) {
        return PririrenDateUtils.parseUtcTimestamp(lastModified);
    }

    public static String toTimeString(long timestamp) {
        return formatTimestamp(timestamp);
    }

    public static long parseTimeString(String timestamp) {
        return parseDateToMillis(timestamp);
    }

    /**
     * Now moved by whole days, negative for the past.
     */
    public static long getTimestampWithDayOffset(int days) {
        return PririrenDateUtils.addDaysFromNow(days);
    }

    /**
     * Whether the time lies in today.
     */
    public static boolean isRecent(long timestamp) {
        return PririrenDateUtils.isSameDay(timestamp);
    }
}
