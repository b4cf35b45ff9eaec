/*
 * Static helpers that convert between epoch milliseconds, Calendar fields and date strings,
 * working in the device's default time zone. Three of the string parsers route through
 * parseMillis, which returns 0 instead of throwing on a mismatch, and several formatters share
 * formatMillis, which builds a new SimpleDateFormat on each call. Day-based helpers snap
 * timestamps to local midnight through toStartOfDay and getStartOfDayMillis before comparing or
 * counting. The class has no fields; all state lives in Calendar instances created inside each
 * call.
 */
package com.philips.cdp.ohc.pririren.utils;

import android.content.Context;

import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("UnusedDeclaration")
public class PririrenDateUtils {

    /**
     * Local midnight of the current day, found by zeroing the time fields of a fresh Calendar.
     */
    public static long getTodayStartMillis() {
        return getStartOfDayMillis(Calendar.getInstance());
    }

    /**
     * The Z pattern letter writes a numeric offset without a colon, such as +0100, taken from the
     * default time zone.
     */
    public static String formatIsoTimestamp(long timestamp) {
        return formatMillis(timestamp, "yyyy-MM-dd'T'HH:mm:ssZ");
    }

    /**
     * Parses in the default locale, and in the default time zone unless the text carries an
     * offset. On a mismatch it returns 0, the epoch, so callers see 0 for a failed parse. The raw
     * input and any parse error are written to the crash logger first.
     */
    private static long parseMillis(String rawDate, String pattern) {
        Calendar cal = Calendar.getInstance();

        try {
            CrashLogger.logKeyValue("brushingMomentRestorer_stackOverflowError_66788", "rawDate: " + rawDate);
            Date date = new SimpleDateFormat(pattern, Locale.getDefault()).parse(rawDate);
            cal.setTime(date);
            return cal.getTimeInMillis();
        } catch (ParseException e) {
            CrashLogger.logKeyValue("brushingMomentRestorer_stackOverflowError_66788", "DateParseException exception: " + e.getMessage());
            PririrenLog.printStackTrace(e);
            return 0;
        }
    }

    /**
     * Reads a yyyy-MM-dd string as local midnight of that day with Locale.US fixed rather than the
     * default locale, and returns 0 on a mismatch.
     */
    public static long parseDayMillis(String date) {
        try {
            Date dd = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date);
            Calendar cal = Calendar.getInstance();
            cal.setTime(dd);
            return cal.getTimeInMillis();
        } catch (ParseException e) {
            PririrenLog.printStackTrace(e);
            return 0;
        }
    }

    public static long parseTimestamp(String timestamp) {
        PririrenLog.d("Backend", "Timestamp: " + timestamp);
        // Rewrites the text before parsing: each Z becomes +00:00 and each .000 is removed, so
        // 2020-01-02T03:04:05.000Z is passed on as 2020-01-02T03:04:05+00:00.
        return parseMillis(timestamp.replace("Z", "+00:00").replace(".000", ""), "yyyy-MM-dd'T'HH:mm:ssZ");
    }

    /**
     * Expects exactly three fraction digits followed by Z, as in 2020-01-02T03:04:05.123Z; a
     * string that does not match gives 0.
     */
    public static long parseUtcTimestamp(String timestamp) {
        PririrenLog.d("Backend", "Timestamp UTC: " + timestamp);
        // The trailing "Z" becomes "+0000", which the Z pattern letter reads as an offset, so the
        // fields are read as UTC.
        return parseMillis(timestamp.replace("Z", "+0000"), "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    }

    /**
     * Default date: the current date moved to the year 1975, plus one month and one day.
     */
    public static long getDefaultDateMillis() {
        // Only the year is replaced, so month, day and time come from now before the two
        // additions. For example, 31 January becomes 31 January 1975, then 28 February because the
        // month step clamps the day, then 1 March.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, 1975);
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    /**
     * Return Default Time Zone ID
     */
    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    /**
     * Returns the date value of "2 weeks ago at 00:00:00".
     */
    public static long getTwoWeeksAgoMillis() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        long res = c.getTimeInMillis();
        // Fourteen days of 86,400,000 ms is 1,209,600,000, which fits in int arithmetic before it
        // is subtracted from the long midnight value.
        return res - 1000 * 60 * 60 * 24 * 14;  //2 weeks
    }

    public static boolean isInRange(long value, long start, long end) {
        // Both bounds are inclusive, and a start greater than end gives false for any value.
        return value >= start && value <= end;
    }

    public static boolean isOlderThanDays(long mills, int day) {
        // Compares elapsed time with fixed 24-hour days, so a timestamp exactly 86,400,000 ms old
        // counts as older than 1 day. A future timestamp gives a negative difference.
        return getCurrentTimeMillis() - mills >= TimeUnit.DAYS.toMillis(day);
    }

    public static boolean isOlderThanMonths(long mills, int month) {
        // A month counts as 30 days, widened to long before multiplying, so 3 months is
        // 7,776,000,000 ms.
        return getCurrentTimeMillis() - mills >= TimeUnit.DAYS.toMillis(month * 30L);
    }

    public static boolean isSameDay(long date) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(date);
        // Era, year and day of year must all match between now and the given time; day of year
        // alone would match the same day in other years.
        return cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Return Current Timestamp in millis
     */
    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Formats to HH:mm:ss and parses back to drop the date and milliseconds, leaving only the time
     * of day on the epoch day. That value is then rendered in the locale's short time style and
     * upper-cased, so an English "9:05 pm" becomes "9:05 PM".
     */
    public static String formatTimeOfDay(long startTimeMs) {
        Date date = new Date(startTimeMs);
        String regex = "HH:mm:ss";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(regex, Locale.getDefault());
        String timeString = simpleDateFormat.format(date);
        Date startDate = null;
        try {
            startDate = simpleDateFormat.parse(timeString);
        } catch (ParseException e) {
            PririrenLog.printStackTrace(e);
        }
        return DateFormat.getTimeInstance(DateFormat.SHORT).format(startDate).toUpperCase(Locale.getDefault());
    }

    /**
     * Moves forward by whole 24-hour blocks from now, then snaps to local midnight; 0 gives
     * today's start and negative values go back.
     */
    public static long getStartOfDayAfterDays(int days) {
        long currentTimestamp = System.currentTimeMillis();
        long oneDayTimestamp = TimeUnit.DAYS.toMillis(days);
        return toStartOfDay(currentTimestamp + oneDayTimestamp);
    }

    /**
     * month is zero-based as in Calendar.MONTH, so 0 means January. The time fields still come
     * from now until toStartOfDay clears them.
     */
    public static long getDayStartMillis(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        return toStartOfDay(calendar.getTimeInMillis());
    }

    /**
     * Subtracts only the most significant field that differs: years if they differ, else months,
     * else days of month, and returns first minus second. Day 10 against day 2 of the same month
     * gives 8. Day 1 of one month against day 30 of the previous month gives 1, because only the
     * months are subtracted.
     */
    public static int getDateDifference(Date firstDate, Date secondDate) {
        Calendar startCal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();

        startCal.setTime(firstDate);
        endCal.setTime(secondDate);

        int startDay = 0;
        int endDay = 0;

        if (startCal.get(Calendar.YEAR) != endCal.get(Calendar.YEAR)) {
            startDay = startCal.get(Calendar.YEAR);
            endDay = endCal.get(Calendar.YEAR);
        } else if (startCal.get(Calendar.MONTH) != endCal.get(Calendar.MONTH)) {
            startDay = startCal.get(Calendar.MONTH);
            endDay = endCal.get(Calendar.MONTH);
        } else {
            startDay = startCal.get(Calendar.DAY_OF_MONTH);
            endDay = endCal.get(Calendar.DAY_OF_MONTH);
        }
        return startDay - endDay;
    }

    public static String formatDateTimeMillis(long timestamp) {
        return formatMillis(timestamp, "yyyy-MM-dd HH:mm:ss.SSS Z");
    }

    public static String getCurrentIsoTimestamp() {
        return formatIsoTimestamp(System.currentTimeMillis());
    }

    /**
     * A failed parse comes back from parseMillis as 0, so the result is then the epoch Date rather
     * than null.
     */
    public static Date parseDate(String date) {
        long time = parseMillis(date, "yyyy-MM-dd");
        return new Date(time);
    }

    public static String formatDate(long date) {
        return formatMillis(date, "yyyy-MM-dd");
    }

    /**
     * Gives the same yyyy-MM-dd output as formatDate but with Locale.US fixed instead of the
     * default locale.
     */
    public static String formatIsoDate(long mills) {
        Calendar cal = (Calendar) Calendar.getInstance().clone();
        cal.setTimeInMillis(mills);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return sdf.format(cal.getTime());
    }

    /**
     * The caller's DateFormat sets the pattern and time zone and is used as passed.
     */
    public static String formatWith(long millis, DateFormat format) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return format.format(calendar.getTime());
    }

    public static int getWeekdayIndex() {
        Calendar cal = Calendar.getInstance();
        int currentDay = cal.get(Calendar.DAY_OF_WEEK);
        int firstDayOfWeek = cal.getFirstDayOfWeek();
        // Gives a 1-to-7 position in the locale's week. With Monday first (2) and today Sunday
        // (1), the second branch gives 7 + 1 - (2 - 1) = 7; with Sunday first, Sunday gives 1.
        return currentDay >= firstDayOfWeek ? currentDay - firstDayOfWeek + 1 :
                7 + 1 - (firstDayOfWeek - currentDay);
    }

    /**
     * Both ends are first snapped to local midnight. The quotient is rounded rather than
     * truncated, so a 23- or 25-hour day still counts as one day. abs makes the argument order
     * irrelevant.
     */
    public static int getDaysBetween(long start, long end) {
        start = toStartOfDay(start);
        end = toStartOfDay(end);
        return (int) Math.round(Math.abs(end - start) / (double) TimeUnit.DAYS.toMillis(1));
    }

    /**
     * Signed version of getDaysBetween: negative when end falls on an earlier day than start.
     */
    public static int getDaysUntil(long start, long end) {
        start = toStartOfDay(start);
        end = toStartOfDay(end);
        return (int) Math.round((end - start) / (double) TimeUnit.DAYS.toMillis(1));
    }

    public static long addDays(long timestamp, int days) {
        // Adds fixed 24-hour blocks in long arithmetic, so -1 moves back 86,400,000 ms.
        return timestamp + days * TimeUnit.DAYS.toMillis(1);
    }

    public static long addDaysFromNow(int days) {
        return addDays(getCurrentTimeMillis(), days);
    }

    /**
     * Takes end first and start second and truncates toward zero, so 119,999 ms gives 1.
     */
    public static long getMinutesBetween(long end, long start) {
        return TimeUnit.MILLISECONDS.toMinutes(end - start);
    }

    public static long getReminderNotificationDeadline(Context context) {
        long notifTime = SharedPreferencesHelper.getInstance(context).generalPreference.getDPReminderNotificationTime();
        // The deadline is 30 fixed days after the reminder notification time stored in the general
        // preferences.
        return notifTime + TimeUnit.DAYS.toMillis(30);
    }

    public static long getEndOfDay(Date date) {
        Calendar calendar = (Calendar) Calendar.getInstance().clone();
        calendar.setTime(date);
        // Moves to the next day, takes its local midnight and steps back 1 ms, giving 23:59:59.999
        // of the given date.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return getStartOfDayMillis(calendar) - 1;
    }

    public static String formatMillis(long timestamp, String format) {
        Calendar calendar = (Calendar) Calendar.getInstance().clone();
        calendar.setTimeInMillis(timestamp);

        DateFormat dateFormat;
        try {
            dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        } catch (NullPointerException ex) {
            /* fall back to Locale.US if the default locale fails */
            dateFormat = new SimpleDateFormat(format, Locale.US);
        }
        return dateFormat.format(calendar.getTime());
    }

    public static String formatDateTimeShort(long timestamp) {
        return formatMillis(timestamp, "MMM dd, yyyy hh:mm a");
    }

    public static int getHoursBetween(long start, long end) {
        // Truncates toward zero before narrowing to int, so 5,399,999 ms, just under 1.5 hours,
        // gives 1.
        return (int) TimeUnit.MILLISECONDS.toHours(end - start);
    }

    /**
     * Mutates the passed Calendar in place, so its original time is lost; the wrappers in this
     * class each pass one they have just created.
     */
    public static long getStartOfDayMillis(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long getStartOfDay(Date date) {
        Calendar calendar = (Calendar) Calendar.getInstance().clone();
        calendar.setTime(date);
        return getStartOfDayMillis(calendar);
    }

    public static long getNextSyncTime(Context context, long interval) {
        long lastDCTime = SharedPreferencesHelper.getInstance(context).syncPreference.getLastDeviceConnectedTime();

        // If the last device connection plus the interval is already in the past, the base moves
        // to now. With last 1,000, interval 500 and now 2,000, the result is 2,500; with now 1,200
        // it is 1,500.
        long baseTime = lastDCTime + interval < System.currentTimeMillis() ?
                System.currentTimeMillis() : lastDCTime;

        return baseTime + interval;
    }

    public static long toStartOfDay(long targetTimestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(targetTimestamp);
        return getStartOfDayMillis(calendar);
    }

    /**
     * Returns today at 20:00, or tomorrow at 20:00 if that time has already passed.
     */
    public static long getNextNotificationTime() {
        long todayStart = getTodayStartMillis();
        long targetTimeInMs = todayStart + TimeUnit.HOURS.toMillis(20);
        Calendar targetCal = Calendar.getInstance();
        // nowCal is cloned before targetCal is changed, so it keeps the current instant. compareTo
        // <= 0 also pushes a target exactly at now to the next day.
        Calendar nowCal = (Calendar) targetCal.clone();
        targetCal.setTimeInMillis(targetTimeInMs);
        if (targetCal.compareTo(nowCal) <= 0) {
            targetCal.add(Calendar.DATE, 1);
        }
        return targetCal.getTimeInMillis();
    }

}
