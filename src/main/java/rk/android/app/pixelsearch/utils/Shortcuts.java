/*
 * Turns three kinds of input into Shortcut records: a legacy install-shortcut Bundle, a contact
 * with its JSON data, and the static shortcuts that launchable apps declare in their manifests.
 * For the manifest path, saveShortcuts walks every launcher activity and calls getShortcuts.
 * getShortcuts reads the package's AndroidManifest.xml and finds the resource id of the
 * android.app.shortcuts meta-data. getManifestShortcuts then parses that XML resource into JSON
 * objects keyed "shortcut.id", "shortcut.name", "shortcut.icon" and "shortcut.uri", which
 * saveShortcuts inserts through ShortcutRepository. Most failures are logged and give null or a
 * short list, while addContactShortcut rethrows them as RuntimeException.
 */
package rk.android.app.pixelsearch.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.database.app.App;
import rk.android.app.pixelsearch.database.contact.Contact2;
import rk.android.app.pixelsearch.database.shortcuts.Shortcut;
import rk.android.app.pixelsearch.database.shortcuts.ShortcutRepository;
import rk.android.app.pixelsearch.helper.xml.XmlParser;

public class Shortcuts {

    /**
     * Returns null when extras or app is null, when the bundle carries no shortcut intent, or when
     * anything throws. The id is a fresh random UUID, so handing over the same bundle twice yields
     * two records with different ids. The launch intent is stored as its toUri(0) string.
     */
    public static Shortcut getShortcut(Context context, @Nullable Bundle extras, App app) {
        try {
            if (extras == null || app == null) return null;

            String name = extras.getString(Intent.EXTRA_SHORTCUT_NAME);

            Intent intent;
            Bitmap icon;
            Intent.ShortcutIconResource iconRes;

            // From Android 13 the typed getParcelable overloads are used. Older releases only have
            // the untyped, deprecated form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent = extras.getParcelable(Intent.EXTRA_SHORTCUT_INTENT, Intent.class);
                icon = extras.getParcelable(Intent.EXTRA_SHORTCUT_ICON, Bitmap.class);
                iconRes = extras.getParcelable(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.class);
            } else {
                intent = extras.getParcelable(Intent.EXTRA_SHORTCUT_INTENT);
                icon = extras.getParcelable(Intent.EXTRA_SHORTCUT_ICON);
                iconRes = extras.getParcelable(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
            }

            // The icon bitmap and icon resource are optional here, but a shortcut with nothing to
            // launch is rejected.
            if (intent == null) return null;

            // Both icon sources go to IconUtils even when one or both are null, and that helper
            // picks between them.
            String iconString = IconUtils.getIconString(context, icon, iconRes);
            String id = UUID.randomUUID().toString();

            String appName = app.name;
            // A bundle without EXTRA_SHORTCUT_NAME is labelled with the app's own name.
            String shortcutName = name != null ? name : appName;

            return new Shortcut(id, String.valueOf(app.uid), app.packageName, appName, shortcutName, iconString, intent.toUri(0));

        } catch (Exception e) {
            Log.e("Shortcuts", "Error parsing shortcut bundle", e);
            return null;
        }
    }

    // adds shortcut for a contact
    public static void addContactShortcut(Context context, JSONObject contactData, Contact2 contact) {
        // contactData must hold "contact.account.type" (a package name), "contact.id" and
        // "contact.mime". A missing key, an uninstalled package or an unreadable photo ends in a
        // RuntimeException.
        try {
            String packageName = contactData.getString("contact.account.type");
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);

            ShortcutRepository shortcutRepository = new ShortcutRepository(context);
            // Unlike getShortcut, the stored id is the contact id from the JSON rather than a
            // random UUID, so the same contact always maps to the same id.
            String id = contactData.getString("contact.id");
            String shortcutName = contact.name;
            // The package label fills the app-name slot and the contact's name fills the
            // shortcut-name slot, in the same argument order as getShortcut.
            String appName = Utils.getNameFromPackageName(context, packageName);

            String mime = contactData.getString("contact.mime");
            // The contact's mime type picks which intent Contacts builds for this contact id.
            Intent intent = Contacts.getMimeIntent(id, mime);

            Bitmap contactPhoto;
            // A contact without a photo URI gets a generated text icon built from its
            // phonebook_label; otherwise the photo is loaded through the content resolver.
            if (contact.uri == null)
                contactPhoto = ImageUtils.adaptiveTextIcon(context, contact.phonebook_label);
            else
                contactPhoto = MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.parse(contact.uri));

            String icon = IconUtils.customIcon(context, contactPhoto, null);
            Shortcut shortcut = new Shortcut(id, String.valueOf(applicationInfo.uid), packageName, appName, shortcutName, icon, intent.toUri(0));
            shortcutRepository.insert(shortcut);

            // The confirmation toast names the package label, not the contact.
            Toast.makeText(context, context.getString(R.string.toast_contact_shortcut, appName), Toast.LENGTH_SHORT).show();

        } catch (JSONException | IOException | PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Queries every MAIN/LAUNCHER activity, sorted by display label. getShortcuts runs once per
     * activity, so an app with two launcher activities has its list fetched and inserted twice.
     * Always returns true.
     */
    public static boolean saveShortcuts(PackageManager pm, ShortcutRepository shortcutRepository) {

        Intent i = new Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> infoList = pm.queryIntentActivities(i, 0);
        infoList.sort(new ResolveInfo.DisplayNameComparator(pm));
        for (ResolveInfo r : infoList) {
            String packageName = r.activityInfo.applicationInfo.packageName;

            List<JSONObject> list = Shortcuts.getShortcuts(pm, r.activityInfo.applicationInfo);
            for (JSONObject shortcut : list) {
                try {
                    // The icon is read as an int resource id here, whereas getShortcut passes an
                    // icon string. A shortcut whose end tag arrived with no intent has no
                    // "shortcut.uri", so getString throws and only that entry is skipped.
                    shortcutRepository.insert(new Shortcut(shortcut.getString("shortcut.id"), String.valueOf(r.activityInfo.applicationInfo.uid), packageName, pm.getApplicationLabel(r.activityInfo.applicationInfo) + "", shortcut.getString("shortcut.name"), shortcut.getInt("shortcut.icon"), shortcut.getString("shortcut.uri")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }


    /**
     * Yields whatever getManifestShortcuts returns, or an empty list when the manifest cannot be
     * read or parsed.
     */
    public static List<JSONObject> getShortcuts(PackageManager pm, ApplicationInfo applicationInfo) {
        List<JSONObject> list = new ArrayList<>();
        int shortcutSourceId = 0;
        ZipFile zipFile = null;

        String pathToApk = applicationInfo.sourceDir;
        try {
            InputStream inputStream;
            // A sourceDir ending in .apk or .zip is opened as an archive, and its
            // AndroidManifest.xml entry is streamed; any other path is read as a plain file.
            if (pathToApk.endsWith(".apk") || pathToApk.endsWith(".zip")) {
                zipFile = new ZipFile(pathToApk);
                ZipEntry entry = zipFile.getEntry("AndroidManifest.xml");
                inputStream = zipFile.getInputStream(entry);
            } else {
                inputStream = new FileInputStream(pathToApk);
            }

            try {
                XmlParser parser = new XmlParser();
                // XmlParser turns the manifest into a DOM. It is then serialized to text so that a
                // namespace-aware pull parser can walk it event by event.
                Document doc = parser.parseDOM(inputStream);
                inputStream.close();

                DOMSource xmlDOM = new DOMSource(doc);
                StringWriter xmlString = new StringWriter();
                StreamResult xmlPlain = new StreamResult(xmlString);

                TransformerFactory.newInstance().newTransformer().transform(xmlDOM, xmlPlain);
                XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
                parserFactory.setNamespaceAware(true);
                XmlPullParser xpp = parserFactory.newPullParser();
                xpp.setInput(new StringReader(xmlString.toString()));

                int eventType = xpp.getEventType();
                if (applicationInfo.loadLabel(pm).toString().contains("All")) System.out.println("App : " + xpp.getText());
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        if (xpp.getName().equals("meta-data")) {
                            // The first attribute is taken as the meta-data name and the second as
                            // a reference of the form "@id/0x…". For example, "@id/0x7f150003"
                            // becomes "7f150003", which parses in base 16 to 2132082691.
                            if (xpp.getAttributeValue(0).equals("android.app.shortcuts")) {
                                String value = xpp.getAttributeValue(1).replace("@id/0x", "");
                                shortcutSourceId = Integer.parseInt(value, 16);
                                // Only the first android.app.shortcuts entry counts.
                                break;
                            }
                        }
                    }
                    eventType = xpp.next();
                }
                if (zipFile != null) zipFile.close();
                // If no matching meta-data was found, shortcutSourceId is still 0, and
                // getManifestShortcuts then returns an empty list.
                return getManifestShortcuts(pm, applicationInfo, shortcutSourceId);
            } catch (Exception e) {
                if (zipFile != null) zipFile.close();
                System.out.println(applicationInfo.loadLabel(pm));
                e.printStackTrace();
                return list;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Walks the shortcuts XML as a stream, carrying the current shortcut JSON and the current
     * intent across events. Start tags fill them in, and end tags serialize the intent or finish
     * the shortcut. Neither variable is reset at a shortcut's end, so a later shortcut without its
     * own intent tag still has the previous intent available to category, flags and extra tags.
     */
    public static List<JSONObject> getManifestShortcuts(PackageManager packageManager, ApplicationInfo applicationInfo, int source) {
        List<JSONObject> list = new ArrayList<>();
        try {
            String appPackageName = applicationInfo.packageName;
            Resources appRes = packageManager.getResourcesForApplication(appPackageName);
            XmlPullParser xmlPullParser = null;

            // A source of 0 or less means no resource was found, and an empty list comes back.
            if (source > 0) {
                xmlPullParser = appRes.getXml(source);
            }

            if (xmlPullParser == null) return list;

            JSONObject shortcut = null;
            Intent shortcutIntent = null;

            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {

                // END_TAG
                if (eventType == XmlPullParser.END_TAG) {
                    String tagName = xmlPullParser.getName();
                    switch (tagName) {
                        // The URI is rewritten at the end of the intent and again after each
                        // extra, so the last write includes every extra seen so far.
                        case "intent":
                        case "extra":
                            if (shortcut != null && shortcutIntent != null)
                                shortcut.put("shortcut.uri", shortcutIntent.toUri(0));
                            break;

                        // A missing label falls back to the app label, and a missing icon falls
                        // back to the app icon. The icon key is therefore present afterwards, so
                        // each shortcut that reaches its end tag is added.
                        case "shortcut":
                            if (shortcut != null) {
                                if (shortcut.has("shortcut.name") == false)
                                    shortcut.put("shortcut.name", applicationInfo.loadLabel(packageManager));
                                if (shortcut.has("shortcut.icon") == false)
                                    shortcut.put("shortcut.icon", applicationInfo.icon);

                                if (shortcut.has("shortcut.icon"))
                                    list.add(shortcut);
                            }
                            break;
                    }
                }

                // START_TAG
                if (eventType == XmlPullParser.START_TAG) {
                    String tagName = xmlPullParser.getName();

                    switch (tagName) {

                        // Shortcut Tag
                        case "shortcut":
                            // Each shortcut start tag begins a new JSON object; attributes other
                            // than the four named cases are ignored.
                            shortcut = new JSONObject();
                            for (int i = 0; i < xmlPullParser.getAttributeCount(); i++) {
                                String attrName = xmlPullParser.getAttributeName(i);
                                switch (attrName) {
                                    case "shortcutId":
                                        shortcut.put("shortcut.id", xmlPullParser.getAttributeValue(i));
                                        break;
                                    case "icon":
                                        // After the "@" is stripped, a reference such as
                                        // "@drawable/foo" becomes "drawable/foo". getIdentifier
                                        // uses a type already present in the name, so "id" only
                                        // applies when there is none. An unresolved name gives 0.
                                        String iconName = xmlPullParser.getAttributeValue(i).replace("@", "");
                                        int iconId = appRes.getIdentifier(iconName, "id", appPackageName);
                                        shortcut.put("shortcut.icon", iconId);
                                        break;
                                    case "shortcutShortLabel":
                                    // Both labels write the same key, so whichever attribute comes
                                    // later in the tag wins.
                                    case "shortcutLongLabel":
                                        String labelName = xmlPullParser.getAttributeValue(i).replace("@", "");

                                        int labelId = appRes.getIdentifier(labelName, "id", appPackageName);
                                        shortcut.put("shortcut.name", appRes.getString(labelId));
                                        break;
                                }

                            }
                            break;

                        // Category
                        case "category":
                        case "categories":
                            // Categories attach only once an intent tag has been opened, and every
                            // attribute value on the tag is added as a category name.
                            if (shortcutIntent != null) {
                                for (int i = 0; i < xmlPullParser.getAttributeCount(); i++) {
                                    // Get the attribute
                                    String value = xmlPullParser.getAttributeValue(i);
                                    shortcutIntent.addCategory(value);
                                }
                            }

                            break;

                        // Intents
                        case "intent":
                            // Each intent tag replaces the previous intent entirely.
                            shortcutIntent = new Intent();
                            for (int i = 0; i < xmlPullParser.getAttributeCount(); i++) {
                                // Get the attribute
                                String attrName = xmlPullParser.getAttributeName(i);
                                switch (attrName) {
                                    case "action":
                                        String value = xmlPullParser.getAttributeValue(i);
                                        shortcutIntent.setAction(value);
                                        break;
                                    case "targetPackage":
                                        // The attribute's value is not used; the package is always
                                        // set to the app being parsed.
                                        shortcutIntent.setPackage(appPackageName);
                                        break;
                                    case "targetClass":
                                        String cls = xmlPullParser.getAttributeValue(i);
                                        // The component pairs the parsed app's package with the
                                        // class named by the attribute.
                                        ComponentName componentName = new ComponentName(appPackageName, cls);
                                        shortcutIntent.setComponent(componentName);
                                        break;
                                    case "data":
                                        String data = xmlPullParser.getAttributeValue(i);
                                        shortcutIntent.setData(Uri.parse(data));
                                        break;
                                }
                            }
                            break;

                        // Intent flags
                        case "flags":
                            if (shortcutIntent != null) {
                                // The first attribute is parsed as a decimal integer. A
                                // non-numeric value ends parsing through the NumberFormatException
                                // catch, keeping the shortcuts collected so far.
                                shortcutIntent.setFlags(Integer.parseInt(xmlPullParser.getAttributeValue(0)));
                            }
                            break;

                        // Intent extra's
                        case "extra":
                            if (shortcutIntent != null) {
                                // The first attribute is used as the extra's key and the second as
                                // its value, and both are stored as strings.
                                shortcutIntent.putExtra(xmlPullParser.getAttributeValue(0), xmlPullParser.getAttributeValue(1));
                            }
                            break;


                    }
                }

                // go to next item
                eventType = xmlPullParser.next();
            }
        } catch (PackageManager.NameNotFoundException | XmlPullParserException | NumberFormatException | IOException | JSONException e) {
            // These exceptions stop parsing but keep the entries already in the list, so a partial
            // list can be returned.
            System.out.println("App : " +e);
        }
        return list;
    }
}
