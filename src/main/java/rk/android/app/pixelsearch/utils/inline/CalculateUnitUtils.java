/*
 * Converts quantities written as search text: measured units such as "10 cm to inch", or whole
 * numbers between decimal, hexadecimal and binary such as "255 dec to hex". Each public perform
 * method first checks its query with the matching validity method, then reads the regex groups.
 * Measured units sit in per-category maps of factors into a common base unit. A conversion
 * multiplies by the source factor and divides by the target factor, and both units must be in the
 * same map. Temperatures skip the factor maps and convert through Celsius, and errors come back as
 * message strings.
 */
package rk.android.app.pixelsearch.utils.inline;

import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CalculateUnitUtils {

    /**
     * Group 1 is an unsigned decimal number, groups 2 and 4 are the units and group 3 is the
     * connector "to" or "in"; unit tokens can hold only ASCII letters, the digits 2 and 3, '^',
     * '²' and '³', so a new map key must use only these characters to be matchable.
     */
    private static final Pattern UNIT_CONVERSION_PATTERN = java.util.regex.Pattern.compile(
            "(\\d*\\.?\\d+)\\s*([a-zA-Z²³^2^3]+)\\s*(to|in)\\s*([a-zA-Z²³^2^3]+)"
    );
    /**
     * Group 1 accepts hex digits whatever base group 2 names, so digits that are wrong for the
     * base are caught only when the number is parsed.
     */
    private static final Pattern NUMBER_CONVERSION_PATTERN = java.util.regex.Pattern.compile(
            "([0-9A-Fa-f]+)\\s*(dec|hex|bin)\\s*(to|in)\\s*(dec|hex|bin)"
    );
    /**
     * Each factor map gives the size of one unit in that map's base unit: meters for length, grams
     * for mass, liters for volume, square meters for area, meters per second for speed, bytes for
     * storage, seconds for time and pascals for pressure. Keys must be lowercase because queries
     * are lowercased before lookup, and a unit should appear in only one map since
     * findConversionMap returns the first map that holds it.
     */
    private static final Map<String, Double> lengthConversionFactors = new java.util.HashMap<>();
    private static final Map<String, Double> massConversionFactors = new java.util.HashMap<>();
    private static final Map<String, Double> volumeConversionFactors = new java.util.HashMap<>();
    private static final Map<String, Double> areaConversionFactors = new java.util.HashMap<>();
    private static final Map<String, Double> speedConversionFactors = new java.util.HashMap<>();
    private static final Map<String, Double> digitalConversionFactors = new java.util.HashMap<>();
    private static final Map<String, Double> timeConversionFactors = new java.util.HashMap<>();
    private static final Map<String, Double> pressureConversionFactors = new java.util.HashMap<>();

    /**
     * Only the key set is used, to detect temperature units; the conversion never reads the values
     * 1, 2 and 3 and goes by each unit's first letter instead.
     */
    private static final Map<String, Double> tempConversionFactors = new java.util.HashMap<>();

    static {
        lengthConversionFactors.put("m", 1.0);
        lengthConversionFactors.put("meter", 1.0);
        lengthConversionFactors.put("meters", 1.0);

        lengthConversionFactors.put("cm", 0.01);
        lengthConversionFactors.put("centimeter", 0.01);
        lengthConversionFactors.put("centimeters", 0.01);

        lengthConversionFactors.put("mm", 0.001);
        lengthConversionFactors.put("millimeter", 0.001);
        lengthConversionFactors.put("millimeters", 0.001);

        lengthConversionFactors.put("km", 1000.0);
        lengthConversionFactors.put("kilometer", 1000.0);
        lengthConversionFactors.put("kilometers", 1000.0);

        lengthConversionFactors.put("in", 0.0254);
        lengthConversionFactors.put("inch", 0.0254);
        lengthConversionFactors.put("inches", 0.0254);

        lengthConversionFactors.put("ft", 0.3048);
        lengthConversionFactors.put("foot", 0.3048);
        lengthConversionFactors.put("feet", 0.3048);

        lengthConversionFactors.put("yd", 0.9144);
        lengthConversionFactors.put("yard", 0.9144);
        lengthConversionFactors.put("yards", 0.9144);

        lengthConversionFactors.put("mi", 1609.34);
        lengthConversionFactors.put("mile", 1609.34);
        lengthConversionFactors.put("miles", 1609.34);
        lengthConversionFactors.put("nmi", 1852.0);

        massConversionFactors.put("g", 1.0);
        massConversionFactors.put("gram", 1.0);
        massConversionFactors.put("grams", 1.0);

        massConversionFactors.put("kg", 1000.0);
        massConversionFactors.put("kilogram", 1000.0);
        massConversionFactors.put("kilograms", 1000.0);

        massConversionFactors.put("mg", 0.001);
        massConversionFactors.put("milligram", 0.001);
        massConversionFactors.put("milligrams", 0.001);

        massConversionFactors.put("t", 1000000.0);
        massConversionFactors.put("tonne", 1000000.0);

        massConversionFactors.put("lb", 453.592);
        massConversionFactors.put("lbs", 453.592);
        massConversionFactors.put("pound", 453.592);
        massConversionFactors.put("pounds", 453.592);

        massConversionFactors.put("oz", 28.3495);
        massConversionFactors.put("ounce", 28.3495);
        massConversionFactors.put("ounces", 28.3495);

        massConversionFactors.put("st", 6350.29);

        volumeConversionFactors.put("l", 1.0);
        volumeConversionFactors.put("liter", 1.0);
        volumeConversionFactors.put("liters", 1.0);

        volumeConversionFactors.put("ml", 0.001);
        volumeConversionFactors.put("milliliter", 0.001);
        volumeConversionFactors.put("milliliters", 0.001);

        volumeConversionFactors.put("gal", 3.78541);
        volumeConversionFactors.put("gallon", 3.78541);
        volumeConversionFactors.put("gallons", 3.78541);

        volumeConversionFactors.put("qt", 0.946353);
        volumeConversionFactors.put("quart", 0.946353);
        volumeConversionFactors.put("quarts", 0.946353);

        volumeConversionFactors.put("pt", 0.473176);

        volumeConversionFactors.put("cup", 0.24);

        volumeConversionFactors.put("floz", 0.0295735);

        volumeConversionFactors.put("tbsp", 0.0147868);

        volumeConversionFactors.put("tsp", 0.00492892);

        // One cubic meter is 1000 liters; the three spellings match the forms the unit pattern
        // accepts.
        volumeConversionFactors.put("m3", 1000.0);
        volumeConversionFactors.put("m^3", 1000.0);
        volumeConversionFactors.put("m³", 1000.0);


        // Area
        areaConversionFactors.put("m2", 1.0);
        areaConversionFactors.put("m^2", 1.0);
        areaConversionFactors.put("m²", 1.0);

        areaConversionFactors.put("km2", 1000000.0);
        areaConversionFactors.put("km^2", 1000000.0);
        areaConversionFactors.put("km²", 1000000.0);

        areaConversionFactors.put("ha", 10000.0);

        areaConversionFactors.put("acre", 4046.86);

        areaConversionFactors.put("sqft", 0.092903);
        areaConversionFactors.put("ft2", 0.092903);
        areaConversionFactors.put("ft^2", 0.092903);
        areaConversionFactors.put("ft²", 0.092903);

        // Speed
        speedConversionFactors.put("mps", 1.0);

        speedConversionFactors.put("kph", 0.277778);
        speedConversionFactors.put("km/h", 0.277778);

        speedConversionFactors.put("mph", 0.44704);

        speedConversionFactors.put("knot", 0.514444);

        // Digital Storage
        digitalConversionFactors.put("b", 1.0);
        digitalConversionFactors.put("byte", 1.0);
        digitalConversionFactors.put("bytes", 1.0);

        // Storage units step by 1024, so 1 mb converts to 1024 kb.
        digitalConversionFactors.put("kb", 1024.0);
        digitalConversionFactors.put("kilobyte", 1024.0);

        digitalConversionFactors.put("mb", 1048576.0);
        digitalConversionFactors.put("megabyte", 1048576.0);

        digitalConversionFactors.put("gb", 1073741824.0);
        digitalConversionFactors.put("gigabyte", 1073741824.0);

        digitalConversionFactors.put("tb", 1099511627776.0);
        digitalConversionFactors.put("terabyte", 1099511627776.0);

        digitalConversionFactors.put("pb", 1125899906842624.0);
        digitalConversionFactors.put("petabyte", 1125899906842624.0);

        // Time
        timeConversionFactors.put("s", 1.0);
        timeConversionFactors.put("sec", 1.0);
        timeConversionFactors.put("second", 1.0);

        timeConversionFactors.put("min", 60.0);
        timeConversionFactors.put("minute", 60.0);

        timeConversionFactors.put("hr", 3600.0);
        timeConversionFactors.put("hour", 3600.0);

        timeConversionFactors.put("day", 86400.0);

        timeConversionFactors.put("week", 604800.0);

        // A month counts as 2,628,000 seconds, about 30.42 days, and a year as 365 days.
        timeConversionFactors.put("month", 2628000.0);

        timeConversionFactors.put("year", 31536000.0);

        // Pressure
        pressureConversionFactors.put("pa", 1.0);
        pressureConversionFactors.put("pascal", 1.0);

        pressureConversionFactors.put("kpa", 1000.0);

        pressureConversionFactors.put("bar", 100000.0);

        pressureConversionFactors.put("psi", 6894.76);

        pressureConversionFactors.put("atm", 101325.0);

        pressureConversionFactors.put("torr", 133.322);

        // Temperature (handled as a special case)
        tempConversionFactors.put("c", 1.0);
        tempConversionFactors.put("celsius", 1.0);

        tempConversionFactors.put("f", 2.0);
        tempConversionFactors.put("fahrenheit", 2.0);

        tempConversionFactors.put("k", 3.0);
        tempConversionFactors.put("kelvin", 3.0);
    }

    public static boolean isValidUnitConversionQuery(String query) {
        // Null, empty or blank input is rejected before matching; the query is trimmed and
        // lowercased just as performUnitConversion does before reading the groups.
        if (query == null || query.trim().isEmpty()) return false;
        return UNIT_CONVERSION_PATTERN.matcher(query.trim().toLowerCase()).matches();
    }

    public static boolean isValidNumberConversionQuery(String query) {
        if (query == null || query.trim().isEmpty()) return false;
        return NUMBER_CONVERSION_PATTERN.matcher(query.trim().toLowerCase()).matches();
    }

    public static String performUnitConversion(String query) {
        if (!isValidUnitConversionQuery(query)) return "Invalid format. Use '10 cm to inch'";

        // The validity check used its own matcher, so the query is matched again here to reach the
        // groups; for the same string this second match gives the same result.
        Matcher matcher = UNIT_CONVERSION_PATTERN.matcher(query.trim().toLowerCase());
        if (!matcher.matches()) return "Error parsing query.";

        try {
            double value = Double.parseDouble(matcher.group(1));
            String fromUnit = matcher.group(2);
            String toUnit = matcher.group(4);

            // Handle Temperature separately
            if (tempConversionFactors.containsKey(fromUnit)) {
                if (!tempConversionFactors.containsKey(toUnit)) return "Incompatible temperature units.";
                double result = convertTemperature(value, fromUnit, toUnit);
                // Formatting with Locale.US fixes '.' as the decimal point, which the two
                // replaceAll calls depend on: they strip trailing zeros and then a bare trailing
                // point. Example: 212 f to c gives 100.0000, then "100.", then "100 c".
                return String.format("%s %s", String.format(Locale.US, "%.4f", result).replaceAll("0*$", "").replaceAll("\\.$", ""), toUnit);
            }

            // The source unit picks the category; if the target is not in that same map, as in "5
            // kg to m", the units are reported as incompatible.
            Map<String, Double> conversionMap = findConversionMap(fromUnit);
            if (conversionMap == null || !conversionMap.containsKey(toUnit)) {
                return "Incompatible or unsupported units.";
            }

            // Example: 10 cm to inch is 10 × 0.01 / 0.0254 = 3.93700..., formatted as 3.9370 and
            // trimmed to "3.937 inch".
            double result = value * conversionMap.get(fromUnit) / conversionMap.get(toUnit);
            return String.format("%s %s", String.format(Locale.US, "%.4f", result).replaceAll("0*$", "").replaceAll("\\.$", ""), toUnit);

        } catch (NumberFormatException e) {
            return "Invalid number in query.";
        }
    }

    public static String performNumberConversion(String query) {
        if (!isValidNumberConversionQuery(query)) return "Invalid format. Use '10 dec to hex'";

        Matcher matcher = NUMBER_CONVERSION_PATTERN.matcher(query.trim().toLowerCase());
        if (!matcher.matches()) return "Error parsing query.";

        try {
            String numberStr = matcher.group(1);
            String fromBase = matcher.group(2);
            String toBase = matcher.group(4);

            // Identical bases return the input uppercased without parsing it, so its digits are
            // not checked against the base.
            if (fromBase.equals(toBase)) {
                return numberStr.toUpperCase() + " " + toBase;
            }

            // The source is parsed into a long and the target form is printed from it; digits
            // invalid for the base, such as "12 bin", or values beyond Long.MAX_VALUE throw
            // NumberFormatException and return the message below.
            long decimalValue;
            switch (fromBase) {
                case "dec":
                    decimalValue = Long.parseLong(numberStr, 10);
                    break;
                case "bin":
                    decimalValue = Long.parseLong(numberStr, 2);
                    break;
                case "hex":
                    decimalValue = Long.parseLong(numberStr, 16);
                    break;
                default:
                    decimalValue = Long.parseLong(numberStr, 10);
            }

            String result;
            switch (toBase) {
                case "dec":
                    result = String.valueOf(decimalValue);
                    break;
                case "bin":
                    result = Long.toBinaryString(decimalValue);
                    break;
                case "hex":
                    result = Long.toHexString(decimalValue);
                    break;
                default:
                    result = String.valueOf(decimalValue);
            }
            // Example: "255 dec to hex" parses 255, prints "ff" and returns "FF hex".
            return result.toUpperCase() + " " + toBase;

        } catch (NumberFormatException e) {
            return "Invalid number for the given base.";
        }
    }

    /**
     * Converts through Celsius based on the first letter of each unit: an 'f' unit is Fahrenheit,
     * a 'k' unit is Kelvin and any other unit is treated as Celsius. Example: 300 k to f is 300 −
     * 273.15 = 26.85 °C, then 26.85 × 9 / 5 + 32 = 80.33.
     */
    private static double convertTemperature(double value, String from, String to) {
        String fromLower = from.toLowerCase();
        String toLower = to.toLowerCase();

        // Identical spellings return the value untouched; "c" to "celsius" also comes out
        // unchanged, since both fall through as Celsius.
        if (fromLower.equals(toLower)) return value;

        if (fromLower.startsWith("f")) {
            value = (value - 32) * 5.0 / 9.0;
        } else if (fromLower.startsWith("k")) {
            value = value - 273.15;
        }

        if (toLower.startsWith("f")) {
            return (value * 9.0 / 5.0) + 32;
        } else if (toLower.startsWith("k")) {
            return value + 273.15;
        }

        return value;
    }

    /**
     * Checks the maps in a fixed order and returns the first that holds the unit, or null for an
     * unknown unit.
     */
    private static Map<String, Double> findConversionMap(String unit) {
        if (lengthConversionFactors.containsKey(unit)) return lengthConversionFactors;
        if (massConversionFactors.containsKey(unit)) return massConversionFactors;
        if (volumeConversionFactors.containsKey(unit)) return volumeConversionFactors;
        if (areaConversionFactors.containsKey(unit)) return areaConversionFactors;
        if (speedConversionFactors.containsKey(unit)) return speedConversionFactors;
        if (digitalConversionFactors.containsKey(unit)) return digitalConversionFactors;
        if (timeConversionFactors.containsKey(unit)) return timeConversionFactors;
        if (pressureConversionFactors.containsKey(unit)) return pressureConversionFactors;
        return null;
    }
}
