/*
 * Shows the shortcuts stored for one app and lets the user switch them on or off, delete them with
 * a short undo window, and add new ones. onCreate looks up the app from the "app.package" extra,
 * and only a found app gets the toolbar, list, result launcher and refresh listener. Rows come
 * from ShortcutRepository and are handed to ShortcutAdapter, which adds entries for launching
 * create-shortcut activities. Tapping such an entry starts it for a result, and the returned
 * extras become a stored Shortcut unless an equal one already exists.
 */
package rk.android.app.pixelsearch.activities.shortcuts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.materialswitch.MaterialSwitch;

import java.net.URISyntaxException;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.activities.shortcuts.adapter.ShortcutAdapter;
import rk.android.app.pixelsearch.constants.Constants;
import rk.android.app.pixelsearch.database.app.App;
import rk.android.app.pixelsearch.database.app.AppRepository;
import rk.android.app.pixelsearch.database.shortcuts.Shortcut;
import rk.android.app.pixelsearch.database.shortcuts.ShortcutRepository;
import rk.android.app.pixelsearch.databinding.ActivityShortcutBinding;
import rk.android.app.pixelsearch.manager.PreferenceManager;
import rk.android.app.pixelsearch.utils.Shortcuts;

public class ShortcutActivity extends AppCompatActivity {

    ActivityShortcutBinding binding;
    ShortcutAdapter adapter;
    Context context;
    PreferenceManager preferenceManager;
    App app;
    ShortcutRepository shortcutRepository;
    AppRepository appRepository;
    ActivityResultLauncher<Intent> shortcutResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityShortcutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        preferenceManager = new PreferenceManager(context);
        appRepository = new AppRepository(getApplication());
        shortcutRepository = new ShortcutRepository(getApplication());

        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without this key, or with an unknown package, app stays null and the screen is left
            // empty.
            if (extras.containsKey("app.package"))
                app = appRepository.getById(extras.getString("app.package"));
        }
        // The later steps all dereference app, and loadData needs the adapter, so the order here
        // matters.
        if (app != null) {
            setupToolbar();
            initViews();
            initValues();
            initListeners();
        }
    }

    private void setupToolbar() {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(app.name);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.menu_back);
        toolbar.setNavigationOnClickListener(view -> finish());

        // Raises the toolbar while the list is scrolled away from its top and lowers it again once
        // the top is reached.
        binding.recyclerView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (binding.recyclerView.canScrollVertically(Constants.SCROLL_DIRECTION_UP)) toolbar.setElevation(Constants.TOOLBAR_SCROLL_ELEVATION);
            else toolbar.setElevation(Constants.TOOLBAR_DEFAULT_ELEVATION);
        });
    }

    private void initViews() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ShortcutAdapter(context, new ShortcutAdapter.ItemClickListener() {
            @Override
            public void onClick(MaterialSwitch toggle, int position) {
                // The position comes from the adapter at click time, so it always refers to the
                // row currently shown.
                final Shortcut shortcut = adapter.get(position);

                // check if it's an activity rather than shortcut
                try {
                    // Create-shortcut entries open their picker for a result. Any other row just
                    // flips its switch, and performClick runs the switch's own click listener,
                    // which ends in onToggle.
                    Intent intent = Intent.parseUri(shortcut.uri, 0);
                    if (Intent.ACTION_CREATE_SHORTCUT.equals(intent.getAction()))
                        shortcutResult.launch(intent);
                    else
                        toggle.performClick();
                } catch (URISyntaxException e) {
                    // A stored URI that cannot be parsed is rethrown as an unchecked exception.
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onDelete(int position) {
                Shortcut shortcut = adapter.get(position);
                // Blanking the package name makes the adapter draw this row as an undo row. The
                // object is changed in place, so it stays the same instance that the delayed check
                // looks for.
                shortcut.name = getString(R.string.preview_delete);
                shortcut.packageName = "";
                adapter.setItem(shortcut, position);
                // The Handler is created on the UI thread, so the delayed removal also runs there,
                // after Constants.UNDO_DELAY milliseconds.
                new Handler().postDelayed(() -> {
                    // Undo (or a refresh) replaces this row with the stored copy; then nothing is
                    // deleted.
                    if (!adapter.getList().contains(shortcut)) return;
                    adapter.remove(shortcut);
                    // The row is removed from the screen first and then deleted from storage by
                    // its id.
                    shortcutRepository.removeById(shortcut.id);
                }, Constants.UNDO_DELAY);
            }

            @Override
            public void onUndo(int position) {
                // Reloads the row from storage. If nothing is stored under this id, the row keeps
                // its undo look and the pending removal still goes ahead.
                Shortcut saved = shortcutRepository.getById(adapter.get(position).id);
                if (saved != null) adapter.setItem(saved, position);
            }

            @Override
            public void onToggle(int position, boolean checked) {
                Shortcut shortcut = adapter.get(position);
                // Rows with an empty id are skipped, so nothing is written for them.
                if (!shortcut.id.isEmpty()) {
                    shortcut.isEnabled = checked;
                    shortcutRepository.update(shortcut);
                    adapter.setItem(shortcut, position);
                }
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }

    private void initValues() {
        // registerForActivityResult is called during onCreate, because the Activity Result API
        // needs launchers registered before the activity is started.
        shortcutResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            Bundle extras = data.getExtras();
                            if (extras != null) {
                                // Each null check drops the result silently: a canceled picker,
                                // missing data, missing extras, or extras from which
                                // Shortcuts.getShortcut cannot build a shortcut.
                                Shortcut shortcut = Shortcuts.getShortcut(context, extras, app);
                                if (shortcut != null) {
                                    // Duplicates are neither stored nor listed; the user only sees
                                    // a toast.
                                    if (!shortcutRepository.isShortcutExists(shortcut)) {
                                        shortcutRepository.insert(shortcut);
                                        adapter.add(shortcut);
                                    } else
                                        Toast.makeText(context, getString(R.string.shortcut_already_exists, shortcut.name), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                });
        loadData();
    }

    private void initListeners() {
        binding.swipeToRefresh.setOnRefreshListener(this::loadData);
    }

    private void loadData() {
        // The repository is queried synchronously on this thread, so the refresh indicator only
        // blinks on and off around the reload.
        binding.swipeToRefresh.setRefreshing(true);
        adapter.clearList();
        adapter.setList(shortcutRepository.getShortcuts(app.packageName), app.packageName);
        binding.swipeToRefresh.setRefreshing(false);
    }
}
