/*
 * Robolectric test that inflates the settings layout under the app theme and checks two
 * SettingsView rows set up from XML: the icon-size slider row and the fuzzy-search toggle row. It
 * checks their text, which control each row shows, the slider's range and default, and how
 * setProgress and performToggle behave.
 */
package rk.android.app.pixelsearch.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rk.android.app.pixelsearch.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsViewTest {

    @Test
    public void rowsFromXmlGetTheirTypeTextAndSliderRange() {
        // Wraps the application in Theme_App so that theme attributes referenced by the layout can
        // resolve during inflation.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_App);
        View screen = LayoutInflater.from(context).inflate(R.layout.activity_settings_app, null);
        SettingsView size = screen.findViewById(R.id.icon_size);
        SettingsView fuzzy = screen.findViewById(R.id.fuzzy_search);

        assertEquals(context.getString(R.string.app_icon_size), size.title.getText().toString());
        assertEquals(View.VISIBLE, size.slider.getVisibility());
        assertEquals(View.GONE, size.toggle.getVisibility());
        // The icon-size slider spans 50 to 150 and starts at 100; a delta of 0 demands exact
        // values.
        assertEquals(50f, size.slider.getValueFrom(), 0);
        assertEquals(150f, size.slider.getValueTo(), 0);
        assertEquals(100f, size.slider.getValue(), 0);
        // 151 is outside 50..150, so the slider keeps 100, while 120 is in range and is applied.
        size.setProgress(151);
        assertEquals(100f, size.slider.getValue(), 0);
        size.setProgress(120);
        assertEquals(120f, size.slider.getValue(), 0);

        assertEquals(context.getString(R.string.app_fuzzy_search_info), fuzzy.info.getText().toString());
        assertEquals(View.VISIBLE, fuzzy.toggle.getVisibility());
        assertEquals(View.GONE, fuzzy.slider.getVisibility());
        // With the row disabled, performToggle leaves the toggle unchecked.
        fuzzy.disable();
        fuzzy.performToggle();
        assertFalse(fuzzy.toggle.isChecked());
    }
}
