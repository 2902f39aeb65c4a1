package rk.android.app.pixelsearch;

public final class R {
  private R() {}

  public static final class anim {
    public static final int design_bottom_sheet_slide_out = 2130771993;

    public static final int item_bounce_animation = 2130771997;

    public static final int item_flow_animation = 2130771998;

    public static final int popup_enter_down = 2130772014;

    public static final int popup_enter_up = 2130772015;

    public static final int popup_exit_down = 2130772016;

    public static final int popup_exit_up = 2130772017;

    public static final int rotate_indeterminate = 2130772018;

    public static final int search_bar_bounce = 2130772019;

    public static final int slide_in_right = 2130772020;

    public static final int slide_out_left = 2130772021;

    public static final int stretch_in = 2130772022;

    public static final int stretch_out = 2130772023;

    public static final int theme_bounce = 2130772024;

    public static final int theme_twinkle = 2130772025;

    private anim() {}
  }

  public static final class array {
    public static final int christmas_images = 2130903040;

    public static final int new_year_images = 2130903041;

    public static final int search_packages = 2130903042;

    public static final int search_uri = 2130903043;

    public static final int seasonal_theme_dates = 2130903044;

    public static final int seasonal_theme_icons = 2130903045;

    public static final int seasonal_theme_images = 2130903046;

    public static final int seasonal_theme_names = 2130903047;

    public static final int settings_actions = 2130903048;

    public static final int settings_titles = 2130903049;

    private array() {}
  }

  public static final class attr {
    public static final int appWidgetInnerRadius = 2130968631;

    public static final int appWidgetPadding = 2130968632;

    public static final int appWidgetRadius = 2130968633;

    public static final int colorError = 2130968841;

    public static final int colorErrorContainer = 2130968842;

    public static final int colorOnError = 2130968847;

    public static final int colorOnErrorContainer = 2130968848;

    public static final int colorOnPrimary = 2130968849;

    public static final int colorOnPrimaryContainer = 2130968850;

    public static final int colorOnSecondary = 2130968854;

    public static final int colorOnSecondaryContainer = 2130968855;

    public static final int colorOnSurface = 2130968858;

    public static final int colorOnSurfaceInverse = 2130968859;

    public static final int colorOnSurfaceVariant = 2130968860;

    public static final int colorOnTertiary = 2130968861;

    public static final int colorOnTertiaryContainer = 2130968862;

    public static final int colorOutline = 2130968865;

    public static final int colorPrimary = 2130968867;

    public static final int colorPrimaryContainer = 2130968868;

    public static final int colorPrimaryInverse = 2130968872;

    public static final int colorSecondary = 2130968876;

    public static final int colorSecondaryContainer = 2130968877;

    public static final int colorSurface = 2130968881;

    public static final int colorSurfaceInverse = 2130968889;

    public static final int colorSurfaceVariant = 2130968890;

    public static final int colorTertiary = 2130968892;

    public static final int colorTertiaryContainer = 2130968893;

    public static final int color_icon = 2130968896;

    public static final int color_slider_max = 2130968897;

    public static final int color_slider_min = 2130968898;

    public static final int color_slider_step = 2130968899;

    public static final int donation_color = 2130969006;

    public static final int donation_icon = 2130969007;

    public static final int donation_info = 2130969008;

    public static final int donation_price = 2130969009;

    public static final int searchBackIcon = 2130969626;

    public static final int searchBackground = 2130969627;

    public static final int searchCloseIcon = 2130969628;

    public static final int searchSuggestionBackground = 2130969632;

    public static final int searchSuggestionIcon = 2130969633;

    public static final int searchVoiceIcon = 2130969635;

    public static final int setting_bottom_divider = 2130969642;

    public static final int setting_right_divider = 2130969643;

    public static final int setting_top_divider = 2130969644;

    public static final int settings_color_enable = 2130969645;

    public static final int settings_icon = 2130969646;

    public static final int settings_icon_color = 2130969647;

    public static final int settings_info = 2130969648;

    public static final int settings_option_icon = 2130969649;

    public static final int settings_option_icon_color = 2130969650;

    public static final int settings_option_icon_color_enable = 2130969651;

    public static final int settings_slider_max = 2130969652;

    public static final int settings_slider_min = 2130969653;

    public static final int settings_slider_step = 2130969654;

    public static final int settings_slider_value = 2130969655;

    public static final int settings_title = 2130969656;

    public static final int settings_title_color = 2130969657;

    public static final int settings_title_size = 2130969658;

    public static final int settings_type = 2130969659;

    public static final int widget_theme_color = 2130970000;

    public static final int widget_theme_icon = 2130970001;

    public static final int widget_theme_title = 2130970002;

    private attr() {}
  }

  public static final class color {
    public static final int blue = 2131099681;

    public static final int dark_icon_primary = 2131099707;

    public static final int dark_icon_quaternary = 2131099708;

    public static final int dark_icon_secondary = 2131099709;

    public static final int dark_icon_tertiary = 2131099710;

    public static final int green = 2131099757;

    public static final int ic_launcher_background = 2131099760;

    public static final int lightPrimary = 2131100654;

    public static final int light_icon_primary = 2131099761;

    public static final int light_icon_quaternary = 2131099762;

    public static final int light_icon_secondary = 2131099763;

    public static final int light_icon_tertiary = 2131099764;

    public static final int md_theme_dark_background = 2131100535;

    public static final int md_theme_dark_error = 2131100536;

    public static final int md_theme_dark_errorContainer = 2131100537;

    public static final int md_theme_dark_inverseOnSurface = 2131100538;

    public static final int md_theme_dark_inverseSurface = 2131100539;

    public static final int md_theme_dark_onBackground = 2131100540;

    public static final int md_theme_dark_onError = 2131100541;

    public static final int md_theme_dark_onErrorContainer = 2131100542;

    public static final int md_theme_dark_onPrimary = 2131100543;

    public static final int md_theme_dark_onPrimaryContainer = 2131100544;

    public static final int md_theme_dark_onSecondary = 2131100545;

    public static final int md_theme_dark_onSecondaryContainer = 2131100546;

    public static final int md_theme_dark_onSurface = 2131100547;

    public static final int md_theme_dark_onSurfaceVariant = 2131100548;

    public static final int md_theme_dark_onTertiary = 2131100549;

    public static final int md_theme_dark_onTertiaryContainer = 2131100550;

    public static final int md_theme_dark_outline = 2131100551;

    public static final int md_theme_dark_primary = 2131100552;

    public static final int md_theme_dark_primaryContainer = 2131100553;

    public static final int md_theme_dark_primaryInverse = 2131100554;

    public static final int md_theme_dark_secondary = 2131100555;

    public static final int md_theme_dark_secondaryContainer = 2131100556;

    public static final int md_theme_dark_surface = 2131100557;

    public static final int md_theme_dark_surfaceVariant = 2131100558;

    public static final int md_theme_dark_tertiary = 2131100559;

    public static final int md_theme_dark_tertiaryContainer = 2131100560;

    public static final int md_theme_light_background = 2131100561;

    public static final int md_theme_light_error = 2131100562;

    public static final int md_theme_light_errorContainer = 2131100563;

    public static final int md_theme_light_inverseOnSurface = 2131100564;

    public static final int md_theme_light_inverseSurface = 2131100565;

    public static final int md_theme_light_onBackground = 2131100566;

    public static final int md_theme_light_onError = 2131100567;

    public static final int md_theme_light_onErrorContainer = 2131100568;

    public static final int md_theme_light_onPrimary = 2131100569;

    public static final int md_theme_light_onPrimaryContainer = 2131100570;

    public static final int md_theme_light_onSecondary = 2131100571;

    public static final int md_theme_light_onSecondaryContainer = 2131100572;

    public static final int md_theme_light_onSurface = 2131100573;

    public static final int md_theme_light_onSurfaceVariant = 2131100574;

    public static final int md_theme_light_onTertiary = 2131100575;

    public static final int md_theme_light_onTertiaryContainer = 2131100576;

    public static final int md_theme_light_outline = 2131100577;

    public static final int md_theme_light_primary = 2131100578;

    public static final int md_theme_light_primaryContainer = 2131100579;

    public static final int md_theme_light_primaryInverse = 2131100580;

    public static final int md_theme_light_secondary = 2131100581;

    public static final int md_theme_light_secondaryContainer = 2131100582;

    public static final int md_theme_light_surface = 2131100583;

    public static final int md_theme_light_surfaceVariant = 2131100584;

    public static final int md_theme_light_tertiary = 2131100585;

    public static final int md_theme_light_tertiaryContainer = 2131100586;

    public static final int phantom = 2131100644;

    public static final int red = 2131100653;

    private color() {}
  }

  public static final class dimen {
    public static final int widget_margin = 2131166215;

    private dimen() {}
  }

  public static final class drawable {
    public static final int _background_circle = 2131230764;

    public static final int _background_dialog = 2131230765;

    public static final int _background_list = 2131230766;

    public static final int _background_list_bottom = 2131230767;

    public static final int _background_list_middle = 2131230768;

    public static final int _background_list_top = 2131230769;

    public static final int _background_popup_bottom = 2131230770;

    public static final int _background_popup_middle = 2131230771;

    public static final int _background_popup_top = 2131230772;

    public static final int _background_popup_top2 = 2131230773;

    public static final int _bottom_sheet = 2131230774;

    public static final int _color_shape = 2131230775;

    public static final int _color_transparent = 2131230776;

    public static final int _demo_wallpaper = 2131230777;

    public static final int _placeholder = 2131230778;

    public static final int _settings_icon = 2131230779;

    public static final int _settings_open = 2131230780;

    public static final int _settings_open_icon = 2131230781;

    public static final int _settings_slider_add = 2131230782;

    public static final int _settings_slider_remove = 2131230783;

    public static final int _settings_switch_thumb = 2131230784;

    public static final int _settings_switch_track = 2131230785;

    public static final int _shape_circle = 2131230786;

    public static final int _shape_clover = 2131230787;

    public static final int _shape_octagon = 2131230788;

    public static final int _shape_rounded_square = 2131230789;

    public static final int _shape_squircle = 2131230790;

    public static final int _theme_auto = 2131230791;

    public static final int _theme_christmas = 2131230792;

    public static final int _theme_christmas_1 = 2131230793;

    public static final int _theme_christmas_2 = 2131230794;

    public static final int _theme_christmas_3 = 2131230795;

    public static final int _theme_new_year = 2131230796;

    public static final int _theme_new_year_1 = 2131230797;

    public static final int _theme_new_year_2 = 2131230798;

    public static final int _theme_new_year_3 = 2131230799;

    public static final int _theme_none = 2131230800;

    public static final int app_widget_background = 2131230880;

    public static final int app_widget_inner_view_background = 2131230881;

    public static final int background_preview = 2131230884;

    public static final int background_search = 2131230885;

    public static final int bottom_fade_gradient = 2131230886;

    public static final int chair_umbrella_24px = 2131230895;

    public static final int donate_ads = 2131230920;

    public static final int donate_all_apps = 2131230921;

    public static final int donate_dinner = 2131230922;

    public static final int donate_free = 2131230923;

    public static final int donate_latte = 2131230924;

    public static final int donate_movie = 2131230925;

    public static final int donate_super = 2131230926;

    public static final int donate_support = 2131230927;

    public static final int donate_tea = 2131230928;

    public static final int ic_about_feedback = 2131230931;

    public static final int ic_add = 2131230932;

    public static final int ic_app_animation = 2131230933;

    public static final int ic_app_label = 2131230934;

    public static final int ic_app_search = 2131230935;

    public static final int ic_app_suggestions = 2131230936;

    public static final int ic_appearance = 2131230937;

    public static final int ic_calculator = 2131230939;

    public static final int ic_calculator_equal = 2131230940;

    public static final int ic_circle_add = 2131230947;

    public static final int ic_contact_permission = 2131230950;

    public static final int ic_copy = 2131230951;

    public static final int ic_delete = 2131230952;

    public static final int ic_delete_circle = 2131230953;

    public static final int ic_donate = 2131230954;

    public static final int ic_download = 2131230955;

    public static final int ic_drag_handle = 2131230956;

    public static final int ic_edit = 2131230957;

    public static final int ic_edit_circle = 2131230958;

    public static final int ic_email_feedback = 2131230959;

    public static final int ic_event = 2131230960;

    public static final int ic_experiment = 2131230963;

    public static final int ic_files_hidden = 2131230964;

    public static final int ic_fuzzy_search = 2131230965;

    public static final int ic_g_icon = 2131230966;

    public static final int ic_gemini = 2131230967;

    public static final int ic_google = 2131230968;

    public static final int ic_google_camera = 2131230969;

    public static final int ic_google_icon_new = 2131230970;

    public static final int ic_hide = 2131230971;

    public static final int ic_keyboard_up = 2131230973;

    public static final int ic_launch_integration = 2131230974;

    public static final int ic_launcher_background = 2131230975;

    public static final int ic_launcher_foreground = 2131230976;

    public static final int ic_mic = 2131230980;

    public static final int ic_more_apps_horizontal = 2131230981;

    public static final int ic_more_apps_manage = 2131230982;

    public static final int ic_more_search_apps = 2131230983;

    public static final int ic_music = 2131230989;

    public static final int ic_overlay = 2131230990;

    public static final int ic_paste = 2131230991;

    public static final int ic_pin = 2131230992;

    public static final int ic_pin_app = 2131230993;

    public static final int ic_pin_remove = 2131230994;

    public static final int ic_popup_arrow = 2131230995;

    public static final int ic_rating = 2131230996;

    public static final int ic_recorded_history = 2131230997;

    public static final int ic_refresh_auto = 2131230998;

    public static final int ic_reorder = 2131230999;

    public static final int ic_search_behavior = 2131231000;

    public static final int ic_search_compact = 2131231002;

    public static final int ic_search_sources = 2131231003;

    public static final int ic_share = 2131231004;

    public static final int ic_shortcut_add = 2131231005;

    public static final int ic_shortcut_history = 2131231006;

    public static final int ic_shortcut_suggestion = 2131231007;

    public static final int ic_shortcuts = 2131231008;

    public static final int ic_show = 2131231009;

    public static final int ic_telegram_phone = 2131231010;

    public static final int ic_telegram_video = 2131231011;

    public static final int ic_theme_season = 2131231012;

    public static final int ic_two_rows = 2131231013;

    public static final int ic_undo = 2131231014;

    public static final int ic_update = 2131231015;

    public static final int ic_web_suggestions = 2131231016;

    public static final int ic_whatsapp_phone = 2131231017;

    public static final int ic_whatspp_video = 2131231018;

    public static final int ic_widget_add = 2131231019;

    public static final int ic_work_badge = 2131231020;

    public static final int icon_apps = 2131231021;

    public static final int icon_assistant = 2131231022;

    public static final int icon_block = 2131231023;

    public static final int icon_check = 2131231024;

    public static final int icon_close = 2131231025;

    public static final int icon_collapse = 2131231026;

    public static final int icon_collapse2 = 2131231027;

    public static final int icon_configure = 2131231028;

    public static final int icon_contact = 2131231029;

    public static final int icon_custom_link = 2131231030;

    public static final int icon_delete = 2131231031;

    public static final int icon_empty = 2131231032;

    public static final int icon_expand = 2131231033;

    public static final int icon_expand2 = 2131231034;

    public static final int icon_fav_filled = 2131231035;

    public static final int icon_fav_outlined = 2131231036;

    public static final int icon_file = 2131231037;

    public static final int icon_file_app = 2131231038;

    public static final int icon_file_document = 2131231039;

    public static final int icon_file_excel = 2131231040;

    public static final int icon_file_image = 2131231041;

    public static final int icon_file_music = 2131231042;

    public static final int icon_file_open = 2131231043;

    public static final int icon_file_pdf = 2131231044;

    public static final int icon_file_playlist = 2131231045;

    public static final int icon_file_powerpoint = 2131231046;

    public static final int icon_file_subtitle = 2131231047;

    public static final int icon_file_text = 2131231048;

    public static final int icon_file_unknown = 2131231049;

    public static final int icon_file_video = 2131231050;

    public static final int icon_file_word = 2131231051;

    public static final int icon_file_zip = 2131231052;

    public static final int icon_folder = 2131231053;

    public static final int icon_history = 2131231054;

    public static final int icon_icon_pack = 2131231055;

    public static final int icon_launch_link = 2131231056;

    public static final int icon_more = 2131231057;

    public static final int icon_more2 = 2131231058;

    public static final int icon_open_up = 2131231059;

    public static final int icon_pack_download = 2131231060;

    public static final int icon_pack_system = 2131231061;

    public static final int icon_phone = 2131231062;

    public static final int icon_quick_search = 2131231063;

    public static final int icon_record_history = 2131231064;

    public static final int icon_refresh = 2131231065;

    public static final int icon_right = 2131231066;

    public static final int icon_save_history = 2131231067;

    public static final int icon_search = 2131231068;

    public static final int icon_settings2 = 2131231069;

    public static final int icon_settings_open = 2131231070;

    public static final int icon_shortcuts = 2131231071;

    public static final int icon_tile = 2131231072;

    public static final int icon_web = 2131231073;

    public static final int icon_widget = 2131231074;

    public static final int img = 2131231075;

    public static final int left_fade_gradient = 2131231076;

    public static final int menu_back = 2131231099;

    public static final int menu_close = 2131231100;

    public static final int menu_done = 2131231101;

    public static final int menu_release = 2131231102;

    public static final int menu_search = 2131231103;

    public static final int menu_theme = 2131231104;

    public static final int right_fade_gradient = 2131231156;

    public static final int switch_thumb = 2131231157;

    public static final int switch_track = 2131231158;

    public static final int top_fade_gradient = 2131231162;

    public static final int widget_preview = 2131231163;

    private drawable() {}
  }

  public static final class font {
    public static final int bold = 2131296256;

    public static final int light = 2131296257;

    public static final int medium = 2131296258;

    public static final int regular = 2131296259;

    private font() {}
  }

  public static final class id {
    public static final int about_feedback = 2131361806;

    public static final int action_donate = 2131361855;

    public static final int action_done = 2131361856;

    public static final int action_search = 2131361863;

    public static final int add_widget = 2131361868;

    public static final int app1 = 2131361882;

    public static final int app10 = 2131361883;

    public static final int app2 = 2131361884;

    public static final int app3 = 2131361885;

    public static final int app4 = 2131361886;

    public static final int app5 = 2131361887;

    public static final int app6 = 2131361888;

    public static final int app7 = 2131361889;

    public static final int app8 = 2131361890;

    public static final int app9 = 2131361891;

    public static final int app_animations = 2131361892;

    public static final int app_bar = 2131361893;

    public static final int app_icon = 2131361894;

    public static final int app_icon_pack = 2131361895;

    public static final int app_label = 2131361896;

    public static final int app_launch = 2131361897;

    public static final int app_search = 2131361898;

    public static final int app_shortcuts = 2131361899;

    public static final int app_suggestions = 2131361900;

    public static final int appearance = 2131361901;

    public static final int apps = 2131361902;

    public static final int arrow_down = 2131361904;

    public static final int arrow_up = 2131361905;

    public static final int audio_app = 2131361908;

    public static final int auto_refresh = 2131361915;

    public static final int back = 2131361918;

    public static final int back_settings = 2131361919;

    public static final int back_view = 2131361920;

    public static final int background = 2131361921;

    public static final int blur = 2131361929;

    public static final int bottom_search = 2131361931;

    public static final int bottom_shadow = 2131361932;

    public static final int button_Yes = 2131361938;

    public static final int button_cancel = 2131361939;

    public static final int button_no = 2131361940;

    public static final int button_ok = 2131361941;

    public static final int calc_search = 2131361943;

    public static final int calendar_search = 2131361944;

    public static final int card = 2131361947;

    public static final int card_container = 2131361948;

    public static final int card_overlay = 2131361949;

    public static final int card_search = 2131361950;

    public static final int card_view = 2131361951;

    public static final int checkbox = 2131361961;

    public static final int close = 2131361969;

    public static final int collapsing_toolbar_layout = 2131361972;

    public static final int color_blue = 2131361973;

    public static final int color_green = 2131361974;

    public static final int color_icon = 2131361975;

    public static final int color_icon_background = 2131361976;

    public static final int color_input = 2131361977;

    public static final int color_red = 2131361978;

    public static final int contact_icon = 2131361984;

    public static final int contact_search = 2131361985;

    public static final int contacts = 2131361986;

    public static final int container = 2131361987;

    public static final int delete = 2131362006;

    public static final int design = 2131362009;

    public static final int divider = 2131362023;

    public static final int donate = 2131362024;

    public static final int donate0 = 2131362025;

    public static final int donate1 = 2131362026;

    public static final int donate2 = 2131362027;

    public static final int donate3 = 2131362028;

    public static final int donate4 = 2131362029;

    public static final int donate5 = 2131362030;

    public static final int donate6 = 2131362031;

    public static final int donate7 = 2131362032;

    public static final int donate8 = 2131362033;

    public static final int drag_handle = 2131362042;

    public static final int edit = 2131362049;

    public static final int edit_query = 2131362050;

    public static final int email_app = 2131362053;

    public static final int excel_app = 2131362061;

    public static final int expand = 2131362063;

    public static final int experiment = 2131362066;

    public static final int feedback = 2131362068;

    public static final int file_icon = 2131362069;

    public static final int file_search = 2131362070;

    public static final int files = 2131362071;

    public static final int first_row = 2131362076;

    public static final int folder_app = 2131362085;

    public static final int fuzzy_search = 2131362090;

    public static final int g_icon = 2131362091;

    public static final int header = 2131362100;

    public static final int header_background = 2131362101;

    public static final int header_icon = 2131362102;

    public static final int header_title = 2131362103;

    public static final int hidden_files = 2131362105;

    public static final int hide = 2131362106;

    public static final int history = 2131362111;

    public static final int icon = 2131362117;

    public static final int icon_card = 2131362118;

    public static final int icon_color = 2131362119;

    public static final int icon_google = 2131362120;

    public static final int icon_option1 = 2131362123;

    public static final int icon_option2 = 2131362124;

    public static final int icon_option3 = 2131362125;

    public static final int icon_quick_search = 2131362126;

    public static final int icon_shortcut = 2131362127;

    public static final int icon_size = 2131362128;

    public static final int icon_theme1 = 2131362129;

    public static final int icon_theme2 = 2131362130;

    public static final int icon_theme3 = 2131362131;

    public static final int image_app = 2131362136;

    public static final int image_back = 2131362137;

    public static final int image_back2 = 2131362138;

    public static final int image_empty = 2131362139;

    public static final int image_icon = 2131362140;

    public static final int image_theme_1 = 2131362141;

    public static final int image_theme_10 = 2131362142;

    public static final int image_theme_2 = 2131362143;

    public static final int image_theme_3 = 2131362144;

    public static final int image_theme_4 = 2131362145;

    public static final int image_theme_5 = 2131362146;

    public static final int image_theme_6 = 2131362147;

    public static final int image_theme_7 = 2131362148;

    public static final int image_theme_8 = 2131362149;

    public static final int image_theme_9 = 2131362150;

    public static final int info = 2131362154;

    public static final int keyboard_up = 2131362163;

    public static final int launch_assistant = 2131362165;

    public static final int launch_integration = 2131362166;

    public static final int launch_shortcut = 2131362167;

    public static final int launch_tile = 2131362168;

    public static final int launch_widget = 2131362169;

    public static final int layout = 2131362170;

    public static final int layout_quick_search = 2131362171;

    public static final int list = 2131362179;

    public static final int list_quick_search = 2131362182;

    public static final int ll_options = 2131362183;

    public static final int ly_app = 2131362184;

    public static final int ly_setup = 2131362185;

    public static final int main_container = 2131362187;

    public static final int manage_apps = 2131362188;

    public static final int manage_history = 2131362189;

    public static final int manage_shortcuts = 2131362190;

    public static final int max_count = 2131362216;

    public static final int max_suggestions = 2131362217;

    public static final int message_app = 2131362219;

    public static final int more = 2131362228;

    public static final int more_apps = 2131362229;

    public static final int name_edit_text = 2131362254;

    public static final int name_text_input = 2131362255;

    public static final int negative = 2131362266;

    public static final int old_color_icon = 2131362279;

    public static final int open = 2131362282;

    public static final int option = 2131362300;

    public static final int option_block = 2131362301;

    public static final int overlay = 2131362304;

    public static final int pdf_app = 2131362315;

    public static final int permission_allow = 2131362318;

    public static final int permission_skip = 2131362319;

    public static final int phone_app = 2131362320;

    public static final int phone_app_call = 2131362321;

    public static final int popup_container = 2131362324;

    public static final int positive = 2131362326;

    public static final int ppt_app = 2131362328;

    public static final int preview = 2131362330;

    public static final int progress = 2131362331;

    public static final int qs_compact = 2131362334;

    public static final int qs_manage_apps = 2131362335;

    public static final int qs_suggestions = 2131362336;

    public static final int quick_search_left_shadow = 2131362337;

    public static final int quick_search_right_shadow = 2131362338;

    public static final int radio_battery = 2131362340;

    public static final int radio_bing = 2131362341;

    public static final int radio_custom = 2131362342;

    public static final int radio_dark = 2131362343;

    public static final int radio_ddg = 2131362344;

    public static final int radio_google = 2131362345;

    public static final int radio_group = 2131362346;

    public static final int radio_light = 2131362347;

    public static final int radio_sp = 2131362348;

    public static final int radio_system = 2131362349;

    public static final int record_history = 2131362351;

    public static final int recyclerView = 2131362353;

    public static final int refresh_apps = 2131362354;

    public static final int refresh_shortuct = 2131362355;

    public static final int reorder = 2131362356;

    public static final int review = 2131362360;

    public static final int rl_back = 2131362365;

    public static final int rl_background = 2131362366;

    public static final int rl_card = 2131362367;

    public static final int rl_empty = 2131362368;

    public static final int rl_icon = 2131362369;

    public static final int rl_option = 2131362370;

    public static final int rl_search_icon = 2131362371;

    public static final int rl_setup = 2131362372;

    public static final int rl_start = 2131362373;

    public static final int scrollView = 2131362384;

    public static final int search_app = 2131362386;

    public static final int search_apps = 2131362387;

    public static final int search_back = 2131362388;

    public static final int search_bar = 2131362390;

    public static final int search_behavior = 2131362391;

    public static final int search_edit = 2131362394;

    public static final int search_files = 2131362396;

    public static final int search_layout = 2131362398;

    public static final int search_people = 2131362400;

    public static final int search_result = 2131362402;

    public static final int search_shortcuts = 2131362403;

    public static final int search_sources = 2131362404;

    public static final int search_url = 2131362406;

    public static final int search_view = 2131362407;

    public static final int search_web = 2131362409;

    public static final int season_theme = 2131362410;

    public static final int second_row = 2131362411;

    public static final int settings_icon = 2131362415;

    public static final int settings_title = 2131362416;

    public static final int shortcut = 2131362419;

    public static final int shortcut1 = 2131362420;

    public static final int shortcut2 = 2131362421;

    public static final int shortcut3 = 2131362422;

    public static final int shortcut_background = 2131362423;

    public static final int shortcut_search = 2131362424;

    public static final int shortcut_suggestions = 2131362425;

    public static final int shortcuts = 2131362426;

    public static final int slider = 2131362434;

    public static final int slider_add = 2131362435;

    public static final int slider_remove = 2131362436;

    public static final int srt_app = 2131362453;

    public static final int suggestions = 2131362466;

    public static final int swipeToRefresh = 2131362468;

    public static final int text = 2131362483;

    public static final int text_app = 2131362490;

    public static final int text_app_dev = 2131362491;

    public static final int text_app_name = 2131362492;

    public static final int text_app_version = 2131362493;

    public static final int text_color = 2131362494;

    public static final int text_empty = 2131362495;

    public static final int text_hint = 2131362496;

    public static final int text_icon = 2131362497;

    public static final int text_info = 2131362498;

    public static final int text_setup_info = 2131362502;

    public static final int text_setup_title = 2131362503;

    public static final int text_steps = 2131362504;

    public static final int text_title = 2131362505;

    public static final int theme = 2131362512;

    public static final int theme_container = 2131362513;

    public static final int theme_custom = 2131362514;

    public static final int theme_dark = 2131362515;

    public static final int theme_device = 2131362516;

    public static final int theme_light = 2131362517;

    public static final int theme_system = 2131362518;

    public static final int thumbnail = 2131362519;

    public static final int thumbnail_card = 2131362520;

    public static final int title = 2131362522;

    public static final int toggle = 2131362525;

    public static final int toolbar = 2131362526;

    public static final int top_shadow = 2131362530;

    public static final int transparency = 2131362542;

    public static final int two_apps = 2131362544;

    public static final int undo = 2131362546;

    public static final int update = 2131362550;

    public static final int video_app = 2131362554;

    public static final int view_bottom = 2131362555;

    public static final int view_right = 2131362557;

    public static final int view_top = 2131362558;

    public static final int wallpaper = 2131362567;

    public static final int wallpaper_overlay = 2131362568;

    public static final int web_search = 2131362569;

    public static final int widget = 2131362572;

    public static final int widget_view = 2131362573;

    public static final int word_app = 2131362577;

    public static final int zip_app = 2131362584;

    private id() {}
  }

  public static final class integer {
    public static final int settings_version = 2131427399;

    private integer() {}
  }

  public static final class layout {
    public static final int activity_apps = 2131558428;

    public static final int activity_donation = 2131558429;

    public static final int activity_manage_search = 2131558430;

    public static final int activity_manage_suggestions = 2131558431;

    public static final int activity_search = 2131558432;

    public static final int activity_settings = 2131558433;

    public static final int activity_settings_about = 2131558434;

    public static final int activity_settings_app = 2131558435;

    public static final int activity_settings_appearance = 2131558436;

    public static final int activity_settings_contacts = 2131558437;

    public static final int activity_settings_files = 2131558438;

    public static final int activity_settings_launch = 2131558439;

    public static final int activity_settings_search_behaviour = 2131558440;

    public static final int activity_settings_search_sources = 2131558441;

    public static final int activity_settings_shortcut = 2131558442;

    public static final int activity_settings_suggestions = 2131558443;

    public static final int activity_setup = 2131558444;

    public static final int activity_setup_app = 2131558445;

    public static final int activity_setup_welcome = 2131558446;

    public static final int activity_shortcut = 2131558447;

    public static final int activity_test = 2131558448;

    public static final int activity_widget_options = 2131558449;

    public static final int bottom_sheet_list = 2131558450;

    public static final int dialog_color = 2131558467;

    public static final int dialog_custom_engine = 2131558468;

    public static final int dialog_theme = 2131558469;

    public static final int item_icon_pack = 2131558472;

    public static final int list_app = 2131558473;

    public static final int list_app2 = 2131558474;

    public static final int list_app_chip = 2131558475;

    public static final int list_calendar = 2131558476;

    public static final int list_contact = 2131558477;

    public static final int list_contact2 = 2131558478;

    public static final int list_file = 2131558479;

    public static final int list_inline_search = 2131558480;

    public static final int list_pop_up = 2131558481;

    public static final int list_search = 2131558482;

    public static final int list_search_quick = 2131558483;

    public static final int list_settings = 2131558484;

    public static final int list_shortcut = 2131558485;

    public static final int list_shortcuts = 2131558486;

    public static final int list_suggestion = 2131558487;

    public static final int pop_up = 2131558547;

    public static final int toolbar = 2131558552;

    public static final int view_app = 2131558553;

    public static final int view_color = 2131558554;

    public static final int view_dialog = 2131558555;

    public static final int view_donation = 2131558556;

    public static final int view_search = 2131558557;

    public static final int view_searchbar = 2131558558;

    public static final int view_settings = 2131558559;

    public static final int view_theme = 2131558560;

    public static final int view_widget_color = 2131558561;

    public static final int widget_search = 2131558562;

    private layout() {}
  }

  public static final class menu {
    public static final int app_menu = 2131689472;

    public static final int settings_menu = 2131689473;

    public static final int setup_menu = 2131689474;

    private menu() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 2131755008;

    public static final int ic_launcher_round = 2131755009;

    private mipmap() {}
  }

  public static final class string {
    public static final int _color_demo = 2131951616;

    public static final int _color_hint = 2131951617;

    public static final int _color_no = 2131951618;

    public static final int _color_system = 2131951619;

    public static final int _color_title = 2131951620;

    public static final int _color_yes = 2131951621;

    public static final int _release = 2131951622;

    public static final int _release_button = 2131951623;

    public static final int _release_title = 2131951624;

    public static final int _release_version = 2131951625;

    public static final int _theme_battery = 2131951626;

    public static final int _theme_dark = 2131951627;

    public static final int _theme_light = 2131951628;

    public static final int _theme_system = 2131951629;

    public static final int _theme_title = 2131951630;

    public static final int about_donate_info = 2131951658;

    public static final int about_donate_title = 2131951659;

    public static final int about_experiment_info = 2131951660;

    public static final int about_experiment_title = 2131951661;

    public static final int about_feedback_info = 2131951662;

    public static final int about_feedback_title = 2131951663;

    public static final int about_review_info = 2131951664;

    public static final int about_review_title = 2131951665;

    public static final int about_update_info = 2131951666;

    public static final int about_update_title = 2131951667;

    public static final int add_apps_empty = 2131951668;

    public static final int add_shortcut = 2131951669;

    public static final int add_to_app = 2131951670;

    public static final int add_to_home = 2131951671;

    public static final int add_widget = 2131951672;

    public static final int app_animations = 2131951674;

    public static final int app_animations_info = 2131951675;

    public static final int app_app_label = 2131951676;

    public static final int app_app_label_info = 2131951677;

    public static final int app_block_app = 2131951678;

    public static final int app_blocklist = 2131951679;

    public static final int app_blocklist_info = 2131951680;

    public static final int app_blocklist_info_blocked = 2131951681;

    public static final int app_blocklist_info_opened = 2131951682;

    public static final int app_blocklist_info_pinned = 2131951683;

    public static final int app_defaults = 2131951684;

    public static final int app_fuzzy_search = 2131951685;

    public static final int app_fuzzy_search_info = 2131951686;

    public static final int app_hide_suggestions = 2131951687;

    public static final int app_hide_suggestions_info = 2131951688;

    public static final int app_icon_size = 2131951689;

    public static final int app_info = 2131951690;

    public static final int app_info_setting = 2131951691;

    public static final int app_launch = 2131951692;

    public static final int app_name = 2131951693;

    public static final int app_name_icon = 2131951694;

    public static final int app_package = 2131951695;

    public static final int app_pin_app = 2131951696;

    public static final int app_preferences = 2131951697;

    public static final int app_quick_launch = 2131951698;

    public static final int app_quick_launch_info = 2131951699;

    public static final int app_refresh = 2131951700;

    public static final int app_refresh_auto = 2131951701;

    public static final int app_refresh_auto_info = 2131951702;

    public static final int app_refresh_done = 2131951703;

    public static final int app_refresh_info = 2131951704;

    public static final int app_refresh_progress = 2131951705;

    public static final int app_search = 2131951706;

    public static final int app_search_info = 2131951707;

    public static final int app_search_settings = 2131951708;

    public static final int app_search_settings_info = 2131951709;

    public static final int app_shortcut_options = 2131951710;

    public static final int app_shortcut_search = 2131951711;

    public static final int app_shortcut_search_info = 2131951712;

    public static final int app_shortcuts = 2131951713;

    public static final int app_shortcuts_info = 2131951714;

    public static final int app_title = 2131951715;

    public static final int app_two_rows = 2131951716;

    public static final int app_two_rows_info = 2131951717;

    public static final int app_uninstall = 2131951718;

    public static final int app_unpin_app = 2131951719;

    public static final int app_widget_description = 2131951720;

    public static final int bottom_search = 2131951723;

    public static final int bottom_search_info = 2131951724;

    public static final int bottom_search_result = 2131951725;

    public static final int bottom_search_result_info = 2131951726;

    public static final int button_cancel = 2131951732;

    public static final int button_save = 2131951733;

    public static final int calc_settings = 2131951734;

    public static final int calc_settings_info = 2131951735;

    public static final int calendar_permission = 2131951736;

    public static final int calendar_permission_denied = 2131951737;

    public static final int calendar_settings = 2131951738;

    public static final int calendar_settings_info = 2131951739;

    public static final int contact_copy = 2131951771;

    public static final int contact_count = 2131951772;

    public static final int contact_edit = 2131951773;

    public static final int contact_from_device = 2131951774;

    public static final int contact_mail_app = 2131951775;

    public static final int contact_mail_app_info = 2131951776;

    public static final int contact_manage = 2131951777;

    public static final int contact_message_app = 2131951778;

    public static final int contact_message_app_info = 2131951779;

    public static final int contact_more_apps = 2131951780;

    public static final int contact_more_apps_info = 2131951781;

    public static final int contact_phone_app = 2131951782;

    public static final int contact_phone_app_info = 2131951783;

    public static final int contact_phone_call = 2131951784;

    public static final int contact_phone_call_info = 2131951785;

    public static final int contact_preferences = 2131951786;

    public static final int contact_search = 2131951787;

    public static final int contact_search_info = 2131951788;

    public static final int contact_settings = 2131951789;

    public static final int contact_settings_info = 2131951790;

    public static final int custom_engine = 2131951791;

    public static final int custom_engine_info = 2131951792;

    public static final int desc_google = 2131951795;

    public static final int desc_setup = 2131951796;

    public static final int dialog_engine_bing = 2131951797;

    public static final int dialog_engine_custom = 2131951798;

    public static final int dialog_engine_ddg = 2131951799;

    public static final int dialog_engine_google = 2131951800;

    public static final int dialog_engine_sp = 2131951801;

    public static final int dialog_link_error = 2131951802;

    public static final int dialog_link_hint = 2131951803;

    public static final int dialog_season_title = 2131951804;

    public static final int dialog_theme_battery = 2131951805;

    public static final int dialog_theme_dark = 2131951806;

    public static final int dialog_theme_light = 2131951807;

    public static final int dialog_theme_system = 2131951808;

    public static final int dialog_theme_title = 2131951809;

    public static final int donation_ads_info = 2131951810;

    public static final int donation_all_apps_info = 2131951811;

    public static final int donation_breakfast_info = 2131951812;

    public static final int donation_dinner_info = 2131951813;

    public static final int donation_free = 2131951814;

    public static final int donation_free_info = 2131951815;

    public static final int donation_info = 2131951816;

    public static final int donation_latte_info = 2131951817;

    public static final int donation_movie_info = 2131951818;

    public static final int donation_section1 = 2131951819;

    public static final int donation_section2 = 2131951820;

    public static final int donation_section3 = 2131951821;

    public static final int donation_super_info = 2131951822;

    public static final int donation_tea_info = 2131951823;

    public static final int donation_thanks = 2131952248;

    public static final int donation_title = 2131951824;

    public static final int donation_unavailable = 2131952249;

    public static final int error_file_not_installed = 2131951827;

    public static final int error_folder_not_installed = 2131951828;

    public static final int error_no_app = 2131951830;

    public static final int error_no_app_intent = 2131951831;

    public static final int error_no_search = 2131951832;

    public static final int error_no_shortcut = 2131951833;

    public static final int error_not_installed = 2131951834;

    public static final int file_app_info = 2131951838;

    public static final int file_audio_app = 2131951839;

    public static final int file_delete = 2131951840;

    public static final int file_excel_app = 2131951841;

    public static final int file_folder_app = 2131951842;

    public static final int file_image_app = 2131951843;

    public static final int file_manage = 2131951844;

    public static final int file_more_apps = 2131951845;

    public static final int file_more_apps_info = 2131951846;

    public static final int file_open = 2131951847;

    public static final int file_open_folder = 2131951848;

    public static final int file_open_with = 2131951849;

    public static final int file_pdf_app = 2131951850;

    public static final int file_play_store_message = 2131951851;

    public static final int file_ppt_app = 2131951852;

    public static final int file_preferences = 2131951853;

    public static final int file_settings = 2131951854;

    public static final int file_settings_info = 2131951855;

    public static final int file_share = 2131951856;

    public static final int file_srt_app = 2131951857;

    public static final int file_text_app = 2131951858;

    public static final int file_video_app = 2131951859;

    public static final int file_word_app = 2131951860;

    public static final int file_zip_app = 2131951861;

    public static final int files_count = 2131951862;

    public static final int files_from_device = 2131951863;

    public static final int files_hidden = 2131951864;

    public static final int files_hidden_info = 2131951865;

    public static final int files_thumbnail = 2131951866;

    public static final int files_thumbnail_info = 2131951867;

    public static final int g_icon = 2131951868;

    public static final int g_icon_info = 2131951869;

    public static final int header_add_shortcuts = 2131951870;

    public static final int header_app_shortcuts = 2131951871;

    public static final int header_app_theme = 2131951872;

    public static final int header_calculator = 2131951873;

    public static final int header_custom_shortcuts = 2131951874;

    public static final int header_events = 2131951875;

    public static final int header_include_results = 2131951876;

    public static final int header_manage_results = 2131951877;

    public static final int header_results = 2131951878;

    public static final int header_search_background = 2131951879;

    public static final int header_search_custom = 2131951880;

    public static final int header_search_engine = 2131951881;

    public static final int header_search_engines = 2131951882;

    public static final int header_searchbar_results = 2131951883;

    public static final int history_delete = 2131951885;

    public static final int history_manage = 2131951886;

    public static final int icon_pack_default = 2131951888;

    public static final int icon_pack_select = 2131951889;

    public static final int icon_pack_store = 2131951890;

    public static final int icon_pack_title = 2131951891;

    public static final int image_desc = 2131951892;

    public static final int launch_assistant = 2131951896;

    public static final int launch_assistant_info = 2131951897;

    public static final int launch_shortcut = 2131951898;

    public static final int launch_shortcut_info = 2131951899;

    public static final int launch_tile = 2131951900;

    public static final int launch_tile_info = 2131951901;

    public static final int launch_widget = 2131951902;

    public static final int launch_widget_info = 2131951903;

    public static final int menu_search = 2131952011;

    public static final int menu_search_hint = 2131952012;

    public static final int menu_theme = 2131952013;

    public static final int menu_whats_new = 2131952014;

    public static final int preview_delete = 2131952090;

    public static final int profile_contact = 2131952091;

    public static final int profile_donate = 2131952092;

    public static final int profile_made_by = 2131952093;

    public static final int profile_review = 2131952094;

    public static final int profile_version = 2131952095;

    public static final int quick_search = 2131952096;

    public static final int quick_search_app = 2131952097;

    public static final int quick_search_app_info = 2131952098;

    public static final int quick_search_compact = 2131952099;

    public static final int quick_search_compact_info = 2131952100;

    public static final int quick_search_hide = 2131952101;

    public static final int quick_search_info = 2131952102;

    public static final int quick_search_manage = 2131952103;

    public static final int quick_search_reorder = 2131952104;

    public static final int save_shortcuts = 2131952107;

    public static final int search_app = 2131952108;

    public static final int search_app_info = 2131952109;

    public static final int search_apps = 2131952110;

    public static final int search_apps_info = 2131952111;

    public static final int search_blur = 2131952112;

    public static final int search_engine_supported = 2131952113;

    public static final int search_hint = 2131952114;

    public static final int search_hint2 = 2131952115;

    public static final int search_preferences = 2131952117;

    public static final int search_prefix = 2131952118;

    public static final int search_transparency = 2131952119;

    public static final int search_wall = 2131952120;

    public static final int search_wall_info = 2131952121;

    public static final int season_theme_title = 2131952125;

    public static final int select_shortcut = 2131952126;

    public static final int service_notification_info = 2131952246;

    public static final int service_notification_title = 2131952247;

    public static final int settings_about_feedback = 2131952128;

    public static final int settings_about_feedback_info = 2131952129;

    public static final int settings_appearance = 2131952130;

    public static final int settings_appearance_info = 2131952131;

    public static final int settings_from_device = 2131952132;

    public static final int settings_launch_integration = 2131952133;

    public static final int settings_launch_integration_info = 2131952134;

    public static final int settings_overlay_info = 2131952135;

    public static final int settings_overlay_title = 2131952136;

    public static final int settings_preferences = 2131952137;

    public static final int settings_search_behavior = 2131952138;

    public static final int settings_search_behavior_info = 2131952139;

    public static final int settings_search_sources = 2131952140;

    public static final int settings_search_sources_info = 2131952141;

    public static final int settings_title = 2131952142;

    public static final int settings_widget = 2131952143;

    public static final int settings_widget_info = 2131952144;

    public static final int setup_app_info = 2131952145;

    public static final int setup_app_title = 2131952146;

    public static final int setup_apps = 2131952147;

    public static final int setup_apps_info = 2131952148;

    public static final int setup_apps_load = 2131952149;

    public static final int setup_button_allow = 2131952150;

    public static final int setup_button_cancel = 2131952151;

    public static final int setup_button_start = 2131952152;

    public static final int setup_contact_info = 2131952153;

    public static final int setup_contact_title = 2131952154;

    public static final int setup_done = 2131952155;

    public static final int setup_files = 2131952156;

    public static final int setup_files_info = 2131952157;

    public static final int setup_files_info1 = 2131952158;

    public static final int setup_files_permission = 2131952159;

    public static final int setup_files_permission_denied = 2131952160;

    public static final int setup_files_title = 2131952161;

    public static final int setup_people = 2131952162;

    public static final int setup_people_info = 2131952163;

    public static final int setup_people_load = 2131952164;

    public static final int setup_people_permission = 2131952165;

    public static final int setup_people_permission_denied = 2131952166;

    public static final int setup_phone_permission = 2131952167;

    public static final int setup_phone_permission_denied = 2131952168;

    public static final int setup_shortcuts = 2131952169;

    public static final int setup_shortcuts_info = 2131952170;

    public static final int setup_shortcuts_load = 2131952171;

    public static final int setup_step1 = 2131952172;

    public static final int setup_step2 = 2131952173;

    public static final int setup_step3 = 2131952174;

    public static final int setup_title = 2131952175;

    public static final int setup_web = 2131952176;

    public static final int setup_web_info = 2131952177;

    public static final int shortcut_already_exists = 2131952178;

    public static final int shortcut_hide = 2131952179;

    public static final int shortcut_manage = 2131952180;

    public static final int shortcut_refresh = 2131952181;

    public static final int shortcut_refresh_done = 2131952182;

    public static final int shortcut_refresh_info = 2131952183;

    public static final int shortcut_refresh_progress = 2131952184;

    public static final int shortcut_search_settings = 2131952185;

    public static final int shortcut_search_settings_info = 2131952186;

    public static final int shortcuts_count = 2131952187;

    public static final int shortcuts_from_device = 2131952188;

    public static final int shortcuts_history = 2131952189;

    public static final int shortcuts_history_info = 2131952190;

    public static final int show_keyboard = 2131952191;

    public static final int show_less = 2131952192;

    public static final int show_more = 2131952193;

    public static final int suggestions_copy = 2131952201;

    public static final int suggestions_manage = 2131952202;

    public static final int tile_message = 2131952206;

    public static final int tile_message_a13 = 2131952207;

    public static final int tile_message_error = 2131952208;

    public static final int toast_contact_shortcut = 2131952209;

    public static final int web_count = 2131952212;

    public static final int web_history = 2131952213;

    public static final int web_history_info = 2131952214;

    public static final int web_manage_history = 2131952215;

    public static final int web_manage_history_info = 2131952216;

    public static final int web_preferences = 2131952217;

    public static final int web_record_history = 2131952218;

    public static final int web_record_history_info = 2131952219;

    public static final int web_settings = 2131952220;

    public static final int web_settings_info = 2131952221;

    public static final int welcome_to = 2131952222;

    public static final int welcome_to_info = 2131952223;

    public static final int widget_add_widget = 2131952224;

    public static final int widget_color_custom = 2131952225;

    public static final int widget_color_custom_color = 2131952226;

    public static final int widget_color_dark = 2131952227;

    public static final int widget_color_design_info = 2131952228;

    public static final int widget_color_design_title = 2131952229;

    public static final int widget_color_device = 2131952230;

    public static final int widget_color_light = 2131952231;

    public static final int widget_color_system = 2131952232;

    public static final int widget_color_theme_title = 2131952233;

    public static final int widget_color_trans = 2131952234;

    public static final int widget_options_title = 2131952235;

    public static final int widget_shortcut1_info = 2131952236;

    public static final int widget_shortcut1_title = 2131952237;

    public static final int widget_shortcut2_info = 2131952238;

    public static final int widget_shortcut2_title = 2131952239;

    public static final int widget_shortcut3_info = 2131952240;

    public static final int widget_shortcut3_title = 2131952241;

    public static final int widget_shortcut_info = 2131952242;

    public static final int widget_shortcut_title = 2131952243;

    public static final int widget_shortcuts_title = 2131952244;

    public static final int widget_update_widget = 2131952245;

    private string() {}
  }

  public static final class style {
    public static final int Animations = 2132017163;

    public static final int Animations_Nothing = 2132017164;

    public static final int AppTheme = 2132017174;

    public static final int AppTheme_AppWidgetContainer = 2132017175;

    public static final int AppTheme_AppWidgetContainerParent = 2132017176;

    public static final int AppTheme_Transparent_Dialog = 2132017177;

    public static final int App_BottomSheet_Dialog = 2132017165;

    public static final int App_BottomSheet_Header_Title = 2132017166;

    public static final int App_BottomSheet_Modal = 2132017167;

    public static final int App_Card_Setting = 2132017168;

    public static final int App_Header_Title = 2132017169;

    public static final int App_List_Info = 2132017170;

    public static final int App_List_Title = 2132017171;

    public static final int App_Switches = 2132017172;

    public static final int App_TextView = 2132017173;

    public static final int PopupAnimationDown = 2132017505;

    public static final int PopupAnimationUp = 2132017506;

    public static final int TabText = 2132017615;

    public static final int Theme_App = 2132017766;

    public static final int Theme_App_Transparent = 2132017767;

    public static final int Theme_App_Transparent_Wallpaper = 2132017768;

    public static final int ToolBarStyle = 2132017995;

    public static final int menu_item = 2132018409;

    private style() {}
  }

  public static final class styleable {
    public static final int[] AppTheme = {
      2130968841, 2130968842, 2130968847, 2130968848, 2130968849, 2130968850, 2130968854, 2130968855,
      2130968858, 2130968859, 2130968860, 2130968861, 2130968862, 2130968865, 2130968867, 2130968868,
      2130968872, 2130968876, 2130968877, 2130968881, 2130968889, 2130968890, 2130968892, 2130968893
    };

    public static final int AppTheme_colorError = 0;

    public static final int AppTheme_colorErrorContainer = 1;

    public static final int AppTheme_colorOnError = 2;

    public static final int AppTheme_colorOnErrorContainer = 3;

    public static final int AppTheme_colorOnPrimary = 4;

    public static final int AppTheme_colorOnPrimaryContainer = 5;

    public static final int AppTheme_colorOnSecondary = 6;

    public static final int AppTheme_colorOnSecondaryContainer = 7;

    public static final int AppTheme_colorOnSurface = 8;

    public static final int AppTheme_colorOnSurfaceInverse = 9;

    public static final int AppTheme_colorOnSurfaceVariant = 10;

    public static final int AppTheme_colorOnTertiary = 11;

    public static final int AppTheme_colorOnTertiaryContainer = 12;

    public static final int AppTheme_colorOutline = 13;

    public static final int AppTheme_colorPrimary = 14;

    public static final int AppTheme_colorPrimaryContainer = 15;

    public static final int AppTheme_colorPrimaryInverse = 16;

    public static final int AppTheme_colorSecondary = 17;

    public static final int AppTheme_colorSecondaryContainer = 18;

    public static final int AppTheme_colorSurface = 19;

    public static final int AppTheme_colorSurfaceInverse = 20;

    public static final int AppTheme_colorSurfaceVariant = 21;

    public static final int AppTheme_colorTertiary = 22;

    public static final int AppTheme_colorTertiaryContainer = 23;

    public static final int[] AppView = new int[] {  };

    public static final int[] AppWidgetAttrs = {
      2130968631, 2130968632, 2130968633
    };

    public static final int AppWidgetAttrs_appWidgetInnerRadius = 0;

    public static final int AppWidgetAttrs_appWidgetPadding = 1;

    public static final int AppWidgetAttrs_appWidgetRadius = 2;

    public static final int[] ColorView = {
      2130968896, 2130968897, 2130968898, 2130968899
    };

    public static final int ColorView_color_icon = 0;

    public static final int ColorView_color_slider_max = 1;

    public static final int ColorView_color_slider_min = 2;

    public static final int ColorView_color_slider_step = 3;

    public static final int[] DonationView = {
      2130969006, 2130969007, 2130969008, 2130969009
    };

    public static final int DonationView_donation_color = 0;

    public static final int DonationView_donation_icon = 1;

    public static final int DonationView_donation_info = 2;

    public static final int DonationView_donation_price = 3;

    public static final int[] SearchBarView = new int[] {  };

    public static final int[] SearchView = {
      16842804, 16842904, 16842906, 16842970, 16843039, 16843087, 16843088, 16843296,
      16843364, 2130968626, 2130968627, 2130968642, 2130968649, 2130968659, 2130968808, 2130968900,
      2130968986, 2130969167, 2130969182, 2130969191, 2130969216, 2130969289, 2130969596, 2130969597,
      2130969626, 2130969627, 2130969628, 2130969629, 2130969630, 2130969631, 2130969632, 2130969633,
      2130969635, 2130969751, 2130969761, 2130969976, 2130969987
    };

    public static final int SearchView_android_focusable = 3;

    public static final int SearchView_android_hint = 6;

    public static final int SearchView_android_imeOptions = 8;

    public static final int SearchView_android_inputType = 7;

    public static final int SearchView_android_maxWidth = 4;

    public static final int SearchView_android_text = 5;

    public static final int SearchView_android_textAppearance = 0;

    public static final int SearchView_android_textColor = 1;

    public static final int SearchView_android_textColorHint = 2;

    public static final int SearchView_animateMenuItems = 9;

    public static final int SearchView_animateNavigationIcon = 10;

    public static final int SearchView_autoShowKeyboard = 11;

    public static final int SearchView_backHandlingEnabled = 12;

    public static final int SearchView_backgroundTint = 13;

    public static final int SearchView_closeIcon = 14;

    public static final int SearchView_commitIcon = 15;

    public static final int SearchView_defaultQueryHint = 16;

    public static final int SearchView_goIcon = 17;

    public static final int SearchView_headerLayout = 18;

    public static final int SearchView_hideNavigationIcon = 19;

    public static final int SearchView_iconifiedByDefault = 20;

    public static final int SearchView_layout = 21;

    public static final int SearchView_queryBackground = 22;

    public static final int SearchView_queryHint = 23;

    public static final int SearchView_searchBackIcon = 24;

    public static final int SearchView_searchBackground = 25;

    public static final int SearchView_searchCloseIcon = 26;

    public static final int SearchView_searchHintIcon = 27;

    public static final int SearchView_searchIcon = 28;

    public static final int SearchView_searchPrefixText = 29;

    public static final int SearchView_searchSuggestionBackground = 30;

    public static final int SearchView_searchSuggestionIcon = 31;

    public static final int SearchView_searchVoiceIcon = 32;

    public static final int SearchView_submitBackground = 33;

    public static final int SearchView_suggestionRowLayout = 34;

    public static final int SearchView_useDrawerArrowDrawable = 35;

    public static final int SearchView_voiceIcon = 36;

    public static final int[] SettingsView = {
      2130969642, 2130969643, 2130969644, 2130969645, 2130969646, 2130969647, 2130969648, 2130969649,
      2130969650, 2130969651, 2130969652, 2130969653, 2130969654, 2130969655, 2130969656, 2130969657,
      2130969658, 2130969659
    };

    public static final int SettingsView_setting_bottom_divider = 0;

    public static final int SettingsView_setting_right_divider = 1;

    public static final int SettingsView_setting_top_divider = 2;

    public static final int SettingsView_settings_color_enable = 3;

    public static final int SettingsView_settings_icon = 4;

    public static final int SettingsView_settings_icon_color = 5;

    public static final int SettingsView_settings_info = 6;

    public static final int SettingsView_settings_option_icon = 7;

    public static final int SettingsView_settings_option_icon_color = 8;

    public static final int SettingsView_settings_option_icon_color_enable = 9;

    public static final int SettingsView_settings_slider_max = 10;

    public static final int SettingsView_settings_slider_min = 11;

    public static final int SettingsView_settings_slider_step = 12;

    public static final int SettingsView_settings_slider_value = 13;

    public static final int SettingsView_settings_title = 14;

    public static final int SettingsView_settings_title_color = 15;

    public static final int SettingsView_settings_title_size = 16;

    public static final int SettingsView_settings_type = 17;

    public static final int[] WidgetColorView = {
      2130970000, 2130970001, 2130970002
    };

    public static final int WidgetColorView_widget_theme_color = 0;

    public static final int WidgetColorView_widget_theme_icon = 1;

    public static final int WidgetColorView_widget_theme_title = 2;

    private styleable() {}
  }

  public static final class xml {
    public static final int backup_rules = 2132148224;

    public static final int data_extraction_rules = 2132148226;

    public static final int provider_paths = 2132148231;

    public static final int search_widget_info = 2132148232;

    private xml() {}
  }
}
