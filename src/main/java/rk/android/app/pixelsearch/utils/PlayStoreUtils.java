/*
 * Wraps the Play Core review and app-update APIs. showInAppReview requests review info
 * asynchronously and launches the in-app review flow when it was given an Activity. It opens this
 * app's store page instead when the context is not an Activity or the request fails.
 * showInAppUpdate checks whether an update is available and asks for an immediate or a flexible
 * update, depending on how many days the installed version has been stale and which update types
 * are allowed.
 */
package rk.android.app.pixelsearch.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class PlayStoreUtils {
    // In-app review

    public static void showInAppReview(Context context) {
        // Both the review request and the review launch are asynchronous Tasks. The empty listener
        // on the launch result means nothing happens after the flow closes.
        ReviewManager manager = ReviewManagerFactory.create(context);
        Task<ReviewInfo> request = manager.requestReviewFlow();

        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We got the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                if (context instanceof Activity) {
                    // Launch the review flow
                    Task<Void> flow = manager.launchReviewFlow((Activity) context, reviewInfo);
                    flow.addOnCompleteListener(task1 -> {
                    });
                } else {
                    // If context is not an Activity, open Play Store
                    openPlayStore(context);
                }
            } else {
                // There was an error, open Play Store
                openPlayStore(context);
            }
        });
    }

    /**
     * The market scheme targets the store app. When no activity handles it, the resulting
     * ActivityNotFoundException switches to the store's web page for the same package name.
     */
    private static void openPlayStore(Context context) {
        final String appPackageName = context.getPackageName();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    // In-app update

    public static final int IN_APP_UPDATE_REQUEST_CODE = 123;
    /**
     * Staleness thresholds in days: 30 or more leads to an immediate update, 7 to 29 to a flexible
     * one, and fewer than 7 to no request.
     */
    private static final int IMMEDIATE_UPDATE_STALENESS_DAYS = 30; // For immediate updates
    private static final int FLEXIBLE_UPDATE_STALENESS_DAYS = 7; // For flexible updates

    /**
     * The method acts only when an update is available and a staleness value is reported; a null
     * staleness sends no request. Each branch also checks that its update type is allowed. For
     * example, at 40 days with immediate disallowed but flexible allowed, the flexible flow is
     * requested.
     */
    public static void showInAppUpdate(final Activity activity) {
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(activity);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                Integer stalenessDays = appUpdateInfo.clientVersionStalenessDays();

                if (stalenessDays != null) {
                    // Check if the update is to be treated as immediate
                    if (stalenessDays >= IMMEDIATE_UPDATE_STALENESS_DAYS && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        requestUpdate(appUpdateManager, appUpdateInfo, activity, AppUpdateType.IMMEDIATE);
                    } else if (stalenessDays >= FLEXIBLE_UPDATE_STALENESS_DAYS && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                        requestUpdate(appUpdateManager, appUpdateInfo, activity, AppUpdateType.FLEXIBLE);
                    }
                }
            }
        });
    }

    /**
     * startUpdateFlowForResult reports back to the activity's onActivityResult under
     * IN_APP_UPDATE_REQUEST_CODE. Any exception from starting the flow is only printed.
     */
    private static void requestUpdate(AppUpdateManager appUpdateManager, AppUpdateInfo appUpdateInfo, Activity activity, int appUpdateType) {
        try {
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, appUpdateType, activity, IN_APP_UPDATE_REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
