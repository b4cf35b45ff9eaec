/*
 * Holds a fixed table of named int values that other code reads by field name; there are no
 * methods, and nothing here computes or changes a value at run time. Each field but one is a
 * static final int with a literal initializer, so it is a compile-time constant that the compiler
 * copies into every class that reads it. The exception is declared without a value and assigned in
 * the static block at the end, so reads of it go through the field and first run this class's
 * initialization. Values rise from top to bottom with gaps, and no call order is needed.
 */
package app.resources2;

/**
 * Final, and every member is static, so the class works only as a namespace: the implicit public
 * no-argument constructor still exists, but an instance would hold no state. Fields are ordered by
 * value, not grouped by feature, so names about the same idea are spread across the class, for
 * example the error-related values 2131099648, 2131099940 and 2131100724.
 */
public final class ColorResources {
  /**
   * Names that start with an uppercase letter come ahead of all lowercase-named fields because
   * uppercase letters sort lower in ASCII, which is why this field and the next hold the two
   * smallest values, 2131099648 and 2131099650. Like every literal-initialized field, the value is
   * inlined into callers when they compile, so an edit here reaches only code compiled again
   * against this class.
   */
  public static final int Alert_Error = 2131099648;
  
  /**
   * The value skips 2131099649, which no field here holds, and the next field jumps to 2131099653,
   * leaving 2131099651 and 2131099652 unused as well. The numbering has gaps, so a field's value
   * plus one is neither sure to be the next field's value nor sure to belong to any field in this
   * class.
   */
  public static final int Error_Alert = 2131099650;
  
  /**
   * Starts an unbroken run of 25 abc_ fields from 2131099653 to 2131099677: 2131099677 minus
   * 2131099653 plus one gives 25, and every number in that span appears exactly once. Each dark
   * and light pair sits on adjacent values with dark first, because 'd' sorts before 'l'.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 2131099653;
  
  public static final int abc_background_cache_hint_selector_material_light = 2131099654;
  
  public static final int abc_btn_colored_borderless_text_material = 2131099655;
  
  public static final int abc_btn_colored_text_material = 2131099656;
  
  public static final int abc_color_highlight_material = 2131099657;
  
  public static final int abc_decor_view_status_guard = 2131099658;
  
  public static final int abc_decor_view_status_guard_light = 2131099659;
  
  public static final int abc_hint_foreground_material_dark = 2131099660;
  
  public static final int abc_hint_foreground_material_light = 2131099661;
  
  public static final int abc_primary_text_disable_only_material_dark = 2131099662;
  
  public static final int abc_primary_text_disable_only_material_light = 2131099663;
  
  public static final int abc_primary_text_material_dark = 2131099664;
  
  public static final int abc_primary_text_material_light = 2131099665;
  
  /**
   * The four search-url fields take 2131099666 to 2131099669. The bare name comes first because a
   * string that is a prefix of a longer one sorts ahead of it, then the normal, pressed and
   * selected variants follow in letter order.
   */
  public static final int abc_search_url_text = 2131099666;
  
  public static final int abc_search_url_text_normal = 2131099667;
  
  public static final int abc_search_url_text_pressed = 2131099668;
  
  public static final int abc_search_url_text_selected = 2131099669;
  
  public static final int abc_secondary_text_material_dark = 2131099670;
  
  public static final int abc_secondary_text_material_light = 2131099671;
  
  /**
   * The six tint fields, 2131099672 to 2131099677, close the abc_ run. Their suffixes,
   * btn_checkable, default, edittext, seek_thumb, spinner and switch_track, are in plain string
   * order, so the value gives no hint of what a tint applies to beyond its name.
   */
  public static final int abc_tint_btn_checkable = 2131099672;
  
  public static final int abc_tint_default = 2131099673;
  
  public static final int abc_tint_edittext = 2131099674;
  
  public static final int abc_tint_seek_thumb = 2131099675;
  
  public static final int abc_tint_spinner = 2131099676;
  
  public static final int abc_tint_switch_track = 2131099677;
  
  /**
   * The value 2131099678 is skipped between the last abc_ field and this one, so the run above
   * ends at 2131099677 and this dark and light pair starts a new run at 2131099679 and 2131099680.
   */
  public static final int accent_material_dark = 2131099679;
  
  public static final int accent_material_light = 2131099680;
  
  /**
   * Three numbers, 2131099681 to 2131099683, lie between the previous field and this one, and no
   * field in this class holds them.
   */
  public static final int activities_bg = 2131099684;
  
  /**
   * Four unused numbers, 2131099685 to 2131099688, come before this pair at 2131099689 and
   * 2131099690. Another gap at 2131099691 follows before the next run.
   */
  public static final int androidx_core_ripple_material_light = 2131099689;
  
  public static final int androidx_core_secondary_text_default_material_light = 2131099690;
  
  /**
   * Begins an unbroken block of 29 fields sharing one prefix, 2131099692 to 2131099720; 2131099720
   * minus 2131099692 plus one gives 29. The color_ entries come before the mtrl_ ones inside the
   * block because 'c' sorts before 'm'.
   */
  public static final int apptentive_color_attachment_background = 2131099692;
  
  public static final int apptentive_color_background = 2131099693;
  
  public static final int apptentive_color_bottomsheet_icon = 2131099694;
  
  public static final int apptentive_color_default_avatar = 2131099695;
  
  public static final int apptentive_color_error = 2131099696;
  
  public static final int apptentive_color_focus_overlay = 2131099697;
  
  public static final int apptentive_color_icon_default_fill = 2131099698;
  
  public static final int apptentive_color_on_background = 2131099699;
  
  public static final int apptentive_color_on_primary = 2131099700;
  
  public static final int apptentive_color_on_secondary = 2131099701;
  
  public static final int apptentive_color_on_surface = 2131099702;
  
  public static final int apptentive_color_outbound_bubble = 2131099703;
  
  public static final int apptentive_color_outbound_text = 2131099704;
  
  public static final int apptentive_color_primary = 2131099705;
  
  public static final int apptentive_color_progress_bar_next = 2131099706;
  
  public static final int apptentive_color_progress_bar_previous = 2131099707;
  
  public static final int apptentive_color_secondary = 2131099708;
  
  public static final int apptentive_color_surface = 2131099709;
  
  /**
   * These mtrl_ entries, 2131099710 to 2131099720, repeat suffixes that also appear without the
   * prefix much further down. For example, the ripple color here at 2131099710 and
   * mtrl_btn_ripple_color at 2131100706 are separate fields with separate values, so editing one
   * leaves the other as it is.
   */
  public static final int apptentive_mtrl_btn_ripple_color = 2131099710;
  
  public static final int apptentive_mtrl_btn_text_btn_bg_color_selector = 2131099711;
  
  public static final int apptentive_mtrl_outlined_stroke_color = 2131099712;
  
  public static final int apptentive_mtrl_selection_control_button_tint = 2131099713;
  
  /**
   * The six slider entries take 2131099714 to 2131099719 in string order: active tick marks,
   * active track, halo, inactive tick marks, inactive track, thumb. Active and inactive are
   * therefore not adjacent for the same part, since 'h' of halo sorts between them.
   */
  public static final int apptentive_mtrl_slider_active_tick_marks_color = 2131099714;
  
  public static final int apptentive_mtrl_slider_active_track_color = 2131099715;
  
  public static final int apptentive_mtrl_slider_halo_color = 2131099716;
  
  public static final int apptentive_mtrl_slider_inactive_tick_marks_color = 2131099717;
  
  public static final int apptentive_mtrl_slider_inactive_track_color = 2131099718;
  
  public static final int apptentive_mtrl_slider_thumb_color = 2131099719;
  
  public static final int apptentive_mtrl_text_box_text_color = 2131099720;
  
  /**
   * Eight numbers, 2131099721 to 2131099728, go unused before this value. The four background_*
   * material entries follow on 2131099730 to 2131099733, each dark just below its light twin.
   */
  public static final int background_color = 2131099729;
  
  public static final int background_floating_material_dark = 2131099730;
  
  public static final int background_floating_material_light = 2131099731;
  
  public static final int background_material_dark = 2131099732;
  
  public static final int background_material_light = 2131099733;
  
  /**
   * This pair sits at 2131099738 and 2131099739 after four unused numbers, 2131099734 to
   * 2131099737. Link comes before txt in plain letter order.
   */
  public static final int bhm_dart_link = 2131099738;
  
  public static final int bhm_dart_txt = 2131099739;
  
  /**
   * Eleven numbers, 2131099740 to 2131099750, are held by no field here, so this value is
   * 2131099751 rather than the next after the preceding pair.
   */
  public static final int bottom_section_color = 2131099751;
  
  /**
   * Six bright-foreground fields take 2131099752 to 2131099757 as three dark and light pairs. The
   * disabled pair comes first and the bare pair last because 'd' and 'i' sort before 'm' of
   * material.
   */
  public static final int bright_foreground_disabled_material_dark = 2131099752;
  
  public static final int bright_foreground_disabled_material_light = 2131099753;
  
  public static final int bright_foreground_inverse_material_dark = 2131099754;
  
  public static final int bright_foreground_inverse_material_light = 2131099755;
  
  public static final int bright_foreground_material_dark = 2131099756;
  
  public static final int bright_foreground_material_light = 2131099757;
  
  /**
   * Four browser-actions fields fill 2131099759 to 2131099762 after one unused number at
   * 2131099758, and the btn_ fields continue the run without a break at 2131099763.
   */
  public static final int browser_actions_bg_grey = 2131099759;
  
  public static final int browser_actions_divider_color = 2131099760;
  
  public static final int browser_actions_text_color = 2131099761;
  
  public static final int browser_actions_title_color = 2131099762;
  
  /**
   * The seven btn_ fields take 2131099763 to 2131099769. btn_color sits before btn_color_dart
   * because the shorter name is a prefix of the longer one, and btn_continue_color comes before
   * btn_continue_faded_color because 'c' sorts before 'f'.
   */
  public static final int btn_actvities_color = 2131099763;
  
  public static final int btn_color = 2131099764;
  
  public static final int btn_color_dart = 2131099765;
  
  public static final int btn_coming_soon = 2131099766;
  
  public static final int btn_continue_color = 2131099767;
  
  public static final int btn_continue_faded_color = 2131099768;
  
  public static final int btn_txt_color = 2131099769;
  
  /**
   * Ten unused numbers, 2131099770 to 2131099779, precede this value, and six more, 2131099781 to
   * 2131099786, follow it before the button pair at 2131099787 and 2131099788.
   */
  public static final int bucket_four_mouth_map_background = 2131099780;
  
  public static final int button_material_dark = 2131099787;
  
  public static final int button_material_light = 2131099788;
  
  /**
   * The two call-notification fields take 2131099795 and 2131099796, answer before decline in
   * letter order, and the four cardview fields follow on 2131099797 to 2131099800 with no gap.
   */
  public static final int call_notification_answer_color = 2131099795;
  
  public static final int call_notification_decline_color = 2131099796;
  
  public static final int cardview_dark_background = 2131099797;
  
  public static final int cardview_light_background = 2131099798;
  
  public static final int cardview_shadow_end_color = 2131099799;
  
  public static final int cardview_shadow_start_color = 2131099800;
  
  /**
   * The camelCase names here sort by their characters, so colorAccent, colorPrimary and
   * colorPrimaryDark take 2131099806 to 2131099808, ahead of color_next_step_line at 2131099809:
   * at the sixth character 'A' (0x41) and 'P' (0x50) are both below '_' (0x5F).
   */
  public static final int colorAccent = 2131099806;
  
  public static final int colorPrimary = 2131099807;
  
  public static final int colorPrimaryDark = 2131099808;
  
  /**
   * The six color_ fields run 2131099809 to 2131099814. The completed variant of the step line is
   * one above the plain one, since the shorter name is a prefix of the longer.
   */
  public static final int color_next_step_line = 2131099809;
  
  public static final int color_next_step_line_completed = 2131099810;
  
  public static final int color_ques_background = 2131099811;
  
  public static final int color_quest_text = 2131099812;
  
  public static final int color_tc_five_mode_dilaog_btn = 2131099813;
  
  public static final int color_tc_five_mode_dlg_btn_txt = 2131099814;
  
  /**
   * Eleven button-text fields take 2131099815 to 2131099825. For dark and then light, the bare
   * name is followed by its default, disabled, focused and pressed variants, so the dark bare
   * entry is 2131099815 and the light bare entry 2131099820, five apart. The single tint entry
   * closes the run.
   */
  public static final int common_google_signin_btn_text_dark = 2131099815;
  
  public static final int common_google_signin_btn_text_dark_default = 2131099816;
  
  public static final int common_google_signin_btn_text_dark_disabled = 2131099817;
  
  public static final int common_google_signin_btn_text_dark_focused = 2131099818;
  
  public static final int common_google_signin_btn_text_dark_pressed = 2131099819;
  
  public static final int common_google_signin_btn_text_light = 2131099820;
  
  public static final int common_google_signin_btn_text_light_default = 2131099821;
  
  public static final int common_google_signin_btn_text_light_disabled = 2131099822;
  
  public static final int common_google_signin_btn_text_light_focused = 2131099823;
  
  public static final int common_google_signin_btn_text_light_pressed = 2131099824;
  
  public static final int common_google_signin_btn_tint = 2131099825;
  
  /**
   * Sixteen unused numbers, 2131099826 to 2131099841, precede this value, and twenty more,
   * 2131099843 to 2131099862, follow it before the next field at 2131099863.
   */
  public static final int dark_grey = 2131099842;
  
  public static final int dart_confirmation_title = 2131099863;
  
  /**
   * The two data-sync fields take 2131099868 and 2131099869, info before reconnect. Eight unused
   * numbers, 2131099870 to 2131099877, follow before the design block.
   */
  public static final int data_sync_info_background = 2131099868;
  
  public static final int data_sync_reconnect_background = 2131099869;
  
  /**
   * Starts an unbroken block of 38 design_ fields from 2131099878 to 2131099915; 2131099915 minus
   * 2131099878 plus one gives 38. The bottom-navigation and box-stroke entries come first because
   * 'b' sorts before 'd' of dark and default.
   */
  public static final int design_bottom_navigation_shadow_color = 2131099878;
  
  public static final int design_box_stroke_color = 2131099879;
  
  /**
   * The thirteen dark-default fields take 2131099880 to 2131099892, and the thirteen default
   * fields that follow take 2131099893 to 2131099905 with the same suffixes in the same order.
   * Matching names are therefore 13 apart, for example error at 2131099881 and 2131099894, but
   * that offset comes only from the listing; nothing in the code ties the two fields together.
   */
  public static final int design_dark_default_color_background = 2131099880;
  
  public static final int design_dark_default_color_error = 2131099881;
  
  public static final int design_dark_default_color_on_background = 2131099882;
  
  public static final int design_dark_default_color_on_error = 2131099883;
  
  public static final int design_dark_default_color_on_primary = 2131099884;
  
  public static final int design_dark_default_color_on_secondary = 2131099885;
  
  public static final int design_dark_default_color_on_surface = 2131099886;
  
  public static final int design_dark_default_color_primary = 2131099887;
  
  public static final int design_dark_default_color_primary_dark = 2131099888;
  
  public static final int design_dark_default_color_primary_variant = 2131099889;
  
  public static final int design_dark_default_color_secondary = 2131099890;
  
  public static final int design_dark_default_color_secondary_variant = 2131099891;
  
  public static final int design_dark_default_color_surface = 2131099892;
  
  public static final int design_default_color_background = 2131099893;
  
  public static final int design_default_color_error = 2131099894;
  
  public static final int design_default_color_on_background = 2131099895;
  
  public static final int design_default_color_on_error = 2131099896;
  
  public static final int design_default_color_on_primary = 2131099897;
  
  public static final int design_default_color_on_secondary = 2131099898;
  
  public static final int design_default_color_on_surface = 2131099899;
  
  public static final int design_default_color_primary = 2131099900;
  
  public static final int design_default_color_primary_dark = 2131099901;
  
  public static final int design_default_color_primary_variant = 2131099902;
  
  public static final int design_default_color_secondary = 2131099903;
  
  public static final int design_default_color_secondary_variant = 2131099904;
  
  public static final int design_default_color_surface = 2131099905;
  
  /**
   * design_error at 2131099906 sits right after the default run because 'e' sorts after 'd'. The
   * seven fab fields follow on 2131099907 to 2131099913: shadow end, mid and start, then the
   * stroke end and top pairs with inner before outer, all in plain string order.
   */
  public static final int design_error = 2131099906;
  
  public static final int design_fab_shadow_end_color = 2131099907;
  
  public static final int design_fab_shadow_mid_color = 2131099908;
  
  public static final int design_fab_shadow_start_color = 2131099909;
  
  public static final int design_fab_stroke_end_inner_color = 2131099910;
  
  public static final int design_fab_stroke_end_outer_color = 2131099911;
  
  public static final int design_fab_stroke_top_inner_color = 2131099912;
  
  public static final int design_fab_stroke_top_outer_color = 2131099913;
  
  public static final int design_icon_tint = 2131099914;
  
  public static final int design_snackbar_background_color = 2131099915;
  
  /**
   * The two dialog fields are 2131099918 and 2131099920, with 2131099919 between them held by no
   * field here. The four dim-foreground fields follow on 2131099924 to 2131099927 after three more
   * unused numbers.
   */
  public static final int dialog_button_color = 2131099918;
  
  public static final int dialog_link_color = 2131099920;
  
  public static final int dim_foreground_disabled_material_dark = 2131099924;
  
  public static final int dim_foreground_disabled_material_light = 2131099925;
  
  public static final int dim_foreground_material_dark = 2131099926;
  
  public static final int dim_foreground_material_light = 2131099927;
  
  public static final int dls_dot_navigation_icon_color = 2131099934;
  
  public static final int dls_dot_navigator_dialog = 2131099935;
  
  /**
   * errorColor at 2131099940 sorts before error_color_material_dark at 2131099942 because 'C'
   * (0x43) is below '_' (0x5F). The number 2131099941 between them is held by no field here.
   */
  public static final int errorColor = 2131099940;
  
  public static final int error_color_material_dark = 2131099942;
  
  public static final int error_color_material_light = 2131099943;
  
  /**
   * Nineteen unused numbers, 2131099944 to 2131099962, separate the error pair from this
   * foreground pair at 2131099963 and 2131099964.
   */
  public static final int foreground_material_dark = 2131099963;
  
  public static final int foreground_material_light = 2131099964;
  
  public static final int goals_settings_difficulty_field_title = 2131099969;
  
  /**
   * The four gray fields take 2131099974 to 2131099977. gray_light comes before gray_light_color
   * and gray_text_color before gray_text_color_dim because each shorter name is a prefix of the
   * longer one.
   */
  public static final int gray_light = 2131099974;
  
  public static final int gray_light_color = 2131099975;
  
  public static final int gray_text_color = 2131099976;
  
  public static final int gray_text_color_dim = 2131099977;
  
  public static final int handle_consent_button_color = 2131099981;
  
  public static final int handle_consent_color = 2131099982;
  
  /**
   * The three header fields take 2131099988 to 2131099990. The numbered black variant follows the
   * unnumbered one directly, and blue comes after both because 'u' of blue sorts after 'l' of
   * black.
   */
  public static final int header_black_color = 2131099988;
  
  public static final int header_black_color_2 = 2131099989;
  
  public static final int header_blue_color = 2131099990;
  
  public static final int highlighted_text_material_dark = 2131099991;
  
  public static final int highlighted_text_material_light = 2131099992;
  
  /**
   * This value jumps to 2131100057 from 2131099992, leaving 64 numbers unused: 2131100056 minus
   * 2131099993 plus one gives 64. The divider entry follows at 2131100058.
   */
  public static final int light_gray_bg = 2131100057;
  
  public static final int light_gray_divider = 2131100058;
  
  /**
   * The three fields at 2131100079 to 2131100081 come after a gap of twenty numbers. The
   * list-divider entry for my products is one above the plain list-divider entry.
   */
  public static final int link_brush_head = 2131100079;
  
  public static final int list_divider_line_color = 2131100080;
  
  public static final int list_divider_line_color_my_products = 2131100081;
  
  /**
   * The m3_ names starting here take every value from 2131100084 to 2131100518, 435 fields in all:
   * 2131100518 minus 2131100084 plus one gives 435. Two unused numbers, 2131100082 and 2131100083,
   * come before the run.
   */
  public static final int m3_appbar_overlay_color = 2131100084;
  
  public static final int m3_assist_chip_icon_tint_color = 2131100085;
  
  public static final int m3_assist_chip_stroke_color = 2131100086;
  
  public static final int m3_bottom_sheet_drag_handle_color = 2131100087;
  
  public static final int m3_button_background_color_selector = 2131100088;
  
  public static final int m3_button_foreground_color_selector = 2131100089;
  
  public static final int m3_button_outline_color_selector = 2131100090;
  
  public static final int m3_button_ripple_color = 2131100091;
  
  public static final int m3_button_ripple_color_selector = 2131100092;
  
  public static final int m3_calendar_item_disabled_text = 2131100093;
  
  public static final int m3_calendar_item_stroke_color = 2131100094;
  
  public static final int m3_card_foreground_color = 2131100095;
  
  public static final int m3_card_ripple_color = 2131100096;
  
  public static final int m3_card_stroke_color = 2131100097;
  
  public static final int m3_checkbox_button_icon_tint = 2131100098;
  
  public static final int m3_checkbox_button_tint = 2131100099;
  
  public static final int m3_chip_assist_text_color = 2131100100;
  
  public static final int m3_chip_background_color = 2131100101;
  
  public static final int m3_chip_ripple_color = 2131100102;
  
  public static final int m3_chip_stroke_color = 2131100103;
  
  public static final int m3_chip_text_color = 2131100104;
  
  /**
   * The dark and default text entries, 2131100105 to 2131100111, are followed by seven dynamic
   * entries, 2131100112 to 2131100121, that repeat the same suffixes with dynamic_ inserted.
   * Because 'dy' sorts after 'de' and before 'e', the dynamic group lands between these entries
   * and the efab entry at 2131100122.
   */
  public static final int m3_dark_default_color_primary_text = 2131100105;
  
  public static final int m3_dark_default_color_secondary_text = 2131100106;
  
  public static final int m3_dark_highlighted_text = 2131100107;
  
  public static final int m3_dark_hint_foreground = 2131100108;
  
  public static final int m3_dark_primary_text_disable_only = 2131100109;
  
  public static final int m3_default_color_primary_text = 2131100110;
  
  public static final int m3_default_color_secondary_text = 2131100111;
  
  public static final int m3_dynamic_dark_default_color_primary_text = 2131100112;
  
  public static final int m3_dynamic_dark_default_color_secondary_text = 2131100113;
  
  public static final int m3_dynamic_dark_highlighted_text = 2131100114;
  
  public static final int m3_dynamic_dark_hint_foreground = 2131100115;
  
  public static final int m3_dynamic_dark_primary_text_disable_only = 2131100116;
  
  public static final int m3_dynamic_default_color_primary_text = 2131100117;
  
  public static final int m3_dynamic_default_color_secondary_text = 2131100118;
  
  public static final int m3_dynamic_highlighted_text = 2131100119;
  
  public static final int m3_dynamic_hint_foreground = 2131100120;
  
  public static final int m3_dynamic_primary_text_disable_only = 2131100121;
  
  public static final int m3_efab_ripple_color_selector = 2131100122;
  
  public static final int m3_elevated_chip_background_color = 2131100123;
  
  public static final int m3_fab_efab_background_color_selector = 2131100124;
  
  public static final int m3_fab_efab_foreground_color_selector = 2131100125;
  
  public static final int m3_fab_ripple_color_selector = 2131100126;
  
  public static final int m3_filled_icon_button_container_color_selector = 2131100127;
  
  public static final int m3_highlighted_text = 2131100128;
  
  public static final int m3_hint_foreground = 2131100129;
  
  public static final int m3_icon_button_icon_color_selector = 2131100130;
  
  public static final int m3_navigation_bar_item_with_indicator_icon_tint = 2131100131;
  
  public static final int m3_navigation_bar_item_with_indicator_label_tint = 2131100132;
  
  public static final int m3_navigation_bar_ripple_color_selector = 2131100133;
  
  public static final int m3_navigation_item_background_color = 2131100134;
  
  public static final int m3_navigation_item_icon_tint = 2131100135;
  
  public static final int m3_navigation_item_ripple_color = 2131100136;
  
  public static final int m3_navigation_item_text_color = 2131100137;
  
  public static final int m3_navigation_rail_item_with_indicator_icon_tint = 2131100138;
  
  public static final int m3_navigation_rail_item_with_indicator_label_tint = 2131100139;
  
  public static final int m3_navigation_rail_ripple_color_selector = 2131100140;
  
  public static final int m3_popupmenu_overlay_color = 2131100141;
  
  public static final int m3_primary_text_disable_only = 2131100142;
  
  public static final int m3_radiobutton_button_tint = 2131100143;
  
  public static final int m3_radiobutton_ripple_tint = 2131100144;
  
  /**
   * The black palette entry takes 2131100145, ahead of every tonal entry, and the white entry
   * takes 2131100322, after all of them. 'b' sorts before the 'd', 'e', 'n', 'p', 's' and 't' that
   * start the tonal names, and 'w' sorts after them.
   */
  public static final int m3_ref_palette_black = 2131100145;
  
  /**
   * Tone suffixes sort as strings, not numbers, so this run goes 0, 10, 100, 12, 17, 20, 22, 24,
   * 30, 4, 40 and so on. neutral100 is therefore 2131100148 and neutral4 is 2131100155, and no
   * tone can be worked out from a value. The run holds 24 entries, 2131100146 to 2131100169.
   */
  public static final int m3_ref_palette_dynamic_neutral0 = 2131100146;
  
  public static final int m3_ref_palette_dynamic_neutral10 = 2131100147;
  
  public static final int m3_ref_palette_dynamic_neutral100 = 2131100148;
  
  public static final int m3_ref_palette_dynamic_neutral12 = 2131100149;
  
  public static final int m3_ref_palette_dynamic_neutral17 = 2131100150;
  
  public static final int m3_ref_palette_dynamic_neutral20 = 2131100151;
  
  public static final int m3_ref_palette_dynamic_neutral22 = 2131100152;
  
  public static final int m3_ref_palette_dynamic_neutral24 = 2131100153;
  
  public static final int m3_ref_palette_dynamic_neutral30 = 2131100154;
  
  public static final int m3_ref_palette_dynamic_neutral4 = 2131100155;
  
  public static final int m3_ref_palette_dynamic_neutral40 = 2131100156;
  
  public static final int m3_ref_palette_dynamic_neutral50 = 2131100157;
  
  public static final int m3_ref_palette_dynamic_neutral6 = 2131100158;
  
  public static final int m3_ref_palette_dynamic_neutral60 = 2131100159;
  
  public static final int m3_ref_palette_dynamic_neutral70 = 2131100160;
  
  public static final int m3_ref_palette_dynamic_neutral80 = 2131100161;
  
  public static final int m3_ref_palette_dynamic_neutral87 = 2131100162;
  
  public static final int m3_ref_palette_dynamic_neutral90 = 2131100163;
  
  public static final int m3_ref_palette_dynamic_neutral92 = 2131100164;
  
  public static final int m3_ref_palette_dynamic_neutral94 = 2131100165;
  
  public static final int m3_ref_palette_dynamic_neutral95 = 2131100166;
  
  public static final int m3_ref_palette_dynamic_neutral96 = 2131100167;
  
  public static final int m3_ref_palette_dynamic_neutral98 = 2131100168;
  
  public static final int m3_ref_palette_dynamic_neutral99 = 2131100169;
  
  /**
   * Holds the same 24 tone suffixes as the run above, 2131100170 to 2131100193, so each variant
   * tone is exactly 24 above its plain twin here: neutral10 is 2131100147 and neutral_variant10 is
   * 2131100147 plus 24, which is 2131100171.
   */
  public static final int m3_ref_palette_dynamic_neutral_variant0 = 2131100170;
  
  public static final int m3_ref_palette_dynamic_neutral_variant10 = 2131100171;
  
  public static final int m3_ref_palette_dynamic_neutral_variant100 = 2131100172;
  
  public static final int m3_ref_palette_dynamic_neutral_variant12 = 2131100173;
  
  public static final int m3_ref_palette_dynamic_neutral_variant17 = 2131100174;
  
  public static final int m3_ref_palette_dynamic_neutral_variant20 = 2131100175;
  
  public static final int m3_ref_palette_dynamic_neutral_variant22 = 2131100176;
  
  public static final int m3_ref_palette_dynamic_neutral_variant24 = 2131100177;
  
  public static final int m3_ref_palette_dynamic_neutral_variant30 = 2131100178;
  
  public static final int m3_ref_palette_dynamic_neutral_variant4 = 2131100179;
  
  public static final int m3_ref_palette_dynamic_neutral_variant40 = 2131100180;
  
  public static final int m3_ref_palette_dynamic_neutral_variant50 = 2131100181;
  
  public static final int m3_ref_palette_dynamic_neutral_variant6 = 2131100182;
  
  public static final int m3_ref_palette_dynamic_neutral_variant60 = 2131100183;
  
  public static final int m3_ref_palette_dynamic_neutral_variant70 = 2131100184;
  
  public static final int m3_ref_palette_dynamic_neutral_variant80 = 2131100185;
  
  public static final int m3_ref_palette_dynamic_neutral_variant87 = 2131100186;
  
  public static final int m3_ref_palette_dynamic_neutral_variant90 = 2131100187;
  
  public static final int m3_ref_palette_dynamic_neutral_variant92 = 2131100188;
  
  public static final int m3_ref_palette_dynamic_neutral_variant94 = 2131100189;
  
  public static final int m3_ref_palette_dynamic_neutral_variant95 = 2131100190;
  
  public static final int m3_ref_palette_dynamic_neutral_variant96 = 2131100191;
  
  public static final int m3_ref_palette_dynamic_neutral_variant98 = 2131100192;
  
  public static final int m3_ref_palette_dynamic_neutral_variant99 = 2131100193;
  
  /**
   * The dynamic primary, secondary and tertiary runs each list the same 13 tones: 0, 10, 100, then
   * 20 to 90 by tens, 95 and 99. They therefore start at 2131100194, 2131100207 and 2131100220, 13
   * apart, and the last ends at 2131100232.
   */
  public static final int m3_ref_palette_dynamic_primary0 = 2131100194;
  
  public static final int m3_ref_palette_dynamic_primary10 = 2131100195;
  
  public static final int m3_ref_palette_dynamic_primary100 = 2131100196;
  
  public static final int m3_ref_palette_dynamic_primary20 = 2131100197;
  
  public static final int m3_ref_palette_dynamic_primary30 = 2131100198;
  
  public static final int m3_ref_palette_dynamic_primary40 = 2131100199;
  
  public static final int m3_ref_palette_dynamic_primary50 = 2131100200;
  
  public static final int m3_ref_palette_dynamic_primary60 = 2131100201;
  
  public static final int m3_ref_palette_dynamic_primary70 = 2131100202;
  
  public static final int m3_ref_palette_dynamic_primary80 = 2131100203;
  
  public static final int m3_ref_palette_dynamic_primary90 = 2131100204;
  
  public static final int m3_ref_palette_dynamic_primary95 = 2131100205;
  
  public static final int m3_ref_palette_dynamic_primary99 = 2131100206;
  
  public static final int m3_ref_palette_dynamic_secondary0 = 2131100207;
  
  public static final int m3_ref_palette_dynamic_secondary10 = 2131100208;
  
  public static final int m3_ref_palette_dynamic_secondary100 = 2131100209;
  
  public static final int m3_ref_palette_dynamic_secondary20 = 2131100210;
  
  public static final int m3_ref_palette_dynamic_secondary30 = 2131100211;
  
  public static final int m3_ref_palette_dynamic_secondary40 = 2131100212;
  
  public static final int m3_ref_palette_dynamic_secondary50 = 2131100213;
  
  public static final int m3_ref_palette_dynamic_secondary60 = 2131100214;
  
  public static final int m3_ref_palette_dynamic_secondary70 = 2131100215;
  
  public static final int m3_ref_palette_dynamic_secondary80 = 2131100216;
  
  public static final int m3_ref_palette_dynamic_secondary90 = 2131100217;
  
  public static final int m3_ref_palette_dynamic_secondary95 = 2131100218;
  
  public static final int m3_ref_palette_dynamic_secondary99 = 2131100219;
  
  public static final int m3_ref_palette_dynamic_tertiary0 = 2131100220;
  
  public static final int m3_ref_palette_dynamic_tertiary10 = 2131100221;
  
  public static final int m3_ref_palette_dynamic_tertiary100 = 2131100222;
  
  public static final int m3_ref_palette_dynamic_tertiary20 = 2131100223;
  
  public static final int m3_ref_palette_dynamic_tertiary30 = 2131100224;
  
  public static final int m3_ref_palette_dynamic_tertiary40 = 2131100225;
  
  public static final int m3_ref_palette_dynamic_tertiary50 = 2131100226;
  
  public static final int m3_ref_palette_dynamic_tertiary60 = 2131100227;
  
  public static final int m3_ref_palette_dynamic_tertiary70 = 2131100228;
  
  public static final int m3_ref_palette_dynamic_tertiary80 = 2131100229;
  
  public static final int m3_ref_palette_dynamic_tertiary90 = 2131100230;
  
  public static final int m3_ref_palette_dynamic_tertiary95 = 2131100231;
  
  public static final int m3_ref_palette_dynamic_tertiary99 = 2131100232;
  
  /**
   * The non-dynamic palettes begin with an error run, which has no dynamic twin among the entries
   * above. It holds the same 13 tones as the primary runs, from 2131100233 to 2131100245.
   */
  public static final int m3_ref_palette_error0 = 2131100233;
  
  public static final int m3_ref_palette_error10 = 2131100234;
  
  public static final int m3_ref_palette_error100 = 2131100235;
  
  public static final int m3_ref_palette_error20 = 2131100236;
  
  public static final int m3_ref_palette_error30 = 2131100237;
  
  public static final int m3_ref_palette_error40 = 2131100238;
  
  public static final int m3_ref_palette_error50 = 2131100239;
  
  public static final int m3_ref_palette_error60 = 2131100240;
  
  public static final int m3_ref_palette_error70 = 2131100241;
  
  public static final int m3_ref_palette_error80 = 2131100242;
  
  public static final int m3_ref_palette_error90 = 2131100243;
  
  public static final int m3_ref_palette_error95 = 2131100244;
  
  public static final int m3_ref_palette_error99 = 2131100245;
  
  /**
   * This neutral run has 24 tones, like the dynamic one, and takes 2131100246 to 2131100269.
   * neutral4 again falls after neutral30 at 2131100255 because of the string sort.
   */
  public static final int m3_ref_palette_neutral0 = 2131100246;
  
  public static final int m3_ref_palette_neutral10 = 2131100247;
  
  public static final int m3_ref_palette_neutral100 = 2131100248;
  
  public static final int m3_ref_palette_neutral12 = 2131100249;
  
  public static final int m3_ref_palette_neutral17 = 2131100250;
  
  public static final int m3_ref_palette_neutral20 = 2131100251;
  
  public static final int m3_ref_palette_neutral22 = 2131100252;
  
  public static final int m3_ref_palette_neutral24 = 2131100253;
  
  public static final int m3_ref_palette_neutral30 = 2131100254;
  
  public static final int m3_ref_palette_neutral4 = 2131100255;
  
  public static final int m3_ref_palette_neutral40 = 2131100256;
  
  public static final int m3_ref_palette_neutral50 = 2131100257;
  
  public static final int m3_ref_palette_neutral6 = 2131100258;
  
  public static final int m3_ref_palette_neutral60 = 2131100259;
  
  public static final int m3_ref_palette_neutral70 = 2131100260;
  
  public static final int m3_ref_palette_neutral80 = 2131100261;
  
  public static final int m3_ref_palette_neutral87 = 2131100262;
  
  public static final int m3_ref_palette_neutral90 = 2131100263;
  
  public static final int m3_ref_palette_neutral92 = 2131100264;
  
  public static final int m3_ref_palette_neutral94 = 2131100265;
  
  public static final int m3_ref_palette_neutral95 = 2131100266;
  
  public static final int m3_ref_palette_neutral96 = 2131100267;
  
  public static final int m3_ref_palette_neutral98 = 2131100268;
  
  public static final int m3_ref_palette_neutral99 = 2131100269;
  
  /**
   * Unlike its dynamic twin, which has 24 tones, this variant run has 13, from 2131100270 to
   * 2131100282. The gap between a neutral tone and its variant therefore changes with the tone:
   * neutral10 at 2131100247 and neutral_variant10 at 2131100271 are 24 apart, but neutral20 at
   * 2131100251 and neutral_variant20 at 2131100273 are only 22 apart.
   */
  public static final int m3_ref_palette_neutral_variant0 = 2131100270;
  
  public static final int m3_ref_palette_neutral_variant10 = 2131100271;
  
  public static final int m3_ref_palette_neutral_variant100 = 2131100272;
  
  public static final int m3_ref_palette_neutral_variant20 = 2131100273;
  
  public static final int m3_ref_palette_neutral_variant30 = 2131100274;
  
  public static final int m3_ref_palette_neutral_variant40 = 2131100275;
  
  public static final int m3_ref_palette_neutral_variant50 = 2131100276;
  
  public static final int m3_ref_palette_neutral_variant60 = 2131100277;
  
  public static final int m3_ref_palette_neutral_variant70 = 2131100278;
  
  public static final int m3_ref_palette_neutral_variant80 = 2131100279;
  
  public static final int m3_ref_palette_neutral_variant90 = 2131100280;
  
  public static final int m3_ref_palette_neutral_variant95 = 2131100281;
  
  public static final int m3_ref_palette_neutral_variant99 = 2131100282;
  
  /**
   * The primary, secondary and tertiary runs each hold 13 tones and start at 2131100283,
   * 2131100296 and 2131100309. The tertiary run ends at 2131100321, right before the white entry.
   */
  public static final int m3_ref_palette_primary0 = 2131100283;
  
  public static final int m3_ref_palette_primary10 = 2131100284;
  
  public static final int m3_ref_palette_primary100 = 2131100285;
  
  public static final int m3_ref_palette_primary20 = 2131100286;
  
  public static final int m3_ref_palette_primary30 = 2131100287;
  
  public static final int m3_ref_palette_primary40 = 2131100288;
  
  public static final int m3_ref_palette_primary50 = 2131100289;
  
  public static final int m3_ref_palette_primary60 = 2131100290;
  
  public static final int m3_ref_palette_primary70 = 2131100291;
  
  public static final int m3_ref_palette_primary80 = 2131100292;
  
  public static final int m3_ref_palette_primary90 = 2131100293;
  
  public static final int m3_ref_palette_primary95 = 2131100294;
  
  public static final int m3_ref_palette_primary99 = 2131100295;
  
  public static final int m3_ref_palette_secondary0 = 2131100296;
  
  public static final int m3_ref_palette_secondary10 = 2131100297;
  
  public static final int m3_ref_palette_secondary100 = 2131100298;
  
  public static final int m3_ref_palette_secondary20 = 2131100299;
  
  public static final int m3_ref_palette_secondary30 = 2131100300;
  
  public static final int m3_ref_palette_secondary40 = 2131100301;
  
  public static final int m3_ref_palette_secondary50 = 2131100302;
  
  public static final int m3_ref_palette_secondary60 = 2131100303;
  
  public static final int m3_ref_palette_secondary70 = 2131100304;
  
  public static final int m3_ref_palette_secondary80 = 2131100305;
  
  public static final int m3_ref_palette_secondary90 = 2131100306;
  
  public static final int m3_ref_palette_secondary95 = 2131100307;
  
  public static final int m3_ref_palette_secondary99 = 2131100308;
  
  public static final int m3_ref_palette_tertiary0 = 2131100309;
  
  public static final int m3_ref_palette_tertiary10 = 2131100310;
  
  public static final int m3_ref_palette_tertiary100 = 2131100311;
  
  public static final int m3_ref_palette_tertiary20 = 2131100312;
  
  public static final int m3_ref_palette_tertiary30 = 2131100313;
  
  public static final int m3_ref_palette_tertiary40 = 2131100314;
  
  public static final int m3_ref_palette_tertiary50 = 2131100315;
  
  public static final int m3_ref_palette_tertiary60 = 2131100316;
  
  public static final int m3_ref_palette_tertiary70 = 2131100317;
  
  public static final int m3_ref_palette_tertiary80 = 2131100318;
  
  public static final int m3_ref_palette_tertiary90 = 2131100319;
  
  public static final int m3_ref_palette_tertiary95 = 2131100320;
  
  public static final int m3_ref_palette_tertiary99 = 2131100321;
  
  public static final int m3_ref_palette_white = 2131100322;
  
  public static final int m3_selection_control_ripple_color_selector = 2131100323;
  
  public static final int m3_simple_item_ripple_color = 2131100324;
  
  /**
   * Each slider color that has a _legacy twin sits directly before it, since the shorter name is a
   * prefix of the longer: active track at 2131100325 and 2131100326, thumb at 2131100330 and
   * 2131100331. The halo color appears here only in its legacy form, at 2131100327.
   */
  public static final int m3_slider_active_track_color = 2131100325;
  
  public static final int m3_slider_active_track_color_legacy = 2131100326;
  
  public static final int m3_slider_halo_color_legacy = 2131100327;
  
  public static final int m3_slider_inactive_track_color = 2131100328;
  
  public static final int m3_slider_inactive_track_color_legacy = 2131100329;
  
  public static final int m3_slider_thumb_color = 2131100330;
  
  public static final int m3_slider_thumb_color_legacy = 2131100331;
  
  public static final int m3_switch_thumb_tint = 2131100332;
  
  public static final int m3_switch_track_tint = 2131100333;
  
  /**
   * Lists 34 role names, background through tertiary_container, from 2131100334 to 2131100367. The
   * dynamic dark and dynamic light runs below repeat those suffixes and start at 2131100368 and
   * 2131100402, 34 apart each time. The light run starts at 2131100448 instead of 2131100436,
   * because twelve dynamic fixed entries come in between.
   */
  public static final int m3_sys_color_dark_background = 2131100334;
  
  public static final int m3_sys_color_dark_error = 2131100335;
  
  public static final int m3_sys_color_dark_error_container = 2131100336;
  
  public static final int m3_sys_color_dark_inverse_on_surface = 2131100337;
  
  public static final int m3_sys_color_dark_inverse_primary = 2131100338;
  
  public static final int m3_sys_color_dark_inverse_surface = 2131100339;
  
  public static final int m3_sys_color_dark_on_background = 2131100340;
  
  public static final int m3_sys_color_dark_on_error = 2131100341;
  
  public static final int m3_sys_color_dark_on_error_container = 2131100342;
  
  public static final int m3_sys_color_dark_on_primary = 2131100343;
  
  public static final int m3_sys_color_dark_on_primary_container = 2131100344;
  
  public static final int m3_sys_color_dark_on_secondary = 2131100345;
  
  public static final int m3_sys_color_dark_on_secondary_container = 2131100346;
  
  public static final int m3_sys_color_dark_on_surface = 2131100347;
  
  public static final int m3_sys_color_dark_on_surface_variant = 2131100348;
  
  public static final int m3_sys_color_dark_on_tertiary = 2131100349;
  
  public static final int m3_sys_color_dark_on_tertiary_container = 2131100350;
  
  public static final int m3_sys_color_dark_outline = 2131100351;
  
  public static final int m3_sys_color_dark_outline_variant = 2131100352;
  
  public static final int m3_sys_color_dark_primary = 2131100353;
  
  public static final int m3_sys_color_dark_primary_container = 2131100354;
  
  public static final int m3_sys_color_dark_secondary = 2131100355;
  
  public static final int m3_sys_color_dark_secondary_container = 2131100356;
  
  public static final int m3_sys_color_dark_surface = 2131100357;
  
  public static final int m3_sys_color_dark_surface_bright = 2131100358;
  
  /**
   * The surface-container family sorts as container, high, highest, low, lowest because each
   * shorter name is a prefix of the next. High therefore comes just before highest, at 2131100360
   * and 2131100361, and low before lowest, at 2131100362 and 2131100363.
   */
  public static final int m3_sys_color_dark_surface_container = 2131100359;
  
  public static final int m3_sys_color_dark_surface_container_high = 2131100360;
  
  public static final int m3_sys_color_dark_surface_container_highest = 2131100361;
  
  public static final int m3_sys_color_dark_surface_container_low = 2131100362;
  
  public static final int m3_sys_color_dark_surface_container_lowest = 2131100363;
  
  public static final int m3_sys_color_dark_surface_dim = 2131100364;
  
  public static final int m3_sys_color_dark_surface_variant = 2131100365;
  
  public static final int m3_sys_color_dark_tertiary = 2131100366;
  
  public static final int m3_sys_color_dark_tertiary_container = 2131100367;
  
  public static final int m3_sys_color_dynamic_dark_background = 2131100368;
  
  public static final int m3_sys_color_dynamic_dark_error = 2131100369;
  
  public static final int m3_sys_color_dynamic_dark_error_container = 2131100370;
  
  public static final int m3_sys_color_dynamic_dark_inverse_on_surface = 2131100371;
  
  public static final int m3_sys_color_dynamic_dark_inverse_primary = 2131100372;
  
  public static final int m3_sys_color_dynamic_dark_inverse_surface = 2131100373;
  
  public static final int m3_sys_color_dynamic_dark_on_background = 2131100374;
  
  public static final int m3_sys_color_dynamic_dark_on_error = 2131100375;
  
  public static final int m3_sys_color_dynamic_dark_on_error_container = 2131100376;
  
  public static final int m3_sys_color_dynamic_dark_on_primary = 2131100377;
  
  public static final int m3_sys_color_dynamic_dark_on_primary_container = 2131100378;
  
  public static final int m3_sys_color_dynamic_dark_on_secondary = 2131100379;
  
  public static final int m3_sys_color_dynamic_dark_on_secondary_container = 2131100380;
  
  public static final int m3_sys_color_dynamic_dark_on_surface = 2131100381;
  
  public static final int m3_sys_color_dynamic_dark_on_surface_variant = 2131100382;
  
  public static final int m3_sys_color_dynamic_dark_on_tertiary = 2131100383;
  
  public static final int m3_sys_color_dynamic_dark_on_tertiary_container = 2131100384;
  
  public static final int m3_sys_color_dynamic_dark_outline = 2131100385;
  
  public static final int m3_sys_color_dynamic_dark_outline_variant = 2131100386;
  
  public static final int m3_sys_color_dynamic_dark_primary = 2131100387;
  
  public static final int m3_sys_color_dynamic_dark_primary_container = 2131100388;
  
  public static final int m3_sys_color_dynamic_dark_secondary = 2131100389;
  
  public static final int m3_sys_color_dynamic_dark_secondary_container = 2131100390;
  
  public static final int m3_sys_color_dynamic_dark_surface = 2131100391;
  
  public static final int m3_sys_color_dynamic_dark_surface_bright = 2131100392;
  
  public static final int m3_sys_color_dynamic_dark_surface_container = 2131100393;
  
  public static final int m3_sys_color_dynamic_dark_surface_container_high = 2131100394;
  
  public static final int m3_sys_color_dynamic_dark_surface_container_highest = 2131100395;
  
  public static final int m3_sys_color_dynamic_dark_surface_container_low = 2131100396;
  
  public static final int m3_sys_color_dynamic_dark_surface_container_lowest = 2131100397;
  
  public static final int m3_sys_color_dynamic_dark_surface_dim = 2131100398;
  
  public static final int m3_sys_color_dynamic_dark_surface_variant = 2131100399;
  
  public static final int m3_sys_color_dynamic_dark_tertiary = 2131100400;
  
  public static final int m3_sys_color_dynamic_dark_tertiary_container = 2131100401;
  
  public static final int m3_sys_color_dynamic_light_background = 2131100402;
  
  public static final int m3_sys_color_dynamic_light_error = 2131100403;
  
  public static final int m3_sys_color_dynamic_light_error_container = 2131100404;
  
  public static final int m3_sys_color_dynamic_light_inverse_on_surface = 2131100405;
  
  public static final int m3_sys_color_dynamic_light_inverse_primary = 2131100406;
  
  public static final int m3_sys_color_dynamic_light_inverse_surface = 2131100407;
  
  public static final int m3_sys_color_dynamic_light_on_background = 2131100408;
  
  public static final int m3_sys_color_dynamic_light_on_error = 2131100409;
  
  public static final int m3_sys_color_dynamic_light_on_error_container = 2131100410;
  
  public static final int m3_sys_color_dynamic_light_on_primary = 2131100411;
  
  public static final int m3_sys_color_dynamic_light_on_primary_container = 2131100412;
  
  public static final int m3_sys_color_dynamic_light_on_secondary = 2131100413;
  
  public static final int m3_sys_color_dynamic_light_on_secondary_container = 2131100414;
  
  public static final int m3_sys_color_dynamic_light_on_surface = 2131100415;
  
  public static final int m3_sys_color_dynamic_light_on_surface_variant = 2131100416;
  
  public static final int m3_sys_color_dynamic_light_on_tertiary = 2131100417;
  
  public static final int m3_sys_color_dynamic_light_on_tertiary_container = 2131100418;
  
  public static final int m3_sys_color_dynamic_light_outline = 2131100419;
  
  public static final int m3_sys_color_dynamic_light_outline_variant = 2131100420;
  
  public static final int m3_sys_color_dynamic_light_primary = 2131100421;
  
  public static final int m3_sys_color_dynamic_light_primary_container = 2131100422;
  
  public static final int m3_sys_color_dynamic_light_secondary = 2131100423;
  
  public static final int m3_sys_color_dynamic_light_secondary_container = 2131100424;
  
  public static final int m3_sys_color_dynamic_light_surface = 2131100425;
  
  public static final int m3_sys_color_dynamic_light_surface_bright = 2131100426;
  
  public static final int m3_sys_color_dynamic_light_surface_container = 2131100427;
  
  public static final int m3_sys_color_dynamic_light_surface_container_high = 2131100428;
  
  public static final int m3_sys_color_dynamic_light_surface_container_highest = 2131100429;
  
  public static final int m3_sys_color_dynamic_light_surface_container_low = 2131100430;
  
  public static final int m3_sys_color_dynamic_light_surface_container_lowest = 2131100431;
  
  public static final int m3_sys_color_dynamic_light_surface_dim = 2131100432;
  
  public static final int m3_sys_color_dynamic_light_surface_variant = 2131100433;
  
  public static final int m3_sys_color_dynamic_light_tertiary = 2131100434;
  
  public static final int m3_sys_color_dynamic_light_tertiary_container = 2131100435;
  
  /**
   * Twelve fixed-role entries, 2131100436 to 2131100447, are ordered by what follows dynamic_. The
   * six on_ names come first, then primary, secondary and tertiary, and each base name is followed
   * at once by its _dim or _variant twin.
   */
  public static final int m3_sys_color_dynamic_on_primary_fixed = 2131100436;
  
  public static final int m3_sys_color_dynamic_on_primary_fixed_variant = 2131100437;
  
  public static final int m3_sys_color_dynamic_on_secondary_fixed = 2131100438;
  
  public static final int m3_sys_color_dynamic_on_secondary_fixed_variant = 2131100439;
  
  public static final int m3_sys_color_dynamic_on_tertiary_fixed = 2131100440;
  
  public static final int m3_sys_color_dynamic_on_tertiary_fixed_variant = 2131100441;
  
  public static final int m3_sys_color_dynamic_primary_fixed = 2131100442;
  
  public static final int m3_sys_color_dynamic_primary_fixed_dim = 2131100443;
  
  public static final int m3_sys_color_dynamic_secondary_fixed = 2131100444;
  
  public static final int m3_sys_color_dynamic_secondary_fixed_dim = 2131100445;
  
  public static final int m3_sys_color_dynamic_tertiary_fixed = 2131100446;
  
  public static final int m3_sys_color_dynamic_tertiary_fixed_dim = 2131100447;
  
  /**
   * The light run repeats the 34 role suffixes of the dark run, from 2131100448 to 2131100481, so
   * a light role is 114 above its dark twin here: background is 2131100334 in the dark run and
   * 2131100448 in this one.
   */
  public static final int m3_sys_color_light_background = 2131100448;
  
  public static final int m3_sys_color_light_error = 2131100449;
  
  public static final int m3_sys_color_light_error_container = 2131100450;
  
  public static final int m3_sys_color_light_inverse_on_surface = 2131100451;
  
  public static final int m3_sys_color_light_inverse_primary = 2131100452;
  
  public static final int m3_sys_color_light_inverse_surface = 2131100453;
  
  public static final int m3_sys_color_light_on_background = 2131100454;
  
  public static final int m3_sys_color_light_on_error = 2131100455;
  
  public static final int m3_sys_color_light_on_error_container = 2131100456;
  
  public static final int m3_sys_color_light_on_primary = 2131100457;
  
  public static final int m3_sys_color_light_on_primary_container = 2131100458;
  
  public static final int m3_sys_color_light_on_secondary = 2131100459;
  
  public static final int m3_sys_color_light_on_secondary_container = 2131100460;
  
  public static final int m3_sys_color_light_on_surface = 2131100461;
  
  public static final int m3_sys_color_light_on_surface_variant = 2131100462;
  
  public static final int m3_sys_color_light_on_tertiary = 2131100463;
  
  public static final int m3_sys_color_light_on_tertiary_container = 2131100464;
  
  public static final int m3_sys_color_light_outline = 2131100465;
  
  public static final int m3_sys_color_light_outline_variant = 2131100466;
  
  public static final int m3_sys_color_light_primary = 2131100467;
  
  public static final int m3_sys_color_light_primary_container = 2131100468;
  
  public static final int m3_sys_color_light_secondary = 2131100469;
  
  public static final int m3_sys_color_light_secondary_container = 2131100470;
  
  public static final int m3_sys_color_light_surface = 2131100471;
  
  public static final int m3_sys_color_light_surface_bright = 2131100472;
  
  public static final int m3_sys_color_light_surface_container = 2131100473;
  
  public static final int m3_sys_color_light_surface_container_high = 2131100474;
  
  public static final int m3_sys_color_light_surface_container_highest = 2131100475;
  
  public static final int m3_sys_color_light_surface_container_low = 2131100476;
  
  public static final int m3_sys_color_light_surface_container_lowest = 2131100477;
  
  public static final int m3_sys_color_light_surface_dim = 2131100478;
  
  public static final int m3_sys_color_light_surface_variant = 2131100479;
  
  public static final int m3_sys_color_light_tertiary = 2131100480;
  
  public static final int m3_sys_color_light_tertiary_container = 2131100481;
  
  /**
   * The twelve non-dynamic fixed-role entries, 2131100482 to 2131100493, repeat the dynamic fixed
   * suffixes in the same order. Each one is 46 above its dynamic twin, because the dynamic light
   * run (34) and the light run (34) lie between them, less the twelve dynamic fixed entries
   * themselves, giving 34 plus 12.
   */
  public static final int m3_sys_color_on_primary_fixed = 2131100482;
  
  public static final int m3_sys_color_on_primary_fixed_variant = 2131100483;
  
  public static final int m3_sys_color_on_secondary_fixed = 2131100484;
  
  public static final int m3_sys_color_on_secondary_fixed_variant = 2131100485;
  
  public static final int m3_sys_color_on_tertiary_fixed = 2131100486;
  
  public static final int m3_sys_color_on_tertiary_fixed_variant = 2131100487;
  
  public static final int m3_sys_color_primary_fixed = 2131100488;
  
  public static final int m3_sys_color_primary_fixed_dim = 2131100489;
  
  public static final int m3_sys_color_secondary_fixed = 2131100490;
  
  public static final int m3_sys_color_secondary_fixed_dim = 2131100491;
  
  public static final int m3_sys_color_tertiary_fixed = 2131100492;
  
  public static final int m3_sys_color_tertiary_fixed_dim = 2131100493;
  
  /**
   * Each tab color has a _secondary twin on the next value: icon at 2131100494 and 2131100495,
   * ripple at 2131100496 and 2131100497, text at 2131100498 and 2131100499.
   */
  public static final int m3_tabs_icon_color = 2131100494;
  
  public static final int m3_tabs_icon_color_secondary = 2131100495;
  
  public static final int m3_tabs_ripple_color = 2131100496;
  
  public static final int m3_tabs_ripple_color_secondary = 2131100497;
  
  public static final int m3_tabs_text_color = 2131100498;
  
  public static final int m3_tabs_text_color_secondary = 2131100499;
  
  public static final int m3_text_button_background_color_selector = 2131100500;
  
  public static final int m3_text_button_foreground_color_selector = 2131100501;
  
  public static final int m3_text_button_ripple_color_selector = 2131100502;
  
  public static final int m3_textfield_filled_background_color = 2131100503;
  
  public static final int m3_textfield_indicator_text_color = 2131100504;
  
  public static final int m3_textfield_input_text_color = 2131100505;
  
  public static final int m3_textfield_label_color = 2131100506;
  
  public static final int m3_textfield_stroke_color = 2131100507;
  
  public static final int m3_timepicker_button_background_color = 2131100508;
  
  public static final int m3_timepicker_button_ripple_color = 2131100509;
  
  public static final int m3_timepicker_button_text_color = 2131100510;
  
  public static final int m3_timepicker_clock_text_color = 2131100511;
  
  public static final int m3_timepicker_display_background_color = 2131100512;
  
  public static final int m3_timepicker_display_ripple_color = 2131100513;
  
  public static final int m3_timepicker_display_text_color = 2131100514;
  
  public static final int m3_timepicker_secondary_text_button_ripple_color = 2131100515;
  
  public static final int m3_timepicker_secondary_text_button_text_color = 2131100516;
  
  public static final int m3_timepicker_time_input_stroke_color = 2131100517;
  
  /**
   * Closes the m3_ run at 2131100518. The two numbers after it, 2131100519 and 2131100520, are
   * held by no field here, so the material_ names start at 2131100521.
   */
  public static final int m3_tonal_button_ripple_color_selector = 2131100518;
  
  public static final int material_blue_grey_800 = 2131100521;
  
  public static final int material_blue_grey_900 = 2131100522;
  
  public static final int material_blue_grey_950 = 2131100523;
  
  public static final int material_cursor_color = 2131100524;
  
  public static final int material_deep_teal_200 = 2131100525;
  
  public static final int material_deep_teal_500 = 2131100526;
  
  public static final int material_divider_color = 2131100527;
  
  /**
   * Eight dynamic error entries take 2131100528 to 2131100535, the four dark ones first and the
   * four light ones after, with error, error_container, on_error and on_error_container in the
   * same order in each half.
   */
  public static final int material_dynamic_color_dark_error = 2131100528;
  
  public static final int material_dynamic_color_dark_error_container = 2131100529;
  
  public static final int material_dynamic_color_dark_on_error = 2131100530;
  
  public static final int material_dynamic_color_dark_on_error_container = 2131100531;
  
  public static final int material_dynamic_color_light_error = 2131100532;
  
  public static final int material_dynamic_color_light_error_container = 2131100533;
  
  public static final int material_dynamic_color_light_on_error = 2131100534;
  
  public static final int material_dynamic_color_light_on_error_container = 2131100535;
  
  /**
   * The material_dynamic palettes have 13 tones each, including neutral, whereas the m3 dynamic
   * neutral run above has 24. So neutral tones 12, 17, 22 and the others have no entry here, and
   * the five runs take 2131100536 to 2131100600 with 13 values apiece.
   */
  public static final int material_dynamic_neutral0 = 2131100536;
  
  public static final int material_dynamic_neutral10 = 2131100537;
  
  public static final int material_dynamic_neutral100 = 2131100538;
  
  public static final int material_dynamic_neutral20 = 2131100539;
  
  public static final int material_dynamic_neutral30 = 2131100540;
  
  public static final int material_dynamic_neutral40 = 2131100541;
  
  public static final int material_dynamic_neutral50 = 2131100542;
  
  public static final int material_dynamic_neutral60 = 2131100543;
  
  public static final int material_dynamic_neutral70 = 2131100544;
  
  public static final int material_dynamic_neutral80 = 2131100545;
  
  public static final int material_dynamic_neutral90 = 2131100546;
  
  public static final int material_dynamic_neutral95 = 2131100547;
  
  public static final int material_dynamic_neutral99 = 2131100548;
  
  public static final int material_dynamic_neutral_variant0 = 2131100549;
  
  public static final int material_dynamic_neutral_variant10 = 2131100550;
  
  public static final int material_dynamic_neutral_variant100 = 2131100551;
  
  public static final int material_dynamic_neutral_variant20 = 2131100552;
  
  public static final int material_dynamic_neutral_variant30 = 2131100553;
  
  public static final int material_dynamic_neutral_variant40 = 2131100554;
  
  public static final int material_dynamic_neutral_variant50 = 2131100555;
  
  public static final int material_dynamic_neutral_variant60 = 2131100556;
  
  public static final int material_dynamic_neutral_variant70 = 2131100557;
  
  public static final int material_dynamic_neutral_variant80 = 2131100558;
  
  public static final int material_dynamic_neutral_variant90 = 2131100559;
  
  public static final int material_dynamic_neutral_variant95 = 2131100560;
  
  public static final int material_dynamic_neutral_variant99 = 2131100561;
  
  public static final int material_dynamic_primary0 = 2131100562;
  
  public static final int material_dynamic_primary10 = 2131100563;
  
  public static final int material_dynamic_primary100 = 2131100564;
  
  public static final int material_dynamic_primary20 = 2131100565;
  
  public static final int material_dynamic_primary30 = 2131100566;
  
  public static final int material_dynamic_primary40 = 2131100567;
  
  public static final int material_dynamic_primary50 = 2131100568;
  
  public static final int material_dynamic_primary60 = 2131100569;
  
  public static final int material_dynamic_primary70 = 2131100570;
  
  public static final int material_dynamic_primary80 = 2131100571;
  
  public static final int material_dynamic_primary90 = 2131100572;
  
  public static final int material_dynamic_primary95 = 2131100573;
  
  public static final int material_dynamic_primary99 = 2131100574;
  
  public static final int material_dynamic_secondary0 = 2131100575;
  
  public static final int material_dynamic_secondary10 = 2131100576;
  
  public static final int material_dynamic_secondary100 = 2131100577;
  
  public static final int material_dynamic_secondary20 = 2131100578;
  
  public static final int material_dynamic_secondary30 = 2131100579;
  
  public static final int material_dynamic_secondary40 = 2131100580;
  
  public static final int material_dynamic_secondary50 = 2131100581;
  
  public static final int material_dynamic_secondary60 = 2131100582;
  
  public static final int material_dynamic_secondary70 = 2131100583;
  
  public static final int material_dynamic_secondary80 = 2131100584;
  
  public static final int material_dynamic_secondary90 = 2131100585;
  
  public static final int material_dynamic_secondary95 = 2131100586;
  
  public static final int material_dynamic_secondary99 = 2131100587;
  
  public static final int material_dynamic_tertiary0 = 2131100588;
  
  public static final int material_dynamic_tertiary10 = 2131100589;
  
  public static final int material_dynamic_tertiary100 = 2131100590;
  
  public static final int material_dynamic_tertiary20 = 2131100591;
  
  public static final int material_dynamic_tertiary30 = 2131100592;
  
  public static final int material_dynamic_tertiary40 = 2131100593;
  
  public static final int material_dynamic_tertiary50 = 2131100594;
  
  public static final int material_dynamic_tertiary60 = 2131100595;
  
  public static final int material_dynamic_tertiary70 = 2131100596;
  
  public static final int material_dynamic_tertiary80 = 2131100597;
  
  public static final int material_dynamic_tertiary90 = 2131100598;
  
  public static final int material_dynamic_tertiary95 = 2131100599;
  
  public static final int material_dynamic_tertiary99 = 2131100600;
  
  /**
   * Grey shades sort as strings, so 100 and 300 come before 50: grey_100 is 2131100601, grey_300
   * is 2131100602 and grey_50 is 2131100603. The 600, 800, 850 and 900 entries follow up to
   * 2131100607.
   */
  public static final int material_grey_100 = 2131100601;
  
  public static final int material_grey_300 = 2131100602;
  
  public static final int material_grey_50 = 2131100603;
  
  public static final int material_grey_600 = 2131100604;
  
  public static final int material_grey_800 = 2131100605;
  
  public static final int material_grey_850 = 2131100606;
  
  public static final int material_grey_900 = 2131100607;
  
  public static final int material_harmonized_color_error = 2131100608;
  
  public static final int material_harmonized_color_error_container = 2131100609;
  
  public static final int material_harmonized_color_on_error = 2131100610;
  
  public static final int material_harmonized_color_on_error_container = 2131100611;
  
  /**
   * The material_on_ entries take 2131100612 to 2131100621 in three triples, background, primary
   * and surface, each listing disabled, emphasis_high_type and emphasis_medium. A single surface
   * stroke entry comes last.
   */
  public static final int material_on_background_disabled = 2131100612;
  
  public static final int material_on_background_emphasis_high_type = 2131100613;
  
  public static final int material_on_background_emphasis_medium = 2131100614;
  
  public static final int material_on_primary_disabled = 2131100615;
  
  public static final int material_on_primary_emphasis_high_type = 2131100616;
  
  public static final int material_on_primary_emphasis_medium = 2131100617;
  
  public static final int material_on_surface_disabled = 2131100618;
  
  public static final int material_on_surface_emphasis_high_type = 2131100619;
  
  public static final int material_on_surface_emphasis_medium = 2131100620;
  
  public static final int material_on_surface_stroke = 2131100621;
  
  /**
   * The double underscore sorts before every material_personalized_color_ name because '_' (0x5F)
   * is below 'c' (0x63), so this pair takes 2131100622 and 2131100623, ahead of the color
   * background entry at 2131100624.
   */
  public static final int material_personalized__highlighted_text = 2131100622;
  
  public static final int material_personalized__highlighted_text_inverse = 2131100623;
  
  /**
   * The personalized color run holds 46 entries, 2131100624 to 2131100669; 2131100669 minus
   * 2131100624 plus one gives 46. Entries with the same role stem stay together in prefix order,
   * such as primary, primary_container, primary_inverse, primary_text and primary_text_inverse.
   */
  public static final int material_personalized_color_background = 2131100624;
  
  public static final int material_personalized_color_control_activated = 2131100625;
  
  public static final int material_personalized_color_control_highlight = 2131100626;
  
  public static final int material_personalized_color_control_normal = 2131100627;
  
  public static final int material_personalized_color_error = 2131100628;
  
  public static final int material_personalized_color_error_container = 2131100629;
  
  public static final int material_personalized_color_on_background = 2131100630;
  
  public static final int material_personalized_color_on_error = 2131100631;
  
  public static final int material_personalized_color_on_error_container = 2131100632;
  
  public static final int material_personalized_color_on_primary = 2131100633;
  
  public static final int material_personalized_color_on_primary_container = 2131100634;
  
  public static final int material_personalized_color_on_secondary = 2131100635;
  
  public static final int material_personalized_color_on_secondary_container = 2131100636;
  
  public static final int material_personalized_color_on_surface = 2131100637;
  
  public static final int material_personalized_color_on_surface_inverse = 2131100638;
  
  public static final int material_personalized_color_on_surface_variant = 2131100639;
  
  public static final int material_personalized_color_on_tertiary = 2131100640;
  
  public static final int material_personalized_color_on_tertiary_container = 2131100641;
  
  public static final int material_personalized_color_outline = 2131100642;
  
  public static final int material_personalized_color_outline_variant = 2131100643;
  
  public static final int material_personalized_color_primary = 2131100644;
  
  public static final int material_personalized_color_primary_container = 2131100645;
  
  public static final int material_personalized_color_primary_inverse = 2131100646;
  
  public static final int material_personalized_color_primary_text = 2131100647;
  
  public static final int material_personalized_color_primary_text_inverse = 2131100648;
  
  public static final int material_personalized_color_secondary = 2131100649;
  
  public static final int material_personalized_color_secondary_container = 2131100650;
  
  public static final int material_personalized_color_secondary_text = 2131100651;
  
  public static final int material_personalized_color_secondary_text_inverse = 2131100652;
  
  public static final int material_personalized_color_surface = 2131100653;
  
  public static final int material_personalized_color_surface_bright = 2131100654;
  
  public static final int material_personalized_color_surface_container = 2131100655;
  
  public static final int material_personalized_color_surface_container_high = 2131100656;
  
  public static final int material_personalized_color_surface_container_highest = 2131100657;
  
  public static final int material_personalized_color_surface_container_low = 2131100658;
  
  public static final int material_personalized_color_surface_container_lowest = 2131100659;
  
  public static final int material_personalized_color_surface_dim = 2131100660;
  
  public static final int material_personalized_color_surface_inverse = 2131100661;
  
  public static final int material_personalized_color_surface_variant = 2131100662;
  
  public static final int material_personalized_color_tertiary = 2131100663;
  
  public static final int material_personalized_color_tertiary_container = 2131100664;
  
  public static final int material_personalized_color_text_hint_foreground_inverse = 2131100665;
  
  public static final int material_personalized_color_text_primary_inverse = 2131100666;
  
  public static final int material_personalized_color_text_primary_inverse_disable_only = 2131100667;
  
  public static final int material_personalized_color_text_secondary_and_tertiary_inverse = 2131100668;
  
  public static final int material_personalized_color_text_secondary_and_tertiary_inverse_disabled = 2131100669;
  
  /**
   * The hint foreground pair and the text disable-only pair, 2131100670 to 2131100673, come after
   * the color_ run because 'h' and 'p' sort after 'c'. In each pair the plain name comes first and
   * the inverse follows.
   */
  public static final int material_personalized_hint_foreground = 2131100670;
  
  public static final int material_personalized_hint_foreground_inverse = 2131100671;
  
  public static final int material_personalized_primary_inverse_text_disable_only = 2131100672;
  
  public static final int material_personalized_primary_text_disable_only = 2131100673;
  
  /**
   * The six slider entries take 2131100674 to 2131100679 in the same suffix order as the matching
   * slider block near the start of the class. The five timepicker entries follow on 2131100680 to
   * 2131100684.
   */
  public static final int material_slider_active_tick_marks_color = 2131100674;
  
  public static final int material_slider_active_track_color = 2131100675;
  
  public static final int material_slider_halo_color = 2131100676;
  
  public static final int material_slider_inactive_tick_marks_color = 2131100677;
  
  public static final int material_slider_inactive_track_color = 2131100678;
  
  public static final int material_slider_thumb_color = 2131100679;
  
  public static final int material_timepicker_button_background = 2131100680;
  
  public static final int material_timepicker_button_stroke = 2131100681;
  
  public static final int material_timepicker_clock_text_color = 2131100682;
  
  public static final int material_timepicker_clockface = 2131100683;
  
  public static final int material_timepicker_modebutton_tint = 2131100684;
  
  /**
   * Twenty numbers, 2131100685 to 2131100704, are held by no field here, and the mtrl_ run
   * starting at this value has 55 entries with no gaps, from 2131100705 to 2131100759.
   */
  public static final int mtrl_btn_bg_color_selector = 2131100705;
  
  public static final int mtrl_btn_ripple_color = 2131100706;
  
  public static final int mtrl_btn_stroke_color_selector = 2131100707;
  
  public static final int mtrl_btn_text_btn_bg_color_selector = 2131100708;
  
  public static final int mtrl_btn_text_btn_ripple_color = 2131100709;
  
  public static final int mtrl_btn_text_color_disabled = 2131100710;
  
  public static final int mtrl_btn_text_color_selector = 2131100711;
  
  public static final int mtrl_btn_transparent_bg_color = 2131100712;
  
  public static final int mtrl_calendar_item_stroke_color = 2131100713;
  
  public static final int mtrl_calendar_selected_range = 2131100714;
  
  public static final int mtrl_card_view_foreground = 2131100715;
  
  public static final int mtrl_card_view_ripple = 2131100716;
  
  public static final int mtrl_chip_background_color = 2131100717;
  
  public static final int mtrl_chip_close_icon_tint = 2131100718;
  
  public static final int mtrl_chip_surface_color = 2131100719;
  
  public static final int mtrl_chip_text_color = 2131100720;
  
  public static final int mtrl_choice_chip_background_color = 2131100721;
  
  public static final int mtrl_choice_chip_ripple_color = 2131100722;
  
  public static final int mtrl_choice_chip_text_color = 2131100723;
  
  public static final int mtrl_error = 2131100724;
  
  public static final int mtrl_fab_bg_color_selector = 2131100725;
  
  public static final int mtrl_fab_icon_text_color_selector = 2131100726;
  
  public static final int mtrl_fab_ripple_color = 2131100727;
  
  public static final int mtrl_filled_background_color = 2131100728;
  
  public static final int mtrl_filled_icon_tint = 2131100729;
  
  public static final int mtrl_filled_stroke_color = 2131100730;
  
  public static final int mtrl_indicator_text_color = 2131100731;
  
  /**
   * The four navigation-bar entries take 2131100732 to 2131100735 with the colored variants first,
   * because 'c' sorts before 'i' and 'r'. The three navigation-item entries follow at 2131100736
   * to 2131100738.
   */
  public static final int mtrl_navigation_bar_colored_item_tint = 2131100732;
  
  public static final int mtrl_navigation_bar_colored_ripple_color = 2131100733;
  
  public static final int mtrl_navigation_bar_item_tint = 2131100734;
  
  public static final int mtrl_navigation_bar_ripple_color = 2131100735;
  
  public static final int mtrl_navigation_item_background_color = 2131100736;
  
  public static final int mtrl_navigation_item_icon_tint = 2131100737;
  
  public static final int mtrl_navigation_item_text_color = 2131100738;
  
  public static final int mtrl_on_primary_text_btn_text_color_selector = 2131100739;
  
  public static final int mtrl_on_surface_ripple_color = 2131100740;
  
  public static final int mtrl_outlined_icon_tint = 2131100741;
  
  public static final int mtrl_outlined_stroke_color = 2131100742;
  
  public static final int mtrl_popupmenu_overlay_color = 2131100743;
  
  public static final int mtrl_scrim_color = 2131100744;
  
  public static final int mtrl_switch_thumb_icon_tint = 2131100745;
  
  public static final int mtrl_switch_thumb_tint = 2131100746;
  
  public static final int mtrl_switch_track_decoration_tint = 2131100747;
  
  public static final int mtrl_switch_track_tint = 2131100748;
  
  public static final int mtrl_tabs_colored_ripple_color = 2131100749;
  
  public static final int mtrl_tabs_icon_color_selector = 2131100750;
  
  public static final int mtrl_tabs_icon_color_selector_colored = 2131100751;
  
  public static final int mtrl_tabs_legacy_text_color_selector = 2131100752;
  
  public static final int mtrl_tabs_ripple_color = 2131100753;
  
  public static final int mtrl_text_btn_text_color_selector = 2131100754;
  
  /**
   * The five text-input entries close the mtrl_ run at 2131100755 to 2131100759: default box
   * stroke, disabled, filled background, focused stroke and hovered stroke, in string order.
   */
  public static final int mtrl_textinput_default_box_stroke_color = 2131100755;
  
  public static final int mtrl_textinput_disabled_color = 2131100756;
  
  public static final int mtrl_textinput_filled_box_default_background_color = 2131100757;
  
  public static final int mtrl_textinput_focused_box_stroke_color = 2131100758;
  
  public static final int mtrl_textinput_hovered_box_stroke_color = 2131100759;
  
  /**
   * Seven unused numbers, 2131100760 to 2131100766, precede this pair at 2131100767 and
   * 2131100768. The three notification entries follow at once, 2131100769 to 2131100771.
   */
  public static final int non_owner_flow_learnmore = 2131100767;
  
  public static final int non_owner_flow_learnmore_bg = 2131100768;
  
  public static final int notification_action_color_filter = 2131100769;
  
  public static final int notification_icon_bg_color = 2131100770;
  
  public static final int notification_material_background_media_default_color = 2131100771;
  
  /**
   * The downshell entry is 2131100775 and the upshell entry 2131100777, with 2131100776 unused
   * between them. The next field's name is spelled differently, sorts after both and takes
   * 2131100778.
   */
  public static final int onboarding_downshell_text_color = 2131100775;
  
  public static final int onboarding_upshell_text_color = 2131100777;
  
  public static final int onbording_device_text_color = 2131100778;
  
  public static final int overview_background = 2131100783;
  
  public static final int payers_onboard_success_title = 2131100789;
  
  public static final int prebrushing_coaching_bg_color = 2131100798;
  
  public static final int prebrushing_system_bar_color = 2131100799;
  
  /**
   * Eight primary_ entries take 2131100802 to 2131100809. The primary_dark_material pair comes
   * before primary_material because 'd' sorts before 'm', and the text default and text disabled
   * pairs follow in the same dark-before-light order.
   */
  public static final int primary_dark_material_dark = 2131100802;
  
  public static final int primary_dark_material_light = 2131100803;
  
  public static final int primary_material_dark = 2131100804;
  
  public static final int primary_material_light = 2131100805;
  
  public static final int primary_text_default_material_dark = 2131100806;
  
  public static final int primary_text_default_material_light = 2131100807;
  
  public static final int primary_text_disabled_material_dark = 2131100808;
  
  public static final int primary_text_disabled_material_light = 2131100809;
  
  public static final int pull_switch_off_color = 2131100818;
  
  /**
   * The field at 2131100831 sorts before the three at 2131100832 to 2131100834 because, after the
   * shared 'reg', '_' (0x5F) is below 'u' (0x75).
   */
  public static final int red_btn_color = 2131100830;
  
  public static final int reg_hyperlink_highlight_color = 2131100831;
  
  public static final int regular_use_brush_head_background = 2131100832;
  
  public static final int regular_use_brush_head_green = 2131100833;
  
  public static final int regular_use_brush_head_text = 2131100834;
  
  public static final int ripple_material_dark = 2131100838;
  
  public static final int ripple_material_light = 2131100839;
  
  /**
   * The four secondary-text entries take 2131100849 to 2131100852, default before disabled and
   * dark before light, mirroring the primary-text pairs above.
   */
  public static final int secondary_text_default_material_dark = 2131100849;
  
  public static final int secondary_text_default_material_light = 2131100850;
  
  public static final int secondary_text_disabled_material_dark = 2131100851;
  
  public static final int secondary_text_disabled_material_light = 2131100852;
  
  public static final int selection_without_sol_background = 2131100853;
  
  public static final int sol_select_background = 2131100863;
  
  public static final int sol_text_header_color = 2131100864;
  
  public static final int status_red_color_1 = 2131100870;
  
  public static final int status_red_color_2 = 2131100871;
  
  public static final int subHeader_blue_color = 2131100876;
  
  /**
   * Six switch-thumb entries take 2131100878 to 2131100883 as three dark and light pairs:
   * disabled, bare and normal, in that order because 'd' sorts before 'm' and 'm' before 'n'.
   */
  public static final int switch_thumb_disabled_material_dark = 2131100878;
  
  public static final int switch_thumb_disabled_material_light = 2131100879;
  
  public static final int switch_thumb_material_dark = 2131100880;
  
  public static final int switch_thumb_material_light = 2131100881;
  
  public static final int switch_thumb_normal_material_dark = 2131100882;
  
  public static final int switch_thumb_normal_material_light = 2131100883;
  
  public static final int tooltip_background_dark = 2131100909;
  
  public static final int tooltip_background_light = 2131100910;
  
  /**
   * The name breaks the alphabetical order of its neighbours, since 'p' comes after 't', but the
   * value still rises from 2131100910 to 2131100915. Across the class, values keep rising even
   * where names fall out of letter order.
   */
  public static final int pririren_progress_base_color = 2131100915;
  
  /**
   * uidColorBlack, uidColorWhite and uidTransparent take 2131100916 to 2131100918, ahead of every
   * uid_ name, because 'C' (0x43) and 'T' (0x54) sort below '_' (0x5F).
   */
  public static final int uidColorBlack = 2131100916;
  
  public static final int uidColorWhite = 2131100917;
  
  public static final int uidTransparent = 2131100918;
  
  /**
   * Each hue run has 20 levels whose suffixes sort as strings: 0, 10, 100, 15, 20 and on to 45,
   * then 5, 50 and on to 90. Level 5 is therefore 2131100929, between 45 and 50, and level 100 is
   * 2131100921, the third entry.
   */
  public static final int uid_aqua_level_0 = 2131100919;
  
  public static final int uid_aqua_level_10 = 2131100920;
  
  public static final int uid_aqua_level_100 = 2131100921;
  
  public static final int uid_aqua_level_15 = 2131100922;
  
  public static final int uid_aqua_level_20 = 2131100923;
  
  public static final int uid_aqua_level_25 = 2131100924;
  
  public static final int uid_aqua_level_30 = 2131100925;
  
  public static final int uid_aqua_level_35 = 2131100926;
  
  public static final int uid_aqua_level_40 = 2131100927;
  
  public static final int uid_aqua_level_45 = 2131100928;
  
  public static final int uid_aqua_level_5 = 2131100929;
  
  public static final int uid_aqua_level_50 = 2131100930;
  
  public static final int uid_aqua_level_55 = 2131100931;
  
  public static final int uid_aqua_level_60 = 2131100932;
  
  public static final int uid_aqua_level_65 = 2131100933;
  
  public static final int uid_aqua_level_70 = 2131100934;
  
  public static final int uid_aqua_level_75 = 2131100935;
  
  public static final int uid_aqua_level_80 = 2131100936;
  
  public static final int uid_aqua_level_85 = 2131100937;
  
  public static final int uid_aqua_level_90 = 2131100938;
  
  /**
   * Starts exactly 20 above the aqua run, 2131100919 plus 20 giving 2131100939, because both runs
   * hold the same 20 levels. The gray run does not follow at 2131100959: eight selector and
   * dot-navigation entries take 2131100959 to 2131100966, so gray starts at 2131100967.
   */
  public static final int uid_blue_level_0 = 2131100939;
  
  public static final int uid_blue_level_10 = 2131100940;
  
  public static final int uid_blue_level_100 = 2131100941;
  
  public static final int uid_blue_level_15 = 2131100942;
  
  public static final int uid_blue_level_20 = 2131100943;
  
  public static final int uid_blue_level_25 = 2131100944;
  
  public static final int uid_blue_level_30 = 2131100945;
  
  public static final int uid_blue_level_35 = 2131100946;
  
  public static final int uid_blue_level_40 = 2131100947;
  
  public static final int uid_blue_level_45 = 2131100948;
  
  public static final int uid_blue_level_5 = 2131100949;
  
  public static final int uid_blue_level_50 = 2131100950;
  
  public static final int uid_blue_level_55 = 2131100951;
  
  public static final int uid_blue_level_60 = 2131100952;
  
  public static final int uid_blue_level_65 = 2131100953;
  
  public static final int uid_blue_level_70 = 2131100954;
  
  public static final int uid_blue_level_75 = 2131100955;
  
  public static final int uid_blue_level_80 = 2131100956;
  
  public static final int uid_blue_level_85 = 2131100957;
  
  public static final int uid_blue_level_90 = 2131100958;
  
  public static final int uid_checkbox_ripple_selector = 2131100959;
  
  public static final int uid_content_item_secondary_icon_color_selector = 2131100960;
  
  public static final int uid_datepicker_header_selector = 2131100961;
  
  public static final int uid_datepicker_selected_range_fill_color = 2131100962;
  
  public static final int uid_default_button_background_selector = 2131100963;
  
  public static final int uid_default_button_high_contrast_background_selector = 2131100964;
  
  public static final int uid_default_button_text_selector = 2131100965;
  
  public static final int uid_dot_navigation_icon_color = 2131100966;
  
  public static final int uid_gray_level_0 = 2131100967;
  
  public static final int uid_gray_level_10 = 2131100968;
  
  public static final int uid_gray_level_100 = 2131100969;
  
  public static final int uid_gray_level_15 = 2131100970;
  
  public static final int uid_gray_level_20 = 2131100971;
  
  public static final int uid_gray_level_25 = 2131100972;
  
  public static final int uid_gray_level_30 = 2131100973;
  
  public static final int uid_gray_level_35 = 2131100974;
  
  public static final int uid_gray_level_40 = 2131100975;
  
  public static final int uid_gray_level_45 = 2131100976;
  
  public static final int uid_gray_level_5 = 2131100977;
  
  public static final int uid_gray_level_50 = 2131100978;
  
  public static final int uid_gray_level_55 = 2131100979;
  
  public static final int uid_gray_level_60 = 2131100980;
  
  public static final int uid_gray_level_65 = 2131100981;
  
  public static final int uid_gray_level_70 = 2131100982;
  
  public static final int uid_gray_level_75 = 2131100983;
  
  public static final int uid_gray_level_80 = 2131100984;
  
  public static final int uid_gray_level_85 = 2131100985;
  
  public static final int uid_gray_level_90 = 2131100986;
  
  /**
   * The green run takes 2131100987 to 2131101006, 20 above gray, and the three gridview entries
   * follow at 2131101007 to 2131101009, ahead of group_blue, because 'i' sorts before 'o'.
   */
  public static final int uid_green_level_0 = 2131100987;
  
  public static final int uid_green_level_10 = 2131100988;
  
  public static final int uid_green_level_100 = 2131100989;
  
  public static final int uid_green_level_15 = 2131100990;
  
  public static final int uid_green_level_20 = 2131100991;
  
  public static final int uid_green_level_25 = 2131100992;
  
  public static final int uid_green_level_30 = 2131100993;
  
  public static final int uid_green_level_35 = 2131100994;
  
  public static final int uid_green_level_40 = 2131100995;
  
  public static final int uid_green_level_45 = 2131100996;
  
  public static final int uid_green_level_5 = 2131100997;
  
  public static final int uid_green_level_50 = 2131100998;
  
  public static final int uid_green_level_55 = 2131100999;
  
  public static final int uid_green_level_60 = 2131101000;
  
  public static final int uid_green_level_65 = 2131101001;
  
  public static final int uid_green_level_70 = 2131101002;
  
  public static final int uid_green_level_75 = 2131101003;
  
  public static final int uid_green_level_80 = 2131101004;
  
  public static final int uid_green_level_85 = 2131101005;
  
  public static final int uid_green_level_90 = 2131101006;
  
  public static final int uid_gridview_background_selector = 2131101007;
  
  public static final int uid_gridview_subtitle_text_selector = 2131101008;
  
  public static final int uid_gridview_title_text_selector = 2131101009;
  
  /**
   * The group-blue run holds the same 20 levels at 2131101010 to 2131101029. It sits apart from
   * the plain blue run because names are ordered by their full text, and 'g' sorts after 'b'.
   */
  public static final int uid_group_blue_level_0 = 2131101010;
  
  public static final int uid_group_blue_level_10 = 2131101011;
  
  public static final int uid_group_blue_level_100 = 2131101012;
  
  public static final int uid_group_blue_level_15 = 2131101013;
  
  public static final int uid_group_blue_level_20 = 2131101014;
  
  public static final int uid_group_blue_level_25 = 2131101015;
  
  public static final int uid_group_blue_level_30 = 2131101016;
  
  public static final int uid_group_blue_level_35 = 2131101017;
  
  public static final int uid_group_blue_level_40 = 2131101018;
  
  public static final int uid_group_blue_level_45 = 2131101019;
  
  public static final int uid_group_blue_level_5 = 2131101020;
  
  public static final int uid_group_blue_level_50 = 2131101021;
  
  public static final int uid_group_blue_level_55 = 2131101022;
  
  public static final int uid_group_blue_level_60 = 2131101023;
  
  public static final int uid_group_blue_level_65 = 2131101024;
  
  public static final int uid_group_blue_level_70 = 2131101025;
  
  public static final int uid_group_blue_level_75 = 2131101026;
  
  public static final int uid_group_blue_level_80 = 2131101027;
  
  public static final int uid_group_blue_level_85 = 2131101028;
  
  public static final int uid_group_blue_level_90 = 2131101029;
  
  public static final int uid_label_regular_text_selector = 2131101030;
  
  public static final int uid_label_text_color_selector = 2131101031;
  
  public static final int uid_label_value_text_color_selector = 2131101032;
  
  public static final int uid_level_black = 2131101033;
  
  public static final int uid_level_white = 2131101034;
  
  public static final int uid_link_selector = 2131101035;
  
  public static final int uid_list_item_background_selector = 2131101036;
  
  public static final int uid_list_item_icon_selector = 2131101037;
  
  public static final int uid_list_item_text_selector = 2131101038;
  
  /**
   * The orange run takes 2131101039 to 2131101058 with the same 20 string-ordered levels as the
   * other hue runs, after the label, level, link and list-item entries at 2131101030 to
   * 2131101038.
   */
  public static final int uid_orange_level_0 = 2131101039;
  
  public static final int uid_orange_level_10 = 2131101040;
  
  public static final int uid_orange_level_100 = 2131101041;
  
  public static final int uid_orange_level_15 = 2131101042;
  
  public static final int uid_orange_level_20 = 2131101043;
  
  public static final int uid_orange_level_25 = 2131101044;
  
  public static final int uid_orange_level_30 = 2131101045;
  
  public static final int uid_orange_level_35 = 2131101046;
  
  public static final int uid_orange_level_40 = 2131101047;
  
  public static final int uid_orange_level_45 = 2131101048;
  
  public static final int uid_orange_level_5 = 2131101049;
  
  public static final int uid_orange_level_50 = 2131101050;
  
  public static final int uid_orange_level_55 = 2131101051;
  
  public static final int uid_orange_level_60 = 2131101052;
  
  public static final int uid_orange_level_65 = 2131101053;
  
  public static final int uid_orange_level_70 = 2131101054;
  
  public static final int uid_orange_level_75 = 2131101055;
  
  public static final int uid_orange_level_80 = 2131101056;
  
  public static final int uid_orange_level_85 = 2131101057;
  
  public static final int uid_orange_level_90 = 2131101058;
  
  /**
   * This single field at 2131101059 sits between the orange and pink runs, so the pink run starts
   * at 2131101060 rather than straight after orange's last value at 2131101058.
   */
  public static final int uid_philips_brand_philips_blue = 2131101059;
  
  public static final int uid_pink_level_0 = 2131101060;
  
  public static final int uid_pink_level_10 = 2131101061;
  
  public static final int uid_pink_level_100 = 2131101062;
  
  public static final int uid_pink_level_15 = 2131101063;
  
  public static final int uid_pink_level_20 = 2131101064;
  
  public static final int uid_pink_level_25 = 2131101065;
  
  public static final int uid_pink_level_30 = 2131101066;
  
  public static final int uid_pink_level_35 = 2131101067;
  
  public static final int uid_pink_level_40 = 2131101068;
  
  public static final int uid_pink_level_45 = 2131101069;
  
  public static final int uid_pink_level_5 = 2131101070;
  
  public static final int uid_pink_level_50 = 2131101071;
  
  public static final int uid_pink_level_55 = 2131101072;
  
  public static final int uid_pink_level_60 = 2131101073;
  
  public static final int uid_pink_level_65 = 2131101074;
  
  public static final int uid_pink_level_70 = 2131101075;
  
  public static final int uid_pink_level_75 = 2131101076;
  
  public static final int uid_pink_level_80 = 2131101077;
  
  public static final int uid_pink_level_85 = 2131101078;
  
  public static final int uid_pink_level_90 = 2131101079;
  
  public static final int uid_progress_bar_background_selector = 2131101080;
  
  public static final int uid_progress_bar_progress_selector = 2131101081;
  
  public static final int uid_progress_bar_secondary_progress_selector = 2131101082;
  
  public static final int uid_progress_indicator_button_background_selector = 2131101083;
  
  public static final int uid_progress_indicator_button_progress_selector = 2131101084;
  
  /**
   * The purple run takes 2131101085 to 2131101104, after five progress entries at 2131101080 to
   * 2131101084. The four quiet-button entries and the radio-button entry follow up to 2131101109.
   */
  public static final int uid_purple_level_0 = 2131101085;
  
  public static final int uid_purple_level_10 = 2131101086;
  
  public static final int uid_purple_level_100 = 2131101087;
  
  public static final int uid_purple_level_15 = 2131101088;
  
  public static final int uid_purple_level_20 = 2131101089;
  
  public static final int uid_purple_level_25 = 2131101090;
  
  public static final int uid_purple_level_30 = 2131101091;
  
  public static final int uid_purple_level_35 = 2131101092;
  
  public static final int uid_purple_level_40 = 2131101093;
  
  public static final int uid_purple_level_45 = 2131101094;
  
  public static final int uid_purple_level_5 = 2131101095;
  
  public static final int uid_purple_level_50 = 2131101096;
  
  public static final int uid_purple_level_55 = 2131101097;
  
  public static final int uid_purple_level_60 = 2131101098;
  
  public static final int uid_purple_level_65 = 2131101099;
  
  public static final int uid_purple_level_70 = 2131101100;
  
  public static final int uid_purple_level_75 = 2131101101;
  
  public static final int uid_purple_level_80 = 2131101102;
  
  public static final int uid_purple_level_85 = 2131101103;
  
  public static final int uid_purple_level_90 = 2131101104;
  
  public static final int uid_quiet_button_icon_selector = 2131101105;
  
  public static final int uid_quiet_button_text_selector = 2131101106;
  
  public static final int uid_quiet_default_button_icon_selector = 2131101107;
  
  public static final int uid_quiet_default_button_text_selector = 2131101108;
  
  public static final int uid_radiobutton_text_selector = 2131101109;
  
  /**
   * Ten signal hues with five levels each, 30, 40, 45, 50 and 60, give 50 fields from 2131101110
   * to 2131101159. Each hue's level 30 is 5 above the previous hue's, for example blue at
   * 2131101110 and cyan at 2131101115.
   */
  public static final int uid_signal_blue_level_30 = 2131101110;
  
  public static final int uid_signal_blue_level_40 = 2131101111;
  
  public static final int uid_signal_blue_level_45 = 2131101112;
  
  public static final int uid_signal_blue_level_50 = 2131101113;
  
  public static final int uid_signal_blue_level_60 = 2131101114;
  
  public static final int uid_signal_cyan_level_30 = 2131101115;
  
  public static final int uid_signal_cyan_level_40 = 2131101116;
  
  public static final int uid_signal_cyan_level_45 = 2131101117;
  
  public static final int uid_signal_cyan_level_50 = 2131101118;
  
  public static final int uid_signal_cyan_level_60 = 2131101119;
  
  public static final int uid_signal_green_level_30 = 2131101120;
  
  public static final int uid_signal_green_level_40 = 2131101121;
  
  public static final int uid_signal_green_level_45 = 2131101122;
  
  public static final int uid_signal_green_level_50 = 2131101123;
  
  public static final int uid_signal_green_level_60 = 2131101124;
  
  public static final int uid_signal_indigo_level_30 = 2131101125;
  
  public static final int uid_signal_indigo_level_40 = 2131101126;
  
  public static final int uid_signal_indigo_level_45 = 2131101127;
  
  public static final int uid_signal_indigo_level_50 = 2131101128;
  
  public static final int uid_signal_indigo_level_60 = 2131101129;
  
  public static final int uid_signal_lime_level_30 = 2131101130;
  
  public static final int uid_signal_lime_level_40 = 2131101131;
  
  public static final int uid_signal_lime_level_45 = 2131101132;
  
  public static final int uid_signal_lime_level_50 = 2131101133;
  
  public static final int uid_signal_lime_level_60 = 2131101134;
  
  public static final int uid_signal_orange_level_30 = 2131101135;
  
  public static final int uid_signal_orange_level_40 = 2131101136;
  
  public static final int uid_signal_orange_level_45 = 2131101137;
  
  public static final int uid_signal_orange_level_50 = 2131101138;
  
  public static final int uid_signal_orange_level_60 = 2131101139;
  
  public static final int uid_signal_pink_level_30 = 2131101140;
  
  public static final int uid_signal_pink_level_40 = 2131101141;
  
  public static final int uid_signal_pink_level_45 = 2131101142;
  
  public static final int uid_signal_pink_level_50 = 2131101143;
  
  public static final int uid_signal_pink_level_60 = 2131101144;
  
  public static final int uid_signal_purple_level_30 = 2131101145;
  
  public static final int uid_signal_purple_level_40 = 2131101146;
  
  public static final int uid_signal_purple_level_45 = 2131101147;
  
  public static final int uid_signal_purple_level_50 = 2131101148;
  
  public static final int uid_signal_purple_level_60 = 2131101149;
  
  public static final int uid_signal_red_level_30 = 2131101150;
  
  public static final int uid_signal_red_level_40 = 2131101151;
  
  public static final int uid_signal_red_level_45 = 2131101152;
  
  public static final int uid_signal_red_level_50 = 2131101153;
  
  public static final int uid_signal_red_level_60 = 2131101154;
  
  public static final int uid_signal_yellow_level_30 = 2131101155;
  
  public static final int uid_signal_yellow_level_40 = 2131101156;
  
  public static final int uid_signal_yellow_level_45 = 2131101157;
  
  public static final int uid_signal_yellow_level_50 = 2131101158;
  
  public static final int uid_signal_yellow_level_60 = 2131101159;
  
  public static final int uid_slider_ripple_selector = 2131101160;
  
  public static final int uid_social_icon_primary_button_background_selector = 2131101161;
  
  public static final int uid_social_icon_primary_button_drawable_selector = 2131101162;
  
  public static final int uid_social_icon_white_button_background_selector = 2131101163;
  
  public static final int uid_social_icon_white_button_icon_selector = 2131101164;
  
  /**
   * These seven theme-invariant selectors, 2131101165 to 2131101171, are ordered by the segment
   * after socialmedia_. The entry whose segment begins with 'theme' falls at 2131101169, ahead of
   * the one beginning with 'tw', because 'h' sorts before 'w'.
   */
  public static final int uid_socialmedia_apple_theme_invariant_normal_bg_color_selector = 2131101165;
  
  public static final int uid_socialmedia_fb_theme_invariant_normal_bg_color_selector = 2131101166;
  
  public static final int uid_socialmedia_google_theme_invariant_normal_bg_color_selector = 2131101167;
  
  public static final int uid_socialmedia_linkedin_theme_invariant_normal_bg_color_selector = 2131101168;
  
  public static final int uid_socialmedia_theme_invariant_white_bg_color_selector = 2131101169;
  
  public static final int uid_socialmedia_twitter_theme_invariant_normal_bg_color_selector = 2131101170;
  
  public static final int uid_socialmedia_wechat_theme_invariant_normal_bg_color_selector = 2131101171;
  
  /**
   * The switch, tab and text-edit-box selectors take 2131101172 to 2131101180 without gaps. Within
   * each group, border, fill, hint, icon, stroke, text, thumb and track appear in plain string
   * order.
   */
  public static final int uid_switch_border_selector = 2131101172;
  
  public static final int uid_switch_thumb_selector = 2131101173;
  
  public static final int uid_switch_track_selector = 2131101174;
  
  public static final int uid_tab_icon_selector = 2131101175;
  
  public static final int uid_tab_text_selector = 2131101176;
  
  public static final int uid_texteditbox_fill_selector = 2131101177;
  
  public static final int uid_texteditbox_hint_text_selector = 2131101178;
  
  public static final int uid_texteditbox_stroke_selector = 2131101179;
  
  public static final int uid_texteditbox_text_selector = 2131101180;
  
  public static final int uikit_enricher4 = 2131101181;
  
  public static final int uikit_enricher6 = 2131101182;
  
  /**
   * Its uppercase 'R' sorts before every lowercase letter, so this field takes 2131101183, ahead
   * of the lowercase-named fields that share its prefix.
   */
  public static final int uikit_philips_Red = 2131101183;
  
  /**
   * Declared without an initializer and assigned in the static block at the end, so unlike its
   * neighbours it is not a compile-time constant. Other classes read it through the field at run
   * time, the first such read starts initialization of this class, and it cannot be used as a
   * switch case label. Java requires the static block to assign it exactly once, and removing that
   * assignment stops the class from compiling.
   */
  public static final int uikit_philips_blue;
  
  /**
   * The six aqua and blue shades take 2131101185 to 2131101191. Bright comes before dark and dark
   * before very_dark in letter order, so the shades are not grouped by hue.
   */
  public static final int uikit_philips_bright_aqua = 2131101185;
  
  public static final int uikit_philips_bright_blue = 2131101186;
  
  public static final int uikit_philips_dark_aqua = 2131101187;
  
  public static final int uikit_philips_dark_blue = 2131101188;
  
  public static final int uikit_philips_slider_text = 2131101189;
  
  public static final int uikit_philips_very_dark_aqua = 2131101190;
  
  public static final int uikit_philips_very_dark_blue = 2131101191;
  
  /**
   * The slide-bar entry and the two tab-text entries take 2131101192 to 2131101194. Six numbers,
   * 2131101195 to 2131101200, are then held by no field here.
   */
  public static final int uikit_slide_bar = 2131101192;
  
  public static final int uikit_tab_text_enabled_color_1 = 2131101193;
  
  public static final int uikit_tab_text_selected_color = 2131101194;
  
  /**
   * Takes 2131101201 after the six-number gap. The two numbers after it, 2131101202 and
   * 2131101203, are also unused.
   */
  public static final int white_25_alpha = 2131101201;
  
  /**
   * Holds 2131101204, the largest value in the class, since values rise from the first field to
   * the last.
   */
  public static final int white_background = 2131101204;
  
  static {
    // Gives the blank final field 2131101184, the one value between its neighbours 2131101183 and
    // 2131101185 that no declaration above uses. This is the only statement run when the class
    // initializes; every other field is a constant variable and already holds its value, so no
    // ordering depends on this block.
    uikit_philips_blue = 2131101184;
  }
}
