package wyp.library.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date parsing and formatting.
 */
public final class DateUtils {

    public static Date parseDate(String text, String pattern) throws ParseException {
        // A new SimpleDateFormat on each call, since that class is not thread-safe. It uses the
        // default locale and time zone, and parse may stop before trailing text.
        return new SimpleDateFormat(pattern).parse(text);
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    public static String formatDate(Date date) {
        // Uses the 24-hour clock, so 3 pm is written as 15.
        return formatDate(date, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatCalendar(Calendar calendar, SimpleDateFormat format) {
        return format.format(calendar.getTime());
    }

    /**
     * Sets the time of day to midnight, so that calendars of the same day compare equal.
     */
    public static void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Recomputes every field now, so that a later set of the day of week works from this date.
        calendar.getTimeInMillis();
    }
}
