/*
 * Hosts the main search screen. It styles the background from preferences as a tinted wallpaper, a
 * blurred plain color or a floating card, lays out the search bar and a single result list, and
 * after a short delay fills the list with default entries. Each change to the query is passed to
 * one method per source; apps, web suggestions, contacts, files and calendar results come back
 * through their own TaskRunner callbacks, while shortcuts, settings and inline calculations are
 * set directly. The flags isResume and isPause, set across the activity's lifecycle callbacks,
 * decide when the keyboard opens and when a stale query is cleared.
 */
package rk.android.app.pixelsearch.activities;

import static android.view.WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
import static android.view.WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER;
import static android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;
import static android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.CalendarContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.Insets;
import androidx.core.graphics.drawable.DrawableCompat;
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
import rk.android.app.pixelsearch.activities.adapter.calendar.CalendarAdapter;
import rk.android.app.pixelsearch.activities.adapter.calendar.CalendarEvent;
import rk.android.app.pixelsearch.activities.adapter.contact.ContactAdapter;
import rk.android.app.pixelsearch.activities.adapter.file.FileAdapter;
import rk.android.app.pixelsearch.activities.adapter.inlinesearch.InLineSearch;
import rk.android.app.pixelsearch.activities.adapter.inlinesearch.InLineSearchAdapter;
import rk.android.app.pixelsearch.activities.adapter.search.SearchAdapter;
import rk.android.app.pixelsearch.activities.adapter.setting.SettingAdapter;
import rk.android.app.pixelsearch.activities.adapter.shortcut.ShortcutAdapter;
import rk.android.app.pixelsearch.activities.adapter.suggestion.SuggestionAdapter;
import rk.android.app.pixelsearch.activities.settings.SearchBehaviourActivity;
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
import rk.android.app.pixelsearch.database.popup.PopItem;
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
import rk.android.app.pixelsearch.helper.sync.CalendarTask;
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

public class HomeActivity extends AppCompatActivity {

    /**
     * Built in onCreate before anything else, because every later setup step reads its settings.
     */
    PreferenceManager preferenceManager;
    Context context;
    ActivitySearchBinding binding;
    AppAdapter appAdapter;
    ShortcutAdapter shortcutAdapter;
    SuggestionAdapter suggestionAdapter;
    ContactAdapter contactAdapter;
    FileAdapter fileAdapter;
    SettingAdapter settingAdapter;
    InLineSearchAdapter inLineSearchAdapter;
    SearchAdapter searchAdapter;
    CalendarAdapter calendarAdapter;
    ConcatAdapter concatAdapter;
    AppRepository appRepository;
    ShortcutRepository shortcutRepository;
    SuggestionRepository suggestionRepository;
    SearchRepository searchRepository;
    SubSettingRepository settingRepository;
    /**
     * There is one runner per asynchronous source, so a slow contact or file query does not have
     * to share a runner with app or web lookups.
     */
    TaskRunner appsTask, suggestionsTask, contactsTask, filesTask, calendarTask;
    /**
     * isResume is set in onResume and onPause and is reset by the first focus gain that shows the
     * keyboard; isPause is false for four seconds after each onPause, and while it is true
     * onResumeSearch empties the query.
     */
    public boolean isResume = false, isPause = true;
    /**
     * These are placeholders until initUI computes the real colors; initAdapter hands
     * foregroundColor to every adapter, so initUI must run first.
     */
    int backgroundColor = Color.BLACK, foregroundColor = Color.DKGRAY;
    /**
     * Drag state for the overlay card: dY holds the container's translation and initialY holds the
     * raw touch Y, both recorded at ACTION_DOWN and used by later MOVE events.
     */
    private float dY;
    private float initialY;

    private ThemeAnimationManager themeAnimationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Init Preference
        context = this;
        // The night mode and the window wallpaper flag below are set before super.onCreate so they
        // are in place when the window and the theme are created.
        preferenceManager = new PreferenceManager(context);
        // The theme chosen in the settings is applied again when the app starts.
        AppCompatDelegate.setDefaultNightMode(preferenceManager.getNightMode());

        // Apply Wallpaper Flag
        Bundle extras = getIntent().getExtras();
        // The wallpaper flag is added only for a widget launch that carries a true
        // "launch.from.widget" extra, with show-wallpaper on and overlay mode off.
        if (extras != null) {
            if (extras.containsKey("launch.from.widget")) {
                if (extras.getBoolean("launch.from.widget")) {
                    if (preferenceManager.isShowWallpaper() && !preferenceManager.isOverlayMode()) {
                        getWindow().addFlags(FLAG_SHOW_WALLPAPER);
                    }
                }
            }
        }

        super.onCreate(savedInstanceState);

        // Init Task
        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        // initUI reads the binding and preferenceManager, so it must follow both the inflation and
        // the preference setup.
        setContentView(binding.getRoot());
        initUI();
        appsTask = new TaskRunner();
        suggestionsTask = new TaskRunner();
        contactsTask = new TaskRunner();
        filesTask = new TaskRunner();
        calendarTask = new TaskRunner();

        // Init Repository
        appRepository = new AppRepository(getApplication());
        // The repositories are created after initUI because initUI does not use them, but before
        // the search and data setup that queries them.
        shortcutRepository = new ShortcutRepository(getApplication());
        suggestionRepository = new SuggestionRepository(getApplication());
        searchRepository = new SearchRepository(getApplication());
        settingRepository = new SubSettingRepository(getApplication());

        // Created before initSearch, whose text listener and onResumeSearch call into it.
        themeAnimationManager = new ThemeAnimationManager(binding.themeContainer);


        // On a first launch none of the search setup runs; the welcome screen is opened and this
        // activity finishes.
        if (!preferenceManager.isFirstLaunch()) {
            initToolbar();
            initSearch();
            initAdapter();
            // initData loads the default lists and registers every click listener, 150 ms after
            // creation; the list is then scrolled to position 0 so the first section shows.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                initData();
                binding.list.smoothScrollToPosition(0);
            }, 150L);
            onPreferenceUpdate();
        } else {
            startActivity(new Intent(context, WelcomeActivity.class));
            finish();
        }

        // DISPATCH_MODE_STOP keeps this inset animation from being passed down to child views.
        // Only onEnd reacts, scrolling the results to the start once the keyboard has finished
        // opening.
        ViewCompat.setWindowInsetsAnimationCallback(
                binding.getRoot(),
                new WindowInsetsAnimationCompat.Callback(
                        WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP
                ) {
                    @Override
                    public void onEnd(@NonNull WindowInsetsAnimationCompat animation) {
                        super.onEnd(animation);
                        if ((animation.getTypeMask() & WindowInsetsCompat.Type.ime()) != 0) {
                            // requireNonNull throws if the root view has no insets attached when
                            // the animation ends.
                            boolean isImeVisible = Objects.requireNonNull(ViewCompat.getRootWindowInsets(binding.getRoot())).isVisible(WindowInsetsCompat.Type.ime());
                            if (isImeVisible) {
                                binding.list.smoothScrollToPosition(0);
                            }
                        }
                    }

                    @NonNull
                    @Override
                    public WindowInsetsCompat onProgress(
                            @NonNull WindowInsetsCompat insets,
                            @NonNull List<WindowInsetsAnimationCompat> runningAnimations
                    ) {
                        return insets;
                    }
                }
        );
    }


    private void initUI() {
        // Transparency is a percentage turned into an alpha value; for example, 40 gives 255 -
        // (int)(102.0) = 153, and 0 gives a fully opaque 255.
        int backgroundAlpha = 255 - (int) (255 * (preferenceManager.getSearchBackgroundTransparency() / 100f));
        int blurValue = preferenceManager.getSearchBackgroundBlur();
        int padding = 0;
        // Overlay mode shows the screen as a draggable card with 20 dp of padding, and it replaces
        // the user's alpha and blur with fixed values.
        if (preferenceManager.isOverlayMode()) {
            setupDragHandle();
            binding.dragHandle.setVisibility(View.VISIBLE);
            padding = Utils.getDP(context, 20);
            // Dismiss on tap outside
            binding.getRoot().setOnClickListener(v -> {
                // The slide-out animation replaces the default close transition, the same one used
                // when the card is dragged away.
                finish();
                overridePendingTransition(0, R.anim.design_bottom_sheet_slide_out);
            });
            binding.cardContainer.setRadius(30);
            // (int)(255 × 0.65) is 165, so the overlay background is always about 65% opaque,
            // whatever the transparency setting.
            backgroundAlpha = (int) (255 * 0.65f);
            blurValue = 50;
        } else {
            binding.dragHandle.setVisibility(View.GONE);
            binding.cardContainer.setRadius(0);
        }
        backgroundColor = ColorUtils.setAlphaComponent(Utils.getAttrColor(context, R.attr.colorSurface), backgroundAlpha);
        // The foreground is 20% more opaque than the background, capped at 255; for example, 153
        // gives 183, 165 gives 198, and 255 gives 306, which is capped to 255.
        foregroundColor = ColorUtils.setAlphaComponent(Utils.getAttrColor(context, R.attr.colorSurfaceVariant), Math.min((backgroundAlpha * 120) / 100, 255));
        // Wallpaper mode draws the device wallpaper into the layout itself, with the background
        // color laid over it by SRC_OVER, so the transparency setting still takes effect.
        if (preferenceManager.isShowWallpaper() && !preferenceManager.isOverlayMode()) {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
            try {
                Drawable wallpaperDrawable = wallpaperManager.getDrawable();
                if (wallpaperDrawable != null) {
                    wallpaperDrawable.setColorFilter(backgroundColor, PorterDuff.Mode.SRC_OVER);
                    binding.wallpaper.setImageDrawable(wallpaperDrawable);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // This branch reads the blur preference directly, not blurValue, and maps
                        // 0 to 100 onto a 0 to 250 px radius; for example, 40 gives 100 px. A
                        // radius of 0 removes any earlier effect.
                        float radius = (preferenceManager.getSearchBackgroundBlur() / 100f) * 250f;
                        if (radius > 0) {
                            RenderEffect blurEffect = RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP);
                            binding.wallpaper.setRenderEffect(blurEffect);
                        } else {
                            binding.wallpaper.setRenderEffect(null);
                        }
                    }
                }
            } catch (SecurityException e) {
                // If the wallpaper can't be read, the window falls back to showing the system
                // wallpaper behind it, without the tint or blur.
                getWindow().addFlags(FLAG_SHOW_WALLPAPER);
            }
        } else {
            // In plain mode the color fills the background view, and on Android 12 and later the
            // window blurs whatever lies behind it; for example, blurValue 20 gives a radius of
            // (int)(0.2 × 250) = 50.
            if (!preferenceManager.isOverlayMode()) {
                binding.background.setBackgroundColor(backgroundColor);
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) && (preferenceManager.getSearchBackgroundBlur() > 0)) {
                    getWindow().addFlags(FLAG_BLUR_BEHIND);
                    getWindow().setBackgroundBlurRadius((int) ((blurValue / 100f) * 250f));
                }
            } else {
                // In overlay mode a bundled image is tinted with the background color and shown
                // almost opaque, and the drag handle takes the same color. The fixed blurValue of
                // 50 yields a 125 px blur.
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable._demo_wallpaper);
                if (drawable != null) {
                    Drawable wrappedDrawable = DrawableCompat.wrap(drawable.mutate());
                    DrawableCompat.setTint(wrappedDrawable, backgroundColor);
                    DrawableCompat.setTintMode(wrappedDrawable, PorterDuff.Mode.SRC_OVER);
                    binding.wallpaperOverlay.setImageDrawable(drawable);
                    binding.wallpaperOverlay.setAlpha(0.98f);
                    binding.dragHandle.setBackgroundTintList(ColorStateList.valueOf(backgroundColor));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        float radius = (blurValue / 100f) * 250f;
                        if (radius > 0) {
                            RenderEffect blurEffect = RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP);
                            binding.wallpaperOverlay.setRenderEffect(blurEffect);
                        } else {
                            binding.wallpaperOverlay.setRenderEffect(null);
                        }
                    }
                }
            }
        }
        // The search bar and the quick-search icon share the lighter foreground color, which is
        // also given to every result adapter.
        binding.searchBar.setBackgroundColor(foregroundColor);
        binding.iconQuickSearch.setBackgroundTintList(ColorStateList.valueOf(foregroundColor));

        // Because the layout now draws behind the system bars, the insets listener below must add
        // padding itself so content stays clear of the bars and the keyboard.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        int finalPadding = padding;
        ViewCompat.setOnApplyWindowInsetsListener(binding.container, (v, windowInsets) -> {
            Insets systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            Insets imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime());

            boolean isKeyboardVisible = windowInsets.isVisible(WindowInsetsCompat.Type.ime());

            // With the search bar at the top, the button that reopens the keyboard appears only
            // while the keyboard is hidden.
            if (!preferenceManager.isBottomSearch()) {
                binding.keyboardUp.setVisibility(isKeyboardVisible ? View.GONE : View.VISIBLE);
            }

            // The shadow check is posted so it runs after the list has re-laid itself out for the
            // new insets.
            binding.list.post(() -> {
                binding.topShadow.setVisibility(binding.list.canScrollVertically(-1) ? View.VISIBLE : View.GONE);
                binding.bottomShadow.setVisibility(binding.list.canScrollVertically(1) ? View.VISIBLE : View.GONE);
            });

            // The keyboard inset already covers the navigation bar, so one or the other is used,
            // never their sum. In overlay mode the bottom gets a quarter of the padding: 20 dp
            // becomes 5 dp with integer division.
            int bottomPadding = isKeyboardVisible ? imeInsets.bottom : systemBarsInsets.bottom;
            v.setPadding(systemBarsInsets.left + finalPadding, systemBarsInsets.top + finalPadding, systemBarsInsets.right + finalPadding, bottomPadding + finalPadding / 4);

            // Returning CONSUMED stops the insets from reaching child views, which would otherwise
            // pad themselves a second time.
            return WindowInsetsCompat.CONSUMED;
        });
    }

    /**
     * The touch listener moves the whole container with the finger, and on release either
     * dismisses the card or springs it back.
     */
    private void setupDragHandle() {
        View.OnTouchListener touchListener = (v, event) -> {
            // Only allow closing if we're at the top of the list
            if (v == binding.list) {
                if (binding.list.canScrollVertically(-1)) {
                    return false; // List can still scroll up, don't handle the touch
                }
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The starting position is recorded on every press, so a drag resumes from
                    // wherever an earlier, unfinished drag left the container.
                    initialY = event.getRawY();
                    dY = binding.container.getTranslationY();
                    // Only the handle claims the gesture, and it must return true on ACTION_DOWN
                    // or it receives no later MOVE or UP events.
                    return v == binding.dragHandle; // Only consume if it's the handle
                case MotionEvent.ACTION_MOVE:
                    // The offset is measured from the press point; for example, pressing at y =
                    // 500 and moving to 620 gives 120, which moves the container to dY + 120.
                    float newY = event.getRawY() - initialY;
                    // Moving back up is allowed only while the card is already pulled down, and
                    // Math.max keeps it from rising above its resting position.
                    if (newY > 0) { // Only allow dragging down
                        binding.container.setTranslationY(dY + newY);
                        return true;
                    } else if (binding.container.getTranslationY() > 0) {
                        // If we're in a dragged state and moving up, allow full movement until top
                        binding.container.setTranslationY(Math.max(0, dY + newY));
                        return true;
                    }
                    return false;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Releasing past 40% of the container's height closes the screen; for example,
                    // with a height of 1000 px, anything beyond 400 px dismisses it, and less
                    // animates back to 0 over 200 ms.
                    if (binding.container.getTranslationY() > binding.container.getHeight() * 0.4) {
                        finish();
                        overridePendingTransition(0, R.anim.design_bottom_sheet_slide_out);
                    } else {
                        binding.container.animate().translationY(0)
                                .setDuration(200).start();
                    }
                    // The return value is read before the spring-back animation has run, so a
                    // released drag still counts as handled.
                    return binding.container.getTranslationY() > 0;
            }
            return false;
        };

        binding.dragHandle.setOnTouchListener(touchListener);
    }

    /**
     * Ties the keyboard to scrolling: starting to drag the results hides it, and scrolling back to
     * the end nearest the search bar shows it again. The list edge shadows are also kept in step
     * with scrolling.
     */
    private void initToolbar() {

        binding.list.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Overlay mode is left out here, so in the floating card the keyboard stays open
                // while the list is dragged.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (!preferenceManager.isOverlayMode()) {
                        hideKeyboard();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (!preferenceManager.isOverlayMode()) {
                    // With bottom-anchored results the list is reversed, so the end nearest the
                    // search bar is reached by scrolling down; otherwise it is reached by
                    // scrolling up to the top.
                    if (preferenceManager.isBottomSearchResult()) {
                        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                            showKeyboard();
                        }
                    } else {
                        if (dy < 0 && !recyclerView.canScrollVertically(-1)) {
                            showKeyboard();
                        }
                    }
                }


                // A shadow shows at each edge only while more content lies past that edge.
                binding.topShadow.setVisibility(recyclerView.canScrollVertically(-1) ? View.VISIBLE : View.GONE);
                binding.bottomShadow.setVisibility(recyclerView.canScrollVertically(1) ? View.VISIBLE : View.GONE);
            }
        });

        binding.listQuickSearch.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                binding.quickSearchLeftShadow.setVisibility(recyclerView.canScrollHorizontally(-1) ? View.VISIBLE : View.GONE);
                binding.quickSearchRightShadow.setVisibility(recyclerView.canScrollHorizontally(1) ? View.VISIBLE : View.GONE);
            }
        });

        // This is the only listener on keyboardUp; the insets listener shows the button only while
        // the keyboard is hidden.
        binding.keyboardUp.setOnClickListener(view -> showKeyboard());

    }

    private void initSearch() {

        binding.searchBar.startSeasonalAnimation();
        // The text watcher redoes every search on each change; the second lambda handles the
        // keyboard's action key.
        binding.searchBar.setSearchListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String searchQuery = s.toString();

                // Animate seasonal theme
                binding.searchBar.startSeasonalSearchAnimation();
                // The theme animation runs only for queries longer than three characters, while
                // the search bar's own animation runs on every change.
                if (preferenceManager.isSeasonalTheme() && (searchQuery.length() > 3)) {
                    themeAnimationManager.startAnimationForQuery(searchQuery);
                }

                // Start searching
                if (!searchQuery.isEmpty()) {
                    // Search Enabled
                    binding.searchBar.hideOption();
                    // Each search method checks its own enable setting, so turning a source off
                    // only stops it from being searched.
                    searchApps(searchQuery);
                    searchShortcuts(searchQuery);
                    searchWeb(searchQuery);
                    searchContacts(searchQuery);
                    searchFiles(searchQuery);
                    searchCalendar(searchQuery);

                    // The calculator and settings search run only from two characters on, like
                    // contacts, files and calendar.
                    if (searchQuery.length() > 1) {
                        // Search Calculator
                        searchCalculator(searchQuery);

                        // Search Settings
                        if (preferenceManager.isSearchSettings()) {
                            // The setting matches are fetched directly from the repository and set
                            // in the same call, not through a TaskRunner.
                            settingAdapter.setDataList(settingRepository.get(searchQuery));
                        }
                    }

                } else {
                    // Search Disabled
                    searchApps("");
                    // An empty query brings back the same default state that initData builds: top
                    // apps, recent shortcuts, optional search history, and empty lists for
                    // everything else.
                    searchShortcuts("");
                    if (preferenceManager.isSearchWeb() && preferenceManager.isShowHistory()) {
                        suggestionAdapter.setDataList(suggestionRepository.get(preferenceManager.getWebCount()));
                    } else {
                        suggestionAdapter.clearList();
                    }
                    contactAdapter.clearList();
                    fileAdapter.clearList();
                    settingAdapter.clearList();
                    inLineSearchAdapter.clearList();
                    calendarAdapter.clearList();
                    binding.searchBar.hideClose();
                }
                // Every keystroke returns the list to the first entry, so the newest top result is
                // in view.
                binding.list.smoothScrollToPosition(0);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        }, (view, actionId, keyEvent) -> {
            // Only one action key is set, by the IME option chosen below: SEARCH sends the text to
            // the web search, and GO opens the first app result or, when there is none, also
            // searches the web.
            String query = view.getText().toString();
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!query.isEmpty()) {
                    // A typed query is wrapped as a SEARCH_SUGGESTION with 0 for its third
                    // argument, the same way the GO branch does it.
                    LaunchUtils.searchOnGoogle(context, preferenceManager, new Suggestion(query, Suggestion.SEARCH_SUGGESTION, 0), suggestionRepository);
                } else {
                    showKeyboard();
                }
            }
            if (actionId == EditorInfo.IME_ACTION_GO) {
                if (!appAdapter.isEmpty()) {
                    LaunchUtils.launchApp(context, appAdapter.getApp(0), appRepository);
                } else {
                    LaunchUtils.searchOnGoogle(context, preferenceManager, new Suggestion(query, Suggestion.SEARCH_SUGGESTION, 0), suggestionRepository);
                }
            }
            // Returning false lets the editor carry on with its default handling of the action.
            return false;
        });

        // A tap on the icon opens the chosen search engine's app. A long press opens a sheet for
        // picking another engine, which saves the package and URI, plus the intent's data URI as a
        // link when the package is a browser.
        binding.searchBar.setIconListener(view -> LaunchUtils.launchApp(context, preferenceManager.getSearchEngine()), view -> {
            new SearchSheetDialog(context, search -> {
                preferenceManager.setSearchEngine(search.packageName);
                preferenceManager.setSearchEngineUri(search.uri);
                if (SearchUtils.isBrowser(context, search.packageName)) {
                    try {
                        preferenceManager.setSearchEngineLink(String.valueOf(Intent.parseUri(search.uri, 0).getData()));
                    } catch (URISyntaxException e) {
                        // A URI that can't be parsed is rethrown unchecked, so the exception
                        // escapes the sheet's callback.
                        throw new RuntimeException(e);
                    }
                }
                // initData runs again so the lists reflect the newly chosen engine.
                initData();
            }).show(getSupportFragmentManager(), "icon.pack");
            return true;
        });

        binding.searchBar.setOptionListener(view -> startActivity(new Intent(context, SettingsActivity.class)));

        // The IME option picks which of the two action branches above can fire.
        if (preferenceManager.isAppQuickLaunch()) {
            binding.searchBar.setImeOption(EditorInfo.IME_ACTION_GO);
        } else {
            binding.searchBar.setImeOption(EditorInfo.IME_ACTION_SEARCH);
        }
        binding.searchBar.setIcon(preferenceManager);

    }

    private void initAdapter() {

        LinearLayoutManager llm = new LinearLayoutManager(context);
        // Reverse layout with stackFromEnd puts position 0 at the bottom next to the bar, so the
        // smoothScrollToPosition(0) calls throughout bring the best result into view in either
        // layout.
        if (preferenceManager.isBottomSearchResult()) {
            llm.setReverseLayout(true);
            llm.setStackFromEnd(true);
        }
        binding.list.setLayoutManager(llm);
        appAdapter = new AppAdapter(context, foregroundColor);
        shortcutAdapter = new ShortcutAdapter(context, foregroundColor);
        suggestionAdapter = new SuggestionAdapter(context, foregroundColor);
        contactAdapter = new ContactAdapter(context, foregroundColor);
        fileAdapter = new FileAdapter(context, foregroundColor);
        settingAdapter = new SettingAdapter(context, foregroundColor);
        inLineSearchAdapter = new InLineSearchAdapter(context, foregroundColor);
        searchAdapter = new SearchAdapter(context, foregroundColor, preferenceManager.isQuickSearchCompact());
        calendarAdapter = new CalendarAdapter(context, foregroundColor);
        // The order of the adapters fixes the order of the sections: apps, inline results, web
        // suggestions, calendar, settings, shortcuts, contacts, then files.
        concatAdapter = new ConcatAdapter(appAdapter, inLineSearchAdapter, suggestionAdapter, calendarAdapter, settingAdapter, shortcutAdapter, contactAdapter, fileAdapter);

        // In compact mode the search apps get their own horizontal strip; otherwise they become
        // the last section of the main list.
        if (preferenceManager.isQuickSearchCompact()) {
            LinearLayoutManager llmQuick = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            binding.listQuickSearch.setLayoutManager(llmQuick);
            binding.listQuickSearch.setAdapter(searchAdapter);
            binding.layoutQuickSearch.setVisibility(View.VISIBLE);

            // OnClick
            binding.iconQuickSearch.setOnClickListener(view -> startActivity(new Intent(context, SearchBehaviourActivity.class)));
        } else {
            binding.layoutQuickSearch.setVisibility(View.GONE);
            concatAdapter.addAdapter(searchAdapter);
        }
        binding.list.setAdapter(concatAdapter);

    }

    private void initData() {

        // Search Apps
        searchApps("");

        // Search Shortcuts
        searchShortcuts("");

        // Show search history
        if (preferenceManager.isSearchWeb() && preferenceManager.isShowHistory()) {
            // Search history appears only when both web search and history are enabled, limited to
            // the configured web count.
            suggestionAdapter.setDataList(suggestionRepository.get(preferenceManager.getWebCount()));
        }

        // Show searchable Apps
        if (preferenceManager.isQuickSearchAppVisible()) {
            searchAdapter.setDataList(SearchUtils.getSearchApps(context, searchRepository));
        }

        // Refresh Widget
        WidgetUtils.refreshWidget(context);

        // With an empty query, back turns this callback off and dispatches back again so the
        // default handling closes the screen; without setEnabled(false) the dispatch would land in
        // this callback again. With a query, back only clears the text.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (binding.searchBar.editQuery.getText().toString().isEmpty()) {
                    setEnabled(false);
                    getOnBackPressedDispatcher().onBackPressed();
                    overridePendingTransition(0, R.anim.design_bottom_sheet_slide_out);
                } else {
                    binding.searchBar.editQuery.getText().clear();
                    binding.searchBar.hideClose();
                }
            }
        });

        // Listener
        appAdapter.setListener(new AppAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, App app, int position) {
                // A tap launches the app and passes the repository to the launch call along with
                // the app.
                LaunchUtils.launchApp(context, app, appRepository);
            }

            @Override
            public void onItemLongClick(View v, App app, int position) {
                hideKeyboard();

                // Each popup action is matched on its type string. Pin and unpin flip the rank
                // between MAX_APP_RANK and 0, save it, and re-sort the visible list in descending
                // rank so a pinned app moves to the front.
                showPopup(PopupUtils.getAppList(context, app), v, (popupWindow, popItem, itemPosition) -> {
                    if (Objects.equals(popItem.type, "pop.shortcut"))
                        ShortcutUtils.addAppToHome(context, app);
                    if (Objects.equals(popItem.type, "pop.item1"))
                        LaunchUtils.launchInfoApp(context, app.packageName);
                    if (Objects.equals(popItem.type, "pop.item2")) {
                        Intent intent = new Intent(context, ShortcutActivity.class);
                        intent.putExtra("app.package", app.packageName);
                        startActivity(intent);
                    }
                    if (Objects.equals(popItem.type, "pop.item3") || Objects.equals(popItem.type, "pop.item4")) {
                        if (app.rank != Constants.MAX_APP_RANK) {
                            app.rank = Constants.MAX_APP_RANK;
                        } else {
                            app.rank = 0;
                        }
                        appRepository.insert(app);
                        appAdapter.apps.set(position, app);
                        appAdapter.apps.sort((a1, a2) -> a2.rank - a1.rank);
                        appAdapter.setDataList(appAdapter.apps);
                    }
                    // Hiding saves MIN_APP_RANK and removes the row at the position captured at
                    // long-press time.
                    if (Objects.equals(popItem.type, "pop.item5")) {
                        app.rank = Constants.MIN_APP_RANK;
                        appRepository.insert(app);
                        appAdapter.apps.remove(position);
                        appAdapter.setDataList(appAdapter.apps);
                    }
                    if (Objects.equals(popItem.type, "pop.item6")) {
                        Intent intent = new Intent(Intent.ACTION_DELETE);
                        // The package URI asks the system to uninstall the app.
                        intent.setData(Uri.parse("package:" + app.packageName));
                        startActivity(intent);
                    }
                    popupWindow.dismiss();
                });
            }
        });
        shortcutAdapter.setListener(new ShortcutAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The shortcut is read from the adapter at tap time using the position the adapter
                // reports.
                Shortcut shortcut = shortcutAdapter.get(position);
                LaunchUtils.launchShortcut(context, shortcut, shortcutRepository);
            }

            @Override
            public void onItemLongClick(View v, int position) {
                showPopup(PopupUtils.getShortcutList(context), v, (popupWindow, popItem, itemPosition) -> {
                    Shortcut shortcut = shortcutAdapter.get(position);
                    if (Objects.equals(popItem.type, "pop.item1")) {
                        // Disabling a shortcut saves it first, then removes its row 250 ms later,
                        // after the popup has been dismissed.
                        shortcut.isEnabled = false;
                        shortcutRepository.update(shortcut);
                        new Handler().postDelayed(() -> shortcutAdapter.removeItem(position), 250L);
                    }
                    if (Objects.equals(popItem.type, "pop.item2")) {
                        Intent intent = new Intent(context, ShortcutActivity.class);
                        intent.putExtra("app.package", shortcut.packageName);
                        startActivity(intent);
                    }
                    if (Objects.equals(popItem.type, "pop.shortcut")) {
                        ShortcutUtils.addShortcutToHome(context, shortcut);
                    }
                    popupWindow.dismiss();
                });
            }
        });
        suggestionAdapter.setListener(new SuggestionAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, Suggestion suggestion, int position) {
                LaunchUtils.searchOnGoogle(context, preferenceManager, suggestion, suggestionRepository);
            }

            @Override
            public void onItemLongClick(View v, Suggestion suggestion, int position) {
                // History entries and live suggestions get different popups; only history can be
                // deleted. After a delete the history list is reloaded with the configured count.
                if (suggestion.type == Suggestion.SEARCH_HISTORY) {
                    showPopup(PopupUtils.getSuggestionHistoryList(context), v, (popupWindow, popItem, itemPosition) -> {
                        if (Objects.equals(popItem.type, "pop.item1")) {
                            Utils.copyToClipboard(context, suggestion.title);
                        }
                        if (Objects.equals(popItem.type, "pop.item2")) {
                            suggestionRepository.delete(suggestion);
                            suggestionAdapter.setDataList(suggestionRepository.get(preferenceManager.getWebCount()));
                        }
                        if (Objects.equals(popItem.type, "pop.item3")) {
                            startActivity(new Intent(context, ManageSuggestionsActivity.class));
                        }
                        if (Objects.equals(popItem.type, "pop.shortcut")) {
                            ShortcutUtils.addSuggestionToHome(context, suggestion, R.drawable.ic_shortcut_history);
                        }
                        popupWindow.dismiss();
                    });
                }
                if (suggestion.type == Suggestion.SEARCH_SUGGESTION) {
                    showPopup(PopupUtils.getSuggestionList(context), v, (popupWindow, popItem, itemPosition) -> {
                        if (Objects.equals(popItem.type, "pop.item1")) {
                            Utils.copyToClipboard(context, suggestion.title);
                        }
                        if (Objects.equals(popItem.type, "pop.item2")) {
                            startActivity(new Intent(context, SuggestionSettingsActivity.class));
                        }
                        if (Objects.equals(popItem.type, "pop.shortcut")) {
                            ShortcutUtils.addSuggestionToHome(context, suggestion, R.drawable.ic_shortcut_suggestion);
                        }
                        popupWindow.dismiss();
                    });
                }
            }

            @Override
            public void onPasteClick(Suggestion suggestion, int position) {
                binding.searchBar.setText(suggestion.title);
            }
        });
        contactAdapter.setListener(new ContactAdapter.CustomItemClickListener() {

            @Override
            public void onApp1Click(View v, int position) {
                Contact2 contact = contactAdapter.get(position);
                // Each of the three contact buttons builds its intent through Contacts; the second
                // one also depends on the one-click-call setting and the chosen phone app.
                Intent app1 = Contacts.getApp1Intent(contact);
                LaunchUtils.launchIntent(context, app1);
            }

            @Override
            public void onApp2Click(View v, int position) {

                Contact2 contact = contactAdapter.get(position);
                Intent app2 = Contacts.getApp2Intent(contact, context, preferenceManager.isOneClickCall(), preferenceManager.getPhoneApp(context));
                LaunchUtils.launchIntent(context, app2);
            }

            @Override
            public void onApp3Click(View v, int position) {
                Contact2 contact = contactAdapter.get(position);
                Intent app3 = Contacts.getApp3Intent(contact);

                // Get Usual Message App
                String existingMessageApp = preferenceManager.getMessageApp(context);

                // For the first named messaging package, the intent is aimed at it only if the
                // contact's packages text contains that package name; otherwise the default
                // messaging app is used.
                if (Objects.equals(existingMessageApp, "com.whatsapp")) {
                    if (contact.packages.contains("com.whatsapp")) {
                        app3.setPackage(preferenceManager.getMessageApp(context));
                    } else {
                        app3.setPackage(Contacts.getMessageApp(context));
                    }
                } else if (Objects.equals(existingMessageApp, "org.thoughtcrime.securesms")) {
                    // For the second named package, contact.packages is parsed as a JSON array of
                    // objects. The first entry whose "contact.mime" matches that app's contact
                    // MIME type is opened directly with its "contact.id", and the method then
                    // returns.
                    if (contact.packages.contains("org.thoughtcrime.securesms")) {
                        try {
                            JSONArray jsonApps = new JSONArray(contact.packages);
                            for (int i = 0; i < jsonApps.length(); i++) {
                                JSONObject jApp = jsonApps.getJSONObject(i);
                                if (jApp.getString("contact.mime").equals("vnd.android.cursor.item/vnd.org.thoughtcrime.securesms.contact")) {
                                    context.startActivity(Contacts.getMimeIntent(jApp.getString("contact.id"), jApp.getString("contact.mime")));
                                    return;
                                }
                            }
                        } catch (JSONException ignore) {

                        }
                        // No entry to open directly: the default message app is used.
                        app3.setPackage(Contacts.getMessageApp(context));
                    } else {
                        app3.setPackage(Contacts.getMessageApp(context));
                    }
                } else {
                    // Any other preferred messaging app is used as it is, without checking the
                    // contact.
                    app3.setPackage(preferenceManager.getMessageApp(context));
                }

                LaunchUtils.launchIntent(context, app3);
            }

            @Override
            public void onLongClick(View v, int position) {
                showPopup(PopupUtils.getContactList(context), v, (popupWindow, popItem, itemPosition) -> {
                    // The contact is read again when an action is picked, using the position
                    // captured at long-press time.
                    Contact2 contact = contactAdapter.get(position);
                    if (Objects.equals(popItem.type, "pop.item1"))
                        Utils.copyToClipboard(context, contact.number);
                    if (Objects.equals(popItem.type, "pop.item2"))
                        ContactsUtils.launchContactEdit(context, contact.contact_id);
                    if (Objects.equals(popItem.type, "pop.item3"))
                        startActivity(new Intent(context, ContactSettingsActivity.class));
                    if (Objects.equals(popItem.type, "pop.shortcut"))
                        ShortcutUtils.addContactToHome(context, contact);
                    popupWindow.dismiss();
                });
            }

        });
        searchAdapter.setListener(new SearchAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Search search = searchAdapter.get(position);
                // With an empty query a quick-search entry opens its app; otherwise the current
                // query is searched in that entry.
                if (binding.searchBar.getQuery().isEmpty()) {
                    LaunchUtils.launchApp(context, search.packageName);
                } else {
                    LaunchUtils.searchInBrowser(context, preferenceManager, search, binding.searchBar.getQuery(), suggestionRepository);
                }
            }

            @Override
            public boolean onItemLongClick(View v, int position) {
                showPopup(PopupUtils.getQuickSearchList(context), v, (popupWindow, popItem, itemPosition) -> {
                    Search search = searchAdapter.get(position);
                    if (Objects.equals(popItem.type, "pop.item1")) {
                        // Hiding a quick-search app is saved first, then the row is removed after
                        // 250 ms, the same as for shortcuts.
                        search.isVisible = false;
                        searchRepository.update(search);
                        new Handler().postDelayed(() -> searchAdapter.removeItem(position), 250L);
                    }
                    if (Objects.equals(popItem.type, "pop.item2") || Objects.equals(popItem.type, "pop.item3")) {
                        startActivity(new Intent(context, ManageSearchActivity.class));
                    }
                    if (Objects.equals(popItem.type, "pop.shortcut")) {
                        ShortcutUtils.addSearchToHome(context, search);
                    }
                    popupWindow.dismiss();
                });
                // Returning true marks the long press as handled.
                return true;
            }

            @Override
            public void onHide(int position) {

            }

            @Override
            public void onOrderUpdate() {

            }
        });
        fileAdapter.setListener(new FileAdapter.ItemClickListener() {
            @Override
            public void onApp1Click(View v, int position) {

                File file = fileAdapter.get(position);

                // If no app is set to open the file, the user is told and a store search is opened
                // instead. For "report.pdf" the last dot is at index 6, so the query is "pdf app".
                // A name with no dot or only a leading dot, such as ".bashrc", is treated as a
                // folder.
                if (file.app1 != null) {
                    LaunchUtils.launchIntent(context, StorageUtils.getFileIntent(context, file, file.app1));
                } else {

                    int dotIndex = file.name.lastIndexOf('.');
                    String query;
                    if (dotIndex > 0) {
                        Toast.makeText(context, getString(R.string.error_file_not_installed, file.name.substring(dotIndex + 1)), Toast.LENGTH_SHORT).show();
                        query = file.name.substring(dotIndex + 1) + " app";
                    } else {
                        Toast.makeText(context, getString(R.string.error_folder_not_installed), Toast.LENGTH_SHORT).show();
                        query = "File explorer app";
                    }

                    LaunchUtils.searchOnPlayStore(context, query);

                }

            }

            @Override
            public void onLongClick(View v, int position) {
                showPopup(PopupUtils.getFilesList(context), v, (popupWindow, popItem, itemPosition) -> {

                    File file = fileAdapter.get(position);

                    // The first popup action reuses the tap handler, so it behaves the same,
                    // including the store fallback.
                    if (Objects.equals(popItem.type, "pop.item1")) onApp1Click(v, position);
                    if (Objects.equals(popItem.type, "pop.item2")) FileUtils.openFileWith(context, file);
                    if (Objects.equals(popItem.type, "pop.item3")) FileUtils.shareFile(context, file);
                    if (Objects.equals(popItem.type, "pop.item4")) FileUtils.openFileLocation(context, file);
                    if (Objects.equals(popItem.type, "pop.item5")) FileUtils.deleteFile(context, file);
                    if (Objects.equals(popItem.type, "pop.item6")) {
                        startActivity(new Intent(context, FilesSettingsActivity.class));
                    }
                    // The home-screen shortcut is built using the content resolver held by the
                    // file adapter.
                    if (Objects.equals(popItem.type, "pop.shortcut"))
                        ShortcutUtils.addFileToHome(context, file, fileAdapter.contentResolver);

                    popupWindow.dismiss();
                });
            }
        });
        settingAdapter.setListener(new SettingAdapter.ItemClickListener() {

            @Override
            public void onItemClick(SubSetting setting, int position) {
                Intent intent = new Intent(setting.action);
                // A setting opens only if some activity resolves its action; otherwise the tap
                // does nothing.
                if (!context.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View v, SubSetting setting, int position) {

            }
        });
        // Tapping an inline result, such as a sum or a conversion, copies its result text to the
        // clipboard.
        inLineSearchAdapter.setListener((inLineSearch, position) -> Utils.copyToClipboard(context, inLineSearch.result));
        calendarAdapter.setListener(new CalendarAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, CalendarEvent event, int position) {
                // The event's ID is appended to the calendar events content URI, so an eventId of
                // 42 becomes the Events URI ending in "/42", which is then opened for viewing.
                Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, event.eventId);

                Intent intent = new Intent(Intent.ACTION_VIEW)
                        .setData(uri);
                LaunchUtils.launchIntent(context, intent);
            }

            @Override
            public void onItemLongClick(View v, CalendarEvent event, int position) {

            }
        });
    }

    private void searchApps(String query) {
        // An empty query shows the top-ranked apps, with a larger count when the two-row option is
        // on, or an empty list when suggestions are hidden. Any other query is matched
        // asynchronously.
        if (preferenceManager.isSearchApps()) {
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
            } else {
                AppSearchTask task = new AppSearchTask(query, appRepository, context, result -> {
                    // If the bar has been cleared by the time the results arrive, they are dropped
                    // and the default apps are restored.
                    if (!binding.searchBar.getQuery().isEmpty()) {
                        appAdapter.setDataList((List) result);
                    } else {
                        searchApps("");
                    }
                    binding.list.smoothScrollToPosition(0);
                });
                appsTask.executeAsync(task);
            }
        }
    }

    private void searchShortcuts(String query) {
        if (preferenceManager.isSearchShortcuts()) {
            if (query.isEmpty()) {
                if (preferenceManager.isShowShortcutHistory()) {
                    // Shortcut results are read from the repository directly: recent shortcuts,
                    // limited to a count, for an empty query, or matches for the query.
                    shortcutAdapter.setDataList(shortcutRepository.getRecentShortcuts(preferenceManager.getShortcutCount()));
                } else {
                    shortcutAdapter.clearList();
                }
            } else {
                shortcutAdapter.setDataList(shortcutRepository.getAppShortcuts(query));
            }
        }
    }

    private void searchWeb(String query) {
        if (preferenceManager.isSearchWeb()) {
            // This is only called for a non-empty query; the callback still clears the list if the
            // bar has been emptied while the task ran.
            suggestionsTask.executeAsync(new SearchTask(result -> {
                if (!binding.searchBar.getQuery().isEmpty()) {
                    suggestionAdapter.setDataList((List) result);
                } else {
                    suggestionAdapter.clearList();
                }
                binding.list.smoothScrollToPosition(0);
            }, query, suggestionRepository, preferenceManager));
        }
    }

    private void searchContacts(String query) {
        // A one-character query clears the contact list whether or not contact search is enabled.
        if (query.length() > 1) {
            if (preferenceManager.isSearchContacts()) {
                contactsTask.executeAsync(new Contacts2Task(result -> contactAdapter.setDataList((List) result), getContentResolver(), query, preferenceManager.getContactCount()));
            }
        } else {
            contactAdapter.clearList();
        }
    }

    private void searchFiles(String query) {
        // The same two-character minimum applies as for contacts, with the file list cleared for
        // shorter queries.
        if (query.length() > 1) {
            if (preferenceManager.isSearchFiles()) {
                filesTask.executeAsync(new FilesTask(result -> fileAdapter.setDataList((List) result), context, getContentResolver(), query));
            }
        } else {
            fileAdapter.clearList();
        }
    }

    private void searchCalculator(String query) {
        // The inline list is rebuilt from scratch on each call, so there are at most two rows: one
        // date result and one of number conversion, unit conversion or equation, checked in that
        // order.
        inLineSearchAdapter.clearList();
        if (preferenceManager.isSearchCalculator()) {

            if (CalculateDateUtils.isValidDateQuery(query)) {
                String result = CalculateDateUtils.calculateDate(query);
                // A query that passes the date check can still produce no result, in which case no
                // date row is added.
                if (result != null) {
                    String packageName = CalculateDateUtils.getCalendarAppPackage(context);
                    InLineSearch inlineSearch = new InLineSearch(packageName, query, result);
                    inLineSearchAdapter.add(inlineSearch);
                }
            }

            String result = null;
            if (CalculateUnitUtils.isValidNumberConversionQuery(query)) {
                result = CalculateUnitUtils.performNumberConversion(query);
            } else if (CalculateUnitUtils.isValidUnitConversionQuery(query)) {
                result = CalculateUnitUtils.performUnitConversion(query);
            } else if (CalculatorUtils.isEquation(query)) {
                result = CalculatorUtils.solveEquation(query);
            }
            if (result != null) {
                // Each result row carries the package of the matching calendar or calculator app
                // along with the query and its result.
                String packageName = CalculatorUtils.getCalculatorAppPackageName(context);
                InLineSearch inlineSearch = new InLineSearch(packageName, query, result);
                inLineSearchAdapter.add(inlineSearch);
            }


        }
    }

    private void searchCalendar(String query) {
        if (query.length() > 1 && preferenceManager.isSearchCalendar()) {
            // Without the calendar permission, each query of two or more characters asks for it;
            // the answer is handled in onRequestPermissionsResult.
            if (PermissionManager.hasPermission(context, Manifest.permission.READ_CALENDAR)) {
                calendarTask.executeAsync(new CalendarTask(getContentResolver(), query, result -> calendarAdapter.setDataList((List) result)));
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CALENDAR}, PermissionManager.REQUEST_CALENDAR_PERMISSION);
            }
        } else {
            calendarAdapter.clearList();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;

        // The background stretch animation replays every time the screen resumes.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.stretch_in);
        binding.background.startAnimation(animation);

        // Refresh Apps & Shortcuts
        if (appRepository != null) {
            // The app and shortcut lists are refreshed on each resume only when auto-refresh is
            // on.
            if (preferenceManager.isAppAutoRefresh()) {
                AppsUtils.refreshApps(context);
                ShortcutsUtils.refreshShortcuts(context);
            }
        }

        onResumeSearch();
        onVersionUpdate();
        // With no query left, the list returns to its first entry 250 ms after resuming.
        if (binding.searchBar.editQuery.getText().toString().isEmpty()) {
            new Handler().postDelayed(() -> binding.list.smoothScrollToPosition(0), 250L);
        }
    }

    /**
     * Moves the search bar and the results to match the preferences. It reads the current layout
     * params, adds rules and margins, and sets them back on the views at the end.
     */
    public void onPreferenceUpdate() {
        RelativeLayout.LayoutParams searchBarParams = (RelativeLayout.LayoutParams) binding.searchBar.getLayoutParams();
        RelativeLayout.LayoutParams listParams = (RelativeLayout.LayoutParams) binding.list.getLayoutParams();
        if (preferenceManager.isBottomSearch()) {
            // ADJUST_RESIZE lets a bottom bar ride up above the keyboard, while a top bar uses
            // ADJUST_NOTHING and relies on the insets padding set in initUI.
            getWindow().setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE);
            searchBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // The quick-search strip moves to the other end, clear of the bar.
            RelativeLayout.LayoutParams quickSearchParams = (RelativeLayout.LayoutParams) binding.layoutQuickSearch.getLayoutParams();
            // In compact mode the bar is pulled down by 12 dp and the list needs only 64 dp of
            // clearance below it, compared with 76 dp otherwise.
            quickSearchParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            quickSearchParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            binding.layoutQuickSearch.setLayoutParams(quickSearchParams);
            if (preferenceManager.isQuickSearchCompact()) {
                searchBarParams.setMargins(0, 0, 0, Utils.getDP(context, -12));
                listParams.bottomMargin = Utils.getDP(context, 64);
            } else {
                listParams.bottomMargin = Utils.getDP(context, 76);
            }
            listParams.topMargin = 0;
        } else {
            getWindow().setSoftInputMode(SOFT_INPUT_ADJUST_NOTHING);
            searchBarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            listParams.topMargin = Utils.getDP(context, 76);
            listParams.bottomMargin = 0;
        }

        // Bottom-anchored results wrap their content and sit on the bottom edge. Side padding of
        // 20 dp is added only when the bar is at the top.
        if (preferenceManager.isBottomSearchResult()) {
            listParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            listParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if (!preferenceManager.isBottomSearch()) {
                binding.list.setPadding(Utils.getDP(context, 20), 0, Utils.getDP(context, 20), 0);
            }
        }

        binding.searchBar.setLayoutParams(searchBarParams);
        binding.list.setLayoutParams(listParams);

    }

    public void onResumeSearch() {
        // A pending refresh flag restarts the whole activity so new settings are built from
        // scratch, and the flag is then cleared so the restart happens once.
        if (preferenceManager.isSearchRefresh()) {
            finish();
            startActivity(new Intent(context, HomeActivity.class));
            preferenceManager.setSearchRefresh(false);
        }
        // When the theme manager reports a date change, the seasonal theme is applied to the bar
        // and the widget is refreshed.
        if (themeAnimationManager.isDateUpdated()) {
            binding.searchBar.addSeasonalTheme();
            WidgetUtils.refreshWidget(context);
        }
        // The query is cleared only when more than four seconds have passed since the last pause,
        // or on the first resume; returning after two seconds keeps the typed text.
        if (isPause) binding.searchBar.setText("");
    }

    public void onVersionUpdate() {
        // The what's-new dialog is handed the preferences and false.
        Dialogs.showWhatsNewDialog(context, getLayoutInflater(), preferenceManager, false);

        Resources resources = context.getResources();
        // The built-in settings list is seeded once for each change in the resource version.
        // Titles and actions are paired by index, so the actions array must be at least as long as
        // the titles array. Only actions that resolve to an activity on this device are inserted.
        if (preferenceManager.getSettingsVersion() != resources.getInteger(R.integer.settings_version)) {
            List<String> titles = Arrays.asList(resources.getStringArray(R.array.settings_titles));
            List<String> actionList = Arrays.asList(resources.getStringArray(R.array.settings_actions));
            for (int i = 0; i < titles.size(); i++) {

                String action = actionList.get(i);
                Intent intent = new Intent(action);
                if (!context.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
                    settingRepository.insert(new SubSetting(titles.get(i), actionList.get(i)));
                }
            }
            // The new version is stored after seeding so the loop doesn't run again on the next
            // resume.
            preferenceManager.setSettingsVersion(resources.getInteger(R.integer.settings_version));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both flags are set here: the next focus gain opens the keyboard, and for four seconds a
        // return keeps the current query.
        isResume = true;
        isPause = false;
        new Handler().postDelayed(() -> isPause = true, 4000L);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionManager.READ_PHONE_CODE) {
            // An empty results array, which comes with a cancelled request, counts as a denial,
            // and the permission settings are opened.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(context, getString(R.string.setup_phone_permission_denied), Toast.LENGTH_LONG).show();
                PermissionManager.openPermissionSettings(context);
            }
        } else if (requestCode == PermissionManager.REQUEST_CALENDAR_PERMISSION) {
            // A denied calendar request turns calendar search off, so typing doesn't ask again.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // An empty results array also counts as a denial here.
                preferenceManager.searchCalendar(false);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (isResume) {
                // The keyboard opens once per resume, after the window gains focus; the call is
                // posted so the edit field can take focus first.
                new Handler(Looper.getMainLooper()).post(this::showKeyboard);
                isResume = false;
            }
        }
    }

    public void showKeyboard() {
        // Focus is requested right away, but showing the keyboard is posted to a later pass. On
        // Android 11 and later the insets controller shows it; earlier versions use
        // InputMethodManager.
        binding.searchBar.editQuery.requestFocus();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowInsetsController windowInsetsController = binding.searchBar.editQuery.getWindowInsetsController();
                if (windowInsetsController != null) windowInsetsController.show(WindowInsets.Type.ime());
            } else {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) imm.showSoftInput(binding.searchBar.editQuery, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    private void hideKeyboard() {
        // With no focused view there is nothing to hide, so the call does nothing; otherwise focus
        // is also cleared from the view.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            view.clearFocus();
        }
    }

    private void showPopup(List<PopItem> popItems, View v, PopupUtils.ItemClickListener listener) {
        // The popup opens 100 ms after the long press and is skipped if the activity is finishing
        // or destroyed by then, so it never attaches to a dead window.
        v.postDelayed(() -> {
            if (!isFinishing() && !isDestroyed()) {
                PopupUtils.showPopUp(context, 200, popItems, v, listener);
            }
        }, 100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The theme animation is stopped so it doesn't keep running after the activity is gone;
        // the null check covers destruction before onCreate assigned the manager.
        if (themeAnimationManager != null) {
            themeAnimationManager.stopAnimation();
        }
    }

}
