/*
 * Checks the home-screen search widget under Robolectric. A placed widget's search bar must start
 * HomeActivity with LAUNCH_FROM_WIDGET set to true. An options change to a narrow width must hide
 * the first shortcut icon and keep the second shown. Each test places its own widget through the
 * shadow AppWidgetManager and reads back the views it was last given.
 */
package rk.android.app.pixelsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rk.android.app.pixelsearch.activities.HomeActivity;
import rk.android.app.pixelsearch.constants.Constants;

@RunWith(RobolectricTestRunner.class)
public class SearchWidgetTest {

    Application app;
    AppWidgetManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        manager = AppWidgetManager.getInstance(app);
    }

    @Test
    public void placedWidgetBarOpensSearchScreenMarkedAsFromWidget() {
        // createWidget places the widget and sends SearchWidget the launcher's APPWIDGET_UPDATE.
        int id = shadowOf(manager).createWidget(SearchWidget.class, R.layout.widget_search);

        // Clicking the inflated view fires the pending intent set on rl_back, and the shadow
        // application records the activity it starts.
        shadowOf(manager).getViewFor(id).findViewById(R.id.rl_back).performClick();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        // The default of false makes the check fail when the extra is missing.
        assertTrue(started.getBooleanExtra(Constants.LAUNCH_FROM_WIDGET, false));
    }

    @Test
    public void resizingNarrowerHidesTheFirstShortcutFirst() {
        int id = shadowOf(manager).createWidget(SearchWidget.class, R.layout.widget_search);
        Bundle options = new Bundle();
        // The width is in dp, the unit in which widget option sizes are given.
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 200);
        manager.updateAppWidgetOptions(id, options);

        // The options are also delivered as the options-changed broadcast, so the provider's
        // handling for that action runs with the 200 dp width.
        shadowOf(manager).getAppWidgetProviderFor(id).onReceive(app,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_OPTIONS, options));

        View widget = shadowOf(manager).getViewFor(id);
        assertEquals(View.GONE, widget.findViewById(R.id.icon_option1).getVisibility());
        assertEquals(View.VISIBLE, widget.findViewById(R.id.icon_option2).getVisibility());
    }
}
