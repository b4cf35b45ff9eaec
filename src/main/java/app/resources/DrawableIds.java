/*
 * Declares int constants, one per drawable name, and nothing else: no methods and no state beyond
 * these fields. Names are listed in ASCII order and the values rise strictly down the list, so no
 * two names share a value. Each field is a compile-time constant, so the Java compiler copies its
 * value into every class that reads it, and a changed value here reaches those classes only after
 * they are recompiled.
 */
package app.resources;

/**
 * Reference to the drawable dependency(ies)
 */
@SuppressWarnings("ALL")
public final class DrawableIds {
    /**
     * The abc_ names take every value from 2131230762 to 2131230840 with no gaps: 79 values for 79
     * fields.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230762;

    public static final int abc_action_bar_item_background_material = 2131230763;

    public static final int abc_btn_borderless_material = 2131230764;

    public static final int abc_btn_check_material = 2131230765;

    public static final int abc_btn_check_material_anim = 2131230766;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131230767;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230768;

    public static final int abc_btn_colored_material = 2131230769;

    public static final int abc_btn_default_mtrl_shape = 2131230770;

    public static final int abc_btn_radio_material = 2131230771;

    public static final int abc_btn_radio_material_anim = 2131230772;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230773;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230774;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230775;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230776;

    public static final int abc_cab_background_internal_bg = 2131230777;

    public static final int abc_cab_background_top_material = 2131230778;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230779;

    public static final int abc_control_background_material = 2131230780;

    public static final int abc_dialog_material_background = 2131230781;

    public static final int abc_edit_text_material = 2131230782;

    public static final int abc_ic_ab_back_material = 2131230783;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230784;

    public static final int abc_ic_clear_material = 2131230785;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230786;

    public static final int abc_ic_go_search_api_material = 2131230787;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230788;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230789;

    public static final int abc_ic_menu_overflow_material = 2131230790;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230791;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230792;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230793;

    public static final int abc_ic_search_api_material = 2131230794;

    public static final int abc_ic_voice_search_api_material = 2131230795;

    public static final int abc_item_background_holo_dark = 2131230796;

    public static final int abc_item_background_holo_light = 2131230797;

    public static final int abc_list_divider_material = 2131230798;

    public static final int abc_list_divider_mtrl_alpha = 2131230799;

    public static final int abc_list_focused_holo = 2131230800;

    public static final int abc_list_longpressed_holo = 2131230801;

    public static final int abc_list_pressed_holo_dark = 2131230802;

    public static final int abc_list_pressed_holo_light = 2131230803;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230804;

    public static final int abc_list_selector_background_transition_holo_light = 2131230805;

    public static final int abc_list_selector_disabled_holo_dark = 2131230806;

    public static final int abc_list_selector_disabled_holo_light = 2131230807;

    public static final int abc_list_selector_holo_dark = 2131230808;

    public static final int abc_list_selector_holo_light = 2131230809;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230810;

    public static final int abc_popup_background_mtrl_mult = 2131230811;

    public static final int abc_ratingbar_indicator_material = 2131230812;

    public static final int abc_ratingbar_material = 2131230813;

    public static final int abc_ratingbar_small_material = 2131230814;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230815;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230816;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230817;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230818;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230819;

    public static final int abc_seekbar_thumb_material = 2131230820;

    public static final int abc_seekbar_tick_mark_material = 2131230821;

    public static final int abc_seekbar_track_material = 2131230822;

    public static final int abc_spinner_mtrl_am_alpha = 2131230823;

    public static final int abc_spinner_textfield_background_material = 2131230824;

    public static final int abc_star_black_48dp = 2131230825;

    public static final int abc_star_half_black_48dp = 2131230826;

    public static final int abc_switch_thumb_material = 2131230827;

    public static final int abc_switch_track_mtrl_alpha = 2131230828;

    public static final int abc_tab_indicator_material = 2131230829;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230830;

    public static final int abc_text_cursor_material = 2131230831;

    public static final int abc_text_select_handle_left_mtrl = 2131230832;

    public static final int abc_text_select_handle_middle_mtrl = 2131230833;

    public static final int abc_text_select_handle_right_mtrl = 2131230834;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230835;

    public static final int abc_textfield_default_mtrl_alpha = 2131230836;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230837;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230838;

    public static final int abc_textfield_search_material = 2131230839;

    public static final int abc_vector_test = 2131230840;

    /**
     * Values jump here from 2131230840 to 2131230895, so no name in this class holds the numbers
     * between them.
     */
    public static final int avd_hide_password = 2131230895;

    public static final int avd_show_password = 2131230896;

    /**
     * The btn_ entries come in two runs of four, 2131230992 to 2131230995 and 2131231001 to
     * 2131231004, with five unused values between the runs.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230992;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230993;

    public static final int btn_checkbox_unchecked_mtrl = 2131230994;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230995;

    public static final int btn_radio_off_mtrl = 2131231001;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131231002;

    public static final int btn_radio_on_mtrl = 2131231003;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131231004;

    /**
     * consumercare_info and consumercare_search_bar are neighbours here but their values,
     * 2131231089 and 2131231102, are 13 apart.
     */
    public static final int consumercare_info = 2131231089;

    public static final int consumercare_search_bar = 2131231102;

    /**
     * The five design_ entries are consecutive, 2131231179 to 2131231183.
     */
    public static final int design_fab_background = 2131231179;

    public static final int design_ic_visibility = 2131231180;

    public static final int design_ic_visibility_off = 2131231181;

    public static final int design_password_eye = 2131231182;

    public static final int design_snackbar_background = 2131231183;

    public static final int find_prod_right_arrow = 2131231232;

    public static final int green_tick = 2131231255;

    /**
     * From here to ic_search_black_24 the ic_ values rise with gaps. For example, 2131231291 is
     * followed by 2131231324 at ic_clear_black_24, a step of 33.
     */
    public static final int ic_arrow_back_black_24 = 2131231288;

    public static final int ic_back_icon = 2131231291;

    public static final int ic_clear_black_24 = 2131231324;

    public static final int ic_clock_black_24dp = 2131231325;

    public static final int ic_keyboard_black_24dp = 2131231352;

    /**
     * The three ic_m3_chip entries and the four ic_mtrl entries form two consecutive runs,
     * 2131231357 to 2131231359 and 2131231367 to 2131231370.
     */
    public static final int ic_m3_chip_check = 2131231357;

    public static final int ic_m3_chip_checked_circle = 2131231358;

    public static final int ic_m3_chip_close = 2131231359;

    public static final int ic_mtrl_checked_circle = 2131231367;

    public static final int ic_mtrl_chip_checked_black = 2131231368;

    public static final int ic_mtrl_chip_checked_circle = 2131231369;

    public static final int ic_mtrl_chip_close_circle = 2131231370;

    public static final int ic_search_black_24 = 2131231384;

    /**
     * loader jumps to 2131232000, which is 616 above ic_search_black_24 at 2131231384.
     */
    public static final int loader = 2131232000;

    /**
     * The m3_ values skip 2131232013 between m3_avd_show_password and m3_password_eye. The rest of
     * the m3_ run is consecutive up to 2131232021.
     */
    public static final int m3_avd_hide_password = 2131232011;

    public static final int m3_avd_show_password = 2131232012;

    public static final int m3_password_eye = 2131232014;

    public static final int m3_popupmenu_background_overlay = 2131232015;

    public static final int m3_radiobutton_ripple = 2131232016;

    public static final int m3_selection_control_ripple = 2131232017;

    public static final int m3_tabs_background = 2131232018;

    public static final int m3_tabs_line_indicator = 2131232019;

    public static final int m3_tabs_rounded_line_indicator = 2131232020;

    public static final int m3_tabs_transparent_background = 2131232021;

    /**
     * The material_ entries take the ten consecutive values 2131232027 to 2131232036.
     */
    public static final int material_cursor_drawable = 2131232027;

    public static final int material_ic_calendar_black_24dp = 2131232028;

    public static final int material_ic_clear_black_24dp = 2131232029;

    public static final int material_ic_edit_black_24dp = 2131232030;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131232031;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131232032;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131232033;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131232034;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131232035;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131232036;

    /**
     * mp_search at 2131232127 is followed directly by the mtrl_ run, which fills every value up to
     * 2131232164 at mtrl_tabs_default_indicator: 37 values for 37 fields.
     */
    public static final int mp_search = 2131232127;

    public static final int mtrl_bottomsheet_drag_handle = 2131232128;

    public static final int mtrl_checkbox_button = 2131232129;

    public static final int mtrl_checkbox_button_checked_unchecked = 2131232130;

    public static final int mtrl_checkbox_button_icon = 2131232131;

    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131232132;

    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131232133;

    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131232134;

    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131232135;

    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131232136;

    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131232137;

    public static final int mtrl_checkbox_button_unchecked_checked = 2131232138;

    public static final int mtrl_dialog_background = 2131232139;

    public static final int mtrl_dropdown_arrow = 2131232140;

    public static final int mtrl_ic_arrow_drop_down = 2131232141;

    public static final int mtrl_ic_arrow_drop_up = 2131232142;

    public static final int mtrl_ic_cancel = 2131232143;

    public static final int mtrl_ic_check_mark = 2131232144;

    public static final int mtrl_ic_checkbox_checked = 2131232145;

    public static final int mtrl_ic_checkbox_unchecked = 2131232146;

    public static final int mtrl_ic_error = 2131232147;

    public static final int mtrl_ic_indeterminate = 2131232148;

    public static final int mtrl_navigation_bar_item_background = 2131232149;

    public static final int mtrl_popupmenu_background = 2131232150;

    public static final int mtrl_popupmenu_background_overlay = 2131232151;

    public static final int mtrl_switch_thumb = 2131232152;

    public static final int mtrl_switch_thumb_checked = 2131232153;

    public static final int mtrl_switch_thumb_checked_pressed = 2131232154;

    public static final int mtrl_switch_thumb_checked_unchecked = 2131232155;

    public static final int mtrl_switch_thumb_pressed = 2131232156;

    public static final int mtrl_switch_thumb_pressed_checked = 2131232157;

    public static final int mtrl_switch_thumb_pressed_unchecked = 2131232158;

    public static final int mtrl_switch_thumb_unchecked = 2131232159;

    public static final int mtrl_switch_thumb_unchecked_checked = 2131232160;

    public static final int mtrl_switch_thumb_unchecked_pressed = 2131232161;

    public static final int mtrl_switch_track = 2131232162;

    public static final int mtrl_switch_track_decoration = 2131232163;

    public static final int mtrl_tabs_default_indicator = 2131232164;

    public static final int navigation_empty_icon = 2131232171;

    public static final int navigation_image = 2131232172;

    public static final int no_icon = 2131232175;

    /**
     * The notification_ values are consecutive from 2131232179 to 2131232185, and after that
     * 2131232186 and 2131232188 are skipped.
     */
    public static final int notification_action_background = 2131232179;

    public static final int notification_bg = 2131232180;

    public static final int notification_bg_low = 2131232181;

    public static final int notification_bg_low_normal = 2131232182;

    public static final int notification_bg_low_pressed = 2131232183;

    public static final int notification_bg_normal = 2131232184;

    public static final int notification_bg_normal_pressed = 2131232185;

    public static final int notification_icon_background = 2131232187;

    public static final int notification_template_icon_bg = 2131232189;

    public static final int notification_template_icon_low_bg = 2131232190;

    public static final int notification_tile_bg = 2131232191;

    /**
     * notify_panel_notification_icon_bg sorts after every notification_ name because its sixth
     * letter is 'y' where theirs is 'i'. This keeps its value, 2131232192, directly after
     * notification_tile_bg's 2131232191.
     */
    public static final int notify_panel_notification_icon_bg = 2131232192;

    /**
     * From product_placeholder to tooltip_frame_light the values are sparse, with steps between
     * neighbours such as 24, 22 and 23.
     */
    public static final int product_placeholder = 2131232233;

    public static final int selector_find_product_button_bg = 2131232257;

    public static final int split_view_seperator_bg = 2131232279;

    public static final int temp_icon = 2131232302;

    public static final int test_level_drawable = 2131232303;

    public static final int tooltip_frame_dark = 2131232311;

    public static final int tooltip_frame_light = 2131232312;

    /**
     * The uid_ entries fill every value from 2131232324 to 2131232414 without gaps: 91 values for
     * 91 fields.
     */
    public static final int uid_alert_bg = 2131232324;

    public static final int uid_back_icon = 2131232325;

    public static final int uid_checkbox_background = 2131232326;

    public static final int uid_checkbox_checked_disabled = 2131232327;

    public static final int uid_checkbox_checked_enabled = 2131232328;

    public static final int uid_checkbox_checked_enabled_pressed = 2131232329;

    public static final int uid_checkbox_unchecked_disabled = 2131232330;

    public static final int uid_checkbox_unchecked_enabled = 2131232331;

    public static final int uid_checkbox_unchecked_enabled_pressed = 2131232332;

    public static final int uid_circular_button_large_background = 2131232333;

    public static final int uid_circular_button_regular_background = 2131232334;

    public static final int uid_circular_progress_bar_big = 2131232335;

    public static final int uid_circular_progress_bar_big_indeterminate = 2131232336;

    public static final int uid_circular_progress_bar_middle = 2131232337;

    public static final int uid_circular_progress_bar_middle_indeterminate = 2131232338;

    public static final int uid_circular_progress_bar_small = 2131232339;

    public static final int uid_circular_progress_bar_small_indeterminate = 2131232340;

    public static final int uid_default_button_background = 2131232341;

    public static final int uid_default_dialog_background = 2131232342;

    public static final int uid_default_notificationbadge_background = 2131232343;

    public static final int uid_dot_navigation_icon = 2131232344;

    public static final int uid_dot_notificationbadge_background = 2131232345;

    public static final int uid_expander_regular_background = 2131232346;

    public static final int uid_ic_cross_icon = 2131232347;

    public static final int uid_ic_data_validation = 2131232348;

    public static final int uid_list_item_selector = 2131232349;

    public static final int uid_navigation_dropshadow_primary = 2131232350;

    public static final int uid_navigation_dropshadow_secondary = 2131232351;

    public static final int uid_notificationbar_inline_background = 2131232352;

    public static final int uid_progess_bar_linear_transition = 2131232353;

    public static final int uid_progess_bar_linear_transition_mirror = 2131232354;

    public static final int uid_progress_indicator_button_background = 2131232355;

    public static final int uid_radiobutton_background = 2131232356;

    public static final int uid_radiobutton_pressed_selected = 2131232357;

    public static final int uid_radiobutton_pressed_unselected = 2131232358;

    public static final int uid_radiobutton_selected_disabled = 2131232359;

    public static final int uid_radiobutton_selected_enabled = 2131232360;

    public static final int uid_radiobutton_selector = 2131232361;

    public static final int uid_radiobutton_unselected_disabled = 2131232362;

    public static final int uid_radiobutton_unselected_enabled = 2131232363;

    public static final int uid_ratingbar_display_off = 2131232364;

    public static final int uid_ratingbar_display_on = 2131232365;

    public static final int uid_ratingbar_input_off = 2131232366;

    public static final int uid_ratingbar_input_on = 2131232367;

    /**
     * This name follows uid_search_icon because '_' sorts before 'b' in ASCII.
     */
    public static final int uid_search_icon = 2131232368;

    public static final int uid_searchbox_contentarea_background = 2131232369;

    public static final int uid_secondary_progress_bar = 2131232370;

    public static final int uid_selector_transparent = 2131232371;

    public static final int uid_shadow_level_two = 2131232372;

    public static final int uid_slider_background = 2131232373;

    public static final int uid_slider_progress_indicator = 2131232374;

    public static final int uid_slider_thumb = 2131232375;

    public static final int uid_slider_thumb_pressed = 2131232376;

    public static final int uid_slider_thumb_selector = 2131232377;

    public static final int uid_slider_tick_mark = 2131232378;

    public static final int uid_small_notificationbadge_background = 2131232379;

    /**
     * The uid_social_media_ names run alphabetically by the part after the prefix. They all come
     * before the uid_socialmedia_ names, since '_' sorts before 'm'.
     */
    public static final int uid_social_media_amazon_icon = 2131232380;

    public static final int uid_social_media_apple_icon = 2131232381;

    public static final int uid_social_media_blog_icon = 2131232382;

    public static final int uid_social_media_facebook_icon = 2131232383;

    public static final int uid_social_media_google_icon = 2131232384;

    public static final int uid_social_media_googleplus_icon = 2131232385;

    public static final int uid_social_media_imgres_icon = 2131232386;

    public static final int uid_social_media_instagram_icon = 2131232387;

    public static final int uid_social_media_kaixin_icon = 2131232388;

    public static final int uid_social_media_linkedin_icon = 2131232389;

    public static final int uid_social_media_pinterest_icon = 2131232390;

    public static final int uid_social_media_qq_icon = 2131232391;

    public static final int uid_social_media_qzone_icon = 2131232392;

    public static final int uid_social_media_renren_icon = 2131232393;

    public static final int uid_social_media_sinaweibo_icon = 2131232394;

    public static final int uid_social_media_stumbleupon_icon = 2131232395;

    public static final int uid_social_media_twitter_icon = 2131232396;

    public static final int uid_social_media_vkontacte_icon = 2131232397;

    public static final int uid_social_media_wechat_icon = 2131232398;

    public static final int uid_social_media_weibo_icon = 2131232399;

    public static final int uid_social_media_youtube_icon = 2131232400;

    public static final int uid_socialmedia_fb_theme_invariant_icon = 2131232401;

    public static final int uid_socialmedia_fb_theme_invariant_white_icon = 2131232402;

    public static final int uid_socialmedia_google_theme_invariant = 2131232403;

    public static final int uid_socialmedia_wechat_theme_invariant_icon = 2131232404;

    public static final int uid_switch_background = 2131232405;

    public static final int uid_switch_thumb = 2131232406;

    public static final int uid_switch_track = 2131232407;

    public static final int uid_texteditbox_border_selector = 2131232408;

    public static final int uid_texteditbox_clear_icon = 2131232409;

    public static final int uid_texteditbox_fill = 2131232410;

    public static final int uid_texteditbox_hide_password_icon = 2131232411;

    public static final int uid_texteditbox_show_password_icon = 2131232412;

    public static final int uid_ui_picker_item_background_selector = 2131232413;

    public static final int uid_ui_picker_row_selector = 2131232414;

    /**
     * welcomescreen_image holds the last and highest value, 2131232436, which is 22 above
     * uid_ui_picker_row_selector.
     */
    public static final int welcomescreen_image = 2131232436;
}
