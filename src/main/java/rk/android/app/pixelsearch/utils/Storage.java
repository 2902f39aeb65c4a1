/*
 * Searches shared storage through MediaStore for files whose display name contains a text, newest
 * first, and builds ACTION_VIEW intents that open a found file or folder. findByFileName turns
 * cursor rows into File records, and getFileIntent or getIntent(File) then chooses data and type
 * from the record's mime, falling back to a folder type when the path is an existing directory.
 * getIntent(String) builds a placeholder intent that getFileApps and getFileApp hand to the
 * PackageManager to learn which activities handle a type.
 */
package rk.android.app.pixelsearch.utils;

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

public class Storage {
    public static List<File> findByFileName(Context context, ContentResolver contentResolver, String fileName, int limit) {
        List<File> files = new ArrayList<>();
        String[] projection = new String[] {
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATE_ADDED,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.MIME_TYPE
        };
        // The text is wrapped in % so any substring matches, for example "cat" matches
        // "my_cat.jpg"; sorting by DATE_ADDED descending makes the limit keep the newest matches.
        Cursor cursor = contentResolver.query(
                MediaStore.Files.getContentUri("external"), projection,
                MediaStore.Files.FileColumns.DISPLAY_NAME + " LIKE ?",
                new String[] { "%" + fileName + "%" },
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC"
        );
        while (cursor.moveToNext()) {
            // A row that throws while being read is skipped and the loop goes on to the next row.
            try {
                int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID);
                int displayNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME);
                int mimeTypeColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE);
                int mediaTypeColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE);
                int pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
                long id = cursor.getLong(idColumn);
                String name = cursor.getString(displayNameColumn);
                String mime = cursor.getString(mimeTypeColumn);
                int type = cursor.getInt(mediaTypeColumn);
                String path = cursor.getString(pathColumn);
                File file = new File(id, name, mime, type, path);
                // With a limit of zero or less the first row is still added before the check, so
                // one file comes back whenever any row matches.
                files.add(file);
                // Jumping to the last row ends the loop once the limit is reached
                if (files.size() >= limit) {
                    cursor.moveToLast();
                }
            } catch (Exception ignored) {

            }
        }
        cursor.close();
        return files;
    }
    public static Intent getFileIntent(Context context, File file, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A known mime gets a content URI from FileProvider under the app's ".provider" authority,
        // with read permission granted and the intent aimed at the given package.
        if (file.mime != null) {
            intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new java.io.File(file.path)), file.mime)
                    .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .setPackage(packageName);
            return intent;
        }
        // Without a mime only an existing directory gets data; any other path leaves a bare
        // ACTION_VIEW with no data or package.
        java.io.File f = new java.io.File(file.path);
        if (f.exists()) {
            if (f.isDirectory()) {
                Uri uri = Uri.parse(file.path);
                // One file manager package is opened with its own launch action and a start-path
                // extra instead of the folder type.
                if (!packageName.equals("com.sec.android.app.myfiles")) {
                    intent.setDataAndType(uri, "resource/folder")
                            .setPackage(packageName)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    intent = new Intent("samsung.myfiles.intent.action.LAUNCH_MY_FILES")
                            .putExtra("samsung.myfiles.intent.extra.START_PATH", String.valueOf(uri));
                }
            }
        }
        return intent;
    }
    /**
     * Unlike getFileIntent this uses a plain file URI with no permission flags or target package.
     */
    public static Intent getIntent(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (file.mime != null) {
            intent.setDataAndType(Uri.fromFile(new java.io.File(file.path)), file.mime);
        } else {
            java.io.File f = new java.io.File(file.path);
            if (f.exists()) {
                if (f.isDirectory()) {
                    intent.setDataAndType(Uri.fromFile(new java.io.File(file.path)), "resource/folder");
                }
            }
        }
        return intent;
    }
    public static Intent getIntent(String mime) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("file:///");
        if (mime == null || mime.contains("folder")) {
            mime = "resource/folder";
        } else if (mime.endsWith("/")) {
            mime = mime + "*";
        }
        intent.setDataAndType(uri, mime);
        return intent;
    }
    public static List<ResolveInfo> getFileApps(PackageManager pm, String mime) {
        return pm.queryIntentActivities(getIntent(mime), 0);
    }
    public static String getFileApp(PackageManager pm, String mime) {
        List<ResolveInfo> apps = getFileApps(pm, mime);
        // The first resolved activity's package is returned, or null when no activity handles the
        // type.
        return !apps.isEmpty() ? apps.get(0).activityInfo.applicationInfo.packageName : null;
    }
    public static ResolveInfo getSamsungFiles(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent();
        intent.setPackage("com.sec.android.app.myfiles");
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // resolveActivity returns null when that package has no launcher activity on the device.
        return pm.resolveActivity(intent, 0);
    }
}
