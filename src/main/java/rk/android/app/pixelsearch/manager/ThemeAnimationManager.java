/*
 * Plays a falling-icon animation over a theme view when a search query matches a keyword list for
 * the active seasonal theme. The active theme comes from the seasonal-theme preference. Setting 0
 * picks the theme by matching today against the dd/MM ranges in the seasonal_theme_dates resource,
 * while higher settings index the seasonal_theme_names resource directly. startAnimationForQuery
 * resolves the keywords and, on an exact match, startSnowflakeAnimation shows the binding's ten
 * image views and starts one ObjectAnimator per view. The animators list and isAnimationRunning
 * are shared by the start path, each animator's end callback and stopAnimation: a new run is
 * refused while the flag is set, and the flag is cleared when the last animator ends or
 * stopAnimation runs.
 */
package rk.android.app.pixelsearch.manager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.constants.ThemeConstants;
import rk.android.app.pixelsearch.databinding.ViewThemeBinding;
import rk.android.app.pixelsearch.utils.SeasonUtils;

public class ThemeAnimationManager {

    private final ViewThemeBinding viewThemeBinding;
    private final Context context;
    private final PreferenceManager preferenceManager;
    /**
     * Animators still running; each one removes itself in its end callback, and an empty list
     * marks the run as finished.
     */
    private final List<ObjectAnimator> animators = new ArrayList<>();
    /**
     * Image views of the current run, kept so stopAnimation can hide and reset them.
     */
    private final List<ImageView> snowflakes = new ArrayList<>();
    private boolean isAnimationRunning = false;
    /**
     * Day of year last seen by isDateUpdated, seeded in the constructor so the first check reports
     * only a real day change.
     */
    private int currentDay = -1;

    public ThemeAnimationManager(ViewThemeBinding viewThemeBinding) {
        this.viewThemeBinding = viewThemeBinding;
        this.context = viewThemeBinding.getRoot().getContext();
        this.preferenceManager = new PreferenceManager(context);
        currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Returns true once per day change, and only while the seasonal-theme setting is 0, the mode
     * where the theme follows the date. Example: built on day 100 and called on day 101, it
     * returns true and stores 101, so a second call that day returns false.
     */
    public boolean isDateUpdated() {
        int seasonalTheme = preferenceManager.getSeasonalTheme();
        if (seasonalTheme != 0)
            return false;

        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (currentDay != today) {
            currentDay = today;
            return true;
        }
        return false;
    }

    public void startAnimationForQuery(String searchText) {
        if (searchText == null || searchText.isEmpty())
            return;

        // We only trigger for seasonal themes
        // Note: For seasonal theme, if it's auto, we check current date
        if (!preferenceManager.isSeasonalTheme())
            return;

        // The length test runs on the untrimmed text. After lowercasing and trimming, matching is
        // exact equality against the keyword list, not a substring search.
        if (searchText.length() <= 3)
            return;

        String cleanQuery = searchText.toLowerCase().trim();

        List<String> keywords = getKeywordsForActiveTheme();

        if (keywords.contains(cleanQuery)) {
            startSnowflakeAnimation();
        }
    }

    private List<String> getKeywordsForActiveTheme() {
        int seasonalTheme = preferenceManager.getSeasonalTheme();
        String[] themes = context.getResources().getStringArray(R.array.seasonal_theme_names);
        String active;

        // Setting 0 derives the theme from today's date, and settings 2 and above index the names
        // resource. A setting of 1, a negative value or an out-of-range value yields no theme and
        // an empty keyword list.
        if (seasonalTheme == 0) {
            active = getThemeNameForCurrentDate();
        } else if (seasonalTheme > 1 && seasonalTheme < themes.length) {
            active = themes[seasonalTheme].toLowerCase();
        } else {
            active = "";
        }

        // Only the christmas and new year names have keyword lists; any other name, or the empty
        // string, matches nothing.
        switch (active) {
            case "christmas":
                return ThemeConstants.christmasWords;
            case "new year":
                return ThemeConstants.newYearWords;
            default:
                return Collections.emptyList();
        }
    }

    private String getThemeNameForCurrentDate() {
        String[] dates = context.getResources().getStringArray(R.array.seasonal_theme_dates);
        String[] themes = context.getResources().getStringArray(R.array.seasonal_theme_names);
        Calendar today = Calendar.getInstance();

        // The dates and names arrays are parallel and scanning starts at index 2, so the first two
        // entries never match; when ranges overlap, the earlier entry wins.
        for (int i = 2; i < dates.length && i < themes.length; i++) {
            if (isDateInRange(today, dates[i])) {
                return themes[i].toLowerCase();
            }
        }
        return "";
    }

    private static boolean isDateInRange(Calendar today, String range) {
        // Ranges have the form dd/MM-dd/MM, and the literal -1 marks an entry with no date range.
        if (range == null || range.equals("-1") || !range.contains("-")) {
            return false;
        }
        try {
            String[] parts = range.split("-");
            if (parts.length != 2)
                return false;
            // Parsed dates carry no year of their own, so the current year is set on both. The
            // start is pinned to the first minute of its day and the end to the last millisecond
            // of its day, so both boundary days count.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM", Locale.US);
            Date startDate = sdf.parse(parts[0]);
            Date endDate = sdf.parse(parts[1]);

            if (startDate == null || endDate == null)
                return false;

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
            end.set(Calendar.SECOND, 59);
            end.set(Calendar.MILLISECOND, 999);

            // Handle year crossing (e.g. Dec 20 - Jan 6)
            if (end.get(Calendar.DAY_OF_YEAR) < start.get(Calendar.DAY_OF_YEAR)) {
                // Worked example for 20/12-06/01: the end's day of year (6) is below the start's
                // (354 or 355), so the end moves to 6 January of next year. On 3 January, day 3 is
                // not past day 6, so that date shifted a year lands between the start and the
                // moved end, and the method returns true. On 25 December the plain check at the
                // bottom succeeds instead.
                end.add(Calendar.YEAR, 1);
                // If today falls in the early part of the year, compare its
                // next-year counterpart against the range that ends next year.
                if (today.get(Calendar.DAY_OF_YEAR) <= end.get(Calendar.DAY_OF_YEAR)) {
                    Calendar todayNextYear = (Calendar) today.clone();
                    todayNextYear.add(Calendar.YEAR, 1);
                    if (!todayNextYear.before(start) && !todayNextYear.after(end))
                        return true;
                }
            }

            // Ranges that do not cross the year, and late-year days in ranges that do, are decided
            // by this inclusive comparison.
            return !today.before(start) && !today.after(end);
        } catch (ParseException e) {
            // An unparseable part makes the entry count as not matching instead of failing the
            // whole theme lookup.
            return false;
        }
    }

    public void startSnowflakeAnimation() {
        // A call while a run is active is ignored rather than restarting the fall.
        if (viewThemeBinding == null || isAnimationRunning)
            return;

        // Clears whatever is left of an earlier run before the list is refilled.
        stopAnimation();
        snowflakes.clear();

        int iconRes = SeasonUtils.getSelectedThemeImage(viewThemeBinding.getRoot().getContext(), 3);
        // When the active theme has no image, nothing is shown and the running flag stays clear.
        if (iconRes == 0)
            return;

        isAnimationRunning = true;

        // Add all 10 views to the list
        snowflakes.add(viewThemeBinding.imageTheme1);
        snowflakes.add(viewThemeBinding.imageTheme2);
        snowflakes.add(viewThemeBinding.imageTheme3);
        snowflakes.add(viewThemeBinding.imageTheme4);
        snowflakes.add(viewThemeBinding.imageTheme5);
        snowflakes.add(viewThemeBinding.imageTheme6);
        snowflakes.add(viewThemeBinding.imageTheme7);
        snowflakes.add(viewThemeBinding.imageTheme8);
        snowflakes.add(viewThemeBinding.imageTheme9);
        snowflakes.add(viewThemeBinding.imageTheme10);

        // Full display height in pixels, used as the drop distance, so each view travels that far
        // down from its layout position.
        float screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

        for (ImageView flake : snowflakes) {
            if (flake != null) {
                flake.setImageResource(iconRes);
                flake.setVisibility(View.VISIBLE);
                animateSnowflake(flake, screenHeight);
            }
        }
    }

    /**
     * Gives each view its own random fall time and start delay so the ten views do not move in
     * step: duration is 4000 to 7999 ms and delay is 0 to 5999 ms.
     */
    private void animateSnowflake(final ImageView flake, float screenHeight) {
        Random random = new Random();
        long duration = random.nextInt(4000) + 4000; // 4s to 8s fall time
        long delay = random.nextInt(6000); // random initial delay

        ObjectAnimator anim = ObjectAnimator.ofFloat(flake, "translationY", screenHeight);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(duration);
        anim.setStartDelay(delay);

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Reset and hide
                flake.setVisibility(View.GONE);
                // Resetting translation to 0 puts the view back at its layout position for the
                // next run.
                flake.setTranslationY(0);
                animators.remove(animation);
                // The last animator to end clears the flag, which lets startSnowflakeAnimation run
                // again.
                if (animators.isEmpty()) {
                    isAnimationRunning = false;
                }
            }
        });

        animators.add(anim);
        anim.start();
    }

    public void stopAnimation() {
        // Iterates over a copy because cancel fires onAnimationEnd, whose listener removes the
        // animator from this same list during the loop.
        for (ObjectAnimator anim : new ArrayList<>(animators)) {
            anim.cancel();
        }
        animators.clear();
        // Hides and resets every view of the run directly, whether or not its animator had
        // started.
        for (ImageView flake : snowflakes) {
            if (flake != null) {
                flake.setVisibility(View.GONE);
                flake.setTranslationY(0);
            }
        }
        isAnimationRunning = false;
    }
}
