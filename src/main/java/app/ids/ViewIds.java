/*
 * Holds a flat table of named int constants in package app.ids, with no methods, no mutable state
 * and no required call order; callers simply read a field such as ViewIds.title. Each field is a
 * compile-time constant, so the Java compiler copies its literal into every class that references
 * it, and an edited value here reaches those classes only once they are recompiled. Every value
 * shown lies between 0x7f0a0001 and 0x7f0a0a9c, so all are positive ints and compare the same
 * whether treated as signed or unsigned. From BOTTOM_END onward, values rise in step with the
 * names sorted by character code, uppercase before lowercase, with one swapped pair near the tab
 * fields.
 */
package app.ids;

/**
 * Resource ids of views.
 */
public final class ViewIds {

    /**
     * The five fields from here to navigation_header_container sit apart from the sorted run that
     * starts at BOTTOM_END, yet each value still fits name order if merged into it. For example,
     * container at 0x7f0a027d falls just below content at 0x7f0a0281, because "contai" sorts
     * before "conten". Finding a value by its place in the file therefore fails for this block, so
     * search by name or by value instead.
     */
    public static final int container = 0x7f0a027d;
    /**
     * Navigation at 0x7f0a000e falls between NO_DEBUG (0x7f0a000d) and SHOW_ALL (0x7f0a0012)
     * because uppercase 'O' sorts before lowercase 'a'. It shares a stem with
     * navigation_header_container but not a range: the two differ by 0x678, so neither can be
     * derived from the other by a fixed offset.
     */
    public static final int Navigation = 0x7f0a000e;
    /**
     * Java names are case-sensitive, so Primary (0x7f0a000f) and lowercase primary (0x7f0a0753)
     * are separate fields with unrelated values. A reference that gets only the case wrong still
     * compiles and silently yields the other number.
     */
    public static final int Primary = 0x7f0a000f;
    /**
     * Secondary follows the same rule: it holds 0x7f0a0016 while lowercase secondary holds
     * 0x7f0a080a, and the compiler gives no warning if one is written for the other.
     */
    public static final int Secondary = 0x7f0a0016;
    /**
     * Ids are often printed in decimal, so it helps to convert by hand: this value is 0x7f0a0000
     * plus 0x686, that is 2131361792 plus 1670, giving 2131363462.
     */
    public static final int navigation_header_container = 0x7f0a0686;

    /**
     * Every value here is 0x7f0a0000, which is 2131361792 in decimal, plus a small offset, so
     * BOTTOM_END (offset 1) prints as 2131361793. The sorted run beginning here orders names by
     * character code, which puts names that start in uppercase, such as TOP_START, ahead of
     * lowercase ones such as accelerate.
     */
    public static final int BOTTOM_END = 0x7f0a0001;
    public static final int BOTTOM_START = 0x7f0a0002;
    /**
     * Content differs from content only in the case of its first letter. Its value, 0x7f0a0006,
     * and content's value, 0x7f0a0281, are 635 apart, so mixing them up compiles but refers to a
     * different id.
     */
    public static final int Content = 0x7f0a0006;
    public static final int NO_DEBUG = 0x7f0a000d;
    /**
     * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS take three consecutive values, 0x7f0a0012 to
     * 0x7f0a0014. Code should compare against the constant name rather than its literal, because a
     * literal typed elsewhere will not follow a change made here.
     */
    public static final int SHOW_ALL = 0x7f0a0012;
    public static final int SHOW_PATH = 0x7f0a0013;
    public static final int SHOW_PROGRESS = 0x7f0a0014;
    public static final int TOP_END = 0x7f0a0017;
    public static final int TOP_START = 0x7f0a0018;
    /**
     * After TOP_START (0x7f0a0018) the next value is 0x7f0a002d, a jump of 21. Consecutive lines
     * therefore do not mean consecutive values; only some of the prefixed runs below happen to be
     * contiguous.
     */
    public static final int accelerate = 0x7f0a002d;
    public static final int accessibility_action_clickable_span = 0x7f0a0030;
    /**
     * The 32 custom-action fields, with suffixes 0 through 31, fill 0x7f0a0031 to 0x7f0a0050 with
     * no gap, but in text order rather than numeric order: _1 is 0x7f0a0032 and _10 is 0x7f0a0033.
     * The id for action n therefore cannot be computed as the _0 value plus n, so map n to its
     * named field explicitly.
     */
    public static final int accessibility_custom_action_0 = 0x7f0a0031;
    public static final int accessibility_custom_action_1 = 0x7f0a0032;
    /**
     * As a worked case of that ordering, _10 through _19 take 0x7f0a0033 to 0x7f0a003c, so _19
     * lands before _2. Adding 2 to the _0 value gives 0x7f0a0033, which is _10, not _2.
     */
    public static final int accessibility_custom_action_10 = 0x7f0a0033;
    public static final int accessibility_custom_action_11 = 0x7f0a0034;
    public static final int accessibility_custom_action_12 = 0x7f0a0035;
    public static final int accessibility_custom_action_13 = 0x7f0a0036;
    public static final int accessibility_custom_action_14 = 0x7f0a0037;
    public static final int accessibility_custom_action_15 = 0x7f0a0038;
    public static final int accessibility_custom_action_16 = 0x7f0a0039;
    public static final int accessibility_custom_action_17 = 0x7f0a003a;
    public static final int accessibility_custom_action_18 = 0x7f0a003b;
    public static final int accessibility_custom_action_19 = 0x7f0a003c;
    /**
     * _2 holds 0x7f0a003d, eleven above _1, because the ten two-digit suffixes that begin with 1
     * sort between them.
     */
    public static final int accessibility_custom_action_2 = 0x7f0a003d;
    public static final int accessibility_custom_action_20 = 0x7f0a003e;
    public static final int accessibility_custom_action_21 = 0x7f0a003f;
    public static final int accessibility_custom_action_22 = 0x7f0a0040;
    public static final int accessibility_custom_action_23 = 0x7f0a0041;
    public static final int accessibility_custom_action_24 = 0x7f0a0042;
    public static final int accessibility_custom_action_25 = 0x7f0a0043;
    public static final int accessibility_custom_action_26 = 0x7f0a0044;
    public static final int accessibility_custom_action_27 = 0x7f0a0045;
    public static final int accessibility_custom_action_28 = 0x7f0a0046;
    public static final int accessibility_custom_action_29 = 0x7f0a0047;
    public static final int accessibility_custom_action_3 = 0x7f0a0048;
    /**
     * _30 and _31 come right after _3, at 0x7f0a0049 and 0x7f0a004a, so the highest suffix does
     * not carry the highest value of the run.
     */
    public static final int accessibility_custom_action_30 = 0x7f0a0049;
    public static final int accessibility_custom_action_31 = 0x7f0a004a;
    public static final int accessibility_custom_action_4 = 0x7f0a004b;
    public static final int accessibility_custom_action_5 = 0x7f0a004c;
    public static final int accessibility_custom_action_6 = 0x7f0a004d;
    public static final int accessibility_custom_action_7 = 0x7f0a004e;
    public static final int accessibility_custom_action_8 = 0x7f0a004f;
    /**
     * _9 closes the run at 0x7f0a0050, the largest value of the 32. A loop over suffixes 0 to 31
     * that adds the suffix to a base would overshoot this group from _32 on and mislabel every
     * entry before that.
     */
    public static final int accessibility_custom_action_9 = 0x7f0a0050;
    /**
     * The action_bar fields run from 0x7f0a0056 to 0x7f0a005d but skip 0x7f0a0059 between
     * action_bar_container and action_bar_root. Even a shared prefix does not guarantee adjacent
     * values.
     */
    public static final int action_bar = 0x7f0a0056;
    public static final int action_bar_activity_content = 0x7f0a0057;
    public static final int action_bar_container = 0x7f0a0058;
    public static final int action_bar_root = 0x7f0a005a;
    public static final int action_bar_spinner = 0x7f0a005b;
    public static final int action_bar_subtitle = 0x7f0a005c;
    public static final int action_bar_title = 0x7f0a005d;
    public static final int action_container = 0x7f0a005f;
    public static final int action_context_bar = 0x7f0a0060;
    public static final int action_divider = 0x7f0a0061;
    public static final int action_image = 0x7f0a0062;
    public static final int action_menu_divider = 0x7f0a0063;
    public static final int action_menu_presenter = 0x7f0a0064;
    public static final int action_mode_bar = 0x7f0a0065;
    public static final int action_mode_bar_stub = 0x7f0a0066;
    public static final int action_mode_close_button = 0x7f0a0067;
    public static final int action_text = 0x7f0a006a;
    public static final int actions = 0x7f0a006b;
    public static final int activity_chooser_view_content = 0x7f0a006d;
    public static final int add = 0x7f0a006e;
    public static final int alertTitle = 0x7f0a007b;
    public static final int aligned = 0x7f0a007f;
    public static final int animateToEnd = 0x7f0a0087;
    public static final int animateToStart = 0x7f0a0088;
    public static final int asConfigured = 0x7f0a010e;
    public static final int async = 0x7f0a010f;
    public static final int auto = 0x7f0a0112;
    public static final int autoComplete = 0x7f0a0113;
    public static final int autoCompleteToEnd = 0x7f0a0114;
    public static final int autoCompleteToStart = 0x7f0a0115;
    public static final int barrier = 0x7f0a0125;
    public static final int baseline = 0x7f0a0126;
    public static final int big = 0x7f0a0142;
    public static final int blocking = 0x7f0a0146;
    public static final int bottom = 0x7f0a0153;
    public static final int bottom_center = 0x7f0a0158;
    public static final int bottom_left = 0x7f0a015a;
    public static final int bottom_right = 0x7f0a015b;
    public static final int bounce = 0x7f0a015e;
    public static final int buttonPanel = 0x7f0a01cd;
    public static final int calligraphy_tag_id = 0x7f0a01dc;
    public static final int cancel_button = 0x7f0a01e0;
    /**
     * Every field is a constant expression, so any of them may serve as a case label in a switch
     * on an int; two labels with equal values in one switch are rejected at compile time, which
     * gives an early check when several fields are handled together.
     */
    public static final int center = 0x7f0a0213;
    public static final int chain = 0x7f0a021b;
    public static final int checkbox = 0x7f0a022a;
    public static final int checked = 0x7f0a022e;
    public static final int chronometer = 0x7f0a022f;
    public static final int circle_center = 0x7f0a0230;
    public static final int clear_text = 0x7f0a0236;
    public static final int clockwise = 0x7f0a0239;
    public static final int confirm_button = 0x7f0a0250;
    /**
     * content sits four above container (0x7f0a027d), which is declared at the top of the class,
     * in line with "container" sorting before "content".
     */
    public static final int content = 0x7f0a0281;
    public static final int contentPanel = 0x7f0a028a;
    public static final int contiguous = 0x7f0a028f;
    public static final int coordinator = 0x7f0a0292;
    public static final int cos = 0x7f0a0294;
    public static final int counterclockwise = 0x7f0a0296;
    public static final int custom = 0x7f0a02b0;
    public static final int customPanel = 0x7f0a02b1;
    public static final int cut = 0x7f0a02b2;
    public static final int date_picker_actions = 0x7f0a02cf;
    public static final int decelerate = 0x7f0a02e5;
    public static final int decelerateAndComplete = 0x7f0a02e6;
    public static final int decor_content_parent = 0x7f0a02e7;
    public static final int default_activity_button = 0x7f0a02e9;
    public static final int deltaRelative = 0x7f0a02f0;
    public static final int design_bottom_sheet = 0x7f0a02f9;
    public static final int design_menu_item_action_area = 0x7f0a02fa;
    public static final int design_menu_item_action_area_stub = 0x7f0a02fb;
    public static final int design_menu_item_text = 0x7f0a02fc;
    public static final int design_navigation_view = 0x7f0a02fd;
    public static final int determinate = 0x7f0a0309;
    public static final int dialog_button = 0x7f0a0326;
    public static final int disjoint = 0x7f0a032d;
    public static final int dragDown = 0x7f0a0362;
    public static final int dragEnd = 0x7f0a0363;
    public static final int dragLeft = 0x7f0a0364;
    public static final int dragRight = 0x7f0a0365;
    public static final int dragStart = 0x7f0a0366;
    public static final int dragUp = 0x7f0a0367;
    public static final int dropdown_menu = 0x7f0a0368;
    public static final int easeIn = 0x7f0a036d;
    public static final int easeInOut = 0x7f0a036e;
    public static final int easeOut = 0x7f0a036f;
    public static final int edit_query = 0x7f0a0374;
    public static final int elastic = 0x7f0a0379;
    /**
     * end (0x7f0a0382) and endToStart (0x7f0a0383) are adjacent because the longer name begins
     * with the shorter one and nothing sorts between them; the same holds for start and
     * startHorizontal further down.
     */
    public static final int end = 0x7f0a0382;
    public static final int endToStart = 0x7f0a0383;
    public static final int error = 0x7f0a0389;
    public static final int expand_activities_button = 0x7f0a03b5;
    public static final int expanded_menu = 0x7f0a03b7;
    public static final int fade = 0x7f0a03c1;
    public static final int fill = 0x7f0a03d5;
    public static final int filled = 0x7f0a03db;
    public static final int fixed = 0x7f0a03f8;
    public static final int flip = 0x7f0a03fd;
    public static final int floating = 0x7f0a03fe;
    public static final int forever = 0x7f0a040b;
    public static final int ghost_view = 0x7f0a0420;
    public static final int ghost_view_holder = 0x7f0a0421;
    public static final int gone = 0x7f0a0425;
    public static final int group_divider = 0x7f0a042c;
    public static final int header_title = 0x7f0a0449;
    public static final int home = 0x7f0a044e;
    public static final int honorRequest = 0x7f0a0452;
    public static final int icon = 0x7f0a0463;
    public static final int icon_group = 0x7f0a046a;
    public static final int icon_inline = 0x7f0a046b;
    public static final int icon_stack = 0x7f0a046d;
    public static final int icon_stack_tab_layout = 0x7f0a046e;
    public static final int ignore = 0x7f0a0472;
    public static final int ignoreRequest = 0x7f0a0473;
    public static final int image = 0x7f0a0476;
    public static final int indeterminate = 0x7f0a049d;
    public static final int info = 0x7f0a049f;
    public static final int invisible = 0x7f0a04b4;
    public static final int inward = 0x7f0a04b5;
    public static final int italic = 0x7f0a04b8;
    public static final int item_touch_helper_previous_elevation = 0x7f0a04ba;
    public static final int jumpToEnd = 0x7f0a04c8;
    public static final int jumpToStart = 0x7f0a04c9;
    public static final int labeled = 0x7f0a04d8;
    public static final int layout = 0x7f0a04e5;
    public static final int left = 0x7f0a04fe;
    public static final int leftToRight = 0x7f0a0501;
    /**
     * line1 and line3 hold adjacent values, 0x7f0a0506 and 0x7f0a0507. The digit in a name does
     * not encode an offset, so no id should be computed from it.
     */
    public static final int line1 = 0x7f0a0506;
    public static final int line3 = 0x7f0a0507;
    public static final int linear = 0x7f0a0511;
    public static final int listMode = 0x7f0a0517;
    public static final int list_item = 0x7f0a0519;
    public static final int masked = 0x7f0a0560;
    /**
     * Within the material_clock fields the values skip 0x7f0a0564 and 0x7f0a0567, so the group
     * cannot be scanned as one contiguous range.
     */
    public static final int material_clock_display = 0x7f0a0563;
    public static final int material_clock_face = 0x7f0a0565;
    public static final int material_clock_hand = 0x7f0a0566;
    public static final int material_clock_period_am_button = 0x7f0a0568;
    public static final int material_clock_period_pm_button = 0x7f0a0569;
    public static final int material_clock_period_toggle = 0x7f0a056a;
    public static final int material_hour_text_input = 0x7f0a056b;
    public static final int material_hour_tv = 0x7f0a056c;
    public static final int material_label = 0x7f0a056d;
    public static final int material_minute_text_input = 0x7f0a056e;
    public static final int material_minute_tv = 0x7f0a056f;
    public static final int material_textinput_timepicker = 0x7f0a0570;
    public static final int material_timepicker_cancel_button = 0x7f0a0571;
    public static final int material_timepicker_container = 0x7f0a0572;
    public static final int material_timepicker_mode_button = 0x7f0a0573;
    public static final int material_timepicker_ok_button = 0x7f0a0574;
    public static final int material_timepicker_view = 0x7f0a0575;
    public static final int material_value_index = 0x7f0a0576;
    /**
     * Between material_value_index (0x7f0a0576) and message (0x7f0a0633) the values jump by 189.
     * Code that walks from one field's value to the next will meet many numbers that no field in
     * this class names.
     */
    public static final int message = 0x7f0a0633;
    public static final int middle = 0x7f0a0639;
    public static final int mini = 0x7f0a063d;
    public static final int month_grid = 0x7f0a064b;
    public static final int month_navigation_bar = 0x7f0a064c;
    public static final int month_navigation_fragment_toggle = 0x7f0a064d;
    public static final int month_navigation_next = 0x7f0a064e;
    public static final int month_navigation_previous = 0x7f0a064f;
    public static final int month_title = 0x7f0a0650;
    public static final int motion_base = 0x7f0a0652;
    /**
     * The 23 mtrl_ fields occupy 0x7f0a0657 to 0x7f0a066d with no gap. Nothing in this class
     * enforces such ranges, so check a prefix's first and last values before relying on them.
     */
    public static final int mtrl_anchor_parent = 0x7f0a0657;
    public static final int mtrl_calendar_day_selector_frame = 0x7f0a0658;
    public static final int mtrl_calendar_days_of_week = 0x7f0a0659;
    public static final int mtrl_calendar_frame = 0x7f0a065a;
    public static final int mtrl_calendar_main_pane = 0x7f0a065b;
    public static final int mtrl_calendar_months = 0x7f0a065c;
    public static final int mtrl_calendar_selection_frame = 0x7f0a065d;
    public static final int mtrl_calendar_text_input_frame = 0x7f0a065e;
    public static final int mtrl_calendar_year_selector_frame = 0x7f0a065f;
    public static final int mtrl_card_checked_layer_id = 0x7f0a0660;
    public static final int mtrl_child_content_container = 0x7f0a0661;
    public static final int mtrl_internal_children_alpha_tag = 0x7f0a0662;
    public static final int mtrl_motion_snapshot_view = 0x7f0a0663;
    public static final int mtrl_picker_fullscreen = 0x7f0a0664;
    public static final int mtrl_picker_header = 0x7f0a0665;
    public static final int mtrl_picker_header_selection_text = 0x7f0a0666;
    public static final int mtrl_picker_header_title_and_selection = 0x7f0a0667;
    public static final int mtrl_picker_header_toggle = 0x7f0a0668;
    public static final int mtrl_picker_text_input_date = 0x7f0a0669;
    public static final int mtrl_picker_text_input_range_end = 0x7f0a066a;
    public static final int mtrl_picker_text_input_range_start = 0x7f0a066b;
    public static final int mtrl_picker_title_text = 0x7f0a066c;
    public static final int mtrl_view_tag_bottom_padding = 0x7f0a066d;
    public static final int multiply = 0x7f0a066e;
    public static final int none = 0x7f0a06a5;
    public static final int normal = 0x7f0a06a6;
    public static final int notification_background = 0x7f0a06ae;
    public static final int notification_main_column = 0x7f0a06b0;
    public static final int notification_main_column_container = 0x7f0a06b1;
    public static final int off = 0x7f0a06b4;
    public static final int on = 0x7f0a06b6;
    public static final int outline = 0x7f0a06da;
    public static final int outward = 0x7f0a06db;
    public static final int packed = 0x7f0a06e2;
    public static final int parallax = 0x7f0a06ea;
    public static final int parent = 0x7f0a06eb;
    public static final int parentPanel = 0x7f0a06ee;
    public static final int parentRelative = 0x7f0a06ef;
    public static final int parent_matrix = 0x7f0a06f3;
    public static final int password_toggle = 0x7f0a06f5;
    public static final int path = 0x7f0a06f6;
    public static final int pathRelative = 0x7f0a06f7;
    public static final int percent = 0x7f0a0701;
    public static final int pin = 0x7f0a070b;
    public static final int position = 0x7f0a0714;
    public static final int postLayout = 0x7f0a0717;
    /**
     * primary lies 1860 above its capitalised twin Primary (0x7f0a0753 against 0x7f0a000f), which
     * shows that a case-only difference in the name says nothing about nearness of value.
     */
    public static final int primary = 0x7f0a0753;
    public static final int progress_circular = 0x7f0a0791;
    public static final int progress_horizontal = 0x7f0a0792;
    public static final int radio = 0x7f0a079b;
    public static final int rectangles = 0x7f0a07a7;
    public static final int reverseSawtooth = 0x7f0a07ca;
    public static final int right = 0x7f0a07cd;
    public static final int rightToLeft = 0x7f0a07d0;
    public static final int right_icon = 0x7f0a07d1;
    public static final int right_side = 0x7f0a07d2;
    public static final int rounded = 0x7f0a07de;
    public static final int row_index_key = 0x7f0a07df;
    public static final int save_non_transition_alpha = 0x7f0a07e5;
    public static final int save_overlay_view = 0x7f0a07e6;
    public static final int sawtooth = 0x7f0a07ef;
    public static final int scale = 0x7f0a07f0;
    public static final int screen = 0x7f0a07f1;
    public static final int scrollIndicatorDown = 0x7f0a07f3;
    public static final int scrollIndicatorUp = 0x7f0a07f4;
    public static final int scrollView = 0x7f0a07f5;
    public static final int scrollable = 0x7f0a07f9;
    /**
     * The plain search_ fields run from 0x7f0a07fc to 0x7f0a0807 but skip 0x7f0a0800 and
     * 0x7f0a0801 between search_close_btn and search_edit_frame.
     */
    public static final int search_badge = 0x7f0a07fc;
    public static final int search_bar = 0x7f0a07fd;
    public static final int search_button = 0x7f0a07fe;
    public static final int search_close_btn = 0x7f0a07ff;
    public static final int search_edit_frame = 0x7f0a0802;
    public static final int search_go_btn = 0x7f0a0803;
    public static final int search_mag_icon = 0x7f0a0804;
    public static final int search_plate = 0x7f0a0805;
    public static final int search_src_text = 0x7f0a0806;
    public static final int search_voice_btn = 0x7f0a0807;
    public static final int secondary = 0x7f0a080a;
    public static final int select_dialog_listview = 0x7f0a080f;
    public static final int selected = 0x7f0a0810;
    public static final int selection_type = 0x7f0a0811;
    public static final int shortcut = 0x7f0a083a;
    /**
     * The four signal_ fields are contiguous, 0x7f0a0840 to 0x7f0a0843, and the next field, sin,
     * takes 0x7f0a0844. A range test on the first and last signal_ values therefore matches
     * exactly those four fields.
     */
    public static final int signal_danger = 0x7f0a0840;
    public static final int signal_default = 0x7f0a0841;
    public static final int signal_safe = 0x7f0a0842;
    public static final int signal_warning = 0x7f0a0843;
    public static final int sin = 0x7f0a0844;
    public static final int slide = 0x7f0a0847;
    public static final int small = 0x7f0a084a;
    public static final int snackbar_action = 0x7f0a084d;
    public static final int snackbar_text = 0x7f0a084e;
    public static final int spacer = 0x7f0a0856;
    public static final int splashscreen_progress_determinate = 0x7f0a085b;
    public static final int splashscreen_progress_indeterminate = 0x7f0a085c;
    public static final int spline = 0x7f0a085d;
    public static final int split_action_bar = 0x7f0a085e;
    public static final int spread = 0x7f0a085f;
    public static final int spread_inside = 0x7f0a0860;
    public static final int square = 0x7f0a0862;
    public static final int src_atop = 0x7f0a0863;
    public static final int src_in = 0x7f0a0864;
    public static final int src_over = 0x7f0a0865;
    public static final int standard = 0x7f0a0866;
    public static final int start = 0x7f0a0867;
    public static final int startHorizontal = 0x7f0a0868;
    public static final int startToEnd = 0x7f0a086a;
    public static final int startVertical = 0x7f0a086b;
    public static final int staticLayout = 0x7f0a086d;
    public static final int staticPostLayout = 0x7f0a086e;
    public static final int stop = 0x7f0a0875;
    public static final int stretch = 0x7f0a0876;
    public static final int submenuarrow = 0x7f0a087a;
    public static final int submit_area = 0x7f0a087b;
    public static final int success = 0x7f0a087f;
    public static final int tabMode = 0x7f0a0897;
    /**
     * The tag_ fields skip 0x7f0a08a5 to 0x7f0a08a7 and 0x7f0a08a9, so of the twelve values from
     * 0x7f0a08a1 to 0x7f0a08ac only eight belong to fields declared here.
     */
    public static final int tag_accessibility_actions = 0x7f0a08a1;
    public static final int tag_accessibility_clickable_spans = 0x7f0a08a2;
    public static final int tag_accessibility_heading = 0x7f0a08a3;
    public static final int tag_accessibility_pane_title = 0x7f0a08a4;
    public static final int tag_screen_reader_focusable = 0x7f0a08a8;
    public static final int tag_transition_group = 0x7f0a08aa;
    public static final int tag_unhandled_key_event_manager = 0x7f0a08ab;
    public static final int tag_unhandled_key_listeners = 0x7f0a08ac;
    /**
     * text and text2 are adjacent, at 0x7f0a08bc and 0x7f0a08bd, while textSpacerNoButtons starts
     * at 0x7f0a08c4, six values later.
     */
    public static final int text = 0x7f0a08bc;
    public static final int text2 = 0x7f0a08bd;
    public static final int textSpacerNoButtons = 0x7f0a08c4;
    public static final int textSpacerNoTitle = 0x7f0a08c5;
    /**
     * text_input_ names sort before textinput_ names because '_' has a lower character code than
     * 'i', so text_input_end_icon (0x7f0a08e5) precedes textinput_counter (0x7f0a08ea). A
     * misplaced underscore still compiles if the other spelling exists, and it yields the other
     * value.
     */
    public static final int text_input_end_icon = 0x7f0a08e5;
    public static final int text_input_error_icon = 0x7f0a08e6;
    public static final int text_input_start_icon = 0x7f0a08e7;
    public static final int textinput_counter = 0x7f0a08ea;
    public static final int textinput_error = 0x7f0a08eb;
    public static final int textinput_helper_text = 0x7f0a08ec;
    public static final int textinput_placeholder = 0x7f0a08ed;
    public static final int textinput_prefix_text = 0x7f0a08ee;
    public static final int textinput_suffix_text = 0x7f0a08ef;
    public static final int time = 0x7f0a08f4;
    public static final int title = 0x7f0a08f8;
    public static final int titleDividerNoCustom = 0x7f0a08fc;
    public static final int title_template = 0x7f0a0906;
    public static final int top = 0x7f0a091a;
    public static final int topPanel = 0x7f0a091b;
    public static final int top_left = 0x7f0a091c;
    public static final int top_right = 0x7f0a091d;
    public static final int touch_outside = 0x7f0a0922;
    /**
     * The transition_ fields take 0x7f0a0928, 0x7f0a092a and 0x7f0a092c to 0x7f0a092e, skipping
     * two values inside the group.
     */
    public static final int transition_current_scene = 0x7f0a0928;
    public static final int transition_layout_save = 0x7f0a092a;
    public static final int transition_position = 0x7f0a092c;
    public static final int transition_scene_layoutid_cache = 0x7f0a092d;
    public static final int transition_transform = 0x7f0a092e;
    public static final int triangle = 0x7f0a092f;
    /**
     * The uid_ fields, from here through uid_toolbar_title, are 125 fields covering the 125
     * consecutive values 0x7f0a09c5 to 0x7f0a0a41 with no gap; one pair near the tab fields is
     * listed out of order. The nine uid_about_screen fields open the block at 0x7f0a09c5 to
     * 0x7f0a09cd.
     */
    public static final int uid_about_screen = 0x7f0a09c5;
    public static final int uid_about_screen_app_name = 0x7f0a09c6;
    public static final int uid_about_screen_copyright = 0x7f0a09c7;
    public static final int uid_about_screen_disclosure = 0x7f0a09c8;
    public static final int uid_about_screen_icon = 0x7f0a09c9;
    public static final int uid_about_screen_label_container = 0x7f0a09ca;
    public static final int uid_about_screen_privacy = 0x7f0a09cb;
    public static final int uid_about_screen_terms = 0x7f0a09cc;
    public static final int uid_about_screen_version = 0x7f0a09cd;
    /**
     * uid_alert and its three uid_alert_ siblings continue the block directly at 0x7f0a09ce to
     * 0x7f0a09d1.
     */
    public static final int uid_alert = 0x7f0a09ce;
    public static final int uid_alert_message = 0x7f0a09cf;
    public static final int uid_alert_message_container = 0x7f0a09d0;
    public static final int uid_alert_message_scroll_container = 0x7f0a09d1;
    public static final int uid_determinate_linear_progress_indicator = 0x7f0a09d2;
    public static final int uid_dialog_alternate_button = 0x7f0a09d3;
    public static final int uid_dialog_bottom_divider = 0x7f0a09d4;
    public static final int uid_dialog_close_button = 0x7f0a09d5;
    public static final int uid_dialog_container = 0x7f0a09d6;
    public static final int uid_dialog_control_area = 0x7f0a09d7;
    public static final int uid_dialog_header = 0x7f0a09d8;
    public static final int uid_dialog_header_container = 0x7f0a09d9;
    public static final int uid_dialog_icon = 0x7f0a09da;
    public static final int uid_dialog_negative_button = 0x7f0a09db;
    public static final int uid_dialog_negative_button_single_usecase = 0x7f0a09dc;
    public static final int uid_dialog_positive_button = 0x7f0a09dd;
    public static final int uid_dialog_positive_button_single_usecase = 0x7f0a09de;
    public static final int uid_dialog_title = 0x7f0a09df;
    public static final int uid_dialog_top_divider = 0x7f0a09e0;
    public static final int uid_expander = 0x7f0a09e1;
    public static final int uid_expander_content_bottom_divider = 0x7f0a09e2;
    public static final int uid_expander_title_bottom_divider = 0x7f0a09e3;
    public static final int uid_expander_title_chevron = 0x7f0a09e4;
    public static final int uid_expander_title_icon = 0x7f0a09e5;
    public static final int uid_expander_title_layout_default = 0x7f0a09e6;
    public static final int uid_expander_title_text = 0x7f0a09e7;
    public static final int uid_expander_view_content = 0x7f0a09e8;
    public static final int uid_expander_view_title = 0x7f0a09e9;
    public static final int uid_fav_icon_item = 0x7f0a09ea;
    public static final int uid_gridview = 0x7f0a09eb;
    public static final int uid_gridview_description = 0x7f0a09ec;
    public static final int uid_gridview_icon = 0x7f0a09ed;
    public static final int uid_gridview_icon_action = 0x7f0a09ee;
    public static final int uid_gridview_icon_holder = 0x7f0a09ef;
    public static final int uid_gridview_layout_container = 0x7f0a09f0;
    public static final int uid_gridview_solid_holder = 0x7f0a09f1;
    public static final int uid_gridview_thumbnail = 0x7f0a09f2;
    public static final int uid_gridview_title = 0x7f0a09f3;
    public static final int uid_icon_inline_layout_container = 0x7f0a09f4;
    public static final int uid_icon_tab_notification_badge = 0x7f0a09f5;
    public static final int uid_id_progressbar_drawable = 0x7f0a09f6;
    public static final int uid_id_switch_track = 0x7f0a09f7;
    public static final int uid_indeterminate_linear_progress_indicator = 0x7f0a09f8;
    public static final int uid_inline_validation_edittext = 0x7f0a09f9;
    public static final int uid_inline_validation_help_layout = 0x7f0a09fa;
    public static final int uid_inline_validation_help_text = 0x7f0a09fb;
    public static final int uid_inline_validation_icon = 0x7f0a09fc;
    public static final int uid_inline_validation_message_layout = 0x7f0a09fd;
    public static final int uid_inline_validation_text = 0x7f0a09fe;
    public static final int uid_listview_primary_checkbox = 0x7f0a09ff;
    public static final int uid_listview_primary_element_container = 0x7f0a0a00;
    public static final int uid_listview_primary_element_icon = 0x7f0a0a01;
    public static final int uid_listview_primary_element_image = 0x7f0a0a02;
    public static final int uid_listview_primary_icon_container = 0x7f0a0a03;
    public static final int uid_listview_secondary_element_container = 0x7f0a0a04;
    public static final int uid_listview_secondary_element_icon = 0x7f0a0a05;
    public static final int uid_listview_text = 0x7f0a0a06;
    public static final int uid_listview_text_one = 0x7f0a0a07;
    public static final int uid_listview_text_two = 0x7f0a0a08;
    public static final int uid_low_emphasis_view = 0x7f0a0a09;
    /**
     * The twelve uid_notification fields fill 0x7f0a0a0a to 0x7f0a0a15. Note that the plain
     * notification_ fields earlier, such as notification_background at 0x7f0a06ae, are separate
     * names with distant values.
     */
    public static final int uid_notification_action_layout = 0x7f0a0a0a;
    public static final int uid_notification_btn_1 = 0x7f0a0a0b;
    public static final int uid_notification_btn_2 = 0x7f0a0a0c;
    public static final int uid_notification_bubble_card_view = 0x7f0a0a0d;
    public static final int uid_notification_close_button = 0x7f0a0a0e;
    public static final int uid_notification_container = 0x7f0a0a0f;
    public static final int uid_notification_content = 0x7f0a0a10;
    public static final int uid_notification_content_layout = 0x7f0a0a11;
    public static final int uid_notification_icon = 0x7f0a0a12;
    public static final int uid_notification_signal_indicator = 0x7f0a0a13;
    public static final int uid_notification_title = 0x7f0a0a14;
    public static final int uid_notification_title_and_icon_layout = 0x7f0a0a15;
    /**
     * The twelve uid_progress_indicator fields take 0x7f0a0a16 to 0x7f0a0a21 in a row, ordered by
     * full name. That is why the label_bottom_ entries come before label_center.
     */
    public static final int uid_progress_indicator = 0x7f0a0a16;
    public static final int uid_progress_indicator_button_button = 0x7f0a0a17;
    public static final int uid_progress_indicator_button_layout = 0x7f0a0a18;
    public static final int uid_progress_indicator_button_progress_bar = 0x7f0a0a19;
    public static final int uid_progress_indicator_button_text = 0x7f0a0a1a;
    public static final int uid_progress_indicator_label_bottom_center = 0x7f0a0a1b;
    public static final int uid_progress_indicator_label_bottom_left = 0x7f0a0a1c;
    public static final int uid_progress_indicator_label_bottom_right = 0x7f0a0a1d;
    public static final int uid_progress_indicator_label_center = 0x7f0a0a1e;
    public static final int uid_progress_indicator_label_top_layout = 0x7f0a0a1f;
    public static final int uid_progress_indicator_label_top_left = 0x7f0a0a20;
    public static final int uid_progress_indicator_label_top_right = 0x7f0a0a21;
    public static final int uid_recycler_item_container = 0x7f0a0a22;
    public static final int uid_recyclerview_header = 0x7f0a0a23;
    public static final int uid_recyclerview_item_one_line = 0x7f0a0a24;
    public static final int uid_recyclerview_item_two_lines = 0x7f0a0a25;
    public static final int uid_recyclerview_layout = 0x7f0a0a26;
    public static final int uid_recyclerview_recyclerview = 0x7f0a0a27;
    public static final int uid_recyclerview_two_line_description = 0x7f0a0a28;
    public static final int uid_recyclerview_two_line_title = 0x7f0a0a29;
    /**
     * uid_search_back_button at 0x7f0a0a2a opens the ten uid_search fields, which run to
     * uid_search_src_text at 0x7f0a0a33.
     */
    public static final int uid_search_back_button = 0x7f0a0a2a;
    // Search
    public static final int uid_search_box = 0x7f0a0a2b;
    public static final int uid_search_box_layout = 0x7f0a0a2c;
    public static final int uid_search_clear_layout = 0x7f0a0a2d;
    /**
     * Dropping the uid_ prefix refers to a different field: search_close_btn is 0x7f0a07ff while
     * uid_search_close_btn is 0x7f0a0a2e, 559 apart.
     */
    public static final int uid_search_close_btn = 0x7f0a0a2e;
    public static final int uid_search_decoy_hint_icon = 0x7f0a0a2f;
    public static final int uid_search_decoy_hint_text = 0x7f0a0a30;
    public static final int uid_search_decoy_view = 0x7f0a0a31;
    public static final int uid_search_icon_holder = 0x7f0a0a32;
    public static final int uid_search_src_text = 0x7f0a0a33;
    /**
     * uid_splash_screen and its two siblings take 0x7f0a0a34 to 0x7f0a0a36. The
     * splashscreen_progress fields earlier, at 0x7f0a085b and 0x7f0a085c, have a different
     * spelling and a different range.
     */
    public static final int uid_splash_screen = 0x7f0a0a34;
    public static final int uid_splash_screen_app_name = 0x7f0a0a35;
    public static final int uid_splash_screen_icon = 0x7f0a0a36;
    /**
     * uid_tab_icon is declared before uid_tab_frame_layout yet holds the larger value, 0x7f0a0a38
     * against 0x7f0a0a37. Here declaration order and value order disagree, so someone scanning the
     * file for 0x7f0a0a37 finds it on the following line.
     */
    public static final int uid_tab_icon = 0x7f0a0a38;
    /**
     * Its value matches its place in name order, because 'f' sorts before 'i'; only its position
     * in the file is out of step with its neighbours.
     */
    public static final int uid_tab_frame_layout = 0x7f0a0a37;
    public static final int uid_tab_icon_frame_layout = 0x7f0a0a39;
    public static final int uid_tab_label = 0x7f0a0a3a;
    public static final int uid_tab_linear_layout = 0x7f0a0a3b;
    public static final int uid_tab_notification_badge = 0x7f0a0a3c;
    public static final int uid_tab_relative_layout = 0x7f0a0a3d;
    public static final int uid_texteditbox_fill_drawable = 0x7f0a0a3e;
    public static final int uid_texteditbox_stroke_drawable = 0x7f0a0a3f;
    public static final int uid_toolbar = 0x7f0a0a40;
    /**
     * uid_toolbar_title closes the uid_ block at 0x7f0a0a41. The next field, unchecked, is at
     * 0x7f0a0a43, so the block ends with a one-value gap.
     */
    public static final int uid_toolbar_title = 0x7f0a0a41;
    public static final int unchecked = 0x7f0a0a43;
    public static final int uniform = 0x7f0a0a44;
    public static final int unlabeled = 0x7f0a0a45;
    public static final int up = 0x7f0a0a46;
    /**
     * From up at 0x7f0a0a46 to view_offset_helper at 0x7f0a0a6f the values jump by 41, one of the
     * wider gaps near the end of the table.
     */
    public static final int view_offset_helper = 0x7f0a0a6f;
    public static final int viewpump_layout_res = 0x7f0a0a7a;
    public static final int viewpump_tag_id = 0x7f0a0a7b;
    public static final int visible = 0x7f0a0a7c;
    public static final int warning = 0x7f0a0a80;
    public static final int withinBounds = 0x7f0a0a9a;
    public static final int wrap = 0x7f0a0a9b;
    /**
     * wrap_content holds the highest value in the class, 0x7f0a0a9c, or 2131364508 in decimal. A
     * field appended after it keeps the ascending run only if its literal is larger than this one.
     */
    public static final int wrap_content = 0x7f0a0a9c;
}
