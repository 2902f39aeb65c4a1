/*
 * Robolectric tests for CalculateDateUtils.calculateDate, which turns phrases such as "3 days ago"
 * or "time in Tokyo" into display strings. Expected dates come from the day helper, which shifts
 * the current time with Calendar and formats it the same way, so no test depends on the run date.
 * The other tests compare only prefixes, or expect null for input that is not a date phrase.
 */
package rk.android.app.pixelsearch.utils.inline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class CalculateDateUtilsTest {

    /**
     * Builds the expected text by moving the current time by amount units of a Calendar field. The
     * pattern gives weekday, month, day and year with no time of day, in the default locale.
     */
    private static String day(int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(field, amount);
        return new SimpleDateFormat("EEE, MMM d, yyyy", Locale.getDefault()).format(calendar.getTime());
    }

    @Test
    public void relativeDays() {
        assertEquals(day(Calendar.DAY_OF_YEAR, 1), CalculateDateUtils.calculateDate("tomorrow"));
        assertEquals(day(Calendar.DAY_OF_YEAR, -3), CalculateDateUtils.calculateDate("3 days ago"));
        // Week and day parts add up: 7 + 2 = 9 days back.
        assertEquals(day(Calendar.DAY_OF_YEAR, -9), CalculateDateUtils.calculateDate("1 week 2 days ago"));
        // Months are added with Calendar.MONTH rather than a fixed number of days, so the expected
        // value is built the same way.
        assertEquals(day(Calendar.MONTH, 2), CalculateDateUtils.calculateDate("2 months later"));
    }

    @Test
    public void hoursFromNowCarryTheTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR_OF_DAY, 2);
        String result = CalculateDateUtils.calculateDate("2 hours from now");
        // Only the text up to the hour is compared, because minutes can change between the two
        // clock reads; 'at' is quoted so the pattern prints it as literal text.
        assertTrue(result, result.startsWith(new SimpleDateFormat("EEE, MMM d, yyyy 'at' h:", Locale.getDefault()).format(calendar.getTime())));
    }

    @Test
    public void timeInAPlace() {
        // getDisplayName() gives the long standard-time name in the default locale, so the
        // expected prefix follows whatever locale the test runs in.
        String tokyo = TimeZone.getTimeZone("Asia/Tokyo").getDisplayName();
        assertTrue(CalculateDateUtils.calculateDate("time in Tokyo").startsWith("Time in " + tokyo + ":\n"));
        String newYork = TimeZone.getTimeZone("America/New_York").getDisplayName();
        // Word order is flexible: the place may come before "time" as well as after "time in".
        assertTrue(CalculateDateUtils.calculateDate("new york time").startsWith("Time in " + newYork + ":\n"));
    }

    @Test
    public void unknownPlaceNonDateAndOverflowGiveNothing() {
        assertNull(CalculateDateUtils.calculateDate("time in atlantis"));
        assertNull(CalculateDateUtils.calculateDate("weather"));
        // The count is larger than the int maximum of 2147483647, and the expected result is null,
        // not an exception.
        assertNull(CalculateDateUtils.calculateDate("99999999999 days ago"));
    }
}
