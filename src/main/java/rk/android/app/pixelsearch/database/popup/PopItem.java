/*
 * Entry of a popup list holding a title, a type string, and either a drawable resource id or an
 * Icon.
 */
package rk.android.app.pixelsearch.database.popup;

import android.graphics.drawable.Icon;

import rk.android.app.pixelsearch.utils.ImageUtils;

public class PopItem {
    public static int DEFAULT_ICON = -1;
    public String title;
    public int icon;
    public Icon appIcon;
    public String packageName;
    public String type;

    public PopItem(String title, Icon drawable, String type) {
        // DEFAULT_ICON (-1) marks that no resource id is set, so the Icon in appIcon is the one to
        // show.
        this.icon = DEFAULT_ICON;
        this.title = title;
        this.appIcon = drawable;
        this.type = type;
    }

    public PopItem(String title, String drawable, String type) {
        this.icon = DEFAULT_ICON;
        this.title = title;
        this.appIcon = Icon.createWithBitmap(ImageUtils.convertStringToBitmap(drawable));
        this.type = type;
    }

    /**
     * appIcon stays null here; icon holds the resource id.
     */
    public PopItem(String title, int icon, String type) {
        this.title = title;
        this.icon = icon;
        this.type = type;
    }
}
