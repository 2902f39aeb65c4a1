/*
 * Finds an icon for a contact entry and passes it to the onDataFetched listener. It first tries
 * the icon of the named package if that package is installed. Failing that, it uses the icon of
 * the first activity that can view the given MIME type, and otherwise a bundled drawable.
 */
package rk.android.app.pixelsearch.helper.sync.icon;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Icon;
import android.provider.ContactsContract;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.helper.BaseTask;
import rk.android.app.pixelsearch.manager.PreferenceManager;
import rk.android.app.pixelsearch.utils.IconUtils;

public class ContactAppIconTask extends BaseTask {


    PackageManager packageManager;
    PreferenceManager preferenceManager;
    onDataFetched listener;
    String packageName;
    String mime;

    public ContactAppIconTask(PackageManager packageManager, PreferenceManager preferenceManager, String packageName, String mime, onDataFetched listener) {
        this.packageManager = packageManager;
        this.preferenceManager = preferenceManager;
        this.packageName = packageName;
        this.mime = mime;
        this.listener = listener;
    }

    @Override
    public Object call() {
        try {
            // Flags of 0 ask only for basic package info. A NameNotFoundException here means the
            // package is not installed, and it switches to the MIME fallback.
            PackageInfo info = packageManager.getPackageInfo(packageName, 0);
            // A null result skips the MIME fallback and falls through to the bundled icons below.
            if (info != null)
                return IconUtils.getIcon(packageManager, preferenceManager, packageName);
        } catch (PackageManager.NameNotFoundException e) {
            // Fall back to the first app that can view this MIME type
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setType(mime);
            // The loop returns on its first pass; when no activity handles the type, control falls
            // through to the bundled icons.
            for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 0)) {
                String handlerPackage = resolveInfo.activityInfo.applicationInfo.packageName;
                return IconUtils.getIcon(packageManager, preferenceManager, handlerPackage);
            }
        }
        // Organization entries get the work badge, and every other MIME type gets the app's
        // launcher icon.
        if (mime.equals(ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE))
            return Icon.createWithResource("rk.android.app.pixelsearch", R.drawable.ic_work_badge);
        return Icon.createWithResource("rk.android.app.pixelsearch", R.mipmap.ic_launcher);
    }

    @Override
    public void setDataAfterLoading(Object result) {
        listener.setDataInPageWithResult(result);
    }


    public interface onDataFetched {
        void setDataInPageWithResult(Object drawable);
    }

}
