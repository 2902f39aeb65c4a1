/*
 * Tests whether search text is a bare arithmetic expression, and percent-encodes text with UTF-8
 * for use in a URL.
 */
package rk.android.app.pixelsearch.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class InLineSearch {

    public static boolean isEquation(String query){
        // Whitespace is stripped first, so "2 + 3" matches; "1.5*2" fails because the dot isn't
        // allowed, and blank input fails because at least one character is required.
        query = query.replaceAll("\\s", "");
        return query.matches("^[-+*/\\d()]+$");
    }
    public static String urlEncode(String query){
        try{
            query = URLEncoder.encode(query, "UTF-8");
            // URLEncoder writes spaces as + (a literal + is already %2B) and leaves - and *
            // unescaped, so they are percent-encoded here.
            query = query.replaceAll("\\+", "%20")
                .replaceAll("-", "%2D")
                .replaceAll("x", "%C3%97")
                .replaceAll("\\*", "%2A")
                .replaceAll("\u00f7", "%C3%B7")
                .replaceAll("/", "%2F")
                .replaceAll("=", "%3D");
        }
        catch (UnsupportedEncodingException e){
            // If encoding fails, the method returns the input unchanged.
            e.printStackTrace();
        }
        return query;
    }
}
