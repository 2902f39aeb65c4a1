/*
 * Collects the static shortcuts that launcher activities declare in manifest XML resources and
 * stores them as Shortcut rows through ShortcutRepository. refreshShortcuts hands a ShortcutsTask,
 * built with the package manager and a repository, to TaskRunner. saveShortcuts finds each
 * launcher activity's shortcuts meta-data and has getManifestShortcuts parse the referenced XML
 * into JSONObjects. It then turns those into Shortcut rows and inserts them in one batch.
 * getManifestShortcuts walks the XML with a pull parser and pairs each shortcut tag with the
 * intent tag inside it, using getAttr for attribute lookups.
 */
package rk.android.app.pixelsearch.utils.search;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import rk.android.app.pixelsearch.database.shortcuts.Shortcut;
import rk.android.app.pixelsearch.database.shortcuts.ShortcutRepository;
import rk.android.app.pixelsearch.helper.TaskRunner;
import rk.android.app.pixelsearch.helper.sync.ShortcutsTask;

public class ShortcutsUtils {

    /**
     * Namespace for shortcut attributes: getAttr tries it first, and getAttributeResourceValue
     * reads only from it.
     */
    private static final String ANDROID_NS =
            "http://schemas.android.com/apk/res/android";

    /**
     * The callback's three methods are empty, so no progress or result reaches any screen, and
     * this method returns without waiting for the task.
     */
    public static void refreshShortcuts(Context context) {
        ShortcutRepository shortcutRepository = new ShortcutRepository(context);
        new TaskRunner().executeAsync(new ShortcutsTask(
                new ShortcutsTask.onDataFetched() {
                    @Override
                    public void setDataInPageWithResult(Object data) {

                    }

                    @Override
                    public void showProgressBar() {

                    }

                    @Override
                    public void hideProgressBar() {

                    }
                }
                , context.getPackageManager(), shortcutRepository));
    }

    /**
     * GET_META_DATA is what fills activityInfo.metaData; without it the bundle is null and nothing
     * is found. An app with several launcher activities is scanned once per activity, each with
     * its own meta-data. The method returns true whenever it finishes, whether or not anything was
     * saved.
     */
    public static boolean saveShortcuts(PackageManager packageManager, ShortcutRepository shortcutRepository) {
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null)
                .addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> apps = packageManager.queryIntentActivities(
                mainIntent,
                PackageManager.GET_META_DATA
        );

        List<Shortcut> shortcutsList = new ArrayList<>();
        for (ResolveInfo resolveInfo : apps) {
            Bundle metaData = resolveInfo.activityInfo.metaData;
            if (metaData != null && metaData.containsKey("android.app.shortcuts")) {
                // A value of 0 means no resource is referenced, so that activity is skipped.
                int resId = metaData.getInt("android.app.shortcuts");
                if (resId != 0) {
                    ApplicationInfo appInfo = resolveInfo.activityInfo.applicationInfo;
                    List<JSONObject> shortcuts = getManifestShortcuts(
                            packageManager,
                            appInfo,
                            resId
                    );
                    for (JSONObject shortcut : shortcuts) {
                        try {
                            // The JSON keys must match those written by getManifestShortcuts, and
                            // a missing key is logged and skips only that shortcut. The uid is
                            // stored as text, the label comes from the resolving activity, and the
                            // icon is a resource id of the owning app, not of this one.
                            Shortcut s = new Shortcut(
                                    shortcut.getString("shortcut.id"),
                                    String.valueOf(appInfo.uid),
                                    appInfo.packageName,
                                    resolveInfo.
                                            loadLabel(packageManager).
                                            toString(),
                                    shortcut.getString("shortcut.name"),
                                    shortcut.getInt("shortcut.icon"),
                                    shortcut.getString("shortcut.uri")
                            );
                            shortcutsList.add(s);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        }
        // No repository call is made when nothing was parsed.
        if (!shortcutsList.isEmpty()) {
            shortcutRepository.insertAll(shortcutsList);
        }
        return true;
    }

    /**
     * Returns an empty list, never null, when the package's resources cannot be loaded. A failure
     * while parsing stops the walk, but shortcuts already completed stay in the returned list.
     */
    public static List<JSONObject> getManifestShortcuts(
            PackageManager packageManager,
            ApplicationInfo appInfo,
            int resId) {
        List<JSONObject> list = new ArrayList<>();
        try {
            Resources res = packageManager.getResourcesForApplication(appInfo.packageName);
            try (XmlResourceParser parser = res.getXml(resId)) {
                int eventType = parser.getEventType();
                // These hold the shortcut being read. They are cleared at its end tag, so an
                // intent tag outside any shortcut is ignored.
                JSONObject current = null;
                Intent currentIntent = null;

                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        String tagName = parser.getName();
                        if ("shortcut".equals(tagName)) {
                            current = new JSONObject();
                            current.put("shortcut.id", getAttr(parser, "shortcutId"));

                            // Try shortcutShortLabel, then shortcutLongLabel, as string resource; fall back to plain text
                            int labelResId = parser.getAttributeResourceValue(
                                    ANDROID_NS,
                                    "shortcutShortLabel",
                                    0
                            );
                            // Example: shortcutShortLabel="@string/x" is resolved by
                            // res.getString, while a literal shortcutShortLabel="Compose" gives 0
                            // here for both attributes, so name becomes the raw text "Compose".
                            if (labelResId == 0) {
                                labelResId = parser.getAttributeResourceValue(
                                        ANDROID_NS,
                                        "shortcutLongLabel",
                                        0
                                );
                            }
                            String name = null;
                            if (labelResId != 0) {
                                try {
                                    name = res.getString(labelResId);
                                } catch (Exception ignored) {
                                }
                            }
                            // If a referenced string cannot be loaded, the raw attribute text is
                            // used; for a reference this usually starts with "@", and the end-tag
                            // check then drops the shortcut.
                            if (name == null || name.isEmpty()) {
                                name = getAttr(parser, "shortcutShortLabel");
                            }

                            current.put("shortcut.name", name != null ? name : "");

                            int icon = parser.getAttributeResourceValue(
                                    ANDROID_NS,
                                    "icon",
                                    0
                            );
                            // With no icon of its own, the shortcut falls back to the app icon,
                            // still an id inside the owning package.
                            if (icon == 0) icon = appInfo.icon;
                            current.put("shortcut.icon", icon);

                        } else if ("intent".equals(tagName) && current != null) {
                            // The action defaults to ACTION_VIEW. If a shortcut holds several
                            // intent tags, each one replaces the previous, so the last one is
                            // kept.
                            String action = getAttr(parser, "action");
                            currentIntent = new Intent(
                                    action != null ? action
                                            : Intent.ACTION_VIEW
                            );

                            String pkg = getAttr(parser, "targetPackage");
                            String cls = getAttr(parser, "targetClass");
                            // The intent names an explicit component only when both package and
                            // class are given; otherwise it is limited to the owning package.
                            if (pkg != null && cls != null) {
                                currentIntent.setComponent(new ComponentName(pkg, cls));
                            } else {
                                currentIntent.setPackage(appInfo.packageName);
                            }

                            String data = getAttr(parser, "data");
                            if (data != null) {
                                currentIntent.setData(Uri.parse(data));
                            }
                            // Starts the target in a new task and clears any activities above an
                            // existing instance of it.
                            currentIntent.addFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            );
                        }

                    } else if (eventType == XmlPullParser.END_TAG) {
                        if ("shortcut".equals(parser.getName())) {
                            if (current != null && currentIntent != null) {
                                String name = current.optString("shortcut.name", "");
                                // skip unnamed or unresolved placeholder labels
                                if (!name.isEmpty() && !name.startsWith("@")) {
                                    // toUri(0) serializes the whole intent, including flags and
                                    // component, into a single string for storage.
                                    current.put("shortcut.uri", currentIntent.toUri(0));
                                    list.add(current);
                                }
                            }
                            current = null;
                            currentIntent = null;
                        }
                    }
                    // An exception from next() ends the loop and is caught below.
                    eventType = parser.next();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    // Prefer namespaced attribute, fallback to no-namespace attr
    private static String getAttr(XmlResourceParser parser, String attrName) {
        String v = parser.getAttributeValue(ANDROID_NS, attrName);
        if (v == null) {
            v = parser.getAttributeValue(null, attrName);
        }

        return v;
    }

}
