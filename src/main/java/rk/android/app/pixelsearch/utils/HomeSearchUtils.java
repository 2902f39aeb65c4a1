/*
 * Declares HomeSearchUtils, a utility class with no members.
 */
package rk.android.app.pixelsearch.utils;

public class HomeSearchUtils {
}
