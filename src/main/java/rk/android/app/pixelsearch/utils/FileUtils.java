/*
 * Acts on a database File record by turning its path into a java.io.File and its mime into an
 * intent type. It can share the file through a chooser, view its parent folder, delete it from
 * disk, or open it with another app. Sharing, folder viewing and open-with expose the path through
 * a FileProvider URI whose authority is the package name plus ".provider", and grant read
 * permission to the receiving app. Each method first rejects a null record or a null or empty
 * path. Apart from sharing, which returns silently, failures are reported by Toast.
 */
package rk.android.app.pixelsearch.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import rk.android.app.pixelsearch.database.file.File;

public class FileUtils {


    /**
     * Returns without any message when the record is invalid, the file is missing, or no app can
     * take the chooser.
     */
    public static void shareFile(Context context, File fileEntity) {
        if (fileEntity == null || fileEntity.path == null || fileEntity.path.isEmpty()) {
            return;
        }
        java.io.File physicalFile = new java.io.File(fileEntity.path);
        if (!physicalFile.exists()) {
            return;
        }

        // getUriForFile throws IllegalArgumentException when the path lies outside the roots
        // configured for this provider authority.
        Uri fileUri = FileProvider.getUriForFile(
                context,
                context.getPackageName() + ".provider",
                physicalFile);

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        shareIntent.setType(fileEntity.mime);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent chooser = Intent.createChooser(shareIntent, "Share File via");
        // Checking resolveActivity first keeps startActivity from throwing
        // ActivityNotFoundException when nothing can handle the chooser.
        if (chooser.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(chooser);
        }
    }

    /**
     * Only the parent directory has to exist; the file itself is not checked. The
     * "resource/folder" type is tried first, then a typeless ACTION_VIEW on the same URI, and a
     * Toast is shown if neither resolves.
     */
    public static void openFileLocation(Context context, File fileEntity) {
        if (fileEntity == null || fileEntity.path == null || fileEntity.path.isEmpty()) {
            Toast.makeText(context, "Invalid file path", Toast.LENGTH_SHORT).show();
            return;
        }
        java.io.File physicalFile = new java.io.File(fileEntity.path);
        java.io.File parentDirectory = physicalFile.getParentFile();
        if (parentDirectory != null && parentDirectory.exists() && parentDirectory.isDirectory()) {
            Uri directoryUri = FileProvider.getUriForFile(
                    context,
                    context.getPackageName() + ".provider",
                    parentDirectory);

            Intent openFolderIntent = new Intent(Intent.ACTION_VIEW);
            openFolderIntent.setDataAndType(directoryUri, "resource/folder");
            openFolderIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (openFolderIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(openFolderIntent);
            } else {
                Intent openFileManager = new Intent(Intent.ACTION_VIEW, directoryUri);
                openFileManager.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (openFileManager.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(openFileManager);
                } else {
                    Toast.makeText(context, "No file manager found to open the location.", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(context, "Cannot open file location. Directory not found.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true when the file is gone afterwards, including when it was already missing.
     * Returns false for an invalid record, a failed delete or a SecurityException. Only the file
     * on disk is affected here, never the record.
     */
    public static boolean deleteFile(Context context, File fileEntity) {
        if (fileEntity == null || fileEntity.path == null || fileEntity.path.isEmpty()) {
            Toast.makeText(context, "Invalid file for deletion.", Toast.LENGTH_SHORT).show();
            return false;
        }
        java.io.File physicalFile = new java.io.File(fileEntity.path);
        if (!physicalFile.exists()) {
            Toast.makeText(context, "File no longer exists.", Toast.LENGTH_SHORT).show();
            return true;
        }
        try {
            if (physicalFile.delete()) {
                Toast.makeText(context, "File deleted.", Toast.LENGTH_SHORT).show();
                return true;
            } else {
                Toast.makeText(context, "Failed to delete file.", Toast.LENGTH_SHORT).show();
                return false;
            }
        } catch (SecurityException e) {
            Toast.makeText(context, "Permission denied. Cannot delete file.", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Unlike shareFile, this starts the activity directly and catches ActivityNotFoundException
     * rather than resolving first. The record's mime decides which apps are offered.
     */
    public static void openFileWith(Context context, File fileEntity) {
        if (fileEntity == null || fileEntity.path == null || fileEntity.path.isEmpty()) {
            Toast.makeText(context, "Invalid file path", Toast.LENGTH_SHORT).show();
            return;
        }
        java.io.File physicalFile = new java.io.File(fileEntity.path);
        if (!physicalFile.exists()) {
            Toast.makeText(context, "File does not exist.", Toast.LENGTH_SHORT).show();
            return;
        }
        Uri fileUri = FileProvider.getUriForFile(
                context,
                context.getPackageName() + ".provider",
                physicalFile);

        // Create the "Open With" intent
        Intent openWithIntent = new Intent(Intent.ACTION_VIEW);
        openWithIntent.setDataAndType(fileUri, fileEntity.mime);
        openWithIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // Start activity
        try {
            context.startActivity(openWithIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No application found to open this file type.", Toast.LENGTH_SHORT).show();
        }
    }
}
