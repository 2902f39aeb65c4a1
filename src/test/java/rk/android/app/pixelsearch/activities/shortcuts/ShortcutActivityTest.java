/*
 * Robolectric tests of the per-app shortcut screen, opened for package a.camera through start.
 * setUp refills the app and shortcut databases with one app and two shortcuts that share a blank
 * 48 by 48 icon. The tests act on rows found by title through holder, then use waitUntil to let
 * background writes land before reading the ShortcutRepository. They cover switching a shortcut
 * off and back on across restarts, an undone delete followed by another delete, and adding a
 * shortcut returned by an app's create-shortcut activity.
 */
package rk.android.app.pixelsearch.activities.shortcuts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import rk.android.app.pixelsearch.activities.shortcuts.adapter.ShortcutViewHolder;
import rk.android.app.pixelsearch.database.app.App;
import rk.android.app.pixelsearch.database.app.AppDatabase;
import rk.android.app.pixelsearch.database.shortcuts.Shortcut;
import rk.android.app.pixelsearch.database.shortcuts.ShortcutDao;
import rk.android.app.pixelsearch.database.shortcuts.ShortcutDatabase;
import rk.android.app.pixelsearch.database.shortcuts.ShortcutRepository;
import rk.android.app.pixelsearch.utils.ImageUtils;

@RunWith(RobolectricTestRunner.class)
public class ShortcutActivityTest {

    Application context;
    /**
     * Set fresh in setUp before every test; the repository reads the same shortcut database that
     * setUp fills.
     */
    ShortcutRepository repository;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AppDatabase.getInstance(context).dao().clear();
        // The same 10100 appears as a string in each shortcut below, tying both to this app row.
        AppDatabase.getInstance(context).dao().insert(new App(10100, "a.camera", "Camera", 0));
        ShortcutDao dao = ShortcutDatabase.getInstance(context).dao();
        dao.clear();
        // A blank ARGB bitmap is encoded once and stored as the icon of both shortcuts.
        String icon = ImageUtils.convertBitmapToString(Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888));
        dao.insert(new Shortcut("photo", "10100", "a.camera", "Camera", "Take photo", icon, "intent:#Intent;action=a.PHOTO;end"));
        dao.insert(new Shortcut("video", "10100", "a.camera", "Camera", "Record video", icon, "intent:#Intent;action=a.VIDEO;end"));
        repository = new ShortcutRepository(context);
    }

    @Test
    public void aShortcutSwitchedOffStaysListedAndSwitchesBackOn() throws Exception {
        ShortcutActivity activity = start();
        // A tap on the row flips its switch.
        holder(activity, "Take photo").itemView.performClick();
        // The id joins the package and the shortcut's first field with an underscore: "a.camera"
        // and "photo" give a.camera_photo.
        waitUntil(() -> !repository.getById("a.camera_photo").isEnabled);

        // A second activity is started so the off state is read back from storage, not from the
        // first screen's views.
        activity = start();
        ShortcutViewHolder row = holder(activity, "Take photo");
        assertFalse(row.toggle.isChecked());
        row.toggle.performClick();
        waitUntil(() -> repository.getById("a.camera_photo").isEnabled);
    }

    @Test
    public void anUndoneDeleteKeepsTheShortcutAndAnotherDeleteRemovesIt() throws Exception {
        ShortcutActivity activity = start();
        holder(activity, "Take photo").delete.performClick();
        // After the delete, the row's title is expected to read Deleted, with an undo button that
        // restores it.
        holder(activity, "Deleted").undo.performClick();
        holder(activity, "Record video").delete.performClick();

        // Advancing the main looper 1600 ms runs work that the delete clicks posted with a delay,
        // before the database is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // One write thread: the video delete runs after anything queued for the photo.
        waitUntil(() -> repository.getById("a.camera_video") == null);
        assertNotNull(repository.getById("a.camera_photo"));
        assertNotNull(holder(activity, "Take photo"));
        // Only the video shortcut is gone: two seeded minus one leaves 1.
        assertEquals(1, repository.getShortcuts("a.camera").size());
    }

    @Test
    public void aShortcutMadeByTheAppsCreateShortcutActivityIsAdded() throws Exception {
        ComponentName maker = new ComponentName("a.camera", "a.camera.PhotoShortcut");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(maker);
        // An activity answering ACTION_CREATE_SHORTCUT is expected to show up as a row titled with
        // its class name, which holder finds below.
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(maker, new IntentFilter(Intent.ACTION_CREATE_SHORTCUT));
        ShortcutActivity activity = start();

        holder(activity, "a.camera.PhotoShortcut").itemView.performClick();
        // The row is expected to launch that component for a result; the test keeps the request so
        // it can reply to it.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(maker, request.getComponent());
        Intent made = new Intent()
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, "Selfie")
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent("a.SELFIE"));
        // The reply carries a name and a target intent the way a create-shortcut activity returns
        // them, and receiveResult delivers it to the activity.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, made);

        assertNotNull(holder(activity, "Selfie"));
        // Two seeded shortcuts plus Selfie give 3 once the insert finishes on the write thread.
        waitUntil(() -> repository.getShortcuts("a.camera").size() == 3);
    }

    private ShortcutActivity start() {
        // Every test opens the screen for a.camera, the package that setUp seeded.
        Intent intent = new Intent(context, ShortcutActivity.class).putExtra("app.package", "a.camera");
        return Robolectric.buildActivity(ShortcutActivity.class, intent).setup().get();
    }

    private static ShortcutViewHolder holder(ShortcutActivity activity, String title) {
        // Idling first lets pending adapter updates run before layout.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.binding.recyclerView;
        // An explicit measure and layout at 1080 by 10000 pixels leaves room for every row, so
        // each adapter position has a bound holder to search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        for (int i = 0; i < activity.adapter.getItemCount(); i++) {
            ShortcutViewHolder holder = (ShortcutViewHolder) list.findViewHolderForAdapterPosition(i);
            // contentEquals compares the title as a CharSequence, so styled or non-String text
            // still matches.
            if (title.contentEquals(holder.title.getText())) return holder;
        }
        // The error names the title that was missing.
        throw new AssertionError(title + " not listed");
    }

    /** Lets the database's write thread and the main looper run until the condition holds. */
    private static void waitUntil(BooleanSupplier condition) throws Exception {
        // Up to 100 rounds of a looper idle and a 50 ms sleep, about five seconds, before the
        // final assertion decides.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
