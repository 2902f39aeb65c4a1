package rk.android.app.pixelsearch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.host.Launcher;

/**
 * Starts the app as a device does, under Robolectric (this app's host here): the launcher activity
 * that the manifest names, with the launcher's intent. It prints which screen shows and saves a
 * picture of it to target/screen.png. The app's data (preferences, databases) is kept in
 * target/device between starts, as a device keeps it. When the first-run setup shows, it is
 * played through as a person who allows the app sync and skips both permissions, so the next
 * start shows the search screen. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    private static final File DEVICE = new File("target/device");

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File data = app.getDataDir();
        copy(DEVICE, data);
        seedHost(app);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = follow(launch, app);
        System.out.println("Screen shown: " + activity.getClass().getName());
        save(activity, new File("target/screen.png"));

        if (activity.findViewById(R.id.permission_allow) != null) {
            activity.findViewById(R.id.permission_allow).performClick();
            for (int i = 0; i < 2 && !activity.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
                activity.findViewById(R.id.permission_skip).performClick();
            }
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("First-run setup played through; the next start shows the search screen.");
        }
        copy(data, DEVICE);
    }

    /**
     * What any device holds: a Settings app that answers WIRELESS_SETTINGS, and a launcher
     * service that lists the installed launcher activities.
     */
    private static void seedHost(Application app) throws ClassNotFoundException {
        ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.Settings");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(settings);
        IntentFilter filter = new IntentFilter(Settings.ACTION_WIRELESS_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(settings, filter);
        Launcher.listInstalledActivities(app);
    }

    /** Starts the activity the intent names and follows the hand-overs it makes as it starts. */
    private static Activity follow(Intent intent, Application app) throws ClassNotFoundException {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).create();
        // An activity that finishes in onCreate goes no further, as on a device.
        if (controller.get().isFinishing()) {
            return follow(shadowOf(app).getNextStartedActivity(), app);
        }
        controller.start().postCreate(null).resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static void save(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2280);
        Bitmap bitmap = Bitmap.createBitmap(1080, 2280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture saved: " + file.getAbsolutePath());
    }

    private static void copy(File from, File to) throws IOException {
        if (!from.exists()) return;
        Path source = from.toPath();
        try (Stream<Path> paths = Files.walk(source)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                Path target = to.toPath().resolve(source.relativize(path).toString());
                if (Files.isDirectory(path)) Files.createDirectories(target);
                else Files.copy(path, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
