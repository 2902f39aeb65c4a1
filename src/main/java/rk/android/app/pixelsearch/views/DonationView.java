/*
 * Builds one donation card by inflating view_donation into itself and copying the DonationView
 * attributes onto it once, at construction. The public card, icon, info and price fields let
 * callers change it or click it afterwards.
 */
package rk.android.app.pixelsearch.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.utils.Utils;

/**
 * One donation tier card, filled from the DonationView attributes: card colour, icon, info text
 * and price.
 */
public class DonationView extends RelativeLayout {

    public MaterialCardView cardView;
    public ImageView icon;
    public TextView info, price;

    Context context;

    AttributeSet attrs;
    int styleAttr;

    public DonationView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public DonationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        initView();
    }

    public DonationView(Context context, AttributeSet attrs, int styleAttr) {
        super(context, attrs, styleAttr);
        this.context = context;
        this.attrs = attrs;
        this.styleAttr = styleAttr;
        initView();
    }

    private void initView() {
        inflate(context, R.layout.view_donation, this);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.DonationView, styleAttr, 0);

        cardView = findViewById(R.id.card);
        icon = findViewById(R.id.icon);
        info = findViewById(R.id.info);
        // The price goes into the view whose id is text.
        price = findViewById(R.id.text);

        // Without a donation_color attribute, the card takes the theme's colorSurfaceVariant.
        cardView.setCardBackgroundColor(arr.getColor(R.styleable.DonationView_donation_color,
                Utils.getAttrColor(context, R.attr.colorSurfaceVariant)));
        // A missing donation_icon gives a null drawable, which leaves the icon empty.
        icon.setImageDrawable(arr.getDrawable(R.styleable.DonationView_donation_icon));
        // A missing info or price attribute yields null, which shows as empty text.
        info.setText(arr.getText(R.styleable.DonationView_donation_info));
        price.setText(arr.getText(R.styleable.DonationView_donation_price));

        // Recycled after the last read, so the array must not be used past this point.
        arr.recycle();
    }
}
