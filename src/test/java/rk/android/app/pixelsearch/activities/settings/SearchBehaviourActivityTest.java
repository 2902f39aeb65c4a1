/*
 * Tests the search-behaviour screen: choosing an engine from the bottom sheet, applying a preset
 * custom link, and the quick-search switch that controls the compact row. installBrowser empties
 * the stored engine list and gives the CHROME package an https VIEW filter, so it is the only
 * installed browser the sheet can offer. Each engine test checks three stored values that must
 * agree: the engine package, its intent URI, and the link that URI carries as its data.
 */
package rk.android.app.pixelsearch.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.database.search.SearchDatabase;
import rk.android.app.pixelsearch.manager.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class SearchBehaviourActivityTest {

    static final String CHROME = "com.android.chrome";

    @Before
    public void installBrowser() {
        // The engine list is emptied before each test so stored engines from an earlier test are
        // not read back.
        SearchDatabase.getInstance(RuntimeEnvironment.getApplication()).dao().clear();
        // Chrome is in search_packages; an https VIEW filter makes it count as a browser.
        ComponentName main = new ComponentName(CHROME, CHROME + ".Main");
        // The package needs a registered activity before the https filter can be attached to it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    @Test
    public void engineChosenInSheetStoresPackageUriAndLink() throws Exception {
        SearchBehaviourActivity activity = Robolectric.buildActivity(SearchBehaviourActivity.class).setup().get();
        PreferenceManager preferenceManager = new PreferenceManager(activity);
        // With no engine chosen yet, the custom-URL row starts disabled; choosing one must enable
        // it.
        assertFalse(activity.binding.searchUrl.enabled);

        activity.binding.searchApp.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling the looper commits the sheet's fragment transaction, so the fragment tagged
        // "icon.pack" exists and requireView does not throw.
        View sheet = activity.getSupportFragmentManager().findFragmentByTag("icon.pack").requireView();
        RecyclerView list = sheet.findViewById(R.id.list);
        // Nothing is stored, so the list is seeded from the arrays; only Chrome is installed.
        for (int i = 0; i < 100 && (list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.getAdapter().getItemCount());
        // A measure and layout pass creates the row's view holder so it can be tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // search_uri and search_packages are parallel arrays, so the expected URI is the one at
        // CHROME's index in search_packages.
        String uri = activity.getResources().getStringArray(R.array.search_uri)[
                Arrays.asList(activity.getResources().getStringArray(R.array.search_packages)).indexOf(CHROME)];
        assertEquals(CHROME, preferenceManager.getSearchEngine());
        assertEquals(uri, preferenceManager.getSearchEngineUri());
        // The stored link must equal the data of the stored intent URI as Intent.parseUri reads
        // it.
        assertEquals(String.valueOf(Intent.parseUri(uri, 0).getData()), preferenceManager.getSearchEngineLink());
        assertTrue(activity.binding.searchUrl.enabled);
    }

    @Test
    public void customEngineDialogPresetStoresLinkIntoEngineUri() throws Exception {
        PreferenceManager preferenceManager = new PreferenceManager(RuntimeEnvironment.getApplication());
        preferenceManager.setSearchEngine(CHROME);
        // The URI uses the platform's intent-URI form: a web link followed by a
        // #Intent;package=...;end suffix that names the handling package.
        preferenceManager.setSearchEngineUri("https://www.google.com/search?q=%s#Intent;package=" + CHROME + ";end");
        SearchBehaviourActivity activity = Robolectric.buildActivity(SearchBehaviourActivity.class).setup().get();

        activity.binding.searchUrl.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.radio_ddg).performClick();
        // Confirming the preset must write its link both as the stored link and as the data inside
        // the stored engine URI.
        dialog.findViewById(R.id.button_ok).performClick();

        assertEquals("https://duckduckgo.com/?q=%s", preferenceManager.getSearchEngineLink());
        assertEquals("https://duckduckgo.com/?q=%s",
                String.valueOf(Intent.parseUri(preferenceManager.getSearchEngineUri(), 0).getData()));
        // The row's info text switches to the name of the chosen preset.
        assertEquals(activity.getString(R.string.dialog_engine_ddg), activity.binding.searchUrl.info.getText().toString());
    }

    @Test
    public void quickSearchSwitchDisablesCompactRow() {
        SearchBehaviourActivity activity = Robolectric.buildActivity(SearchBehaviourActivity.class).setup().get();
        PreferenceManager preferenceManager = new PreferenceManager(activity);
        // The starting value is read first so the test asserts a flip, whatever the default is.
        boolean visible = preferenceManager.isQuickSearchAppVisible();

        activity.binding.qsSuggestions.performClick();

        assertEquals(!visible, preferenceManager.isQuickSearchAppVisible());
        // The compact row is enabled only while quick-search apps are visible, so it follows the
        // new value.
        assertEquals(!visible, activity.binding.qsCompact.enabled);
    }
}
