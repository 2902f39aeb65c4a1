package rk.android.app.pixelsearch.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.activities.HomeActivity;
import rk.android.app.pixelsearch.activities.widget.WidgetActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchIntegrationActivityTest {

    @Test
    public void launchShortcutPinsGlobalSearchThatOpensTheSearchScreen() {
        LaunchIntegrationActivity activity = Robolectric.setupActivity(LaunchIntegrationActivity.class);
        activity.findViewById(R.id.launch_shortcut).performClick();

        List<ShortcutInfo> pinned = activity.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        Intent intent = pinned.get(0).getIntent();
        assertEquals("android.search.action.GLOBAL_SEARCH", intent.getAction());
        assertEquals(HomeActivity.class.getName(), activity.getPackageManager()
                .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        assertEquals(HomeActivity.class.getName(), activity.getPackageManager()
                .resolveActivity(new Intent(Intent.ACTION_ASSIST).setPackage(activity.getPackageName()),
                        PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
    }

    @Test
    public void widgetRowOpensWidgetOptions() {
        LaunchIntegrationActivity activity = Robolectric.setupActivity(LaunchIntegrationActivity.class);
        activity.findViewById(R.id.launch_widget).performClick();
        assertEquals(WidgetActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
