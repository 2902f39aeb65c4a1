/*
 * Picks the drawable resource ids for the seasonal theme. The stored preference selects the theme:
 * index 0 means automatic, 1 means none, and 2 upward name themes. In automatic mode the current
 * date is matched against the dd/MM-dd/MM ranges in seasonal_theme_dates. Indices below 2,
 * including -1 when no range matches, yield no images. Otherwise the index selects an entry of
 * seasonal_theme_images, which refers to a nested array of drawables.
 */
package rk.android.app.pixelsearch.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.manager.PreferenceManager;

public class SeasonUtils {

    private static final int AUTO_THEME_INDEX = 0;
    private static final int NONE_THEME_INDEX = 1;

    /**
     * index is 1-based, so 1 returns the first image of the theme. An index of 0 or below, an
     * index past the end, or no active theme all return 0.
     */
    public static int getSelectedThemeImage(Context context, int index) {
        if (index <= 0) return 0;

        PreferenceManager preferenceManager = new PreferenceManager(context);
        int seasonalTheme = preferenceManager.getSeasonalTheme();

        if (seasonalTheme == AUTO_THEME_INDEX) {
            seasonalTheme = getThemeForCurrentDate(context);
        }

        if (seasonalTheme < 2) return 0;

        int[] imageResIds = getImagesForTheme(context, seasonalTheme);
        index = index - 1;

        if (index >= 0 && index < imageResIds.length) {
            return imageResIds[index];
        }

        return 0;
    }

    private static int getThemeForCurrentDate(Context context) {
        String[] themeDates = context.getResources().getStringArray(R.array.seasonal_theme_dates);
        Calendar today = Calendar.getInstance();

        // Scanning starts at 2 because entries 0 and 1 belong to auto and none. The first matching
        // range wins, so overlapping ranges favour the lower index.
        for (int i = 2; i < themeDates.length; i++) {
            if (isDateInRange(today, themeDates[i])) {
                return i;
            }
        }
        return -1;
    }

    private static boolean isDateInRange(Calendar today, String dateRange) {
        // A "-1" entry, or one without a dash, means the theme has no date range.
        if (dateRange == null || dateRange.equals("-1") || !dateRange.contains("-")) {
            return false;
        }
        try {
            String[] dates = dateRange.split("-");
            if (dates.length != 2) return false;
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM", Locale.US);
            Date startDate = sdf.parse(dates[0]);
            Date endDate = sdf.parse(dates[1]);

            if (startDate == null || endDate == null) return false;
            Calendar start = Calendar.getInstance();
            start.setTime(startDate);
            start.set(Calendar.YEAR, today.get(Calendar.YEAR));
            start.set(Calendar.HOUR_OF_DAY, 0);
            start.set(Calendar.MINUTE, 0);

            Calendar end = Calendar.getInstance();
            end.setTime(endDate);
            end.set(Calendar.YEAR, today.get(Calendar.YEAR));
            end.set(Calendar.HOUR_OF_DAY, 23);
            end.set(Calendar.MINUTE, 59);

            // A range that crosses the new year, such as 20/12-05/01, has its end moved into next
            // year. On 3 January, day of year 3 is at most 5, so today is shifted a year forward
            // and falls between 20 December and 5 January. On 25 December the final check matches
            // directly.
            if (end.get(Calendar.DAY_OF_YEAR) < start.get(Calendar.DAY_OF_YEAR)) {
                end.add(Calendar.YEAR, 1);
                if (today.get(Calendar.DAY_OF_YEAR) <= end.get(Calendar.DAY_OF_YEAR)) {
                    Calendar todayNextYear = (Calendar) today.clone();
                    todayNextYear.add(Calendar.YEAR, 1);
                    if (!todayNextYear.before(start) && !todayNextYear.after(end)) {
                        return true;
                    }
                }
            }

            // Start is set to midnight and end to 23:59, so both boundary days count.
            return !today.before(start) && !today.after(end);
        } catch (ParseException e) {
            return false;
        }
    }

    public static int[] getSelectedThemeImages(Context context) {
        return getSelectedThemeImages(context, -1);
    }


    /**
     * A negative count, as passed by the one-argument overload, or a count larger than the theme
     * holds returns every image. Otherwise the first numberOfImages ids are copied.
     */
    public static int[] getSelectedThemeImages(Context context, int numberOfImages) {
        PreferenceManager preferenceManager = new PreferenceManager(context);
        int seasonalTheme = preferenceManager.getSeasonalTheme();

        if (seasonalTheme == AUTO_THEME_INDEX) {
            seasonalTheme = getThemeForCurrentDate(context);
        }

        if (seasonalTheme < 2) return new int[0];

        int[] allImages = getImagesForTheme(context, seasonalTheme);
        if (numberOfImages < 0 || numberOfImages > allImages.length) {
            return allImages;
        }
        return Arrays.copyOf(allImages, numberOfImages);
    }

    /**
     * Out-of-range indices and missing nested arrays return an empty array; both TypedArrays are
     * recycled in the finally block, even on an early return.
     */
    public static int[] getImagesForTheme(Context context, int themeIndex) {
        Resources resources = context.getResources();
        TypedArray allThemes = null;
        TypedArray themeArray = null;

        try {
            allThemes = resources.obtainTypedArray(R.array.seasonal_theme_images);

            if (themeIndex < 0 || themeIndex >= allThemes.length()) {
                return new int[0];
            }

            int themeResourceId = allThemes.getResourceId(themeIndex, 0);
            if (themeResourceId == 0 || themeResourceId == -1) {
                return new int[0];
            }

            themeArray = resources.obtainTypedArray(themeResourceId);
            int[] resIds = new int[themeArray.length()];

            for (int j = 0; j < themeArray.length(); j++) {
                resIds[j] = themeArray.getResourceId(j, 0);
            }

            return resIds;
        } finally {
            if (allThemes != null) allThemes.recycle();
            if (themeArray != null) themeArray.recycle();
        }
    }
}
