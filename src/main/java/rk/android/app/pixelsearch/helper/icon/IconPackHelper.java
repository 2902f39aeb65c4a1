/*
 * Finds installed icon packs and reads a pack's appfilter and drawable XML to list its icons or to
 * find the icon for one app. The pack list comes from querying two launcher theme intent actions.
 * Both XML files are read from the pack's compiled resources if present, otherwise from its
 * assets. loadIcons gathers every resolvable drawable named by an item tag. The two loadIcon
 * overloads turn an app into a component string and take the first item whose component attribute
 * equals it, checking appfilter before drawable.xml. No state is kept between calls, so every call
 * reparses the pack, and failures are printed rather than thrown.
 */
package rk.android.app.pixelsearch.helper.icon;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Icon;
import android.os.UserHandle;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import rk.android.app.pixelsearch.database.app.App;

public class IconPackHelper {

    /**
     * Returns the distinct package names of activities that answer either theme action, ordered by
     * activity label. A pack answering both actions, or having several matching activities,
     * appears once, at the position of its earliest-sorted activity.
     */
    public static List<String> getIconPacks(PackageManager packageManager) {
        List<String> iconPacks = new ArrayList<>();
        // Copied into an ArrayList so the second query's results can be appended and the combined
        // list sorted in place.
        List<ResolveInfo> resolveInfos = new ArrayList<>(packageManager.queryIntentActivities(
                new Intent("org.adw.launcher.THEMES"), PackageManager.GET_META_DATA));
        resolveInfos.addAll(packageManager.queryIntentActivities(new Intent("com.gau.go.launcherex.theme"), PackageManager.GET_META_DATA));
        // DisplayNameComparator compares the loaded activity labels, so the order follows what the
        // user sees, not package names.
        resolveInfos.sort(new ResolveInfo.DisplayNameComparator(packageManager));
        for (ResolveInfo resolveInfo : resolveInfos) {
            // A list check keeps the sorted order while skipping a package already added from
            // another activity.
            if (!iconPacks.contains(resolveInfo.activityInfo.applicationInfo.packageName)) {
                iconPacks.add(resolveInfo.activityInfo.applicationInfo.packageName);
            }
        }
        return iconPacks;
    }

    /**
     * Returns one IconObject per drawable name that an item tag in appfilter or drawable.xml
     * references and that resolves to a drawable resource in the pack. If the pack is not
     * installed, the result is empty. The list is sorted by lowercased name.
     */
    public static List<IconObject> loadIcons(PackageManager packageManager, String iconPackage) {
        // Keyed by drawable name, so an icon mapped to several components, or listed in both
        // files, yields a single entry.
        Map<String, IconObject> iconObjectMap = new HashMap<>();
        try {
            // Throws NameNotFoundException if the pack is not installed; the outer catch then
            // leaves the map empty.
            Resources res = packageManager.getResourcesForApplication(iconPackage);
            // getIdentifier returns 0 when the resource does not exist, which is why every id is
            // tested with > 0.
            int appFilterId = res.getIdentifier("appfilter", "xml", iconPackage);
            XmlPullParser appFilterParser = null;
            int drawableId = res.getIdentifier("drawable", "xml", iconPackage);
            XmlPullParser drawableParser = null;
            if (appFilterId > 0) {
                appFilterParser = res.getXml(appFilterId);
            } else {
                // No compiled resource, fall back to the file in the icon pack's assets
                try {
                    // If the asset is absent too, open throws IOException, which is swallowed
                    // here, so appFilterParser stays null and the appfilter pass is skipped.
                    InputStream inputStream = res.getAssets().open("appfilter.xml");
                    // A parser exception from the factory or from setInput is not caught here; it
                    // reaches the outer catch and skips both passes.
                    XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                    factory.setNamespaceAware(true);
                    appFilterParser = factory.newPullParser();
                    appFilterParser.setInput(inputStream, "utf-8");
                } catch (IOException ignored) {
                }
            }
            if (drawableId > 0) {
                drawableParser = res.getXml(drawableId);
            } else {
                // The same asset fallback applies to drawable.xml; a missing file leaves drawableParser
                // null.
                try {
                    InputStream inputStream = res.getAssets().open("drawable.xml");
                    XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                    factory.setNamespaceAware(true);
                    drawableParser = factory.newPullParser();
                    drawableParser.setInput(inputStream, "utf-8");
                } catch (IOException ignored) {
                }
            }
            if (appFilterParser != null) {
                // Walks events until END_DOCUMENT. A malformed file makes next() throw, which ends
                // both passes; icons already collected are kept.
                for (int eventType = appFilterParser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = appFilterParser.next()) {
                    // Only item start tags count; any other tag and any other event type is passed
                    // over.
                    if (eventType == XmlPullParser.START_TAG && "item".equals(appFilterParser.getName())) {
                        String drawable = null;
                        // Scans attributes by name; if drawable occurs more than once, the last
                        // value wins.
                        for (int i = 0; i < appFilterParser.getAttributeCount(); i++) {
                            if (appFilterParser.getAttributeName(i).equals("drawable")) {
                                drawable = appFilterParser.getAttributeValue(i);
                            }
                        }
                        if (drawable != null) {
                            // Names with no matching drawable resource in the pack are dropped, so
                            // every returned Icon refers to an existing resource id.
                            int iconId = res.getIdentifier(drawable, "drawable", iconPackage);
                            if (iconId > 0) {
                                iconObjectMap.put(drawable, getIconObject(drawable, iconId, iconPackage));
                            }
                        }
                    }
                }
            }
            if (drawableParser != null) {
                for (int eventType = drawableParser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = drawableParser.next()) {
                    if (eventType == XmlPullParser.START_TAG && drawableParser.getName().equals("item")) {
                        String drawable = null;
                        for (int i = 0; i < drawableParser.getAttributeCount(); i++) {
                            if (drawableParser.getAttributeName(i).equals("drawable")) {
                                drawable = drawableParser.getAttributeValue(i);
                            }
                        }
                        // A name already added from appfilter is replaced by an equivalent object,
                        // so the count does not change.
                        if (drawable != null) {
                            int iconId = res.getIdentifier(drawable, "drawable", iconPackage);
                            if (iconId > 0) {
                                iconObjectMap.put(drawable, getIconObject(drawable, iconId, iconPackage));
                            }
                        }
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException | XmlPullParserException | IOException e) {
            // Any failure prints the stack trace and falls through, so the caller gets the icons
            // gathered before the failure and never an exception.
            e.printStackTrace();
        }
        List<IconObject> iconObjects = new ArrayList<>(iconObjectMap.values());
        // Case is ignored, so "Zoom", "apple" and "Maps" sort as apple, Maps, Zoom, where plain
        // compareTo would give Maps, Zoom, apple.
        iconObjects.sort((o1, o2) -> o1.name.toLowerCase().compareTo(o2.name.toLowerCase()));
        return iconObjects;
    }

    /**
     * The Icon holds only the package and resource id; the pack's drawable is read when the Icon
     * is loaded.
     */
    public static IconObject getIconObject(String iconName, int iconId, String packageName) {
        IconObject iconObject = new IconObject();
        iconObject.name = iconName;
        iconObject.icon = Icon.createWithResource(packageName, iconId);
        return iconObject;
    }

    /**
     * Looks up the pack's icon for the launch activity of packageName. The component string comes
     * from ComponentName.toString, e.g. ComponentInfo{com.example/com.example.Main}, so an item
     * matches only if its component attribute is written exactly that way. Returns null when
     * nothing matches.
     */
    public static Icon loadIcon(PackageManager packageManager, String iconPackage, String packageName) {
        Icon icon = null;
        // Null when the package has no launch activity or is not installed; the method then
        // returns null without opening the pack.
        Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
        if (launchIntent != null) {
            String componentName = launchIntent.getComponent().toString();
            try {
                Resources res = packageManager.getResourcesForApplication(iconPackage);
                // This is the same resource-then-asset lookup as in loadIcons, repeated on every
                // call.
                int appFilterId = res.getIdentifier("appfilter", "xml", iconPackage);
                XmlPullParser appFilterParser = null;
                int drawableId = res.getIdentifier("drawable", "xml", iconPackage);
                XmlPullParser drawableParser = null;
                if (appFilterId > 0) {
                    appFilterParser = res.getXml(appFilterId);
                } else {
                    // No compiled resource, fall back to the file in the icon pack's assets
                    try {
                        InputStream inputStream = res.getAssets().open("appfilter.xml");
                        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                        factory.setNamespaceAware(true);
                        appFilterParser = factory.newPullParser();
                        appFilterParser.setInput(inputStream, "utf-8");
                    } catch (IOException ignored) {
                    }
                }
                if (drawableId > 0) {
                    drawableParser = res.getXml(drawableId);
                } else {
                    try {
                        InputStream inputStream = res.getAssets().open("drawable.xml");
                        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                        factory.setNamespaceAware(true);
                        drawableParser = factory.newPullParser();
                        drawableParser.setInput(inputStream, "utf-8");
                    } catch (IOException ignored) {
                    }
                }
                // appfilter is searched first. A match there returns at once, so drawable.xml is
                // read only when appfilter is missing or has no item for this component.
                if (appFilterParser != null) {
                    for (int eventType = appFilterParser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = appFilterParser.next()) {
                        if (eventType == XmlPullParser.START_TAG && "item".equals(appFilterParser.getName())) {
                            // Both values are reset for each item, so attributes from one item
                            // never carry over to the next.
                            String componentVal = null;
                            String drawable = null;
                            for (int i = 0; i < appFilterParser.getAttributeCount(); i++) {
                                if (appFilterParser.getAttributeName(i).equals("component")) {
                                    componentVal = appFilterParser.getAttributeValue(i);
                                } else if (appFilterParser.getAttributeName(i).equals("drawable")) {
                                    drawable = appFilterParser.getAttributeValue(i);
                                }
                            }
                            // The first matching entry decides, even if its drawable is missing
                            if (componentName.equals(componentVal)) {
                                int iconId = res.getIdentifier(drawable, "drawable", iconPackage);
                                if (iconId > 0) {
                                    icon = Icon.createWithResource(iconPackage, iconId);
                                }
                                return icon;
                            }
                        }
                    }
                }
                // This is the fallback search, with the same first-match rule as appfilter.
                if (drawableParser != null) {
                    for (int eventType = drawableParser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = drawableParser.next()) {
                        if (eventType == XmlPullParser.START_TAG && "item".equals(drawableParser.getName())) {
                            String componentVal = null;
                            String drawable = null;
                            for (int i = 0; i < drawableParser.getAttributeCount(); i++) {
                                if (drawableParser.getAttributeName(i).equals("component")) {
                                    componentVal = drawableParser.getAttributeValue(i);
                                } else if (drawableParser.getAttributeName(i).equals("drawable")) {
                                    drawable = drawableParser.getAttributeValue(i);
                                }
                            }
                            // An item without a component attribute leaves componentVal null, and
                            // equals then returns false, so that item is skipped.
                            if (componentName.equals(componentVal)) {
                                int iconId = res.getIdentifier(drawable, "drawable", iconPackage);
                                if (iconId > 0) {
                                    icon = Icon.createWithResource(iconPackage, iconId);
                                }
                                return icon;
                            }
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException | XmlPullParserException | IOException e) {
                // Missing pack, bad XML and read errors all end the search here and lead to a null
                // result.
                e.printStackTrace();
            }
        }
        // icon is assigned only just before an early return, so on this path it is always null.
        return icon;
    }

    /**
     * Resolves the app's launch component and looks up its icon in the pack. LauncherApps is asked
     * first, for the user that owns the app's uid, so apps in other profiles resolve too. If that
     * gives nothing, the package's launch intent is used. The XML search then works as in the
     * package-name overload. Returns null when no component is found or no item matches.
     */
    public static Icon loadIcon(Context context, String iconPackage, App app) {
        PackageManager packageManager = context.getPackageManager();
        String componentName = null;
        // getSystemService can return null; that case goes straight to the launch-intent fallback.
        LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        if (launcherApps != null) {
            // The user is derived from the uid; for example, uid 1010123 belongs to user 10,
            // because each user spans 100000 uids.
            UserHandle userHandle = UserHandle.getUserHandleForUid(app.getUid());
            List<LauncherActivityInfo> activities = launcherApps.getActivityList(app.getPackageName(), userHandle);
            if (activities != null && !activities.isEmpty()) {
                // Only the first launcher activity is used, so an app with several launcher
                // entries is matched by whichever the list returns first.
                componentName = activities.get(0).getComponentName().toString();
            }
        }
        // Reached when LauncherApps is unavailable or lists no activity for that user.
        if (componentName == null) {
            Intent launchIntent = packageManager.getLaunchIntentForPackage(app.getPackageName());
            // A launch intent without an explicit component leaves componentName null, and the
            // method then returns null.
            if (launchIntent != null && launchIntent.getComponent() != null) {
                componentName = launchIntent.getComponent().toString();
            }
        }
        // Parsing starts only once a component is known, so the pack is never opened for an app
        // that cannot be matched.
        if (componentName != null) {
            Icon icon = null;
            try {
                Resources res = packageManager.getResourcesForApplication(iconPackage);
                int appFilterId = res.getIdentifier("appfilter", "xml", iconPackage);
                XmlPullParser appFilterParser = null;
                int drawableId = res.getIdentifier("drawable", "xml", iconPackage);
                XmlPullParser drawableParser = null;
                if (appFilterId > 0) {
                    appFilterParser = res.getXml(appFilterId);
                } else {
                    // No compiled resource, fall back to the file in the icon pack's assets
                    try {
                        InputStream inputStream = res.getAssets().open("appfilter.xml");
                        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                        factory.setNamespaceAware(true);
                        appFilterParser = factory.newPullParser();
                        appFilterParser.setInput(inputStream, "utf-8");
                    } catch (IOException ignored) {
                    }
                }
                if (drawableId > 0) {
                    drawableParser = res.getXml(drawableId);
                } else {
                    try {
                        InputStream inputStream = res.getAssets().open("drawable.xml");
                        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                        factory.setNamespaceAware(true);
                        drawableParser = factory.newPullParser();
                        drawableParser.setInput(inputStream, "utf-8");
                    } catch (IOException ignored) {
                    }
                }
                // As in the other overload, drawable.xml is consulted only when appfilter has no
                // item for this component.
                if (appFilterParser != null) {
                    for (int eventType = appFilterParser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = appFilterParser.next()) {
                        if (eventType == XmlPullParser.START_TAG && "item".equals(appFilterParser.getName())) {
                            String componentVal = null;
                            String drawable = null;
                            for (int i = 0; i < appFilterParser.getAttributeCount(); i++) {
                                if (appFilterParser.getAttributeName(i).equals("component")) {
                                    componentVal = appFilterParser.getAttributeValue(i);
                                } else if (appFilterParser.getAttributeName(i).equals("drawable")) {
                                    drawable = appFilterParser.getAttributeValue(i);
                                }
                            }
                            // The first matching entry decides, even if its drawable is missing
                            if (componentName.equals(componentVal)) {
                                int iconId = res.getIdentifier(drawable, "drawable", iconPackage);
                                if (iconId > 0) {
                                    icon = Icon.createWithResource(iconPackage, iconId);
                                }
                                return icon;
                            }
                        }
                    }
                }
                if (drawableParser != null) {
                    for (int eventType = drawableParser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = drawableParser.next()) {
                        if (eventType == XmlPullParser.START_TAG && "item".equals(drawableParser.getName())) {
                            String componentVal = null;
                            String drawable = null;
                            for (int i = 0; i < drawableParser.getAttributeCount(); i++) {
                                if (drawableParser.getAttributeName(i).equals("component")) {
                                    componentVal = drawableParser.getAttributeValue(i);
                                } else if (drawableParser.getAttributeName(i).equals("drawable")) {
                                    drawable = drawableParser.getAttributeValue(i);
                                }
                            }
                            // The first matching item in drawable.xml decides, in the same way as
                            // in appfilter.
                            if (componentName.equals(componentVal)) {
                                int iconId = res.getIdentifier(drawable, "drawable", iconPackage);
                                if (iconId > 0) {
                                    icon = Icon.createWithResource(iconPackage, iconId);
                                }
                                return icon;
                            }
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException | XmlPullParserException | IOException e) {
                // Failures are printed and the method returns null, as in the other overload.
                e.printStackTrace();
            }
            // icon is null here, because every assignment is followed by an immediate return.
            return icon;
        }
        // No component could be resolved by either route.
        return null;
    }

}
