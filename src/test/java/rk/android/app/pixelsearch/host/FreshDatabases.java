package rk.android.app.pixelsearch.host;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

import rk.android.app.pixelsearch.database.app.AppDatabase;
import rk.android.app.pixelsearch.database.search.SearchDatabase;
import rk.android.app.pixelsearch.database.settings.SubSettingDatabase;
import rk.android.app.pixelsearch.database.shortcuts.ShortcutDatabase;
import rk.android.app.pixelsearch.database.suggestion.SuggestionDatabase;

/**
 * The host's part: a device starts each run of the app in a new process, while Robolectric keeps
 * the app's classes, and so its database singletons, from one test to the next. Before each test
 * this drops them, so every test opens its databases afresh on its own files.
 */
public class FreshDatabases implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        for (Class<?> database : new Class<?>[]{AppDatabase.class, SearchDatabase.class,
                SubSettingDatabase.class, ShortcutDatabase.class, SuggestionDatabase.class}) {
            try {
                Field instance = database.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
