/*
 * Holds the title, body text, button labels, optional image and visibility flags that
 * DialogView.showDialog reads. The constructor shows both buttons, and the progress bar starts
 * hidden.
 */
package rk.android.app.pixelsearch.views.dialog;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;

public class Dialog {
    public String title, info, positive, negative;
    public Icon icon;
    public Drawable drawable;

    boolean showProgress = false;
    boolean showPositive, showNegative;

    public Dialog(String title, String info, String positive, String negative) {
        this.title = title;
        this.info = info;
        this.positive = positive;
        this.negative = negative;

        showPositive = true;
        showNegative = true;
    }
}
