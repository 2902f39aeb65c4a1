/*
 * Checks Android runtime permissions and opens this app's system settings page. hasPermission
 * compares ContextCompat's result with PERMISSION_GRANTED, and checkPermission turns that boolean
 * into a call to one of two listener callbacks.
 */
package rk.android.app.pixelsearch.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

@SuppressWarnings("ALL")
public class PermissionManager {

    // Contact permission request code
    public final static int READ_CONTACT_CODE = 101;
    /**
     * Request codes 101 to 104 are distinct, so each permission request can be told apart by its
     * code.
     */
    public final static int READ_EXTERNAL_STORAGE_CODE = 102;
    public final static int READ_PHONE_CODE = 103;
    public final static int REQUEST_CALENDAR_PERMISSION = 104;

    public interface PermissionAskListener {
        /*
         * Callback to ask permission
         * */
        void onNeedPermission();

        /**
         * Callback on permission granted
         */
        void onPermissionGranted();
    }

    public static void openPermissionSettings(Context context){
        // The package in the URI is hard-coded rather than read from the context.
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.parse("package:rk.android.app.pixelsearch")));
    }

    /**
     * Checks the permission
     *
     * @param context     Getting context
     * @param permission  Getting permission to check
     * @param listener    Callback onNeedPermission() and onPermissionGranted()
     */
    public static void checkPermission(Context context, String permission, PermissionAskListener listener) {
        // Exactly one callback runs, synchronously, before this method returns.
        if (!hasPermission(context, permission)) {
            listener.onNeedPermission();
        } else {
            listener.onPermissionGranted();
        }
    }

    public static boolean hasPermission(Context context, String permissionName) {
        // Any result other than PERMISSION_GRANTED, such as PERMISSION_DENIED, gives false.
        return ContextCompat.checkSelfPermission(context, permissionName) == PackageManager.PERMISSION_GRANTED;
    }
}
