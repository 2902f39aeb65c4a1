/*
 * Searches MediaStore's external files table by display name and builds intents that open a found
 * file or folder. findByFileName reads the hidden-file setting and result limit from
 * PreferenceManager. getFileIntent wraps the path in a FileProvider content URI granted for
 * reading and aimed at a given package. The getIntent variants use file: URIs or a type-only
 * probe, which getFileApps and getFileApp pass to the package manager to find handler apps.
 * getSamsungFiles resolves the launcher activity of one specific file manager package, which
 * getFileIntent also treats specially for folders.
 */
package rk.android.app.pixelsearch.utils.search;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.util.ArrayList;
import java.util.List;

import rk.android.app.pixelsearch.database.file.File;
import rk.android.app.pixelsearch.manager.PreferenceManager;

public class StorageUtils {

    public static List<File> findByFileName(Context context, ContentResolver resolver, String query) {
        PreferenceManager preferenceManager = new PreferenceManager(context);
        List<File> files = new ArrayList<>();

        String[] projection = {
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATE_ADDED,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.MIME_TYPE,
        };


        String selection;
        String[] selectionArgs;
        // The query is wrapped in % for a substring match: "rep" matches "report.pdf", and also
        // ".rep" only while hidden files are included. Otherwise NOT LIKE ".%" drops every name
        // that starts with a dot.
        if (preferenceManager.includeHiddenFiles()) {
            selection = MediaStore.Files.FileColumns.DISPLAY_NAME + " LIKE ?";
            selectionArgs = new String[]{
                    "%" + query + "%"
            };
        } else {
            selection = MediaStore.Files.FileColumns.DISPLAY_NAME + " LIKE ? AND " + MediaStore.Files.FileColumns.DISPLAY_NAME + " NOT LIKE ?";
            selectionArgs = new String[]{
                    "%" + query + "%",
                    ".%"
            };
        }
        // Newest first, so the result limit keeps the most recently added matches.
        String sortOrder = MediaStore.Files.FileColumns.DATE_ADDED + " DESC";
        try (Cursor cursor = resolver.query(
                MediaStore.Files.getContentUri("external"),
                projection,
                selection,
                selectionArgs,
                sortOrder
        )) {
            // A null cursor or an empty result yields an empty list.
            if (cursor != null && cursor.moveToFirst()) {
                int idCol = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID);
                int nameCol = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME);
                int mimeTypeCol = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE);
                int typeCol = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE);
                int dataCol = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
                do {
                    // A row that fails to read is skipped. The limit is checked only after a row
                    // is added, so a count of 10 stops after the tenth file, and a count of 0
                    // still returns one.
                    try {
                        long id = cursor.getLong(idCol);
                        String displayName = cursor.getString(nameCol);
                        String mimeType = cursor.getString(mimeTypeCol);
                        int type = cursor.getInt(typeCol);
                        String data = cursor.getString(dataCol);
                        File file = new File(id, displayName, mimeType, type, data);
                        files.add(file);
                        if (files.size() >= preferenceManager.getFileCount())
                            break;
                    } catch (Exception ignored) {
                    }
                } while (cursor.moveToNext());
            }

        }
        return files;
    }

    /**
     * When a mime type is known, the file is shared as a FileProvider URI under this app's
     * "<package>.provider" authority with a read grant. A folder without a mime type opens in that
     * file manager's own launch action at the folder's path, or else with type "resource/folder".
     * Any other file gets a bare VIEW intent. Null is returned if building the URI throws, for
     * example for a path outside the provider's roots.
     */
    public static Intent getFileIntent(Context context, File file, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        java.io.File f = new java.io.File(file.path);
        try {
            if (file.mime != null) {
                return intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", f), file.mime).setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_CLEAR_TOP).setPackage(packageName);
            } else if (f.exists() && f.isDirectory()) {
                if ("com.sec.android.app.myfiles".equals(packageName))
                    return new Intent("samsung.myfiles.intent.action.LAUNCH_MY_FILES").putExtra("samsung.myfiles.intent.extra.START_PATH", file.path).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", f), "resource/folder")
                        .setPackage(packageName)
                        .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            return intent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses raw file: URIs with no permission grant. A path with no mime type that is not an
     * existing directory gets an intent with no data.
     */
    public static Intent getIntent(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (file.mime != null) {
            intent.setDataAndType(Uri.fromFile(new java.io.File(file.path)), file.mime);
        } else {
            java.io.File f = new java.io.File(file.path);
            if (f.exists() && f.isDirectory())
                intent.setDataAndType(Uri.fromFile(new java.io.File(file.path)), "resource/folder");
        }
        return intent;
    }

    public static Intent getIntent(String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("file:///");
        if (type != null && !type.contains("folder")) {
            if (type.endsWith("/"))
                type += "*";
        } else {
            type = "resource/folder";
        }
        intent.setDataAndType(uri, type);
        return intent;
    }

    public static List<ResolveInfo> getFileApps(PackageManager packageManager, String type) {
        Intent intent = getIntent(type);
        return packageManager.queryIntentActivities(intent, 0);
    }

    /**
     * Takes the first match in the order the package manager returns them, or null when no app
     * handles the type.
     */
    public static String getFileApp(PackageManager packageManager, String type) {
        List<ResolveInfo> apps = getFileApps(packageManager, type);
        if (!apps.isEmpty())
            return apps.get(0).activityInfo.applicationInfo.packageName;
        return null;
    }

    public static ResolveInfo getSamsungFiles(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent();
        intent.setPackage("com.sec.android.app.myfiles");
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Null when that package is missing or has no launcher activity.
        return pm.resolveActivity(intent, 0);
    }

}
