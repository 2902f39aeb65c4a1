/*
 * Pairs an icon-pack drawable name with an Icon built from that resource.
 */
package rk.android.app.pixelsearch.helper.icon;

import android.graphics.drawable.Icon;

public class IconObject {

    public String name;

    public Icon icon;

}
