/*
 * Answers short date and time questions typed as search text. isValidDateQuery checks a query
 * against two regexes. calculateDate runs those checks again, then takes one of three routes: it
 * formats the current time in a time zone whose ID names the given place, formats a fixed day such
 * as today or tomorrow, or shifts the current Calendar by each number-unit pair and formats the
 * result. Queries that fail or match nothing yield null. getCalendarAppPackage separately asks the
 * package manager which app handles viewing a calendar time.
 */
package rk.android.app.pixelsearch.utils.inline;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.CalendarContract;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CalculateDateUtils {
    /**
     * Captures the place in group 1 for prefix forms such as "time in tokyo" or "now paris", or in
     * group 2 for suffix forms such as "tokyo time"; the alternation sets only one of the two
     * groups per match.
     */
    private static final Pattern TIME_ZONE_QUERY_PATTERN = Pattern.compile(
            "(?i)^(?:time(?: in)?|now(?: in)?) (.+)|(.+) (?:time|now)$"
    );
    /**
     * Accepts the four keywords alone, or a query that starts with a number and a unit word; at
     * least one character must follow the unit, so "2 weeks ago" passes while "2 week" does not.
     */
    private static final Pattern DATE_QUERY_PATTERN = Pattern.compile(
            "(?i)^((now|today|yesterday|tomorrow)|(\\d+\\s+(min(ute)?s?|hour(s)?|day(s)?|week(s)?|month(s)?|year(s)?).+))$"
    );
    /**
     * Finds each number-unit pair anywhere in the query; the non-capturing groups keep the number
     * in group 1 and the unit in group 2.
     */
    private static final Pattern DATE_CHUNK_PATTERN = Pattern.compile(
            "(\\d+)\\s+(min(?:ute)?s?|hour(?:s)?|day(?:s)?|week(?:s)?|month(?:s)?|year(?:s)?)"
    );

    public static String getCalendarAppPackage(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri.Builder builder = CalendarContract.CONTENT_URI.buildUpon();
        builder.appendPath("time");
        intent.setData(builder.build());
        // Builds the calendar provider's time URI and returns the package of the activity resolved
        // for viewing it with MATCH_DEFAULT_ONLY, or null when nothing resolves.
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return info != null ? info.activityInfo.packageName : null;
    }

    public static boolean isValidDateQuery(String query) {
        String trimmedQuery = query.trim();
        return DATE_QUERY_PATTERN.matcher(trimmedQuery).matches() || TIME_ZONE_QUERY_PATTERN.matcher(trimmedQuery).matches();
    }

    public static String calculateDate(String query) {
        String trimmedQuery = query.trim();
        if (!isValidDateQuery(trimmedQuery)) {
            return null;
        }

        String lowerQuery = trimmedQuery.toLowerCase();
        Matcher matcher = TIME_ZONE_QUERY_PATTERN.matcher(lowerQuery);

        if (matcher.matches()) {
            // Example: "time in new york" gives "new york", which matches the ID America/New_York
            // because the ID, lowered and with underscores turned into spaces, ends in "/new
            // york".
            String cityName = (matcher.group(1) != null ? matcher.group(1) : matcher.group(2)).trim();
            String[] timeZoneIDs = TimeZone.getAvailableIDs();
            // The first ID in getAvailableIDs order that matches wins, and the loop returns at
            // once.
            for (String id : timeZoneIDs) {
                String spacedId = id.replace("_", " ").toLowerCase();
                if (spacedId.endsWith("/" + cityName) || spacedId.contains("/" + cityName + "/") || spacedId.equals(cityName)) {
                    TimeZone tz = TimeZone.getTimeZone(id);
                    SimpleDateFormat sdfTZ = new SimpleDateFormat("h:mm a, zzz", Locale.getDefault());
                    sdfTZ.setTimeZone(tz);
                    return "Time in " + tz.getDisplayName() + ":\n" + sdfTZ.format(Calendar.getInstance().getTime());
                }
            }
            // Relative queries like "5 minutes from now" also end in "now"
            if (!DATE_QUERY_PATTERN.matcher(lowerQuery).matches()) {
                return null;
            }
        }

        Calendar calendar = Calendar.getInstance();
        // Minute and hour offsets, and plain "now", include the clock time in the output;
        // day-or-larger offsets show only the date.
        boolean showTime = lowerQuery.contains("min") || lowerQuery.contains("hour") || lowerQuery.equals("now");

        switch (lowerQuery) {
            case "now":
                return new SimpleDateFormat("EEE, MMM d, yyyy 'at' h:mm a", Locale.getDefault()).format(calendar.getTime());
            case "today":
                return new SimpleDateFormat("EEE, MMM d, yyyy", Locale.getDefault()).format(calendar.getTime());
            case "yesterday":
                calendar.add(Calendar.DAY_OF_YEAR, -1);
                return new SimpleDateFormat("EEE, MMM d, yyyy", Locale.getDefault()).format(calendar.getTime());
            case "tomorrow":
                calendar.add(Calendar.DAY_OF_YEAR, 1);
                return new SimpleDateFormat("EEE, MMM d, yyyy", Locale.getDefault()).format(calendar.getTime());
            default:
                // A query containing "ago" or "before" subtracts every offset; otherwise all
                // offsets are added, as in "5 minutes from now".
                boolean isPast = lowerQuery.contains("ago") || lowerQuery.contains("before");
                int sign = isPast ? -1 : 1;
                boolean foundChunk = false;

                // A trailing day word moves the base by one day before the offsets apply, so "2
                // hours before tomorrow" adds a day and then subtracts two hours.
                if (lowerQuery.endsWith("yesterday")) {
                    calendar.add(Calendar.DAY_OF_YEAR, -1);
                } else if (lowerQuery.endsWith("tomorrow")) {
                    calendar.add(Calendar.DAY_OF_YEAR, 1);
                }

                Matcher chunkMatcher = DATE_CHUNK_PATTERN.matcher(lowerQuery);
                // Offsets accumulate in order of appearance: "1 day 3 hours ago" subtracts one day
                // and then three hours from the current time.
                while (chunkMatcher.find()) {
                    foundChunk = true;
                    try {
                        // A digit run too large for an int throws here, and the whole query then
                        // yields null.
                        int value = Integer.parseInt(chunkMatcher.group(1));
                        String unit = chunkMatcher.group(2);
                        int field = -1;
                        if (unit.startsWith("min")) {
                            field = Calendar.MINUTE;
                        } else if (unit.startsWith("hour")) {
                            field = Calendar.HOUR_OF_DAY;
                        } else if (unit.startsWith("day")) {
                            field = Calendar.DAY_OF_YEAR;
                        } else if (unit.startsWith("week")) {
                            field = Calendar.WEEK_OF_YEAR;
                        } else if (unit.startsWith("month")) {
                            field = Calendar.MONTH;
                        } else if (unit.startsWith("year")) {
                            field = Calendar.YEAR;
                        }

                        if (field != -1) {
                            calendar.add(field, value * sign);
                        }
                    } catch (NumberFormatException e) {
                        return null;
                    }
                }

                if (!foundChunk) {
                    return null;
                }

                SimpleDateFormat sdf = showTime ?
                        new SimpleDateFormat("EEE, MMM d, yyyy 'at' h:mm a", Locale.getDefault()) :
                        new SimpleDateFormat("EEE, MMM d, yyyy", Locale.getDefault());
                return sdf.format(calendar.getTime());
        }
    }
}
