package app.resources;

/**
 * Dimension resource ids.
 */
public final class Dimens {

    /**
     * abc_action_bar_content_inset_material
     */
    public static final int abc_action_bar_content_inset_material = 2131165197;

    /**
     * abc_action_bar_content_inset_with_nav
     */
    public static final int abc_action_bar_content_inset_with_nav = 2131165198;

    /**
     * abc_action_bar_default_height_material
     */
    public static final int abc_action_bar_default_height_material = 2131165199;

    /**
     * abc_action_bar_default_padding_end_material
     */
    public static final int abc_action_bar_default_padding_end_material = 2131165200;

    /**
     * abc_action_bar_default_padding_start_material
     */
    public static final int abc_action_bar_default_padding_start_material = 2131165201;

    /**
     * abc_action_bar_elevation_material
     */
    public static final int abc_action_bar_elevation_material = 2131165202;

    /**
     * abc_action_bar_icon_vertical_padding_material
     */
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165203;

    /**
     * abc_action_bar_overflow_padding_end_material
     */
    public static final int abc_action_bar_overflow_padding_end_material = 2131165204;

    /**
     * abc_action_bar_overflow_padding_start_material
     */
    public static final int abc_action_bar_overflow_padding_start_material = 2131165205;

    /**
     * abc_action_bar_stacked_max_height
     */
    public static final int abc_action_bar_stacked_max_height = 2131165206;

    /**
     * abc_action_bar_stacked_tab_max_width
     */
    public static final int abc_action_bar_stacked_tab_max_width = 2131165207;

    /**
     * abc_action_bar_subtitle_bottom_margin_material
     */
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165208;

    /**
     * abc_action_bar_subtitle_top_margin_material
     */
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165209;

    /**
     * abc_action_button_min_height_material
     */
    public static final int abc_action_button_min_height_material = 2131165210;

    /**
     * abc_action_button_min_width_material
     */
    public static final int abc_action_button_min_width_material = 2131165211;

    /**
     * abc_action_button_min_width_overflow_material
     */
    public static final int abc_action_button_min_width_overflow_material = 2131165212;

    /**
     * abc_alert_dialog_button_bar_height
     */
    public static final int abc_alert_dialog_button_bar_height = 2131165213;

    /**
     * abc_alert_dialog_button_dimen
     */
    public static final int abc_alert_dialog_button_dimen = 2131165214;

    /**
     * abc_button_inset_horizontal_material
     */
    public static final int abc_button_inset_horizontal_material = 2131165215;

    /**
     * abc_button_inset_vertical_material
     */
    public static final int abc_button_inset_vertical_material = 2131165216;

    /**
     * abc_button_padding_horizontal_material
     */
    public static final int abc_button_padding_horizontal_material = 2131165217;

    /**
     * abc_button_padding_vertical_material
     */
    public static final int abc_button_padding_vertical_material = 2131165218;

    /**
     * abc_cascading_menus_min_smallest_width
     */
    public static final int abc_cascading_menus_min_smallest_width = 2131165219;

    /**
     * abc_config_prefDialogWidth
     */
    public static final int abc_config_prefDialogWidth = 2131165220;

    /**
     * abc_control_corner_material
     */
    public static final int abc_control_corner_material = 2131165221;

    /**
     * abc_control_inset_material
     */
    public static final int abc_control_inset_material = 2131165222;

    /**
     * abc_control_padding_material
     */
    public static final int abc_control_padding_material = 2131165223;

    /**
     * abc_dialog_corner_radius_material
     */
    public static final int abc_dialog_corner_radius_material = 2131165224;

    /**
     * abc_dialog_fixed_height_major
     */
    public static final int abc_dialog_fixed_height_major = 2131165225;

    /**
     * abc_dialog_fixed_height_minor
     */
    public static final int abc_dialog_fixed_height_minor = 2131165226;

    /**
     * abc_dialog_fixed_width_major
     */
    public static final int abc_dialog_fixed_width_major = 2131165227;

    /**
     * abc_dialog_fixed_width_minor
     */
    public static final int abc_dialog_fixed_width_minor = 2131165228;

    /**
     * abc_dialog_list_padding_bottom_no_buttons
     */
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165229;

    /**
     * abc_dialog_list_padding_top_no_title
     */
    public static final int abc_dialog_list_padding_top_no_title = 2131165230;

    /**
     * abc_dialog_min_width_major
     */
    public static final int abc_dialog_min_width_major = 2131165231;

    /**
     * abc_dialog_min_width_minor
     */
    public static final int abc_dialog_min_width_minor = 2131165232;

    /**
     * abc_dialog_padding_material
     */
    public static final int abc_dialog_padding_material = 2131165233;

    /**
     * abc_dialog_padding_top_material
     */
    public static final int abc_dialog_padding_top_material = 2131165234;

    /**
     * abc_dialog_title_divider_material
     */
    public static final int abc_dialog_title_divider_material = 2131165235;

    /**
     * abc_disabled_alpha_material_dark
     */
    public static final int abc_disabled_alpha_material_dark = 2131165236;

    /**
     * abc_disabled_alpha_material_light
     */
    public static final int abc_disabled_alpha_material_light = 2131165237;

    /**
     * abc_dropdownitem_icon_width
     */
    public static final int abc_dropdownitem_icon_width = 2131165238;

    /**
     * abc_dropdownitem_text_padding_left
     */
    public static final int abc_dropdownitem_text_padding_left = 2131165239;

    /**
     * abc_dropdownitem_text_padding_right
     */
    public static final int abc_dropdownitem_text_padding_right = 2131165240;

    /**
     * abc_edit_text_inset_bottom_material
     */
    public static final int abc_edit_text_inset_bottom_material = 2131165241;

    /**
     * abc_edit_text_inset_horizontal_material
     */
    public static final int abc_edit_text_inset_horizontal_material = 2131165242;

    /**
     * abc_edit_text_inset_top_material
     */
    public static final int abc_edit_text_inset_top_material = 2131165243;

    /**
     * abc_floating_window_z
     */
    public static final int abc_floating_window_z = 2131165244;

    /**
     * abc_list_item_height_large_material
     */
    public static final int abc_list_item_height_large_material = 2131165245;

    /**
     * abc_list_item_height_material
     */
    public static final int abc_list_item_height_material = 2131165246;

    /**
     * abc_list_item_height_small_material
     */
    public static final int abc_list_item_height_small_material = 2131165247;

    /**
     * abc_list_item_padding_horizontal_material
     */
    public static final int abc_list_item_padding_horizontal_material = 2131165248;

    /**
     * abc_panel_menu_list_width
     */
    public static final int abc_panel_menu_list_width = 2131165249;

    /**
     * abc_progress_bar_height_material
     */
    public static final int abc_progress_bar_height_material = 2131165250;

    /**
     * abc_search_view_preferred_height
     */
    public static final int abc_search_view_preferred_height = 2131165251;

    /**
     * abc_search_view_preferred_width
     */
    public static final int abc_search_view_preferred_width = 2131165252;

    /**
     * abc_seekbar_track_background_height_material
     */
    public static final int abc_seekbar_track_background_height_material = 2131165253;

    /**
     * abc_seekbar_track_progress_height_material
     */
    public static final int abc_seekbar_track_progress_height_material = 2131165254;

    /**
     * abc_select_dialog_padding_start_material
     */
    public static final int abc_select_dialog_padding_start_material = 2131165255;

    /**
     * abc_star_big
     */
    public static final int abc_star_big = 2131165256;

    /**
     * abc_star_medium
     */
    public static final int abc_star_medium = 2131165257;

    /**
     * abc_star_small
     */
    public static final int abc_star_small = 2131165258;

    /**
     * abc_switch_padding
     */
    public static final int abc_switch_padding = 2131165259;

    /**
     * abc_text_size_body_1_material
     */
    public static final int abc_text_size_body_1_material = 2131165260;

    /**
     * abc_text_size_body_2_material
     */
    public static final int abc_text_size_body_2_material = 2131165261;

    /**
     * abc_text_size_button_material
     */
    public static final int abc_text_size_button_material = 2131165262;

    /**
     * abc_text_size_caption_material
     */
    public static final int abc_text_size_caption_material = 2131165263;

    /**
     * abc_text_size_display_1_material
     */
    public static final int abc_text_size_display_1_material = 2131165264;

    /**
     * abc_text_size_display_2_material
     */
    public static final int abc_text_size_display_2_material = 2131165265;

    /**
     * abc_text_size_display_3_material
     */
    public static final int abc_text_size_display_3_material = 2131165266;

    /**
     * abc_text_size_display_4_material
     */
    public static final int abc_text_size_display_4_material = 2131165267;

    /**
     * abc_text_size_headline_material
     */
    public static final int abc_text_size_headline_material = 2131165268;

    /**
     * abc_text_size_large_material
     */
    public static final int abc_text_size_large_material = 2131165269;

    /**
     * abc_text_size_medium_material
     */
    public static final int abc_text_size_medium_material = 2131165270;

    /**
     * abc_text_size_menu_header_material
     */
    public static final int abc_text_size_menu_header_material = 2131165271;

    /**
     * abc_text_size_menu_material
     */
    public static final int abc_text_size_menu_material = 2131165272;

    /**
     * abc_text_size_small_material
     */
    public static final int abc_text_size_small_material = 2131165273;

    /**
     * abc_text_size_subhead_material
     */
    public static final int abc_text_size_subhead_material = 2131165274;

    /**
     * abc_text_size_subtitle_material_toolbar
     */
    public static final int abc_text_size_subtitle_material_toolbar = 2131165275;

    /**
     * abc_text_size_title_material
     */
    public static final int abc_text_size_title_material = 2131165276;

    /**
     * abc_text_size_title_material_toolbar
     */
    public static final int abc_text_size_title_material_toolbar = 2131165277;

    /**
     * actionbar_height
     */
    public static final int actionbar_height = 2131165282;

    /**
     * actionbar_title_text_size
     */
    public static final int actionbar_title_text_size = 2131165285;

    /**
     * activity_margin
     */
    public static final int activity_margin = 2131165287;

    /**
     * activity_margin_land
     */
    public static final int activity_margin_land = 2131165288;

    /**
     * activity_margin_port
     */
    public static final int activity_margin_port = 2131165290;

    /**
     * activity_margin_tablet_landscape
     */
    public static final int activity_margin_tablet_landscape = 2131165292;

    /**
     * activity_margin_tablet_portrait
     */
    public static final int activity_margin_tablet_portrait = 2131165293;

    /**
     * appcompat_dialog_background_inset
     */
    public static final int appcompat_dialog_background_inset = 2131165316;

    /**
     * btn_text_size_large
     */
    public static final int btn_text_size_large = 2131165451;

    /**
     * cardview_compat_inset_shadow
     */
    public static final int cardview_compat_inset_shadow = 2131165478;

    /**
     * cardview_default_elevation
     */
    public static final int cardview_default_elevation = 2131165479;

    /**
     * cardview_default_radius
     */
    public static final int cardview_default_radius = 2131165480;

    /**
     * clock_face_margin_start
     */
    public static final int clock_face_margin_start = 2131165492;

    /**
     * compat_button_inset_horizontal_material
     */
    public static final int compat_button_inset_horizontal_material = 2131165493;

    /**
     * compat_button_inset_vertical_material
     */
    public static final int compat_button_inset_vertical_material = 2131165494;

    /**
     * compat_button_padding_horizontal_material
     */
    public static final int compat_button_padding_horizontal_material = 2131165495;

    /**
     * compat_button_padding_vertical_material
     */
    public static final int compat_button_padding_vertical_material = 2131165496;

    /**
     * compat_control_corner_material
     */
    public static final int compat_control_corner_material = 2131165497;

    /**
     * compat_notification_large_icon_max_height
     */
    public static final int compat_notification_large_icon_max_height = 2131165498;

    /**
     * compat_notification_large_icon_max_width
     */
    public static final int compat_notification_large_icon_max_width = 2131165499;

    /**
     * def_drawer_elevation
     */
    public static final int def_drawer_elevation = 2131165597;

    /**
     * design_appbar_elevation
     */
    public static final int design_appbar_elevation = 2131165609;

    /**
     * design_bottom_navigation_active_item_max_width
     */
    public static final int design_bottom_navigation_active_item_max_width = 2131165610;

    /**
     * design_bottom_navigation_active_item_min_width
     */
    public static final int design_bottom_navigation_active_item_min_width = 2131165611;

    /**
     * design_bottom_navigation_active_text_size
     */
    public static final int design_bottom_navigation_active_text_size = 2131165612;

    /**
     * design_bottom_navigation_elevation
     */
    public static final int design_bottom_navigation_elevation = 2131165613;

    /**
     * design_bottom_navigation_height
     */
    public static final int design_bottom_navigation_height = 2131165614;

    /**
     * design_bottom_navigation_icon_size
     */
    public static final int design_bottom_navigation_icon_size = 2131165615;

    /**
     * design_bottom_navigation_item_max_width
     */
    public static final int design_bottom_navigation_item_max_width = 2131165616;

    /**
     * design_bottom_navigation_item_min_width
     */
    public static final int design_bottom_navigation_item_min_width = 2131165617;

    /**
     * design_bottom_navigation_label_padding
     */
    public static final int design_bottom_navigation_label_padding = 2131165618;

    /**
     * design_bottom_navigation_margin
     */
    public static final int design_bottom_navigation_margin = 2131165619;

    /**
     * design_bottom_navigation_shadow_height
     */
    public static final int design_bottom_navigation_shadow_height = 2131165620;

    /**
     * design_bottom_navigation_text_size
     */
    public static final int design_bottom_navigation_text_size = 2131165621;

    /**
     * design_bottom_sheet_elevation
     */
    public static final int design_bottom_sheet_elevation = 2131165622;

    /**
     * design_bottom_sheet_modal_elevation
     */
    public static final int design_bottom_sheet_modal_elevation = 2131165623;

    /**
     * design_bottom_sheet_peek_height_min
     */
    public static final int design_bottom_sheet_peek_height_min = 2131165624;

    /**
     * design_fab_border_width
     */
    public static final int design_fab_border_width = 2131165625;

    /**
     * design_fab_elevation
     */
    public static final int design_fab_elevation = 2131165626;

    /**
     * design_fab_image_size
     */
    public static final int design_fab_image_size = 2131165627;

    /**
     * design_fab_size_mini
     */
    public static final int design_fab_size_mini = 2131165628;

    /**
     * design_fab_size_normal
     */
    public static final int design_fab_size_normal = 2131165629;

    /**
     * design_fab_translation_z_hovered_focused
     */
    public static final int design_fab_translation_z_hovered_focused = 2131165630;

    /**
     * design_fab_translation_z_pressed
     */
    public static final int design_fab_translation_z_pressed = 2131165631;

    /**
     * design_navigation_elevation
     */
    public static final int design_navigation_elevation = 2131165632;

    /**
     * design_navigation_icon_padding
     */
    public static final int design_navigation_icon_padding = 2131165633;

    /**
     * design_navigation_icon_size
     */
    public static final int design_navigation_icon_size = 2131165634;

    /**
     * design_navigation_item_horizontal_padding
     */
    public static final int design_navigation_item_horizontal_padding = 2131165635;

    /**
     * design_navigation_item_icon_padding
     */
    public static final int design_navigation_item_icon_padding = 2131165636;

    /**
     * design_navigation_item_vertical_padding
     */
    public static final int design_navigation_item_vertical_padding = 2131165637;

    /**
     * design_navigation_max_width
     */
    public static final int design_navigation_max_width = 2131165638;

    /**
     * design_navigation_padding_bottom
     */
    public static final int design_navigation_padding_bottom = 2131165639;

    /**
     * design_navigation_separator_vertical_padding
     */
    public static final int design_navigation_separator_vertical_padding = 2131165640;

    /**
     * design_snackbar_action_inline_max_width
     */
    public static final int design_snackbar_action_inline_max_width = 2131165641;

    /**
     * design_snackbar_action_text_color_alpha
     */
    public static final int design_snackbar_action_text_color_alpha = 2131165642;

    /**
     * design_snackbar_background_corner_radius
     */
    public static final int design_snackbar_background_corner_radius = 2131165643;

    /**
     * design_snackbar_elevation
     */
    public static final int design_snackbar_elevation = 2131165644;

    /**
     * design_snackbar_extra_spacing_horizontal
     */
    public static final int design_snackbar_extra_spacing_horizontal = 2131165645;

    /**
     * design_snackbar_max_width
     */
    public static final int design_snackbar_max_width = 2131165646;

    /**
     * design_snackbar_min_width
     */
    public static final int design_snackbar_min_width = 2131165647;

    /**
     * design_snackbar_padding_horizontal
     */
    public static final int design_snackbar_padding_horizontal = 2131165648;

    /**
     * design_snackbar_padding_vertical
     */
    public static final int design_snackbar_padding_vertical = 2131165649;

    /**
     * design_snackbar_padding_vertical_2lines
     */
    public static final int design_snackbar_padding_vertical_2lines = 2131165650;

    /**
     * design_snackbar_text_size
     */
    public static final int design_snackbar_text_size = 2131165651;

    /**
     * design_tab_max_width
     */
    public static final int design_tab_max_width = 2131165652;

    /**
     * design_tab_scrollable_min_width
     */
    public static final int design_tab_scrollable_min_width = 2131165653;

    /**
     * design_tab_text_size
     */
    public static final int design_tab_text_size = 2131165654;

    /**
     * design_tab_text_size_2line
     */
    public static final int design_tab_text_size_2line = 2131165655;

    /**
     * design_textinput_caption_translate_y
     */
    public static final int design_textinput_caption_translate_y = 2131165656;

    /**
     * disabled_alpha_material_dark
     */
    public static final int disabled_alpha_material_dark = 2131165671;

    /**
     * disabled_alpha_material_light
     */
    public static final int disabled_alpha_material_light = 2131165672;

    /**
     * fastscroll_default_thickness
     */
    public static final int fastscroll_default_thickness = 2131165691;

    /**
     * fastscroll_margin
     */
    public static final int fastscroll_margin = 2131165692;

    /**
     * fastscroll_minimum_range
     */
    public static final int fastscroll_minimum_range = 2131165693;

    /**
     * highlight_alpha_material_colored
     */
    public static final int highlight_alpha_material_colored = 2131165733;

    /**
     * highlight_alpha_material_dark
     */
    public static final int highlight_alpha_material_dark = 2131165734;

    /**
     * highlight_alpha_material_light
     */
    public static final int highlight_alpha_material_light = 2131165735;

    /**
     * hint_alpha_material_dark
     */
    public static final int hint_alpha_material_dark = 2131165736;

    /**
     * hint_alpha_material_light
     */
    public static final int hint_alpha_material_light = 2131165737;

    /**
     * hint_pressed_alpha_material_dark
     */
    public static final int hint_pressed_alpha_material_dark = 2131165738;

    /**
     * hint_pressed_alpha_material_light
     */
    public static final int hint_pressed_alpha_material_light = 2131165739;

    /**
     * item_touch_helper_max_drag_scroll_per_frame
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165854;

    /**
     * item_touch_helper_swipe_escape_max_velocity
     */
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165855;

    /**
     * item_touch_helper_swipe_escape_velocity
     */
    public static final int item_touch_helper_swipe_escape_velocity = 2131165856;

    /**
     * layout_margin_left_right
     */
    public static final int layout_margin_left_right = 2131165857;

    /**
     * m3_alert_dialog_action_bottom_padding
     */
    public static final int m3_alert_dialog_action_bottom_padding = 2131165863;

    /**
     * m3_alert_dialog_action_top_padding
     */
    public static final int m3_alert_dialog_action_top_padding = 2131165864;

    /**
     * m3_alert_dialog_corner_size
     */
    public static final int m3_alert_dialog_corner_size = 2131165865;

    /**
     * m3_alert_dialog_elevation
     */
    public static final int m3_alert_dialog_elevation = 2131165866;

    /**
     * m3_alert_dialog_icon_margin
     */
    public static final int m3_alert_dialog_icon_margin = 2131165867;

    /**
     * m3_alert_dialog_icon_size
     */
    public static final int m3_alert_dialog_icon_size = 2131165868;

    /**
     * m3_alert_dialog_title_bottom_margin
     */
    public static final int m3_alert_dialog_title_bottom_margin = 2131165869;

    /**
     * m3_appbar_expanded_title_margin_bottom
     */
    public static final int m3_appbar_expanded_title_margin_bottom = 2131165870;

    /**
     * m3_appbar_expanded_title_margin_horizontal
     */
    public static final int m3_appbar_expanded_title_margin_horizontal = 2131165871;

    /**
     * m3_appbar_scrim_height_trigger
     */
    public static final int m3_appbar_scrim_height_trigger = 2131165872;

    /**
     * m3_appbar_scrim_height_trigger_large
     */
    public static final int m3_appbar_scrim_height_trigger_large = 2131165873;

    /**
     * m3_appbar_scrim_height_trigger_medium
     */
    public static final int m3_appbar_scrim_height_trigger_medium = 2131165874;

    /**
     * m3_appbar_size_compact
     */
    public static final int m3_appbar_size_compact = 2131165875;

    /**
     * m3_appbar_size_large
     */
    public static final int m3_appbar_size_large = 2131165876;

    /**
     * m3_appbar_size_medium
     */
    public static final int m3_appbar_size_medium = 2131165877;

    /**
     * m3_badge_horizontal_offset
     */
    public static final int m3_badge_horizontal_offset = 2131165885;

    /**
     * m3_badge_vertical_offset
     */
    public static final int m3_badge_vertical_offset = 2131165888;

    /**
     * m3_badge_with_text_horizontal_offset
     */
    public static final int m3_badge_with_text_horizontal_offset = 2131165889;

    /**
     * m3_badge_with_text_vertical_offset
     */
    public static final int m3_badge_with_text_vertical_offset = 2131165892;

    /**
     * m3_bottom_nav_item_active_indicator_height
     */
    public static final int m3_bottom_nav_item_active_indicator_height = 2131165894;

    /**
     * m3_bottom_nav_item_active_indicator_margin_horizontal
     */
    public static final int m3_bottom_nav_item_active_indicator_margin_horizontal = 2131165895;

    /**
     * m3_bottom_nav_item_active_indicator_width
     */
    public static final int m3_bottom_nav_item_active_indicator_width = 2131165896;

    /**
     * m3_bottom_nav_item_padding_bottom
     */
    public static final int m3_bottom_nav_item_padding_bottom = 2131165897;

    /**
     * m3_bottom_nav_item_padding_top
     */
    public static final int m3_bottom_nav_item_padding_top = 2131165898;

    /**
     * m3_bottom_nav_min_height
     */
    public static final int m3_bottom_nav_min_height = 2131165899;

    /**
     * m3_bottom_sheet_drag_handle_bottom_padding
     */
    public static final int m3_bottom_sheet_drag_handle_bottom_padding = 2131165900;

    /**
     * m3_bottom_sheet_elevation
     */
    public static final int m3_bottom_sheet_elevation = 2131165901;

    /**
     * m3_bottom_sheet_modal_elevation
     */
    public static final int m3_bottom_sheet_modal_elevation = 2131165902;

    /**
     * m3_bottomappbar_fab_cradle_margin
     */
    public static final int m3_bottomappbar_fab_cradle_margin = 2131165903;

    /**
     * m3_bottomappbar_fab_cradle_rounded_corner_radius
     */
    public static final int m3_bottomappbar_fab_cradle_rounded_corner_radius = 2131165904;

    /**
     * m3_bottomappbar_fab_cradle_vertical_offset
     */
    public static final int m3_bottomappbar_fab_cradle_vertical_offset = 2131165905;

    /**
     * m3_bottomappbar_fab_end_margin
     */
    public static final int m3_bottomappbar_fab_end_margin = 2131165906;

    /**
     * m3_bottomappbar_height
     */
    public static final int m3_bottomappbar_height = 2131165907;

    /**
     * m3_bottomappbar_horizontal_padding
     */
    public static final int m3_bottomappbar_horizontal_padding = 2131165908;

    /**
     * m3_btn_dialog_btn_min_width
     */
    public static final int m3_btn_dialog_btn_min_width = 2131165909;

    /**
     * m3_btn_dialog_btn_spacing
     */
    public static final int m3_btn_dialog_btn_spacing = 2131165910;

    /**
     * m3_btn_disabled_elevation
     */
    public static final int m3_btn_disabled_elevation = 2131165911;

    /**
     * m3_btn_disabled_translation_z
     */
    public static final int m3_btn_disabled_translation_z = 2131165912;

    /**
     * m3_btn_elevated_btn_elevation
     */
    public static final int m3_btn_elevated_btn_elevation = 2131165913;

    /**
     * m3_btn_elevation
     */
    public static final int m3_btn_elevation = 2131165914;

    /**
     * m3_btn_icon_btn_padding_left
     */
    public static final int m3_btn_icon_btn_padding_left = 2131165915;

    /**
     * m3_btn_icon_btn_padding_right
     */
    public static final int m3_btn_icon_btn_padding_right = 2131165916;

    /**
     * m3_btn_icon_only_default_padding
     */
    public static final int m3_btn_icon_only_default_padding = 2131165917;

    /**
     * m3_btn_icon_only_default_size
     */
    public static final int m3_btn_icon_only_default_size = 2131165918;

    /**
     * m3_btn_icon_only_icon_padding
     */
    public static final int m3_btn_icon_only_icon_padding = 2131165919;

    /**
     * m3_btn_icon_only_min_width
     */
    public static final int m3_btn_icon_only_min_width = 2131165920;

    /**
     * m3_btn_inset
     */
    public static final int m3_btn_inset = 2131165921;

    /**
     * m3_btn_max_width
     */
    public static final int m3_btn_max_width = 2131165922;

    /**
     * m3_btn_padding_bottom
     */
    public static final int m3_btn_padding_bottom = 2131165923;

    /**
     * m3_btn_padding_left
     */
    public static final int m3_btn_padding_left = 2131165924;

    /**
     * m3_btn_padding_right
     */
    public static final int m3_btn_padding_right = 2131165925;

    /**
     * m3_btn_padding_top
     */
    public static final int m3_btn_padding_top = 2131165926;

    /**
     * m3_btn_stroke_size
     */
    public static final int m3_btn_stroke_size = 2131165927;

    /**
     * m3_btn_text_btn_icon_padding_left
     */
    public static final int m3_btn_text_btn_icon_padding_left = 2131165928;

    /**
     * m3_btn_text_btn_icon_padding_right
     */
    public static final int m3_btn_text_btn_icon_padding_right = 2131165929;

    /**
     * m3_btn_text_btn_padding_left
     */
    public static final int m3_btn_text_btn_padding_left = 2131165930;

    /**
     * m3_btn_text_btn_padding_right
     */
    public static final int m3_btn_text_btn_padding_right = 2131165931;

    /**
     * m3_btn_translation_z_base
     */
    public static final int m3_btn_translation_z_base = 2131165932;

    /**
     * m3_btn_translation_z_hovered
     */
    public static final int m3_btn_translation_z_hovered = 2131165933;

    /**
     * m3_card_dragged_z
     */
    public static final int m3_card_dragged_z = 2131165935;

    /**
     * m3_card_elevated_dragged_z
     */
    public static final int m3_card_elevated_dragged_z = 2131165937;

    /**
     * m3_card_elevated_elevation
     */
    public static final int m3_card_elevated_elevation = 2131165938;

    /**
     * m3_card_elevated_hovered_z
     */
    public static final int m3_card_elevated_hovered_z = 2131165939;

    /**
     * m3_card_elevation
     */
    public static final int m3_card_elevation = 2131165940;

    /**
     * m3_card_hovered_z
     */
    public static final int m3_card_hovered_z = 2131165941;

    /**
     * m3_card_stroke_width
     */
    public static final int m3_card_stroke_width = 2131165942;

    /**
     * m3_chip_checked_hovered_translation_z
     */
    public static final int m3_chip_checked_hovered_translation_z = 2131165949;

    /**
     * m3_chip_corner_size
     */
    public static final int m3_chip_corner_size = 2131165950;

    /**
     * m3_chip_disabled_translation_z
     */
    public static final int m3_chip_disabled_translation_z = 2131165951;

    /**
     * m3_chip_dragged_translation_z
     */
    public static final int m3_chip_dragged_translation_z = 2131165952;

    /**
     * m3_chip_elevated_elevation
     */
    public static final int m3_chip_elevated_elevation = 2131165953;

    /**
     * m3_chip_hovered_translation_z
     */
    public static final int m3_chip_hovered_translation_z = 2131165954;

    /**
     * m3_chip_icon_size
     */
    public static final int m3_chip_icon_size = 2131165955;

    /**
     * m3_comp_assist_chip_container_height
     */
    public static final int m3_comp_assist_chip_container_height = 2131165956;

    /**
     * m3_comp_assist_chip_elevated_container_elevation
     */
    public static final int m3_comp_assist_chip_elevated_container_elevation = 2131165957;

    /**
     * m3_comp_assist_chip_flat_container_elevation
     */
    public static final int m3_comp_assist_chip_flat_container_elevation = 2131165958;

    /**
     * m3_comp_assist_chip_flat_outline_width
     */
    public static final int m3_comp_assist_chip_flat_outline_width = 2131165959;

    /**
     * m3_comp_assist_chip_with_icon_icon_size
     */
    public static final int m3_comp_assist_chip_with_icon_icon_size = 2131165960;

    /**
     * m3_comp_bottom_app_bar_container_elevation
     */
    public static final int m3_comp_bottom_app_bar_container_elevation = 2131165963;

    /**
     * m3_comp_bottom_app_bar_container_height
     */
    public static final int m3_comp_bottom_app_bar_container_height = 2131165964;

    /**
     * m3_comp_checkbox_selected_disabled_container_opacity
     */
    public static final int m3_comp_checkbox_selected_disabled_container_opacity = 2131165965;

    /**
     * m3_comp_divider_thickness
     */
    public static final int m3_comp_divider_thickness = 2131165969;

    /**
     * m3_comp_elevated_button_container_elevation
     */
    public static final int m3_comp_elevated_button_container_elevation = 2131165970;

    /**
     * m3_comp_elevated_button_disabled_container_elevation
     */
    public static final int m3_comp_elevated_button_disabled_container_elevation = 2131165971;

    /**
     * m3_comp_extended_fab_primary_container_elevation
     */
    public static final int m3_comp_extended_fab_primary_container_elevation = 2131165974;

    /**
     * m3_comp_extended_fab_primary_container_height
     */
    public static final int m3_comp_extended_fab_primary_container_height = 2131165975;

    /**
     * m3_comp_extended_fab_primary_focus_container_elevation
     */
    public static final int m3_comp_extended_fab_primary_focus_container_elevation = 2131165976;

    /**
     * m3_comp_extended_fab_primary_focus_state_layer_opacity
     */
    public static final int m3_comp_extended_fab_primary_focus_state_layer_opacity = 2131165977;

    /**
     * m3_comp_extended_fab_primary_hover_container_elevation
     */
    public static final int m3_comp_extended_fab_primary_hover_container_elevation = 2131165978;

    /**
     * m3_comp_extended_fab_primary_hover_state_layer_opacity
     */
    public static final int m3_comp_extended_fab_primary_hover_state_layer_opacity = 2131165979;

    /**
     * m3_comp_extended_fab_primary_icon_size
     */
    public static final int m3_comp_extended_fab_primary_icon_size = 2131165980;

    /**
     * m3_comp_extended_fab_primary_pressed_container_elevation
     */
    public static final int m3_comp_extended_fab_primary_pressed_container_elevation = 2131165981;

    /**
     * m3_comp_extended_fab_primary_pressed_state_layer_opacity
     */
    public static final int m3_comp_extended_fab_primary_pressed_state_layer_opacity = 2131165982;

    /**
     * m3_comp_fab_primary_container_elevation
     */
    public static final int m3_comp_fab_primary_container_elevation = 2131165983;

    /**
     * m3_comp_fab_primary_container_height
     */
    public static final int m3_comp_fab_primary_container_height = 2131165984;

    /**
     * m3_comp_fab_primary_focus_state_layer_opacity
     */
    public static final int m3_comp_fab_primary_focus_state_layer_opacity = 2131165985;

    /**
     * m3_comp_fab_primary_hover_container_elevation
     */
    public static final int m3_comp_fab_primary_hover_container_elevation = 2131165986;

    /**
     * m3_comp_fab_primary_hover_state_layer_opacity
     */
    public static final int m3_comp_fab_primary_hover_state_layer_opacity = 2131165987;

    /**
     * m3_comp_fab_primary_icon_size
     */
    public static final int m3_comp_fab_primary_icon_size = 2131165988;

    /**
     * m3_comp_fab_primary_large_container_height
     */
    public static final int m3_comp_fab_primary_large_container_height = 2131165989;

    /**
     * m3_comp_fab_primary_large_icon_size
     */
    public static final int m3_comp_fab_primary_large_icon_size = 2131165990;

    /**
     * m3_comp_fab_primary_pressed_container_elevation
     */
    public static final int m3_comp_fab_primary_pressed_container_elevation = 2131165991;

    /**
     * m3_comp_fab_primary_pressed_state_layer_opacity
     */
    public static final int m3_comp_fab_primary_pressed_state_layer_opacity = 2131165992;

    /**
     * m3_comp_fab_primary_small_container_height
     */
    public static final int m3_comp_fab_primary_small_container_height = 2131165993;

    /**
     * m3_comp_fab_primary_small_icon_size
     */
    public static final int m3_comp_fab_primary_small_icon_size = 2131165994;

    /**
     * m3_comp_filled_autocomplete_menu_container_elevation
     */
    public static final int m3_comp_filled_autocomplete_menu_container_elevation = 2131165995;

    /**
     * m3_comp_filled_button_container_elevation
     */
    public static final int m3_comp_filled_button_container_elevation = 2131165996;

    /**
     * m3_comp_filled_button_with_icon_icon_size
     */
    public static final int m3_comp_filled_button_with_icon_icon_size = 2131165997;

    /**
     * m3_comp_filled_text_field_disabled_active_indicator_opacity
     */
    public static final int m3_comp_filled_text_field_disabled_active_indicator_opacity = 2131166004;

    /**
     * m3_comp_filter_chip_container_height
     */
    public static final int m3_comp_filter_chip_container_height = 2131166005;

    /**
     * m3_comp_filter_chip_elevated_container_elevation
     */
    public static final int m3_comp_filter_chip_elevated_container_elevation = 2131166006;

    /**
     * m3_comp_filter_chip_flat_container_elevation
     */
    public static final int m3_comp_filter_chip_flat_container_elevation = 2131166007;

    /**
     * m3_comp_filter_chip_flat_unselected_outline_width
     */
    public static final int m3_comp_filter_chip_flat_unselected_outline_width = 2131166008;

    /**
     * m3_comp_filter_chip_with_icon_icon_size
     */
    public static final int m3_comp_filter_chip_with_icon_icon_size = 2131166009;

    /**
     * m3_comp_input_chip_container_elevation
     */
    public static final int m3_comp_input_chip_container_elevation = 2131166010;

    /**
     * m3_comp_input_chip_container_height
     */
    public static final int m3_comp_input_chip_container_height = 2131166011;

    /**
     * m3_comp_input_chip_unselected_outline_width
     */
    public static final int m3_comp_input_chip_unselected_outline_width = 2131166012;

    /**
     * m3_comp_input_chip_with_avatar_avatar_size
     */
    public static final int m3_comp_input_chip_with_avatar_avatar_size = 2131166013;

    /**
     * m3_comp_input_chip_with_leading_icon_leading_icon_size
     */
    public static final int m3_comp_input_chip_with_leading_icon_leading_icon_size = 2131166014;

    /**
     * m3_comp_navigation_rail_active_indicator_height
     */
    public static final int m3_comp_navigation_rail_active_indicator_height = 2131166031;

    /**
     * m3_comp_navigation_rail_active_indicator_width
     */
    public static final int m3_comp_navigation_rail_active_indicator_width = 2131166032;

    /**
     * m3_comp_navigation_rail_container_elevation
     */
    public static final int m3_comp_navigation_rail_container_elevation = 2131166033;

    /**
     * m3_comp_navigation_rail_container_width
     */
    public static final int m3_comp_navigation_rail_container_width = 2131166034;

    /**
     * m3_comp_navigation_rail_icon_size
     */
    public static final int m3_comp_navigation_rail_icon_size = 2131166037;

    /**
     * m3_comp_outlined_autocomplete_menu_container_elevation
     */
    public static final int m3_comp_outlined_autocomplete_menu_container_elevation = 2131166039;

    /**
     * m3_comp_outlined_button_disabled_outline_opacity
     */
    public static final int m3_comp_outlined_button_disabled_outline_opacity = 2131166040;

    /**
     * m3_comp_outlined_button_outline_width
     */
    public static final int m3_comp_outlined_button_outline_width = 2131166041;

    /**
     * m3_comp_outlined_text_field_disabled_input_text_opacity
     */
    public static final int m3_comp_outlined_text_field_disabled_input_text_opacity = 2131166047;

    /**
     * m3_comp_outlined_text_field_disabled_label_text_opacity
     */
    public static final int m3_comp_outlined_text_field_disabled_label_text_opacity = 2131166048;

    /**
     * m3_comp_outlined_text_field_disabled_supporting_text_opacity
     */
    public static final int m3_comp_outlined_text_field_disabled_supporting_text_opacity = 2131166049;

    /**
     * m3_comp_outlined_text_field_focus_outline_width
     */
    public static final int m3_comp_outlined_text_field_focus_outline_width = 2131166050;

    /**
     * m3_comp_outlined_text_field_outline_width
     */
    public static final int m3_comp_outlined_text_field_outline_width = 2131166051;

    /**
     * m3_comp_primary_navigation_tab_active_focus_state_layer_opacity
     */
    public static final int m3_comp_primary_navigation_tab_active_focus_state_layer_opacity = 2131166052;

    /**
     * m3_comp_primary_navigation_tab_active_hover_state_layer_opacity
     */
    public static final int m3_comp_primary_navigation_tab_active_hover_state_layer_opacity = 2131166053;

    /**
     * m3_comp_primary_navigation_tab_active_indicator_height
     */
    public static final int m3_comp_primary_navigation_tab_active_indicator_height = 2131166054;

    /**
     * m3_comp_primary_navigation_tab_active_pressed_state_layer_opacity
     */
    public static final int m3_comp_primary_navigation_tab_active_pressed_state_layer_opacity = 2131166055;

    /**
     * m3_comp_primary_navigation_tab_inactive_focus_state_layer_opacity
     */
    public static final int m3_comp_primary_navigation_tab_inactive_focus_state_layer_opacity = 2131166056;

    /**
     * m3_comp_primary_navigation_tab_inactive_hover_state_layer_opacity
     */
    public static final int m3_comp_primary_navigation_tab_inactive_hover_state_layer_opacity = 2131166057;

    /**
     * m3_comp_primary_navigation_tab_inactive_pressed_state_layer_opacity
     */
    public static final int m3_comp_primary_navigation_tab_inactive_pressed_state_layer_opacity = 2131166058;

    /**
     * m3_comp_primary_navigation_tab_with_icon_icon_size
     */
    public static final int m3_comp_primary_navigation_tab_with_icon_icon_size = 2131166059;

    /**
     * m3_comp_search_bar_avatar_size
     */
    public static final int m3_comp_search_bar_avatar_size = 2131166072;

    /**
     * m3_comp_search_bar_container_elevation
     */
    public static final int m3_comp_search_bar_container_elevation = 2131166073;

    /**
     * m3_comp_search_bar_container_height
     */
    public static final int m3_comp_search_bar_container_height = 2131166074;

    /**
     * m3_comp_search_bar_hover_state_layer_opacity
     */
    public static final int m3_comp_search_bar_hover_state_layer_opacity = 2131166075;

    /**
     * m3_comp_search_bar_pressed_state_layer_opacity
     */
    public static final int m3_comp_search_bar_pressed_state_layer_opacity = 2131166076;

    /**
     * m3_comp_search_view_container_elevation
     */
    public static final int m3_comp_search_view_container_elevation = 2131166077;

    /**
     * m3_comp_search_view_docked_header_container_height
     */
    public static final int m3_comp_search_view_docked_header_container_height = 2131166078;

    /**
     * m3_comp_search_view_full_screen_header_container_height
     */
    public static final int m3_comp_search_view_full_screen_header_container_height = 2131166079;

    /**
     * m3_comp_secondary_navigation_tab_active_indicator_height
     */
    public static final int m3_comp_secondary_navigation_tab_active_indicator_height = 2131166080;

    /**
     * m3_comp_secondary_navigation_tab_focus_state_layer_opacity
     */
    public static final int m3_comp_secondary_navigation_tab_focus_state_layer_opacity = 2131166081;

    /**
     * m3_comp_secondary_navigation_tab_hover_state_layer_opacity
     */
    public static final int m3_comp_secondary_navigation_tab_hover_state_layer_opacity = 2131166082;

    /**
     * m3_comp_secondary_navigation_tab_pressed_state_layer_opacity
     */
    public static final int m3_comp_secondary_navigation_tab_pressed_state_layer_opacity = 2131166083;

    /**
     * m3_comp_sheet_bottom_docked_modal_container_elevation
     */
    public static final int m3_comp_sheet_bottom_docked_modal_container_elevation = 2131166086;

    /**
     * m3_comp_sheet_bottom_docked_standard_container_elevation
     */
    public static final int m3_comp_sheet_bottom_docked_standard_container_elevation = 2131166087;

    /**
     * m3_comp_slider_disabled_active_track_opacity
     */
    public static final int m3_comp_slider_disabled_active_track_opacity = 2131166094;

    /**
     * m3_comp_slider_disabled_handle_opacity
     */
    public static final int m3_comp_slider_disabled_handle_opacity = 2131166095;

    /**
     * m3_comp_slider_disabled_inactive_track_opacity
     */
    public static final int m3_comp_slider_disabled_inactive_track_opacity = 2131166096;

    /**
     * m3_comp_slider_inactive_track_height
     */
    public static final int m3_comp_slider_inactive_track_height = 2131166097;

    /**
     * m3_comp_suggestion_chip_container_height
     */
    public static final int m3_comp_suggestion_chip_container_height = 2131166100;

    /**
     * m3_comp_suggestion_chip_elevated_container_elevation
     */
    public static final int m3_comp_suggestion_chip_elevated_container_elevation = 2131166101;

    /**
     * m3_comp_suggestion_chip_flat_container_elevation
     */
    public static final int m3_comp_suggestion_chip_flat_container_elevation = 2131166102;

    /**
     * m3_comp_suggestion_chip_flat_outline_width
     */
    public static final int m3_comp_suggestion_chip_flat_outline_width = 2131166103;

    /**
     * m3_comp_suggestion_chip_with_leading_icon_leading_icon_size
     */
    public static final int m3_comp_suggestion_chip_with_leading_icon_leading_icon_size = 2131166104;

    /**
     * m3_comp_switch_disabled_selected_handle_opacity
     */
    public static final int m3_comp_switch_disabled_selected_handle_opacity = 2131166105;

    /**
     * m3_comp_switch_disabled_selected_icon_opacity
     */
    public static final int m3_comp_switch_disabled_selected_icon_opacity = 2131166106;

    /**
     * m3_comp_switch_disabled_track_opacity
     */
    public static final int m3_comp_switch_disabled_track_opacity = 2131166107;

    /**
     * m3_comp_switch_disabled_unselected_handle_opacity
     */
    public static final int m3_comp_switch_disabled_unselected_handle_opacity = 2131166108;

    /**
     * m3_comp_switch_disabled_unselected_icon_opacity
     */
    public static final int m3_comp_switch_disabled_unselected_icon_opacity = 2131166109;

    /**
     * m3_comp_switch_selected_focus_state_layer_opacity
     */
    public static final int m3_comp_switch_selected_focus_state_layer_opacity = 2131166110;

    /**
     * m3_comp_switch_selected_hover_state_layer_opacity
     */
    public static final int m3_comp_switch_selected_hover_state_layer_opacity = 2131166111;

    /**
     * m3_comp_switch_selected_pressed_state_layer_opacity
     */
    public static final int m3_comp_switch_selected_pressed_state_layer_opacity = 2131166112;

    /**
     * m3_comp_switch_track_height
     */
    public static final int m3_comp_switch_track_height = 2131166113;

    /**
     * m3_comp_switch_track_width
     */
    public static final int m3_comp_switch_track_width = 2131166114;

    /**
     * m3_comp_switch_unselected_focus_state_layer_opacity
     */
    public static final int m3_comp_switch_unselected_focus_state_layer_opacity = 2131166115;

    /**
     * m3_comp_switch_unselected_hover_state_layer_opacity
     */
    public static final int m3_comp_switch_unselected_hover_state_layer_opacity = 2131166116;

    /**
     * m3_comp_switch_unselected_pressed_state_layer_opacity
     */
    public static final int m3_comp_switch_unselected_pressed_state_layer_opacity = 2131166117;

    /**
     * m3_comp_text_button_focus_state_layer_opacity
     */
    public static final int m3_comp_text_button_focus_state_layer_opacity = 2131166118;

    /**
     * m3_comp_text_button_hover_state_layer_opacity
     */
    public static final int m3_comp_text_button_hover_state_layer_opacity = 2131166119;

    /**
     * m3_comp_text_button_pressed_state_layer_opacity
     */
    public static final int m3_comp_text_button_pressed_state_layer_opacity = 2131166120;

    /**
     * m3_datepicker_elevation
     */
    public static final int m3_datepicker_elevation = 2131166135;

    /**
     * m3_divider_heavy_thickness
     */
    public static final int m3_divider_heavy_thickness = 2131166136;

    /**
     * m3_extended_fab_bottom_padding
     */
    public static final int m3_extended_fab_bottom_padding = 2131166137;

    /**
     * m3_extended_fab_end_padding
     */
    public static final int m3_extended_fab_end_padding = 2131166138;

    /**
     * m3_extended_fab_icon_padding
     */
    public static final int m3_extended_fab_icon_padding = 2131166139;

    /**
     * m3_extended_fab_min_height
     */
    public static final int m3_extended_fab_min_height = 2131166140;

    /**
     * m3_extended_fab_start_padding
     */
    public static final int m3_extended_fab_start_padding = 2131166141;

    /**
     * m3_extended_fab_top_padding
     */
    public static final int m3_extended_fab_top_padding = 2131166142;

    /**
     * m3_fab_border_width
     */
    public static final int m3_fab_border_width = 2131166143;

    /**
     * m3_fab_corner_size
     */
    public static final int m3_fab_corner_size = 2131166144;

    /**
     * m3_fab_translation_z_hovered_focused
     */
    public static final int m3_fab_translation_z_hovered_focused = 2131166145;

    /**
     * m3_fab_translation_z_pressed
     */
    public static final int m3_fab_translation_z_pressed = 2131166146;

    /**
     * m3_large_fab_max_image_size
     */
    public static final int m3_large_fab_max_image_size = 2131166147;

    /**
     * m3_large_fab_size
     */
    public static final int m3_large_fab_size = 2131166148;

    /**
     * m3_menu_elevation
     */
    public static final int m3_menu_elevation = 2131166150;

    /**
     * m3_navigation_drawer_layout_corner_size
     */
    public static final int m3_navigation_drawer_layout_corner_size = 2131166152;

    /**
     * m3_navigation_item_horizontal_padding
     */
    public static final int m3_navigation_item_horizontal_padding = 2131166154;

    /**
     * m3_navigation_item_icon_padding
     */
    public static final int m3_navigation_item_icon_padding = 2131166155;

    /**
     * m3_navigation_item_shape_inset_bottom
     */
    public static final int m3_navigation_item_shape_inset_bottom = 2131166156;

    /**
     * m3_navigation_item_shape_inset_end
     */
    public static final int m3_navigation_item_shape_inset_end = 2131166157;

    /**
     * m3_navigation_item_shape_inset_start
     */
    public static final int m3_navigation_item_shape_inset_start = 2131166158;

    /**
     * m3_navigation_item_shape_inset_top
     */
    public static final int m3_navigation_item_shape_inset_top = 2131166159;

    /**
     * m3_navigation_item_vertical_padding
     */
    public static final int m3_navigation_item_vertical_padding = 2131166160;

    /**
     * m3_navigation_menu_divider_horizontal_padding
     */
    public static final int m3_navigation_menu_divider_horizontal_padding = 2131166161;

    /**
     * m3_navigation_menu_headline_horizontal_padding
     */
    public static final int m3_navigation_menu_headline_horizontal_padding = 2131166162;

    /**
     * m3_navigation_rail_default_width
     */
    public static final int m3_navigation_rail_default_width = 2131166163;

    /**
     * m3_navigation_rail_elevation
     */
    public static final int m3_navigation_rail_elevation = 2131166164;

    /**
     * m3_navigation_rail_icon_size
     */
    public static final int m3_navigation_rail_icon_size = 2131166165;

    /**
     * m3_navigation_rail_item_active_indicator_height
     */
    public static final int m3_navigation_rail_item_active_indicator_height = 2131166166;

    /**
     * m3_navigation_rail_item_active_indicator_margin_horizontal
     */
    public static final int m3_navigation_rail_item_active_indicator_margin_horizontal = 2131166167;

    /**
     * m3_navigation_rail_item_active_indicator_width
     */
    public static final int m3_navigation_rail_item_active_indicator_width = 2131166168;

    /**
     * m3_navigation_rail_item_min_height
     */
    public static final int m3_navigation_rail_item_min_height = 2131166169;

    /**
     * m3_navigation_rail_item_padding_bottom
     */
    public static final int m3_navigation_rail_item_padding_bottom = 2131166170;

    /**
     * m3_navigation_rail_item_padding_top
     */
    public static final int m3_navigation_rail_item_padding_top = 2131166172;

    /**
     * m3_ripple_default_alpha
     */
    public static final int m3_ripple_default_alpha = 2131166175;

    /**
     * m3_ripple_focused_alpha
     */
    public static final int m3_ripple_focused_alpha = 2131166176;

    /**
     * m3_ripple_hovered_alpha
     */
    public static final int m3_ripple_hovered_alpha = 2131166177;

    /**
     * m3_ripple_pressed_alpha
     */
    public static final int m3_ripple_pressed_alpha = 2131166178;

    /**
     * m3_ripple_selectable_pressed_alpha
     */
    public static final int m3_ripple_selectable_pressed_alpha = 2131166179;

    /**
     * m3_searchbar_elevation
     */
    public static final int m3_searchbar_elevation = 2131166180;

    /**
     * m3_searchbar_height
     */
    public static final int m3_searchbar_height = 2131166181;

    /**
     * m3_searchbar_margin_horizontal
     */
    public static final int m3_searchbar_margin_horizontal = 2131166182;

    /**
     * m3_searchbar_margin_vertical
     */
    public static final int m3_searchbar_margin_vertical = 2131166183;

    /**
     * m3_searchbar_outlined_stroke_width
     */
    public static final int m3_searchbar_outlined_stroke_width = 2131166184;

    /**
     * m3_searchbar_padding_start
     */
    public static final int m3_searchbar_padding_start = 2131166185;

    /**
     * m3_searchbar_text_margin_start_no_navigation_icon
     */
    public static final int m3_searchbar_text_margin_start_no_navigation_icon = 2131166186;

    /**
     * m3_searchbar_text_size
     */
    public static final int m3_searchbar_text_size = 2131166187;

    /**
     * m3_searchview_divider_size
     */
    public static final int m3_searchview_divider_size = 2131166188;

    /**
     * m3_searchview_elevation
     */
    public static final int m3_searchview_elevation = 2131166189;

    /**
     * m3_searchview_height
     */
    public static final int m3_searchview_height = 2131166190;

    /**
     * m3_side_sheet_modal_elevation
     */
    public static final int m3_side_sheet_modal_elevation = 2131166192;

    /**
     * m3_side_sheet_standard_elevation
     */
    public static final int m3_side_sheet_standard_elevation = 2131166193;

    /**
     * m3_side_sheet_width
     */
    public static final int m3_side_sheet_width = 2131166194;

    /**
     * m3_simple_item_color_hovered_alpha
     */
    public static final int m3_simple_item_color_hovered_alpha = 2131166195;

    /**
     * m3_simple_item_color_selected_alpha
     */
    public static final int m3_simple_item_color_selected_alpha = 2131166196;

    /**
     * m3_slider_thumb_elevation
     */
    public static final int m3_slider_thumb_elevation = 2131166197;

    /**
     * m3_small_fab_max_image_size
     */
    public static final int m3_small_fab_max_image_size = 2131166198;

    /**
     * m3_small_fab_size
     */
    public static final int m3_small_fab_size = 2131166199;

    /**
     * m3_snackbar_action_text_color_alpha
     */
    public static final int m3_snackbar_action_text_color_alpha = 2131166200;

    /**
     * m3_snackbar_margin
     */
    public static final int m3_snackbar_margin = 2131166201;

    /**
     * m3_sys_elevation_level0
     */
    public static final int m3_sys_elevation_level0 = 2131166202;

    /**
     * m3_sys_elevation_level1
     */
    public static final int m3_sys_elevation_level1 = 2131166203;

    /**
     * m3_sys_elevation_level2
     */
    public static final int m3_sys_elevation_level2 = 2131166204;

    /**
     * m3_sys_elevation_level3
     */
    public static final int m3_sys_elevation_level3 = 2131166205;

    /**
     * m3_sys_elevation_level4
     */
    public static final int m3_sys_elevation_level4 = 2131166206;

    /**
     * m3_sys_elevation_level5
     */
    public static final int m3_sys_elevation_level5 = 2131166207;

    /**
     * m3_sys_motion_easing_emphasized_accelerate_control_x1
     */
    public static final int m3_sys_motion_easing_emphasized_accelerate_control_x1 = 2131166208;

    /**
     * m3_sys_motion_easing_emphasized_accelerate_control_x2
     */
    public static final int m3_sys_motion_easing_emphasized_accelerate_control_x2 = 2131166209;

    /**
     * m3_sys_motion_easing_emphasized_accelerate_control_y1
     */
    public static final int m3_sys_motion_easing_emphasized_accelerate_control_y1 = 2131166210;

    /**
     * m3_sys_motion_easing_emphasized_accelerate_control_y2
     */
    public static final int m3_sys_motion_easing_emphasized_accelerate_control_y2 = 2131166211;

    /**
     * m3_sys_motion_easing_emphasized_decelerate_control_x1
     */
    public static final int m3_sys_motion_easing_emphasized_decelerate_control_x1 = 2131166212;

    /**
     * m3_sys_motion_easing_emphasized_decelerate_control_x2
     */
    public static final int m3_sys_motion_easing_emphasized_decelerate_control_x2 = 2131166213;

    /**
     * m3_sys_motion_easing_emphasized_decelerate_control_y1
     */
    public static final int m3_sys_motion_easing_emphasized_decelerate_control_y1 = 2131166214;

    /**
     * m3_sys_motion_easing_emphasized_decelerate_control_y2
     */
    public static final int m3_sys_motion_easing_emphasized_decelerate_control_y2 = 2131166215;

    /**
     * m3_sys_motion_easing_legacy_accelerate_control_x1
     */
    public static final int m3_sys_motion_easing_legacy_accelerate_control_x1 = 2131166216;

    /**
     * m3_sys_motion_easing_legacy_accelerate_control_x2
     */
    public static final int m3_sys_motion_easing_legacy_accelerate_control_x2 = 2131166217;

    /**
     * m3_sys_motion_easing_legacy_accelerate_control_y1
     */
    public static final int m3_sys_motion_easing_legacy_accelerate_control_y1 = 2131166218;

    /**
     * m3_sys_motion_easing_legacy_accelerate_control_y2
     */
    public static final int m3_sys_motion_easing_legacy_accelerate_control_y2 = 2131166219;

    /**
     * m3_sys_motion_easing_legacy_control_x1
     */
    public static final int m3_sys_motion_easing_legacy_control_x1 = 2131166220;

    /**
     * m3_sys_motion_easing_legacy_control_x2
     */
    public static final int m3_sys_motion_easing_legacy_control_x2 = 2131166221;

    /**
     * m3_sys_motion_easing_legacy_control_y1
     */
    public static final int m3_sys_motion_easing_legacy_control_y1 = 2131166222;

    /**
     * m3_sys_motion_easing_legacy_control_y2
     */
    public static final int m3_sys_motion_easing_legacy_control_y2 = 2131166223;

    /**
     * m3_sys_motion_easing_legacy_decelerate_control_x1
     */
    public static final int m3_sys_motion_easing_legacy_decelerate_control_x1 = 2131166224;

    /**
     * m3_sys_motion_easing_legacy_decelerate_control_x2
     */
    public static final int m3_sys_motion_easing_legacy_decelerate_control_x2 = 2131166225;

    /**
     * m3_sys_motion_easing_legacy_decelerate_control_y1
     */
    public static final int m3_sys_motion_easing_legacy_decelerate_control_y1 = 2131166226;

    /**
     * m3_sys_motion_easing_legacy_decelerate_control_y2
     */
    public static final int m3_sys_motion_easing_legacy_decelerate_control_y2 = 2131166227;

    /**
     * m3_sys_motion_easing_linear_control_x1
     */
    public static final int m3_sys_motion_easing_linear_control_x1 = 2131166228;

    /**
     * m3_sys_motion_easing_linear_control_x2
     */
    public static final int m3_sys_motion_easing_linear_control_x2 = 2131166229;

    /**
     * m3_sys_motion_easing_linear_control_y1
     */
    public static final int m3_sys_motion_easing_linear_control_y1 = 2131166230;

    /**
     * m3_sys_motion_easing_linear_control_y2
     */
    public static final int m3_sys_motion_easing_linear_control_y2 = 2131166231;

    /**
     * m3_sys_motion_easing_standard_accelerate_control_x1
     */
    public static final int m3_sys_motion_easing_standard_accelerate_control_x1 = 2131166232;

    /**
     * m3_sys_motion_easing_standard_accelerate_control_x2
     */
    public static final int m3_sys_motion_easing_standard_accelerate_control_x2 = 2131166233;

    /**
     * m3_sys_motion_easing_standard_accelerate_control_y1
     */
    public static final int m3_sys_motion_easing_standard_accelerate_control_y1 = 2131166234;

    /**
     * m3_sys_motion_easing_standard_accelerate_control_y2
     */
    public static final int m3_sys_motion_easing_standard_accelerate_control_y2 = 2131166235;

    /**
     * m3_sys_motion_easing_standard_control_x1
     */
    public static final int m3_sys_motion_easing_standard_control_x1 = 2131166236;

    /**
     * m3_sys_motion_easing_standard_control_x2
     */
    public static final int m3_sys_motion_easing_standard_control_x2 = 2131166237;

    /**
     * m3_sys_motion_easing_standard_control_y1
     */
    public static final int m3_sys_motion_easing_standard_control_y1 = 2131166238;

    /**
     * m3_sys_motion_easing_standard_control_y2
     */
    public static final int m3_sys_motion_easing_standard_control_y2 = 2131166239;

    /**
     * m3_sys_motion_easing_standard_decelerate_control_x1
     */
    public static final int m3_sys_motion_easing_standard_decelerate_control_x1 = 2131166240;

    /**
     * m3_sys_motion_easing_standard_decelerate_control_x2
     */
    public static final int m3_sys_motion_easing_standard_decelerate_control_x2 = 2131166241;

    /**
     * m3_sys_motion_easing_standard_decelerate_control_y1
     */
    public static final int m3_sys_motion_easing_standard_decelerate_control_y1 = 2131166242;

    /**
     * m3_sys_motion_easing_standard_decelerate_control_y2
     */
    public static final int m3_sys_motion_easing_standard_decelerate_control_y2 = 2131166243;

    /**
     * m3_sys_state_dragged_state_layer_opacity
     */
    public static final int m3_sys_state_dragged_state_layer_opacity = 2131166244;

    /**
     * m3_sys_state_focus_state_layer_opacity
     */
    public static final int m3_sys_state_focus_state_layer_opacity = 2131166245;

    /**
     * m3_sys_state_hover_state_layer_opacity
     */
    public static final int m3_sys_state_hover_state_layer_opacity = 2131166246;

    /**
     * m3_sys_state_pressed_state_layer_opacity
     */
    public static final int m3_sys_state_pressed_state_layer_opacity = 2131166247;

    /**
     * m3_timepicker_display_stroke_width
     */
    public static final int m3_timepicker_display_stroke_width = 2131166248;

    /**
     * m3_timepicker_window_elevation
     */
    public static final int m3_timepicker_window_elevation = 2131166249;

    /**
     * m3_toolbar_text_size_title
     */
    public static final int m3_toolbar_text_size_title = 2131166250;

    /**
     * material_bottom_sheet_max_width
     */
    public static final int material_bottom_sheet_max_width = 2131166262;

    /**
     * material_clock_display_height
     */
    public static final int material_clock_display_height = 2131166263;

    /**
     * material_clock_display_padding
     */
    public static final int material_clock_display_padding = 2131166264;

    /**
     * material_clock_display_width
     */
    public static final int material_clock_display_width = 2131166265;

    /**
     * material_clock_face_margin_top
     */
    public static final int material_clock_face_margin_top = 2131166267;

    /**
     * material_clock_hand_center_dot_radius
     */
    public static final int material_clock_hand_center_dot_radius = 2131166268;

    /**
     * material_clock_hand_padding
     */
    public static final int material_clock_hand_padding = 2131166269;

    /**
     * material_clock_hand_stroke_width
     */
    public static final int material_clock_hand_stroke_width = 2131166270;

    /**
     * material_clock_number_text_size
     */
    public static final int material_clock_number_text_size = 2131166271;

    /**
     * material_clock_period_toggle_height
     */
    public static final int material_clock_period_toggle_height = 2131166272;

    /**
     * material_clock_period_toggle_horizontal_gap
     */
    public static final int material_clock_period_toggle_horizontal_gap = 2131166273;

    /**
     * material_clock_period_toggle_vertical_gap
     */
    public static final int material_clock_period_toggle_vertical_gap = 2131166274;

    /**
     * material_clock_period_toggle_width
     */
    public static final int material_clock_period_toggle_width = 2131166275;

    /**
     * material_clock_size
     */
    public static final int material_clock_size = 2131166276;

    /**
     * material_cursor_inset
     */
    public static final int material_cursor_inset = 2131166277;

    /**
     * material_cursor_width
     */
    public static final int material_cursor_width = 2131166278;

    /**
     * material_divider_thickness
     */
    public static final int material_divider_thickness = 2131166279;

    /**
     * material_emphasis_disabled
     */
    public static final int material_emphasis_disabled = 2131166280;

    /**
     * material_emphasis_disabled_background
     */
    public static final int material_emphasis_disabled_background = 2131166281;

    /**
     * material_emphasis_high_type
     */
    public static final int material_emphasis_high_type = 2131166282;

    /**
     * material_emphasis_medium
     */
    public static final int material_emphasis_medium = 2131166283;

    /**
     * material_filled_edittext_font_1_3_padding_bottom
     */
    public static final int material_filled_edittext_font_1_3_padding_bottom = 2131166284;

    /**
     * material_filled_edittext_font_1_3_padding_top
     */
    public static final int material_filled_edittext_font_1_3_padding_top = 2131166285;

    /**
     * material_filled_edittext_font_2_0_padding_bottom
     */
    public static final int material_filled_edittext_font_2_0_padding_bottom = 2131166286;

    /**
     * material_filled_edittext_font_2_0_padding_top
     */
    public static final int material_filled_edittext_font_2_0_padding_top = 2131166287;

    /**
     * material_font_1_3_box_collapsed_padding_top
     */
    public static final int material_font_1_3_box_collapsed_padding_top = 2131166288;

    /**
     * material_font_2_0_box_collapsed_padding_top
     */
    public static final int material_font_2_0_box_collapsed_padding_top = 2131166289;

    /**
     * material_helper_text_default_padding_top
     */
    public static final int material_helper_text_default_padding_top = 2131166290;

    /**
     * material_helper_text_font_1_3_padding_horizontal
     */
    public static final int material_helper_text_font_1_3_padding_horizontal = 2131166291;

    /**
     * material_helper_text_font_1_3_padding_top
     */
    public static final int material_helper_text_font_1_3_padding_top = 2131166292;

    /**
     * material_input_text_to_prefix_suffix_padding
     */
    public static final int material_input_text_to_prefix_suffix_padding = 2131166293;

    /**
     * material_textinput_default_width
     */
    public static final int material_textinput_default_width = 2131166294;

    /**
     * material_textinput_max_width
     */
    public static final int material_textinput_max_width = 2131166295;

    /**
     * material_textinput_min_width
     */
    public static final int material_textinput_min_width = 2131166296;

    /**
     * material_time_picker_minimum_screen_height
     */
    public static final int material_time_picker_minimum_screen_height = 2131166297;

    /**
     * material_time_picker_minimum_screen_width
     */
    public static final int material_time_picker_minimum_screen_width = 2131166298;

    /**
     * mtrl_alert_dialog_background_inset_bottom
     */
    public static final int mtrl_alert_dialog_background_inset_bottom = 2131166472;

    /**
     * mtrl_alert_dialog_background_inset_end
     */
    public static final int mtrl_alert_dialog_background_inset_end = 2131166473;

    /**
     * mtrl_alert_dialog_background_inset_start
     */
    public static final int mtrl_alert_dialog_background_inset_start = 2131166474;

    /**
     * mtrl_alert_dialog_background_inset_top
     */
    public static final int mtrl_alert_dialog_background_inset_top = 2131166475;

    /**
     * mtrl_alert_dialog_picker_background_inset
     */
    public static final int mtrl_alert_dialog_picker_background_inset = 2131166476;

    /**
     * mtrl_badge_horizontal_edge_offset
     */
    public static final int mtrl_badge_horizontal_edge_offset = 2131166477;

    /**
     * mtrl_badge_long_text_horizontal_padding
     */
    public static final int mtrl_badge_long_text_horizontal_padding = 2131166478;

    /**
     * mtrl_badge_text_horizontal_edge_offset
     */
    public static final int mtrl_badge_text_horizontal_edge_offset = 2131166480;

    /**
     * mtrl_badge_text_size
     */
    public static final int mtrl_badge_text_size = 2131166481;

    /**
     * mtrl_badge_toolbar_action_menu_item_horizontal_offset
     */
    public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 2131166482;

    /**
     * mtrl_badge_toolbar_action_menu_item_vertical_offset
     */
    public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset = 2131166483;

    /**
     * mtrl_bottomappbar_fabOffsetEndMode
     */
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131166485;

    /**
     * mtrl_bottomappbar_fab_bottom_margin
     */
    public static final int mtrl_bottomappbar_fab_bottom_margin = 2131166486;

    /**
     * mtrl_bottomappbar_fab_cradle_margin
     */
    public static final int mtrl_bottomappbar_fab_cradle_margin = 2131166487;

    /**
     * mtrl_bottomappbar_fab_cradle_rounded_corner_radius
     */
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131166488;

    /**
     * mtrl_bottomappbar_fab_cradle_vertical_offset
     */
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131166489;

    /**
     * mtrl_bottomappbar_height
     */
    public static final int mtrl_bottomappbar_height = 2131166490;

    /**
     * mtrl_btn_corner_radius
     */
    public static final int mtrl_btn_corner_radius = 2131166491;

    /**
     * mtrl_btn_dialog_btn_min_width
     */
    public static final int mtrl_btn_dialog_btn_min_width = 2131166492;

    /**
     * mtrl_btn_disabled_elevation
     */
    public static final int mtrl_btn_disabled_elevation = 2131166493;

    /**
     * mtrl_btn_disabled_z
     */
    public static final int mtrl_btn_disabled_z = 2131166494;

    /**
     * mtrl_btn_elevation
     */
    public static final int mtrl_btn_elevation = 2131166495;

    /**
     * mtrl_btn_focused_z
     */
    public static final int mtrl_btn_focused_z = 2131166496;

    /**
     * mtrl_btn_hovered_z
     */
    public static final int mtrl_btn_hovered_z = 2131166497;

    /**
     * mtrl_btn_icon_btn_padding_left
     */
    public static final int mtrl_btn_icon_btn_padding_left = 2131166498;

    /**
     * mtrl_btn_icon_padding
     */
    public static final int mtrl_btn_icon_padding = 2131166499;

    /**
     * mtrl_btn_inset
     */
    public static final int mtrl_btn_inset = 2131166500;

    /**
     * mtrl_btn_letter_spacing
     */
    public static final int mtrl_btn_letter_spacing = 2131166501;

    /**
     * mtrl_btn_max_width
     */
    public static final int mtrl_btn_max_width = 2131166502;

    /**
     * mtrl_btn_padding_bottom
     */
    public static final int mtrl_btn_padding_bottom = 2131166503;

    /**
     * mtrl_btn_padding_left
     */
    public static final int mtrl_btn_padding_left = 2131166504;

    /**
     * mtrl_btn_padding_right
     */
    public static final int mtrl_btn_padding_right = 2131166505;

    /**
     * mtrl_btn_padding_top
     */
    public static final int mtrl_btn_padding_top = 2131166506;

    /**
     * mtrl_btn_pressed_z
     */
    public static final int mtrl_btn_pressed_z = 2131166507;

    /**
     * mtrl_btn_snackbar_margin_horizontal
     */
    public static final int mtrl_btn_snackbar_margin_horizontal = 2131166508;

    /**
     * mtrl_btn_stroke_size
     */
    public static final int mtrl_btn_stroke_size = 2131166509;

    /**
     * mtrl_btn_text_btn_icon_padding
     */
    public static final int mtrl_btn_text_btn_icon_padding = 2131166510;

    /**
     * mtrl_btn_text_btn_padding_left
     */
    public static final int mtrl_btn_text_btn_padding_left = 2131166511;

    /**
     * mtrl_btn_text_btn_padding_right
     */
    public static final int mtrl_btn_text_btn_padding_right = 2131166512;

    /**
     * mtrl_btn_text_size
     */
    public static final int mtrl_btn_text_size = 2131166513;

    /**
     * mtrl_btn_z
     */
    public static final int mtrl_btn_z = 2131166514;

    /**
     * mtrl_calendar_action_confirm_button_min_width
     */
    public static final int mtrl_calendar_action_confirm_button_min_width = 2131166515;

    /**
     * mtrl_calendar_action_height
     */
    public static final int mtrl_calendar_action_height = 2131166516;

    /**
     * mtrl_calendar_action_padding
     */
    public static final int mtrl_calendar_action_padding = 2131166517;

    /**
     * mtrl_calendar_bottom_padding
     */
    public static final int mtrl_calendar_bottom_padding = 2131166518;

    /**
     * mtrl_calendar_content_padding
     */
    public static final int mtrl_calendar_content_padding = 2131166519;

    /**
     * mtrl_calendar_day_corner
     */
    public static final int mtrl_calendar_day_corner = 2131166520;

    /**
     * mtrl_calendar_day_height
     */
    public static final int mtrl_calendar_day_height = 2131166521;

    /**
     * mtrl_calendar_day_horizontal_padding
     */
    public static final int mtrl_calendar_day_horizontal_padding = 2131166522;

    /**
     * mtrl_calendar_day_today_stroke
     */
    public static final int mtrl_calendar_day_today_stroke = 2131166523;

    /**
     * mtrl_calendar_day_vertical_padding
     */
    public static final int mtrl_calendar_day_vertical_padding = 2131166524;

    /**
     * mtrl_calendar_day_width
     */
    public static final int mtrl_calendar_day_width = 2131166525;

    /**
     * mtrl_calendar_days_of_week_height
     */
    public static final int mtrl_calendar_days_of_week_height = 2131166526;

    /**
     * mtrl_calendar_dialog_background_inset
     */
    public static final int mtrl_calendar_dialog_background_inset = 2131166527;

    /**
     * mtrl_calendar_header_content_padding
     */
    public static final int mtrl_calendar_header_content_padding = 2131166528;

    /**
     * mtrl_calendar_header_content_padding_fullscreen
     */
    public static final int mtrl_calendar_header_content_padding_fullscreen = 2131166529;

    /**
     * mtrl_calendar_header_divider_thickness
     */
    public static final int mtrl_calendar_header_divider_thickness = 2131166530;

    /**
     * mtrl_calendar_header_height
     */
    public static final int mtrl_calendar_header_height = 2131166531;

    /**
     * mtrl_calendar_header_height_fullscreen
     */
    public static final int mtrl_calendar_header_height_fullscreen = 2131166532;

    /**
     * mtrl_calendar_header_selection_line_height
     */
    public static final int mtrl_calendar_header_selection_line_height = 2131166533;

    /**
     * mtrl_calendar_header_text_padding
     */
    public static final int mtrl_calendar_header_text_padding = 2131166534;

    /**
     * mtrl_calendar_header_toggle_margin_bottom
     */
    public static final int mtrl_calendar_header_toggle_margin_bottom = 2131166535;

    /**
     * mtrl_calendar_header_toggle_margin_top
     */
    public static final int mtrl_calendar_header_toggle_margin_top = 2131166536;

    /**
     * mtrl_calendar_landscape_header_width
     */
    public static final int mtrl_calendar_landscape_header_width = 2131166537;

    /**
     * mtrl_calendar_maximum_default_fullscreen_minor_axis
     */
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131166538;

    /**
     * mtrl_calendar_month_horizontal_padding
     */
    public static final int mtrl_calendar_month_horizontal_padding = 2131166539;

    /**
     * mtrl_calendar_month_vertical_padding
     */
    public static final int mtrl_calendar_month_vertical_padding = 2131166540;

    /**
     * mtrl_calendar_navigation_bottom_padding
     */
    public static final int mtrl_calendar_navigation_bottom_padding = 2131166541;

    /**
     * mtrl_calendar_navigation_height
     */
    public static final int mtrl_calendar_navigation_height = 2131166542;

    /**
     * mtrl_calendar_navigation_top_padding
     */
    public static final int mtrl_calendar_navigation_top_padding = 2131166543;

    /**
     * mtrl_calendar_pre_l_text_clip_padding
     */
    public static final int mtrl_calendar_pre_l_text_clip_padding = 2131166544;

    /**
     * mtrl_calendar_selection_baseline_to_top_fullscreen
     */
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131166545;

    /**
     * mtrl_calendar_selection_text_baseline_to_bottom
     */
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131166546;

    /**
     * mtrl_calendar_selection_text_baseline_to_bottom_fullscreen
     */
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131166547;

    /**
     * mtrl_calendar_selection_text_baseline_to_top
     */
    public static final int mtrl_calendar_selection_text_baseline_to_top = 2131166548;

    /**
     * mtrl_calendar_text_input_padding_top
     */
    public static final int mtrl_calendar_text_input_padding_top = 2131166549;

    /**
     * mtrl_calendar_title_baseline_to_top
     */
    public static final int mtrl_calendar_title_baseline_to_top = 2131166550;

    /**
     * mtrl_calendar_title_baseline_to_top_fullscreen
     */
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131166551;

    /**
     * mtrl_calendar_year_corner
     */
    public static final int mtrl_calendar_year_corner = 2131166552;

    /**
     * mtrl_calendar_year_height
     */
    public static final int mtrl_calendar_year_height = 2131166553;

    /**
     * mtrl_calendar_year_horizontal_padding
     */
    public static final int mtrl_calendar_year_horizontal_padding = 2131166554;

    /**
     * mtrl_calendar_year_vertical_padding
     */
    public static final int mtrl_calendar_year_vertical_padding = 2131166555;

    /**
     * mtrl_calendar_year_width
     */
    public static final int mtrl_calendar_year_width = 2131166556;

    /**
     * mtrl_card_checked_icon_margin
     */
    public static final int mtrl_card_checked_icon_margin = 2131166557;

    /**
     * mtrl_card_checked_icon_size
     */
    public static final int mtrl_card_checked_icon_size = 2131166558;

    /**
     * mtrl_card_corner_radius
     */
    public static final int mtrl_card_corner_radius = 2131166559;

    /**
     * mtrl_card_dragged_z
     */
    public static final int mtrl_card_dragged_z = 2131166560;

    /**
     * mtrl_card_elevation
     */
    public static final int mtrl_card_elevation = 2131166561;

    /**
     * mtrl_card_spacing
     */
    public static final int mtrl_card_spacing = 2131166562;

    /**
     * mtrl_chip_pressed_translation_z
     */
    public static final int mtrl_chip_pressed_translation_z = 2131166563;

    /**
     * mtrl_chip_text_size
     */
    public static final int mtrl_chip_text_size = 2131166564;

    /**
     * mtrl_exposed_dropdown_menu_popup_elevation
     */
    public static final int mtrl_exposed_dropdown_menu_popup_elevation = 2131166565;

    /**
     * mtrl_exposed_dropdown_menu_popup_vertical_offset
     */
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131166566;

    /**
     * mtrl_exposed_dropdown_menu_popup_vertical_padding
     */
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131166567;

    /**
     * mtrl_extended_fab_bottom_padding
     */
    public static final int mtrl_extended_fab_bottom_padding = 2131166568;

    /**
     * mtrl_extended_fab_disabled_elevation
     */
    public static final int mtrl_extended_fab_disabled_elevation = 2131166569;

    /**
     * mtrl_extended_fab_disabled_translation_z
     */
    public static final int mtrl_extended_fab_disabled_translation_z = 2131166570;

    /**
     * mtrl_extended_fab_elevation
     */
    public static final int mtrl_extended_fab_elevation = 2131166571;

    /**
     * mtrl_extended_fab_end_padding
     */
    public static final int mtrl_extended_fab_end_padding = 2131166572;

    /**
     * mtrl_extended_fab_end_padding_icon
     */
    public static final int mtrl_extended_fab_end_padding_icon = 2131166573;

    /**
     * mtrl_extended_fab_icon_size
     */
    public static final int mtrl_extended_fab_icon_size = 2131166574;

    /**
     * mtrl_extended_fab_icon_text_spacing
     */
    public static final int mtrl_extended_fab_icon_text_spacing = 2131166575;

    /**
     * mtrl_extended_fab_min_height
     */
    public static final int mtrl_extended_fab_min_height = 2131166576;

    /**
     * mtrl_extended_fab_min_width
     */
    public static final int mtrl_extended_fab_min_width = 2131166577;

    /**
     * mtrl_extended_fab_start_padding
     */
    public static final int mtrl_extended_fab_start_padding = 2131166578;

    /**
     * mtrl_extended_fab_start_padding_icon
     */
    public static final int mtrl_extended_fab_start_padding_icon = 2131166579;

    /**
     * mtrl_extended_fab_top_padding
     */
    public static final int mtrl_extended_fab_top_padding = 2131166580;

    /**
     * mtrl_extended_fab_translation_z_base
     */
    public static final int mtrl_extended_fab_translation_z_base = 2131166581;

    /**
     * mtrl_extended_fab_translation_z_hovered_focused
     */
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131166582;

    /**
     * mtrl_extended_fab_translation_z_pressed
     */
    public static final int mtrl_extended_fab_translation_z_pressed = 2131166583;

    /**
     * mtrl_fab_elevation
     */
    public static final int mtrl_fab_elevation = 2131166584;

    /**
     * mtrl_fab_min_touch_target
     */
    public static final int mtrl_fab_min_touch_target = 2131166585;

    /**
     * mtrl_fab_translation_z_hovered_focused
     */
    public static final int mtrl_fab_translation_z_hovered_focused = 2131166586;

    /**
     * mtrl_fab_translation_z_pressed
     */
    public static final int mtrl_fab_translation_z_pressed = 2131166587;

    /**
     * mtrl_high_ripple_default_alpha
     */
    public static final int mtrl_high_ripple_default_alpha = 2131166588;

    /**
     * mtrl_high_ripple_focused_alpha
     */
    public static final int mtrl_high_ripple_focused_alpha = 2131166589;

    /**
     * mtrl_high_ripple_hovered_alpha
     */
    public static final int mtrl_high_ripple_hovered_alpha = 2131166590;

    /**
     * mtrl_high_ripple_pressed_alpha
     */
    public static final int mtrl_high_ripple_pressed_alpha = 2131166591;

    /**
     * mtrl_low_ripple_default_alpha
     */
    public static final int mtrl_low_ripple_default_alpha = 2131166592;

    /**
     * mtrl_low_ripple_focused_alpha
     */
    public static final int mtrl_low_ripple_focused_alpha = 2131166593;

    /**
     * mtrl_low_ripple_hovered_alpha
     */
    public static final int mtrl_low_ripple_hovered_alpha = 2131166594;

    /**
     * mtrl_low_ripple_pressed_alpha
     */
    public static final int mtrl_low_ripple_pressed_alpha = 2131166595;

    /**
     * mtrl_min_touch_target_size
     */
    public static final int mtrl_min_touch_target_size = 2131166596;

    /**
     * mtrl_navigation_bar_item_default_icon_size
     */
    public static final int mtrl_navigation_bar_item_default_icon_size = 2131166597;

    /**
     * mtrl_navigation_bar_item_default_margin
     */
    public static final int mtrl_navigation_bar_item_default_margin = 2131166598;

    /**
     * mtrl_navigation_elevation
     */
    public static final int mtrl_navigation_elevation = 2131166599;

    /**
     * mtrl_navigation_item_horizontal_padding
     */
    public static final int mtrl_navigation_item_horizontal_padding = 2131166600;

    /**
     * mtrl_navigation_item_icon_padding
     */
    public static final int mtrl_navigation_item_icon_padding = 2131166601;

    /**
     * mtrl_navigation_item_icon_size
     */
    public static final int mtrl_navigation_item_icon_size = 2131166602;

    /**
     * mtrl_navigation_item_shape_horizontal_margin
     */
    public static final int mtrl_navigation_item_shape_horizontal_margin = 2131166603;

    /**
     * mtrl_navigation_item_shape_vertical_margin
     */
    public static final int mtrl_navigation_item_shape_vertical_margin = 2131166604;

    /**
     * mtrl_navigation_rail_active_text_size
     */
    public static final int mtrl_navigation_rail_active_text_size = 2131166605;

    /**
     * mtrl_navigation_rail_compact_width
     */
    public static final int mtrl_navigation_rail_compact_width = 2131166606;

    /**
     * mtrl_navigation_rail_default_width
     */
    public static final int mtrl_navigation_rail_default_width = 2131166607;

    /**
     * mtrl_navigation_rail_elevation
     */
    public static final int mtrl_navigation_rail_elevation = 2131166608;

    /**
     * mtrl_navigation_rail_icon_margin
     */
    public static final int mtrl_navigation_rail_icon_margin = 2131166609;

    /**
     * mtrl_navigation_rail_icon_size
     */
    public static final int mtrl_navigation_rail_icon_size = 2131166610;

    /**
     * mtrl_navigation_rail_margin
     */
    public static final int mtrl_navigation_rail_margin = 2131166611;

    /**
     * mtrl_navigation_rail_text_bottom_margin
     */
    public static final int mtrl_navigation_rail_text_bottom_margin = 2131166612;

    /**
     * mtrl_navigation_rail_text_size
     */
    public static final int mtrl_navigation_rail_text_size = 2131166613;

    /**
     * mtrl_progress_circular_inset
     */
    public static final int mtrl_progress_circular_inset = 2131166614;

    /**
     * mtrl_progress_circular_inset_extra_small
     */
    public static final int mtrl_progress_circular_inset_extra_small = 2131166615;

    /**
     * mtrl_progress_circular_inset_medium
     */
    public static final int mtrl_progress_circular_inset_medium = 2131166616;

    /**
     * mtrl_progress_circular_inset_small
     */
    public static final int mtrl_progress_circular_inset_small = 2131166617;

    /**
     * mtrl_progress_circular_radius
     */
    public static final int mtrl_progress_circular_radius = 2131166618;

    /**
     * mtrl_progress_circular_size
     */
    public static final int mtrl_progress_circular_size = 2131166619;

    /**
     * mtrl_progress_circular_size_extra_small
     */
    public static final int mtrl_progress_circular_size_extra_small = 2131166620;

    /**
     * mtrl_progress_circular_size_medium
     */
    public static final int mtrl_progress_circular_size_medium = 2131166621;

    /**
     * mtrl_progress_circular_size_small
     */
    public static final int mtrl_progress_circular_size_small = 2131166622;

    /**
     * mtrl_progress_circular_track_thickness_extra_small
     */
    public static final int mtrl_progress_circular_track_thickness_extra_small = 2131166623;

    /**
     * mtrl_progress_circular_track_thickness_medium
     */
    public static final int mtrl_progress_circular_track_thickness_medium = 2131166624;

    /**
     * mtrl_progress_circular_track_thickness_small
     */
    public static final int mtrl_progress_circular_track_thickness_small = 2131166625;

    /**
     * mtrl_progress_indicator_full_rounded_corner_radius
     */
    public static final int mtrl_progress_indicator_full_rounded_corner_radius = 2131166626;

    /**
     * mtrl_progress_track_thickness
     */
    public static final int mtrl_progress_track_thickness = 2131166627;

    /**
     * mtrl_shape_corner_size_large_component
     */
    public static final int mtrl_shape_corner_size_large_component = 2131166628;

    /**
     * mtrl_shape_corner_size_medium_component
     */
    public static final int mtrl_shape_corner_size_medium_component = 2131166629;

    /**
     * mtrl_shape_corner_size_small_component
     */
    public static final int mtrl_shape_corner_size_small_component = 2131166630;

    /**
     * mtrl_slider_halo_radius
     */
    public static final int mtrl_slider_halo_radius = 2131166631;

    /**
     * mtrl_slider_label_padding
     */
    public static final int mtrl_slider_label_padding = 2131166632;

    /**
     * mtrl_slider_label_radius
     */
    public static final int mtrl_slider_label_radius = 2131166633;

    /**
     * mtrl_slider_label_square_side
     */
    public static final int mtrl_slider_label_square_side = 2131166634;

    /**
     * mtrl_slider_thumb_elevation
     */
    public static final int mtrl_slider_thumb_elevation = 2131166635;

    /**
     * mtrl_slider_thumb_radius
     */
    public static final int mtrl_slider_thumb_radius = 2131166636;

    /**
     * mtrl_slider_track_height
     */
    public static final int mtrl_slider_track_height = 2131166639;

    /**
     * mtrl_slider_track_side_padding
     */
    public static final int mtrl_slider_track_side_padding = 2131166640;

    /**
     * mtrl_slider_widget_height
     */
    public static final int mtrl_slider_widget_height = 2131166641;

    /**
     * mtrl_snackbar_action_text_color_alpha
     */
    public static final int mtrl_snackbar_action_text_color_alpha = 2131166642;

    /**
     * mtrl_snackbar_background_corner_radius
     */
    public static final int mtrl_snackbar_background_corner_radius = 2131166643;

    /**
     * mtrl_snackbar_background_overlay_color_alpha
     */
    public static final int mtrl_snackbar_background_overlay_color_alpha = 2131166644;

    /**
     * mtrl_snackbar_margin
     */
    public static final int mtrl_snackbar_margin = 2131166645;

    /**
     * mtrl_snackbar_message_margin_horizontal
     */
    public static final int mtrl_snackbar_message_margin_horizontal = 2131166646;

    /**
     * mtrl_snackbar_padding_horizontal
     */
    public static final int mtrl_snackbar_padding_horizontal = 2131166647;

    /**
     * mtrl_switch_text_padding
     */
    public static final int mtrl_switch_text_padding = 2131166648;

    /**
     * mtrl_switch_thumb_elevation
     */
    public static final int mtrl_switch_thumb_elevation = 2131166649;

    /**
     * mtrl_switch_thumb_size
     */
    public static final int mtrl_switch_thumb_size = 2131166651;

    /**
     * mtrl_switch_track_height
     */
    public static final int mtrl_switch_track_height = 2131166652;

    /**
     * mtrl_switch_track_width
     */
    public static final int mtrl_switch_track_width = 2131166653;

    /**
     * mtrl_textinput_box_corner_radius_medium
     */
    public static final int mtrl_textinput_box_corner_radius_medium = 2131166654;

    /**
     * mtrl_textinput_box_corner_radius_small
     */
    public static final int mtrl_textinput_box_corner_radius_small = 2131166655;

    /**
     * mtrl_textinput_box_label_cutout_padding
     */
    public static final int mtrl_textinput_box_label_cutout_padding = 2131166656;

    /**
     * mtrl_textinput_box_stroke_width_default
     */
    public static final int mtrl_textinput_box_stroke_width_default = 2131166657;

    /**
     * mtrl_textinput_box_stroke_width_focused
     */
    public static final int mtrl_textinput_box_stroke_width_focused = 2131166658;

    /**
     * mtrl_textinput_counter_margin_start
     */
    public static final int mtrl_textinput_counter_margin_start = 2131166659;

    /**
     * mtrl_textinput_end_icon_margin_start
     */
    public static final int mtrl_textinput_end_icon_margin_start = 2131166660;

    /**
     * mtrl_textinput_outline_box_expanded_padding
     */
    public static final int mtrl_textinput_outline_box_expanded_padding = 2131166661;

    /**
     * mtrl_textinput_start_icon_margin_end
     */
    public static final int mtrl_textinput_start_icon_margin_end = 2131166662;

    /**
     * mtrl_toolbar_default_height
     */
    public static final int mtrl_toolbar_default_height = 2131166663;

    /**
     * mtrl_tooltip_arrowSize
     */
    public static final int mtrl_tooltip_arrowSize = 2131166664;

    /**
     * mtrl_tooltip_cornerSize
     */
    public static final int mtrl_tooltip_cornerSize = 2131166665;

    /**
     * mtrl_tooltip_minHeight
     */
    public static final int mtrl_tooltip_minHeight = 2131166666;

    /**
     * mtrl_tooltip_minWidth
     */
    public static final int mtrl_tooltip_minWidth = 2131166667;

    /**
     * mtrl_tooltip_padding
     */
    public static final int mtrl_tooltip_padding = 2131166668;

    /**
     * mtrl_transition_shared_axis_slide_distance
     */
    public static final int mtrl_transition_shared_axis_slide_distance = 2131166669;

    /**
     * notification_action_icon_size
     */
    public static final int notification_action_icon_size = 2131166675;

    /**
     * notification_action_text_size
     */
    public static final int notification_action_text_size = 2131166676;

    /**
     * notification_big_circle_margin
     */
    public static final int notification_big_circle_margin = 2131166677;

    /**
     * notification_content_margin_start
     */
    public static final int notification_content_margin_start = 2131166678;

    /**
     * notification_large_icon_height
     */
    public static final int notification_large_icon_height = 2131166679;

    /**
     * notification_large_icon_width
     */
    public static final int notification_large_icon_width = 2131166680;

    /**
     * notification_main_column_padding_top
     */
    public static final int notification_main_column_padding_top = 2131166681;

    /**
     * notification_media_narrow_margin
     */
    public static final int notification_media_narrow_margin = 2131166682;

    /**
     * notification_right_icon_size
     */
    public static final int notification_right_icon_size = 2131166683;

    /**
     * notification_right_side_padding_top
     */
    public static final int notification_right_side_padding_top = 2131166684;

    /**
     * notification_small_icon_background_padding
     */
    public static final int notification_small_icon_background_padding = 2131166685;

    /**
     * notification_small_icon_size_as_large
     */
    public static final int notification_small_icon_size_as_large = 2131166686;

    /**
     * notification_subtext_size
     */
    public static final int notification_subtext_size = 2131166687;

    /**
     * notification_top_pad
     */
    public static final int notification_top_pad = 2131166688;

    /**
     * notification_top_pad_large_text
     */
    public static final int notification_top_pad_large_text = 2131166689;

    /**
     * productdetails_screen_image
     */
    public static final int productdetails_screen_image = 2131166806;

    /**
     * savedscreen_divider
     */
    public static final int savedscreen_divider = 2131166886;

    /**
     * savedscreen_product_image_margin
     */
    public static final int savedscreen_product_image_margin = 2131166887;

    /**
     * savedscreen_product_imagecontainer_height
     */
    public static final int savedscreen_product_imagecontainer_height = 2131166888;

    /**
     * savedscreen_product_settings_buttonmargin
     */
    public static final int savedscreen_product_settings_buttonmargin = 2131166889;

    /**
     * savedscreen_product_settings_paddingleft
     */
    public static final int savedscreen_product_settings_paddingleft = 2131166890;

    /**
     * savedscreen_product_text_container_height
     */
    public static final int savedscreen_product_text_container_height = 2131166891;

    /**
     * savedscreen_product_text_linespacing
     */
    public static final int savedscreen_product_text_linespacing = 2131166892;

    /**
     * savedscreen_product_variant_margin_bottom
     */
    public static final int savedscreen_product_variant_margin_bottom = 2131166893;

    /**
     * savedscreen_productcontainer_height
     */
    public static final int savedscreen_productcontainer_height = 2131166894;

    /**
     * savedscreen_productcontainer_marigin
     */
    public static final int savedscreen_productcontainer_marigin = 2131166895;

    /**
     * savedscreen_top_container_height
     */
    public static final int savedscreen_top_container_height = 2131166896;

    /**
     * scroll_view_bottom
     */
    public static final int scroll_view_bottom = 2131166897;

    /**
     * tablet_details_view_land_margin
     */
    public static final int tablet_details_view_land_margin = 2131166956;

    /**
     * title_text_size_large
     */
    public static final int title_text_size_large = 2131166966;

    /**
     * title_text_size_medium
     */
    public static final int title_text_size_medium = 2131166968;

    /**
     * title_text_size_review_text
     */
    public static final int title_text_size_review_text = 2131166969;

    /**
     * title_text_size_small
     */
    public static final int title_text_size_small = 2131166970;

    /**
     * tooltip_corner_radius
     */
    public static final int tooltip_corner_radius = 2131166974;

    /**
     * tooltip_horizontal_padding
     */
    public static final int tooltip_horizontal_padding = 2131166975;

    /**
     * tooltip_margin
     */
    public static final int tooltip_margin = 2131166976;

    /**
     * tooltip_precise_anchor_extra_offset
     */
    public static final int tooltip_precise_anchor_extra_offset = 2131166977;

    /**
     * tooltip_precise_anchor_threshold
     */
    public static final int tooltip_precise_anchor_threshold = 2131166978;

    /**
     * tooltip_vertical_padding
     */
    public static final int tooltip_vertical_padding = 2131166979;

    /**
     * tooltip_y_offset_non_touch
     */
    public static final int tooltip_y_offset_non_touch = 2131166980;

    /**
     * tooltip_y_offset_touch
     */
    public static final int tooltip_y_offset_touch = 2131166981;

    /**
     * ui_radiobutton_edittext_margin_start
     */
    public static final int ui_radiobutton_edittext_margin_start = 2131166996;

    /**
     * ui_radiobutton_edittext_margin_top_bottom
     */
    public static final int ui_radiobutton_edittext_margin_top_bottom = 2131166997;

    /**
     * uid_about_screen_app_name_bottom_margin
     */
    public static final int uid_about_screen_app_name_bottom_margin = 2131166998;

    /**
     * uid_about_screen_app_name_line_spacing
     */
    public static final int uid_about_screen_app_name_line_spacing = 2131166999;

    /**
     * uid_about_screen_app_name_size
     */
    public static final int uid_about_screen_app_name_size = 2131167000;

    /**
     * uid_about_screen_element_max_width
     */
    public static final int uid_about_screen_element_max_width = 2131167001;

    /**
     * uid_about_screen_label_bottom_margin
     */
    public static final int uid_about_screen_label_bottom_margin = 2131167002;

    /**
     * uid_about_screen_label_size
     */
    public static final int uid_about_screen_label_size = 2131167003;

    /**
     * uid_about_screen_margin_start_end
     */
    public static final int uid_about_screen_margin_start_end = 2131167004;

    /**
     * uid_about_screen_privacy_policy_bottom_margin
     */
    public static final int uid_about_screen_privacy_policy_bottom_margin = 2131167005;

    /**
     * uid_adaptive_layout_width
     */
    public static final int uid_adaptive_layout_width = 2131167006;

    /**
     * uid_alert_dialog_close_icon_margin
     */
    public static final int uid_alert_dialog_close_icon_margin = 2131167007;

    /**
     * uid_alert_dialog_content_max_height
     */
    public static final int uid_alert_dialog_content_max_height = 2131167008;

    /**
     * uid_alert_dialog_control_area_height
     */
    public static final int uid_alert_dialog_control_area_height = 2131167009;

    /**
     * uid_alert_dialog_icon_padding
     */
    public static final int uid_alert_dialog_icon_padding = 2131167010;

    /**
     * uid_alert_dialog_icon_width_height
     */
    public static final int uid_alert_dialog_icon_width_height = 2131167011;

    /**
     * uid_alert_dialog_low_emphasis_height
     */
    public static final int uid_alert_dialog_low_emphasis_height = 2131167012;

    /**
     * uid_alert_dialog_message_header_margin
     */
    public static final int uid_alert_dialog_message_header_margin = 2131167013;

    /**
     * uid_alert_dialog_message_line_spacing
     */
    public static final int uid_alert_dialog_message_line_spacing = 2131167014;

    /**
     * uid_alert_dialog_message_text_size
     */
    public static final int uid_alert_dialog_message_text_size = 2131167015;

    /**
     * uid_alert_dialog_message_top_margin
     */
    public static final int uid_alert_dialog_message_top_margin = 2131167016;

    /**
     * uid_alert_dialog_message_top_margin_no_title
     */
    public static final int uid_alert_dialog_message_top_margin_no_title = 2131167017;

    /**
     * uid_alert_dialog_positive_button_margin_end
     */
    public static final int uid_alert_dialog_positive_button_margin_end = 2131167018;

    /**
     * uid_alert_dialog_positive_button_margin_start
     */
    public static final int uid_alert_dialog_positive_button_margin_start = 2131167019;

    /**
     * uid_alert_dialog_title_icon_padding
     */
    public static final int uid_alert_dialog_title_icon_padding = 2131167020;

    /**
     * uid_alert_dialog_title_icon_top_padding
     */
    public static final int uid_alert_dialog_title_icon_top_padding = 2131167021;

    /**
     * uid_alert_dialog_title_text_line_spacing
     */
    public static final int uid_alert_dialog_title_text_line_spacing = 2131167022;

    /**
     * uid_alert_dialog_title_text_size
     */
    public static final int uid_alert_dialog_title_text_size = 2131167023;

    /**
     * uid_alert_dialog_width
     */
    public static final int uid_alert_dialog_width = 2131167024;

    /**
     * uid_alert_dialog_zero_margin
     */
    public static final int uid_alert_dialog_zero_margin = 2131167025;

    /**
     * uid_alpha_per_30
     */
    public static final int uid_alpha_per_30 = 2131167026;

    /**
     * uid_alpha_per_60
     */
    public static final int uid_alpha_per_60 = 2131167027;

    /**
     * uid_alpha_per_80
     */
    public static final int uid_alpha_per_80 = 2131167028;

    /**
     * uid_basic_tab_indicator_height
     */
    public static final int uid_basic_tab_indicator_height = 2131167029;

    /**
     * uid_basic_tab_label_margin_top_bottom
     */
    public static final int uid_basic_tab_label_margin_top_bottom = 2131167030;

    /**
     * uid_basic_tab_label_text_size
     */
    public static final int uid_basic_tab_label_text_size = 2131167031;

    /**
     * uid_basic_tab_layout_height
     */
    public static final int uid_basic_tab_layout_height = 2131167032;

    /**
     * uid_basic_tab_margin_start_end
     */
    public static final int uid_basic_tab_margin_start_end = 2131167033;

    /**
     * uid_basic_tab_min_width
     */
    public static final int uid_basic_tab_min_width = 2131167034;

    /**
     * uid_basic_tab_notification_margin_bottom
     */
    public static final int uid_basic_tab_notification_margin_bottom = 2131167035;

    /**
     * uid_basic_tab_notification_margin_top
     */
    public static final int uid_basic_tab_notification_margin_top = 2131167036;

    /**
     * uid_button_corner_radius
     */
    public static final int uid_button_corner_radius = 2131167037;

    /**
     * uid_button_disabled_alpha
     */
    public static final int uid_button_disabled_alpha = 2131167038;

    /**
     * uid_button_min_height
     */
    public static final int uid_button_min_height = 2131167039;

    /**
     * uid_button_min_width
     */
    public static final int uid_button_min_width = 2131167040;

    /**
     * uid_button_padding_left_right
     */
    public static final int uid_button_padding_left_right = 2131167041;

    /**
     * uid_button_text_size
     */
    public static final int uid_button_text_size = 2131167042;

    /**
     * uid_checkbox_border_ripple_radius
     */
    public static final int uid_checkbox_border_ripple_radius = 2131167043;

    /**
     * uid_checkbox_height
     */
    public static final int uid_checkbox_height = 2131167044;

    /**
     * uid_checkbox_line_spacing
     */
    public static final int uid_checkbox_line_spacing = 2131167045;

    /**
     * uid_checkbox_margin_left_right
     */
    public static final int uid_checkbox_margin_left_right = 2131167046;

    /**
     * uid_checkbox_text_size
     */
    public static final int uid_checkbox_text_size = 2131167047;

    /**
     * uid_circular_button_elevation
     */
    public static final int uid_circular_button_elevation = 2131167048;

    /**
     * uid_circular_button_large_height_width
     */
    public static final int uid_circular_button_large_height_width = 2131167049;

    /**
     * uid_circular_button_large_radius
     */
    public static final int uid_circular_button_large_radius = 2131167050;

    /**
     * uid_circular_button_regular_height_width
     */
    public static final int uid_circular_button_regular_height_width = 2131167051;

    /**
     * uid_circular_button_regular_radius
     */
    public static final int uid_circular_button_regular_radius = 2131167052;

    /**
     * uid_circular_progress_indicator_big_label_margin
     */
    public static final int uid_circular_progress_indicator_big_label_margin = 2131167053;

    /**
     * uid_circular_progress_indicator_middle_label_margin
     */
    public static final int uid_circular_progress_indicator_middle_label_margin = 2131167054;

    /**
     * uid_circular_progress_indicator_small_label_margin
     */
    public static final int uid_circular_progress_indicator_small_label_margin = 2131167055;

    /**
     * uid_date_picker_button_start_margin
     */
    public static final int uid_date_picker_button_start_margin = 2131167056;

    /**
     * uid_date_picker_header_dayofmonth_size
     */
    public static final int uid_date_picker_header_dayofmonth_size = 2131167057;

    /**
     * uid_date_picker_header_dayofweek_size
     */
    public static final int uid_date_picker_header_dayofweek_size = 2131167058;

    /**
     * uid_date_picker_header_text_size
     */
    public static final int uid_date_picker_header_text_size = 2131167059;

    /**
     * uid_date_picker_header_year_size
     */
    public static final int uid_date_picker_header_year_size = 2131167060;

    /**
     * uid_determinate_linear_progress_indicator_label_margin
     */
    public static final int uid_determinate_linear_progress_indicator_label_margin = 2131167061;

    /**
     * uid_dialog_button_margin
     */
    public static final int uid_dialog_button_margin = 2131167062;

    /**
     * uid_dialog_margins
     */
    public static final int uid_dialog_margins = 2131167063;

    /**
     * uid_dialog_padding
     */
    public static final int uid_dialog_padding = 2131167064;

    /**
     * uid_divider_Height
     */
    public static final int uid_divider_Height = 2131167065;

    /**
     * uid_dot_navi_icon_radius
     */
    public static final int uid_dot_navi_icon_radius = 2131167066;

    /**
     * uid_dot_navi_icon_size
     */
    public static final int uid_dot_navi_icon_size = 2131167067;

    /**
     * uid_dot_navigation_icon_margin
     */
    public static final int uid_dot_navigation_icon_margin = 2131167068;

    /**
     * uid_dot_navigation_icon_radius
     */
    public static final int uid_dot_navigation_icon_radius = 2131167069;

    /**
     * uid_dot_navigation_icon_size
     */
    public static final int uid_dot_navigation_icon_size = 2131167070;

    /**
     * uid_dot_navigation_indicator_min_height
     */
    public static final int uid_dot_navigation_indicator_min_height = 2131167071;

    /**
     * uid_editboxtext_border_35_alpha
     */
    public static final int uid_editboxtext_border_35_alpha = 2131167072;

    /**
     * uid_edittext_border_20_alpha
     */
    public static final int uid_edittext_border_20_alpha = 2131167073;

    /**
     * uid_edittext_border_25_alpha
     */
    public static final int uid_edittext_border_25_alpha = 2131167074;

    /**
     * uid_edittext_corner_radius
     */
    public static final int uid_edittext_corner_radius = 2131167075;

    /**
     * uid_edittext_fill_corner_radius
     */
    public static final int uid_edittext_fill_corner_radius = 2131167076;

    /**
     * uid_edittext_fill_disabled_alpha
     */
    public static final int uid_edittext_fill_disabled_alpha = 2131167077;

    /**
     * uid_edittext_height
     */
    public static final int uid_edittext_height = 2131167078;

    /**
     * uid_edittext_line_spacing
     */
    public static final int uid_edittext_line_spacing = 2131167079;

    /**
     * uid_edittext_min_width
     */
    public static final int uid_edittext_min_width = 2131167080;

    /**
     * uid_edittext_password_drawable_touch_area
     */
    public static final int uid_edittext_password_drawable_touch_area = 2131167081;

    /**
     * uid_edittext_password_right_drawable_left_padding
     */
    public static final int uid_edittext_password_right_drawable_left_padding = 2131167082;

    /**
     * uid_edittext_stroke_focused_width
     */
    public static final int uid_edittext_stroke_focused_width = 2131167083;

    /**
     * uid_edittext_stroke_width
     */
    public static final int uid_edittext_stroke_width = 2131167084;

    /**
     * uid_edittext_text_padding
     */
    public static final int uid_edittext_text_padding = 2131167085;

    /**
     * uid_edittext_text_size
     */
    public static final int uid_edittext_text_size = 2131167086;

    /**
     * uid_edittext_vertical_padding
     */
    public static final int uid_edittext_vertical_padding = 2131167087;

    /**
     * uid_expander_title_chevron_font_size
     */
    public static final int uid_expander_title_chevron_font_size = 2131167088;

    /**
     * uid_expander_title_icon_height_width_size
     */
    public static final int uid_expander_title_icon_height_width_size = 2131167089;

    /**
     * uid_expander_title_icon_margin_end
     */
    public static final int uid_expander_title_icon_margin_end = 2131167090;

    /**
     * uid_expander_title_text_margin_end
     */
    public static final int uid_expander_title_text_margin_end = 2131167091;

    /**
     * uid_expander_title_text_size
     */
    public static final int uid_expander_title_text_size = 2131167092;

    /**
     * uid_expander_view_content_margin_bottom
     */
    public static final int uid_expander_view_content_margin_bottom = 2131167093;

    /**
     * uid_expander_view_content_margin_start_end
     */
    public static final int uid_expander_view_content_margin_start_end = 2131167094;

    /**
     * uid_expander_view_panel_min_height
     */
    public static final int uid_expander_view_panel_min_height = 2131167095;

    /**
     * uid_expander_view_title_min_height
     */
    public static final int uid_expander_view_title_min_height = 2131167096;

    /**
     * uid_expander_view_title_padding_start_end
     */
    public static final int uid_expander_view_title_padding_start_end = 2131167097;

    /**
     * uid_expander_view_title_padding_top_bottom
     */
    public static final int uid_expander_view_title_padding_top_bottom = 2131167098;

    /**
     * uid_grid_description_height
     */
    public static final int uid_grid_description_height = 2131167099;

    /**
     * uid_grid_description_size
     */
    public static final int uid_grid_description_size = 2131167100;

    /**
     * uid_grid_icon_size
     */
    public static final int uid_grid_icon_size = 2131167101;

    /**
     * uid_grid_image_height
     */
    public static final int uid_grid_image_height = 2131167102;

    /**
     * uid_grid_item_size
     */
    public static final int uid_grid_item_size = 2131167103;

    /**
     * uid_grid_label_padding
     */
    public static final int uid_grid_label_padding = 2131167104;

    /**
     * uid_grid_single_line_text_height
     */
    public static final int uid_grid_single_line_text_height = 2131167105;

    /**
     * uid_grid_title_height
     */
    public static final int uid_grid_title_height = 2131167106;

    /**
     * uid_grid_title_padding
     */
    public static final int uid_grid_title_padding = 2131167107;

    /**
     * uid_grid_title_size
     */
    public static final int uid_grid_title_size = 2131167108;

    /**
     * uid_grid_two_line_text_height
     */
    public static final int uid_grid_two_line_text_height = 2131167109;

    /**
     * uid_gridview_default_padding
     */
    public static final int uid_gridview_default_padding = 2131167110;

    /**
     * uid_gridview_header_height
     */
    public static final int uid_gridview_header_height = 2131167111;

    /**
     * uid_gridview_header_text_size
     */
    public static final int uid_gridview_header_text_size = 2131167112;

    /**
     * uid_gridview_icon_margin_left
     */
    public static final int uid_gridview_icon_margin_left = 2131167113;

    /**
     * uid_gridview_icon_size
     */
    public static final int uid_gridview_icon_size = 2131167114;

    /**
     * uid_gridview_margin_left_right
     */
    public static final int uid_gridview_margin_left_right = 2131167115;

    /**
     * uid_gridview_overlay_padding_start
     */
    public static final int uid_gridview_overlay_padding_start = 2131167116;

    /**
     * uid_gridview_overlay_padding_top
     */
    public static final int uid_gridview_overlay_padding_top = 2131167117;

    /**
     * uid_gridview_quite_padding_end
     */
    public static final int uid_gridview_quite_padding_end = 2131167118;

    /**
     * uid_gridview_quite_padding_start
     */
    public static final int uid_gridview_quite_padding_start = 2131167119;

    /**
     * uid_gridview_quite_padding_top
     */
    public static final int uid_gridview_quite_padding_top = 2131167120;

    /**
     * uid_icon_inline_notification_margin
     */
    public static final int uid_icon_inline_notification_margin = 2131167121;

    /**
     * uid_icon_inline_notification_margin_bottom
     */
    public static final int uid_icon_inline_notification_margin_bottom = 2131167122;

    /**
     * uid_icon_inline_notification_margin_start
     */
    public static final int uid_icon_inline_notification_margin_start = 2131167123;

    /**
     * uid_icon_stack_tab_indicator_height
     */
    public static final int uid_icon_stack_tab_indicator_height = 2131167124;

    /**
     * uid_icon_stack_tab_layout_height
     */
    public static final int uid_icon_stack_tab_layout_height = 2131167125;

    /**
     * uid_icon_stack_tab_margin
     */
    public static final int uid_icon_stack_tab_margin = 2131167126;

    /**
     * uid_icon_stack_tab_min_width
     */
    public static final int uid_icon_stack_tab_min_width = 2131167127;

    /**
     * uid_icon_stack_tab_notification_margin_bottom
     */
    public static final int uid_icon_stack_tab_notification_margin_bottom = 2131167128;

    /**
     * uid_icon_stack_tab_notification_margin_start
     */
    public static final int uid_icon_stack_tab_notification_margin_start = 2131167129;

    /**
     * uid_icon_tab_layout_margin
     */
    public static final int uid_icon_tab_layout_margin = 2131167130;

    /**
     * uid_icon_tab_margin
     */
    public static final int uid_icon_tab_margin = 2131167131;

    /**
     * uid_icon_tab_notification_margin_bottom
     */
    public static final int uid_icon_tab_notification_margin_bottom = 2131167132;

    /**
     * uid_icon_tab_notification_margin_start
     */
    public static final int uid_icon_tab_notification_margin_start = 2131167133;

    /**
     * uid_icon_tab_padding
     */
    public static final int uid_icon_tab_padding = 2131167134;

    /**
     * uid_image_text_button_padding_left
     */
    public static final int uid_image_text_button_padding_left = 2131167135;

    /**
     * uid_imagebutton_drawablepadding
     */
    public static final int uid_imagebutton_drawablepadding = 2131167136;

    /**
     * uid_imagebutton_height
     */
    public static final int uid_imagebutton_height = 2131167137;

    /**
     * uid_imagebutton_image_size
     */
    public static final int uid_imagebutton_image_size = 2131167138;

    /**
     * uid_imagebutton_padding
     */
    public static final int uid_imagebutton_padding = 2131167139;

    /**
     * uid_imagebutton_width
     */
    public static final int uid_imagebutton_width = 2131167140;

    /**
     * uid_indeterminate_linear_progress_indicator_label_margin
     */
    public static final int uid_indeterminate_linear_progress_indicator_label_margin = 2131167141;

    /**
     * uid_inline_label_text_size
     */
    public static final int uid_inline_label_text_size = 2131167142;

    /**
     * uid_inline_validation_icon_margin_end
     */
    public static final int uid_inline_validation_icon_margin_end = 2131167143;

    /**
     * uid_inline_validation_icon_size
     */
    public static final int uid_inline_validation_icon_size = 2131167144;

    /**
     * uid_inline_validation_message_margin_top
     */
    public static final int uid_inline_validation_message_margin_top = 2131167145;

    /**
     * uid_label_aside_end_margin
     */
    public static final int uid_label_aside_end_margin = 2131167146;

    /**
     * uid_label_atop_bottom_margin
     */
    public static final int uid_label_atop_bottom_margin = 2131167147;

    /**
     * uid_label_descriptor_value_spacing
     */
    public static final int uid_label_descriptor_value_spacing = 2131167148;

    /**
     * uid_label_line_spacing
     */
    public static final int uid_label_line_spacing = 2131167149;

    /**
     * uid_label_margin_bottom
     */
    public static final int uid_label_margin_bottom = 2131167150;

    /**
     * uid_label_margin_bottom_control
     */
    public static final int uid_label_margin_bottom_control = 2131167151;

    /**
     * uid_label_margin_bottom_slider
     */
    public static final int uid_label_margin_bottom_slider = 2131167152;

    /**
     * uid_label_margin_left_control
     */
    public static final int uid_label_margin_left_control = 2131167153;

    /**
     * uid_label_margin_start
     */
    public static final int uid_label_margin_start = 2131167154;

    /**
     * uid_label_margin_start_control
     */
    public static final int uid_label_margin_start_control = 2131167155;

    /**
     * uid_label_text_size
     */
    public static final int uid_label_text_size = 2131167156;

    /**
     * uid_navigation_bar_height
     */
    public static final int uid_navigation_bar_height = 2131167157;

    /**
     * uid_navigation_bar_icon_maxsize
     */
    public static final int uid_navigation_bar_icon_maxsize = 2131167158;

    /**
     * uid_navigation_bar_icon_size
     */
    public static final int uid_navigation_bar_icon_size = 2131167159;

    /**
     * uid_navigation_bar_menu_icon_text_spacing_left_right
     */
    public static final int uid_navigation_bar_menu_icon_text_spacing_left_right = 2131167160;

    /**
     * uid_navigation_bar_padding_left
     */
    public static final int uid_navigation_bar_padding_left = 2131167161;

    /**
     * uid_navigation_bar_padding_right
     */
    public static final int uid_navigation_bar_padding_right = 2131167162;

    /**
     * uid_navigation_bar_text_line_spacing_extra
     */
    public static final int uid_navigation_bar_text_line_spacing_extra = 2131167163;

    /**
     * uid_navigation_bar_text_size
     */
    public static final int uid_navigation_bar_text_size = 2131167164;

    /**
     * uid_navigation_bar_title_margin_left_right
     */
    public static final int uid_navigation_bar_title_margin_left_right = 2131167165;

    /**
     * uid_notification_bar_action_btn_height
     */
    public static final int uid_notification_bar_action_btn_height = 2131167166;

    /**
     * uid_notification_bar_banner_min_height
     */
    public static final int uid_notification_bar_banner_min_height = 2131167167;

    /**
     * uid_notification_bar_bubble_card_min_height
     */
    public static final int uid_notification_bar_bubble_card_min_height = 2131167168;

    /**
     * uid_notification_bar_bubble_min_height
     */
    public static final int uid_notification_bar_bubble_min_height = 2131167169;

    /**
     * uid_notification_bar_content_text_size
     */
    public static final int uid_notification_bar_content_text_size = 2131167170;

    /**
     * uid_notification_bar_generic_margin_eight_dp
     */
    public static final int uid_notification_bar_generic_margin_eight_dp = 2131167171;

    /**
     * uid_notification_bar_inline_action_layout_start_margin
     */
    public static final int uid_notification_bar_inline_action_layout_start_margin = 2131167172;

    /**
     * uid_notification_bar_inline_min_height
     */
    public static final int uid_notification_bar_inline_min_height = 2131167173;

    /**
     * uid_notification_bar_line_spacing
     */
    public static final int uid_notification_bar_line_spacing = 2131167174;

    /**
     * uid_notification_bar_margin
     */
    public static final int uid_notification_bar_margin = 2131167175;

    /**
     * uid_notification_bar_margin_top_content
     */
    public static final int uid_notification_bar_margin_top_content = 2131167176;

    /**
     * uid_notification_bar_optional_icon_size
     */
    public static final int uid_notification_bar_optional_icon_size = 2131167177;

    /**
     * uid_notification_bar_signal_Indicator_end_margin
     */
    public static final int uid_notification_bar_signal_Indicator_end_margin = 2131167178;

    /**
     * uid_notification_bar_signal_indicator_width
     */
    public static final int uid_notification_bar_signal_indicator_width = 2131167179;

    /**
     * uid_notification_bar_title_text_size
     */
    public static final int uid_notification_bar_title_text_size = 2131167180;

    /**
     * uid_notificationbadge_default_margin
     */
    public static final int uid_notificationbadge_default_margin = 2131167181;

    /**
     * uid_notificationbadge_default_radius
     */
    public static final int uid_notificationbadge_default_radius = 2131167182;

    /**
     * uid_notificationbadge_default_textSize
     */
    public static final int uid_notificationbadge_default_textSize = 2131167183;

    /**
     * uid_notificationbadge_dot_margin
     */
    public static final int uid_notificationbadge_dot_margin = 2131167184;

    /**
     * uid_notificationbadge_dot_radius
     */
    public static final int uid_notificationbadge_dot_radius = 2131167185;

    /**
     * uid_notificationbadge_dot_width
     */
    public static final int uid_notificationbadge_dot_width = 2131167186;

    /**
     * uid_notificationbadge_elevation
     */
    public static final int uid_notificationbadge_elevation = 2131167187;

    /**
     * uid_notificationbadge_padding
     */
    public static final int uid_notificationbadge_padding = 2131167188;

    /**
     * uid_notificationbadge_small_margin
     */
    public static final int uid_notificationbadge_small_margin = 2131167189;

    /**
     * uid_notificationbadge_small_radius
     */
    public static final int uid_notificationbadge_small_radius = 2131167190;

    /**
     * uid_notificationbadge_small_textSize
     */
    public static final int uid_notificationbadge_small_textSize = 2131167191;

    /**
     * uid_page_margin_left_right
     */
    public static final int uid_page_margin_left_right = 2131167192;

    /**
     * uid_progress_bar_circular_big
     */
    public static final int uid_progress_bar_circular_big = 2131167193;

    /**
     * uid_progress_bar_circular_big_innerRadiusRatio
     */
    public static final int uid_progress_bar_circular_big_innerRadiusRatio = 2131167194;

    /**
     * uid_progress_bar_circular_big_thicknessRatio
     */
    public static final int uid_progress_bar_circular_big_thicknessRatio = 2131167195;

    /**
     * uid_progress_bar_circular_middle
     */
    public static final int uid_progress_bar_circular_middle = 2131167196;

    /**
     * uid_progress_bar_circular_middle_innerRadiusRatio
     */
    public static final int uid_progress_bar_circular_middle_innerRadiusRatio = 2131167197;

    /**
     * uid_progress_bar_circular_middle_thicknessRatio
     */
    public static final int uid_progress_bar_circular_middle_thicknessRatio = 2131167198;

    /**
     * uid_progress_bar_circular_small
     */
    public static final int uid_progress_bar_circular_small = 2131167199;

    /**
     * uid_progress_bar_circular_small_innerRadiusRatio
     */
    public static final int uid_progress_bar_circular_small_innerRadiusRatio = 2131167200;

    /**
     * uid_progress_bar_circular_small_thicknessRatio
     */
    public static final int uid_progress_bar_circular_small_thicknessRatio = 2131167201;

    /**
     * uid_progress_bar_height
     */
    public static final int uid_progress_bar_height = 2131167202;

    /**
     * uid_progress_bar_margin_left
     */
    public static final int uid_progress_bar_margin_left = 2131167203;

    /**
     * uid_progress_bar_margin_right
     */
    public static final int uid_progress_bar_margin_right = 2131167204;

    /**
     * uid_progress_bar_min_width
     */
    public static final int uid_progress_bar_min_width = 2131167205;

    /**
     * uid_progress_indicator_button_label_alpha
     */
    public static final int uid_progress_indicator_button_label_alpha = 2131167206;

    /**
     * uid_progress_indicator_button_progress_text_padding
     */
    public static final int uid_progress_indicator_button_progress_text_padding = 2131167207;

    /**
     * uid_quiet_button_max_width
     */
    public static final int uid_quiet_button_max_width = 2131167208;

    /**
     * uid_quiet_button_min_size
     */
    public static final int uid_quiet_button_min_size = 2131167209;

    /**
     * uid_quiet_button_padding_left_right
     */
    public static final int uid_quiet_button_padding_left_right = 2131167210;

    /**
     * uid_quiet_icon_button_padding_left_right
     */
    public static final int uid_quiet_icon_button_padding_left_right = 2131167211;

    /**
     * uid_quiet_icon_only_padding_left_right
     */
    public static final int uid_quiet_icon_only_padding_left_right = 2131167212;

    /**
     * uid_radiobutton_border_ripple_radius
     */
    public static final int uid_radiobutton_border_ripple_radius = 2131167213;

    /**
     * uid_radiobutton_height
     */
    public static final int uid_radiobutton_height = 2131167214;

    /**
     * uid_radiobutton_line_spacing
     */
    public static final int uid_radiobutton_line_spacing = 2131167215;

    /**
     * uid_radiobutton_margin_left_right
     */
    public static final int uid_radiobutton_margin_left_right = 2131167216;

    /**
     * uid_radiobutton_margin_top
     */
    public static final int uid_radiobutton_margin_top = 2131167217;

    /**
     * uid_radiobutton_text_size
     */
    public static final int uid_radiobutton_text_size = 2131167218;

    /**
     * uid_range_slider_holo_radius
     */
    public static final int uid_range_slider_holo_radius = 2131167219;

    /**
     * uid_range_slider_min_separation
     */
    public static final int uid_range_slider_min_separation = 2131167220;

    /**
     * uid_range_slider_thumb_radius
     */
    public static final int uid_range_slider_thumb_radius = 2131167221;

    /**
     * uid_rating_bar_display_height
     */
    public static final int uid_rating_bar_display_height = 2131167222;

    /**
     * uid_rating_bar_display_padding
     */
    public static final int uid_rating_bar_display_padding = 2131167223;

    /**
     * uid_rating_bar_display_width
     */
    public static final int uid_rating_bar_display_width = 2131167224;

    /**
     * uid_rating_bar_input_height
     */
    public static final int uid_rating_bar_input_height = 2131167225;

    /**
     * uid_rating_bar_input_width
     */
    public static final int uid_rating_bar_input_width = 2131167226;

    /**
     * uid_rating_bar_text
     */
    public static final int uid_rating_bar_text = 2131167227;

    /**
     * uid_recycler_view_icon_size
     */
    public static final int uid_recycler_view_icon_size = 2131167228;

    /**
     * uid_recyclerview_description_min_height
     */
    public static final int uid_recyclerview_description_min_height = 2131167229;

    /**
     * uid_recyclerview_drawable_padding
     */
    public static final int uid_recyclerview_drawable_padding = 2131167230;

    /**
     * uid_recyclerview_header_height
     */
    public static final int uid_recyclerview_header_height = 2131167231;

    /**
     * uid_recyclerview_header_line_spacing_extra
     */
    public static final int uid_recyclerview_header_line_spacing_extra = 2131167232;

    /**
     * uid_recyclerview_header_text_size
     */
    public static final int uid_recyclerview_header_text_size = 2131167233;

    /**
     * uid_recyclerview_item_description_text_size
     */
    public static final int uid_recyclerview_item_description_text_size = 2131167234;

    /**
     * uid_recyclerview_item_one_line_height
     */
    public static final int uid_recyclerview_item_one_line_height = 2131167235;

    /**
     * uid_recyclerview_item_subtitle_text_size
     */
    public static final int uid_recyclerview_item_subtitle_text_size = 2131167236;

    /**
     * uid_recyclerview_item_three_lines_height
     */
    public static final int uid_recyclerview_item_three_lines_height = 2131167237;

    /**
     * uid_recyclerview_item_title_text_size
     */
    public static final int uid_recyclerview_item_title_text_size = 2131167238;

    /**
     * uid_recyclerview_item_two_lines_height
     */
    public static final int uid_recyclerview_item_two_lines_height = 2131167239;

    /**
     * uid_recyclerview_lable_bottom
     */
    public static final int uid_recyclerview_lable_bottom = 2131167240;

    /**
     * uid_recyclerview_lable_height
     */
    public static final int uid_recyclerview_lable_height = 2131167241;

    /**
     * uid_recyclerview_lable_top
     */
    public static final int uid_recyclerview_lable_top = 2131167242;

    /**
     * uid_recyclerview_margin_left_right
     */
    public static final int uid_recyclerview_margin_left_right = 2131167243;

    /**
     * uid_recyclerview_min_height
     */
    public static final int uid_recyclerview_min_height = 2131167244;

    /**
     * uid_recyclerview_paddingStart
     */
    public static final int uid_recyclerview_paddingStart = 2131167245;

    /**
     * uid_recyclerview_paddingTop
     */
    public static final int uid_recyclerview_paddingTop = 2131167246;

    /**
     * uid_recyclerview_padding_top_bottom
     */
    public static final int uid_recyclerview_padding_top_bottom = 2131167247;

    /**
     * uid_recyclerview_primary_image
     */
    public static final int uid_recyclerview_primary_image = 2131167248;

    /**
     * uid_recyclerview_primary_width
     */
    public static final int uid_recyclerview_primary_width = 2131167249;

    /**
     * uid_recyclerview_title_min_height
     */
    public static final int uid_recyclerview_title_min_height = 2131167250;

    /**
     * uid_searchbox_back_icon_margin
     */
    public static final int uid_searchbox_back_icon_margin = 2131167251;

    /**
     * uid_searchbox_button_dimen
     */
    public static final int uid_searchbox_button_dimen = 2131167252;

    /**
     * uid_searchbox_button_margin
     */
    public static final int uid_searchbox_button_margin = 2131167253;

    /**
     * uid_searchbox_button_padding
     */
    public static final int uid_searchbox_button_padding = 2131167254;

    /**
     * uid_searchbox_button_padding_end
     */
    public static final int uid_searchbox_button_padding_end = 2131167255;

    /**
     * uid_searchbox_decoy_height
     */
    public static final int uid_searchbox_decoy_height = 2131167256;

    /**
     * uid_searchbox_height
     */
    public static final int uid_searchbox_height = 2131167257;

    /**
     * uid_searchbox_layout_margin
     */
    public static final int uid_searchbox_layout_margin = 2131167258;

    /**
     * uid_searchbox_search_text_offset
     */
    public static final int uid_searchbox_search_text_offset = 2131167259;

    /**
     * uid_searchbox_text_margin
     */
    public static final int uid_searchbox_text_margin = 2131167260;

    /**
     * uid_searchbox_text_size
     */
    public static final int uid_searchbox_text_size = 2131167261;

    /**
     * uid_sidebar_elevation
     */
    public static final int uid_sidebar_elevation = 2131167262;

    /**
     * uid_sidebar_max_width
     */
    public static final int uid_sidebar_max_width = 2131167263;

    /**
     * uid_sidebar_sublayout_min_height
     */
    public static final int uid_sidebar_sublayout_min_height = 2131167264;

    /**
     * uid_slider_border_ripple_radius
     */
    public static final int uid_slider_border_ripple_radius = 2131167265;

    /**
     * uid_slider_min_width
     */
    public static final int uid_slider_min_width = 2131167266;

    /**
     * uid_slider_progress_bar_height
     */
    public static final int uid_slider_progress_bar_height = 2131167267;

    /**
     * uid_slider_thumb_pressed
     */
    public static final int uid_slider_thumb_pressed = 2131167268;

    /**
     * uid_slider_thumb_unpressed
     */
    public static final int uid_slider_thumb_unpressed = 2131167269;

    /**
     * uid_slider_tick_mark_width
     */
    public static final int uid_slider_tick_mark_width = 2131167270;

    /**
     * uid_social_icons_drawable_padding
     */
    public static final int uid_social_icons_drawable_padding = 2131167271;

    /**
     * uid_social_icons_height
     */
    public static final int uid_social_icons_height = 2131167272;

    /**
     * uid_social_icons_padding
     */
    public static final int uid_social_icons_padding = 2131167273;

    /**
     * uid_social_icons_width
     */
    public static final int uid_social_icons_width = 2131167274;

    /**
     * uid_social_media_apple_drawable_height
     */
    public static final int uid_social_media_apple_drawable_height = 2131167275;

    /**
     * uid_social_media_apple_drawable_width
     */
    public static final int uid_social_media_apple_drawable_width = 2131167276;

    /**
     * uid_social_media_fb_drawable_chkwidth
     */
    public static final int uid_social_media_fb_drawable_chkwidth = 2131167277;

    /**
     * uid_social_media_fb_drawable_height
     */
    public static final int uid_social_media_fb_drawable_height = 2131167278;

    /**
     * uid_social_media_fb_drawable_width
     */
    public static final int uid_social_media_fb_drawable_width = 2131167279;

    /**
     * uid_social_media_google_drawable_height
     */
    public static final int uid_social_media_google_drawable_height = 2131167280;

    /**
     * uid_social_media_google_drawable_width
     */
    public static final int uid_social_media_google_drawable_width = 2131167281;

    /**
     * uid_social_media_linkedin_drawable_height
     */
    public static final int uid_social_media_linkedin_drawable_height = 2131167282;

    /**
     * uid_social_media_linkedin_drawable_width
     */
    public static final int uid_social_media_linkedin_drawable_width = 2131167283;

    /**
     * uid_social_media_twitter_drawable_height
     */
    public static final int uid_social_media_twitter_drawable_height = 2131167284;

    /**
     * uid_social_media_twitter_drawable_width
     */
    public static final int uid_social_media_twitter_drawable_width = 2131167285;

    /**
     * uid_social_media_wechat_drawable_height
     */
    public static final int uid_social_media_wechat_drawable_height = 2131167286;

    /**
     * uid_social_media_wechat_drawable_width
     */
    public static final int uid_social_media_wechat_drawable_width = 2131167287;

    /**
     * uid_splash_Screen_app_name_margin_bottom
     */
    public static final int uid_splash_Screen_app_name_margin_bottom = 2131167288;

    /**
     * uid_splash_screen_app_name_size
     */
    public static final int uid_splash_screen_app_name_size = 2131167289;

    /**
     * uid_splash_screen_app_name_spacing
     */
    public static final int uid_splash_screen_app_name_spacing = 2131167290;

    /**
     * uid_splash_screen_margin_horizontal
     */
    public static final int uid_splash_screen_margin_horizontal = 2131167291;

    /**
     * uid_switch_border_ripple_radius
     */
    public static final int uid_switch_border_ripple_radius = 2131167292;

    /**
     * uid_switch_thumb_radius
     */
    public static final int uid_switch_thumb_radius = 2131167293;

    /**
     * uid_switch_track_height
     */
    public static final int uid_switch_track_height = 2131167294;

    /**
     * uid_switch_track_inset
     */
    public static final int uid_switch_track_inset = 2131167295;

    /**
     * uid_switch_track_radius
     */
    public static final int uid_switch_track_radius = 2131167296;

    /**
     * uid_switch_track_width
     */
    public static final int uid_switch_track_width = 2131167297;

    /**
     * uid_tab_icon__stack_notification_padding_start
     */
    public static final int uid_tab_icon__stack_notification_padding_start = 2131167298;

    /**
     * uid_tab_icon_height_width
     */
    public static final int uid_tab_icon_height_width = 2131167299;

    /**
     * uid_tab_icon_inline_layout_padding
     */
    public static final int uid_tab_icon_inline_layout_padding = 2131167300;

    /**
     * uid_tab_icon_margin_top
     */
    public static final int uid_tab_icon_margin_top = 2131167301;

    /**
     * uid_tab_icon_stack_height_width
     */
    public static final int uid_tab_icon_stack_height_width = 2131167302;

    /**
     * uid_tab_icon_stack_layout_padding
     */
    public static final int uid_tab_icon_stack_layout_padding = 2131167303;

    /**
     * uid_tab_icon_stack_margin
     */
    public static final int uid_tab_icon_stack_margin = 2131167304;

    /**
     * uid_tab_icon_stack_notification_margin
     */
    public static final int uid_tab_icon_stack_notification_margin = 2131167305;

    /**
     * uid_tab_indicator_height
     */
    public static final int uid_tab_indicator_height = 2131167306;

    /**
     * uid_tab_item_margin_top_bottom
     */
    public static final int uid_tab_item_margin_top_bottom = 2131167307;

    /**
     * uid_tab_item_padding
     */
    public static final int uid_tab_item_padding = 2131167308;

    /**
     * uid_tab_label_margin_start_end
     */
    public static final int uid_tab_label_margin_start_end = 2131167309;

    /**
     * uid_tab_label_margin_top_bottom
     */
    public static final int uid_tab_label_margin_top_bottom = 2131167310;

    /**
     * uid_tab_label_text_size
     */
    public static final int uid_tab_label_text_size = 2131167311;

    /**
     * uid_tab_layout_elevation
     */
    public static final int uid_tab_layout_elevation = 2131167312;

    /**
     * uid_tab_layout_height_with_title
     */
    public static final int uid_tab_layout_height_with_title = 2131167313;

    /**
     * uid_tab_layout_height_without_title
     */
    public static final int uid_tab_layout_height_without_title = 2131167314;

    /**
     * uid_tab_min_width
     */
    public static final int uid_tab_min_width = 2131167315;

    /**
     * uid_tab_notification_margin_bottom
     */
    public static final int uid_tab_notification_margin_bottom = 2131167316;

    /**
     * uid_tab_notification_margin_start
     */
    public static final int uid_tab_notification_margin_start = 2131167317;

    /**
     * uid_tab_padding
     */
    public static final int uid_tab_padding = 2131167318;

    /**
     * uid_uipicker_divider_height
     */
    public static final int uid_uipicker_divider_height = 2131167319;

    /**
     * uid_uipicker_incremental_width
     */
    public static final int uid_uipicker_incremental_width = 2131167320;

    /**
     * uid_uipicker_item_height
     */
    public static final int uid_uipicker_item_height = 2131167321;

    /**
     * uid_uipicker_item_text_left_right_padding
     */
    public static final int uid_uipicker_item_text_left_right_padding = 2131167322;

    /**
     * uid_uipicker_item_text_size
     */
    public static final int uid_uipicker_item_text_size = 2131167323;

    /**
     * uid_uipicker_less_left_right_padding
     */
    public static final int uid_uipicker_less_left_right_padding = 2131167324;

    /**
     * uid_uipicker_popup_elevation
     */
    public static final int uid_uipicker_popup_elevation = 2131167325;

    /**
     * uid_uipicker_scrollbar_width
     */
    public static final int uid_uipicker_scrollbar_width = 2131167326;

    /**
     * view_max_width
     */
    public static final int view_max_width = 2131167379;

    /**
     * view_padding
     */
    public static final int view_padding = 2131167380;

    /**
     * welcome_screen_image_height
     */
    public static final int welcome_screen_image_height = 2131167387;

}
