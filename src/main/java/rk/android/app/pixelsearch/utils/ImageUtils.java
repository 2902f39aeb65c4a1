package rk.android.app.pixelsearch.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

import rk.android.app.pixelsearch.R;

/**
 * Bitmap helpers. Icons are stored as strings: a PNG, Base64 encoded.
 */
public class ImageUtils {

    /**
     * A null drawable gives null. Drawables with no size of their own are drawn at 108 x 108 px.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) return null;
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null)
            return ((BitmapDrawable) drawable).getBitmap();
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 108;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 108;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Draws the background and then the foreground layer of an adaptive icon into one square
     * bitmap, sized by the foreground.
     */
    public static Bitmap getAdaptiveSquareIcon(Drawable foreground, Drawable background) {
        int size = Math.max(foreground.getIntrinsicWidth(), foreground.getIntrinsicHeight());
        if (size <= 0) size = 108;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        background.setBounds(0, 0, size, size);
        background.draw(canvas);
        foreground.setBounds(0, 0, size, size);
        foreground.draw(canvas);
        return bitmap;
    }

    /**
     * A 108dp adaptive-icon bitmap: the text (e.g. a contact's initial) centred on a filled
     * square in the theme's primary container colours.
     */
    public static Bitmap adaptiveTextIcon(Context context, String text) {
        int size = Utils.getDP(context, 108);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Utils.getAttrColor(context, R.attr.colorPrimaryContainer));

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Utils.getAttrColor(context, R.attr.colorOnPrimaryContainer));
        paint.setTextSize(size / 3f);
        paint.setTextAlign(Paint.Align.CENTER);
        float y = size / 2f - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(text == null ? "" : text, size / 2f, y, paint);
        return bitmap;
    }

    public static Bitmap convertStringToBitmap(String string) {
        byte[] bytes = Base64.decode(string, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static String convertBitmapToString(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        return Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
    }

    public static String convertDrawableToString(Context context, Drawable drawable) {
        return convertBitmapToString(drawableToBitmap(drawable));
    }

    /**
     * Returns the bitmap centred on a transparent square 1.5 times its size, so it sits inside the
     * 72dp safe zone of a 108dp adaptive-icon layer.
     */
    public static Bitmap createScaledBitmapWithSafeZone(Bitmap bitmap) {
        int size = Math.round(Math.max(bitmap.getWidth(), bitmap.getHeight()) * 1.5f);
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, (size - bitmap.getWidth()) / 2f, (size - bitmap.getHeight()) / 2f, null);
        return result;
    }

    /**
     * Decodes a stored icon string into an adaptive drawable on the surface colour.
     */
    public static Drawable getAdaptiveDrawable(Context context, String string) {
        return IconUtils.getAdaptiveIconDrawable(context, convertStringToBitmap(string));
    }
}
