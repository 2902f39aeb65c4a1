/*
 * Builds Material alert dialogs from a Dialog description. refreshApps and refreshShortcuts preset
 * a progress dialog with only the negative button; showDialog inflates view_dialog, shows the
 * dialog, styles its window, then binds text, icon, progress bar and buttons. The dialog is
 * returned already visible.
 */
package rk.android.app.pixelsearch.views.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import rk.android.app.pixelsearch.R;

public class DialogView {

    /**
     * Callbacks for the two buttons. Each runs just before the dialog is dismissed, and
     * onPositiveClick can only fire when the positive button is shown.
     */
    public interface onListener {
        void onPositiveClick();

        void onNegativeClick();
    }

    public static AlertDialog refreshApps(Context context, LayoutInflater inflater, onListener listener) {
        Dialog dialog = new Dialog(context.getString(R.string.setup_app_title), context.getString(R.string.app_refresh_progress), context.getString(R.string.setup_button_start), context.getString(R.string.button_cancel));
        dialog.showProgress = true;
        // Hiding the positive button means its setup_button_start label is never shown; the
        // spinner and the cancel button remain.
        dialog.showPositive = false;

        return showDialog(context, inflater, dialog, listener);
    }

    public static AlertDialog refreshShortcuts(Context context, LayoutInflater inflater, onListener listener) {
        // Same layout as refreshApps, with shortcut-specific title and progress text.
        Dialog dialog = new Dialog(context.getString(R.string.shortcut_refresh), context.getString(R.string.shortcut_refresh_progress), context.getString(R.string.setup_button_start), context.getString(R.string.button_cancel));
        dialog.showProgress = true;
        dialog.showPositive = false;

        return showDialog(context, inflater, dialog, listener);
    }


    public static AlertDialog showDialog(Context context, LayoutInflater inflater, Dialog data, onListener listener) {

        // Inflated without a parent because the AlertDialog hosts the view through setView.
        View v = inflater.inflate(R.layout.view_dialog, null);

        MaterialAlertDialogBuilder builder =
                new MaterialAlertDialogBuilder(context)
                        .setView(v)
                        .setCancelable(true);

        // show() creates the window, so the dim and background changes are made after it. Dim
        // amount 0.7 darkens what lies behind the dialog.
        AlertDialog dialog = builder.show();
        WindowManager.LayoutParams windowAttributes = dialog.getWindow().getAttributes();
        windowAttributes.dimAmount = 0.7f;
        dialog.getWindow().setAttributes(windowAttributes);

        // transparent background
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        //Init title and info
        ImageView icon = v.findViewById(R.id.icon);
        TextView title = v.findViewById(R.id.title);
        TextView info = v.findViewById(R.id.info);
        ProgressBar progressBar = v.findViewById(R.id.progress);
        MaterialButton positiveButton = v.findViewById(R.id.positive);
        MaterialButton negativeButton = v.findViewById(R.id.negative);

        title.setText(data.title);
        info.setText(data.info);

        // The icon is hidden only when neither image is set. If both are set, the drawable is
        // applied last and wins.
        if(data.icon == null && data.drawable == null){
            icon.setVisibility(View.GONE);
        }
        else {
            if(data.icon != null)
                icon.setImageIcon(data.icon);
            if(data.drawable != null)
                icon.setImageDrawable(data.drawable);

            icon.setVisibility(View.VISIBLE);
        }

        // is progress bar visible
        if (data.showProgress) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }

        // positive button
        if (data.showPositive) {
            positiveButton.setText(data.positive);
            positiveButton.setVisibility(View.VISIBLE);
            // The null check lets callers pass no listener. The dialog still closes on click.
            positiveButton.setOnClickListener(view -> {
                if (listener != null) listener.onPositiveClick();
                dialog.dismiss();
            });
        } else {
            positiveButton.setVisibility(View.GONE);
        }

        // negative button
        if (data.showNegative) {
            negativeButton.setText(data.negative);
            negativeButton.setVisibility(View.VISIBLE);
            // Mirrors the positive button: the callback runs first, then the dialog is dismissed.
            negativeButton.setOnClickListener(view -> {
                if (listener != null) listener.onNegativeClick();
                dialog.dismiss();
            });
        } else {
            negativeButton.setVisibility(View.GONE);
        }

        return dialog;

    }
}
