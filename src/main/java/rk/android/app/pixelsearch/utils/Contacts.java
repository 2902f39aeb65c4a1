/*
 * Builds intents for acting on a contact, such as opening it, calling, texting or viewing one of
 * its data rows. It also lists the apps that handle dial, messaging and mail. The single-app
 * getters return the first activity the package manager resolves, or null when there is none.
 * getApp2Intent chooses between a direct call and the dial screen.
 */
package rk.android.app.pixelsearch.utils;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import rk.android.app.pixelsearch.database.contact.Contact2;
import rk.android.app.pixelsearch.manager.PermissionManager;

public class Contacts {

    // get the dialer app package name from the system
    public static String getDialerApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL).addCategory(Intent.CATEGORY_DEFAULT);
        List<ResolveInfo> dialerApps = context.getPackageManager().queryIntentActivities(intent, 0);
        // The first resolved activity is the one returned; several dialers do not change the
        // result beyond that first entry.
        if (!dialerApps.isEmpty()) {
            return dialerApps.get(0).activityInfo.packageName;
        }
        return null;
    }

    // get the message app package name from the system
    public static String getMessageApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("sms:"));
        List<ResolveInfo> messageApps = context.getPackageManager().queryIntentActivities(intent, 0);
        // Same pattern as getDialerApp, resolved against the sms scheme.
        if (!messageApps.isEmpty()) {
            return messageApps.get(0).activityInfo.packageName;
        }
        return null;
    }

    // get the mail app package name from the system
    public static String getMailApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("mailto:"));
        List<ResolveInfo> mailApps = context.getPackageManager().queryIntentActivities(intent, 0);
        if (!mailApps.isEmpty()) {
            return mailApps.get(0).activityInfo.packageName;
        }
        return null;
    }

    // create an intent to view a contact data row with the given mime type
    public static Intent getMimeIntent(String id, String mime_type) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The id must be a numeric data row id, since Long.parseLong throws
            // NumberFormatException otherwise. The mime type tells the receiving app what kind of
            // row it is.
            intent.setDataAndType(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, Long.parseLong(id)), mime_type);
            return intent;
    }

    // create an intent to app1
    public static Intent getApp1Intent(Contact2 contact) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // contact_id is appended as a path segment, giving the content URI of that contact.
        intent.setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contact.contact_id));
        return intent;
    }

    // create an intent to app2
    public static Intent getApp2Intent(Contact2 contact, Context context, boolean foreground, String dialer_package) {
        // A direct ACTION_CALL is used only when the caller is in the foreground and CALL_PHONE is
        // granted. Otherwise the dial screen opens with the number filled in, restricted to
        // dialer_package; a null package leaves the choice to the system.
        if (foreground && PermissionManager.hasPermission(context, android.Manifest.permission.CALL_PHONE))
            return new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contact.number));
        else
            return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contact.number)).setPackage(dialer_package);
    }

    // create an intent to app3
    public static Intent getApp3Intent(Contact2 contact) {
        // The smsto scheme opens a compose screen addressed to the contact's number.
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + contact.number));
    }

    // get the list of suitable dialer apps
    public static List<ResolveInfo> getDialerApps(Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL).addCategory(Intent.CATEGORY_DEFAULT);
        // Returns every resolved dial handler, for example to offer a choice of dialer.
        return context.getPackageManager().queryIntentActivities(intent, 0);
    }

    public static List<ResolveInfo> getMessageApps(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("smsto:"));
        // Copied into a new list so extra entries can be appended without touching the list the
        // package manager returned.
        List<ResolveInfo> messageApps = new ArrayList<>(context.getPackageManager().queryIntentActivities(intent, 0));

        // Track existing packages in this list to avoid duplicates
        HashSet<String> existingPackages = new HashSet<>();
        // Packages already resolved for smsto are recorded so the two extra packages below are
        // never listed twice.
        for (ResolveInfo app : messageApps) {
            existingPackages.add(app.activityInfo.packageName);
        }

        // Manually add WhatsApp if installed but not present in the list
        if (Utils.isPackageInstalled(context, "com.whatsapp") && !existingPackages.contains("com.whatsapp")) {
            // An ACTION_MAIN intent restricted to the package finds its activities, and only the
            // first match is appended.
            Intent whatsAppIntent = new Intent(Intent.ACTION_MAIN)
                    .setPackage("com.whatsapp");
            List<ResolveInfo> waResolveInfo = context.getPackageManager().queryIntentActivities(whatsAppIntent, 0);
            if (!waResolveInfo.isEmpty()) {
                messageApps.add(waResolveInfo.get(0));
            }
        }

        // Manually add Signal if installed but not present in the list
        if (Utils.isPackageInstalled(context, "org.thoughtcrime.securesms") && !existingPackages.contains("org.thoughtcrime.securesms")) {
            // Same check for the second extra package; extras are appended after the resolved
            // apps, in this order.
            Intent signalIntent = new Intent(Intent.ACTION_MAIN)
                    .setPackage("org.thoughtcrime.securesms");
            List<ResolveInfo> signalResolveInfo = context.getPackageManager().queryIntentActivities(signalIntent, 0);
            if (!signalResolveInfo.isEmpty()) {
                messageApps.add(signalResolveInfo.get(0));
            }
        }

        return messageApps;
    }

    public static List<ResolveInfo> getMailApps(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("mailto:"));
        // Lists every app that handles mailto links.
        return context.getPackageManager().queryIntentActivities(intent, 0);
    }
}
