/*
 * Groups NewsDetail items by day under an eight-digit year-month-day key formatted from
 * event.time. addEvent appends items in call order and creates a day's list on first use. isMarked
 * and getSummary look up a day with the same key format, so callers must format their date strings
 * the same way. An item whose type is "1" marks its day and is left out of that day's summary.
 */
package com.pelnoro.nsfwlib.calendar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import com.pelnoro.nsfwlib.model.NewsDetail;
import wyp.library.util.DateUtils;
import wyp.library.util.Logger;
import wyp.library.util.StringUtils;

public class EventMap extends HashMap<String, ArrayList<NewsDetail>> {

    public static final String TAG = EventMap.class.getSimpleName();
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    public final void addEvent(NewsDetail event) {
        final String dateString = DateUtils.formatCalendar(event.time, dateFormat);
        Logger.logError(TAG, "---------->" + dateString);
        // Duplicates are not checked; adding the same item twice lists it twice.
        ArrayList<NewsDetail> oneDay = get(dateString);
        if (oneDay == null) {
            oneDay = new ArrayList<NewsDetail>();
            put(dateString, oneDay);
        }
        oneDay.add(event);
    }

    /**
     * Returns true as soon as one item's type equals "1". A missing day or an empty list gives
     * false. The isValid ternary turns an invalid type into null, which never equals "1".
     */
    public final boolean isMarked(String dateString) {
        boolean marked = false;
        ArrayList<NewsDetail> oneDay = get(dateString);
        if (oneDay != null) {
            for (NewsDetail detail : oneDay) {
                marked = "1".equals(StringUtils.isValid(detail.type) ? detail.type : null);
                if (marked) {
                    break;
                }
            }
        }
        return marked;
    }

    /**
     * Joins the trimmed titles of the items that have a valid title and a type other than "1".
     * Returns null when the day is missing or no title is left. Example: "A", " C " and a type "1"
     * item titled "B" give "A,C".
     */
    public final String getSummary(String dateString) {
        String summary = null;
        ArrayList<NewsDetail> oneDay = get(dateString);
        if (oneDay != null) {
            final ArrayList<String> events = new ArrayList<String>();
            for (NewsDetail detail : oneDay) {
                if (StringUtils.isInvalid(detail.title)
                        || "1".equals(StringUtils.isValid(detail.type) ? detail.type : null)) {
                    continue;
                }
                events.add(StringUtils.trimToEmpty(detail.title));
            }

            if (!events.isEmpty()) {
                StringBuilder text = new StringBuilder();
                final int size = events.size();
                for (int i = 0; i < size; i++) {
                    text.append(events.get(i));
                    if (i < size - 1) {
                        // The comma goes only between titles and carries no space, so there is
                        // never a trailing comma.
                        text.append(",");
                    }
                }
                Logger.logError(TAG, "---------->" + text.toString());
                return text.toString();
            }
        }
        return summary;
    }
}
