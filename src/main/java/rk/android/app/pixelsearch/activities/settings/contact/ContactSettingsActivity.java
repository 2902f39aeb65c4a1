/*
 * A settings screen for contacts: searching contacts, the number of contacts shown, the phone,
 * message and mail apps used, and one-tap calling. initViews redraws every control from
 * PreferenceManager and from the current permissions. Each listener writes a preference and then
 * calls initViews. The two switches go through PermissionManager.checkPermission. If the
 * permission is missing, the request's answer comes to onRequestPermissionsResult. There a grant
 * turns the feature on, and a denial shows a toast and opens the permission settings. Choosing a
 * new app also sets the search-refresh flag.
 */
package rk.android.app.pixelsearch.activities.settings.contact;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.activities.settings.bottomsheet.ContactAppSheetDialog;
import rk.android.app.pixelsearch.databinding.ActivitySettingsContactsBinding;
import rk.android.app.pixelsearch.manager.PermissionManager;
import rk.android.app.pixelsearch.manager.PreferenceManager;
import rk.android.app.pixelsearch.utils.Contacts;
import rk.android.app.pixelsearch.utils.IconUtils;
import rk.android.app.pixelsearch.utils.Utils;

public class ContactSettingsActivity extends AppCompatActivity {

    ActivitySettingsContactsBinding binding;
    Context context;
    PreferenceManager preferenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySettingsContactsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The context is the activity itself, which is why the permission callbacks can cast it to
        // Activity.
        context = this;
        preferenceManager = new PreferenceManager(context);

        // These run after the binding is inflated and set as the content view, because initViews
        // and the listeners use its views.
        initToolbar();
        initViews();
        initClickListeners();

    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.menu_back);
        toolbar.setTitle(getString(R.string.contact_preferences));
        setSupportActionBar(toolbar);
        // The back arrow closes the screen.
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    private void initViews() {
        // Without READ_CONTACTS, the switch shows off whatever the saved preference holds, and the
        // info line asks for the permission.
        if (PermissionManager.hasPermission(context, Manifest.permission.READ_CONTACTS)) {
            binding.contacts.setSwitchState(preferenceManager.isSearchContacts());
            binding.contacts.setInfo(getString(R.string.setup_people_info));
        } else {
            binding.contacts.setSwitchState(false);
            binding.contacts.setInfo(getString(R.string.setup_people_permission));
        }

        binding.maxCount.setProgress(preferenceManager.getContactCount());

        // Each app row shows the name and icon of the package saved for it.
        binding.phoneApp.setInfo(Utils.getNameFromPackageName(context,
                preferenceManager.getPhoneApp(context)));
        binding.phoneApp.setImageIcon(IconUtils.getIcon(context,
                preferenceManager.getPhoneApp(context)));

        // One-tap calling follows the same rule as the contacts switch, but uses CALL_PHONE.
        if (PermissionManager.hasPermission(context, Manifest.permission.CALL_PHONE)) {
            binding.phoneAppCall.setSwitchState(preferenceManager.isOneClickCall());
            binding.phoneAppCall.setInfo(getString(R.string.contact_phone_call_info));
        } else {
            binding.phoneAppCall.setSwitchState(false);
            binding.phoneAppCall.setInfo(getString(R.string.setup_phone_permission_denied));
        }

        binding.messageApp.setInfo(Utils.getNameFromPackageName(context,
                preferenceManager.getMessageApp(context)));
        binding.messageApp.setImageIcon(IconUtils.getIcon(context,
                preferenceManager.getMessageApp(context)));

        binding.emailApp.setInfo(Utils.getNameFromPackageName(context,
                preferenceManager.getMailApp(context)));
        binding.emailApp.setImageIcon(IconUtils.getIcon(context,
                preferenceManager.getMailApp(context)));
    }

    private void initClickListeners() {

        // The new switch state is saved only if READ_CONTACTS is already granted. Otherwise the
        // permission is requested, the saved value stays unchanged, and the answer arrives in
        // onRequestPermissionsResult.
        binding.contacts.setOnSwitchListener((buttonView, isChecked) ->
                PermissionManager.checkPermission(context, Manifest.permission.READ_CONTACTS,
                new PermissionManager.PermissionAskListener() {
                    @Override
                    public void onNeedPermission() {
                        // This request code sends the answer to the contacts branch of
                        // onRequestPermissionsResult.
                        ActivityCompat.requestPermissions((Activity) context,
                                new String[]{Manifest.permission.READ_CONTACTS},
                                PermissionManager.READ_CONTACT_CODE);
                    }

                    @Override
                    public void onPermissionGranted() {
                        preferenceManager.searchContacts(isChecked);
                        initViews();
                    }
                }));

        // A tap on the row toggles the switch, which then fires the switch listener above.
        binding.contacts.setOnClickListener(view -> binding.contacts.performToggle());

        binding.maxCount.setOnSliderListener((slider, value, fromUser) -> {
            // Only slider values below 250 are saved and redrawn. For example, 120 is stored,
            // while 250 only prints a line to the console.
            if ((int) value < 250) {
                preferenceManager.setContactCount((int) value);
                initViews();
            } else {
                System.out.println("Slider fix works");
            }
        });

        // Opens a sheet listing the dialer apps. The chosen entry's package becomes the phone app.
        // initViews does not read the refresh flag, so setting the flag after the redraw does not
        // change what is shown.
        binding.phoneApp.setOnClickListener(view ->
                new ContactAppSheetDialog(context, info -> {
                    preferenceManager.setPhoneApp(info.activityInfo.applicationInfo.packageName);
                    initViews();
                    preferenceManager.setSearchRefresh(true);
                }, getString(R.string.contact_phone_app), Contacts
                        .getDialerApps(context)).show(getSupportFragmentManager(),
                        "icon.pack"));

        // Works like the contacts switch, but saves one-tap calling and asks for CALL_PHONE.
        binding.phoneAppCall.setOnSwitchListener((buttonView, isChecked) ->
                PermissionManager.checkPermission(context, Manifest.permission.CALL_PHONE,
                        new PermissionManager.PermissionAskListener() {
                            @Override
                            public void onNeedPermission() {
                                ActivityCompat.requestPermissions((Activity) context,
                                        new String[]{Manifest.permission.CALL_PHONE},
                                        PermissionManager.READ_PHONE_CODE);
                            }

                            @Override
                            public void onPermissionGranted() {
                                preferenceManager.setOneClickCall(isChecked);
                                initViews();
                            }
                        }));

        binding.phoneAppCall.setOnClickListener(view -> binding.phoneAppCall.performToggle());

        // Works like the phone app picker, but lists messaging apps and saves the message app.
        binding.messageApp.setOnClickListener(view ->
                new ContactAppSheetDialog(context, info -> {
                    preferenceManager.setMessageApp(info.activityInfo.applicationInfo.packageName);
                    preferenceManager.setSearchRefresh(true);
                    initViews();
                }, getString(R.string.contact_message_app), Contacts
                        .getMessageApps(context)).show(getSupportFragmentManager(),
                        "icon.pack"));

        // Works like the phone app picker, but lists mail apps and saves the mail app.
        binding.emailApp.setOnClickListener(view ->
                new ContactAppSheetDialog(context, info -> {
                    preferenceManager.setMailApp(info.activityInfo.applicationInfo.packageName);
                    initViews();
                    preferenceManager.setSearchRefresh(true);
                }, getString(R.string.contact_mail_app), Contacts
                        .getMailApps(context)).show(getSupportFragmentManager(),
                        "icon.pack"));

        // This row only shows a short toast.
        binding.moreApps.setOnClickListener(view -> Toast.makeText(context, "Coming soon :)",
                Toast.LENGTH_SHORT).show());
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The request code tells which switch asked, so each branch turns on only its own feature.
        switch (requestCode) {
            case PermissionManager.READ_CONTACT_CODE:
                // An empty result array counts as a denial. A grant turns contact search on no
                // matter which way the switch was moved before the request.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    preferenceManager.saveContacts(true);
                    binding.contacts.setInfo(getString(R.string.setup_people_info));
                    preferenceManager.searchContacts(true);
                    initViews();
                } else {
                    Toast.makeText(context, getString(R.string.setup_people_permission_denied),
                            Toast.LENGTH_LONG).show();
                    // After a denial, the toast is followed by the permission settings screen,
                    // where the user can grant the permission by hand.
                    PermissionManager.openPermissionSettings(context);
                }
                break;

            case PermissionManager.READ_PHONE_CODE:
                // A grant turns one-tap calling on, and initViews then shows it as on.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    binding.phoneAppCall.setInfo(getString(R.string.contact_phone_call_info));
                    preferenceManager.setOneClickCall(true);
                    initViews();
                } else {
                    Toast.makeText(context, getString(R.string.setup_phone_permission_denied),
                            Toast.LENGTH_LONG).show();
                    PermissionManager.openPermissionSettings(context);
                }
                break;
        }
    }
}
