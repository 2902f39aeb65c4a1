/*
 * Plain data for one in-line search row: the app's package, an action label and a result text.
 */
package rk.android.app.pixelsearch.activities.adapter.inlinesearch;

public class InLineSearch {
    public String appPackage;
    public String action;
    public String result;

    public InLineSearch(String appPackage, String action, String result) {
        this.appPackage = appPackage;
        this.action = action;
        this.result = result;
    }
}
