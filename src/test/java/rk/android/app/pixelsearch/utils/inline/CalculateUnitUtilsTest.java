/*
 * Robolectric tests for CalculateUnitUtils, covering number-base conversion between dec, hex and
 * bin, and unit conversion within one kind: length, data size or temperature. Results and errors
 * both come back as strings, so every case is checked by exact text, and target unit names come
 * back in lower case.
 */
package rk.android.app.pixelsearch.utils.inline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalculateUnitUtilsTest {

    @Test
    public void numberBases() {
        assertEquals("FF hex", CalculateUnitUtils.performNumberConversion("255 dec to hex"));
        // "in" works as a connector just like "to".
        assertEquals("255 dec", CalculateUnitUtils.performNumberConversion("FF hex in dec"));
        assertEquals("101 bin", CalculateUnitUtils.performNumberConversion("5 dec to bin"));
        // 2 is not a binary digit, so "12 bin" gives this message instead of throwing.
        assertEquals("Invalid number for the given base.", CalculateUnitUtils.performNumberConversion("12 bin to dec"));
        // oct is not one of the accepted bases, so the query fails validation.
        assertFalse(CalculateUnitUtils.isValidNumberConversionQuery("10 oct to dec"));
    }

    @Test
    public void unitsWithinOneKind() {
        // 10 / 2.54 = 3.937007..., which is expected here as 3.937.
        assertEquals("3.937 in", CalculateUnitUtils.performUnitConversion("10 cm to in"));
        // Data sizes step by 1024, not 1000.
        assertEquals("1024 kb", CalculateUnitUtils.performUnitConversion("1 mb to kb"));
        // (212 - 32) × 5 / 9 = 100.
        assertEquals("100 c", CalculateUnitUtils.performUnitConversion("212 F to C"));
        // 0 + 273.15 = 273.15.
        assertEquals("273.15 k", CalculateUnitUtils.performUnitConversion("0 c to k"));
    }

    @Test
    public void mismatchedOrUnknownUnits() {
        assertEquals("Incompatible or unsupported units.", CalculateUnitUtils.performUnitConversion("10 kg to m"));
        assertEquals("Incompatible or unsupported units.", CalculateUnitUtils.performUnitConversion("10 zz to cm"));
        // A temperature source paired with a non-temperature target gets its own message,
        // different from the general one above.
        assertEquals("Incompatible temperature units.", CalculateUnitUtils.performUnitConversion("100 c to kg"));
        assertTrue(CalculateUnitUtils.isValidUnitConversionQuery("10 cm to in"));
        // With no leading number the query gets a usage hint.
        assertEquals("Invalid format. Use '10 cm to inch'", CalculateUnitUtils.performUnitConversion("cm to in"));
    }
}
