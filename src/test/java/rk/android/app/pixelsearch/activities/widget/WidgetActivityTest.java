/*
 * Checks that choosing options on the widget settings screen both saves them to preferences and
 * redraws a widget already placed on the home screen. The widget is created through the
 * AppWidgetManager shadow before the activity starts, so a refresh has a target. The clicks then
 * run, and the main looper is drained. The test then reads back the stored preferences and the
 * view the shadow holds for that widget id.
 */
package rk.android.app.pixelsearch.activities.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.SearchWidget;
import rk.android.app.pixelsearch.constants.Constants;
import rk.android.app.pixelsearch.manager.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetActivityTest {

    @Test
    public void chosenOptionsAreStoredAndReachThePlacedWidget() {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // Creating the widget first gives it an id, and that id is needed later to fetch its
        // rendered view.
        int id = shadowOf(manager).createWidget(SearchWidget.class, R.layout.widget_search);
        WidgetActivity activity = Robolectric.buildActivity(WidgetActivity.class).setup().get();

        activity.findViewById(R.id.theme_dark).performClick();
        activity.findViewById(R.id.design).performClick();
        // The clicks can post work and broadcasts onto the main thread, so idling runs them before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        PreferenceManager preferences = new PreferenceManager(app);
        assertEquals(Constants.WIDGET_THEME_DARK, preferences.getWidgetTheme());
        assertFalse(preferences.isWidgetNewDesign());
        // The screen's refresh broadcast reaches SearchWidget, which redraws the placed widget.
        View widget = shadowOf(manager).getViewFor(id);
        // With the dark theme and the new-design flag off, image_back is hidden and image_back2 is
        // tinted black with SRC_ATOP. The assertion compares the tint by filter equality.
        assertEquals(View.GONE, widget.findViewById(R.id.image_back).getVisibility());
        assertEquals(new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP),
                ((ImageView) widget.findViewById(R.id.image_back2)).getColorFilter());
    }
}
