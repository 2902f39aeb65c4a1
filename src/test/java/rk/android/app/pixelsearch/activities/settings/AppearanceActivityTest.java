/*
 * Checks that the appearance screen stores its switches, sliders and theme choice through
 * PreferenceManager, and that a chosen theme survives the restart it triggers. Picking a theme
 * changes AppCompat's process-wide default night mode, so resetNightMode sets it back to
 * follow-system after each test.
 */
package rk.android.app.pixelsearch.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.manager.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class AppearanceActivityTest {

    @After
    public void resetNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void switchesAndSlidersAreStored() {
        AppearanceActivity activity = Robolectric.buildActivity(AppearanceActivity.class).setup().get();
        PreferenceManager preferenceManager = new PreferenceManager(activity);

        // The starting wallpaper value is read first because the test asserts a flip, whatever the
        // default is.
        boolean wallpaper = preferenceManager.isShowWallpaper();
        activity.binding.wallpaper.performClick();
        activity.binding.bottomSearch.performClick();
        // Setting the slider value in code fires the same change handling as dragging it, which
        // stores the value and updates the row's label.
        activity.binding.transparency.slider.setValue(60);
        activity.binding.blur.slider.setValue(10);

        assertEquals(!wallpaper, preferenceManager.isShowWallpaper());
        assertTrue(preferenceManager.isBottomSearch());
        assertEquals(60, preferenceManager.getSearchBackgroundTransparency());
        assertEquals(10, preferenceManager.getSearchBackgroundBlur());
        // The label must read "60", a whole number, even though the slider holds a float.
        assertEquals("60", activity.binding.transparency.text.getText().toString());
    }

    @Test
    public void themeChosenInDialogIsStoredAndKeptAfterRecreate() {
        AppearanceActivity activity = Robolectric.buildActivity(AppearanceActivity.class).setup().get();

        // The dialog opens with "system" checked; picking light must not fall back to system.
        activity.binding.theme.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Light must be stored as MODE_NIGHT_NO rather than falling back to the follow-system mode
        // the dialog opened with.
        dialog.findViewById(R.id.radio_light).performClick();

        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, new PreferenceManager(activity).getNightMode());
        // Applying the theme restarts the screen by starting AppearanceActivity again.
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppearanceActivity.class.getName(), restart.getComponent().getClassName());

        ActivityController<AppearanceActivity> restarted = Robolectric.buildActivity(AppearanceActivity.class, restart).setup();
        // The extra recreate makes the theme row rebuild from scratch, so its label must come from
        // the stored choice.
        restarted.recreate();
        assertEquals(activity.getString(R.string._theme_light),
                restarted.get().binding.theme.info.getText().toString());
    }
}
