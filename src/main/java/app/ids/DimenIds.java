/*
 * Holds a flat table of named int constants in one final class, with nothing to call and no state
 * beyond the numbers themselves. Most fields get their value where they are declared, which makes
 * them constant expressions: any class that reads one keeps its own copy of the number from when
 * that class was compiled. Forty fields are declared blank and get their values in the static
 * initializer at the end, so readers fetch those at run time, after this class has been
 * initialized. The names run in character-code order and the values increase down the list, with a
 * few numbers skipped between groups.
 */
package app.ids;

/**
 * Declared final, so it cannot be subclassed; it declares no constructor, so Java supplies a
 * public no-argument one, and an instance would carry nothing, because every field is static.
 * Callers reach the values through the class name.
 */
public final class DimenIds {
  
  /**
   * Lowest value in the list. The literal initializer makes this a constant expression, so it can
   * serve as a switch case label or an annotation element, and changing the number here reaches a
   * reading class only once that class is recompiled.
   */
  public static final int abc_action_bar_content_inset_material = 2131165197;
  
  /**
   * One above the field before it (2131165198 − 2131165197 = 1). Inside a run of related names the
   * values step by one, so a name's place in the list and its number move together.
   */
  public static final int abc_action_bar_content_inset_with_nav = 2131165198;
  
  public static final int abc_action_bar_default_height_material = 2131165199;
  
  public static final int abc_action_bar_default_padding_end_material = 2131165200;
  
  public static final int abc_action_bar_default_padding_start_material = 2131165201;
  
  public static final int abc_action_bar_elevation_material = 2131165202;
  
  public static final int abc_action_bar_icon_vertical_padding_material = 2131165203;
  
  public static final int abc_action_bar_overflow_padding_end_material = 2131165204;
  
  public static final int abc_action_bar_overflow_padding_start_material = 2131165205;
  
  /**
   * If a caller uses several of these fields as case labels in one switch, two fields with the
   * same number would be rejected as duplicate labels, so a new entry needs a number that no other
   * field here already holds.
   */
  public static final int abc_action_bar_stacked_max_height = 2131165206;
  
  public static final int abc_action_bar_stacked_tab_max_width = 2131165207;
  
  public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165208;
  
  public static final int abc_action_bar_subtitle_top_margin_material = 2131165209;
  
  public static final int abc_action_button_min_height_material = 2131165210;
  
  public static final int abc_action_button_min_width_material = 2131165211;
  
  public static final int abc_action_button_min_width_overflow_material = 2131165212;
  
  public static final int abc_alert_dialog_button_bar_height = 2131165213;
  
  public static final int abc_alert_dialog_button_dimen = 2131165214;
  
  public static final int abc_button_inset_horizontal_material = 2131165215;
  
  public static final int abc_button_inset_vertical_material = 2131165216;
  
  public static final int abc_button_padding_horizontal_material = 2131165217;
  
  public static final int abc_button_padding_vertical_material = 2131165218;
  
  /**
   * The name mixes underscores and camel case with the rest of its group, and sorting goes by
   * character code, not by word, so an entry's place depends on the exact characters of its name.
   */
  public static final int abc_cascading_menus_min_smallest_width = 2131165219;
  
  public static final int abc_config_prefDialogWidth = 2131165220;
  
  public static final int abc_control_corner_material = 2131165221;
  
  public static final int abc_control_inset_material = 2131165222;
  
  public static final int abc_control_padding_material = 2131165223;
  
  public static final int abc_dialog_corner_radius_material = 2131165224;
  
  public static final int abc_dialog_fixed_height_major = 2131165225;
  
  public static final int abc_dialog_fixed_height_minor = 2131165226;
  
  public static final int abc_dialog_fixed_width_major = 2131165227;
  
  public static final int abc_dialog_fixed_width_minor = 2131165228;
  
  public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165229;
  
  public static final int abc_dialog_list_padding_top_no_title = 2131165230;
  
  public static final int abc_dialog_min_width_major = 2131165231;
  
  public static final int abc_dialog_min_width_minor = 2131165232;
  
  public static final int abc_dialog_padding_material = 2131165233;
  
  public static final int abc_dialog_padding_top_material = 2131165234;
  
  public static final int abc_dialog_title_divider_material = 2131165235;
  
  /**
   * The dark and light entries sit side by side (2131165236, then 2131165237) because the names
   * differ only in their last word. Despite "alpha" in the name, the field is an int from the same
   * rising sequence, so no fraction is stored in it.
   */
  public static final int abc_disabled_alpha_material_dark = 2131165236;
  
  public static final int abc_disabled_alpha_material_light = 2131165237;
  
  public static final int abc_dropdownitem_icon_width = 2131165238;
  
  public static final int abc_dropdownitem_text_padding_left = 2131165239;
  
  public static final int abc_dropdownitem_text_padding_right = 2131165240;
  
  public static final int abc_edit_text_inset_bottom_material = 2131165241;
  
  public static final int abc_edit_text_inset_horizontal_material = 2131165242;
  
  public static final int abc_edit_text_inset_top_material = 2131165243;
  
  public static final int abc_floating_window_z = 2131165244;
  
  public static final int abc_list_item_height_large_material = 2131165245;
  
  public static final int abc_list_item_height_material = 2131165246;
  
  public static final int abc_list_item_height_small_material = 2131165247;
  
  public static final int abc_list_item_padding_horizontal_material = 2131165248;
  
  public static final int abc_panel_menu_list_width = 2131165249;
  
  public static final int abc_progress_bar_height_material = 2131165250;
  
  public static final int abc_search_view_preferred_height = 2131165251;
  
  public static final int abc_search_view_preferred_width = 2131165252;
  
  public static final int abc_seekbar_track_background_height_material = 2131165253;
  
  public static final int abc_seekbar_track_progress_height_material = 2131165254;
  
  /**
   * Last entry before a jump in numbering: the next field holds 2131165259, and 2131165259 −
   * 2131165255 = 4, so three numbers between them belong to no field here.
   */
  public static final int abc_select_dialog_padding_start_material = 2131165255;
  
  /**
   * A new name that sorts between this field and the one above could take 2131165256, 2131165257
   * or 2131165258 and keep the list rising without renumbering any existing entry.
   */
  public static final int abc_switch_padding = 2131165259;
  
  public static final int abc_text_size_body_1_material = 2131165260;
  
  public static final int abc_text_size_body_2_material = 2131165261;
  
  public static final int abc_text_size_button_material = 2131165262;
  
  public static final int abc_text_size_caption_material = 2131165263;
  
  public static final int abc_text_size_display_1_material = 2131165264;
  
  public static final int abc_text_size_display_2_material = 2131165265;
  
  public static final int abc_text_size_display_3_material = 2131165266;
  
  public static final int abc_text_size_display_4_material = 2131165267;
  
  public static final int abc_text_size_headline_material = 2131165268;
  
  public static final int abc_text_size_large_material = 2131165269;
  
  public static final int abc_text_size_medium_material = 2131165270;
  
  public static final int abc_text_size_menu_header_material = 2131165271;
  
  public static final int abc_text_size_menu_material = 2131165272;
  
  public static final int abc_text_size_small_material = 2131165273;
  
  public static final int abc_text_size_subhead_material = 2131165274;
  
  public static final int abc_text_size_subtitle_material_toolbar = 2131165275;
  
  public static final int abc_text_size_title_material = 2131165276;
  
  /**
   * Closes the longest run in the "abc_" group. "title_material" sorts before
   * "title_material_toolbar" because a shorter string that is a prefix of a longer one comes
   * first.
   */
  public static final int abc_text_size_title_material_toolbar = 2131165277;
  
  /**
   * Jumps from 2131165277 to 2131165316, a gap of 39, where the prefix changes from "abc_" to
   * "appcompat_"; "abc_" sorts first because 'b' comes before 'p'.
   */
  public static final int appcompat_dialog_background_inset = 2131165316;
  
  /**
   * Three consecutive values, 2131165478 to 2131165480, starting 162 above the entry before
   * (2131165478 − 2131165316 = 162).
   */
  public static final int cardview_compat_inset_shadow = 2131165478;
  
  public static final int cardview_default_elevation = 2131165479;
  
  public static final int cardview_default_radius = 2131165480;
  
  /**
   * Holds 2131165492, 12 above the last "cardview_" entry; "clock_" sorts between "cardview_" and
   * "compat_" because 'l' falls between 'a' and 'o'.
   */
  public static final int clock_face_margin_start = 2131165492;
  
  /**
   * Starts an unbroken run of seven values, 2131165493 to 2131165499, directly after the entry
   * above, so no number lies free between "clock_face_margin_start" and the "compat_" entries.
   */
  public static final int compat_button_inset_horizontal_material = 2131165493;
  
  public static final int compat_button_inset_vertical_material = 2131165494;
  
  public static final int compat_button_padding_horizontal_material = 2131165495;
  
  public static final int compat_button_padding_vertical_material = 2131165496;
  
  public static final int compat_control_corner_material = 2131165497;
  
  public static final int compat_notification_large_icon_max_height = 2131165498;
  
  public static final int compat_notification_large_icon_max_width = 2131165499;
  
  /**
   * The "design_" group begins 110 above the last "compat_" value (2131165609 − 2131165499 = 110)
   * and then climbs by one per entry.
   */
  public static final int design_appbar_elevation = 2131165609;
  
  public static final int design_bottom_navigation_active_item_max_width = 2131165610;
  
  public static final int design_bottom_navigation_active_item_min_width = 2131165611;
  
  public static final int design_bottom_navigation_active_text_size = 2131165612;
  
  public static final int design_bottom_navigation_elevation = 2131165613;
  
  public static final int design_bottom_navigation_height = 2131165614;
  
  public static final int design_bottom_navigation_icon_size = 2131165615;
  
  public static final int design_bottom_navigation_item_max_width = 2131165616;
  
  public static final int design_bottom_navigation_item_min_width = 2131165617;
  
  public static final int design_bottom_navigation_label_padding = 2131165618;
  
  public static final int design_bottom_navigation_margin = 2131165619;
  
  public static final int design_bottom_navigation_shadow_height = 2131165620;
  
  public static final int design_bottom_navigation_text_size = 2131165621;
  
  public static final int design_bottom_sheet_elevation = 2131165622;
  
  public static final int design_bottom_sheet_modal_elevation = 2131165623;
  
  public static final int design_bottom_sheet_peek_height_min = 2131165624;
  
  public static final int design_fab_border_width = 2131165625;
  
  public static final int design_fab_elevation = 2131165626;
  
  public static final int design_fab_image_size = 2131165627;
  
  public static final int design_fab_size_mini = 2131165628;
  
  public static final int design_fab_size_normal = 2131165629;
  
  public static final int design_fab_translation_z_hovered_focused = 2131165630;
  
  public static final int design_fab_translation_z_pressed = 2131165631;
  
  public static final int design_navigation_elevation = 2131165632;
  
  public static final int design_navigation_icon_padding = 2131165633;
  
  public static final int design_navigation_icon_size = 2131165634;
  
  public static final int design_navigation_item_horizontal_padding = 2131165635;
  
  public static final int design_navigation_item_icon_padding = 2131165636;
  
  /**
   * One number is skipped here: the entry above holds 2131165636 and this one 2131165638, so
   * 2131165637 belongs to no field in this class.
   */
  public static final int design_navigation_max_width = 2131165638;
  
  public static final int design_navigation_padding_bottom = 2131165639;
  
  public static final int design_navigation_separator_vertical_padding = 2131165640;
  
  public static final int design_snackbar_action_inline_max_width = 2131165641;
  
  public static final int design_snackbar_action_text_color_alpha = 2131165642;
  
  public static final int design_snackbar_background_corner_radius = 2131165643;
  
  public static final int design_snackbar_elevation = 2131165644;
  
  public static final int design_snackbar_extra_spacing_horizontal = 2131165645;
  
  public static final int design_snackbar_max_width = 2131165646;
  
  public static final int design_snackbar_min_width = 2131165647;
  
  public static final int design_snackbar_padding_horizontal = 2131165648;
  
  public static final int design_snackbar_padding_vertical = 2131165649;
  
  public static final int design_snackbar_padding_vertical_2lines = 2131165650;
  
  public static final int design_snackbar_text_size = 2131165651;
  
  public static final int design_tab_max_width = 2131165652;
  
  public static final int design_tab_scrollable_min_width = 2131165653;
  
  public static final int design_tab_text_size = 2131165654;
  
  public static final int design_tab_text_size_2line = 2131165655;
  
  public static final int design_textinput_caption_translate_y = 2131165656;
  
  /**
   * Holds 2131165671, 15 above the last "design_" value. This name has no "abc_" prefix, so it is
   * a separate field from abc_disabled_alpha_material_dark, with its own number.
   */
  public static final int disabled_alpha_material_dark = 2131165671;
  
  public static final int disabled_alpha_material_light = 2131165672;
  
  /**
   * The "fastscroll_" trio covers 2131165691 to 2131165693, 19 above the last "disabled_" entry.
   */
  public static final int fastscroll_default_thickness = 2131165691;
  
  public static final int fastscroll_margin = 2131165692;
  
  public static final int fastscroll_minimum_range = 2131165693;
  
  /**
   * The alpha-named entries run from 2131165733 to 2131165739 without a break, covering the
   * "highlight_", "hint_" and "hint_pressed_" names in character-code order.
   */
  public static final int highlight_alpha_material_colored = 2131165733;
  
  public static final int highlight_alpha_material_dark = 2131165734;
  
  public static final int highlight_alpha_material_light = 2131165735;
  
  public static final int hint_alpha_material_dark = 2131165736;
  
  public static final int hint_alpha_material_light = 2131165737;
  
  public static final int hint_pressed_alpha_material_dark = 2131165738;
  
  public static final int hint_pressed_alpha_material_light = 2131165739;
  
  /**
   * Starts 115 above the previous entry (2131165854 − 2131165739 = 115); the three
   * "item_touch_helper_" values are consecutive.
   */
  public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165854;
  
  public static final int item_touch_helper_swipe_escape_max_velocity = 2131165855;
  
  public static final int item_touch_helper_swipe_escape_velocity = 2131165856;
  
  /**
   * Followed by the largest jump in the list: the next field holds 2131166264, and 2131166264 −
   * 2131165857 = 407.
   */
  public static final int layout_margin_left_right = 2131165857;
  
  public static final int material_clock_display_padding = 2131166264;
  
  /**
   * Two numbers are skipped: the entry above holds 2131166264 and this one 2131166267, so
   * 2131166265 and 2131166266 belong to no field here.
   */
  public static final int material_clock_face_margin_top = 2131166267;
  
  public static final int material_clock_hand_center_dot_radius = 2131166268;
  
  public static final int material_clock_hand_padding = 2131166269;
  
  public static final int material_clock_hand_stroke_width = 2131166270;
  
  public static final int material_clock_number_text_size = 2131166271;
  
  public static final int material_clock_period_toggle_height = 2131166272;
  
  /**
   * "period_toggle_width" holds 2131166275 while "period_toggle_height" holds 2131166272, so two
   * numbers between the pair belong to no field.
   */
  public static final int material_clock_period_toggle_width = 2131166275;
  
  public static final int material_clock_size = 2131166276;
  
  /**
   * Each of the next entries skips one number from its neighbour: 2131166276, 2131166278,
   * 2131166280, 2131166282, then back to single steps at 2131166283.
   */
  public static final int material_cursor_width = 2131166278;
  
  public static final int material_emphasis_disabled = 2131166280;
  
  public static final int material_emphasis_high_type = 2131166282;
  
  public static final int material_emphasis_medium = 2131166283;
  
  /**
   * Names with "font_1_3" and "font_2_0" sort by the digit after "font_", so every "1_3" entry of
   * a pair comes before its "2_0" partner; bottom sorts before top inside each pair.
   */
  public static final int material_filled_edittext_font_1_3_padding_bottom = 2131166284;
  
  public static final int material_filled_edittext_font_1_3_padding_top = 2131166285;
  
  public static final int material_filled_edittext_font_2_0_padding_bottom = 2131166286;
  
  public static final int material_filled_edittext_font_2_0_padding_top = 2131166287;
  
  public static final int material_font_1_3_box_collapsed_padding_top = 2131166288;
  
  public static final int material_font_2_0_box_collapsed_padding_top = 2131166289;
  
  public static final int material_helper_text_default_padding_top = 2131166290;
  
  public static final int material_helper_text_font_1_3_padding_horizontal = 2131166291;
  
  public static final int material_helper_text_font_1_3_padding_top = 2131166292;
  
  public static final int material_input_text_to_prefix_suffix_padding = 2131166293;
  
  /**
   * The "mtrl_" group begins 179 above the last "material_" value (2131166472 − 2131166293 = 179).
   * "material_" sorts first because 'a' comes before 't' in the second letter.
   */
  public static final int mtrl_alert_dialog_background_inset_bottom = 2131166472;
  
  public static final int mtrl_alert_dialog_background_inset_end = 2131166473;
  
  public static final int mtrl_alert_dialog_background_inset_start = 2131166474;
  
  public static final int mtrl_alert_dialog_background_inset_top = 2131166475;
  
  public static final int mtrl_alert_dialog_picker_background_inset = 2131166476;
  
  public static final int mtrl_badge_horizontal_edge_offset = 2131166477;
  
  public static final int mtrl_badge_long_text_horizontal_padding = 2131166478;
  
  /**
   * One number is skipped: "long_text_horizontal_padding" holds 2131166478 and this field
   * 2131166480.
   */
  public static final int mtrl_badge_text_horizontal_edge_offset = 2131166480;
  
  public static final int mtrl_badge_text_size = 2131166481;
  
  public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 2131166482;
  
  public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset = 2131166483;
  
  /**
   * "fabOffsetEndMode" sorts ahead of "fab_bottom_margin" because 'O' has a lower character code
   * than '_'. Its value, 2131166485, also skips 2131166484.
   */
  public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131166485;
  
  public static final int mtrl_bottomappbar_fab_bottom_margin = 2131166486;
  
  public static final int mtrl_bottomappbar_fab_cradle_margin = 2131166487;
  
  public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131166488;
  
  public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131166489;
  
  public static final int mtrl_bottomappbar_height = 2131166490;
  
  public static final int mtrl_btn_corner_radius = 2131166491;
  
  public static final int mtrl_btn_dialog_btn_min_width = 2131166492;
  
  public static final int mtrl_btn_disabled_elevation = 2131166493;
  
  public static final int mtrl_btn_disabled_z = 2131166494;
  
  public static final int mtrl_btn_elevation = 2131166495;
  
  public static final int mtrl_btn_focused_z = 2131166496;
  
  public static final int mtrl_btn_hovered_z = 2131166497;
  
  public static final int mtrl_btn_icon_btn_padding_left = 2131166498;
  
  public static final int mtrl_btn_icon_padding = 2131166499;
  
  public static final int mtrl_btn_inset = 2131166500;
  
  public static final int mtrl_btn_letter_spacing = 2131166501;
  
  /**
   * "letter_spacing" holds 2131166501 and this field 2131166503, so 2131166502 belongs to no
   * field.
   */
  public static final int mtrl_btn_padding_bottom = 2131166503;
  
  public static final int mtrl_btn_padding_left = 2131166504;
  
  public static final int mtrl_btn_padding_right = 2131166505;
  
  public static final int mtrl_btn_padding_top = 2131166506;
  
  public static final int mtrl_btn_pressed_z = 2131166507;
  
  public static final int mtrl_btn_snackbar_margin_horizontal = 2131166508;
  
  public static final int mtrl_btn_stroke_size = 2131166509;
  
  public static final int mtrl_btn_text_btn_icon_padding = 2131166510;
  
  public static final int mtrl_btn_text_btn_padding_left = 2131166511;
  
  public static final int mtrl_btn_text_btn_padding_right = 2131166512;
  
  public static final int mtrl_btn_text_size = 2131166513;
  
  public static final int mtrl_btn_z = 2131166514;
  
  /**
   * The "mtrl_calendar_" names form an unbroken run of 42 values, 2131166515 to 2131166556
   * (2131166556 − 2131166515 + 1 = 42), one field per number.
   */
  public static final int mtrl_calendar_action_confirm_button_min_width = 2131166515;
  
  public static final int mtrl_calendar_action_height = 2131166516;
  
  public static final int mtrl_calendar_action_padding = 2131166517;
  
  public static final int mtrl_calendar_bottom_padding = 2131166518;
  
  public static final int mtrl_calendar_content_padding = 2131166519;
  
  public static final int mtrl_calendar_day_corner = 2131166520;
  
  public static final int mtrl_calendar_day_height = 2131166521;
  
  public static final int mtrl_calendar_day_horizontal_padding = 2131166522;
  
  public static final int mtrl_calendar_day_today_stroke = 2131166523;
  
  public static final int mtrl_calendar_day_vertical_padding = 2131166524;
  
  public static final int mtrl_calendar_day_width = 2131166525;
  
  public static final int mtrl_calendar_days_of_week_height = 2131166526;
  
  public static final int mtrl_calendar_dialog_background_inset = 2131166527;
  
  public static final int mtrl_calendar_header_content_padding = 2131166528;
  
  public static final int mtrl_calendar_header_content_padding_fullscreen = 2131166529;
  
  public static final int mtrl_calendar_header_divider_thickness = 2131166530;
  
  public static final int mtrl_calendar_header_height = 2131166531;
  
  public static final int mtrl_calendar_header_height_fullscreen = 2131166532;
  
  public static final int mtrl_calendar_header_selection_line_height = 2131166533;
  
  public static final int mtrl_calendar_header_text_padding = 2131166534;
  
  public static final int mtrl_calendar_header_toggle_margin_bottom = 2131166535;
  
  public static final int mtrl_calendar_header_toggle_margin_top = 2131166536;
  
  public static final int mtrl_calendar_landscape_header_width = 2131166537;
  
  public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131166538;
  
  public static final int mtrl_calendar_month_horizontal_padding = 2131166539;
  
  public static final int mtrl_calendar_month_vertical_padding = 2131166540;
  
  public static final int mtrl_calendar_navigation_bottom_padding = 2131166541;
  
  public static final int mtrl_calendar_navigation_height = 2131166542;
  
  public static final int mtrl_calendar_navigation_top_padding = 2131166543;
  
  public static final int mtrl_calendar_pre_l_text_clip_padding = 2131166544;
  
  public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131166545;
  
  public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131166546;
  
  public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131166547;
  
  public static final int mtrl_calendar_selection_text_baseline_to_top = 2131166548;
  
  public static final int mtrl_calendar_text_input_padding_top = 2131166549;
  
  public static final int mtrl_calendar_title_baseline_to_top = 2131166550;
  
  public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131166551;
  
  public static final int mtrl_calendar_year_corner = 2131166552;
  
  public static final int mtrl_calendar_year_height = 2131166553;
  
  public static final int mtrl_calendar_year_horizontal_padding = 2131166554;
  
  public static final int mtrl_calendar_year_vertical_padding = 2131166555;
  
  public static final int mtrl_calendar_year_width = 2131166556;
  
  /**
   * Continues directly from the last calendar value, 2131166556, with the "mtrl_card_" entries at
   * 2131166557 to 2131166562.
   */
  public static final int mtrl_card_checked_icon_margin = 2131166557;
  
  public static final int mtrl_card_checked_icon_size = 2131166558;
  
  public static final int mtrl_card_corner_radius = 2131166559;
  
  public static final int mtrl_card_dragged_z = 2131166560;
  
  public static final int mtrl_card_elevation = 2131166561;
  
  public static final int mtrl_card_spacing = 2131166562;
  
  public static final int mtrl_chip_pressed_translation_z = 2131166563;
  
  public static final int mtrl_chip_text_size = 2131166564;
  
  public static final int mtrl_exposed_dropdown_menu_popup_elevation = 2131166565;
  
  public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131166566;
  
  public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131166567;
  
  public static final int mtrl_extended_fab_bottom_padding = 2131166568;
  
  public static final int mtrl_extended_fab_disabled_elevation = 2131166569;
  
  public static final int mtrl_extended_fab_disabled_translation_z = 2131166570;
  
  public static final int mtrl_extended_fab_elevation = 2131166571;
  
  public static final int mtrl_extended_fab_end_padding = 2131166572;
  
  public static final int mtrl_extended_fab_end_padding_icon = 2131166573;
  
  public static final int mtrl_extended_fab_icon_size = 2131166574;
  
  public static final int mtrl_extended_fab_icon_text_spacing = 2131166575;
  
  public static final int mtrl_extended_fab_min_height = 2131166576;
  
  public static final int mtrl_extended_fab_min_width = 2131166577;
  
  public static final int mtrl_extended_fab_start_padding = 2131166578;
  
  public static final int mtrl_extended_fab_start_padding_icon = 2131166579;
  
  public static final int mtrl_extended_fab_top_padding = 2131166580;
  
  public static final int mtrl_extended_fab_translation_z_base = 2131166581;
  
  public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131166582;
  
  public static final int mtrl_extended_fab_translation_z_pressed = 2131166583;
  
  public static final int mtrl_fab_elevation = 2131166584;
  
  public static final int mtrl_fab_min_touch_target = 2131166585;
  
  public static final int mtrl_fab_translation_z_hovered_focused = 2131166586;
  
  public static final int mtrl_fab_translation_z_pressed = 2131166587;
  
  /**
   * The eight ripple entries run from 2131166588 to 2131166595; "high_" sorts before "low_", and
   * inside each set "default", "focused", "hovered", "pressed" follow alphabetical order.
   */
  public static final int mtrl_high_ripple_default_alpha = 2131166588;
  
  public static final int mtrl_high_ripple_focused_alpha = 2131166589;
  
  public static final int mtrl_high_ripple_hovered_alpha = 2131166590;
  
  public static final int mtrl_high_ripple_pressed_alpha = 2131166591;
  
  public static final int mtrl_low_ripple_default_alpha = 2131166592;
  
  public static final int mtrl_low_ripple_focused_alpha = 2131166593;
  
  public static final int mtrl_low_ripple_hovered_alpha = 2131166594;
  
  public static final int mtrl_low_ripple_pressed_alpha = 2131166595;
  
  /**
   * Followed by a skip of two: the next field holds 2131166599, so 2131166597 and 2131166598
   * belong to no field.
   */
  public static final int mtrl_min_touch_target_size = 2131166596;
  
  public static final int mtrl_navigation_elevation = 2131166599;
  
  public static final int mtrl_navigation_item_horizontal_padding = 2131166600;
  
  public static final int mtrl_navigation_item_icon_padding = 2131166601;
  
  public static final int mtrl_navigation_item_icon_size = 2131166602;
  
  public static final int mtrl_navigation_item_shape_horizontal_margin = 2131166603;
  
  public static final int mtrl_navigation_item_shape_vertical_margin = 2131166604;
  
  /**
   * Ten above the previous entry (2131166614 − 2131166604 = 10). The "inset" and "size" groups
   * each list the bare name first, because a name that ends sorts before any longer name it is a
   * prefix of.
   */
  public static final int mtrl_progress_circular_inset = 2131166614;
  
  public static final int mtrl_progress_circular_inset_extra_small = 2131166615;
  
  public static final int mtrl_progress_circular_inset_medium = 2131166616;
  
  public static final int mtrl_progress_circular_inset_small = 2131166617;
  
  public static final int mtrl_progress_circular_radius = 2131166618;
  
  public static final int mtrl_progress_circular_size = 2131166619;
  
  public static final int mtrl_progress_circular_size_extra_small = 2131166620;
  
  public static final int mtrl_progress_circular_size_medium = 2131166621;
  
  public static final int mtrl_progress_circular_size_small = 2131166622;
  
  public static final int mtrl_progress_circular_track_thickness_extra_small = 2131166623;
  
  public static final int mtrl_progress_circular_track_thickness_medium = 2131166624;
  
  public static final int mtrl_progress_circular_track_thickness_small = 2131166625;
  
  public static final int mtrl_progress_indicator_full_rounded_corner_radius = 2131166626;
  
  public static final int mtrl_progress_track_thickness = 2131166627;
  
  public static final int mtrl_shape_corner_size_large_component = 2131166628;
  
  public static final int mtrl_shape_corner_size_medium_component = 2131166629;
  
  public static final int mtrl_shape_corner_size_small_component = 2131166630;
  
  public static final int mtrl_slider_halo_radius = 2131166631;
  
  public static final int mtrl_slider_label_padding = 2131166632;
  
  public static final int mtrl_slider_label_radius = 2131166633;
  
  public static final int mtrl_slider_label_square_side = 2131166634;
  
  public static final int mtrl_slider_thumb_elevation = 2131166635;
  
  public static final int mtrl_slider_thumb_radius = 2131166636;
  
  /**
   * "thumb_radius" holds 2131166636 and "track_height" 2131166639, so two numbers between them
   * belong to no field.
   */
  public static final int mtrl_slider_track_height = 2131166639;
  
  public static final int mtrl_slider_track_side_padding = 2131166640;
  
  public static final int mtrl_slider_widget_height = 2131166641;
  
  public static final int mtrl_snackbar_action_text_color_alpha = 2131166642;
  
  public static final int mtrl_snackbar_background_corner_radius = 2131166643;
  
  public static final int mtrl_snackbar_background_overlay_color_alpha = 2131166644;
  
  public static final int mtrl_snackbar_margin = 2131166645;
  
  public static final int mtrl_snackbar_message_margin_horizontal = 2131166646;
  
  public static final int mtrl_snackbar_padding_horizontal = 2131166647;
  
  /**
   * Skips one number after the snackbar entries (2131166647, then 2131166649).
   */
  public static final int mtrl_switch_thumb_elevation = 2131166649;
  
  /**
   * Four numbers are skipped: 2131166654 − 2131166649 = 5, so 2131166650 to 2131166653 belong to
   * no field.
   */
  public static final int mtrl_textinput_box_corner_radius_medium = 2131166654;
  
  public static final int mtrl_textinput_box_corner_radius_small = 2131166655;
  
  public static final int mtrl_textinput_box_label_cutout_padding = 2131166656;
  
  public static final int mtrl_textinput_box_stroke_width_default = 2131166657;
  
  public static final int mtrl_textinput_box_stroke_width_focused = 2131166658;
  
  public static final int mtrl_textinput_counter_margin_start = 2131166659;
  
  public static final int mtrl_textinput_end_icon_margin_start = 2131166660;
  
  public static final int mtrl_textinput_outline_box_expanded_padding = 2131166661;
  
  public static final int mtrl_textinput_start_icon_margin_end = 2131166662;
  
  public static final int mtrl_toolbar_default_height = 2131166663;
  
  /**
   * Tooltip names use camel case after the group prefix; uppercase letters sort before lowercase
   * ones by character code, which places "arrowSize" before "cornerSize" only through their first
   * letters.
   */
  public static final int mtrl_tooltip_arrowSize = 2131166664;
  
  public static final int mtrl_tooltip_cornerSize = 2131166665;
  
  public static final int mtrl_tooltip_minHeight = 2131166666;
  
  public static final int mtrl_tooltip_minWidth = 2131166667;
  
  public static final int mtrl_tooltip_padding = 2131166668;
  
  public static final int mtrl_transition_shared_axis_slide_distance = 2131166669;
  
  /**
   * The "notification_" run starts six above the last "mtrl_" value (2131166675 − 2131166669 = 6)
   * and stays unbroken through 2131166689.
   */
  public static final int notification_action_icon_size = 2131166675;
  
  public static final int notification_action_text_size = 2131166676;
  
  public static final int notification_big_circle_margin = 2131166677;
  
  public static final int notification_content_margin_start = 2131166678;
  
  public static final int notification_large_icon_height = 2131166679;
  
  public static final int notification_large_icon_width = 2131166680;
  
  public static final int notification_main_column_padding_top = 2131166681;
  
  public static final int notification_media_narrow_margin = 2131166682;
  
  public static final int notification_right_icon_size = 2131166683;
  
  public static final int notification_right_side_padding_top = 2131166684;
  
  public static final int notification_small_icon_background_padding = 2131166685;
  
  public static final int notification_small_icon_size_as_large = 2131166686;
  
  public static final int notification_subtext_size = 2131166687;
  
  public static final int notification_top_pad = 2131166688;
  
  public static final int notification_top_pad_large_text = 2131166689;
  
  /**
   * Starts 285 above the last "notification_" value (2131166974 − 2131166689 = 285).
   */
  public static final int tooltip_corner_radius = 2131166974;
  
  public static final int tooltip_horizontal_padding = 2131166975;
  
  public static final int tooltip_margin = 2131166976;
  
  public static final int tooltip_precise_anchor_extra_offset = 2131166977;
  
  public static final int tooltip_precise_anchor_threshold = 2131166978;
  
  public static final int tooltip_vertical_padding = 2131166979;
  
  public static final int tooltip_y_offset_non_touch = 2131166980;
  
  public static final int tooltip_y_offset_touch = 2131166981;
  
  /**
   * "ui_" entries sort ahead of "uid_" entries because '_' (code 95) comes before 'd' (code 100).
   * From here to the end of the list every number from 2131166996 to 2131167326 is held by exactly
   * one field: 331 fields, 331 numbers.
   */
  public static final int ui_radiobutton_edittext_margin_start = 2131166996;
  
  public static final int ui_radiobutton_edittext_margin_top_bottom = 2131166997;
  
  /**
   * The "uid_" group alone spans 2131166998 to 2131167326, 329 consecutive numbers, and includes
   * all forty blank fields; an entry added in the middle would need every later value shifted, or
   * would break the rising order.
   */
  public static final int uid_about_screen_app_name_bottom_margin = 2131166998;
  
  public static final int uid_about_screen_app_name_line_spacing = 2131166999;
  
  public static final int uid_about_screen_app_name_size = 2131167000;
  
  public static final int uid_about_screen_element_max_width = 2131167001;
  
  public static final int uid_about_screen_label_bottom_margin = 2131167002;
  
  public static final int uid_about_screen_label_size = 2131167003;
  
  public static final int uid_about_screen_margin_start_end = 2131167004;
  
  public static final int uid_about_screen_privacy_policy_bottom_margin = 2131167005;
  
  public static final int uid_adaptive_layout_width = 2131167006;
  
  /**
   * Blank final: its value, 2131167007, is set in the static initializer and fills the slot
   * between 2131167006 above and 2131167009 below. Because it is not a constant expression, it
   * cannot serve as a case label, and each read goes through this class at run time.
   */
  public static final int uid_alert_dialog_close_icon_margin;
  
  /**
   * Also blank; the static initializer gives it 2131167008, the second of the two numbers between
   * "adaptive_layout_width" and "control_area_height".
   */
  public static final int uid_alert_dialog_content_max_height;
  
  public static final int uid_alert_dialog_control_area_height = 2131167009;
  
  public static final int uid_alert_dialog_icon_padding = 2131167010;
  
  public static final int uid_alert_dialog_icon_width_height = 2131167011;
  
  public static final int uid_alert_dialog_low_emphasis_height = 2131167012;
  
  public static final int uid_alert_dialog_message_header_margin = 2131167013;
  
  public static final int uid_alert_dialog_message_line_spacing = 2131167014;
  
  public static final int uid_alert_dialog_message_text_size = 2131167015;
  
  public static final int uid_alert_dialog_message_top_margin = 2131167016;
  
  /**
   * Blank; set to 2131167017 in the static initializer, between 2131167016 above and 2131167018
   * below. Removing that assignment would stop the class compiling, because Java requires a blank
   * static final to be assigned exactly once.
   */
  public static final int uid_alert_dialog_message_top_margin_no_title;
  
  public static final int uid_alert_dialog_positive_button_margin_end = 2131167018;
  
  public static final int uid_alert_dialog_positive_button_margin_start = 2131167019;
  
  public static final int uid_alert_dialog_title_icon_padding = 2131167020;
  
  public static final int uid_alert_dialog_title_icon_top_padding = 2131167021;
  
  public static final int uid_alert_dialog_title_text_line_spacing = 2131167022;
  
  public static final int uid_alert_dialog_title_text_size = 2131167023;
  
  public static final int uid_alert_dialog_width = 2131167024;
  
  /**
   * Blank; set to 2131167025, directly before "alpha_per_30" at 2131167026.
   */
  public static final int uid_alert_dialog_zero_margin;
  
  /**
   * The three "alpha_per_" entries sort as 30, 60, 80 because they are compared digit by digit,
   * and each has two digits; a value such as 100 would sort ahead of 30.
   */
  public static final int uid_alpha_per_30 = 2131167026;
  
  public static final int uid_alpha_per_60 = 2131167027;
  
  public static final int uid_alpha_per_80 = 2131167028;
  
  public static final int uid_basic_tab_indicator_height = 2131167029;
  
  public static final int uid_basic_tab_label_margin_top_bottom = 2131167030;
  
  /**
   * Blank; the static initializer gives it 2131167031, between "label_margin_top_bottom"
   * (2131167030) and "layout_height" (2131167032).
   */
  public static final int uid_basic_tab_label_text_size;
  
  public static final int uid_basic_tab_layout_height = 2131167032;
  
  public static final int uid_basic_tab_margin_start_end = 2131167033;
  
  public static final int uid_basic_tab_min_width = 2131167034;
  
  public static final int uid_basic_tab_notification_margin_bottom = 2131167035;
  
  public static final int uid_basic_tab_notification_margin_top = 2131167036;
  
  public static final int uid_button_corner_radius = 2131167037;
  
  public static final int uid_button_disabled_alpha = 2131167038;
  
  public static final int uid_button_min_height = 2131167039;
  
  public static final int uid_button_min_width = 2131167040;
  
  public static final int uid_button_padding_left_right = 2131167041;
  
  public static final int uid_button_text_size = 2131167042;
  
  /**
   * Blank; set to 2131167043, between "uid_button_text_size" (2131167042) and "checkbox_height"
   * (2131167044).
   */
  public static final int uid_checkbox_border_ripple_radius;
  
  public static final int uid_checkbox_height = 2131167044;
  
  public static final int uid_checkbox_line_spacing = 2131167045;
  
  public static final int uid_checkbox_margin_left_right = 2131167046;
  
  public static final int uid_checkbox_text_size = 2131167047;
  
  public static final int uid_circular_button_elevation = 2131167048;
  
  public static final int uid_circular_button_large_height_width = 2131167049;
  
  public static final int uid_circular_button_large_radius = 2131167050;
  
  public static final int uid_circular_button_regular_height_width = 2131167051;
  
  public static final int uid_circular_button_regular_radius = 2131167052;
  
  public static final int uid_circular_progress_indicator_big_label_margin = 2131167053;
  
  public static final int uid_circular_progress_indicator_middle_label_margin = 2131167054;
  
  public static final int uid_circular_progress_indicator_small_label_margin = 2131167055;
  
  public static final int uid_date_picker_button_start_margin = 2131167056;
  
  public static final int uid_date_picker_header_dayofmonth_size = 2131167057;
  
  public static final int uid_date_picker_header_dayofweek_size = 2131167058;
  
  public static final int uid_date_picker_header_text_size = 2131167059;
  
  public static final int uid_date_picker_header_year_size = 2131167060;
  
  public static final int uid_determinate_linear_progress_indicator_label_margin = 2131167061;
  
  /**
   * The two "uid_dialog_" blanks take 2131167062 and 2131167063, between the progress-indicator
   * entry at 2131167061 and "dialog_padding" at 2131167064.
   */
  public static final int uid_dialog_button_margin;
  
  public static final int uid_dialog_margins;
  
  public static final int uid_dialog_padding = 2131167064;
  
  /**
   * The name keeps an uppercase 'H'; the field is used by its exact name, and a reference spelled
   * with a lowercase 'h' would not compile.
   */
  public static final int uid_divider_Height = 2131167065;
  
  /**
   * The "dot_navi_" pair sorts ahead of the "dot_navigation_" entries because 'i' is followed by
   * '_' here and by 'g' there, and '_' (95) is below 'g' (103). The similar names hold different
   * numbers.
   */
  public static final int uid_dot_navi_icon_radius = 2131167066;
  
  public static final int uid_dot_navi_icon_size = 2131167067;
  
  public static final int uid_dot_navigation_icon_margin = 2131167068;
  
  public static final int uid_dot_navigation_icon_radius = 2131167069;
  
  public static final int uid_dot_navigation_icon_size = 2131167070;
  
  /**
   * Blank; set to 2131167071, between "dot_navigation_icon_size" (2131167070) and
   * "editboxtext_border_35_alpha" (2131167072).
   */
  public static final int uid_dot_navigation_indicator_min_height;
  
  /**
   * "editboxtext" sorts before "edittext" because 'b' comes before 't' after the shared "edit".
   */
  public static final int uid_editboxtext_border_35_alpha = 2131167072;
  
  public static final int uid_edittext_border_20_alpha = 2131167073;
  
  public static final int uid_edittext_border_25_alpha = 2131167074;
  
  public static final int uid_edittext_corner_radius = 2131167075;
  
  public static final int uid_edittext_fill_corner_radius = 2131167076;
  
  public static final int uid_edittext_fill_disabled_alpha = 2131167077;
  
  public static final int uid_edittext_height = 2131167078;
  
  public static final int uid_edittext_line_spacing = 2131167079;
  
  public static final int uid_edittext_min_width = 2131167080;
  
  /**
   * Blank; set to 2131167081, between "min_width" (2131167080) and
   * "password_right_drawable_left_padding" (2131167082).
   */
  public static final int uid_edittext_password_drawable_touch_area;
  
  public static final int uid_edittext_password_right_drawable_left_padding = 2131167082;
  
  public static final int uid_edittext_stroke_focused_width = 2131167083;
  
  public static final int uid_edittext_stroke_width = 2131167084;
  
  public static final int uid_edittext_text_padding = 2131167085;
  
  public static final int uid_edittext_text_size = 2131167086;
  
  public static final int uid_edittext_vertical_padding = 2131167087;
  
  public static final int uid_expander_title_chevron_font_size = 2131167088;
  
  public static final int uid_expander_title_icon_height_width_size = 2131167089;
  
  public static final int uid_expander_title_icon_margin_end = 2131167090;
  
  public static final int uid_expander_title_text_margin_end = 2131167091;
  
  public static final int uid_expander_title_text_size = 2131167092;
  
  public static final int uid_expander_view_content_margin_bottom = 2131167093;
  
  public static final int uid_expander_view_content_margin_start_end = 2131167094;
  
  public static final int uid_expander_view_panel_min_height = 2131167095;
  
  public static final int uid_expander_view_title_min_height = 2131167096;
  
  public static final int uid_expander_view_title_padding_start_end = 2131167097;
  
  public static final int uid_expander_view_title_padding_top_bottom = 2131167098;
  
  public static final int uid_grid_description_height = 2131167099;
  
  public static final int uid_grid_description_size = 2131167100;
  
  public static final int uid_grid_icon_size = 2131167101;
  
  public static final int uid_grid_image_height = 2131167102;
  
  public static final int uid_grid_item_size = 2131167103;
  
  public static final int uid_grid_label_padding = 2131167104;
  
  public static final int uid_grid_single_line_text_height = 2131167105;
  
  public static final int uid_grid_title_height = 2131167106;
  
  public static final int uid_grid_title_padding = 2131167107;
  
  public static final int uid_grid_title_size = 2131167108;
  
  public static final int uid_grid_two_line_text_height = 2131167109;
  
  public static final int uid_gridview_default_padding = 2131167110;
  
  public static final int uid_gridview_header_height = 2131167111;
  
  public static final int uid_gridview_header_text_size = 2131167112;
  
  public static final int uid_gridview_icon_margin_left = 2131167113;
  
  public static final int uid_gridview_icon_size = 2131167114;
  
  public static final int uid_gridview_margin_left_right = 2131167115;
  
  public static final int uid_gridview_overlay_padding_start = 2131167116;
  
  public static final int uid_gridview_overlay_padding_top = 2131167117;
  
  public static final int uid_gridview_quite_padding_end = 2131167118;
  
  public static final int uid_gridview_quite_padding_start = 2131167119;
  
  public static final int uid_gridview_quite_padding_top = 2131167120;
  
  public static final int uid_icon_inline_notification_margin = 2131167121;
  
  public static final int uid_icon_inline_notification_margin_bottom = 2131167122;
  
  public static final int uid_icon_inline_notification_margin_start = 2131167123;
  
  public static final int uid_icon_stack_tab_indicator_height = 2131167124;
  
  public static final int uid_icon_stack_tab_layout_height = 2131167125;
  
  public static final int uid_icon_stack_tab_margin = 2131167126;
  
  public static final int uid_icon_stack_tab_min_width = 2131167127;
  
  public static final int uid_icon_stack_tab_notification_margin_bottom = 2131167128;
  
  public static final int uid_icon_stack_tab_notification_margin_start = 2131167129;
  
  public static final int uid_icon_tab_layout_margin = 2131167130;
  
  public static final int uid_icon_tab_margin = 2131167131;
  
  public static final int uid_icon_tab_notification_margin_bottom = 2131167132;
  
  public static final int uid_icon_tab_notification_margin_start = 2131167133;
  
  public static final int uid_icon_tab_padding = 2131167134;
  
  public static final int uid_image_text_button_padding_left = 2131167135;
  
  public static final int uid_imagebutton_drawablepadding = 2131167136;
  
  public static final int uid_imagebutton_height = 2131167137;
  
  /**
   * Blank; set to 2131167138, between "imagebutton_height" (2131167137) and "imagebutton_padding"
   * (2131167139).
   */
  public static final int uid_imagebutton_image_size;
  
  public static final int uid_imagebutton_padding = 2131167139;
  
  public static final int uid_imagebutton_width = 2131167140;
  
  public static final int uid_indeterminate_linear_progress_indicator_label_margin = 2131167141;
  
  public static final int uid_inline_label_text_size = 2131167142;
  
  /**
   * Blank; set to 2131167143, just before "validation_icon_size" at 2131167144.
   */
  public static final int uid_inline_validation_icon_margin_end;
  
  public static final int uid_inline_validation_icon_size = 2131167144;
  
  /**
   * Blank; set to 2131167145, between "validation_icon_size" and "label_aside_end_margin"
   * (2131167146).
   */
  public static final int uid_inline_validation_message_margin_top;
  
  public static final int uid_label_aside_end_margin = 2131167146;
  
  public static final int uid_label_atop_bottom_margin = 2131167147;
  
  public static final int uid_label_descriptor_value_spacing = 2131167148;
  
  public static final int uid_label_line_spacing = 2131167149;
  
  public static final int uid_label_margin_bottom = 2131167150;
  
  public static final int uid_label_margin_bottom_control = 2131167151;
  
  public static final int uid_label_margin_bottom_slider = 2131167152;
  
  public static final int uid_label_margin_left_control = 2131167153;
  
  public static final int uid_label_margin_start = 2131167154;
  
  public static final int uid_label_margin_start_control = 2131167155;
  
  public static final int uid_label_text_size = 2131167156;
  
  public static final int uid_navigation_bar_height = 2131167157;
  
  public static final int uid_navigation_bar_icon_maxsize = 2131167158;
  
  public static final int uid_navigation_bar_icon_size = 2131167159;
  
  public static final int uid_navigation_bar_menu_icon_text_spacing_left_right = 2131167160;
  
  public static final int uid_navigation_bar_padding_left = 2131167161;
  
  public static final int uid_navigation_bar_padding_right = 2131167162;
  
  public static final int uid_navigation_bar_text_line_spacing_extra = 2131167163;
  
  public static final int uid_navigation_bar_text_size = 2131167164;
  
  public static final int uid_navigation_bar_title_margin_left_right = 2131167165;
  
  public static final int uid_notification_bar_action_btn_height = 2131167166;
  
  /**
   * The two "min_height" blanks take 2131167167 and 2131167168, between "action_btn_height"
   * (2131167166) and "bubble_min_height" (2131167169).
   */
  public static final int uid_notification_bar_banner_min_height;
  
  public static final int uid_notification_bar_bubble_card_min_height;
  
  public static final int uid_notification_bar_bubble_min_height = 2131167169;
  
  public static final int uid_notification_bar_content_text_size = 2131167170;
  
  /**
   * Blank; set to 2131167171. The numeral spelled out in the name has no effect on the stored int,
   * which only follows the list order.
   */
  public static final int uid_notification_bar_generic_margin_eight_dp;
  
  public static final int uid_notification_bar_inline_action_layout_start_margin = 2131167172;
  
  /**
   * Blank; set to 2131167173, between "inline_action_layout_start_margin" (2131167172) and
   * "line_spacing" (2131167174).
   */
  public static final int uid_notification_bar_inline_min_height;
  
  public static final int uid_notification_bar_line_spacing = 2131167174;
  
  /**
   * Blank; set to 2131167175, before "margin_top_content" at 2131167176; the bare "margin" sorts
   * first because it is a prefix of the longer name.
   */
  public static final int uid_notification_bar_margin;
  
  public static final int uid_notification_bar_margin_top_content = 2131167176;
  
  public static final int uid_notification_bar_optional_icon_size = 2131167177;
  
  public static final int uid_notification_bar_signal_Indicator_end_margin = 2131167178;
  
  public static final int uid_notification_bar_signal_indicator_width = 2131167179;
  
  public static final int uid_notification_bar_title_text_size = 2131167180;
  
  public static final int uid_notificationbadge_default_margin = 2131167181;
  
  public static final int uid_notificationbadge_default_radius = 2131167182;
  
  /**
   * "textSize" with an uppercase 'S' sorts next to entries whose following characters are
   * lowercase only by character code, so the "default_" and "small_" groups each end with their
   * camel-case name.
   */
  public static final int uid_notificationbadge_default_textSize = 2131167183;
  
  public static final int uid_notificationbadge_dot_margin = 2131167184;
  
  public static final int uid_notificationbadge_dot_radius = 2131167185;
  
  public static final int uid_notificationbadge_dot_width = 2131167186;
  
  public static final int uid_notificationbadge_elevation = 2131167187;
  
  public static final int uid_notificationbadge_padding = 2131167188;
  
  public static final int uid_notificationbadge_small_margin = 2131167189;
  
  public static final int uid_notificationbadge_small_radius = 2131167190;
  
  public static final int uid_notificationbadge_small_textSize = 2131167191;
  
  public static final int uid_page_margin_left_right = 2131167192;
  
  public static final int uid_progress_bar_circular_big = 2131167193;
  
  /**
   * "innerRadiusRatio" and "thicknessRatio" hold ints like every other field; a ratio named here
   * is not stored as a fraction in this class.
   */
  public static final int uid_progress_bar_circular_big_innerRadiusRatio = 2131167194;
  
  public static final int uid_progress_bar_circular_big_thicknessRatio = 2131167195;
  
  public static final int uid_progress_bar_circular_middle = 2131167196;
  
  public static final int uid_progress_bar_circular_middle_innerRadiusRatio = 2131167197;
  
  public static final int uid_progress_bar_circular_middle_thicknessRatio = 2131167198;
  
  public static final int uid_progress_bar_circular_small = 2131167199;
  
  public static final int uid_progress_bar_circular_small_innerRadiusRatio = 2131167200;
  
  public static final int uid_progress_bar_circular_small_thicknessRatio = 2131167201;
  
  /**
   * Blank; set to 2131167202, between "circular_small_thicknessRatio" (2131167201) and
   * "margin_left" (2131167203).
   */
  public static final int uid_progress_bar_height;
  
  public static final int uid_progress_bar_margin_left = 2131167203;
  
  public static final int uid_progress_bar_margin_right = 2131167204;
  
  public static final int uid_progress_bar_min_width = 2131167205;
  
  public static final int uid_progress_indicator_button_label_alpha = 2131167206;
  
  public static final int uid_progress_indicator_button_progress_text_padding = 2131167207;
  
  public static final int uid_quiet_button_max_width = 2131167208;
  
  public static final int uid_quiet_button_min_size = 2131167209;
  
  public static final int uid_quiet_button_padding_left_right = 2131167210;
  
  public static final int uid_quiet_icon_button_padding_left_right = 2131167211;
  
  public static final int uid_quiet_icon_only_padding_left_right = 2131167212;
  
  public static final int uid_radiobutton_border_ripple_radius = 2131167213;
  
  public static final int uid_radiobutton_height = 2131167214;
  
  public static final int uid_radiobutton_line_spacing = 2131167215;
  
  public static final int uid_radiobutton_margin_left_right = 2131167216;
  
  /**
   * Blank; set to 2131167217, between "margin_left_right" (2131167216) and "text_size"
   * (2131167218).
   */
  public static final int uid_radiobutton_margin_top;
  
  public static final int uid_radiobutton_text_size = 2131167218;
  
  public static final int uid_range_slider_holo_radius = 2131167219;
  
  public static final int uid_range_slider_min_separation = 2131167220;
  
  public static final int uid_range_slider_thumb_radius = 2131167221;
  
  /**
   * The six "rating_bar_" blanks take 2131167222 to 2131167227 in declaration order, filling the
   * run between "range_slider_thumb_radius" (2131167221) and "recycler_view_icon_size"
   * (2131167228).
   */
  public static final int uid_rating_bar_display_height;
  
  public static final int uid_rating_bar_display_padding;
  
  public static final int uid_rating_bar_display_width;
  
  public static final int uid_rating_bar_input_height;
  
  public static final int uid_rating_bar_input_width;
  
  public static final int uid_rating_bar_text;
  
  /**
   * "recycler_view" sorts before "recyclerview" because '_' (95) is below 'v' (118), so this entry
   * opens the recycler names with 2131167228.
   */
  public static final int uid_recycler_view_icon_size = 2131167228;
  
  public static final int uid_recyclerview_description_min_height = 2131167229;
  
  public static final int uid_recyclerview_drawable_padding = 2131167230;
  
  public static final int uid_recyclerview_header_height = 2131167231;
  
  public static final int uid_recyclerview_header_line_spacing_extra = 2131167232;
  
  public static final int uid_recyclerview_header_text_size = 2131167233;
  
  public static final int uid_recyclerview_item_description_text_size = 2131167234;
  
  public static final int uid_recyclerview_item_one_line_height = 2131167235;
  
  public static final int uid_recyclerview_item_subtitle_text_size = 2131167236;
  
  public static final int uid_recyclerview_item_three_lines_height = 2131167237;
  
  public static final int uid_recyclerview_item_title_text_size = 2131167238;
  
  public static final int uid_recyclerview_item_two_lines_height = 2131167239;
  
  public static final int uid_recyclerview_lable_bottom = 2131167240;
  
  public static final int uid_recyclerview_lable_height = 2131167241;
  
  public static final int uid_recyclerview_lable_top = 2131167242;
  
  public static final int uid_recyclerview_margin_left_right = 2131167243;
  
  public static final int uid_recyclerview_min_height = 2131167244;
  
  /**
   * "paddingStart", "paddingTop" and "padding_top_bottom" fall in that order because 'S' (83) <
   * 'T' (84) < '_' (95).
   */
  public static final int uid_recyclerview_paddingStart = 2131167245;
  
  public static final int uid_recyclerview_paddingTop = 2131167246;
  
  public static final int uid_recyclerview_padding_top_bottom = 2131167247;
  
  public static final int uid_recyclerview_primary_image = 2131167248;
  
  public static final int uid_recyclerview_primary_width = 2131167249;
  
  public static final int uid_recyclerview_title_min_height = 2131167250;
  
  public static final int uid_searchbox_back_icon_margin = 2131167251;
  
  public static final int uid_searchbox_button_dimen = 2131167252;
  
  public static final int uid_searchbox_button_margin = 2131167253;
  
  public static final int uid_searchbox_button_padding = 2131167254;
  
  public static final int uid_searchbox_button_padding_end = 2131167255;
  
  /**
   * The three "searchbox_" blanks take 2131167256 to 2131167258, between "button_padding_end"
   * (2131167255) and "search_text_offset" (2131167259).
   */
  public static final int uid_searchbox_decoy_height;
  
  public static final int uid_searchbox_height;
  
  public static final int uid_searchbox_layout_margin;
  
  public static final int uid_searchbox_search_text_offset = 2131167259;
  
  public static final int uid_searchbox_text_margin = 2131167260;
  
  public static final int uid_searchbox_text_size = 2131167261;
  
  /**
   * The two "sidebar_" blanks take 2131167262 and 2131167263, just before
   * "sidebar_sublayout_min_height" at 2131167264.
   */
  public static final int uid_sidebar_elevation;
  
  public static final int uid_sidebar_max_width;
  
  public static final int uid_sidebar_sublayout_min_height = 2131167264;
  
  /**
   * Blank; set to 2131167265, between "sidebar_sublayout_min_height" and "slider_min_width"
   * (2131167266).
   */
  public static final int uid_slider_border_ripple_radius;
  
  public static final int uid_slider_min_width = 2131167266;
  
  public static final int uid_slider_progress_bar_height = 2131167267;
  
  /**
   * "thumb_pressed" and "thumb_unpressed" are blanks set to 2131167268 and 2131167269, between
   * "progress_bar_height" (2131167267) and "tick_mark_width" (2131167270).
   */
  public static final int uid_slider_thumb_pressed;
  
  public static final int uid_slider_thumb_unpressed;
  
  public static final int uid_slider_tick_mark_width = 2131167270;
  
  public static final int uid_social_icons_drawable_padding = 2131167271;
  
  public static final int uid_social_icons_height = 2131167272;
  
  public static final int uid_social_icons_padding = 2131167273;
  
  public static final int uid_social_icons_width = 2131167274;
  
  public static final int uid_social_media_apple_drawable_height = 2131167275;
  
  public static final int uid_social_media_apple_drawable_width = 2131167276;
  
  public static final int uid_social_media_fb_drawable_chkwidth = 2131167277;
  
  public static final int uid_social_media_fb_drawable_height = 2131167278;
  
  public static final int uid_social_media_fb_drawable_width = 2131167279;
  
  public static final int uid_social_media_google_drawable_height = 2131167280;
  
  public static final int uid_social_media_google_drawable_width = 2131167281;
  
  public static final int uid_social_media_linkedin_drawable_height = 2131167282;
  
  public static final int uid_social_media_linkedin_drawable_width = 2131167283;
  
  public static final int uid_social_media_twitter_drawable_height = 2131167284;
  
  public static final int uid_social_media_twitter_drawable_width = 2131167285;
  
  public static final int uid_social_media_wechat_drawable_height = 2131167286;
  
  public static final int uid_social_media_wechat_drawable_width = 2131167287;
  
  /**
   * Uppercase 'S' in "splash_Screen" sorts this entry ahead of the lowercase "splash_screen_"
   * entries, so its value, 2131167288, comes first.
   */
  public static final int uid_splash_Screen_app_name_margin_bottom = 2131167288;
  
  public static final int uid_splash_screen_app_name_size = 2131167289;
  
  public static final int uid_splash_screen_app_name_spacing = 2131167290;
  
  public static final int uid_splash_screen_margin_horizontal = 2131167291;
  
  /**
   * Blank; set to 2131167292, between "splash_screen_margin_horizontal" (2131167291) and
   * "switch_thumb_radius" (2131167293).
   */
  public static final int uid_switch_border_ripple_radius;
  
  public static final int uid_switch_thumb_radius = 2131167293;
  
  public static final int uid_switch_track_height = 2131167294;
  
  public static final int uid_switch_track_inset = 2131167295;
  
  public static final int uid_switch_track_radius = 2131167296;
  
  /**
   * Blank; set to 2131167297, the last "switch_" number before the "tab_" entries start at
   * 2131167298.
   */
  public static final int uid_switch_track_width;
  
  /**
   * The double underscore after "icon" sorts this name ahead of "tab_icon_height_width", because
   * '_' (95) is below 'h' (104).
   */
  public static final int uid_tab_icon__stack_notification_padding_start = 2131167298;
  
  public static final int uid_tab_icon_height_width = 2131167299;
  
  public static final int uid_tab_icon_inline_layout_padding = 2131167300;
  
  public static final int uid_tab_icon_margin_top = 2131167301;
  
  public static final int uid_tab_icon_stack_height_width = 2131167302;
  
  public static final int uid_tab_icon_stack_layout_padding = 2131167303;
  
  public static final int uid_tab_icon_stack_margin = 2131167304;
  
  public static final int uid_tab_icon_stack_notification_margin = 2131167305;
  
  public static final int uid_tab_indicator_height = 2131167306;
  
  public static final int uid_tab_item_margin_top_bottom = 2131167307;
  
  public static final int uid_tab_item_padding = 2131167308;
  
  public static final int uid_tab_label_margin_start_end = 2131167309;
  
  public static final int uid_tab_label_margin_top_bottom = 2131167310;
  
  public static final int uid_tab_label_text_size = 2131167311;
  
  public static final int uid_tab_layout_elevation = 2131167312;
  
  public static final int uid_tab_layout_height_with_title = 2131167313;
  
  /**
   * Blank; set to 2131167314, between "height_with_title" (2131167313) and "tab_min_width"
   * (2131167315); "with_" sorts before "without_" once the shorter "with" ends at '_'.
   */
  public static final int uid_tab_layout_height_without_title;
  
  public static final int uid_tab_min_width = 2131167315;
  
  public static final int uid_tab_notification_margin_bottom = 2131167316;
  
  public static final int uid_tab_notification_margin_start = 2131167317;
  
  public static final int uid_tab_padding = 2131167318;
  
  public static final int uid_uipicker_divider_height = 2131167319;
  
  /**
   * The "incremental_width" and "item_height" blanks take 2131167320 and 2131167321, just after
   * "divider_height" at 2131167319.
   */
  public static final int uid_uipicker_incremental_width;
  
  public static final int uid_uipicker_item_height;
  
  public static final int uid_uipicker_item_text_left_right_padding = 2131167322;
  
  public static final int uid_uipicker_item_text_size = 2131167323;
  
  /**
   * Blank; set to 2131167324, between "item_text_size" (2131167323) and "popup_elevation"
   * (2131167325).
   */
  public static final int uid_uipicker_less_left_right_padding;
  
  public static final int uid_uipicker_popup_elevation = 2131167325;
  
  /**
   * Highest value in the list. From the first field to this one the numbers span 2131167326 −
   * 2131165197 = 2129; a name that sorts after this one would keep the order by taking a larger
   * number.
   */
  public static final int uid_uipicker_scrollbar_width = 2131167326;

  static {
    // Runs once, when the class is initialized, which happens before any of these fields can be
    // read from another class. Each blank field is assigned exactly once here; leaving one out or
    // assigning one twice stops the class compiling. The assignments follow declaration order.
    uid_alert_dialog_close_icon_margin = 2131167007;
    // Gives "content_max_height" 2131167008, one above the assignment before it; the pair fills
    // the two numbers between the inline values 2131167006 and 2131167009.
    uid_alert_dialog_content_max_height = 2131167008;
    uid_alert_dialog_message_top_margin_no_title = 2131167017;
    uid_alert_dialog_zero_margin = 2131167025;
    uid_basic_tab_label_text_size = 2131167031;
    uid_checkbox_border_ripple_radius = 2131167043;
    uid_dialog_button_margin = 2131167062;
    uid_dialog_margins = 2131167063;
    uid_dot_navigation_indicator_min_height = 2131167071;
    uid_edittext_password_drawable_touch_area = 2131167081;
    uid_imagebutton_image_size = 2131167138;
    uid_inline_validation_icon_margin_end = 2131167143;
    uid_inline_validation_message_margin_top = 2131167145;
    uid_notification_bar_banner_min_height = 2131167167;
    uid_notification_bar_bubble_card_min_height = 2131167168;
    uid_notification_bar_generic_margin_eight_dp = 2131167171;
    uid_notification_bar_inline_min_height = 2131167173;
    uid_notification_bar_margin = 2131167175;
    uid_progress_bar_height = 2131167202;
    uid_radiobutton_margin_top = 2131167217;
    // The six "rating_bar_" assignments step by one from 2131167222 to 2131167227 (2131167227 −
    // 2131167222 + 1 = 6), one number per field.
    uid_rating_bar_display_height = 2131167222;
    uid_rating_bar_display_padding = 2131167223;
    uid_rating_bar_display_width = 2131167224;
    uid_rating_bar_input_height = 2131167225;
    uid_rating_bar_input_width = 2131167226;
    uid_rating_bar_text = 2131167227;
    // The three "searchbox_" assignments take 2131167256, 2131167257 and 2131167258, consecutive
    // numbers between inline neighbours.
    uid_searchbox_decoy_height = 2131167256;
    uid_searchbox_height = 2131167257;
    uid_searchbox_layout_margin = 2131167258;
    uid_sidebar_elevation = 2131167262;
    uid_sidebar_max_width = 2131167263;
    uid_slider_border_ripple_radius = 2131167265;
    // The "pressed" and "unpressed" thumb values differ by one, 2131167268 and 2131167269,
    // matching their adjacent places in the list.
    uid_slider_thumb_pressed = 2131167268;
    uid_slider_thumb_unpressed = 2131167269;
    uid_switch_border_ripple_radius = 2131167292;
    uid_switch_track_width = 2131167297;
    uid_tab_layout_height_without_title = 2131167314;
    uid_uipicker_incremental_width = 2131167320;
    uid_uipicker_item_height = 2131167321;
    // Last assignment, 2131167324; after it every blank field has its value, and the highest
    // number it gives stays below the final inline value, 2131167326.
    uid_uipicker_less_left_right_padding = 2131167324;
  }
}
