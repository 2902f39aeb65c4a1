/*
 * Keeps the app's settings in one private SharedPreferences file and exposes them as typed getter
 * and setter pairs covering appearance, search sources, contact and file handlers, the widget and
 * theme. Nearly every setter opens an editor, writes one key from PREF_CONSTANTS and calls
 * apply(), so the in-memory value changes at once and the disk write happens in the background.
 * Each getter reads the same key and returns a fixed or computed default when the key is absent.
 * Android returns one shared preferences object per file name within a process, so every instance
 * of this class sees the same values. Two reads do more than a plain lookup: isQuickSearchCompact
 * depends on the quick-search visibility flag, and getFileApp is keyed by MIME type and replaces a
 * stored package that is no longer installed.
 */
package rk.android.app.pixelsearch.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import androidx.appcompat.app.AppCompatDelegate;

import rk.android.app.pixelsearch.utils.Contacts;
import rk.android.app.pixelsearch.utils.Utils;
import rk.android.app.pixelsearch.utils.search.StorageUtils;

/**
 * The only state is the preferences handle, so any number of instances can be created from
 * different Contexts and they stay consistent with each other.
 */
public class PreferenceManager {

    /**
     * Backing store for every accessor; it is assigned once in the constructor and is
     * package-private.
     */
    SharedPreferences sharedPreferences;

    /**
     * The file name is fixed, and MODE_PRIVATE limits the file to this app. Changing the name
     * would leave every earlier setting behind in the old file.
     */
    public PreferenceManager(Context context) {
        sharedPreferences = context.getSharedPreferences("PREFERENCES_CUSTOMISATIONS", Context.MODE_PRIVATE);
    }

    /**
     * Removes every key in the file, including the per-MIME handler choices written by setFileApp,
     * so all getters return their defaults afterwards. For example, isFirstLaunch becomes true
     * again and getNightMode falls back to AppCompat's current default.
     */
    public void clearPreferences() {
        sharedPreferences.edit().clear().apply();
    }

    public void setFirstLaunch(boolean isFirst) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(PREF_CONSTANTS.FIRST_LAUNCH, isFirst);
        editor.apply();
    }

    /**
     * Reads true when nothing is stored, so a fresh install or a cleared file counts as a first
     * launch until setFirstLaunch(false) is written.
     */
    public boolean isFirstLaunch() {
        return sharedPreferences.getBoolean(PREF_CONSTANTS.FIRST_LAUNCH, true);
    }

    public void setNightMode(int mode) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(PREF_CONSTANTS.NIGHT_MODE, mode);
        editor.apply();
    }

    public int getNightMode() {
        // With no stored value, this returns AppCompatDelegate's process-wide default night mode
        // as it is at the moment of the call, so the result can change if that default is set
        // elsewhere before the user picks a mode.
        return sharedPreferences.getInt(PREF_CONSTANTS.NIGHT_MODE, AppCompatDelegate.getDefaultNightMode());
    }

    public void setVersionNumber(int number) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(PREF_CONSTANTS.VERSION_NUMBER, number);
        editor.apply();
    }

    public int getVersionNumber() {
        // Returns 0 when nothing is recorded, so any positive version number compares greater than
        // an unset one.
        return sharedPreferences.getInt(PREF_CONSTANTS.VERSION_NUMBER, 0);
    }

    public void setSearchRefresh(boolean refresh) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(PREF_CONSTANTS.SEARCH_REFRESH, refresh);
        editor.apply();
    }

    public boolean isSearchRefresh() {
        // An unset refresh flag reads as true, so a refresh is requested until something stores
        // false.
        return sharedPreferences.getBoolean(PREF_CONSTANTS.SEARCH_REFRESH, true);
    }

    /**
     * The bottom search bar and the bottom search results are stored under separate keys and both
     * default to off, so enabling one does not enable the other.
     */
    public void setBottomSearch(boolean isEnabled) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(PREF_CONSTANTS.SETTINGS_BOTTOM_SEARCH, isEnabled);
        editor.apply();
    }

    public boolean isBottomSearch() {
        return sharedPreferences.getBoolean(PREF_CONSTANTS.SETTINGS_BOTTOM_SEARCH, false);
    }

    public void setBottomSearchResult(boolean isEnabled) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(PREF_CONSTANTS.SETTINGS_BOTTOM_SEARCH_RESULT, isEnabled);
        editor.apply();
    }

    public boolean isBottomSearchResult() {
        return sharedPreferences.getBoolean(PREF_CONSTANTS.SETTINGS_BOTTOM_SEARCH_RESULT, false);
    }

    /**
     * The value is stored exactly as passed, with no range check; the getter's default of 45
     * applies only while the key is absent.
     */
    public void setSearchBackgroundTransparency(int transparency) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(PREF_CONSTANTS.SEARCH_BACKGROUND_TRANSPARENCY, transparency);
        editor.apply();
    }

    public int getSearchBackgroundTransparency() {
        return sharedPreferences.getInt(PREF_CONSTANTS.SEARCH_BACKGROUND_TRANSPARENCY, 45);
    }

    public void setSearchBackgroundBlur(int blur) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(PREF_CONSTANTS.SEARCH_BACKGROUND_BLUR, blur);
        editor.apply();
    }

    public int getSearchBackgroundBlur() {
        // Same pattern as the transparency setting: the default of 30 applies until any integer is
        // stored.
        return sharedPreferences.getInt(PREF_CONSTANTS.SEARCH_BACKGROUND_BLUR, 30);
    }

    public void showWallpaper(boolean isShow) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(PREF_CONSTANTS.SEARCH_BACKGROUND_SHOW_WALL, isShow);
        editor.apply();
    }

    public boolean isShowWallpaper() {
        // The wallpaper is shown by default.
        return sharedPreferences.getBoolean(PREF_CONSTANTS.SEARCH_BACKGROUND_SHOW_WALL, true);
    }

    public void saveContacts(boolean saved) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(PREF_CONSTANTS.SAVE_CONTACTS, saved);
        editor.apply();
    }

    public boolean isContactsSaved() {
        // Defaults to false, so contacts count as unsaved until saveContacts(true) is called.
        return sharedPreferences.getBoolean(PREF_CONSTANTS.SAVE_CONTACTS, false);
    }

    public void setSearchEngine(String packageName) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PREF_CONSTANTS.SEARCH_ENGINE, packageName);
        editor.apply();
    }

    public String getSearchEngine() {
        // The default is a package name string. The setter accepts any string, and nothing here
        // checks that the package is installed, unlike the check in getFileApp.
        return sharedPreferences.getString(PREF_CONSTANTS.SEARCH_ENGINE, "com.google.android.googlequicksearchbox");
    }

    public void setSearchEngineUri(String uri) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PREF_CONSTANTS.SEARCH_ENGINE_URI, uri);
        editor.apply();
    }

    public String getSearchEngineUri() {
        // The default intent URI carries a %s placeholder in its query extra where the search text
        // goes.
        return sharedPreferences.getString(PREF_CONSTANTS.SEARCH_ENGINE_URI, "intent:#Intent;action=com.google.android.googlequicksearchbox.GOOGLE_SEARCH;package=com.google.android.googlequicksearchbox;S.query=%s;end");
    }

    public void setSearchEngineLink(String link) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PREF_CONSTANTS.SEARCH_ENGINE_LINK, link);
        editor.apply();
    }

    public String getSearchEngineLink() {
        // The default link also has a %s where the query goes. The link, the URI and the engine
        // package are three separate keys, so changing one leaves the others as they were.
        return sharedPreferences.getString(PREF_CONSTANTS.SEARCH_ENGINE_LINK, "https://www.google.com/search?q=%s");
    }

    public void setGIconAlways(boolean always) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(PREF_CONSTANTS.SEARCH_G_ICON, always);
        editor.apply();
    }

    public boolean isGIconAlways() {
        return sharedPreferences.getBoolean(PREF_CONSTANTS.SEARCH_G_ICON, false);
    }

    public void setQuickSearchAppsVisibility(boolean show) {
        // Turning this off forces isQuickSearchCompact to report false without touching the stored
        // compact value, so turning it back on restores the earlier layout choice.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(PREF_CONSTANTS.QUICK_SEARCH, show);
        editor.apply();
    }

    public boolean isQuickSearchAppVisible() {
        return sharedPreferences.getBoolean(PREF_CONSTANTS.QUICK_SEARCH, true);
    }

    public void setQuickSearchCompact(boolean horizontal) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(PREF_CONSTANTS.QUICK_SEARCH_COMPACT, horizontal);
        editor.apply();
    }

    public boolean isQuickSearchCompact() {
        // Compact is reported only while quick-search apps are visible. If visibility is false,
        // the method returns false without reading the compact key. If visibility is true, an
        // unset compact key reads as true. Example: visible=true with compact never set gives
        // true; visible=false with compact stored as true gives false. The stored key string says
        // horizontal, matching the setter's parameter name.
        if (isQuickSearchAppVisible()) return sharedPreferences.getBoolean(PREF_CONSTANTS.QUICK_SEARCH_COMPACT, true);
        else return false;
    }

    /**
     * The search-source toggles all follow one pattern. Apps, web, shortcuts, settings and
     * calculator default to on; contacts, files and calendar default to off until enabled.
     */
    public void searchApps(boolean search) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(PREF_CONSTANTS.SEARCH_APPS, search);
        editor.apply();
    }

    public boolean isSearchApps() {
        return sharedPreferences.getBoolean(PREF_CONSTANTS.SEARCH_APPS, true);
    }

    public void searchWeb(boolean search) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(PREF_CONSTANTS.SEARCH_WEB, search);
        editor.apply();
    }

    public boolean isSearchWeb() {
        return sharedPreferences.getBoolean(PREF_CONSTANTS.SEARCH_WEB, true);
    }

    public void searchShortcuts(boolean search) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(PREF_CONSTANTS.SEARCH_SHORTCUTS, search);
        editor.apply();
    }

    public boolean isSearchShortcuts() {
        return sharedPreferences.getBoolean(PREF_CONSTANTS.SEARCH_SHORTCUTS, true);
    }

    public void searchContacts(boolean search) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(PREF_CONSTANTS.SEARCH_CONTACTS, search);
        editor.apply();
    }

    public boolean isSearchContacts() {
        // Off by default, unlike the app and web sources.
        return sharedPreferences.getBoolean(PREF_CONSTANTS.SEARCH_CONTACTS, false);
    }

    public void searchFiles(boolean search) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(PREF_CONSTANTS.SEARCH_FILES, search);
        editor.apply();
    }

    public boolean isSearchFiles() {
        // Off by default.
        return sharedPreferences.getBoolean(PREF_CONSTANTS.SEARCH_FILES, false);
    }

    public void searchSettings(boolean search) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(PREF_CONSTANTS.SEARCH_SETTINGS, search);
        editor.apply();
    }

    public boolean isSearchSettings() {
        return sharedPreferences.getBoolean(PREF_CONSTANTS.SEARCH_SETTINGS, true);
    }

    public void searchCalculator(boolean search) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(PREF_CONSTANTS.SEARCH_CALCULATOR, search);
        editor.apply();
    }

    public boolean isSearchCalculator() {
        return sharedPreferences.getBoolean(PREF_CONSTANTS.SEARCH_CALCULATOR, true);
    }

    public void searchCalendar(boolean search) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(PREF_CONSTANTS.SEARCH_CALENDAR, search);
        editor.apply();
    }

    public boolean isSearchCalendar() {
        // Off by default.
        return sharedPreferences.getBoolean(PREF_CONSTANTS.SEARCH_CALENDAR, false);
    }

    public void setIconPack(String iconPack) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PREF_CONSTANTS.APP_ICON_PACK, iconPack);
        editor.apply();
    }

    public String getIconPack() {
        // Returns the literal identifier icon.pack.default while no pack has been chosen.
        return sharedPreferences.getString(PREF_CONSTANTS.APP_ICON_PACK, "icon.pack.default");
    }

    public void setHideAppSuggestions(boolean hide) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(PREF_CONSTANTS.APP_SUGGESTIONS_HIDE, hide);
        editor.apply();
    }

    public boolean isAppSuggestionsHidden() {
        // App suggestions are shown unless this is explicitly set to true.
        return sharedPreferences.getBoolean(PREF_CONSTANTS.APP_SUGGESTIONS_HIDE, false);
    }

    public void setAppQuickLaunch(boolean isLaunch) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(PREF_CONSTANTS.APP_QUICK_LAUNCH, isLaunch);
        editor.apply();
    }

    public boolean isAppQuickLaunch() {
        // Quick launch is on by default.
        return sharedPreferences.getBoolean(PREF_CONSTANTS.APP_QUICK_LAUNCH, true);
    }

    public void setAppNameVisible(boolean visible) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(PREF_CONSTANTS.APP_NAME_VISIBLE, visible);
        editor.apply();
    }

    public boolean isAppNameVisible() {
        // The stored key is app.name, not a string containing "visible"; this matters when
        // inspecting the file directly.
        return sharedPreferences.getBoolean(PREF_CONSTANTS.APP_NAME_VISIBLE, true);
    }

    public void setAppIconSize(int size) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(PREF_CONSTANTS.APP_ICON_SIZE, size);
        editor.apply();
    }

    public int getAppIconSize() {
        // Defaults to 100. The setter stores any integer, with no bounds.
        return sharedPreferences.getInt(PREF_CONSTANTS.APP_ICON_SIZE, 100);
    }

    public void setAppAnimation(boolean visible) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(PREF_CONSTANTS.APP_ANIMATION, visible);
        editor.apply();
    }

    public boolean isAppAnimation() {
        // Animation is off by default, while fuzzy search, auto refresh and the second row below
        // default to on.
        return sharedPreferences.getBoolean(PREF_CONSTANTS.APP_ANIMATION, false);
    }

    public void setAppFuzzySearch(boolean isFuzzy) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(PREF_CONSTANTS.APP_FUZZY_SEARCH, isFuzzy);
        editor.apply();
    }

    public boolean isAppFuzzySearch() {
        return sharedPreferences.getBoolean(PREF_CONSTANTS.APP_FUZZY_SEARCH, true);
    }

    public void setAppAutoRefresh(boolean isAutoRefresh) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(PREF_CONSTANTS.APP_AUTO_REFRESH, isAutoRefresh);
        editor.apply();
    }

    public boolean isAppAutoRefresh() {
        return sharedPreferences.getBoolean(PREF_CONSTANTS.APP_AUTO_REFRESH, true);
    }

    public void setAppSecondRow(boolean isSecondRow) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(PREF_CONSTANTS.APP_SECOND_ROW, isSecondRow);
        editor.apply();
    }

    public boolean isAppSecondRow() {
        return sharedPreferences.getBoolean(PREF_CONSTANTS.APP_SECOND_ROW, true);
    }

    public void showShortcutHistory(boolean search) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(PREF_CONSTANTS.SEARCH_SHORTCUT_HISTORY, search);
        editor.apply();
    }

    public boolean isShowShortcutHistory() {
        // Shortcut history display is on by default and is independent of the web history flags
        // below.
        return sharedPreferences.getBoolean(PREF_CONSTANTS.SEARCH_SHORTCUT_HISTORY, true);
    }

    public void setShortcutCount(int count) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(PREF_CONSTANTS.SEARCH_SHORTCUT_COUNT, count);
        editor.apply();
    }

    public int getShortcutCount() {
        // Defaults to 4 when unset, and any stored integer is returned unchanged.
        return sharedPreferences.getInt(PREF_CONSTANTS.SEARCH_SHORTCUT_COUNT, 4);
    }

    public void showHistory(boolean search) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(PREF_CONSTANTS.SEARCH_SHOW_HISTORY, search);
        editor.apply();
    }

    public boolean isShowHistory() {
        // Showing history and recording history are separate keys, so history can still be
        // recorded while hidden, or shown while no new entries are recorded. This key's stored
        // string is search.web.history.
        return sharedPreferences.getBoolean(PREF_CONSTANTS.SEARCH_SHOW_HISTORY, true);
    }

    public void setRecordHistory(boolean record) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(PREF_CONSTANTS.SEARCH_RECORD_HISTORY, record);
        editor.apply();
    }

    public boolean isRecordHistory() {
        return sharedPreferences.getBoolean(PREF_CONSTANTS.SEARCH_RECORD_HISTORY, true);
    }

    public void setWebCount(int count) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(PREF_CONSTANTS.SEARCH_WEB_COUNT, count);
        editor.apply();
    }

    public int getWebCount() {
        // Defaults to 4, the same as the shortcut count, but under its own key.
        return sharedPreferences.getInt(PREF_CONSTANTS.SEARCH_WEB_COUNT, 4);
    }

    public void setContactCount(int count) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(PREF_CONSTANTS.SEARCH_CONTACTS_COUNT, count);
        editor.apply();
    }

    public int getContactCount() {
        // Defaults to 5.
        return sharedPreferences.getInt(PREF_CONSTANTS.SEARCH_CONTACTS_COUNT, 5);
    }

    public void setPhoneApp(String packageName) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PREF_CONSTANTS.SEARCH_CONTACTS_PHONE, packageName);
        editor.apply();
    }

    public String getPhoneApp(Context context) {
        // The default argument is evaluated before getString runs, so Contacts.getDialerApp is
        // called on every read even when a package is already stored. A stored package is returned
        // in preference to the detected dialer.
        return sharedPreferences.getString(PREF_CONSTANTS.SEARCH_CONTACTS_PHONE, Contacts.getDialerApp(context));
    }

    public void setOneClickCall(boolean oneClickCall) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(PREF_CONSTANTS.SEARCH_CONTACTS_PHONE_CLICK, oneClickCall);
        editor.apply();
    }

    public boolean isOneClickCall() {
        // One-click calling is off by default.
        return sharedPreferences.getBoolean(PREF_CONSTANTS.SEARCH_CONTACTS_PHONE_CLICK, false);
    }

    public void setMessageApp(String packageName) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PREF_CONSTANTS.SEARCH_CONTACTS_MESSAGE, packageName);
        editor.apply();
    }

    public String getMessageApp(Context context) {
        // Same pattern as getPhoneApp: Contacts.getMessageApp runs on every call, and a stored
        // package takes precedence.
        return sharedPreferences.getString(PREF_CONSTANTS.SEARCH_CONTACTS_MESSAGE, Contacts.getMessageApp(context));
    }

    public void setMailApp(String packageName) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PREF_CONSTANTS.SEARCH_CONTACTS_MAIL, packageName);
        editor.apply();
    }

    public String getMailApp(Context context) {
        // Same pattern again, with the detected mail app as the fallback.
        return sharedPreferences.getString(PREF_CONSTANTS.SEARCH_CONTACTS_MAIL, Contacts.getMailApp(context));
    }

    public void setFileCount(int count) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(PREF_CONSTANTS.SEARCH_FILES_COUNT, count);
        editor.apply();
    }

    public int getFileCount() {
        // Defaults to 5, matching the contact count but stored separately.
        return sharedPreferences.getInt(PREF_CONSTANTS.SEARCH_FILES_COUNT, 5);
    }

    public void setFileThumbnail(boolean show) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(PREF_CONSTANTS.SEARCH_FILES_THUMB, show);
        editor.apply();
    }

    public boolean isFileThumbnail() {
        // Thumbnails are on by default, while hidden files are excluded by default.
        return sharedPreferences.getBoolean(PREF_CONSTANTS.SEARCH_FILES_THUMB, true);
    }

    public void setIncludeHiddenFiles(boolean include) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(PREF_CONSTANTS.SEARCH_FILES_HIDDEN_FILES, include);
        editor.apply();
    }

    public boolean includeHiddenFiles() {
        return sharedPreferences.getBoolean(PREF_CONSTANTS.SEARCH_FILES_HIDDEN_FILES, false);
    }

    /**
     * The MIME type string itself is used as the key, in the same file as the named settings.
     * Entries therefore build up one per MIME type, must not coincide with any PREF_CONSTANTS key,
     * and are all removed by clearPreferences.
     */
    public void setFileApp(String mime, String packageName) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(mime, packageName);
        editor.apply();
    }

    public String getFileApp(Context context, String mime) {
        // The order is: the package stored for this MIME type, otherwise the app StorageUtils
        // detects through the PackageManager. The detection runs eagerly on every call as the
        // getString default. If the chosen package is not installed according to
        // Utils.isPackageInstalled, StorageUtils is asked again. An uninstalled saved choice
        // therefore resolves to the detected handler while its stale key stays stored.
        String app = sharedPreferences.getString(mime, StorageUtils.getFileApp(context.getPackageManager(), mime));
        if (!Utils.isPackageInstalled(context, app)) {
            app = StorageUtils.getFileApp(context.getPackageManager(), mime);
        }
        // Prints every resolution to standard output, which Android routes to the system log, on
        // each call.
        System.out.println("mime : " + mime + " app : " + app);
        return app;
    }

    public void setSettingsVersion(int number) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(PREF_CONSTANTS.SETTINGS_VERSION, number);
        editor.apply();
    }

    public int getSettingsVersion() {
        // Returns 0 when unset, the same convention as getVersionNumber, but under a different
        // key.
        return sharedPreferences.getInt(PREF_CONSTANTS.SETTINGS_VERSION, 0);
    }

    public void setWidgetTheme(String theme) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PREF_CONSTANTS.WIDGET_OPTION_THEME, theme);
        editor.apply();
    }

    public String getWidgetTheme() {
        // Returns the literal widget.theme.device when no theme is stored.
        return sharedPreferences.getString(PREF_CONSTANTS.WIDGET_OPTION_THEME, "widget.theme.device");
    }

    public void setWidgetColor(int color) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(PREF_CONSTANTS.WIDGET_OPTION_COLOR, color);
        editor.apply();
    }

    public int getWidgetColor() {
        // The default is Color.WHITE as a packed ARGB int. The setter stores any int, alpha bits
        // included.
        return sharedPreferences.getInt(PREF_CONSTANTS.WIDGET_OPTION_COLOR, Color.WHITE);
    }

    public void setWidgetTransparency(int trans) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(PREF_CONSTANTS.WIDGET_OPTION_TRANS, trans);
        editor.apply();
    }

    public int getWidgetTransparency() {
        // Defaults to 45, the same number as the search background transparency, but the two are
        // separate keys and change independently.
        return sharedPreferences.getInt(PREF_CONSTANTS.WIDGET_OPTION_TRANS, 45);
    }

    public void setWidgetShortcut1(boolean isEnable) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(PREF_CONSTANTS.WIDGET_OPTION_SHORTCUT1, isEnable);
        editor.apply();
    }

    public boolean isWidgetShortcut1() {
        // The first two widget shortcuts default to on and the third defaults to off.
        return sharedPreferences.getBoolean(PREF_CONSTANTS.WIDGET_OPTION_SHORTCUT1, true);
    }

    public void setWidgetShortcut2(boolean isEnable) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(PREF_CONSTANTS.WIDGET_OPTION_SHORTCUT2, isEnable);
        editor.apply();
    }

    public boolean isWidgetShortcut2() {
        return sharedPreferences.getBoolean(PREF_CONSTANTS.WIDGET_OPTION_SHORTCUT2, true);
    }

    public void setWidgetShortcut3(boolean isEnable) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(PREF_CONSTANTS.WIDGET_OPTION_SHORTCUT3, isEnable);
        editor.apply();
    }

    public boolean isWidgetShortcut3() {
        return sharedPreferences.getBoolean(PREF_CONSTANTS.WIDGET_OPTION_SHORTCUT3, false);
    }

    public void setWidgetNewDesign(boolean isEnable) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(PREF_CONSTANTS.WIDGET_OPTION_NEW_DESIGN, isEnable);
        editor.apply();
    }

    public boolean isWidgetNewDesign() {
        // The new widget design is on by default.
        return sharedPreferences.getBoolean(PREF_CONSTANTS.WIDGET_OPTION_NEW_DESIGN, true);
    }

    public void setSeasonalTheme(int position) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(PREF_CONSTANTS.SEASONAL_THEME, position);
        editor.apply();
    }

    public int getSeasonalTheme() {
        // Returns the raw stored position, with 0 when unset.
        return sharedPreferences.getInt(PREF_CONSTANTS.SEASONAL_THEME, 0);
    }

    public boolean isSeasonalTheme() {
        // Tests only whether the stored position differs from 1. An unset key (0) gives true, 1
        // gives false, and any other position, such as 2, gives true.
        return sharedPreferences.getInt(PREF_CONSTANTS.SEASONAL_THEME, 0) != 1;
    }

    public void setOverlayMode(boolean overlay) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(PREF_CONSTANTS.OVERLAY_MODE, overlay);
        editor.apply();
    }

    public boolean isOverlayMode() {
        // Overlay mode is off by default.
        return sharedPreferences.getBoolean(PREF_CONSTANTS.OVERLAY_MODE, false);
    }

    public void setExperimentalFeatures(boolean isExperimental) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(PREF_CONSTANTS.EXPERIMENTAL_FEATURES, isExperimental);
        editor.apply();
    }

    public boolean isExperimentalFeatures() {
        // Experimental features are off by default.
        return sharedPreferences.getBoolean(PREF_CONSTANTS.EXPERIMENTAL_FEATURES, false);
    }


    /**
     * These strings are the names the values are stored under on disk, so editing one orphans
     * whatever was saved under the old string. Several strings are worded differently from their
     * constant names, such as QUICK_SEARCH_COMPACT, SEARCH_SHOW_HISTORY and APP_NAME_VISIBLE, so
     * inspect the string rather than the name. Every key must stay distinct from the others and
     * from any MIME type passed to setFileApp, because they all share one file.
     */
    public static class PREF_CONSTANTS {

        public static final String EXPERIMENTAL_FEATURES = "experimental.features";
        public static final String OVERLAY_MODE = "overlay.mode";
        public static final String SEASONAL_THEME = "seasonal.theme";
        public static final String WIDGET_OPTION_THEME = "widget.option.theme";
        public static final String WIDGET_OPTION_COLOR = "widget.option.color";
        public static final String WIDGET_OPTION_TRANS = "widget.option.transparency";
        public static final String WIDGET_OPTION_NEW_DESIGN = "widget.option.new.design";
        public static final String WIDGET_OPTION_SHORTCUT1 = "widget.option.shortcut1";
        public static final String WIDGET_OPTION_SHORTCUT2 = "widget.option.shortcut2";
        public static final String WIDGET_OPTION_SHORTCUT3 = "widget.option.shortcut3";
        public static final String SETTINGS_VERSION = "settings.version";

        public static final String SAVE_APPS = "save.apps";
        public static final String SAVE_SHORTCUTS = "save.shortcuts";
        public static final String FIRST_LAUNCH = "first.launch";
        public static final String NIGHT_MODE = "night.mode";
        public static final String VERSION_NUMBER = "version.number";

        public static final String SEARCH_REFRESH = "search.refresh";
        public static final String SEARCH_BACKGROUND_TRANSPARENCY = "search.background.transparency";
        public static final String SEARCH_BACKGROUND_BLUR = "search.background.blur";
        public static final String SEARCH_BACKGROUND_SHOW_WALL = "search.background.show.wall";
        public static final String SEARCH_ENGINE = "search.engine";
        public static final String SEARCH_ENGINE_URI = "search.engine.uri";
        public static final String SEARCH_ENGINE_LINK = "search.engine.link";
        public static final String SEARCH_G_ICON = "search.g.icon";

        public static final String QUICK_SEARCH = "quick.search";
        public static final String QUICK_SEARCH_COMPACT = "quick.search.horizontal";
        public static final String SEARCH_APPS = "search.apps";
        public static final String SEARCH_WEB = "search.web";
        public static final String SEARCH_SHORTCUTS = "search.shortcuts";
        public static final String SEARCH_CONTACTS = "search.contacts";
        public static final String SAVE_CONTACTS = "save.contacts";
        public static final String SEARCH_FILES = "search.files";
        public static final String SEARCH_FILES_THUMB = "search.files.thumbnails";
        public static final String SEARCH_FILES_HIDDEN_FILES = "search.files.hidden.files";
        public static final String SEARCH_SETTINGS = "search.settings";
        public static final String SEARCH_CALCULATOR = "search.calculator";
        public static final String SETTINGS_RESUME_SEARCH = "settings.resume.search";
        public static final String SEARCH_CALENDAR = "search.calendar";
        public static final String SETTINGS_BOTTOM_SEARCH = "settings.bottom.search";
        public static final String SETTINGS_BOTTOM_SEARCH_RESULT = "settings.bottom.search.result";

        public static final String APP_ICON_PACK = "app.icon.pack";
        public static final String APP_SUGGESTIONS_HIDE = "app.suggestions.hide";
        public static final String APP_QUICK_LAUNCH = "app.quick.launch";
        public static final String APP_NAME_VISIBLE = "app.name";
        public static final String APP_ICON_SIZE = "app.icon.size";
        public static final String APP_ANIMATION = "app.animation";
        public static final String APP_FUZZY_SEARCH = "app.fuzzy.search";
        public static final String APP_AUTO_REFRESH = "app.auto.refresh";
        public static final String APP_SECOND_ROW = "app.second.row";

        public static final String SEARCH_SHORTCUT_HISTORY = "search.shortcut.history";
        public static final String SEARCH_SHORTCUT_COUNT = "search.shortcut.count";
        public static final String SEARCH_SHOW_HISTORY = "search.web.history";
        public static final String SEARCH_RECORD_HISTORY = "search.record.history";
        public static final String SEARCH_WEB_COUNT = "search.web.count";

        public static final String SEARCH_CONTACTS_COUNT = "search.contacts.count";
        public static final String SEARCH_CONTACTS_PHONE = "search.contacts.phone";
        public static final String SEARCH_CONTACTS_PHONE_CLICK = "search.contacts.phone.click";
        public static final String SEARCH_CONTACTS_MESSAGE = "search.contacts.message";
        public static final String SEARCH_CONTACTS_MAIL = "search.contacts.mail";
        public static final String SEARCH_FILES_COUNT = "search.files.count";
    }
}
