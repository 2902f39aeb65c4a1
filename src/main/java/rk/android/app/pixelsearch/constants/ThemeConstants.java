/*
 * Theme identifier strings plus fixed keyword lists for the christmas and newYear identifiers;
 * Arrays.asList lists have a fixed size, so add or remove throws UnsupportedOperationException.
 */
package rk.android.app.pixelsearch.constants;

import java.util.Arrays;
import java.util.List;

public class ThemeConstants {
    public static final String christmas = "christmas";
    public static final String newYear = "newYear";
    public static final String Auto = "auto";
    public static final String None = "none";
    public static final List<String> christmasWords = Arrays.asList("christmas", "santa", "snow", "winter", "xmas");
    public static final List<String> newYearWords = Arrays.asList("new year", "happy new year", "2026", "countdown", "fireworks");
}
