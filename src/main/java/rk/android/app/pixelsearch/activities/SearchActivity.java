/*
 * Runs the launcher-style search screen: one text field drives parallel lookups of apps,
 * shortcuts, web suggestions, contacts, files, device settings and inline calculations, and each
 * feeds its own adapter inside one ConcatAdapter list. onCreate either hands off to the welcome
 * flow on first launch or runs initToolbar, initSearch, initAdapter, initData and
 * onPreferenceUpdate in that order. Later steps need earlier ones: the adapters take the
 * foreground colour computed in initToolbar, and initData fills and wires adapters created in
 * initAdapter. Each keystroke calls the search* methods, which fill adapters either directly from
 * repositories or through per-source TaskRunner callbacks. Lifecycle callbacks share the isResume
 * and isPause flags to decide when to raise the keyboard and when to clear the query.
 */
package rk.android.app.pixelsearch.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rk.android.app.pixelsearch.R;
import rk.android.app.pixelsearch.activities.adapter.app.AppAdapter;
import rk.android.app.pixelsearch.activities.adapter.contact.ContactAdapter;
import rk.android.app.pixelsearch.activities.adapter.file.FileAdapter;
import rk.android.app.pixelsearch.activities.adapter.inlinesearch.InLineSearch;
import rk.android.app.pixelsearch.activities.adapter.inlinesearch.InLineSearchAdapter;
import rk.android.app.pixelsearch.activities.adapter.search.SearchAdapter;
import rk.android.app.pixelsearch.activities.adapter.setting.SettingAdapter;
import rk.android.app.pixelsearch.activities.adapter.shortcut.ShortcutAdapter;
import rk.android.app.pixelsearch.activities.adapter.suggestion.SuggestionAdapter;
import rk.android.app.pixelsearch.activities.settings.bottomsheet.SearchSheetDialog;
import rk.android.app.pixelsearch.activities.settings.contact.ContactSettingsActivity;
import rk.android.app.pixelsearch.activities.settings.files.FilesSettingsActivity;
import rk.android.app.pixelsearch.activities.settings.search.ManageSearchActivity;
import rk.android.app.pixelsearch.activities.settings.suggestions.ManageSuggestionsActivity;
import rk.android.app.pixelsearch.activities.settings.suggestions.SuggestionSettingsActivity;
import rk.android.app.pixelsearch.activities.setup.welcome.WelcomeActivity;
import rk.android.app.pixelsearch.activities.shortcuts.ShortcutActivity;
import rk.android.app.pixelsearch.constants.Constants;
import rk.android.app.pixelsearch.database.app.App;
import rk.android.app.pixelsearch.database.app.AppRepository;
import rk.android.app.pixelsearch.database.contact.Contact2;
import rk.android.app.pixelsearch.database.file.File;
import rk.android.app.pixelsearch.database.search.Search;
import rk.android.app.pixelsearch.database.search.SearchRepository;
import rk.android.app.pixelsearch.database.settings.SubSetting;
import rk.android.app.pixelsearch.database.settings.SubSettingRepository;
import rk.android.app.pixelsearch.database.shortcuts.Shortcut;
import rk.android.app.pixelsearch.database.shortcuts.ShortcutRepository;
import rk.android.app.pixelsearch.database.suggestion.Suggestion;
import rk.android.app.pixelsearch.database.suggestion.SuggestionRepository;
import rk.android.app.pixelsearch.databinding.ActivitySearchBinding;
import rk.android.app.pixelsearch.helper.TaskRunner;
import rk.android.app.pixelsearch.helper.sync.AppSearchTask;
import rk.android.app.pixelsearch.helper.sync.Contacts2Task;
import rk.android.app.pixelsearch.helper.sync.FilesTask;
import rk.android.app.pixelsearch.helper.sync.SearchTask;
import rk.android.app.pixelsearch.manager.PermissionManager;
import rk.android.app.pixelsearch.manager.PreferenceManager;
import rk.android.app.pixelsearch.manager.ThemeAnimationManager;
import rk.android.app.pixelsearch.utils.Contacts;
import rk.android.app.pixelsearch.utils.Dialogs;
import rk.android.app.pixelsearch.utils.FileUtils;
import rk.android.app.pixelsearch.utils.LaunchUtils;
import rk.android.app.pixelsearch.utils.PopupUtils;
import rk.android.app.pixelsearch.utils.SearchUtils;
import rk.android.app.pixelsearch.utils.ShortcutUtils;
import rk.android.app.pixelsearch.utils.Utils;
import rk.android.app.pixelsearch.utils.WidgetUtils;
import rk.android.app.pixelsearch.utils.inline.CalculateDateUtils;
import rk.android.app.pixelsearch.utils.inline.CalculateUnitUtils;
import rk.android.app.pixelsearch.utils.inline.CalculatorUtils;
import rk.android.app.pixelsearch.utils.search.AppsUtils;
import rk.android.app.pixelsearch.utils.search.ContactsUtils;
import rk.android.app.pixelsearch.utils.search.ShortcutsUtils;
import rk.android.app.pixelsearch.utils.search.StorageUtils;

/**
 * Any window, layout or adapter work in this activity assumes onCreate reached the
 * non-first-launch branch, because binding-dependent adapters are only created there.
 */
public class SearchActivity extends AppCompatActivity {
    ActivitySearchBinding binding;
    PreferenceManager preferenceManager;
    /**
     * There is one runner per asynchronous source, so app, web, contact and file lookups are each
     * handed to their own runner.
     */
    TaskRunner appsTask, suggestionsTask, contactsTask, filesTask;
    SubSettingRepository settingRepository;
    SuggestionRepository suggestionRepository;
    SearchRepository searchRepository;
    AppRepository appRepository;
    ShortcutRepository shortcutRepository;
    private ThemeAnimationManager themeAnimationManager;
    /**
     * isResume lets onWindowFocusChanged raise the keyboard once after a resume; isPause is false
     * for four seconds after onPause, and onResumeSearch clears the query only while it is true.
     */
    public boolean isResume = false, isPause = true;
    /**
     * These defaults are replaced in initToolbar before any adapter reads foregroundColor.
     */
    int backgroundColor = Color.BLACK, foregroundColor = Color.DKGRAY;
    /**
     * The ConcatAdapter holds every section adapter in a fixed order, and that order decides where
     * each result group appears in the list.
     */
    ConcatAdapter concatAdapter;
    AppAdapter appAdapter;
    ShortcutAdapter shortcutAdapter;
    SuggestionAdapter suggestionAdapter;
    ContactAdapter contactAdapter;
    FileAdapter fileAdapter;
    SearchAdapter searchAdapter;
    SettingAdapter settingAdapter;
    InLineSearchAdapter inLineSearchAdapter;
    Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Preferences are read before super.onCreate because the window background and the
        // wallpaper flag are set here, ahead of content inflation.
        preferenceManager = new PreferenceManager(this);
        // A transparent window background lets the wallpaper or the blurred content behind the
        // activity show through the tinted background view.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (preferenceManager.isShowWallpaper()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
        }
        super.onCreate(savedInstanceState);
        context = this;
        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Blur
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Blur uses window APIs from Android 12 and up. The preference is a percentage mapped
            // onto a 0 to 250 radius, so 40 gives 40 / 100 * 250 = 100, and 0 adds no blur flag at
            // all.
            if (preferenceManager.getSearchBackgroundBlur() > 0) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
                getWindow().setBackgroundBlurRadius((int) ((float) preferenceManager.getSearchBackgroundBlur()
                        / 100 * 250));
            }
        }

        // Task runner
        appsTask = new TaskRunner();
        suggestionsTask = new TaskRunner();
        contactsTask = new TaskRunner();
        filesTask = new TaskRunner();

        // Repository
        appRepository = new AppRepository(getApplication());
        shortcutRepository = new ShortcutRepository(getApplication());
        suggestionRepository = new SuggestionRepository(getApplication());
        searchRepository = new SearchRepository(getApplication());
        settingRepository = new SubSettingRepository(getApplication());
        // The theme animation manager draws into themeContainer and is used later for seasonal
        // query animations, date checks in onResumeSearch and cleanup in onDestroy.
        themeAnimationManager = new ThemeAnimationManager(binding.themeContainer);

        // Launch
        if (preferenceManager.isFirstLaunch()) {
            // On first launch the welcome screen takes over and this activity finishes without
            // building its toolbar, search bar, adapters or data.
            startActivity(new Intent(context, WelcomeActivity.class));
            finish();
        } else {
            // initToolbar must come before initAdapter because it computes foregroundColor, which
            // every adapter receives in its constructor; initData must come after initAdapter
            // because it fills and wires those adapters.
            initToolbar();
            initSearch();
            initAdapter();
            initData();
            onPreferenceUpdate();
            // Position 0 holds the app section, so scrolling there shows the most relevant results
            // first, whether the layout is reversed or not.
            binding.list.smoothScrollToPosition(0);
        }

        // Keyboard animation
        ViewCompat.setWindowInsetsAnimationCallback(binding.getRoot(), new WindowInsetsAnimationCompat.Callback(
                WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {
            @NonNull
            @Override
            public WindowInsetsCompat onProgress(@NonNull WindowInsetsCompat insetsCompat,
                                                 @NonNull List<WindowInsetsAnimationCompat> list) {
                // Insets are returned unchanged on each frame; only the end of the animation
                // matters here.
                return insetsCompat;
            }

            @Override
            public void onEnd(@NonNull WindowInsetsAnimationCompat animation) {
                super.onEnd(animation);
                // Only an animation that involves the keyboard counts, and only when the keyboard
                // ended up visible, so closing the keyboard does not jump the list.
                if ((animation.getTypeMask() & WindowInsetsCompat.Type.ime()) != 0) {
                    if (ViewCompat.getRootWindowInsets(binding.getRoot()).isVisible(
                            WindowInsetsCompat.Type.ime())) {
                        binding.list.smoothScrollToPosition(0);
                    }
                }
            }
        });
    }

    private void initToolbar() {
        // The scroll listener links list gestures to the keyboard: dragging hides it, and
        // overscrolling toward the search bar end brings it back.
        binding.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a user drag hides the keyboard; programmatic smooth scrolls such as
                // smoothScrollToPosition(0) do not.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // With bottom results the layout is reversed, so the end of the list is at the
                // bottom near the search bar. A downward scroll (dy > 0) that cannot move further
                // down reopens the keyboard.
                if (preferenceManager.isBottomSearchResult()) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        showKeyboard();
                    }
                } else {
                    // With top results, an upward scroll (dy < 0) that has already reached the top
                    // reopens the keyboard.
                    if (dy < 0 && !recyclerView.canScrollVertically(-1)) {
                        showKeyboard();
                    }
                }
            }
        });

        // keyboardUp is a visible way to bring the keyboard back; its visibility is managed by the
        // insets listener below.
        binding.keyboardUp.setOnClickListener(v -> {
            showKeyboard();
        });

        // Get color
        int transparency = (int) (((float) preferenceManager.getSearchBackgroundTransparency()) / 100 * 255);
        // The preference is a transparency percentage and is turned into an alpha. For example, 20
        // gives 20 / 100 * 255 = 51, then 255 - 51 = 204 alpha; 0 gives full opacity at 255, and
        // 100 gives 0.
        transparency = 255 - transparency;
        backgroundColor = ColorUtils.setAlphaComponent(Utils.getAttrColor(context,
                R.attr.colorSurface), transparency);
        binding.background.setBackgroundColor(backgroundColor);
        // The search bar and the result items are 20 percent more opaque than the background,
        // capped at 255. For example, 204 gives 204 * 120 / 100 = 244, while 255 would give 306
        // and is clamped to 255.
        int foregroundAlpha = Math.min(transparency * 120 / 100, 255);
        foregroundColor = ColorUtils.setAlphaComponent(Utils.getAttrColor(context,
                R.attr.colorSurfaceVariant), foregroundAlpha);
        binding.searchBar.setBackgroundColor(foregroundColor);

        // Navigation bar
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        // With decor fitting turned off the app draws under the system bars, so this listener pads
        // the root view itself.
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (v, windowInsets) -> {
            Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            Insets ime = windowInsets.getInsets(WindowInsetsCompat.Type.ime());
            boolean showIme = windowInsets.isVisible(WindowInsetsCompat.Type.ime());

            // Hide keyboard up button
            if (!preferenceManager.isBottomSearch()) {
                // The keyboard-up button is managed only when the search bar is at the top. It is
                // hidden while the keyboard is open and shown when it is closed.
                binding.keyboardUp.setVisibility(showIme ? View.GONE : View.VISIBLE);
            }

            // Set padding
            int padding = showIme ? ime.bottom : systemBars.bottom;
            // The bottom padding follows the keyboard height while it is visible and the
            // navigation bar height otherwise, so the bottom edge of the content always sits above
            // whichever is present.
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, padding);

            // Returning CONSUMED stops child views from applying the same insets a second time.
            return WindowInsetsCompat.CONSUMED;
        });
    }

    private void initSearch() {
        // The seasonal animation starts on the search bar as soon as it is set up, before any text
        // is typed.
        binding.searchBar.startSeasonalAnimation();
        binding.searchBar.setSearchListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This watcher is the central dispatcher: every text change, including setText
                // calls from paste, back press or onResumeSearch, runs the matching search path.
                String query = s.toString();
                binding.searchBar.startSeasonalSearchAnimation();

                // Seasonal
                if (preferenceManager.isSeasonalTheme()) {
                    // Seasonal theme matching only starts once the query is longer than 3
                    // characters, so "snow" triggers it but "sno" does not.
                    if (query.length() > 3) {
                        themeAnimationManager.startAnimationForQuery(query);
                    }
                }

                // A non-empty query hides the options button and starts every source. Contacts and
                // files check the length again themselves, so a single character clears those two
                // lists.
                if (!query.isEmpty()) {
                    binding.searchBar.hideOption();
                    searchApps(query);
                    searchShortcuts(query);
                    searchWeb(query);
                    searchContacts(query);
                    searchFiles(query);

                    // Inline search
                    if (query.length() > 1) {
                        // Inline results and settings matches need at least 2 characters. A
                        // one-character query runs neither, so the lists from the previous longer
                        // query are left as they were.
                        searchCalculator(query);
                        if (preferenceManager.isSearchSettings()) {
                            settingAdapter.setDataList(settingRepository.get(query));
                        }
                    }
                } else {
                    // An empty query restores the idle state: default apps and recent shortcuts,
                    // history suggestions if enabled, and empty contact, file, setting and inline
                    // sections.
                    searchApps("");
                    searchShortcuts("");

                    // History is shown only when both web search and history are enabled, and it
                    // is capped at the configured web count.
                    if (preferenceManager.isSearchWeb() && preferenceManager.isShowHistory()) {
                        suggestionAdapter.setDataList(suggestionRepository.get(preferenceManager.getWebCount()));
                    } else {
                        suggestionAdapter.clearList();
                    }

                    contactAdapter.clearList();
                    fileAdapter.clearList();
                    settingAdapter.clearList();
                    inLineSearchAdapter.clearList();
                    binding.searchBar.hideClose();
                }

                // Each text change scrolls back to position 0 so the top-ranked results stay in
                // view as the list content changes.
                binding.list.smoothScrollToPosition(0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        }, (v, actionId, event) -> {
            // The editor action handler acts only on the SEARCH and GO IME actions; any other
            // action falls through to return false.
            String query = v.getText().toString();
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!query.isEmpty()) {
                    LaunchUtils.searchOnGoogle(context, preferenceManager, new Suggestion(query, Suggestion.SEARCH_SUGGESTION, 0L),
                            suggestionRepository);
                } else {
                    showKeyboard();
                }
            }
            // GO is set when quick app launch is on. It opens the first listed app; with no app
            // results it falls back to a web search of the query, even if the query is empty.
            if (actionId == EditorInfo.IME_ACTION_GO) {
                if (!appAdapter.isEmpty()) {
                    LaunchUtils.launchApp(context, appAdapter.getApp(0), appRepository);
                } else {
                    LaunchUtils.searchOnGoogle(context, preferenceManager, new Suggestion(query, Suggestion.SEARCH_SUGGESTION, 0L),
                            suggestionRepository);
                }
            }
            // Returning false leaves the action unconsumed, so the editor's default handling for
            // it still runs.
            return false;
        });

        binding.searchBar.setIconListener(v -> {
            // The first listener opens the stored search engine package directly.
            LaunchUtils.launchApp(context, preferenceManager.getSearchEngine());
        }, v -> {
            // The second listener opens a sheet for choosing a search engine. The choice is saved
            // as package and uri, and for browsers also as the data part of the parsed intent uri.
            SearchSheetDialog bottomSheet = new SearchSheetDialog(context, search -> {
                preferenceManager.setSearchEngine(search.packageName);
                preferenceManager.setSearchEngineUri(search.uri);
                if (SearchUtils.isBrowser(context, search.packageName)) {
                    try {
                        preferenceManager.setSearchEngineLink(String.valueOf(
                                Intent.parseUri(search.uri, 0).getData()));
                    } catch (URISyntaxException e) {
                        // A uri that cannot be parsed as an intent throws here, wrapped in a
                        // RuntimeException, and the link is not saved.
                        throw new RuntimeException(e);
                    }
                }
                // initData is run again so the search bar icon and the quick-search list reflect
                // the new engine.
                initData();
            });
            // The sheet is shown through the support fragment manager under the "icon.pack" tag.
            bottomSheet.show(getSupportFragmentManager(), "icon.pack");
            return false;
        });

        binding.searchBar.setOptionListener(v -> {
            startActivity(new Intent(context, SettingsActivity.class));
        });

        // IME option
        if (preferenceManager.isAppQuickLaunch()) {
            // The IME action decides what the keyboard's enter key does in the editor action
            // handler above: GO launches the first app, and SEARCH runs a web search.
            binding.searchBar.setImeOption(EditorInfo.IME_ACTION_GO);
        } else {
            binding.searchBar.setImeOption(EditorInfo.IME_ACTION_SEARCH);
        }
    }

    private void initAdapter() {
        // Layout manager
        LinearLayoutManager llm = new LinearLayoutManager(context);

        // Bottom position
        if (preferenceManager.isBottomSearchResult()) {
            // Reverse layout combined with stack-from-end puts adapter position 0 at the bottom
            // next to the search bar, with the list growing upward.
            llm.setReverseLayout(true);
            llm.setStackFromEnd(true);
        }

        binding.list.setLayoutManager(llm);

        // Creating adapter
        appAdapter = new AppAdapter(context, foregroundColor);
        shortcutAdapter = new ShortcutAdapter(context, foregroundColor);
        suggestionAdapter = new SuggestionAdapter(context, foregroundColor);
        contactAdapter = new ContactAdapter(context, foregroundColor);
        fileAdapter = new FileAdapter(context, foregroundColor);
        searchAdapter = new SearchAdapter(context, foregroundColor, false);
        settingAdapter = new SettingAdapter(context, foregroundColor);
        inLineSearchAdapter = new InLineSearchAdapter(context, foregroundColor);

        // Section order is fixed here: apps, inline results, suggestions, settings, shortcuts,
        // contacts, files, then quick-search engines. In reverse layout, the apps section is
        // nearest the bottom.
        concatAdapter = new ConcatAdapter(appAdapter,
                inLineSearchAdapter,
                suggestionAdapter,
                settingAdapter,
                shortcutAdapter,
                contactAdapter,
                fileAdapter,
                searchAdapter);

        // Each child adapter can later swap its own data without rebuilding this concatenated
        // adapter.
        binding.list.setAdapter(concatAdapter);
    }

    private void initData() {
        // Apps
        searchApps("");

        // Shortcuts
        searchShortcuts("");

        // Suggestions
        if (preferenceManager.isSearchWeb() && preferenceManager.isShowHistory()) {
            // This uses the same history condition and cap as the empty-query branch of the text
            // watcher, so the first screen matches what clearing the query shows.
            suggestionAdapter.setDataList(suggestionRepository.get(preferenceManager.getWebCount()));
        }

        // Quick search
        if (preferenceManager.isQuickSearchAppVisible()) {
            // Quick-search engine entries are loaded once here, not per keystroke; item clicks
            // later combine them with the current query.
            searchAdapter.setDataList(SearchUtils.getSearchApps(context, searchRepository));
        }

        // Widget
        WidgetUtils.refreshWidget(context);

        // Search icon
        binding.searchBar.setIcon(preferenceManager);

        // Back press
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back with an empty query disables this callback and dispatches back again, so
                // the default handling, normally finishing the activity, runs instead of this
                // callback.
                if (binding.searchBar.editQuery.getText().toString().isEmpty()) {
                    setEnabled(false);
                    getOnBackPressedDispatcher().onBackPressed();
                } else {
                    // Back with text only clears the query; the text watcher's empty branch then
                    // restores the idle lists.
                    binding.searchBar.editQuery.getText().clear();
                    binding.searchBar.hideClose();
                }
            }
        });

        appAdapter.setListener(new AppAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, App app, int position) {
                LaunchUtils.launchApp(context, app, appRepository);
            }

            @Override
            public void onItemLongClick(View view, App app, int position) {
                PopupUtils.showPopUp(context, 200,
                        PopupUtils.getAppList(context, app), view, (popupWindow, item, id) -> {
                            // Popup entries are matched by their type string; each matching branch
                            // runs its action, and the popup is dismissed afterwards in all cases.
                            if (Objects.equals(item.type, "pop.shortcut")) {
                                ShortcutUtils.addAppToHome(context, app);
                            }
                            if (Objects.equals(item.type, "pop.item1")) {
                                LaunchUtils.launchInfoApp(context, app.packageName);
                            }
                            if (Objects.equals(item.type, "pop.item2")) {
                                Intent intent = new Intent(context, ShortcutActivity.class);
                                intent.putExtra("app.package", app.packageName);
                                startActivity(intent);
                            }
                            if (Objects.equals(item.type, "pop.item3") || Objects.equals(item.type, "pop.item4")) {
                                // Pin toggles the rank between MAX_APP_RANK and 0. The app is
                                // saved, replaced at its row, and the list is re-sorted by
                                // descending rank, so a pinned app moves to the front and an
                                // unpinned one drops behind every app with a positive rank.
                                if (app.rank != Constants.MAX_APP_RANK) {
                                    app.rank = Constants.MAX_APP_RANK;
                                } else {
                                    app.rank = 0;
                                }
                                appRepository.insert(app);
                                appAdapter.apps.set(position, app);
                                appAdapter.apps.sort(((o1, o2) -> o2.rank - o1.rank));
                                appAdapter.setDataList(appAdapter.apps);
                            }
                            if (Objects.equals(item.type, "pop.item5")) {
                                // Hiding gives the app MIN_APP_RANK in storage and removes it from
                                // the visible list at once, without reloading from the repository.
                                app.rank = Constants.MIN_APP_RANK;
                                appRepository.insert(app);
                                appAdapter.apps.remove(position);
                                appAdapter.setDataList(appAdapter.apps);
                            }
                            if (Objects.equals(item.type, "pop.item6")) {
                                // ACTION_DELETE with a package: uri asks the system to uninstall
                                // that app.
                                Intent intent = new Intent(Intent.ACTION_DELETE);
                                intent.setData(Uri.parse("package:" + app.packageName));
                                startActivity(intent);
                            }
                            popupWindow.dismiss();
                        });
            }
        });

        shortcutAdapter.setListener(new ShortcutAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Shortcut shortcut = shortcutAdapter.get(position);
                LaunchUtils.launchShortcut(context, shortcut, shortcutRepository);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                PopupUtils.showPopUp(context, 200, PopupUtils.getShortcutList(context),
                        view, (popupWindow, item, id) -> {
                            // The shortcut is read from the row position captured when the long
                            // click happened, not when the popup item is chosen.
                            Shortcut shortcut = shortcutAdapter.get(position);
                            if (Objects.equals(item.type, "pop.item1")) {
                                // Disabling is saved to the repository first; the row itself is
                                // removed 250 ms later, using the same captured position.
                                shortcut.isEnabled = false;
                                shortcutRepository.update(shortcut);
                                new Handler().postDelayed(() -> shortcutAdapter.removeItem(position), 250);
                            }
                            if (Objects.equals(item.type, "pop.item2")) {
                                Intent intent = new Intent(context, ShortcutActivity.class);
                                intent.putExtra("app.package", shortcut.packageName);
                                startActivity(intent);
                            }
                            if (Objects.equals(item.type, "pop.shortcut")) {
                                ShortcutUtils.addShortcutToHome(context, shortcut);
                            }
                            popupWindow.dismiss();
                        });
            }
        });

        suggestionAdapter.setListener(new SuggestionAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, Suggestion suggestion, int position) {
                LaunchUtils.searchOnGoogle(context, preferenceManager, suggestion, suggestionRepository);
            }

            @Override
            public void onItemLongClick(View v, Suggestion suggestion, int position) {
                // History and live suggestions get different menus; a suggestion of any other type
                // shows no popup.
                if (suggestion.type == Suggestion.SEARCH_HISTORY) {
                    PopupUtils.showPopUp(context, 200, PopupUtils.getSuggestionHistoryList(context),
                            v, (popupWindow, item, id) -> {
                                if (Objects.equals(item.type, "pop.item1")) {
                                    Utils.copyToClipboard(context, suggestion.title);
                                }
                                if (Objects.equals(item.type, "pop.item2")) {
                                    // After a history entry is deleted, the list is reloaded from
                                    // the repository under the same web-count cap rather than
                                    // edited in place.
                                    suggestionRepository.delete(suggestion);
                                    suggestionAdapter.setDataList(suggestionRepository.get(
                                            preferenceManager.getWebCount()));
                                }
                                if (Objects.equals(item.type, "pop.item3")) {
                                    startActivity(new Intent(context, ManageSuggestionsActivity.class));
                                }
                                if (Objects.equals(item.type, "pop.shortcut")) {
                                    ShortcutUtils.addSuggestionToHome(context, suggestion,
                                            R.drawable.ic_shortcut_history);
                                }
                                popupWindow.dismiss();
                            });
                }
                // Live suggestions cannot be deleted; their menu offers copy, settings and a
                // home-screen shortcut.
                if (suggestion.type == Suggestion.SEARCH_SUGGESTION) {
                    PopupUtils.showPopUp(context, 200, PopupUtils.getSuggestionList(context),
                            v, (popupWindow, item, id) -> {
                                if (Objects.equals(item.type, "pop.item1")) {
                                    Utils.copyToClipboard(context, suggestion.title);
                                }
                                if (Objects.equals(item.type, "pop.item2")) {
                                    startActivity(new Intent(context, SuggestionSettingsActivity.class));
                                }
                                if (Objects.equals(item.type, "pop.shortcut")) {
                                    ShortcutUtils.addSuggestionToHome(context, suggestion,
                                            R.drawable.ic_shortcut_suggestion);
                                }
                                popupWindow.dismiss();
                            });
                }
            }

            @Override
            public void onPasteClick(Suggestion suggestion, int position) {
                // Pasting a suggestion sets the search text, which fires the text watcher and
                // starts a fresh search for it.
                binding.searchBar.setText(suggestion.title);
            }
        });

        contactAdapter.setListener(new ContactAdapter.CustomItemClickListener() {
            @Override
            public void onApp1Click(View view, int position) {
                // The first contact action builds its intent from the contact alone; the second
                // also depends on the one-click-call preference and the chosen phone app.
                Contact2 contact = contactAdapter.get(position);
                Intent intent = Contacts.getApp1Intent(contact);
                LaunchUtils.launchIntent(context, intent);
            }

            @Override
            public void onApp2Click(View view, int position) {
                Contact2 contact = contactAdapter.get(position);
                Intent intent = Contacts.getApp2Intent(contact, context,
                        preferenceManager.isOneClickCall(),
                        preferenceManager.getPhoneApp(context));
                LaunchUtils.launchIntent(context, intent);
            }

            @Override
            public void onApp3Click(View view, int position) {
                Contact2 contact = contactAdapter.get(position);
                Intent intent = Contacts.getApp3Intent(contact);
                String applicationPackage = preferenceManager.getMessageApp(context);

                // For the first special-cased messaging package, the preferred package is used
                // only if the contact's packages string contains it; otherwise
                // Contacts.getMessageApp picks the package.
                if (Objects.equals(applicationPackage, "com.whatsapp")) {
                    if (contact.packages.contains("com.whatsapp")) {
                        intent.setPackage(preferenceManager.getMessageApp(context));
                    } else {
                        intent.setPackage(Contacts.getMessageApp(context));
                    }
                } else if (Objects.equals(applicationPackage, "org.thoughtcrime.securesms")) {

                    // The contact's packages string is checked by substring first and then parsed
                    // as a JSON array of objects with "contact.mime" and "contact.id". The first
                    // entry with the matching mime type is launched directly and the method
                    // returns. If no entry matches, or the JSON fails to parse, the package
                    // comes from Contacts.getMessageApp.
                    if (contact.packages.contains("org.thoughtcrime.securesms")) {
                        try {
                            JSONArray array = new JSONArray(contact.packages);
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                String mime = object.getString("contact.mime");
                                if (mime.equals("vnd.android.cursor.item/vnd.org.thoughtcrime.securesms.contact")) {
                                    String id = object.getString("contact.id");
                                    intent = Contacts.getMimeIntent(id, mime);
                                    // This direct launch bypasses LaunchUtils.launchIntent and
                                    // returns, so the package fallback below is skipped.
                                    context.startActivity(intent);
                                    return;
                                }
                            }
                        } catch (JSONException ignored) {
                        }
                        intent.setPackage(Contacts.getMessageApp(context));
                    } else {
                        intent.setPackage(Contacts.getMessageApp(context));
                    }

                } else {
                    // Any other preferred messaging app is applied as is, without checking whether
                    // the contact is registered with it.
                    intent.setPackage(preferenceManager.getMessageApp(context));
                }

                LaunchUtils.launchIntent(context, intent);
            }

            @Override
            public void onLongClick(View view, int position) {
                // Contact popup actions look the contact up by the row position at the time an
                // item is chosen, then copy its number, open it for editing, open contact settings
                // or add it to the home screen.
                PopupUtils.showPopUp(context, 200, PopupUtils.getContactList(context),
                        view, (popupWindow, item, id) -> {
                            Contact2 contact = contactAdapter.get(position);
                            if (Objects.equals(item.type, "pop.item1")) {
                                Utils.copyToClipboard(context, contact.number);
                            }
                            if (Objects.equals(item.type, "pop.item2")) {
                                ContactsUtils.launchContactEdit(context, contact.contact_id);
                            }
                            if (Objects.equals(item.type, "pop.item3")) {
                                startActivity(new Intent(context, ContactSettingsActivity.class));
                            }
                            if (Objects.equals(item.type, "pop.shortcut")) {
                                ShortcutUtils.addContactToHome(context, contact);
                            }
                            popupWindow.dismiss();
                        });
            }
        });

        searchAdapter.setListener(new SearchAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Search search = searchAdapter.get(position);
                // A quick-search click sends the current search bar text to the selected engine
                // and passes the suggestion repository along with it.
                LaunchUtils.searchInBrowser(context, preferenceManager, search,
                        binding.searchBar.getQuery(), suggestionRepository);
            }

            @Override
            public void onOrderUpdate() {

            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                PopupUtils.showPopUp(context, 200, PopupUtils.getQuickSearchList(context),
                        view, (popupWindow, item, id) -> {
                            Search search = searchAdapter.get(position);
                            if (Objects.equals(item.type, "pop.item1")) {
                                search.isVisible = false;
                                // Hiding an engine saves isVisible = false first and removes the
                                // row 250 ms later at the captured position.
                                searchRepository.update(search);
                                new Handler().postDelayed(() -> searchAdapter.removeItem(position), 250);
                            }
                            if (Objects.equals(item.type, "pop.item2") || Objects.equals(item.type, "pop.item3")) {
                                startActivity(new Intent(context, ManageSearchActivity.class));
                            }
                            if (Objects.equals(item.type, "pop.shortcut")) {
                                ShortcutUtils.addSearchToHome(context, search);
                            }
                            popupWindow.dismiss();
                        });
                return false;
            }

            @Override
            public void onHide(int position) {

            }
        });

        fileAdapter.setListener(new FileAdapter.ItemClickListener() {
            @Override
            public void onApp1Click(View view, int position) {
                File file = fileAdapter.get(position);
                // When the file has an app1 value, it opens through the intent built from it;
                // otherwise the user is sent to a store search for a suitable app.
                if (file.app1 != null) {
                    Intent intent = StorageUtils.getFileIntent(context, file, file.app1);
                    LaunchUtils.launchIntent(context, intent);
                } else {
                    String appName;

                    // The extension is used only when a dot exists past the first character.
                    // "report.pdf" gives "pdf" and the search "pdf app", while "notes" or
                    // ".nomedia" (a dot at index 0) show the folder message and search for "File
                    // explorer app".
                    if (file.name.lastIndexOf('.') > 0) {
                        appName = file.name.substring(file.name.lastIndexOf('.') + 1);
                        Toast.makeText(context, getString(R.string.error_file_not_installed,
                                appName), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, getString(R.string.error_folder_not_installed),
                                Toast.LENGTH_SHORT).show();
                        appName = "File explorer";
                    }

                    appName += " app";
                    LaunchUtils.searchOnPlayStore(context, appName);
                }
            }

            @Override
            public void onLongClick(View view, int position) {
                PopupUtils.showPopUp(context, 200, PopupUtils.getFilesList(context),
                        view, (popupWindow, item, id) -> {
                            File file = fileAdapter.get(position);

                            if (Objects.equals(item.type, "pop.item1")) {
                                // The first popup entry reuses the tap logic, including the store
                                // fallback when no app is set.
                                onApp1Click(view, position);
                            }

                            if (Objects.equals(item.type, "pop.item2")) {
                                FileUtils.openFileWith(context, file);
                            }

                            if (Objects.equals(item.type, "pop.item3")) {
                                FileUtils.shareFile(context, file);
                            }

                            if (Objects.equals(item.type, "pop.item4")) {
                                FileUtils.openFileLocation(context, file);
                            }

                            if (Objects.equals(item.type, "pop.item5")) {
                                FileUtils.deleteFile(context, file);
                            }

                            if (Objects.equals(item.type, "pop.item6")) {
                                startActivity(new Intent(context, FilesSettingsActivity.class));
                            }

                            if (Objects.equals(item.type, "pop.shortcut")) {
                                ShortcutUtils.addFileToHome(context, file, fileAdapter.contentResolver);
                            }

                            popupWindow.dismiss();
                        });
            }
        });

        settingAdapter.setListener(new SettingAdapter.ItemClickListener() {
            @Override
            public void onItemClick(SubSetting setting, int position) {
                Intent i = new Intent(setting.action);
                // The setting's action is started only if some activity resolves it; otherwise the
                // tap does nothing, with no error shown.
                if (!context.getPackageManager().queryIntentActivities(i, 0).isEmpty()) {
                    startActivity(i);
                }
            }

            @Override
            public void onItemLongClick(View view, SubSetting setting, int position) {

            }
        });

        inLineSearchAdapter.setListener((inLine, position) -> {
            // Tapping an inline result copies only its result text to the clipboard, not the
            // query.
            Utils.copyToClipboard(context, inLine.result);
        });
    }

    private void searchApps(@NonNull String query) {
        // With app search disabled the method returns at once, leaving the app adapter with
        // whatever it already holds.
        if (!preferenceManager.isSearchApps()) {
            return;
        }

        // The empty-query branch runs synchronously: it shows the top-ranked suggestions (a larger
        // count when the second row is enabled) or an empty section when suggestions are hidden.
        if (query.isEmpty()) {
            if (!preferenceManager.isAppSuggestionsHidden()) {
                if (preferenceManager.isAppSecondRow()) {
                    appAdapter.setDataList(appRepository.get(Constants.MAX_APP_SUGGESTIONS2));
                } else {
                    appAdapter.setDataList(appRepository.get(Constants.MAX_APP_SUGGESTIONS));
                }
            } else {
                appAdapter.clearList();
            }

            binding.list.smoothScrollToPosition(0);
            return;
        }

        // The lookup goes through appsTask, and its result is applied in the callback.
        appsTask.executeAsync(new AppSearchTask(query, appRepository, context, result -> {
            // The current search bar text is checked again because it may have been cleared after
            // the lookup started. In that case the default suggestions are restored rather than
            // showing stale matches.
            if (!binding.searchBar.getQuery().isEmpty()) {
                appAdapter.setDataList((List) result);
            } else {
                searchApps("");
            }

            binding.list.smoothScrollToPosition(0);
        }));
    }

    private void searchShortcuts(@NonNull String query) {
        // Shortcut search calls the repository directly on the calling thread, with no task
        // runner.
        if (!preferenceManager.isSearchShortcuts()) {
            return;
        }

        if (query.isEmpty()) {
            if (preferenceManager.isShowShortcutHistory()) {
                // An empty query shows recent shortcuts, up to the configured count, when shortcut
                // history is enabled, and an empty section otherwise.
                shortcutAdapter.setDataList(shortcutRepository.getRecentShortcuts(preferenceManager.getShortcutCount()));
            } else {
                shortcutAdapter.clearList();
            }

            return;
        }

        shortcutAdapter.setDataList(shortcutRepository.getAppShortcuts(query));
    }

    private void searchWeb(@NonNull String query) {
        if (!preferenceManager.isSearchWeb()) {
            return;
        }

        // Web suggestions are fetched through suggestionsTask. This method is only called with a
        // non-empty query; empty-query history is handled by the callers instead.
        suggestionsTask.executeAsync(new SearchTask(result -> {
            // A result that arrives after the query was cleared empties the section, so history
            // shown by the empty-query branch can be replaced with nothing.
            if (!binding.searchBar.getQuery().isEmpty()) {
                suggestionAdapter.setDataList((List) result);
            } else {
                suggestionAdapter.clearList();
            }

            binding.list.smoothScrollToPosition(0);
        }, query, suggestionRepository, preferenceManager));
    }

    private void searchContacts(String query) {
        // Queries of 0 or 1 characters clear contacts whatever the preference says. Longer queries
        // search only when contact search is enabled, capped at the configured contact count.
        if (query.length() > 1) {
            if (preferenceManager.isSearchContacts()) {
                contactsTask.executeAsync(new Contacts2Task(result -> contactAdapter.setDataList((List) result),
                        getContentResolver(), query, preferenceManager.getContactCount()));
            }
        } else {
            contactAdapter.clearList();
        }
    }

    private void searchFiles(String query) {
        // This follows the same rule as contacts: 0 or 1 characters clear the section, and longer
        // queries search files only when file search is enabled.
        if (query.length() > 1) {
            if (preferenceManager.isSearchFiles()) {
                filesTask.executeAsync(new FilesTask(result -> fileAdapter.setDataList((List) result), context,
                        getContentResolver(), query));
            }
        } else {
            fileAdapter.clearList();
        }
    }

    private void searchCalculator(String query) {
        // Clearing first stops results from an earlier query from lingering, even when the
        // calculator preference is off.
        inLineSearchAdapter.clearList();

        if (!preferenceManager.isSearchCalculator()) {
            return;
        }

        // Calculate date
        if (CalculateDateUtils.isValidDateQuery(query)) {
            // A date result is added independently and can appear alongside a calculation result,
            // so the section holds at most two entries.
            String solution = CalculateDateUtils.calculateDate(query);
            if (solution != null) {
                String calenderAppPackage = CalculateDateUtils.getCalendarAppPackage(context);
                InLineSearch inLineSearch = new InLineSearch(calenderAppPackage, query, solution);
                inLineSearchAdapter.add(inLineSearch);
            }
        }

        // Only the first matching kind is solved, in this order: number conversion, then unit
        // conversion, then equation. A query that passes the number-conversion check is never
        // tried as a unit conversion or an equation, even if that conversion returns null.
        String solution = null;

        // Number conversion
        if (CalculateUnitUtils.isValidNumberConversionQuery(query)) {
            solution = CalculateUnitUtils.performNumberConversion(query);
        }

        // Unit conversion
        else if (CalculateUnitUtils.isValidUnitConversionQuery(query)) {
            solution = CalculateUnitUtils.performUnitConversion(query);
        }

        // Calculator
        else if (CalculatorUtils.isEquation(query)) {
            solution = CalculatorUtils.solveEquation(query);
        }

        if (solution != null) {
            // The entry carries the calculator app's package name together with the query and the
            // solution.
            String packageName = CalculatorUtils.getCalculatorAppPackageName(context);
            InLineSearch inLineSearch = new InLineSearch(packageName, query, solution);
            inLineSearchAdapter.add(inLineSearch);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This flag lets the next onWindowFocusChanged with focus show the keyboard.
        isResume = true;

        // Animation
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.stretch_in);
        // The background plays the stretch_in animation on every resume, not just the first.
        binding.background.startAnimation(anim);

        // Refresh apps and shortcuts
        if (appRepository != null) {
            // With auto-refresh enabled, the app and shortcut lists are rebuilt on each resume, so
            // newly installed apps can appear without restarting the activity.
            if (preferenceManager.isAppAutoRefresh()) {
                AppsUtils.refreshApps(context);
                ShortcutsUtils.refreshShortcuts(context);
            }
        }

        // onResumeSearch may finish and restart the activity; onVersionUpdate still runs
        // afterwards in this call.
        onResumeSearch();
        onVersionUpdate();

        // When the query is empty, the scroll to the top is delayed by 250 ms.
        if (binding.searchBar.editQuery.getText().toString().isEmpty()) {
            new Handler().postDelayed(() -> binding.list.smoothScrollToPosition(0), 250);
        }
    }

    public void onPreferenceUpdate() {
        RelativeLayout.LayoutParams searchBarParams = (RelativeLayout.LayoutParams) binding.searchBar.getLayoutParams();
        RelativeLayout.LayoutParams listParams = (RelativeLayout.LayoutParams) binding.list.getLayoutParams();

        // A bottom search bar makes the window resize for the keyboard and gives the list a 76 dp
        // bottom margin for the bar. A top bar leaves the window size unchanged and moves the
        // margin to the top.
        if (preferenceManager.isBottomSearch()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            searchBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            listParams.topMargin = 0;
            listParams.bottomMargin = Utils.getDP(context, 76);

        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            searchBarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            listParams.topMargin = Utils.getDP(context, 76);
            listParams.bottomMargin = 0;
        }

        if (preferenceManager.isBottomSearchResult()) {
            // Bottom results wrap their content and align to the bottom, so a short list sits
            // against the search bar end rather than filling the screen.
            listParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            listParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            // Extra list padding is added only when results are at the bottom but the search bar
            // is at the top, because no bar sits below the list in that layout.
            if (!preferenceManager.isBottomSearch()) {
                binding.list.setPadding(Utils.getDP(context, 20), 0,
                        Utils.getDP(context, 20), Utils.getDP(context, 16));
            }
        }

        // The edited params are applied again so the rule and margin changes take effect.
        binding.searchBar.setLayoutParams(searchBarParams);
        binding.list.setLayoutParams(listParams);
    }

    public void onResumeSearch() {
        // Restart when a refresh was requested
        if (preferenceManager.isSearchRefresh()) {
            // After a requested refresh, the activity restarts itself; the flag is then cleared so
            // the new instance does not restart again.
            finish();
            startActivity(new Intent(context, SearchActivity.class));
            preferenceManager.setSearchRefresh(false);
        }

        // Theme
        if (themeAnimationManager.isDateUpdated()) {
            // When the theme manager reports a date change, the seasonal theme is added to the
            // search bar and the widget is refreshed.
            binding.searchBar.addSeasonalTheme();
            WidgetUtils.refreshWidget(context);
        }

        // Clear query
        if (isPause) {
            // isPause is true unless onPause ran less than 4 seconds ago. Leaving and returning
            // after 2 s keeps the query; returning after 5 s clears it, and the text watcher then
            // restores the idle lists.
            binding.searchBar.setText("");
        }
    }

    public void onVersionUpdate() {
        // What's new dialog
        Dialogs.showWhatsNewDialog(context, getLayoutInflater(), preferenceManager, false);

        // Update quick setting
        Resources res = context.getResources();
        // The stored settings version is compared with the bundled one, so the settings list is
        // repopulated only once per bundled version change.
        if (preferenceManager.getSettingsVersion() != res.getInteger(R.integer.settings_version)) {
            List<String> titles = Arrays.asList(res.getStringArray(R.array.settings_titles));
            List<String> actionList = Arrays.asList(res.getStringArray(R.array.settings_actions));

            for (int i = 0; i < titles.size(); i++) {
                // Titles and actions are paired by index, so the actions array must have at least
                // as many entries as the titles array.
                String action = actionList.get(i);
                // A setting is stored only if its action resolves to an activity on this device,
                // so searches never show settings that cannot open.
                if (!context.getPackageManager().queryIntentActivities(new Intent(action), 0).isEmpty()) {
                    settingRepository.insert(new SubSetting(titles.get(i), actionList.get(i)));
                }
            }

            // The version is saved after the loop, so later resumes skip the work until the
            // bundled value changes.
            preferenceManager.setSettingsVersion(res.getInteger(R.integer.settings_version));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = true;
        isPause = false;
        // isPause goes false on pause and is set back to true 4000 ms later, which opens a short
        // window in which onResumeSearch keeps the query.
        new Handler().postDelayed(() -> isPause = true, 4000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PermissionManager.READ_PHONE_CODE) {
            // An empty grant array is treated as a denial, the same as an explicit refusal, and
            // the user is sent to the permission settings.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(context, getString(R.string.setup_phone_permission_denied), Toast.LENGTH_LONG).show();
                PermissionManager.openPermissionSettings(context);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The keyboard opens only on the first focus gain after onResume; isResume is reset at
        // once so later focus changes, such as closing a popup, do not reopen it.
        if (hasFocus && isResume) {
            // The show call is posted to the main looper, so it runs after this focus callback has
            // returned.
            new Handler(Looper.getMainLooper()).post(this::showKeyboard);
            isResume = false;
        }
    }

    public void showKeyboard() {
        // Focus is requested before the posted show call, which needs the editor to be focused.
        binding.searchBar.editQuery.requestFocus();
        new Handler(Looper.getMainLooper()).post(() -> {
            // Android 11 and up show the keyboard through the editor's insets controller, which
            // can be null; older versions go through InputMethodManager with SHOW_IMPLICIT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowInsetsController insetsController = binding.searchBar.editQuery.getWindowInsetsController();
                if (insetsController != null) {
                    insetsController.show(WindowInsets.Type.ime());
                }
            } else {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(binding.searchBar.editQuery, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    public void hideKeyboard() {
        // Focus is cleared along with hiding the keyboard, so the next showKeyboard call moves
        // focus back to the editor.
        binding.searchBar.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.searchBar.editQuery.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The theme animation manager is stopped here when the activity is destroyed.
        if (themeAnimationManager != null) {
            themeAnimationManager.stopAnimation();
        }
    }
}
