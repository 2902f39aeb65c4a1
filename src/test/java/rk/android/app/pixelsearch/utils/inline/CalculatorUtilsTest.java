/*
 * Robolectric tests for CalculatorUtils.solveEquation and isEquation. They cover unary minus,
 * operator precedence, implicit multiplication, functions, factorial and two kinds of percent.
 * Results and failures both come back as strings: whole results print without a decimal point, and
 * errors return fixed messages instead of exceptions.
 */
package rk.android.app.pixelsearch.utils.inline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalculatorUtilsTest {

    @Test
    public void minusAfterAnOperatorNegatesOnlyTheNextOperand() {
        assertEquals("-6", CalculatorUtils.solveEquation("2*-3"));
        assertEquals("-6", CalculatorUtils.solveEquation("2 * -3"));
        // 2 / -4 = -0.5, then × 2 = -1; the minus binds only to the 4.
        assertEquals("-1", CalculatorUtils.solveEquation("2/-4*2"));
        // 2^-1 = 0.5, then × 4 = 2, so the exponent is -1 and not -1*4.
        assertEquals("2", CalculatorUtils.solveEquation("2^-1*4"));
        // The second minus negates the 3: 2 - (-3) = 5.
        assertEquals("5", CalculatorUtils.solveEquation("2--3"));
        // A leading minus applies after the power: -(2^2) = -4, not (-2)^2 = 4.
        assertEquals("-4", CalculatorUtils.solveEquation("-2^2"));
        // A minus before a bracket negates the whole group: 4 × -(5) = -20.
        assertEquals("-20", CalculatorUtils.solveEquation("4*-(2+3)"));
    }

    @Test
    public void precedenceFunctionsAndPercentOf() {
        assertEquals("14", CalculatorUtils.solveEquation("2+3*4"));
        // A number directly before a bracket multiplies it: 2 × 3.
        assertEquals("6", CalculatorUtils.solveEquation("2(3)"));
        assertEquals("4", CalculatorUtils.solveEquation("sqrt(16)"));
        assertEquals("2", CalculatorUtils.solveEquation("log10(100)"));
        // Trig functions take degrees: sin 30° = 0.5.
        assertEquals("0.5", CalculatorUtils.solveEquation("sin(30)"));
        assertEquals("120", CalculatorUtils.solveEquation("5!"));
        // "% of" means a share: 20 / 100 × 50 = 10. A bare % in the next line is the remainder: 10
        // mod 3 = 1.
        assertEquals("10", CalculatorUtils.solveEquation("20 % of 50"));
        assertEquals("1", CalculatorUtils.solveEquation("10%3"));
    }

    /**
     * The timeout makes the huge factorial below fail the test if it runs long instead of
     * returning at once.
     */
    @Test(timeout = 20000)
    public void errorsComeBackAsMessages() {
        assertEquals("Cannot divide by zero", CalculatorUtils.solveEquation("1/0"));
        assertEquals("Mismatched parentheses", CalculatorUtils.solveEquation("(2+3"));
        assertEquals("Invalid syntax in expression", CalculatorUtils.solveEquation("2+"));
        assertEquals("log domain error", CalculatorUtils.solveEquation("log(0)"));
        // tan 90° is reported as Undefined rather than as a very large number.
        assertEquals("Undefined", CalculatorUtils.solveEquation("tan(90)"));
        // Past 170! the result is infinite, and the answer comes at once.
        assertEquals("Invalid Result", CalculatorUtils.solveEquation("3000000000!"));
    }

    @Test
    public void onlyExpressionsCountAsEquations() {
        assertTrue(CalculatorUtils.isEquation("12*3"));
        assertTrue(CalculatorUtils.isEquation("pi"));
        assertTrue(CalculatorUtils.isEquation("2.5*4"));
        assertTrue(CalculatorUtils.isEquation("sqrt(16)"));
        // A bare number does not count as an equation, although a constant such as pi does.
        assertFalse(CalculatorUtils.isEquation("42"));
        assertFalse(CalculatorUtils.isEquation("weather"));
    }
}
