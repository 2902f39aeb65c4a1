/*
 * Holds the app's shared static final values: intent extra and action keys, package and activity
 * names, contact data MIME types, widget theme identifiers, web search templates, and numeric
 * limits for suggestions, ranks and toolbar elevation. Being static final, the String and int
 * values set from literals are constant expressions, so code that imports them, such as the theme
 * switch in WidgetActivity, can use them where Java requires constants.
 */
package rk.android.app.pixelsearch.constants;

import android.provider.ContactsContract;

public class Constants {

    public static final String INVALID_STRING = "";
    public static final String APP_PACKAGE = "app.package";
    public static final String EXTRA_APP_BLOCK = "app.app.block";
    public static final String DEV_MAIL = "developer@mail.example";
    public static final String LINK_TWITTER = "https://twitter.com/example_dev";
    public static final String LINK_TELEGRAM = "https://t.me/example_channel";
    public static final String DONATE_ME = "donate.me";
    /**
     * These are literal action strings; ASSISTANT_ACTION equals Intent.ACTION_VOICE_COMMAND, and
     * GLOBAL_SEARCH_ACTION equals SearchManager.INTENT_ACTION_GLOBAL_SEARCH.
     */
    public static final String ASSISTANT_ACTION = "android.intent.action.VOICE_COMMAND";
    public static final String VOICE_ACTION = "android.intent.action.VOICE_ASSIST";
    public static final String MUSIC_ACTION = "com.google.android.googlequicksearchbox.MUSIC_SEARCH";
    public static final String GLOBAL_SEARCH_ACTION = "android.search.action.GLOBAL_SEARCH";
    public static final String GOOGLE_PACKAGE = "com.google.android.googlequicksearchbox";
    public static final String ICON_PACK = "icon.pack";
    public static final String ICON_PACK_STORE = "icon.pack.store";
    public static final String ICON_PACK_DEFAULT = "icon.pack.default";
    public static final String ICON_PACK_LINK = "https://play.google.com/store/search?q=icon%20packs";
    public static final int ICON_SIZE = 72;
    public static final String SAMSUNG_FILES_PKG = "com.sec.android.app.myfiles";
    public static final String LAUNCH_FROM_WIDGET = "launch.from.widget";
    public static final String ACTION_WIDGET_CALLBACK = "action.widget.callback";
    public static final String NOTIFICATION_CHANNEL_SERVICE = "100";
    public static final int NOTIFICATION_SERVICE_ID = 101;
    public static final String SHORTCUT_MAKER_PACKAGE = "rk.android.app.shortcutmaker";
    public static final String SHORTCUT_ID = "shortcut.id";
    public static final String SHORTCUT_URI = "shortcut.uri";
    public static final String SHORTCUT_NAME = "shortcut.name";
    public static final String SHORTCUT_ICON = "shortcut.icon";
    public static final String CONTACT_ACCOUNT_NAME = "contact.account.name";
    public static final String CONTACT_ACCOUNT_TYPE = "contact.account.type";
    public static final String CONTACT_ACCOUNT_TITLE = "contact.title";
    public static final String CONTACT_ACCOUNT_ID = "contact.id";
    public static final String CONTACT_ACCOUNT_MIME = "contact.mime";
    public static final String DEFAULT_PACKAGE = "com.google";
    public static final String LENS_PACKAGE = "com.google.ar.lens";
    public static final String LENS_ACTIVITY = "com.google.android.apps.lens.DirectLensYoutubeActivity";
    /**
     * Both come from ContactsContract: the first is the MIME type of phone-number data rows, and
     * the second is the MIME type of group-membership rows.
     */
    public static final String PHONE_MIME_TYPE = ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE;
    public static final String DEFAULT_MIME_TYPE = ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE;
    public static final String WHATSAPP_PACKAGE = "com.whatsapp";
    public static final String TELEGRAM_PACKAGE = "org.telegram.messenger";
    public static final String SIGNAL_PACKAGE = "org.thoughtcrime.securesms";
    public static final String PIXEL_SEARCH = "rk.android.app.pixelsearch";
    public static final String PLAY_STORE_PACKAGE = "com.android.vending";

    public static final String SHARED_PREFERENCE_NAME = "PREFERENCES_CUSTOMISATIONS";
    /**
     * WidgetActivity stores these five values through setWidgetTheme and matches them as case
     * labels in a String switch, so they must stay literal-valued constants and must all differ,
     * or that switch no longer compiles.
     */
    public static final String WIDGET_THEME_SYSTEM = "widget.theme.system";
    public static final String WIDGET_THEME_LIGHT = "widget.theme.light";
    public static final String WIDGET_THEME_DARK = "widget.theme.dark";
    public static final String WIDGET_THEME_CUSTOM = "widget.theme.custom";
    public static final String WIDGET_THEME_DEVICE = "widget.theme.device";
    /**
     * Each search template holds exactly one %s slot for the query; the suggestion URL instead
     * ends in "q=", so the query is appended to its end.
     */
    public static final String SEARCH_SP = "https://www.startpage.com/sp/search?query=%s";
    public static final String SEARCH_BING = "https://www.bing.com/search?q=%s";
    public static final String SEARCH_GOOGLE = "https://www.google.com/search?q=%s";
    public static final String SEARCH_DDG = "https://duckduckgo.com/?q=%s";
    public static final String SUGGESTION_GOOGLE_URL = "http://google.com/complete/search?output=toolbar&q=";

    /**
     * These contact data-row MIME strings take the same vnd.*.cursor.item/... form as the two
     * ContactsContract values above.
     */
    public static final String[] EXCLUDED_MIME_TYPES = {
            "vnd.android.cursor.item/name",
            "vnd.android.cursor.item/nickname",
            "vnd.android.cursor.item/note",
            "vnd.android.cursor.item/photo",
            "vnd.com.google.cursor.item/contact_misc",
            "vnd.android.cursor.item/identity",
            "vnd.android.cursor.item/website"
    };

    public static final int UNDO_DELAY = 1500;
    public static final int MAX_MORE_SEARCH_RESULTS = 50;
    public static final int MAX_SEARCH_FILES = 5;
    public static final int MAX_SEARCH_SUGGESTIONS = 4;
    public static final int MAX_SHORTCUT_SUGGESTIONS = 4;
    public static final int MAX_CONTACT_SUGGESTIONS = 5;
    public static final int MAX_APP_SUGGESTIONS = 5;
    /**
     * Derived from MAX_APP_SUGGESTIONS, so it follows that value: with 5 it is 10.
     */
    public static final int MAX_APP_SUGGESTIONS2 = MAX_APP_SUGGESTIONS * 2;
    /**
     * The two rank bounds sit symmetrically around zero, at -99999 and 99999.
     */
    public static final int MIN_APP_RANK = -99999;
    public static final int MAX_APP_RANK = 99999;

    public static final int SCROLL_DIRECTION_UP = -1;
    public static final int TOOLBAR_DEFAULT_ELEVATION = 0;
    public static final int TOOLBAR_SCROLL_ELEVATION = 1;
    public static final int TOOLBAR_SCROLL_ELEVATION_BIG = 8;
}
