/*
 * Builds one slider row by inflating view_color into itself and reading the ColorView attributes
 * once, which set the icon, the slider range and step, and a starting value equal to the minimum.
 * Callers then move it with setProgress and watch it with setOnSliderListener. Dragging the slider
 * does not update the text, so a listener calls setValueText to keep the two in step.
 */
package rk.android.app.pixelsearch.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.slider.Slider;

import rk.android.app.pixelsearch.R;

/**
 * One colour channel of the colour dialog: an optional icon, a slider and its value as text.
 * Range and step come from the color_slider_* attributes (0 to 255 in steps of 1 by default).
 */
public class ColorView extends RelativeLayout {

    Context context;

    public ImageView icon;
    public Slider slider;
    public TextView text;

    int styleAttr;
    AttributeSet attrs;

    public ColorView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        initView();
    }

    public ColorView(Context context, AttributeSet attrs, int styleAttr) {
        super(context, attrs, styleAttr);
        this.context = context;
        this.attrs = attrs;
        this.styleAttr = styleAttr;
        initView();
    }

    private void initView() {
        inflate(context, R.layout.view_color, this);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.ColorView, styleAttr, 0);

        icon = findViewById(R.id.icon);
        slider = findViewById(R.id.slider);
        text = findViewById(R.id.text);

        // Runs after the lookups above, since it writes into icon, slider and text.
        setAttrsToView(arr);

        // Recycled only once setAttrsToView has read every attribute.
        arr.recycle();
    }

    public void setAttrsToView(TypedArray arr) {
        Drawable drawable = arr.getDrawable(R.styleable.ColorView_color_icon);
        if (drawable != null) {
            icon.setImageDrawable(drawable);
            icon.setVisibility(VISIBLE);
        } else {
            icon.setVisibility(GONE);
        }

        // The range is set before the value, and the value starts at min so it lies inside the
        // range and on the step grid. For min 10, max 200 and step 5, the slider starts at 10 and
        // the text reads 10.
        float min = arr.getFloat(R.styleable.ColorView_color_slider_min, 0);
        slider.setValueFrom(min);
        slider.setValueTo(arr.getFloat(R.styleable.ColorView_color_slider_max, 255));
        slider.setStepSize(arr.getFloat(R.styleable.ColorView_color_slider_step, 1));
        slider.setValue(min);
        text.setText(String.valueOf((int) min));
    }

    /**
     * Sets the slider and the text; progress must lie within the slider range.
     */
    public void setProgress(int progress) {
        slider.setValue(progress);
        text.setText(String.valueOf(progress));
    }

    public void setValueText(int value) {
        text.setText(String.valueOf(value));
    }

    public void setOnSliderListener(Slider.OnChangeListener listener) {
        // Listeners add up: each call attaches one more rather than replacing the last.
        slider.addOnChangeListener(listener);
    }
}
