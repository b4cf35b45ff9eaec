/*
 * Gathers several hundred named int values in one final class, each held in a public static final
 * field, so other code can use a name instead of repeating the number. Most fields get their value
 * in the declaration, which makes them compile-time constants that the Java compiler copies into
 * every class that reads them. Twenty-five fields are blank finals assigned in the static
 * initializer at the end, so they are read through the field at run time, and the first such read
 * from another class runs this class's initialization. The class has no methods and keeps no state
 * besides these fields. Read in the order they are written, including the static-block
 * assignments, the values rise strictly, so no two fields share a value.
 */
package app.resources;

/**
 * Declared final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * default public one, but an instance would carry nothing because every field is static. Callers
 * read the fields through the class name.
 */
public final class ViewIds {
    /**
     * The twelve names that start with a capital letter come first because capitals sort before
     * lowercase letters in character order. Their values climb with them but are not consecutive:
     * BOTTOM_START is 2131361794 and the next, Content, is 2131361798.
     */
    public static final int BOTTOM_END = 2131361793;
    public static final int BOTTOM_START = 2131361794;
    /**
     * Java names are case-sensitive, so Content (2131361798) and content, declared further down
     * with 2131362433, are two separate fields. Typing the wrong case compiles without complaint
     * and yields the other number.
     */
    public static final int Content = 2131361798;
    public static final int NO_DEBUG = 2131361805;
    public static final int Navigation = 2131361806;
    /**
     * Same case trap as Content: Primary is 2131361807, while the lowercase primary further down
     * is 2131363667.
     */
    public static final int Primary = 2131361807;
    public static final int SHOW_ALL = 2131361810;
    public static final int SHOW_PATH = 2131361811;
    public static final int SHOW_PROGRESS = 2131361812;
    /**
     * Secondary (2131361814) differs from the lowercase secondary declared later (2131363850).
     * Only the first letter's case tells them apart.
     */
    public static final int Secondary = 2131361814;
    public static final int TOP_END = 2131361815;
    public static final int TOP_START = 2131361816;
    /**
     * The lowercase names begin here, and the value jumps from TOP_START's 2131361816 to
     * 2131361837. Declaration order and value order stay in step from here to the end of the
     * class.
     */
    public static final int accelerate = 2131361837;
    public static final int accessibility_action_clickable_span = 2131361840;
    /**
     * The thirty-two accessibility_custom_action fields hold one unbroken run, 2131361841 through
     * 2131361872. The run follows string order, not numeric order: suffix 10 comes right after
     * suffix 1, and suffix 2 only after 19. Code that computes a member as the value for 0 plus an
     * index gets wrong results beyond index 1. Worked case: 2131361841 + 2 = 2131361843, which is
     * accessibility_custom_action_10, not _2.
     */
    public static final int accessibility_custom_action_0 = 2131361841;
    public static final int accessibility_custom_action_1 = 2131361842;
    public static final int accessibility_custom_action_10 = 2131361843;
    public static final int accessibility_custom_action_11 = 2131361844;
    public static final int accessibility_custom_action_12 = 2131361845;
    public static final int accessibility_custom_action_13 = 2131361846;
    public static final int accessibility_custom_action_14 = 2131361847;
    public static final int accessibility_custom_action_15 = 2131361848;
    public static final int accessibility_custom_action_16 = 2131361849;
    public static final int accessibility_custom_action_17 = 2131361850;
    public static final int accessibility_custom_action_18 = 2131361851;
    public static final int accessibility_custom_action_19 = 2131361852;
    /**
     * Sits after the _19 entry because the text "2" sorts after "19". Its value, 2131361853, is
     * twelve above the _0 entry's 2131361841, not two.
     */
    public static final int accessibility_custom_action_2 = 2131361853;
    public static final int accessibility_custom_action_20 = 2131361854;
    public static final int accessibility_custom_action_21 = 2131361855;
    public static final int accessibility_custom_action_22 = 2131361856;
    public static final int accessibility_custom_action_23 = 2131361857;
    public static final int accessibility_custom_action_24 = 2131361858;
    public static final int accessibility_custom_action_25 = 2131361859;
    public static final int accessibility_custom_action_26 = 2131361860;
    public static final int accessibility_custom_action_27 = 2131361861;
    public static final int accessibility_custom_action_28 = 2131361862;
    public static final int accessibility_custom_action_29 = 2131361863;
    public static final int accessibility_custom_action_3 = 2131361864;
    public static final int accessibility_custom_action_30 = 2131361865;
    public static final int accessibility_custom_action_31 = 2131361866;
    /**
     * Suffixes 4 through 9 close the run at 2131361867 to 2131361872, after 30 and 31, again
     * because of text order.
     */
    public static final int accessibility_custom_action_4 = 2131361867;
    public static final int accessibility_custom_action_5 = 2131361868;
    public static final int accessibility_custom_action_6 = 2131361869;
    public static final int accessibility_custom_action_7 = 2131361870;
    public static final int accessibility_custom_action_8 = 2131361871;
    public static final int accessibility_custom_action_9 = 2131361872;
    /**
     * actionDown comes before action_bar because the capital D sorts before the underscore
     * character. Both still follow the rising-value rule (2131361875 before 2131361878).
     */
    public static final int actionDown = 2131361875;
    public static final int actionDownUp = 2131361876;
    public static final int actionUp = 2131361877;
    public static final int action_bar = 2131361878;
    public static final int action_bar_activity_content = 2131361879;
    public static final int action_bar_container = 2131361880;
    public static final int action_bar_root = 2131361882;
    public static final int action_bar_spinner = 2131361883;
    public static final int action_bar_subtitle = 2131361884;
    public static final int action_bar_title = 2131361885;
    public static final int action_container = 2131361887;
    public static final int action_context_bar = 2131361888;
    public static final int action_divider = 2131361889;
    public static final int action_image = 2131361890;
    public static final int action_menu_divider = 2131361891;
    public static final int action_menu_presenter = 2131361892;
    public static final int action_mode_bar = 2131361893;
    public static final int action_mode_bar_stub = 2131361894;
    public static final int action_mode_close_button = 2131361895;
    public static final int action_settings = 2131361897;
    public static final int action_text = 2131361898;
    public static final int actions = 2131361899;
    public static final int activity_chooser_view_content = 2131361901;
    public static final int add = 2131361902;
    public static final int alertTitle = 2131361915;
    public static final int aligned = 2131361919;
    public static final int allStates = 2131361921;
    public static final int animateToEnd = 2131361927;
    public static final int animateToStart = 2131361928;
    public static final int antiClockwise = 2131361931;
    public static final int anticipate = 2131361932;
    public static final int arc = 2131362054;
    public static final int asConfigured = 2131362062;
    public static final int async = 2131362063;
    public static final int auto = 2131362066;
    public static final int autoComplete = 2131362067;
    public static final int autoCompleteToEnd = 2131362068;
    public static final int autoCompleteToStart = 2131362069;
    public static final int barrier = 2131362085;
    public static final int baseline = 2131362086;
    public static final int bestChoice = 2131362099;
    public static final int big = 2131362114;
    public static final int blocking = 2131362118;
    public static final int bottom = 2131362131;
    public static final int bottom_center = 2131362136;
    /**
     * Blank final: it gets 2131362137 in the static initializer, which places it between
     * bottom_center (2131362136) and bottom_left (2131362138). Since it is not a compile-time
     * constant, it cannot be a case label in a switch or an annotation element value. Classes that
     * read it see the value at run time, not a copy made at compile time.
     */
    public static final int bottom_layout_container;
    public static final int bottom_left = 2131362138;
    public static final int bottom_right = 2131362139;
    public static final int bounce = 2131362142;
    public static final int buttonPanel = 2131362253;
    public static final int callMeasure = 2131362267;
    public static final int calligraphy_tag_id = 2131362268;
    public static final int cancel_button = 2131362272;
    public static final int carryVelocity = 2131362277;
    public static final int center = 2131362323;
    public static final int centerCrop = 2131362324;
    public static final int centerInside = 2131362326;
    public static final int chain = 2131362331;
    public static final int chain2 = 2131362332;
    public static final int checkbox = 2131362346;
    public static final int checked = 2131362350;
    public static final int chronometer = 2131362351;
    public static final int circle_center = 2131362352;
    public static final int clear_text = 2131362358;
    public static final int clockwise = 2131362361;
    public static final int closest = 2131362366;
    public static final int compress = 2131362383;
    public static final int confirm_button = 2131362384;
    public static final int constraint = 2131362414;
    public static final int container = 2131362429;
    public static final int content = 2131362433;
    public static final int contentPanel = 2131362442;
    public static final int contiguous = 2131362447;
    public static final int continuousVelocity = 2131362448;
    public static final int coordinator = 2131362450;
    public static final int cos = 2131362452;
    public static final int counterclockwise = 2131362454;
    public static final int cradle = 2131362460;
    /**
     * Blank final, assigned 2131362478 in the static initializer. That places it between cradle
     * (2131362460) and currentState (2131362479). Reading it from another class first runs this
     * class's initializer if that has not happened yet.
     */
    public static final int ctn_view;
    public static final int currentState = 2131362479;
    public static final int custom = 2131362480;
    public static final int customPanel = 2131362481;
    public static final int cut = 2131362482;
    public static final int date_picker_actions = 2131362511;
    public static final int decelerate = 2131362533;
    public static final int decelerateAndComplete = 2131362534;
    public static final int decor_content_parent = 2131362535;
    public static final int default_activity_button = 2131362537;
    public static final int deltaRelative = 2131362544;
    public static final int design_bottom_sheet = 2131362553;
    public static final int design_menu_item_action_area = 2131362554;
    public static final int design_menu_item_action_area_stub = 2131362555;
    public static final int design_menu_item_text = 2131362556;
    public static final int design_navigation_view = 2131362557;
    /**
     * Start of a group where blank finals and constant fields alternate. detailed_screen_parent
     * gets 2131362559 in the static block, the next two are constants (2131362560, 2131362561),
     * and the six after them get 2131362562 through 2131362567 in the static block. The whole
     * group is one gap-free run ending just before determinate's 2131362569.
     */
    public static final int detailed_screen_parent;
    /**
     * A compile-time constant inside the detailed_screen run. A switch may use it as a case label,
     * but the neighbouring blank finals cannot be case labels.
     */
    public static final int detailed_screen_parent_image = 2131362560;
    public static final int detailed_screen_parent_one = 2131362561;
    /**
     * The first of six blank finals in a row. Each must be assigned exactly once in the static
     * initializer, in this case to 2131362562, or the class does not compile.
     */
    public static final int detailed_screen_placeholder;
    public static final int detailed_screen_productctn;
    public static final int detailed_screen_productname;
    public static final int detailedscreen_indicator;
    public static final int detailedscreen_pager;
    /**
     * Last of the run, assigned 2131362567. The next declared value, determinate at 2131362569,
     * skips 2131362568.
     */
    public static final int detailedscreen_select_button;
    public static final int determinate = 2131362569;
    public static final int dialog_button = 2131362598;
    public static final int disjoint = 2131362605;
    public static final int dragAnticlockwise = 2131362656;
    public static final int dragClockwise = 2131362657;
    public static final int dragDown = 2131362658;
    public static final int dragEnd = 2131362659;
    public static final int dragLeft = 2131362660;
    public static final int dragRight = 2131362661;
    public static final int dragStart = 2131362662;
    public static final int dragUp = 2131362663;
    public static final int dropdown_menu = 2131362664;
    public static final int easeIn = 2131362669;
    public static final int easeInOut = 2131362670;
    public static final int easeOut = 2131362671;
    public static final int east = 2131362672;
    public static final int edit_query = 2131362676;
    public static final int elastic = 2131362681;
    public static final int embed = 2131362685;
    public static final int end = 2131362690;
    public static final int endToStart = 2131362691;
    public static final int error = 2131362697;
    public static final int expand_activities_button = 2131362741;
    public static final int expanded_menu = 2131362743;
    public static final int fade = 2131362753;
    public static final int fill = 2131362773;
    public static final int filled = 2131362779;
    /**
     * Blank final, assigned 2131362781 in the static initializer. That sits between filled
     * (2131362779) and fitCenter (2131362803).
     */
    public static final int find_product_btn;
    public static final int fitCenter = 2131362803;
    public static final int fitEnd = 2131362804;
    public static final int fitStart = 2131362805;
    public static final int fitXY = 2131362807;
    public static final int fixed = 2131362808;
    public static final int flip = 2131362813;
    public static final int floating = 2131362814;
    public static final int forever = 2131362827;
    public static final int fragmentTabletProductDetailsParent = 2131362830;
    public static final int fragmentTabletProductList = 2131362831;
    public static final int fragment_container_view_tag = 2131362832;
    public static final int from = 2131362838;
    public static final int frost = 2131362839;
    public static final int fullscreen_header = 2131362845;
    public static final int ghost_view = 2131362848;
    public static final int ghost_view_holder = 2131362849;
    public static final int gone = 2131362853;
    public static final int group_divider = 2131362860;
    public static final int header_title = 2131362889;
    public static final int home = 2131362894;
    public static final int honorRequest = 2131362898;
    public static final int horizontal_only = 2131362900;
    public static final int iap_ll_search_box = 2131362905;
    public static final int iap_search_box = 2131362913;
    public static final int icon = 2131362915;
    public static final int icon_group = 2131362922;
    public static final int icon_inline = 2131362923;
    public static final int icon_stack = 2131362925;
    public static final int icon_stack_tab_layout = 2131362926;
    public static final int ignore = 2131362930;
    public static final int ignoreRequest = 2131362931;
    /**
     * Blank final, assigned 2131362934. It sits directly below imageArrowRight (2131362935), which
     * is a compile-time constant. The two behave differently when used in switch statements or
     * when read before this class is initialized.
     */
    public static final int image;
    public static final int imageArrowRight = 2131362935;
    public static final int imageWarning = 2131362942;
    public static final int immediateStop = 2131362968;
    public static final int included = 2131362971;
    public static final int indeterminate = 2131362973;
    public static final int info = 2131362975;
    public static final int invisible = 2131362996;
    public static final int inward = 2131362997;
    public static final int italic = 2131363000;
    public static final int item_touch_helper_previous_elevation = 2131363002;
    public static final int jumpToEnd = 2131363016;
    public static final int jumpToStart = 2131363017;
    public static final int labeled = 2131363032;
    public static final int layout = 2131363045;
    public static final int left = 2131363070;
    public static final int leftToRight = 2131363073;
    public static final int line1 = 2131363078;
    public static final int line3 = 2131363079;
    public static final int linear = 2131363089;
    public static final int listMode = 2131363095;
    public static final int listViewSeperator = 2131363096;
    public static final int list_item = 2131363097;
    public static final int ll_no_result_found = 2131363118;
    public static final int m3_side_sheet = 2131363155;
    /**
     * Blank final, assigned 2131363158 in the static initializer. It falls between m3_side_sheet
     * (2131363155) and marquee (2131363167).
     */
    public static final int mainContainer;
    public static final int marquee = 2131363167;
    public static final int masked = 2131363168;
    public static final int match_constraint = 2131363169;
    public static final int match_parent = 2131363170;
    /**
     * The twenty-one material_ fields hold consecutive values, 2131363171 through 2131363191, in
     * declaration order. The next field, matrix, continues the count at 2131363191.
     */
    public static final int material_clock_display = 2131363171;
    public static final int material_clock_display_and_toggle = 2131363172;
    public static final int material_clock_face = 2131363173;
    public static final int material_clock_hand = 2131363174;
    public static final int material_clock_level = 2131363175;
    public static final int material_clock_period_am_button = 2131363176;
    public static final int material_clock_period_pm_button = 2131363177;
    public static final int material_clock_period_toggle = 2131363178;
    public static final int material_hour_text_input = 2131363179;
    public static final int material_hour_tv = 2131363180;
    public static final int material_label = 2131363181;
    public static final int material_minute_text_input = 2131363182;
    public static final int material_minute_tv = 2131363183;
    public static final int material_textinput_timepicker = 2131363184;
    public static final int material_timepicker_cancel_button = 2131363185;
    public static final int material_timepicker_container = 2131363186;
    public static final int material_timepicker_mode_button = 2131363187;
    public static final int material_timepicker_ok_button = 2131363188;
    public static final int material_timepicker_view = 2131363189;
    public static final int material_value_index = 2131363190;
    public static final int matrix = 2131363191;
    /**
     * Value order jumps here: matrix is 2131363191 and message is 2131363379. The rise is steep
     * but still strictly upward.
     */
    public static final int message = 2131363379;
    public static final int middle = 2131363385;
    public static final int mini = 2131363389;
    public static final int month_grid = 2131363403;
    public static final int month_navigation_bar = 2131363404;
    public static final int month_navigation_fragment_toggle = 2131363405;
    public static final int month_navigation_next = 2131363406;
    public static final int month_navigation_previous = 2131363407;
    public static final int month_title = 2131363408;
    public static final int motion_base = 2131363410;
    /**
     * The twenty-three mtrl_ fields form a gap-free run, 2131363415 through 2131363437. The run
     * follows string order, so mtrl_calendar_* precede mtrl_card_*.
     */
    public static final int mtrl_anchor_parent = 2131363415;
    public static final int mtrl_calendar_day_selector_frame = 2131363416;
    public static final int mtrl_calendar_days_of_week = 2131363417;
    public static final int mtrl_calendar_frame = 2131363418;
    public static final int mtrl_calendar_main_pane = 2131363419;
    public static final int mtrl_calendar_months = 2131363420;
    public static final int mtrl_calendar_selection_frame = 2131363421;
    public static final int mtrl_calendar_text_input_frame = 2131363422;
    public static final int mtrl_calendar_year_selector_frame = 2131363423;
    public static final int mtrl_card_checked_layer_id = 2131363424;
    public static final int mtrl_child_content_container = 2131363425;
    public static final int mtrl_internal_children_alpha_tag = 2131363426;
    public static final int mtrl_motion_snapshot_view = 2131363427;
    public static final int mtrl_picker_fullscreen = 2131363428;
    public static final int mtrl_picker_header = 2131363429;
    public static final int mtrl_picker_header_selection_text = 2131363430;
    public static final int mtrl_picker_header_title_and_selection = 2131363431;
    public static final int mtrl_picker_header_toggle = 2131363432;
    public static final int mtrl_picker_text_input_date = 2131363433;
    public static final int mtrl_picker_text_input_range_end = 2131363434;
    public static final int mtrl_picker_text_input_range_start = 2131363435;
    public static final int mtrl_picker_title_text = 2131363436;
    public static final int mtrl_view_tag_bottom_padding = 2131363437;
    public static final int multiply = 2131363438;
    /**
     * The six navigation_bar_item fields run 2131363456 to 2131363461, and
     * navigation_header_container continues at 2131363462.
     */
    public static final int navigation_bar_item_active_indicator_view = 2131363456;
    public static final int navigation_bar_item_icon_container = 2131363457;
    public static final int navigation_bar_item_icon_view = 2131363458;
    public static final int navigation_bar_item_labels_group = 2131363459;
    public static final int navigation_bar_item_large_label_view = 2131363460;
    public static final int navigation_bar_item_small_label_view = 2131363461;
    public static final int navigation_header_container = 2131363462;
    public static final int neverCompleteToEnd = 2131363470;
    public static final int neverCompleteToStart = 2131363471;
    public static final int noState = 2131363477;
    public static final int none = 2131363493;
    public static final int normal = 2131363494;
    public static final int north = 2131363495;
    public static final int notification_background = 2131363502;
    public static final int notification_main_column = 2131363504;
    public static final int notification_main_column_container = 2131363505;
    public static final int off = 2131363508;
    public static final int on = 2131363510;
    public static final int outline = 2131363546;
    public static final int outward = 2131363547;
    public static final int overshoot = 2131363553;
    public static final int packed = 2131363554;
    public static final int pagination_progressBar = 2131363557;
    public static final int parallax = 2131363562;
    public static final int parent = 2131363563;
    public static final int parentActivity = 2131363564;
    public static final int parentPanel = 2131363566;
    public static final int parentRelative = 2131363567;
    public static final int parent_matrix = 2131363571;
    public static final int password_toggle = 2131363573;
    public static final int path = 2131363574;
    public static final int pathRelative = 2131363575;
    public static final int percent = 2131363585;
    public static final int pin = 2131363595;
    public static final int position = 2131363604;
    public static final int postLayout = 2131363607;
    public static final int pressed = 2131363626;
    public static final int primary = 2131363667;
    public static final int productListContainer = 2131363689;
    public static final int productListContainerTablet = 2131363690;
    /**
     * Blank final, assigned 2131363691, the value right after productListContainerTablet's
     * 2131363690. As with the other static-block fields, a class compiled against it reads the
     * current value at run time.
     */
    public static final int productListView;
    public static final int product_details_view = 2131363698;
    /**
     * Blank final, assigned 2131363706. It falls between product_details_view (2131363698) and
     * product_zero_results (2131363709).
     */
    public static final int product_name_view;
    public static final int product_zero_results = 2131363709;
    public static final int productselection_UpButton = 2131363712;
    public static final int productselection_actionbarTitle = 2131363713;
    public static final int productselection_arrow = 2131363714;
    public static final int productselection_ratingtheme = 2131363715;
    public static final int progress_circular = 2131363729;
    public static final int progress_horizontal = 2131363730;
    public static final int radio = 2131363739;
    public static final int rectangles = 2131363751;
    public static final int reverseSawtooth = 2131363786;
    public static final int right = 2131363789;
    public static final int rightToLeft = 2131363792;
    public static final int right_icon = 2131363793;
    public static final int right_side = 2131363794;
    public static final int rounded = 2131363806;
    public static final int row_index_key = 2131363807;
    public static final int save_non_transition_alpha = 2131363813;
    public static final int save_overlay_view = 2131363814;
    /**
     * A compile-time constant (2131363815) that opens a run with the seven blank finals below it.
     * Those seven get 2131363816 through 2131363822 in the static initializer, so the whole run
     * continues straight into sawtooth at 2131363823.
     */
    public static final int savedScreen_screen_child_one = 2131363815;
    /**
     * Blank final, assigned 2131363816, one above savedScreen_screen_child_one. The lowercase-s
     * savedscreen_ fields below are separate names from these savedScreen_ ones, because Java
     * names are case-sensitive.
     */
    public static final int savedScreen_screen_parent;
    public static final int savedScreen_screen_parent_one;
    /**
     * These savedscreen_ entries follow the savedScreen_ ones because a capital S sorts before a
     * lowercase s. Their static-block values continue the count from 2131363818 to 2131363822.
     */
    public static final int savedscreen_button_continue;
    public static final int savedscreen_button_settings;
    public static final int savedscreen_productimage;
    public static final int savedscreen_productname;
    public static final int savedscreen_productvariant;
    public static final int sawtooth = 2131363823;
    public static final int scale = 2131363824;
    public static final int screen = 2131363825;
    public static final int scrollIndicatorDown = 2131363827;
    public static final int scrollIndicatorUp = 2131363828;
    public static final int scrollView = 2131363829;
    public static final int scrollable = 2131363833;
    public static final int search_badge = 2131363836;
    public static final int search_bar = 2131363837;
    public static final int search_button = 2131363838;
    public static final int search_close_btn = 2131363839;
    public static final int search_edit_frame = 2131363842;
    public static final int search_go_btn = 2131363843;
    public static final int search_mag_icon = 2131363844;
    public static final int search_plate = 2131363845;
    public static final int search_src_text = 2131363846;
    public static final int search_voice_btn = 2131363847;
    public static final int secondary = 2131363850;
    public static final int select_dialog_listview = 2131363855;
    public static final int selected = 2131363856;
    public static final int selection_type = 2131363857;
    public static final int sharedValueSet = 2131363893;
    public static final int sharedValueUnset = 2131363894;
    public static final int shortcut = 2131363898;
    public static final int signal_danger = 2131363904;
    public static final int signal_default = 2131363905;
    public static final int signal_safe = 2131363906;
    public static final int signal_warning = 2131363907;
    public static final int sin = 2131363908;
    public static final int skipped = 2131363910;
    public static final int slide = 2131363911;
    public static final int small = 2131363914;
    public static final int snackbar_action = 2131363917;
    public static final int snackbar_text = 2131363918;
    public static final int south = 2131363924;
    public static final int spacer = 2131363926;
    public static final int special_effects_controller_view_tag = 2131363928;
    public static final int splashscreen_progress_determinate = 2131363931;
    public static final int splashscreen_progress_indeterminate = 2131363932;
    public static final int spline = 2131363933;
    public static final int split_action_bar = 2131363934;
    public static final int spread = 2131363935;
    public static final int spread_inside = 2131363936;
    public static final int spring = 2131363937;
    public static final int square = 2131363938;
    public static final int src_atop = 2131363939;
    public static final int src_in = 2131363940;
    public static final int src_over = 2131363941;
    public static final int standard = 2131363942;
    public static final int start = 2131363943;
    public static final int startHorizontal = 2131363944;
    public static final int startToEnd = 2131363946;
    public static final int startVertical = 2131363947;
    public static final int staticLayout = 2131363949;
    public static final int staticPostLayout = 2131363950;
    public static final int stop = 2131363957;
    public static final int stretch = 2131363958;
    public static final int submenuarrow = 2131363962;
    public static final int submit_area = 2131363963;
    public static final int success = 2131363967;
    public static final int tabMode = 2131363991;
    /**
     * The thirteen tag_ fields hold consecutive values, 2131364001 through 2131364013, in
     * declaration order.
     */
    public static final int tag_accessibility_actions = 2131364001;
    public static final int tag_accessibility_clickable_spans = 2131364002;
    public static final int tag_accessibility_heading = 2131364003;
    public static final int tag_accessibility_pane_title = 2131364004;
    public static final int tag_on_apply_window_listener = 2131364005;
    public static final int tag_on_receive_content_listener = 2131364006;
    public static final int tag_on_receive_content_mime_types = 2131364007;
    public static final int tag_screen_reader_focusable = 2131364008;
    public static final int tag_state_description = 2131364009;
    public static final int tag_transition_group = 2131364010;
    public static final int tag_unhandled_key_event_manager = 2131364011;
    public static final int tag_unhandled_key_listeners = 2131364012;
    public static final int tag_window_insets_animation_callback = 2131364013;
    public static final int text = 2131364028;
    public static final int text2 = 2131364029;
    public static final int textSpacerNoButtons = 2131364036;
    public static final int textSpacerNoTitle = 2131364037;
    public static final int text_input_end_icon = 2131364069;
    public static final int text_input_error_icon = 2131364070;
    public static final int text_input_start_icon = 2131364071;
    public static final int textinput_counter = 2131364074;
    public static final int textinput_error = 2131364075;
    public static final int textinput_helper_text = 2131364076;
    public static final int textinput_placeholder = 2131364077;
    public static final int textinput_prefix_text = 2131364078;
    public static final int textinput_suffix_text = 2131364079;
    public static final int time = 2131364084;
    public static final int title = 2131364088;
    public static final int titleDividerNoCustom = 2131364092;
    public static final int title_template = 2131364102;
    public static final int title_view = 2131364103;
    /**
     * Blank final, assigned 2131364104, one above title_view's 2131364103. The next declared
     * field, top, is 2131364122.
     */
    public static final int title_view_container;
    public static final int top = 2131364122;
    public static final int topPanel = 2131364123;
    public static final int top_left = 2131364124;
    public static final int top_right = 2131364125;
    public static final int touch_outside = 2131364130;
    public static final int transition_current_scene = 2131364136;
    public static final int transition_layout_save = 2131364138;
    public static final int transition_position = 2131364140;
    public static final int transition_scene_layoutid_cache = 2131364141;
    public static final int transition_transform = 2131364142;
    public static final int triangle = 2131364143;
    public static final int tv_check_circle = 2131364184;
    /**
     * From here, the uid_ fields run with no gap from 2131364293 (this one) to
     * uid_texteditbox_stroke_drawable at 2131364415. The two blank finals uid_toolbar and
     * uid_toolbar_title continue it with 2131364416 and 2131364417 from the static initializer.
     * Worked check: 2131364417 − 2131364293 + 1 = 125, matching the 125 uid_ fields.
     */
    public static final int uid_about_screen = 2131364293;
    public static final int uid_about_screen_app_name = 2131364294;
    public static final int uid_about_screen_copyright = 2131364295;
    public static final int uid_about_screen_disclosure = 2131364296;
    public static final int uid_about_screen_icon = 2131364297;
    public static final int uid_about_screen_label_container = 2131364298;
    public static final int uid_about_screen_privacy = 2131364299;
    public static final int uid_about_screen_terms = 2131364300;
    public static final int uid_about_screen_version = 2131364301;
    public static final int uid_alert = 2131364302;
    public static final int uid_alert_message = 2131364303;
    public static final int uid_alert_message_container = 2131364304;
    public static final int uid_alert_message_scroll_container = 2131364305;
    public static final int uid_determinate_linear_progress_indicator = 2131364306;
    public static final int uid_dialog_alternate_button = 2131364307;
    public static final int uid_dialog_bottom_divider = 2131364308;
    public static final int uid_dialog_close_button = 2131364309;
    public static final int uid_dialog_container = 2131364310;
    public static final int uid_dialog_control_area = 2131364311;
    public static final int uid_dialog_header = 2131364312;
    public static final int uid_dialog_header_container = 2131364313;
    public static final int uid_dialog_icon = 2131364314;
    public static final int uid_dialog_negative_button = 2131364315;
    public static final int uid_dialog_negative_button_single_usecase = 2131364316;
    public static final int uid_dialog_positive_button = 2131364317;
    public static final int uid_dialog_positive_button_single_usecase = 2131364318;
    public static final int uid_dialog_title = 2131364319;
    public static final int uid_dialog_top_divider = 2131364320;
    public static final int uid_expander = 2131364321;
    public static final int uid_expander_content_bottom_divider = 2131364322;
    public static final int uid_expander_title_bottom_divider = 2131364323;
    public static final int uid_expander_title_chevron = 2131364324;
    public static final int uid_expander_title_icon = 2131364325;
    public static final int uid_expander_title_layout_default = 2131364326;
    public static final int uid_expander_title_text = 2131364327;
    public static final int uid_expander_view_content = 2131364328;
    public static final int uid_expander_view_title = 2131364329;
    public static final int uid_fav_icon_item = 2131364330;
    public static final int uid_gridview = 2131364331;
    public static final int uid_gridview_description = 2131364332;
    public static final int uid_gridview_icon = 2131364333;
    public static final int uid_gridview_icon_action = 2131364334;
    public static final int uid_gridview_icon_holder = 2131364335;
    public static final int uid_gridview_layout_container = 2131364336;
    public static final int uid_gridview_solid_holder = 2131364337;
    public static final int uid_gridview_thumbnail = 2131364338;
    public static final int uid_gridview_title = 2131364339;
    public static final int uid_icon_inline_layout_container = 2131364340;
    public static final int uid_icon_tab_notification_badge = 2131364341;
    public static final int uid_id_progressbar_drawable = 2131364342;
    public static final int uid_id_switch_track = 2131364343;
    public static final int uid_indeterminate_linear_progress_indicator = 2131364344;
    public static final int uid_inline_validation_edittext = 2131364345;
    public static final int uid_inline_validation_help_layout = 2131364346;
    public static final int uid_inline_validation_help_text = 2131364347;
    public static final int uid_inline_validation_icon = 2131364348;
    public static final int uid_inline_validation_message_layout = 2131364349;
    public static final int uid_inline_validation_text = 2131364350;
    /**
     * uid_listview_primary_* come before uid_listview_secondary_* and uid_listview_text*, and
     * their values rise with that string order (2131364351 up to 2131364360).
     */
    public static final int uid_listview_primary_checkbox = 2131364351;
    public static final int uid_listview_primary_element_container = 2131364352;
    public static final int uid_listview_primary_element_icon = 2131364353;
    public static final int uid_listview_primary_element_image = 2131364354;
    public static final int uid_listview_primary_icon_container = 2131364355;
    public static final int uid_listview_secondary_element_container = 2131364356;
    public static final int uid_listview_secondary_element_icon = 2131364357;
    public static final int uid_listview_text = 2131364358;
    public static final int uid_listview_text_one = 2131364359;
    public static final int uid_listview_text_two = 2131364360;
    public static final int uid_low_emphasis_view = 2131364361;
    public static final int uid_notification_action_layout = 2131364362;
    public static final int uid_notification_btn_1 = 2131364363;
    public static final int uid_notification_btn_2 = 2131364364;
    public static final int uid_notification_bubble_card_view = 2131364365;
    public static final int uid_notification_close_button = 2131364366;
    public static final int uid_notification_container = 2131364367;
    public static final int uid_notification_content = 2131364368;
    public static final int uid_notification_content_layout = 2131364369;
    public static final int uid_notification_icon = 2131364370;
    public static final int uid_notification_signal_indicator = 2131364371;
    public static final int uid_notification_title = 2131364372;
    public static final int uid_notification_title_and_icon_layout = 2131364373;
    public static final int uid_progress_indicator = 2131364374;
    public static final int uid_progress_indicator_button_button = 2131364375;
    public static final int uid_progress_indicator_button_layout = 2131364376;
    public static final int uid_progress_indicator_button_progress_bar = 2131364377;
    public static final int uid_progress_indicator_button_text = 2131364378;
    /**
     * The label fields follow string order, not screen position: bottom_center, bottom_left,
     * bottom_right and center come before top_layout, top_left and top_right. Their values run
     * 2131364379 through 2131364385.
     */
    public static final int uid_progress_indicator_label_bottom_center = 2131364379;
    public static final int uid_progress_indicator_label_bottom_left = 2131364380;
    public static final int uid_progress_indicator_label_bottom_right = 2131364381;
    public static final int uid_progress_indicator_label_center = 2131364382;
    public static final int uid_progress_indicator_label_top_layout = 2131364383;
    public static final int uid_progress_indicator_label_top_left = 2131364384;
    public static final int uid_progress_indicator_label_top_right = 2131364385;
    public static final int uid_recycler_item_container = 2131364386;
    public static final int uid_recyclerview_header = 2131364387;
    public static final int uid_recyclerview_item_one_line = 2131364388;
    public static final int uid_recyclerview_item_two_lines = 2131364389;
    public static final int uid_recyclerview_layout = 2131364390;
    public static final int uid_recyclerview_recyclerview = 2131364391;
    public static final int uid_recyclerview_two_line_description = 2131364392;
    public static final int uid_recyclerview_two_line_title = 2131364393;
    public static final int uid_search_back_button = 2131364394;
    public static final int uid_search_box = 2131364395;
    public static final int uid_search_box_layout = 2131364396;
    public static final int uid_search_clear_layout = 2131364397;
    public static final int uid_search_close_btn = 2131364398;
    public static final int uid_search_decoy_hint_icon = 2131364399;
    public static final int uid_search_decoy_hint_text = 2131364400;
    public static final int uid_search_decoy_view = 2131364401;
    public static final int uid_search_icon_holder = 2131364402;
    public static final int uid_search_src_text = 2131364403;
    public static final int uid_splash_screen = 2131364404;
    public static final int uid_splash_screen_app_name = 2131364405;
    public static final int uid_splash_screen_icon = 2131364406;
    public static final int uid_tab_frame_layout = 2131364407;
    public static final int uid_tab_icon = 2131364408;
    public static final int uid_tab_icon_frame_layout = 2131364409;
    public static final int uid_tab_label = 2131364410;
    public static final int uid_tab_linear_layout = 2131364411;
    public static final int uid_tab_notification_badge = 2131364412;
    public static final int uid_tab_relative_layout = 2131364413;
    public static final int uid_texteditbox_fill_drawable = 2131364414;
    public static final int uid_texteditbox_stroke_drawable = 2131364415;
    /**
     * Blank final, assigned 2131364416 in the static initializer. It cannot be a switch case
     * label, unlike uid_texteditbox_stroke_drawable just above it.
     */
    public static final int uid_toolbar;
    /**
     * Blank final, assigned 2131364417. The next constant, unchecked, is 2131364419.
     */
    public static final int uid_toolbar_title;
    public static final int unchecked = 2131364419;
    public static final int uniform = 2131364420;
    public static final int unlabeled = 2131364421;
    public static final int up = 2131364422;
    public static final int vertical_only = 2131364438;
    public static final int view_offset_helper = 2131364463;
    public static final int view_transition = 2131364468;
    /**
     * The four view_tree_ fields hold 2131364469 through 2131364472, consecutive in declaration
     * order.
     */
    public static final int view_tree_lifecycle_owner = 2131364469;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131364470;
    public static final int view_tree_saved_state_registry_owner = 2131364471;
    public static final int view_tree_view_model_store_owner = 2131364472;
    public static final int viewpump_layout_res = 2131364474;
    public static final int viewpump_tag_id = 2131364475;
    public static final int visible = 2131364476;
    public static final int visible_removing_fragment_view_tag = 2131364477;
    public static final int warning = 2131364480;
    /**
     * Blank final, assigned 2131364491, the last one the static initializer sets. It falls just
     * below west (2131364492).
     */
    public static final int welcome_screen_parent_one;
    public static final int west = 2131364492;
    public static final int with_icon = 2131364505;
    public static final int withinBounds = 2131364506;
    public static final int wrap = 2131364507;
    public static final int wrap_content = 2131364508;
    public static final int wrap_content_constrained = 2131364509;
    public static final int x_left = 2131364512;
    public static final int x_right = 2131364513;
    /**
     * The largest value in the class, 2131364516. A field whose name sorts after this one would
     * still fit the rising order only if its value is higher than this.
     */
    public static final int zero_result_desc = 2131364516;

    // Assigned at class initialization rather than as compile-time constants.
    static {
        // The assignments follow the order in which the blank finals are declared above. Java
        // requires each to be definitely assigned exactly once by the end of this block. Removing
        // a line or assigning a field twice is a compile error, and so is declaring a new blank
        // final without adding its assignment here.
        bottom_layout_container = 2131362137;
        ctn_view = 2131362478;
        detailed_screen_parent = 2131362559;
        detailed_screen_placeholder = 2131362562;
        detailed_screen_productctn = 2131362563;
        detailed_screen_productname = 2131362564;
        detailedscreen_indicator = 2131362565;
        // Part of the detailed_screen run: 2131362566 sits between detailedscreen_indicator's
        // 2131362565 and detailedscreen_select_button's 2131362567.
        detailedscreen_pager = 2131362566;
        detailedscreen_select_button = 2131362567;
        find_product_btn = 2131362781;
        // This assignment makes image 2131362934, one below imageArrowRight's constant 2131362935.
        // No compile-time constant elsewhere in the class already holds this number.
        image = 2131362934;
        mainContainer = 2131363158;
        productListView = 2131363691;
        product_name_view = 2131363706;
        // Starts the seven savedScreen_/savedscreen_ assignments, 2131363816 through 2131363822.
        // They follow on from savedScreen_screen_child_one's constant 2131363815.
        savedScreen_screen_parent = 2131363816;
        savedScreen_screen_parent_one = 2131363817;
        savedscreen_button_continue = 2131363818;
        savedscreen_button_settings = 2131363819;
        savedscreen_productimage = 2131363820;
        savedscreen_productname = 2131363821;
        savedscreen_productvariant = 2131363822;
        title_view_container = 2131364104;
        // These two assignments, 2131364416 and 2131364417, extend the uid_ run that the constants
        // above end at 2131364415.
        uid_toolbar = 2131364416;
        uid_toolbar_title = 2131364417;
        // The last step of class initialization. Only after this line has run does another class
        // that reads any of the twenty-five blank finals get to see their values.
        welcome_screen_parent_one = 2131364491;
    }
}
