/*
 * Searches the calendar provider for upcoming events whose title contains a query, and formats an
 * event's start and location as one line of text.
 */
package rk.android.app.pixelsearch.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.format.DateFormat;

import java.util.ArrayList;
import java.util.List;

import rk.android.app.pixelsearch.activities.adapter.calendar.CalendarEvent;

public class CalendarUtils {

    public static List<CalendarEvent> getCalendarEvents(ContentResolver contentResolver, String query) {
        List<CalendarEvent> eventList = new ArrayList<>();
        long now = System.currentTimeMillis();

        // Selects only events starting now or later whose title contains the query anywhere; the
        // query is a bound argument wrapped in % wildcards.
        String selection = "(" + CalendarContract.Events.TITLE + " LIKE ?) AND (" +
                CalendarContract.Events.DTSTART + " >= ?)";
        String[] selectionArgs = new String[] {
                "%" + query + "%",
                String.valueOf(now)
        };

        // Ascending start time puts the soonest events first, so the cap below keeps the nearest
        // five.
        String sortOrder = CalendarContract.Events.DTSTART + " ASC";

        Uri uri = CalendarContract.Events.CONTENT_URI;

        try (Cursor cursor = contentResolver.query(
                uri,
                new String[] {
                        CalendarContract.Events.TITLE,
                        CalendarContract.Events.DTSTART,
                        CalendarContract.Events.EVENT_LOCATION,
                        CalendarContract.Events._ID
                },
                selection,
                selectionArgs,
                sortOrder)) {

            if (cursor != null) {
                // Columns are read by position in projection order: title, start, location, id. At
                // most five events are collected.
                while (cursor.moveToNext() && eventList.size() < 5) {
                    eventList.add(new CalendarEvent(cursor.getString(0),
                            cursor.getLong(1),
                            cursor.getString(2),
                            cursor.getLong(3)));
                }
            }
        } catch (Exception ignored) {
        }

        // Any provider failure, such as a SecurityException without calendar read permission, is
        // swallowed. The caller then gets an empty or partly filled list rather than an exception.
        return eventList;
    }

    public static String formatCalendarInfo(Context context, CalendarEvent event) {
        // Date and time follow the device locale and its 12 or 24 hour setting, giving text of the
        // form date, time • location.
        String dateStr = DateFormat.getDateFormat(context).format(event.startTime);
        String timeStr = DateFormat.getTimeFormat(context).format(event.startTime);

        StringBuilder timeInfo = new StringBuilder();
        timeInfo.append(dateStr).append(", ").append(timeStr);

        // The bullet and location are appended only when the location is non-empty.
        if (event.location != null && !event.location.isEmpty()) {
            timeInfo.append(" \u2022 ").append(event.location);
        }

        return timeInfo.toString();
    }
}
