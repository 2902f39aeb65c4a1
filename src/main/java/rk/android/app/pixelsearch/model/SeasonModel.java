/*
 * Immutable value holder pairing a name and an info string with an icon resource id, all fixed in
 * the constructor and exposed through getters.
 */
package rk.android.app.pixelsearch.model;

public class SeasonModel {
    private final String name;
    private final int iconResId;
    private final String info;

    public SeasonModel(String name, int iconResId, String info) {
        this.name = name;
        this.iconResId = iconResId;
        this.info = info;
    }

    public String getName() {
        return name;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getInfo() {
        return info;
    }
}
