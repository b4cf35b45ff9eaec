/*
 * Holds named integer constants and nothing else: there are no methods, no instance state and no
 * code that runs. Other code reads each value by name, and the compiler copies the literal into
 * that code. Every value is larger than the one on the line above it, from the first field to the
 * last. The numbers form runs of consecutive values separated by unused gaps, so each value
 * belongs to at most one name here.
 */
package app.resources2;

/**
 * Declared final and holding only static fields, so it cannot be subclassed and its members are
 * read as DrawableIds.name without creating an instance. Each field is a static final int set from
 * a literal, which makes it a compile-time constant: classes that read it get the number copied in
 * when they are compiled. Changing a value here therefore needs every reader recompiled, or they
 * keep using the old number.
 */
public final class DrawableIds {
    /**
     * Starts a run with no holes, from 2131230762 here to 2131230840 at abc_vector_test: 79 names
     * over 79 values, each exactly one above the line before. Inserting a name inside this run
     * would shift every later value in it. The total of two values here overflows int: 2131230762
     * plus 2131230762 is far above 2147483647. Their difference is small and fits easily.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230762;
    public static final int abc_action_bar_item_background_material = 2131230763;
    public static final int abc_btn_borderless_material = 2131230764;
    public static final int abc_btn_check_material = 2131230765;
    /**
     * A name that is another name plus a suffix sorts directly after it. So abc_btn_check_material
     * gets 2131230765 and abc_btn_check_material_anim gets 2131230766, ahead of
     * abc_btn_check_to_on_mtrl_000 at 2131230767, because 'm' comes before 't'.
     */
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
    /**
     * Names that share the prefix abc_list_divider_m are told apart by the next character: 'a'
     * comes before 't'. That puts the _material name at 2131230798 and the _mtrl_alpha name at
     * 2131230799.
     */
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
    /**
     * The abc_text_ names take 2131230831 through 2131230834, and the abc_textfield_ names follow
     * from 2131230835. This is because '_' sorts before 'f' when characters are compared by code.
     */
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
     * First gap. abc_vector_test holds 2131230840 and this line holds 2131230861, so the 20 values
     * in between are absent from this class. Code must not assume that value plus one is always
     * another name here. The apptentive_ run goes from 2131230861 to 2131230880 with no holes.
     */
    public static final int apptentive_attachment_background = 2131230861;
    public static final int apptentive_custom_focus_overlay = 2131230862;
    public static final int apptentive_edit_text_border = 2131230863;
    public static final int apptentive_ic_arrow_left = 2131230864;
    public static final int apptentive_ic_attachment = 2131230865;
    public static final int apptentive_ic_close = 2131230866;
    public static final int apptentive_ic_compose_edit_text_border = 2131230867;
    public static final int apptentive_ic_document = 2131230868;
    public static final int apptentive_ic_download = 2131230869;
    public static final int apptentive_ic_inbound_bubble = 2131230870;
    public static final int apptentive_ic_outbound_bubble = 2131230871;
    public static final int apptentive_ic_placeholder_message_homescreen = 2131230872;
    public static final int apptentive_ic_preview = 2131230873;
    public static final int apptentive_ic_profile = 2131230874;
    public static final int apptentive_ic_remove = 2131230875;
    public static final int apptentive_ic_send = 2131230876;
    public static final int apptentive_mtrl_text_cursor = 2131230877;
    public static final int apptentive_pill_current = 2131230878;
    public static final int apptentive_pill_next = 2131230879;
    public static final int apptentive_pill_previous = 2131230880;
    /**
     * Another gap: after 2131230880, the 14 values up to 2131230894 are unused. The two avd_ names
     * take 2131230895 and 2131230896, and back_arrow directly follows at 2131230897.
     */
    public static final int avd_hide_password = 2131230895;
    public static final int avd_show_password = 2131230896;
    public static final int back_arrow = 2131230897;
    /**
     * Holds 2131230917, 19 values after back_arrow. The next two values, 2131230918 and
     * 2131230919, are unused before the bh_monitor run begins.
     */
    public static final int bg = 2131230917;
    
    /**
     * Four names that differ only in the word before _00. Ordered by letter (clean, gum, tc,
     * white), they take 2131230920 to 2131230923 with no holes.
     */
    public static final int bh_monitor_02_new_bh_monitor_img_bh_clean_00 = 2131230920;
    public static final int bh_monitor_02_new_bh_monitor_img_bh_gum_00 = 2131230921;
    public static final int bh_monitor_02_new_bh_monitor_img_bh_tc_00 = 2131230922;
    public static final int bh_monitor_02_new_bh_monitor_img_bh_white_00 = 2131230923;

    /**
     * Names are ordered by character code, not by dictionary rules. Digits sort before '_', and
     * '_' sorts before lowercase letters. So elvivik_1 and elvivik_2 come before
     * elvivik_lebowski_black, and further down tc4mode_img_00 comes before
     * tc_5_mode_session1end_icnthree.
     */
    public static final int elvivik_1 = 2131230969;
    /**
     * The elvivik_ run covers 2131230969 to 2131230974, six names with no holes. By value it sits
     * between bh_monitor_02_new_bh_monitor_img_bh_white_00 (2131230923) and brushsync
     * (2131230977), which keeps the whole file rising by value.
     */
    public static final int elvivik_2 = 2131230970;
    public static final int elvivik_lebowski_black = 2131230971;
    public static final int elvivik_lebowski_white = 2131230972;
    public static final int elvivik_pro_results = 2131230973;
    public static final int elvivik_simply_clean = 2131230974;
    

    /**
     * Holds 2131230977. The next name, btn_checkbox_checked_mtrl, holds 2131230992, so the 14
     * values between are unused.
     */
    public static final int brushsync = 2131230977;
    
    /**
     * The four btn_checkbox_ names take 2131230992 to 2131230995 in order: checked,
     * checked_to_unchecked, unchecked, unchecked_to_checked. A bare name comes before the same
     * name with a suffix. btn_close_up then skips 2131230996 and 2131230997 to hold 2131230998.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230992;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230993;
    public static final int btn_checkbox_unchecked_mtrl = 2131230994;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230995;
    public static final int btn_close_up = 2131230998;
    /**
     * The four btn_radio_ names fill 2131231001 to 2131231004 with no holes, after 2131230999 and
     * 2131231000 go unused.
     */
    public static final int btn_radio_off_mtrl = 2131231001;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231002;
    public static final int btn_radio_on_mtrl = 2131231003;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231004;
    /**
     * Holds 2131231016. The next two names take 2131231017 and 2131231018, because the digit '2'
     * sorts before '3'.
     */
    public static final int c2 = 2131231016;
    public static final int c3_black = 2131231017;
    public static final int c3_white = 2131231018;
    public static final int check_2x = 2131231034;
    /**
     * A run of 19 names with no holes, 2131231043 to 2131231061. Inside it, _dark sorts before
     * _dark_focused, then _dark_normal, then _dark_normal_background, then _disabled. A shorter
     * prefix always wins, and after that the letters decide.
     */
    public static final int common_full_open_on_phone = 2131231043;
    public static final int common_google_signin_btn_icon_dark = 2131231044;
    public static final int common_google_signin_btn_icon_dark_focused = 2131231045;
    public static final int common_google_signin_btn_icon_dark_normal = 2131231046;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131231047;
    public static final int common_google_signin_btn_icon_disabled = 2131231048;
    public static final int common_google_signin_btn_icon_light = 2131231049;
    public static final int common_google_signin_btn_icon_light_focused = 2131231050;
    public static final int common_google_signin_btn_icon_light_normal = 2131231051;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131231052;
    public static final int common_google_signin_btn_text_dark = 2131231053;
    public static final int common_google_signin_btn_text_dark_focused = 2131231054;
    public static final int common_google_signin_btn_text_dark_normal = 2131231055;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131231056;
    public static final int common_google_signin_btn_text_disabled = 2131231057;
    public static final int common_google_signin_btn_text_light = 2131231058;
    public static final int common_google_signin_btn_text_light_focused = 2131231059;
    public static final int common_google_signin_btn_text_light_normal = 2131231060;
    public static final int common_google_signin_btn_text_light_normal_background = 2131231061;
    public static final int consumercare_actionbar_home_icon_white = 2131231070;
    /**
     * Follows consumercare_actionbar_home_icon_white (2131231070) with 81 unused values, landing
     * on 2131231152.
     */
    public static final int decrement_button = 2131231152;
    /**
     * The design_ names form a five-value run, 2131231179 to 2131231183.
     * device_list_image_pririren_new at 2131231187 and dialog_cancel at 2131231188 sit next to
     * each other even though their names differ early.
     */
    public static final int design_fab_background = 2131231179;
    public static final int design_ic_visibility = 2131231180;
    public static final int design_ic_visibility_off = 2131231181;
    public static final int design_password_eye = 2131231182;
    public static final int design_snackbar_background = 2131231183;
    public static final int device_list_image_pririren_new = 2131231187;
    public static final int dialog_cancel = 2131231188;
    public static final int failed_progress_bar = 2131231230;
    /**
     * Holds 2131231246. g3_black and g3_white take the next two values, and gentle_clean takes
     * 2131231249, because digits sort before letters.
     */
    public static final int g2 = 2131231246;
    public static final int g3_black = 2131231247;
    public static final int g3_white = 2131231248;
    public static final int gentle_clean = 2131231249;
    /**
     * goals_circle, the two googleg_ names and grey_outline_texview take 2131231250, 2131231251,
     * 2131231252 and 2131231257. The values 2131231253 to 2131231256 are unused.
     */
    public static final int goals_circle = 2131231250;
    public static final int googleg_disabled_color_18 = 2131231251;
    public static final int googleg_standard_color_18 = 2131231252;
    public static final int grey_outline_texview = 2131231257;
    public static final int hifive_still = 2131231278;
    public static final int ic_arrow_back_black_24 = 2131231288;
    /**
     * The six ic_call_ names fill 2131231316 to 2131231321. ic_checkmark_complete skips 2131231322
     * and holds 2131231323.
     */
    public static final int ic_call_answer = 2131231316;
    public static final int ic_call_answer_low = 2131231317;
    public static final int ic_call_answer_video = 2131231318;
    public static final int ic_call_answer_video_low = 2131231319;
    public static final int ic_call_decline = 2131231320;
    public static final int ic_call_decline_low = 2131231321;
    public static final int ic_checkmark_complete = 2131231323;
    public static final int ic_clear_black_24 = 2131231324;
    public static final int ic_clock_black_24dp = 2131231325;
    public static final int ic_info = 2131231350;
    public static final int ic_keyboard_black_24dp = 2131231352;
    /**
     * ic_m3_ sorts before ic_mtrl_ because '3' sorts before 't'. The three ic_m3_chip_ names take
     * 2131231357 to 2131231359. The ic_mtrl_ names resume at 2131231367.
     */
    public static final int ic_m3_chip_check = 2131231357;
    public static final int ic_m3_chip_checked_circle = 2131231358;
    public static final int ic_m3_chip_close = 2131231359;
    public static final int ic_mtrl_checked_circle = 2131231367;
    public static final int ic_mtrl_chip_checked_black = 2131231368;
    public static final int ic_mtrl_chip_checked_circle = 2131231369;
    public static final int ic_mtrl_chip_close_circle = 2131231370;
    public static final int ic_play_video = 2131231376;
    public static final int ic_search_black_24 = 2131231384;
    /**
     * The widest gap in the class: ic_search_black_24 holds 2131231384 and this line holds
     * 2131231980, so the 595 values between are unused.
     */
    public static final int increment_button = 2131231980;
    public static final int indeterminate_static = 2131231981;
    /**
     * Eleven m3_ names fill 2131232011 to 2131232021 with no holes. They come before material_
     * because '3' sorts before 'a'.
     */
    public static final int m3_avd_hide_password = 2131232011;
    public static final int m3_avd_show_password = 2131232012;
    public static final int m3_bottom_sheet_drag_handle = 2131232013;
    public static final int m3_password_eye = 2131232014;
    public static final int m3_popupmenu_background_overlay = 2131232015;
    public static final int m3_radiobutton_ripple = 2131232016;
    public static final int m3_selection_control_ripple = 2131232017;
    public static final int m3_tabs_background = 2131232018;
    public static final int m3_tabs_line_indicator = 2131232019;
    public static final int m3_tabs_rounded_line_indicator = 2131232020;
    public static final int m3_tabs_transparent_background = 2131232021;
    /**
     * Ten material_ names fill 2131232027 to 2131232036. The arrow names run left, next, previous,
     * right, in letter order.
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
     * After 91 unused values, 37 mtrl_ names fill 2131232128 to 2131232164 with no holes.
     */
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
    /**
     * Ten mtrl_switch_thumb names take 2131232152 to 2131232161. The bare name comes first, and
     * the suffixed names follow in letter order: checked, checked_pressed, checked_unchecked,
     * pressed and so on.
     */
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
    /**
     * The notification_ names use 2131232179 to 2131232185 and then 2131232187 to 2131232192. The
     * value 2131232186 is unused, so this stretch is not one run.
     */
    public static final int notification_action_background = 2131232179;
    public static final int notification_bg = 2131232180;
    public static final int notification_bg_low = 2131232181;
    public static final int notification_bg_low_normal = 2131232182;
    public static final int notification_bg_low_pressed = 2131232183;
    public static final int notification_bg_normal = 2131232184;
    public static final int notification_bg_normal_pressed = 2131232185;
    public static final int notification_icon_background = 2131232187;
    public static final int notification_oversize_large_icon_bg = 2131232188;
    public static final int notification_template_icon_bg = 2131232189;
    public static final int notification_template_icon_low_bg = 2131232190;
    public static final int notification_tile_bg = 2131232191;
    public static final int notify_panel_notification_icon_bg = 2131232192;
    /**
     * Isolated values in this stretch: 2131232231, 2131232235, then the two sensitive_ names at
     * 2131232259 and 2131232260.
     */
    public static final int prodselect_selectshg_imgshg = 2131232231;
    public static final int profile_circle = 2131232235;
    public static final int sensitive_s2 = 2131232259;
    public static final int sensitive_white = 2131232260;
    /**
     * The two tc4mode_ names take 2131232292 and 2131232293. The three tc_5_ names continue at
     * 2131232294 to 2131232296.
     */
    public static final int tc4mode_img_00 = 2131232292;
    public static final int tc4mode_img_01 = 2131232293;
    public static final int tc_5_mode_session1end_icnthree = 2131232294;
    public static final int tc_5_mode_session1end_icntick_00 = 2131232295;
    public static final int tc_5_mode_session1end_icntwo_00 = 2131232296;
    /**
     * test_level_drawable holds 2131232303. title_bar_icon_back_white1, the two tonguecare_ names
     * and the two tooltip_ names then fill 2131232308 to 2131232312 with no holes.
     */
    public static final int test_level_drawable = 2131232303;
    public static final int title_bar_icon_back_white1 = 2131232308;
    public static final int tonguecare_black = 2131232309;
    public static final int tonguecare_white = 2131232310;
    public static final int tooltip_frame_dark = 2131232311;
    public static final int tooltip_frame_light = 2131232312;
    /**
     * The two toothpic_ names take 2131232316 and 2131232317, after 2131232313 to 2131232315 go
     * unused.
     */
    public static final int toothpic_logo = 2131232316;
    public static final int toothpic_text = 2131232317;
    /**
     * The longest run: 91 uid_ names fill 2131232324 to 2131232414 with no holes.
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
     * uid_search_icon at 2131232368 precedes uid_searchbox_contentarea_background at 2131232369,
     * because the shorter word search ends before searchbox.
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
     * The 21 uid_social_media_ names take 2131232380 to 2131232400. The four uid_socialmedia_
     * names follow at 2131232401 to 2131232404, because '_' sorts before 'm'.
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
     * The uikit_ names continue straight after the uid run with no gap: eight values, 2131232415
     * to 2131232422, because 'd' sorts before 'k'.
     */
    public static final int uikit_button_transparent_disabled = 2131232415;
    public static final int uikit_dot_circle = 2131232416;
    public static final int uikit_grad_blue_dark_to_bright = 2131232417;
    public static final int uikit_grad_blue_verydark_to_dark = 2131232418;
    public static final int uikit_slider_bar = 2131232419;
    public static final int uikit_slider_circle = 2131232420;
    public static final int uikit_white_transparent_selector = 2131232421;
    public static final int uikit_white_transparent_text_selector = 2131232422;
    /**
     * w2_black and w2_white take 2131232427 and 2131232428, and w2c takes 2131232429, because '_'
     * sorts before 'c'.
     */
    public static final int w2_black = 2131232427;
    public static final int w2_white = 2131232428;
    public static final int w2c = 2131232429;
    public static final int w3_black = 2131232430;
    /**
     * Holds 2131232431, the largest value here. It is 16251216 below Integer.MAX_VALUE. The class
     * has 381 names spread over a span of 1669 from 2131230762. A table indexed by value minus
     * that first value would need 1670 slots, most of them empty.
     */
    public static final int w3_white = 2131232431;
}
