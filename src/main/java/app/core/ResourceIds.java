/*
 * Holds a flat table of named int constants and nothing else: no methods, no instance state and no
 * logic. The values rise by one from the first constant to the last, and the names are sorted in
 * plain character order, so each constant's value follows from its place in the list. Every field
 * is a public static final int set from a literal, which makes it a compile-time constant that
 * Java copies into each class that reads it. A caller compiled against one set of values keeps
 * those values until it is recompiled, and callers may use any of these constants as a case label
 * in a switch statement.
 */
package app.core;

/** View ids of the app's layouts, menus and navigation graph. */
public final class ResourceIds {

  /**
   * The names that start with capital letters come first because the ordering follows character
   * codes, and every capital letter sorts ahead of every lowercase one. That is why ALT holds the
   * lowest value, 2131361792, and the lowercase names begin only after SYM at 2131361797.
   */
  public static final int ALT = 2131361792;
  public static final int CTRL = 2131361793;
  public static final int FUNCTION = 2131361794;
  public static final int META = 2131361795;
  public static final int SHIFT = 2131361796;
  public static final int SYM = 2131361797;
  public static final int acceptInviteDeepLink = 2131361798;
  public static final int acceptInviteFragment = 2131361799;
  public static final int acceptInviteLoadingSpinner = 2131361800;
  public static final int acceptInvitePage = 2131361801;
  public static final int accept_invite_app_first_letter = 2131361802;
  public static final int accept_invite_app_icon = 2131361803;
  public static final int accept_invite_app_name = 2131361804;
  public static final int accept_invite_button = 2131361805;
  public static final int accept_invite_email = 2131361806;
  public static final int accept_invite_username = 2131361807;
  /**
   * The clickable-span name sorts ahead of the custom-action names because, after the shared
   * accessibility_ prefix, one continues with a and the others with c. It takes 2131361808, one
   * below accessibility_custom_action_0.
   */
  public static final int accessibility_action_clickable_span = 2131361808;
  /**
   * The 32 numbered names from _0 to _31 are sorted as text, not as numbers, so their values do
   * not follow the suffix. _0 is 2131361809, _1 is 2131361810 and _10 is 2131361811, while _2 only
   * comes at 2131361821. Adding the suffix to the value of _0 reaches the wrong constant: _0 plus
   * 2 gives the value of _10.
   */
  public static final int accessibility_custom_action_0 = 2131361809;
  public static final int accessibility_custom_action_1 = 2131361810;
  public static final int accessibility_custom_action_10 = 2131361811;
  public static final int accessibility_custom_action_11 = 2131361812;
  public static final int accessibility_custom_action_12 = 2131361813;
  public static final int accessibility_custom_action_13 = 2131361814;
  public static final int accessibility_custom_action_14 = 2131361815;
  public static final int accessibility_custom_action_15 = 2131361816;
  public static final int accessibility_custom_action_16 = 2131361817;
  public static final int accessibility_custom_action_17 = 2131361818;
  public static final int accessibility_custom_action_18 = 2131361819;
  public static final int accessibility_custom_action_19 = 2131361820;
  /**
   * The jump from _19 to _2 is where text order moves on from the suffixes that start with 1. _20
   * through _29 follow at 2131361822 to 2131361831, then _3 at 2131361832, ahead of _30 and _31.
   */
  public static final int accessibility_custom_action_2 = 2131361821;
  public static final int accessibility_custom_action_20 = 2131361822;
  public static final int accessibility_custom_action_21 = 2131361823;
  public static final int accessibility_custom_action_22 = 2131361824;
  public static final int accessibility_custom_action_23 = 2131361825;
  public static final int accessibility_custom_action_24 = 2131361826;
  public static final int accessibility_custom_action_25 = 2131361827;
  public static final int accessibility_custom_action_26 = 2131361828;
  public static final int accessibility_custom_action_27 = 2131361829;
  public static final int accessibility_custom_action_28 = 2131361830;
  public static final int accessibility_custom_action_29 = 2131361831;
  public static final int accessibility_custom_action_3 = 2131361832;
  public static final int accessibility_custom_action_30 = 2131361833;
  public static final int accessibility_custom_action_31 = 2131361834;
  /**
   * The single-digit suffixes 4 through 9 sit at the end of the group, at 2131361835 to
   * 2131361840, after every two-digit suffix that starts with a smaller digit.
   */
  public static final int accessibility_custom_action_4 = 2131361835;
  public static final int accessibility_custom_action_5 = 2131361836;
  public static final int accessibility_custom_action_6 = 2131361837;
  public static final int accessibility_custom_action_7 = 2131361838;
  public static final int accessibility_custom_action_8 = 2131361839;
  public static final int accessibility_custom_action_9 = 2131361840;
  public static final int account_icon = 2131361841;
  /**
   * action0 precedes every action_ name because the digit 0 has a lower character code than the
   * underscore. The same rule later puts text2 ahead of the textSpacer names.
   */
  public static final int action0 = 2131361842;
  public static final int action_acceptInvite_to_projectDetailsFragment = 2131361843;
  public static final int action_acceptInvite_to_projectListFragment = 2131361844;
  public static final int action_acceptInvite_to_signInFragment = 2131361845;
  public static final int action_appInstallFragment = 2131361846;
  public static final int action_appListFragment_to_appUpdateFragment = 2131361847;
  public static final int action_appListFragment_to_projectDetailFragment = 2131361848;
  public static final int action_appListFragment_to_signInFragment = 2131361849;
  /**
   * A name that extends another with a suffix sorts after it, and here nothing falls between them.
   * The _no_anim name sits one above action_appListFragment_to_signInFragment, at 2131361850
   * against 2131361849, and the two are separate constants.
   */
  public static final int action_appListFragment_to_signInFragment_no_anim = 2131361850;
  public static final int action_appUpdateFragment = 2131361851;
  /**
   * The capital U in action_appUpdateFragment sorts below the underscore in
   * action_app_list_fragment. The camel-case action_app names therefore take 2131361846 to
   * 2131361851, and the underscore name takes 2131361852.
   */
  public static final int action_app_list_fragment = 2131361852;
  public static final int action_bar = 2131361853;
  public static final int action_bar_activity_content = 2131361854;
  public static final int action_bar_container = 2131361855;
  public static final int action_bar_root = 2131361856;
  public static final int action_bar_spinner = 2131361857;
  public static final int action_bar_subtitle = 2131361858;
  public static final int action_bar_title = 2131361859;
  public static final int action_container = 2131361860;
  public static final int action_context_bar = 2131361861;
  public static final int action_deepLink_appListFragment_to_acceptInviteFragmentInclusive = 2131361862;
  public static final int action_deepLink_appListFragment_to_projectDetailFragmentInclusive = 2131361863;
  public static final int action_divider = 2131361864;
  public static final int action_image = 2131361865;
  public static final int action_menu_divider = 2131361866;
  public static final int action_menu_presenter = 2131361867;
  public static final int action_mode_bar = 2131361868;
  public static final int action_mode_bar_stub = 2131361869;
  public static final int action_mode_close_button = 2131361870;
  /**
   * projectDetailFragment and projectDetailsFragment appear in separate action names with distinct
   * values, 2131361871 and 2131361872. Nothing in this class ties the two spellings together, so
   * each caller must use the exact name it wants.
   */
  public static final int action_projectDetailFragment_to_appListFragment = 2131361871;
  public static final int action_projectDetailsFragment_to_signInFragment = 2131361872;
  public static final int action_project_details_fragment = 2131361873;
  public static final int action_signInFragment_to_appListFragment = 2131361874;
  public static final int action_text = 2131361875;
  /**
   * actions sorts after the whole action_ block because the underscore, code 95, is below the
   * letter s, code 115. That is why it lands at 2131361876 rather than beside action0.
   */
  public static final int actions = 2131361876;
  public static final int activity_chooser_view_content = 2131361877;
  public static final int add = 2131361878;
  public static final int adjust_height = 2131361879;
  public static final int adjust_width = 2131361880;
  public static final int alertTitle = 2131361881;
  public static final int all = 2131361882;
  public static final int always = 2131361883;
  public static final int appCompatImageView = 2131361884;
  public static final int appInstallFragment = 2131361885;
  public static final int appListFragment = 2131361886;
  public static final int appListRecyclerView = 2131361887;
  /**
   * appName and app_name are distinct constants, 2131361888 and 2131361897. They are nine apart
   * because every camel-case app name sorts ahead of every app_ name, so putting one in place of
   * the other changes the number a caller passes.
   */
  public static final int appName = 2131361888;
  public static final int appUpdateFragment = 2131361889;
  public static final int app_downgrade_icon = 2131361890;
  public static final int app_download_progress_bar = 2131361891;
  public static final int app_download_progress_label = 2131361892;
  public static final int app_download_spinner = 2131361893;
  public static final int app_first_letter = 2131361894;
  public static final int app_icon = 2131361895;
  public static final int app_image = 2131361896;
  public static final int app_name = 2131361897;
  public static final int async = 2131361898;
  public static final int auto = 2131361899;
  /**
   * backToAppListButton and back_arrow follow the same capital-before-underscore rule within the b
   * names, at 2131361900 and 2131361901.
   */
  public static final int backToAppListButton = 2131361900;
  public static final int back_arrow = 2131361901;
  public static final int banner_body = 2131361902;
  public static final int banner_content_root = 2131361903;
  public static final int banner_image = 2131361904;
  public static final int banner_root = 2131361905;
  public static final int banner_title = 2131361906;
  public static final int barrier = 2131361907;
  public static final int beginning = 2131361908;
  public static final int blocking = 2131361909;
  public static final int body_scroll = 2131361910;
  public static final int bottom = 2131361911;
  public static final int browser_actions_header_text = 2131361912;
  public static final int browser_actions_menu_item_icon = 2131361913;
  public static final int browser_actions_menu_item_text = 2131361914;
  public static final int browser_actions_menu_items = 2131361915;
  public static final int browser_actions_menu_view = 2131361916;
  public static final int bundle_id = 2131361917;
  /**
   * button and buttonPanel are consecutive, at 2131361918 and 2131361919, because a name sorts
   * before any longer name that starts with it.
   */
  public static final int button = 2131361918;
  public static final int buttonPanel = 2131361919;
  public static final int cancel_action = 2131361920;
  public static final int card_content_root = 2131361921;
  public static final int card_root = 2131361922;
  public static final int caret_down = 2131361923;
  public static final int caret_up = 2131361924;
  public static final int center = 2131361925;
  public static final int center_horizontal = 2131361926;
  public static final int center_vertical = 2131361927;
  public static final int chains = 2131361928;
  public static final int checkbox = 2131361929;
  public static final int checkbox_container = 2131361930;
  public static final int checked = 2131361931;
  public static final int chronometer = 2131361932;
  public static final int clip_horizontal = 2131361933;
  public static final int clip_vertical = 2131361934;
  public static final int collapseActionView = 2131361935;
  public static final int collapse_button = 2131361936;
  public static final int consent_checkbox = 2131361937;
  public static final int container = 2131361938;
  public static final int content = 2131361939;
  public static final int contentPanel = 2131361940;
  public static final int coordinator = 2131361941;
  public static final int current_account_title = 2131361942;
  public static final int custom = 2131361943;
  public static final int customPanel = 2131361944;
  public static final int dark = 2131361945;
  public static final int decor_content_parent = 2131361946;
  public static final int default_activity_button = 2131361947;
  public static final int design_bottom_sheet = 2131361948;
  public static final int design_menu_item_action_area = 2131361949;
  public static final int design_menu_item_action_area_stub = 2131361950;
  public static final int design_menu_item_text = 2131361951;
  public static final int design_navigation_view = 2131361952;
  public static final int detail_account_icon = 2131361953;
  public static final int details_error = 2131361954;
  public static final int developer_contact = 2131361955;
  public static final int developer_contact_label = 2131361956;
  public static final int dialog_app_icon = 2131361957;
  public static final int dialog_button = 2131361958;
  public static final int dialog_display_name = 2131361959;
  public static final int dialog_email = 2131361960;
  public static final int dimensions = 2131361961;
  public static final int direct = 2131361962;
  public static final int disableHome = 2131361963;
  public static final int distributed_at = 2131361964;
  /**
   * divider, divider1 and divider2 take 2131361965, 2131361966 and 2131361967. The bare name comes
   * first because it is a prefix of the other two.
   */
  public static final int divider = 2131361965;
  public static final int divider1 = 2131361966;
  public static final int divider2 = 2131361967;
  public static final int downgrade_label = 2131361968;
  public static final int downgrade_release = 2131361969;
  public static final int download_button = 2131361970;
  public static final int download_icon = 2131361971;
  public static final int download_label = 2131361972;
  /**
   * downloading_label follows download_label because the underscore, code 95, sorts below the
   * letter i, code 105. Both sit after downgrade_label and downgrade_release because g sorts
   * before l.
   */
  public static final int downloading_label = 2131361973;
  public static final int edit_query = 2131361974;
  public static final int end = 2131361975;
  public static final int end_padder = 2131361976;
  public static final int enterAlways = 2131361977;
  public static final int enterAlwaysCollapsed = 2131361978;
  public static final int exitUntilCollapsed = 2131361979;
  public static final int expand_activities_button = 2131361980;
  /**
   * expand_activities_button precedes expanded_menu because the underscore sorts before e, giving
   * 2131361980 and 2131361981.
   */
  public static final int expanded_menu = 2131361981;
  public static final int fill = 2131361982;
  public static final int fill_horizontal = 2131361983;
  public static final int fill_vertical = 2131361984;
  /**
   * filled comes after fill_horizontal and fill_vertical, at 2131361985, because the underscore
   * after fill sorts below the e in filled.
   */
  public static final int filled = 2131361985;
  public static final int first_letter = 2131361986;
  public static final int fixed = 2131361987;
  public static final int focus_dummy_view = 2131361988;
  public static final int forever = 2131361989;
  public static final int fragment_container_view_tag = 2131361990;
  public static final int ghost_view = 2131361991;
  public static final int glide_custom_view_target_tag = 2131361992;
  public static final int gone = 2131361993;
  public static final int group_divider = 2131361994;
  /**
   * groups follows group_divider, at 2131361995 after 2131361994, by the same
   * underscore-before-letter rule.
   */
  public static final int groups = 2131361995;
  public static final int guideline = 2131361996;
  public static final int guideline2 = 2131361997;
  public static final int home = 2131361998;
  public static final int homeAsUp = 2131361999;
  /**
   * icon holds 2131362000. Counting from ALT at 2131361792, it is the 209th constant, because each
   * step down the list adds exactly one.
   */
  public static final int icon = 2131362000;
  public static final int icon_and_details = 2131362001;
  public static final int icon_group = 2131362002;
  public static final int icon_only = 2131362003;
  public static final int ifRoom = 2131362004;
  public static final int image = 2131362005;
  public static final int imageView = 2131362006;
  /**
   * imageView and imageView2 come before image_content_root because V is a capital letter. The
   * underscore names image_content_root, image_root and image_view follow at 2131362008 to
   * 2131362010.
   */
  public static final int imageView2 = 2131362007;
  public static final int image_content_root = 2131362008;
  public static final int image_root = 2131362009;
  public static final int image_view = 2131362010;
  public static final int info = 2131362011;
  public static final int installed_label = 2131362012;
  public static final int installed_label_text = 2131362013;
  public static final int installed_version_info = 2131362014;
  public static final int invisible = 2131362015;
  public static final int italic = 2131362016;
  public static final int item_touch_helper_previous_elevation = 2131362017;
  public static final int labeled = 2131362018;
  public static final int labels_distributedAt_group_view = 2131362019;
  public static final int labels_group_view = 2131362020;
  public static final int largeLabel = 2131362021;
  public static final int latest_label = 2131362022;
  public static final int latest_label_text = 2131362023;
  public static final int left = 2131362024;
  public static final int license = 2131362025;
  public static final int license_activity_scrollview = 2131362026;
  public static final int license_activity_textview = 2131362027;
  public static final int license_list = 2131362028;
  public static final int light = 2131362029;
  /**
   * line1 and line3 are adjacent, at 2131362030 and 2131362031. The values count places in the
   * list, not the digits in the names, so a value exists only for a name that is declared.
   */
  public static final int line1 = 2131362030;
  public static final int line3 = 2131362031;
  public static final int listMode = 2131362032;
  public static final int list_error = 2131362033;
  public static final int list_item = 2131362034;
  public static final int logout_click = 2131362035;
  public static final int logout_label = 2131362036;
  public static final int masked = 2131362037;
  public static final int media_actions = 2131362038;
  public static final int message = 2131362039;
  public static final int message_body = 2131362040;
  public static final int message_title = 2131362041;
  public static final int middle = 2131362042;
  public static final int mini = 2131362043;
  public static final int modal_content_root = 2131362044;
  public static final int modal_root = 2131362045;
  public static final int mtrl_child_content_container = 2131362046;
  public static final int mtrl_internal_children_alpha_tag = 2131362047;
  public static final int multiply = 2131362048;
  public static final int nav_controller_view_tag = 2131362049;
  public static final int nav_graph = 2131362050;
  public static final int nav_host_fragment = 2131362051;
  /**
   * navigation_header_container follows the three nav_ names because the underscore after nav
   * sorts below the i in navigation.
   */
  public static final int navigation_header_container = 2131362052;
  public static final int never = 2131362053;
  public static final int newReleaseDeepLink = 2131362054;
  public static final int noAppsImage = 2131362055;
  public static final int noAppsText = 2131362056;
  public static final int no_licenses_text = 2131362057;
  public static final int no_project_details_image = 2131362058;
  public static final int no_search_result_image = 2131362059;
  public static final int no_search_result_text = 2131362060;
  /**
   * none follows the no names in three steps: capitals first, then the underscore, then lowercase
   * n. That order sets noAppsImage at 2131362055, no_licenses_text at 2131362057 and none at
   * 2131362061.
   */
  public static final int none = 2131362061;
  public static final int normal = 2131362062;
  public static final int notification_background = 2131362063;
  public static final int notification_main_column = 2131362064;
  public static final int notification_main_column_container = 2131362065;
  public static final int off = 2131362066;
  public static final int on = 2131362067;
  public static final int open_button = 2131362068;
  public static final int ossLicenses = 2131362069;
  public static final int outline = 2131362070;
  public static final int packed = 2131362071;
  public static final int parallax = 2131362072;
  public static final int parent = 2131362073;
  public static final int parentPanel = 2131362074;
  public static final int parent_matrix = 2131362075;
  public static final int percent = 2131362076;
  public static final int pin = 2131362077;
  public static final int primary_button = 2131362078;
  public static final int productName = 2131362079;
  public static final int progressDetailLoadingSpinner = 2131362080;
  public static final int progressListLoadingSpinner = 2131362081;
  public static final int progress_circular = 2131362082;
  public static final int progress_horizontal = 2131362083;
  public static final int progress_text = 2131362084;
  /**
   * projectDetailFragment and projectDetailRecyclerView sort ahead of project_detail_header
   * because of the capital D. The camel-case pair takes 2131362085 and 2131362086, and the
   * underscore names start at 2131362087.
   */
  public static final int projectDetailFragment = 2131362085;
  public static final int projectDetailRecyclerView = 2131362086;
  public static final int project_detail_header = 2131362087;
  public static final int project_detail_search = 2131362088;
  public static final int project_list_divider = 2131362089;
  public static final int radio = 2131362090;
  public static final int release_divider = 2131362091;
  public static final int release_notes_full = 2131362092;
  public static final int release_notes_full_icon = 2131362093;
  public static final int release_notes_short = 2131362094;
  public static final int release_row = 2131362095;
  /**
   * releases_count follows every release_ name, at 2131362096 after release_row at 2131362095,
   * because the underscore sorts below s.
   */
  public static final int releases_count = 2131362096;
  public static final int releases_header = 2131362097;
  public static final int releases_main_divider = 2131362098;
  public static final int retry_details_button = 2131362099;
  public static final int retry_list_button = 2131362100;
  public static final int right = 2131362101;
  public static final int right_icon = 2131362102;
  public static final int right_side = 2131362103;
  public static final int row = 2131362104;
  public static final int save_image_matrix = 2131362105;
  public static final int save_non_transition_alpha = 2131362106;
  public static final int save_scale_type = 2131362107;
  public static final int screen = 2131362108;
  public static final int scroll = 2131362109;
  public static final int scrollIndicatorDown = 2131362110;
  public static final int scrollIndicatorUp = 2131362111;
  public static final int scrollView = 2131362112;
  public static final int scrollable = 2131362113;
  public static final int search_badge = 2131362114;
  public static final int search_bar = 2131362115;
  public static final int search_button = 2131362116;
  /**
   * search_close_btn and search_close_button are separate constants one apart, at 2131362117 and
   * 2131362118. They are ordered by t before u at the first character where they differ.
   */
  public static final int search_close_btn = 2131362117;
  public static final int search_close_button = 2131362118;
  public static final int search_edit_frame = 2131362119;
  public static final int search_go_btn = 2131362120;
  public static final int search_icon = 2131362121;
  public static final int search_loading_spinner = 2131362122;
  public static final int search_mag_icon = 2131362123;
  public static final int search_plate = 2131362124;
  public static final int search_releases_bar = 2131362125;
  public static final int search_src_text = 2131362126;
  public static final int search_voice_btn = 2131362127;
  public static final int secondary_button = 2131362128;
  public static final int select_dialog_listview = 2131362129;
  /**
   * selected follows select_dialog_listview, at 2131362130 after 2131362129, again because the
   * underscore sorts below e.
   */
  public static final int selected = 2131362130;
  public static final int shortcut = 2131362131;
  public static final int showCustom = 2131362132;
  public static final int showHome = 2131362133;
  public static final int showTitle = 2131362134;
  public static final int signInButton = 2131362135;
  public static final int signInFragment = 2131362136;
  public static final int smallLabel = 2131362137;
  public static final int snackbar_action = 2131362138;
  public static final int snackbar_text = 2131362139;
  public static final int snap = 2131362140;
  public static final int snapMargins = 2131362141;
  public static final int spacer = 2131362142;
  public static final int split_action_bar = 2131362143;
  public static final int spread = 2131362144;
  public static final int spread_inside = 2131362145;
  public static final int src_atop = 2131362146;
  public static final int src_in = 2131362147;
  public static final int src_over = 2131362148;
  public static final int standard = 2131362149;
  public static final int start = 2131362150;
  public static final int status_bar_latest_event_content = 2131362151;
  public static final int stretch = 2131362152;
  public static final int submenuarrow = 2131362153;
  public static final int submit_area = 2131362154;
  public static final int switch_account_button = 2131362155;
  public static final int tabMode = 2131362156;
  /**
   * The eight tag_ names run from 2131362157 to 2131362164 in text order. The tag_accessibility_
   * names come first because a sorts before s, t and u.
   */
  public static final int tag_accessibility_actions = 2131362157;
  public static final int tag_accessibility_clickable_spans = 2131362158;
  public static final int tag_accessibility_heading = 2131362159;
  public static final int tag_accessibility_pane_title = 2131362160;
  public static final int tag_screen_reader_focusable = 2131362161;
  public static final int tag_transition_group = 2131362162;
  public static final int tag_unhandled_key_event_manager = 2131362163;
  public static final int tag_unhandled_key_listeners = 2131362164;
  public static final int test_apps_label = 2131362165;
  public static final int text = 2131362166;
  /**
   * text2 sits before the textSpacer names because the digit 2 has a lower code than capital S.
   * text_input_password_toggle follows textStart because the underscore comes after every capital
   * letter.
   */
  public static final int text2 = 2131362167;
  public static final int textSpacerNoButtons = 2131362168;
  public static final int textSpacerNoTitle = 2131362169;
  public static final int textStart = 2131362170;
  public static final int text_input_password_toggle = 2131362171;
  /**
   * textinput_counter and the other textinput names come last in the text group because lowercase
   * i sorts above the underscore.
   */
  public static final int textinput_counter = 2131362172;
  public static final int textinput_error = 2131362173;
  public static final int textinput_helper_text = 2131362174;
  public static final int time = 2131362175;
  public static final int title = 2131362176;
  public static final int titleDividerNoCustom = 2131362177;
  public static final int title_template = 2131362178;
  public static final int toolbar = 2131362179;
  public static final int top = 2131362180;
  public static final int topPanel = 2131362181;
  public static final int touch_outside = 2131362182;
  /**
   * The five transition_ names are one apart, from 2131362183 to 2131362187.
   * transition_scene_layoutid_cache precedes transition_transform because s sorts before t.
   */
  public static final int transition_current_scene = 2131362183;
  public static final int transition_layout_save = 2131362184;
  public static final int transition_position = 2131362185;
  public static final int transition_scene_layoutid_cache = 2131362186;
  public static final int transition_transform = 2131362187;
  public static final int unchecked = 2131362188;
  public static final int uniform = 2131362189;
  public static final int unlabeled = 2131362190;
  public static final int up = 2131362191;
  public static final int update_explanation_text = 2131362192;
  public static final int update_install_button = 2131362193;
  public static final int update_logo_image = 2131362194;
  public static final int update_progress_bar = 2131362195;
  public static final int useLogo = 2131362196;
  /**
   * user_photo follows useLogo, at 2131362197 after 2131362196, because capital L sorts below
   * lowercase r.
   */
  public static final int user_photo = 2131362197;
  public static final int version_info = 2131362198;
  public static final int view_more_button = 2131362199;
  public static final int view_more_text = 2131362200;
  public static final int view_offset_helper = 2131362201;
  public static final int visible = 2131362202;
  public static final int visible_removing_fragment_view_tag = 2131362203;
  public static final int wide = 2131362204;
  public static final int withText = 2131362205;
  public static final int wrap = 2131362206;
  /**
   * wrap_content holds the highest value, 2131362207, which is 415 above ALT at 2131361792, so the
   * list holds 416 constants. Adding a name in sorted order while keeping the step of one would
   * shift every value after it, and classes compiled against the old numbers would keep those
   * numbers until recompiled.
   */
  public static final int wrap_content = 2131362207;
}
