/*
 * Shows a theme-color choice as a card with an icon and a title read from XML attributes, and
 * marks it selected with a card stroke and a check icon.
 */
package rk.android.app.pixelsearch.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.card.MaterialCardView;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.utils.Utils;

public class WidgetColorView extends RelativeLayout {

    public MaterialCardView cardView;
    public ImageView icon;
    TextView title;

    /**
     * Icon from the widget_theme_icon attribute, kept so setSelected(false) can put it back after
     * the check icon.
     */
    Drawable backupIcon;

    Context context;

    AttributeSet attrs;
    int styleAttr;

    public WidgetColorView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public WidgetColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        initView();
    }

    public WidgetColorView(Context context, AttributeSet attrs, int styleAttr) {
        super(context, attrs, styleAttr);
        this.context = context;
        this.attrs = attrs;
        this.styleAttr = styleAttr;
        initView();
    }

    /**
     * Children are looked up before setAttrsToView uses them; the TypedArray is recycled
     * afterwards.
     */
    private void initView() {
        inflate(context, R.layout.view_widget_color, this);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.WidgetColorView, styleAttr , 0);

        cardView = findViewById(R.id.card_view);
        icon = findViewById(R.id.icon);
        title = findViewById(R.id.title);

        setAttrsToView(arr);

        arr.recycle();
    }

    public void setAttrsToView(TypedArray arr) {

        // The color falls back to the theme's colorPrimary from Utils.getAttrColor; a stroke of 0
        // starts the card unselected.
        int color = arr.getColor(R.styleable.WidgetColorView_widget_theme_color,
                Utils.getAttrColor(context, R.attr.colorPrimary));
        cardView.setCardBackgroundColor(color);
        cardView.setStrokeWidth(0);

        backupIcon = arr.getDrawable(R.styleable.WidgetColorView_widget_theme_icon);
        icon.setImageDrawable(backupIcon);

        title.setText(arr.getText(R.styleable.WidgetColorView_widget_theme_title));
    }

    /**
     * Selecting sets a stroke of Utils.getDP(context, 3) and the check icon; deselecting sets
     * stroke 0 and restores backupIcon.
     */
    @Override
    public void setSelected(boolean selected) {
        if (selected) {
            cardView.setStrokeWidth(Utils.getDP(context, 3));
            icon.setImageResource(R.drawable.icon_check);
        } else {
            cardView.setStrokeWidth(0);
            icon.setImageDrawable(backupIcon);
        }
    }

    /**
     * Colors the card rather than this layout, then picks an icon filter for contrast. Luminance
     * runs from 0 to 1, so white (1.0) gets dark gray and black (0.0) gets white. The filter stays
     * on the ImageView, so it also colors icons that setSelected swaps in later.
     */
    @Override
    public void setBackgroundColor(@ColorInt int color) {
        cardView.setCardBackgroundColor(color);

        double luminance = ColorUtils.calculateLuminance(color);

        if (luminance > 0.5) icon.setColorFilter(Color.DKGRAY);
        else icon.setColorFilter(Color.WHITE);
    }
}
