/*
 * Keeps 1150 named int identifiers in one class so other code can refer to each dimension-style
 * entry by name instead of by raw number. The field names run in character-code order, and each
 * value is larger than the one declared before it, with gaps where no field holds the numbers in
 * between. All but five fields are compile-time constants, which the Java compiler copies straight
 * into any class that reads them. The other five are blank finals that take their values in the
 * static block when this class is first initialized. There are no methods and no mutable state, so
 * every use is a plain static field read such as DimenResources.abc_star_big.
 */
package app.resources4;

/**
 * The class is final and declares no constructor, so Java supplies a public no-argument one; every
 * member is static, so no instance is ever needed to read a value.
 */
public final class DimenResources {
  /**
   * Smallest value in the class, 2131165197. The 81 fields from here through
   * abc_text_size_title_material_toolbar hold 81 consecutive numbers ending at 2131165277, so
   * within this run each value is exactly one more than the previous one.
   */
  public static final int abc_action_bar_content_inset_material = 2131165197;

  /**
   * Because this and nearly every other field is a constant expression, a caller compiled against
   * it stores 2131165198 itself; changing the number here has no effect on that caller until the
   * caller is compiled again.
   */
  public static final int abc_action_bar_content_inset_with_nav = 2131165198;

  public static final int abc_action_bar_default_height_material = 2131165199;

  public static final int abc_action_bar_default_padding_end_material = 2131165200;

  public static final int abc_action_bar_default_padding_start_material = 2131165201;

  public static final int abc_action_bar_elevation_material = 2131165202;

  public static final int abc_action_bar_icon_vertical_padding_material = 2131165203;

  public static final int abc_action_bar_overflow_padding_end_material = 2131165204;

  public static final int abc_action_bar_overflow_padding_start_material = 2131165205;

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
   * A field's value is an identifier and not the measurement its name describes:
   * abc_cascading_menus_min_smallest_width is simply 2131165219, one above
   * abc_button_padding_vertical_material.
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
   * This name and disabled_alpha_material_dark further down differ only by prefix, yet they hold
   * 2131165236 and 2131165671, so replacing one name with the other changes which entry the caller
   * refers to.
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

  public static final int abc_select_dialog_padding_start_material = 2131165255;

  /**
   * The three star fields take adjacent numbers 2131165256, 2131165257 and 2131165258 in name
   * order (big, medium, small), so the order of the values follows the spelling of the names and
   * says nothing about relative size.
   */
  public static final int abc_star_big = 2131165256;

  public static final int abc_star_medium = 2131165257;

  public static final int abc_star_small = 2131165258;

  public static final int abc_switch_padding = 2131165259;

  /**
   * The 18 text size fields here hold 2131165260 through 2131165277; abc_text_size_body_1_material
   * is the number 2131165260, not a text size, so arithmetic on it does not yield a measurement.
   */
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

  public static final int abc_text_size_title_material_toolbar = 2131165277;

  /**
   * The jump from 2131165277 to 2131165316 leaves 38 numbers that no field in this class holds.
   */
  public static final int appcompat_dialog_background_inset = 2131165316;

  /**
   * Digits in names sort as characters, so border12, border16, border18 and border24 come before
   * border8; their values 2131165441 through 2131165445 follow that spelling order, not the
   * numbers in the names.
   */
  public static final int border12_margin = 2131165441;

  public static final int border16_margin_left_right = 2131165442;

  public static final int border18_margin_left_right = 2131165443;

  public static final int border24_margin = 2131165444;

  public static final int border8_margin = 2131165445;

  /**
   * Follows border8_margin because the underscore has character code 95, above the digit 8 at 56,
   * and its value 2131165446 keeps the rising order.
   */
  public static final int border_margin_32dp = 2131165446;

  /**
   * Next to border_margin_32dp at 2131165446, this field jumps to 2131165478, leaving 31 numbers
   * unheld; the three cardview fields then take 2131165478 through 2131165480.
   */
  public static final int cardview_compat_inset_shadow = 2131165478;

  public static final int cardview_default_elevation = 2131165479;

  public static final int cardview_default_radius = 2131165480;

  /**
   * Stands alone between the cardview run and the compat run, at 2131165492, eleven numbers past
   * cardview_default_radius.
   */
  public static final int clock_face_margin_start = 2131165492;

  /**
   * The seven compat fields hold 2131165493 through 2131165499 with no gap, each one above the
   * last.
   */
  public static final int compat_button_inset_horizontal_material = 2131165493;

  public static final int compat_button_inset_vertical_material = 2131165494;

  public static final int compat_button_padding_horizontal_material = 2131165495;

  public static final int compat_button_padding_vertical_material = 2131165496;

  public static final int compat_control_corner_material = 2131165497;

  public static final int compat_notification_large_icon_max_height = 2131165498;

  public static final int compat_notification_large_icon_max_width = 2131165499;

  /**
   * Sits 98 above compat_notification_large_icon_max_width (2131165499) and 12 below
   * design_appbar_elevation, so it forms a run of one.
   */
  public static final int def_drawer_elevation = 2131165597;

  /**
   * The 48 design fields from here through design_textinput_caption_translate_y hold 48
   * consecutive numbers, 2131165609 to 2131165656.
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

  public static final int design_navigation_item_vertical_padding = 2131165637;

  public static final int design_navigation_max_width = 2131165638;

  public static final int design_navigation_padding_bottom = 2131165639;

  public static final int design_navigation_separator_vertical_padding = 2131165640;

  public static final int design_snackbar_action_inline_max_width = 2131165641;

  /**
   * Despite the alpha in its name, the field holds the identifier 2131165642; code that wants the
   * alpha itself must look it up through this identifier rather than use the number.
   */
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
   * This pair holds 2131165671 and 2131165672, fifteen numbers past
   * design_textinput_caption_translate_y at 2131165656.
   */
  public static final int disabled_alpha_material_dark = 2131165671;

  public static final int disabled_alpha_material_light = 2131165672;

  /**
   * The three fastscroll fields hold 2131165691 through 2131165693, with 2131165673 to 2131165690
   * held by no field.
   */
  public static final int fastscroll_default_thickness = 2131165691;

  public static final int fastscroll_margin = 2131165692;

  public static final int fastscroll_minimum_range = 2131165693;

  /**
   * header and header_title take 2131165730 and 2131165731; the next field starts at 2131165733,
   * so 2131165732 belongs to no field here.
   */
  public static final int header = 2131165730;

  public static final int header_title = 2131165731;

  /**
   * The seven highlight and hint fields hold 2131165733 through 2131165739 in name order.
   */
  public static final int highlight_alpha_material_colored = 2131165733;

  public static final int highlight_alpha_material_dark = 2131165734;

  public static final int highlight_alpha_material_light = 2131165735;

  public static final int hint_alpha_material_dark = 2131165736;

  public static final int hint_alpha_material_light = 2131165737;

  public static final int hint_pressed_alpha_material_dark = 2131165738;

  public static final int hint_pressed_alpha_material_light = 2131165739;

  /**
   * The iap run has 99 fields holding 99 consecutive numbers, 2131165741 through 2131165839, and
   * stays unbroken only because the static block gives iap_product_detail_image_height 2131165782;
   * 2131165740 belongs to no field.
   */
  public static final int iap_billing_toggle_margin_bottom = 2131165741;

  public static final int iap_billing_toggle_margin_right = 2131165742;

  public static final int iap_billing_toggle_margin_top = 2131165743;

  public static final int iap_body_text = 2131165744;

  public static final int iap_body_text_line_spacing_extra = 2131165745;

  /**
   * The 48 in the name is just spelling; the value is 2131165746, one above
   * iap_body_text_line_spacing_extra.
   */
  public static final int iap_btn_height_48 = 2131165746;

  public static final int iap_continue_shopping_btn_margin = 2131165747;

  public static final int iap_count_drop_down_horizontal_offset = 2131165748;

  public static final int iap_count_drop_down_icon_height = 2131165749;

  public static final int iap_count_drop_down_icon_padding = 2131165750;

  public static final int iap_count_drop_down_icon_width = 2131165751;

  public static final int iap_count_drop_down_popup_height = 2131165752;

  public static final int iap_count_drop_down_popup_width = 2131165753;

  public static final int iap_discount_price = 2131165754;

  public static final int iap_divider_height = 2131165755;

  public static final int iap_dots_padding = 2131165756;

  public static final int iap_edit_icon_dimen = 2131165757;

  public static final int iap_edit_icon_width = 2131165758;

  public static final int iap_image_bottom_margin = 2131165759;

  public static final int iap_image_margin_right = 2131165760;

  public static final int iap_image_top_margin = 2131165761;

  public static final int iap_list_header = 2131165762;

  public static final int iap_list_height_height = 2131165763;

  /**
   * Character order puts 10dp and 20dp before 4dp, so the three margin fields hold 2131165764,
   * 2131165765 and 2131165766 in that order.
   */
  public static final int iap_margin_10dp = 2131165764;

  public static final int iap_margin_20dp = 2131165765;

  public static final int iap_margin_4dp = 2131165766;

  /**
   * Like every other field, this holds an identifier, 2131165767; nothing in this class gives it a
   * meaning beyond that number.
   */
  public static final int iap_match_parent = 2131165767;

  public static final int iap_max_image_height = 2131165768;

  public static final int iap_max_image_width = 2131165769;

  public static final int iap_network_image_width_height = 2131165770;

  public static final int iap_options_icon_height = 2131165771;

  public static final int iap_options_icon_width = 2131165772;

  public static final int iap_order_detail_margin_bottom = 2131165773;

  public static final int iap_order_header_top_margin = 2131165774;

  public static final int iap_order_icon_margin_left = 2131165775;

  public static final int iap_order_margin_top = 2131165776;

  public static final int iap_order_one_spacing = 2131165777;

  public static final int iap_order_price_margin_right = 2131165778;

  public static final int iap_product_ctn_12 = 2131165779;

  public static final int iap_product_description = 2131165780;

  public static final int iap_product_detail_bottom_padding = 2131165781;

  /**
   * A blank final with no initializer: Java requires the static block to assign it exactly once,
   * and it gets 2131165782, between 2131165781 above and 2131165783 below. Not being a constant
   * expression, it cannot serve as a switch case label or an annotation element value, and each
   * read fetches the field at run time, which also triggers class initialization.
   */
  public static final int iap_product_detail_image_height;

  public static final int iap_product_detail_left_padding = 2131165783;

  public static final int iap_product_detail_right_padding = 2131165784;

  public static final int iap_product_detail_top_padding = 2131165785;

  public static final int iap_product_detail_top_padding_top = 2131165786;

  public static final int iap_product_original_price = 2131165787;

  public static final int iap_product_overview = 2131165788;

  public static final int iap_quantity_price_start_margin = 2131165789;

  /**
   * Java matches field names exactly, including case, so callers must use this spelling as it
   * stands.
   */
  public static final int iap_redeem_vochur_text_size = 2131165790;

  public static final int iap_retailers_image_top = 2131165791;

  public static final int iap_retailers_item_min_height = 2131165792;

  public static final int iap_retailers_store_name_size = 2131165793;

  /**
   * This field and the _12sp variant below are separate entries, 2131165793 and 2131165794, not
   * aliases of one another.
   */
  public static final int iap_retailers_store_name_size_12sp = 2131165794;

  public static final int iap_retailers_store_name_top_margin = 2131165795;

  public static final int iap_select_retailer_bottom_margin = 2131165796;

  public static final int iap_select_retailer_bottom_margin_cross = 2131165797;

  public static final int iap_select_retailer_left_margin = 2131165798;

  public static final int iap_select_retailer_right_margin = 2131165799;

  public static final int iap_select_retailer_text_size = 2131165800;

  public static final int iap_select_retailer_top_margin = 2131165801;

  public static final int iap_selection_address_cancel_margin_bottom = 2131165802;

  public static final int iap_selection_address_layout_margin = 2131165803;

  public static final int iap_selection_address_layout_margin_bottom = 2131165804;

  public static final int iap_selection_address_layout_margin_top = 2131165805;

  public static final int iap_selection_address_margin_left = 2131165806;

  public static final int iap_selection_address_margin_top = 2131165807;

  public static final int iap_selection_address_name_margin_top = 2131165808;

  public static final int iap_selection_address_new_margin_top = 2131165809;

  /**
   * This and the following _top field hold 2131165810 and 2131165811; _bottom sorts before _top
   * because b precedes t.
   */
  public static final int iap_selection_address_select_address_margint_bottom = 2131165810;

  public static final int iap_selection_address_select_address_margint_top = 2131165811;

  public static final int iap_selection_address_select_address_text_size = 2131165812;

  public static final int iap_selection_address_text_size = 2131165813;

  public static final int iap_shipping_address_cancel_button_height = 2131165814;

  public static final int iap_shipping_address_cancel_button_margin_bottom = 2131165815;

  public static final int iap_shipping_address_cancel_button_margin_left_right = 2131165816;

  public static final int iap_shipping_address_continue_button_height = 2131165817;

  public static final int iap_shipping_address_continue_margin_bottom = 2131165818;

  public static final int iap_shipping_address_continue_margin_top = 2131165819;

  public static final int iap_shipping_address_margin_left = 2131165820;

  public static final int iap_shipping_address_margin_top_bottom = 2131165821;

  public static final int iap_shipping_address_title_size = 2131165822;

  public static final int iap_shopping_cart_btn_margin = 2131165823;

  public static final int iap_shopping_cart_delivery_margin_bottom = 2131165824;

  public static final int iap_shopping_cart_dots_margin_left = 2131165825;

  public static final int iap_shopping_cart_footer_total_size = 2131165826;

  public static final int iap_shopping_cart_footer_vat_text_size = 2131165827;

  public static final int iap_shopping_cart_image_margin_top = 2131165828;

  public static final int iap_shopping_cart_image_right = 2131165829;

  public static final int iap_shopping_cart_price_margin_bottom = 2131165830;

  /**
   * The four iap text size fields hold 2131165831 through 2131165834; the sizes in their names do
   * not appear in their values.
   */
  public static final int iap_text_size_12 = 2131165831;

  public static final int iap_text_size_14 = 2131165832;

  public static final int iap_text_size_16sp = 2131165833;

  public static final int iap_text_size_20sp = 2131165834;

  public static final int iap_title_padding = 2131165835;

  public static final int iap_track_order_button_margin_bottom = 2131165836;

  public static final int iap_trash_icon_height = 2131165837;

  public static final int iap_trash_icon_width = 2131165838;

  /**
   * Last of the iap run at 2131165839; the next field starts 15 numbers later at 2131165854.
   */
  public static final int iap_wrap_content = 2131165839;

  /**
   * The three item_touch_helper fields hold 2131165854 through 2131165856.
   */
  public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165854;

  public static final int item_touch_helper_swipe_escape_max_velocity = 2131165855;

  public static final int item_touch_helper_swipe_escape_velocity = 2131165856;

  /**
   * Stands alone at 2131165857, and the m3 fields start six numbers later.
   */
  public static final int layout_margin_left_right = 2131165857;

  /**
   * Unlike the abc run, the m3 fields do not hold one unbroken block of numbers:
   * m3_appbar_size_medium ends at 2131165877, and the badge fields resume at 2131165885.
   */
  public static final int m3_alert_dialog_action_bottom_padding = 2131165863;

  public static final int m3_alert_dialog_action_top_padding = 2131165864;

  public static final int m3_alert_dialog_corner_size = 2131165865;

  public static final int m3_alert_dialog_elevation = 2131165866;

  public static final int m3_alert_dialog_icon_margin = 2131165867;

  public static final int m3_alert_dialog_icon_size = 2131165868;

  public static final int m3_alert_dialog_title_bottom_margin = 2131165869;

  public static final int m3_appbar_expanded_title_margin_bottom = 2131165870;

  public static final int m3_appbar_expanded_title_margin_horizontal = 2131165871;

  public static final int m3_appbar_scrim_height_trigger = 2131165872;

  public static final int m3_appbar_scrim_height_trigger_large = 2131165873;

  public static final int m3_appbar_scrim_height_trigger_medium = 2131165874;

  public static final int m3_appbar_size_compact = 2131165875;

  public static final int m3_appbar_size_large = 2131165876;

  public static final int m3_appbar_size_medium = 2131165877;

  /**
   * The four badge offsets hold 2131165885, 2131165888, 2131165889 and 2131165892, so two numbers
   * go unheld between each horizontal and vertical pair.
   */
  public static final int m3_badge_horizontal_offset = 2131165885;

  public static final int m3_badge_vertical_offset = 2131165888;

  public static final int m3_badge_with_text_horizontal_offset = 2131165889;

  public static final int m3_badge_with_text_vertical_offset = 2131165892;

  /**
   * The six bottom nav fields hold 2131165894 through 2131165899, two past the last badge field.
   */
  public static final int m3_bottom_nav_item_active_indicator_height = 2131165894;

  public static final int m3_bottom_nav_item_active_indicator_margin_horizontal = 2131165895;

  public static final int m3_bottom_nav_item_active_indicator_width = 2131165896;

  public static final int m3_bottom_nav_item_padding_bottom = 2131165897;

  public static final int m3_bottom_nav_item_padding_top = 2131165898;

  public static final int m3_bottom_nav_min_height = 2131165899;

  public static final int m3_bottom_sheet_drag_handle_bottom_padding = 2131165900;

  public static final int m3_bottom_sheet_elevation = 2131165901;

  public static final int m3_bottom_sheet_modal_elevation = 2131165902;

  public static final int m3_bottomappbar_fab_cradle_margin = 2131165903;

  public static final int m3_bottomappbar_fab_cradle_rounded_corner_radius = 2131165904;

  public static final int m3_bottomappbar_fab_cradle_vertical_offset = 2131165905;

  public static final int m3_bottomappbar_fab_end_margin = 2131165906;

  public static final int m3_bottomappbar_height = 2131165907;

  public static final int m3_bottomappbar_horizontal_padding = 2131165908;

  public static final int m3_btn_dialog_btn_min_width = 2131165909;

  public static final int m3_btn_dialog_btn_spacing = 2131165910;

  public static final int m3_btn_disabled_elevation = 2131165911;

  public static final int m3_btn_disabled_translation_z = 2131165912;

  public static final int m3_btn_elevated_btn_elevation = 2131165913;

  public static final int m3_btn_elevation = 2131165914;

  public static final int m3_btn_icon_btn_padding_left = 2131165915;

  public static final int m3_btn_icon_btn_padding_right = 2131165916;

  public static final int m3_btn_icon_only_default_padding = 2131165917;

  public static final int m3_btn_icon_only_default_size = 2131165918;

  public static final int m3_btn_icon_only_icon_padding = 2131165919;

  public static final int m3_btn_icon_only_min_width = 2131165920;

  public static final int m3_btn_inset = 2131165921;

  public static final int m3_btn_max_width = 2131165922;

  public static final int m3_btn_padding_bottom = 2131165923;

  public static final int m3_btn_padding_left = 2131165924;

  public static final int m3_btn_padding_right = 2131165925;

  public static final int m3_btn_padding_top = 2131165926;

  public static final int m3_btn_stroke_size = 2131165927;

  public static final int m3_btn_text_btn_icon_padding_left = 2131165928;

  public static final int m3_btn_text_btn_icon_padding_right = 2131165929;

  public static final int m3_btn_text_btn_padding_left = 2131165930;

  public static final int m3_btn_text_btn_padding_right = 2131165931;

  public static final int m3_btn_translation_z_base = 2131165932;

  public static final int m3_btn_translation_z_hovered = 2131165933;

  /**
   * The card fields skip numbers: 2131165934 and 2131165936 belong to no field, so this field is
   * 2131165935 and the elevated dragged field is 2131165937.
   */
  public static final int m3_card_dragged_z = 2131165935;

  public static final int m3_card_elevated_dragged_z = 2131165937;

  public static final int m3_card_elevated_elevation = 2131165938;

  public static final int m3_card_elevated_hovered_z = 2131165939;

  public static final int m3_card_elevation = 2131165940;

  public static final int m3_card_hovered_z = 2131165941;

  public static final int m3_card_stroke_width = 2131165942;

  /**
   * The chip fields start at 2131165949, seven past m3_card_stroke_width at 2131165942, and run
   * without gaps to 2131165955.
   */
  public static final int m3_chip_checked_hovered_translation_z = 2131165949;

  public static final int m3_chip_corner_size = 2131165950;

  public static final int m3_chip_disabled_translation_z = 2131165951;

  public static final int m3_chip_dragged_translation_z = 2131165952;

  public static final int m3_chip_elevated_elevation = 2131165953;

  public static final int m3_chip_hovered_translation_z = 2131165954;

  public static final int m3_chip_icon_size = 2131165955;

  /**
   * The m3_comp fields start at 2131165956 and rise with gaps, for example from 2131165960 to
   * 2131165963 and from 2131166014 to 2131166031.
   */
  public static final int m3_comp_assist_chip_container_height = 2131165956;

  public static final int m3_comp_assist_chip_elevated_container_elevation = 2131165957;

  public static final int m3_comp_assist_chip_flat_container_elevation = 2131165958;

  public static final int m3_comp_assist_chip_flat_outline_width = 2131165959;

  public static final int m3_comp_assist_chip_with_icon_icon_size = 2131165960;

  public static final int m3_comp_bottom_app_bar_container_elevation = 2131165963;

  public static final int m3_comp_bottom_app_bar_container_height = 2131165964;

  /**
   * The opacity names, like the alpha ones, hold identifiers such as 2131165965 and not fractions.
   */
  public static final int m3_comp_checkbox_selected_disabled_container_opacity = 2131165965;

  public static final int m3_comp_divider_thickness = 2131165969;

  public static final int m3_comp_elevated_button_container_elevation = 2131165970;

  public static final int m3_comp_elevated_button_disabled_container_elevation = 2131165971;

  public static final int m3_comp_extended_fab_primary_container_elevation = 2131165974;

  public static final int m3_comp_extended_fab_primary_container_height = 2131165975;

  public static final int m3_comp_extended_fab_primary_focus_container_elevation = 2131165976;

  public static final int m3_comp_extended_fab_primary_focus_state_layer_opacity = 2131165977;

  public static final int m3_comp_extended_fab_primary_hover_container_elevation = 2131165978;

  public static final int m3_comp_extended_fab_primary_hover_state_layer_opacity = 2131165979;

  public static final int m3_comp_extended_fab_primary_icon_size = 2131165980;

  public static final int m3_comp_extended_fab_primary_pressed_container_elevation = 2131165981;

  public static final int m3_comp_extended_fab_primary_pressed_state_layer_opacity = 2131165982;

  public static final int m3_comp_fab_primary_container_elevation = 2131165983;

  public static final int m3_comp_fab_primary_container_height = 2131165984;

  public static final int m3_comp_fab_primary_focus_state_layer_opacity = 2131165985;

  public static final int m3_comp_fab_primary_hover_container_elevation = 2131165986;

  public static final int m3_comp_fab_primary_hover_state_layer_opacity = 2131165987;

  public static final int m3_comp_fab_primary_icon_size = 2131165988;

  public static final int m3_comp_fab_primary_large_container_height = 2131165989;

  public static final int m3_comp_fab_primary_large_icon_size = 2131165990;

  public static final int m3_comp_fab_primary_pressed_container_elevation = 2131165991;

  public static final int m3_comp_fab_primary_pressed_state_layer_opacity = 2131165992;

  public static final int m3_comp_fab_primary_small_container_height = 2131165993;

  public static final int m3_comp_fab_primary_small_icon_size = 2131165994;

  public static final int m3_comp_filled_autocomplete_menu_container_elevation = 2131165995;

  public static final int m3_comp_filled_button_container_elevation = 2131165996;

  public static final int m3_comp_filled_button_with_icon_icon_size = 2131165997;

  /**
   * This field jumps from 2131165997 to 2131166004, leaving six numbers unheld between the filled
   * button and filled text field entries.
   */
  public static final int m3_comp_filled_text_field_disabled_active_indicator_opacity = 2131166004;

  public static final int m3_comp_filter_chip_container_height = 2131166005;

  public static final int m3_comp_filter_chip_elevated_container_elevation = 2131166006;

  public static final int m3_comp_filter_chip_flat_container_elevation = 2131166007;

  public static final int m3_comp_filter_chip_flat_unselected_outline_width = 2131166008;

  public static final int m3_comp_filter_chip_with_icon_icon_size = 2131166009;

  public static final int m3_comp_input_chip_container_elevation = 2131166010;

  public static final int m3_comp_input_chip_container_height = 2131166011;

  public static final int m3_comp_input_chip_unselected_outline_width = 2131166012;

  public static final int m3_comp_input_chip_with_avatar_avatar_size = 2131166013;

  public static final int m3_comp_input_chip_with_leading_icon_leading_icon_size = 2131166014;

  /**
   * The navigation rail fields hold 2131166031 through 2131166034, then icon size jumps to
   * 2131166037.
   */
  public static final int m3_comp_navigation_rail_active_indicator_height = 2131166031;

  public static final int m3_comp_navigation_rail_active_indicator_width = 2131166032;

  public static final int m3_comp_navigation_rail_container_elevation = 2131166033;

  public static final int m3_comp_navigation_rail_container_width = 2131166034;

  public static final int m3_comp_navigation_rail_icon_size = 2131166037;

  public static final int m3_comp_outlined_autocomplete_menu_container_elevation = 2131166039;

  public static final int m3_comp_outlined_button_disabled_outline_opacity = 2131166040;

  public static final int m3_comp_outlined_button_outline_width = 2131166041;

  public static final int m3_comp_outlined_text_field_disabled_input_text_opacity = 2131166047;

  public static final int m3_comp_outlined_text_field_disabled_label_text_opacity = 2131166048;

  public static final int m3_comp_outlined_text_field_disabled_supporting_text_opacity = 2131166049;

  public static final int m3_comp_outlined_text_field_focus_outline_width = 2131166050;

  public static final int m3_comp_outlined_text_field_outline_width = 2131166051;

  public static final int m3_comp_primary_navigation_tab_active_focus_state_layer_opacity = 2131166052;

  public static final int m3_comp_primary_navigation_tab_active_hover_state_layer_opacity = 2131166053;

  public static final int m3_comp_primary_navigation_tab_active_indicator_height = 2131166054;

  public static final int m3_comp_primary_navigation_tab_active_pressed_state_layer_opacity = 2131166055;

  public static final int m3_comp_primary_navigation_tab_inactive_focus_state_layer_opacity = 2131166056;

  public static final int m3_comp_primary_navigation_tab_inactive_hover_state_layer_opacity = 2131166057;

  public static final int m3_comp_primary_navigation_tab_inactive_pressed_state_layer_opacity = 2131166058;

  public static final int m3_comp_primary_navigation_tab_with_icon_icon_size = 2131166059;

  /**
   * The search bar and search view fields hold 2131166072 through 2131166079, twelve numbers past
   * the primary navigation tab fields.
   */
  public static final int m3_comp_search_bar_avatar_size = 2131166072;

  public static final int m3_comp_search_bar_container_elevation = 2131166073;

  public static final int m3_comp_search_bar_container_height = 2131166074;

  public static final int m3_comp_search_bar_hover_state_layer_opacity = 2131166075;

  public static final int m3_comp_search_bar_pressed_state_layer_opacity = 2131166076;

  public static final int m3_comp_search_view_container_elevation = 2131166077;

  public static final int m3_comp_search_view_docked_header_container_height = 2131166078;

  public static final int m3_comp_search_view_full_screen_header_container_height = 2131166079;

  public static final int m3_comp_secondary_navigation_tab_active_indicator_height = 2131166080;

  public static final int m3_comp_secondary_navigation_tab_focus_state_layer_opacity = 2131166081;

  public static final int m3_comp_secondary_navigation_tab_hover_state_layer_opacity = 2131166082;

  public static final int m3_comp_secondary_navigation_tab_pressed_state_layer_opacity = 2131166083;

  public static final int m3_comp_sheet_bottom_docked_modal_container_elevation = 2131166086;

  public static final int m3_comp_sheet_bottom_docked_standard_container_elevation = 2131166087;

  public static final int m3_comp_slider_disabled_active_track_opacity = 2131166094;

  public static final int m3_comp_slider_disabled_handle_opacity = 2131166095;

  public static final int m3_comp_slider_disabled_inactive_track_opacity = 2131166096;

  public static final int m3_comp_slider_inactive_track_height = 2131166097;

  public static final int m3_comp_suggestion_chip_container_height = 2131166100;

  public static final int m3_comp_suggestion_chip_elevated_container_elevation = 2131166101;

  public static final int m3_comp_suggestion_chip_flat_container_elevation = 2131166102;

  public static final int m3_comp_suggestion_chip_flat_outline_width = 2131166103;

  public static final int m3_comp_suggestion_chip_with_leading_icon_leading_icon_size = 2131166104;

  public static final int m3_comp_switch_disabled_selected_handle_opacity = 2131166105;

  public static final int m3_comp_switch_disabled_selected_icon_opacity = 2131166106;

  public static final int m3_comp_switch_disabled_track_opacity = 2131166107;

  public static final int m3_comp_switch_disabled_unselected_handle_opacity = 2131166108;

  public static final int m3_comp_switch_disabled_unselected_icon_opacity = 2131166109;

  public static final int m3_comp_switch_selected_focus_state_layer_opacity = 2131166110;

  public static final int m3_comp_switch_selected_hover_state_layer_opacity = 2131166111;

  public static final int m3_comp_switch_selected_pressed_state_layer_opacity = 2131166112;

  public static final int m3_comp_switch_track_height = 2131166113;

  public static final int m3_comp_switch_track_width = 2131166114;

  public static final int m3_comp_switch_unselected_focus_state_layer_opacity = 2131166115;

  public static final int m3_comp_switch_unselected_hover_state_layer_opacity = 2131166116;

  public static final int m3_comp_switch_unselected_pressed_state_layer_opacity = 2131166117;

  public static final int m3_comp_text_button_focus_state_layer_opacity = 2131166118;

  public static final int m3_comp_text_button_hover_state_layer_opacity = 2131166119;

  public static final int m3_comp_text_button_pressed_state_layer_opacity = 2131166120;

  /**
   * Sits 15 numbers past m3_comp_text_button_pressed_state_layer_opacity at 2131166120, at
   * 2131166135.
   */
  public static final int m3_datepicker_elevation = 2131166135;

  public static final int m3_divider_heavy_thickness = 2131166136;

  public static final int m3_extended_fab_bottom_padding = 2131166137;

  public static final int m3_extended_fab_end_padding = 2131166138;

  public static final int m3_extended_fab_icon_padding = 2131166139;

  public static final int m3_extended_fab_min_height = 2131166140;

  public static final int m3_extended_fab_start_padding = 2131166141;

  public static final int m3_extended_fab_top_padding = 2131166142;

  public static final int m3_fab_border_width = 2131166143;

  public static final int m3_fab_corner_size = 2131166144;

  public static final int m3_fab_translation_z_hovered_focused = 2131166145;

  public static final int m3_fab_translation_z_pressed = 2131166146;

  public static final int m3_large_fab_max_image_size = 2131166147;

  public static final int m3_large_fab_size = 2131166148;

  public static final int m3_menu_elevation = 2131166150;

  public static final int m3_navigation_drawer_layout_corner_size = 2131166152;

  public static final int m3_navigation_item_horizontal_padding = 2131166154;

  public static final int m3_navigation_item_icon_padding = 2131166155;

  public static final int m3_navigation_item_shape_inset_bottom = 2131166156;

  public static final int m3_navigation_item_shape_inset_end = 2131166157;

  public static final int m3_navigation_item_shape_inset_start = 2131166158;

  public static final int m3_navigation_item_shape_inset_top = 2131166159;

  public static final int m3_navigation_item_vertical_padding = 2131166160;

  public static final int m3_navigation_menu_divider_horizontal_padding = 2131166161;

  public static final int m3_navigation_menu_headline_horizontal_padding = 2131166162;

  public static final int m3_navigation_rail_default_width = 2131166163;

  public static final int m3_navigation_rail_elevation = 2131166164;

  public static final int m3_navigation_rail_icon_size = 2131166165;

  public static final int m3_navigation_rail_item_active_indicator_height = 2131166166;

  public static final int m3_navigation_rail_item_active_indicator_margin_horizontal = 2131166167;

  public static final int m3_navigation_rail_item_active_indicator_width = 2131166168;

  public static final int m3_navigation_rail_item_min_height = 2131166169;

  public static final int m3_navigation_rail_item_padding_bottom = 2131166170;

  /**
   * Value 2131166172 skips 2131166171, one past the padding bottom field at 2131166170.
   */
  public static final int m3_navigation_rail_item_padding_top = 2131166172;

  public static final int m3_ripple_default_alpha = 2131166175;

  public static final int m3_ripple_focused_alpha = 2131166176;

  public static final int m3_ripple_hovered_alpha = 2131166177;

  public static final int m3_ripple_pressed_alpha = 2131166178;

  public static final int m3_ripple_selectable_pressed_alpha = 2131166179;

  public static final int m3_searchbar_elevation = 2131166180;

  public static final int m3_searchbar_height = 2131166181;

  public static final int m3_searchbar_margin_horizontal = 2131166182;

  public static final int m3_searchbar_margin_vertical = 2131166183;

  public static final int m3_searchbar_outlined_stroke_width = 2131166184;

  public static final int m3_searchbar_padding_start = 2131166185;

  public static final int m3_searchbar_text_margin_start_no_navigation_icon = 2131166186;

  public static final int m3_searchbar_text_size = 2131166187;

  public static final int m3_searchview_divider_size = 2131166188;

  public static final int m3_searchview_elevation = 2131166189;

  public static final int m3_searchview_height = 2131166190;

  public static final int m3_side_sheet_modal_elevation = 2131166192;

  public static final int m3_side_sheet_standard_elevation = 2131166193;

  public static final int m3_side_sheet_width = 2131166194;

  public static final int m3_simple_item_color_hovered_alpha = 2131166195;

  public static final int m3_simple_item_color_selected_alpha = 2131166196;

  public static final int m3_slider_thumb_elevation = 2131166197;

  public static final int m3_small_fab_max_image_size = 2131166198;

  public static final int m3_small_fab_size = 2131166199;

  public static final int m3_snackbar_action_text_color_alpha = 2131166200;

  public static final int m3_snackbar_margin = 2131166201;

  /**
   * The six elevation level fields are consecutive, so the level digit equals the value minus
   * 2131166202; for example, level3 is 2131166202 plus 3, which is 2131166205.
   */
  public static final int m3_sys_elevation_level0 = 2131166202;

  public static final int m3_sys_elevation_level1 = 2131166203;

  public static final int m3_sys_elevation_level2 = 2131166204;

  public static final int m3_sys_elevation_level3 = 2131166205;

  public static final int m3_sys_elevation_level4 = 2131166206;

  public static final int m3_sys_elevation_level5 = 2131166207;

  /**
   * The 36 easing fields hold 2131166208 through 2131166243: nine families of four, each family
   * ordered x1, x2, y1, y2, so a family's y2 is its x1 plus 3.
   */
  public static final int m3_sys_motion_easing_emphasized_accelerate_control_x1 = 2131166208;

  public static final int m3_sys_motion_easing_emphasized_accelerate_control_x2 = 2131166209;

  public static final int m3_sys_motion_easing_emphasized_accelerate_control_y1 = 2131166210;

  public static final int m3_sys_motion_easing_emphasized_accelerate_control_y2 = 2131166211;

  public static final int m3_sys_motion_easing_emphasized_decelerate_control_x1 = 2131166212;

  public static final int m3_sys_motion_easing_emphasized_decelerate_control_x2 = 2131166213;

  public static final int m3_sys_motion_easing_emphasized_decelerate_control_y1 = 2131166214;

  public static final int m3_sys_motion_easing_emphasized_decelerate_control_y2 = 2131166215;

  public static final int m3_sys_motion_easing_legacy_accelerate_control_x1 = 2131166216;

  public static final int m3_sys_motion_easing_legacy_accelerate_control_x2 = 2131166217;

  public static final int m3_sys_motion_easing_legacy_accelerate_control_y1 = 2131166218;

  public static final int m3_sys_motion_easing_legacy_accelerate_control_y2 = 2131166219;

  /**
   * Sorts between legacy_accelerate and legacy_decelerate because after legacy_ the letters a, c
   * and d compare in that order, giving this family 2131166220 through 2131166223.
   */
  public static final int m3_sys_motion_easing_legacy_control_x1 = 2131166220;

  public static final int m3_sys_motion_easing_legacy_control_x2 = 2131166221;

  public static final int m3_sys_motion_easing_legacy_control_y1 = 2131166222;

  public static final int m3_sys_motion_easing_legacy_control_y2 = 2131166223;

  public static final int m3_sys_motion_easing_legacy_decelerate_control_x1 = 2131166224;

  public static final int m3_sys_motion_easing_legacy_decelerate_control_x2 = 2131166225;

  public static final int m3_sys_motion_easing_legacy_decelerate_control_y1 = 2131166226;

  public static final int m3_sys_motion_easing_legacy_decelerate_control_y2 = 2131166227;

  public static final int m3_sys_motion_easing_linear_control_x1 = 2131166228;

  public static final int m3_sys_motion_easing_linear_control_x2 = 2131166229;

  public static final int m3_sys_motion_easing_linear_control_y1 = 2131166230;

  public static final int m3_sys_motion_easing_linear_control_y2 = 2131166231;

  public static final int m3_sys_motion_easing_standard_accelerate_control_x1 = 2131166232;

  public static final int m3_sys_motion_easing_standard_accelerate_control_x2 = 2131166233;

  public static final int m3_sys_motion_easing_standard_accelerate_control_y1 = 2131166234;

  public static final int m3_sys_motion_easing_standard_accelerate_control_y2 = 2131166235;

  /**
   * The standard family sits between standard_accelerate and standard_decelerate for the same
   * reason, taking 2131166236 through 2131166239.
   */
  public static final int m3_sys_motion_easing_standard_control_x1 = 2131166236;

  public static final int m3_sys_motion_easing_standard_control_x2 = 2131166237;

  public static final int m3_sys_motion_easing_standard_control_y1 = 2131166238;

  public static final int m3_sys_motion_easing_standard_control_y2 = 2131166239;

  public static final int m3_sys_motion_easing_standard_decelerate_control_x1 = 2131166240;

  public static final int m3_sys_motion_easing_standard_decelerate_control_x2 = 2131166241;

  public static final int m3_sys_motion_easing_standard_decelerate_control_y1 = 2131166242;

  public static final int m3_sys_motion_easing_standard_decelerate_control_y2 = 2131166243;

  /**
   * The four state layer opacity fields hold 2131166244 through 2131166247.
   */
  public static final int m3_sys_state_dragged_state_layer_opacity = 2131166244;

  public static final int m3_sys_state_focus_state_layer_opacity = 2131166245;

  public static final int m3_sys_state_hover_state_layer_opacity = 2131166246;

  public static final int m3_sys_state_pressed_state_layer_opacity = 2131166247;

  public static final int m3_timepicker_display_stroke_width = 2131166248;

  public static final int m3_timepicker_window_elevation = 2131166249;

  public static final int m3_toolbar_text_size_title = 2131166250;

  /**
   * Stands alone at 2131166253, three past m3_toolbar_text_size_title and nine before the material
   * fields.
   */
  public static final int mandatory_star_padding = 2131166253;

  /**
   * The material fields start at 2131166262 and skip only 2131166266, between
   * material_clock_display_width and material_clock_face_margin_top.
   */
  public static final int material_bottom_sheet_max_width = 2131166262;

  public static final int material_clock_display_height = 2131166263;

  public static final int material_clock_display_padding = 2131166264;

  public static final int material_clock_display_width = 2131166265;

  public static final int material_clock_face_margin_top = 2131166267;

  public static final int material_clock_hand_center_dot_radius = 2131166268;

  public static final int material_clock_hand_padding = 2131166269;

  public static final int material_clock_hand_stroke_width = 2131166270;

  public static final int material_clock_number_text_size = 2131166271;

  public static final int material_clock_period_toggle_height = 2131166272;

  public static final int material_clock_period_toggle_horizontal_gap = 2131166273;

  public static final int material_clock_period_toggle_vertical_gap = 2131166274;

  public static final int material_clock_period_toggle_width = 2131166275;

  public static final int material_clock_size = 2131166276;

  public static final int material_cursor_inset = 2131166277;

  public static final int material_cursor_width = 2131166278;

  public static final int material_divider_thickness = 2131166279;

  /**
   * The four emphasis fields hold 2131166280 through 2131166283.
   */
  public static final int material_emphasis_disabled = 2131166280;

  public static final int material_emphasis_disabled_background = 2131166281;

  public static final int material_emphasis_high_type = 2131166282;

  public static final int material_emphasis_medium = 2131166283;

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

  public static final int material_textinput_default_width = 2131166294;

  public static final int material_textinput_max_width = 2131166295;

  public static final int material_textinput_min_width = 2131166296;

  public static final int material_time_picker_minimum_screen_height = 2131166297;

  public static final int material_time_picker_minimum_screen_width = 2131166298;

  /**
   * max_width at 2131166299 and mec_8_sp at 2131166300 are followed by four blank finals and then
   * mec_retailer_button_text_big at 2131166305.
   */
  public static final int max_width = 2131166299;

  public static final int mec_8_sp = 2131166300;

  /**
   * This and the three blank finals below get 2131166301 through 2131166304 in the static block,
   * in declaration order, filling the numbers between mec_8_sp and mec_retailer_button_text_big.
   */
  public static final int mec_drop_down_icon_height_size;

  /**
   * Blank final assigned 2131166302 in the static block; until that block runs, no value can be
   * read.
   */
  public static final int mec_drop_down_icon_width_size;

  /**
   * Blank final assigned 2131166303 in the static block.
   */
  public static final int mec_product_detail_discount_price_label_size;

  /**
   * Blank final assigned 2131166304 in the static block, the last of the five.
   */
  public static final int mec_product_detail_price_label_size;

  /**
   * After this field at 2131166305, no field holds the 166 numbers up to 2131166471.
   */
  public static final int mec_retailer_button_text_big = 2131166305;

  /**
   * The mtrl fields start at 2131166472 and rise with small gaps, for example 2131166479 and
   * 2131166484 belong to no field.
   */
  public static final int mtrl_alert_dialog_background_inset_bottom = 2131166472;

  public static final int mtrl_alert_dialog_background_inset_end = 2131166473;

  public static final int mtrl_alert_dialog_background_inset_start = 2131166474;

  public static final int mtrl_alert_dialog_background_inset_top = 2131166475;

  public static final int mtrl_alert_dialog_picker_background_inset = 2131166476;

  public static final int mtrl_badge_horizontal_edge_offset = 2131166477;

  public static final int mtrl_badge_long_text_horizontal_padding = 2131166478;

  public static final int mtrl_badge_text_horizontal_edge_offset = 2131166480;

  public static final int mtrl_badge_text_size = 2131166481;

  public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 2131166482;

  public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset = 2131166483;

  /**
   * Sorts before mtrl_bottomappbar_fab_bottom_margin because uppercase O has character code 79,
   * below the underscore at 95, giving it 2131166485.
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

  public static final int mtrl_btn_max_width = 2131166502;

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
   * The 42 calendar fields hold 42 consecutive numbers, 2131166515 through 2131166556.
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
   * The eight ripple alpha fields hold 2131166588 through 2131166595, high before low by name
   * order.
   */
  public static final int mtrl_high_ripple_default_alpha = 2131166588;

  public static final int mtrl_high_ripple_focused_alpha = 2131166589;

  public static final int mtrl_high_ripple_hovered_alpha = 2131166590;

  public static final int mtrl_high_ripple_pressed_alpha = 2131166591;

  public static final int mtrl_low_ripple_default_alpha = 2131166592;

  public static final int mtrl_low_ripple_focused_alpha = 2131166593;

  public static final int mtrl_low_ripple_hovered_alpha = 2131166594;

  public static final int mtrl_low_ripple_pressed_alpha = 2131166595;

  public static final int mtrl_min_touch_target_size = 2131166596;

  public static final int mtrl_navigation_bar_item_default_icon_size = 2131166597;

  public static final int mtrl_navigation_bar_item_default_margin = 2131166598;

  public static final int mtrl_navigation_elevation = 2131166599;

  public static final int mtrl_navigation_item_horizontal_padding = 2131166600;

  public static final int mtrl_navigation_item_icon_padding = 2131166601;

  public static final int mtrl_navigation_item_icon_size = 2131166602;

  public static final int mtrl_navigation_item_shape_horizontal_margin = 2131166603;

  public static final int mtrl_navigation_item_shape_vertical_margin = 2131166604;

  public static final int mtrl_navigation_rail_active_text_size = 2131166605;

  public static final int mtrl_navigation_rail_compact_width = 2131166606;

  public static final int mtrl_navigation_rail_default_width = 2131166607;

  public static final int mtrl_navigation_rail_elevation = 2131166608;

  public static final int mtrl_navigation_rail_icon_margin = 2131166609;

  public static final int mtrl_navigation_rail_icon_size = 2131166610;

  public static final int mtrl_navigation_rail_margin = 2131166611;

  public static final int mtrl_navigation_rail_text_bottom_margin = 2131166612;

  public static final int mtrl_navigation_rail_text_size = 2131166613;

  /**
   * The circular progress fields and the two that follow hold 2131166614 through 2131166627
   * without a gap.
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
   * Jumps from the thumb radius at 2131166636 to 2131166639, leaving two numbers unheld.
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

  public static final int mtrl_switch_text_padding = 2131166648;

  public static final int mtrl_switch_thumb_elevation = 2131166649;

  /**
   * Jumps from the thumb elevation at 2131166649 to 2131166651, skipping one number.
   */
  public static final int mtrl_switch_thumb_size = 2131166651;

  public static final int mtrl_switch_track_height = 2131166652;

  public static final int mtrl_switch_track_width = 2131166653;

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
   * The camel-cased tooltip names sort by their first differing letter (a, c, m, p), giving
   * 2131166664 through 2131166668.
   */
  public static final int mtrl_tooltip_arrowSize = 2131166664;

  public static final int mtrl_tooltip_cornerSize = 2131166665;

  public static final int mtrl_tooltip_minHeight = 2131166666;

  public static final int mtrl_tooltip_minWidth = 2131166667;

  public static final int mtrl_tooltip_padding = 2131166668;

  public static final int mtrl_transition_shared_axis_slide_distance = 2131166669;

  /**
   * The two network fields hold 2131166672 and 2131166673; 2131166670 and 2131166671 belong to no
   * field.
   */
  public static final int network_margin_left_right = 2131166672;

  public static final int network_margin_top_bottom = 2131166673;

  /**
   * The 15 notification fields hold 2131166675 through 2131166689.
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
   * Jumps 120 numbers past the last notification field, to 2131166809.
   */
  public static final int quantity = 2131166809;

  /**
   * This and the next two fields stand alone, at 2131166863, 2131166963 and 2131166965.
   */
  public static final int reg_scroll_margin = 2131166863;

  public static final int text_specing = 2131166963;

  public static final int title = 2131166965;

  /**
   * The eight tooltip fields hold 2131166974 through 2131166981.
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
   * The final 331 fields hold 331 consecutive numbers, 2131166996 through 2131167326, so within
   * this run each value is the previous one plus one.
   */
  public static final int ui_radiobutton_edittext_margin_start = 2131166996;

  public static final int ui_radiobutton_edittext_margin_top_bottom = 2131166997;

  public static final int uid_about_screen_app_name_bottom_margin = 2131166998;

  public static final int uid_about_screen_app_name_line_spacing = 2131166999;

  public static final int uid_about_screen_app_name_size = 2131167000;

  public static final int uid_about_screen_element_max_width = 2131167001;

  public static final int uid_about_screen_label_bottom_margin = 2131167002;

  public static final int uid_about_screen_label_size = 2131167003;

  public static final int uid_about_screen_margin_start_end = 2131167004;

  public static final int uid_about_screen_privacy_policy_bottom_margin = 2131167005;

  public static final int uid_adaptive_layout_width = 2131167006;

  public static final int uid_alert_dialog_close_icon_margin = 2131167007;

  public static final int uid_alert_dialog_content_max_height = 2131167008;

  public static final int uid_alert_dialog_control_area_height = 2131167009;

  public static final int uid_alert_dialog_icon_padding = 2131167010;

  public static final int uid_alert_dialog_icon_width_height = 2131167011;

  public static final int uid_alert_dialog_low_emphasis_height = 2131167012;

  public static final int uid_alert_dialog_message_header_margin = 2131167013;

  public static final int uid_alert_dialog_message_line_spacing = 2131167014;

  public static final int uid_alert_dialog_message_text_size = 2131167015;

  public static final int uid_alert_dialog_message_top_margin = 2131167016;

  public static final int uid_alert_dialog_message_top_margin_no_title = 2131167017;

  public static final int uid_alert_dialog_positive_button_margin_end = 2131167018;

  public static final int uid_alert_dialog_positive_button_margin_start = 2131167019;

  public static final int uid_alert_dialog_title_icon_padding = 2131167020;

  public static final int uid_alert_dialog_title_icon_top_padding = 2131167021;

  public static final int uid_alert_dialog_title_text_line_spacing = 2131167022;

  public static final int uid_alert_dialog_title_text_size = 2131167023;

  public static final int uid_alert_dialog_width = 2131167024;

  public static final int uid_alert_dialog_zero_margin = 2131167025;

  /**
   * The numbers in these names are spelling only: the three fields hold 2131167026, 2131167027 and
   * 2131167028.
   */
  public static final int uid_alpha_per_30 = 2131167026;

  public static final int uid_alpha_per_60 = 2131167027;

  public static final int uid_alpha_per_80 = 2131167028;

  public static final int uid_basic_tab_indicator_height = 2131167029;

  public static final int uid_basic_tab_label_margin_top_bottom = 2131167030;

  public static final int uid_basic_tab_label_text_size = 2131167031;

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

  public static final int uid_checkbox_border_ripple_radius = 2131167043;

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

  public static final int uid_dialog_button_margin = 2131167062;

  public static final int uid_dialog_margins = 2131167063;

  public static final int uid_dialog_padding = 2131167064;

  /**
   * The uppercase H is part of the name and must be matched exactly; the field holds 2131167065.
   */
  public static final int uid_divider_Height = 2131167065;

  public static final int uid_dot_navi_icon_radius = 2131167066;

  public static final int uid_dot_navi_icon_size = 2131167067;

  public static final int uid_dot_navigation_icon_margin = 2131167068;

  public static final int uid_dot_navigation_icon_radius = 2131167069;

  public static final int uid_dot_navigation_icon_size = 2131167070;

  public static final int uid_dot_navigation_indicator_min_height = 2131167071;

  public static final int uid_editboxtext_border_35_alpha = 2131167072;

  public static final int uid_edittext_border_20_alpha = 2131167073;

  public static final int uid_edittext_border_25_alpha = 2131167074;

  public static final int uid_edittext_corner_radius = 2131167075;

  public static final int uid_edittext_fill_corner_radius = 2131167076;

  public static final int uid_edittext_fill_disabled_alpha = 2131167077;

  public static final int uid_edittext_height = 2131167078;

  public static final int uid_edittext_line_spacing = 2131167079;

  public static final int uid_edittext_min_width = 2131167080;

  public static final int uid_edittext_password_drawable_touch_area = 2131167081;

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

  public static final int uid_imagebutton_image_size = 2131167138;

  public static final int uid_imagebutton_padding = 2131167139;

  public static final int uid_imagebutton_width = 2131167140;

  public static final int uid_indeterminate_linear_progress_indicator_label_margin = 2131167141;

  public static final int uid_inline_label_text_size = 2131167142;

  public static final int uid_inline_validation_icon_margin_end = 2131167143;

  public static final int uid_inline_validation_icon_size = 2131167144;

  public static final int uid_inline_validation_message_margin_top = 2131167145;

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

  public static final int uid_notification_bar_banner_min_height = 2131167167;

  public static final int uid_notification_bar_bubble_card_min_height = 2131167168;

  public static final int uid_notification_bar_bubble_min_height = 2131167169;

  public static final int uid_notification_bar_content_text_size = 2131167170;

  public static final int uid_notification_bar_generic_margin_eight_dp = 2131167171;

  public static final int uid_notification_bar_inline_action_layout_start_margin = 2131167172;

  public static final int uid_notification_bar_inline_min_height = 2131167173;

  public static final int uid_notification_bar_line_spacing = 2131167174;

  public static final int uid_notification_bar_margin = 2131167175;

  public static final int uid_notification_bar_margin_top_content = 2131167176;

  public static final int uid_notification_bar_optional_icon_size = 2131167177;

  /**
   * Sorts before uid_notification_bar_signal_indicator_width because uppercase I (73) precedes
   * lowercase i (105), which keeps 2131167178 below 2131167179.
   */
  public static final int uid_notification_bar_signal_Indicator_end_margin = 2131167178;

  public static final int uid_notification_bar_signal_indicator_width = 2131167179;

  public static final int uid_notification_bar_title_text_size = 2131167180;

  public static final int uid_notificationbadge_default_margin = 2131167181;

  public static final int uid_notificationbadge_default_radius = 2131167182;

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
   * Ratio in the name does not make this a fraction; it holds the identifier 2131167194.
   */
  public static final int uid_progress_bar_circular_big_innerRadiusRatio = 2131167194;

  public static final int uid_progress_bar_circular_big_thicknessRatio = 2131167195;

  public static final int uid_progress_bar_circular_middle = 2131167196;

  public static final int uid_progress_bar_circular_middle_innerRadiusRatio = 2131167197;

  public static final int uid_progress_bar_circular_middle_thicknessRatio = 2131167198;

  public static final int uid_progress_bar_circular_small = 2131167199;

  public static final int uid_progress_bar_circular_small_innerRadiusRatio = 2131167200;

  public static final int uid_progress_bar_circular_small_thicknessRatio = 2131167201;

  public static final int uid_progress_bar_height = 2131167202;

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

  public static final int uid_radiobutton_margin_top = 2131167217;

  public static final int uid_radiobutton_text_size = 2131167218;

  public static final int uid_range_slider_holo_radius = 2131167219;

  public static final int uid_range_slider_min_separation = 2131167220;

  public static final int uid_range_slider_thumb_radius = 2131167221;

  public static final int uid_rating_bar_display_height = 2131167222;

  public static final int uid_rating_bar_display_padding = 2131167223;

  public static final int uid_rating_bar_display_width = 2131167224;

  public static final int uid_rating_bar_input_height = 2131167225;

  public static final int uid_rating_bar_input_width = 2131167226;

  public static final int uid_rating_bar_text = 2131167227;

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

  public static final int uid_searchbox_decoy_height = 2131167256;

  public static final int uid_searchbox_height = 2131167257;

  public static final int uid_searchbox_layout_margin = 2131167258;

  public static final int uid_searchbox_search_text_offset = 2131167259;

  public static final int uid_searchbox_text_margin = 2131167260;

  public static final int uid_searchbox_text_size = 2131167261;

  public static final int uid_sidebar_elevation = 2131167262;

  public static final int uid_sidebar_max_width = 2131167263;

  public static final int uid_sidebar_sublayout_min_height = 2131167264;

  public static final int uid_slider_border_ripple_radius = 2131167265;

  public static final int uid_slider_min_width = 2131167266;

  public static final int uid_slider_progress_bar_height = 2131167267;

  public static final int uid_slider_thumb_pressed = 2131167268;

  public static final int uid_slider_thumb_unpressed = 2131167269;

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
   * Precedes uid_splash_screen_app_name_size because uppercase S sorts before lowercase s, giving
   * 2131167288 before 2131167289.
   */
  public static final int uid_splash_Screen_app_name_margin_bottom = 2131167288;

  public static final int uid_splash_screen_app_name_size = 2131167289;

  public static final int uid_splash_screen_app_name_spacing = 2131167290;

  public static final int uid_splash_screen_margin_horizontal = 2131167291;

  public static final int uid_switch_border_ripple_radius = 2131167292;

  public static final int uid_switch_thumb_radius = 2131167293;

  public static final int uid_switch_track_height = 2131167294;

  public static final int uid_switch_track_inset = 2131167295;

  public static final int uid_switch_track_radius = 2131167296;

  public static final int uid_switch_track_width = 2131167297;

  /**
   * The double underscore sorts before uid_tab_icon_height_width because the underscore (95)
   * precedes h (104), so this field holds 2131167298.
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

  public static final int uid_tab_layout_height_without_title = 2131167314;

  public static final int uid_tab_min_width = 2131167315;

  public static final int uid_tab_notification_margin_bottom = 2131167316;

  public static final int uid_tab_notification_margin_start = 2131167317;

  public static final int uid_tab_padding = 2131167318;

  public static final int uid_uipicker_divider_height = 2131167319;

  public static final int uid_uipicker_incremental_width = 2131167320;

  public static final int uid_uipicker_item_height = 2131167321;

  public static final int uid_uipicker_item_text_left_right_padding = 2131167322;

  public static final int uid_uipicker_item_text_size = 2131167323;

  public static final int uid_uipicker_less_left_right_padding = 2131167324;

  public static final int uid_uipicker_popup_elevation = 2131167325;

  /**
   * Last field and largest value, 2131167326, which leaves 16316321 below Integer.MAX_VALUE of
   * 2147483647.
   */
  public static final int uid_uipicker_scrollbar_width = 2131167326;

  // Assigned at class initialization rather than as compile-time constants.
  static {
    // The block runs once, when the class is first initialized; reading only constant fields does
    // not trigger it, because those reads compile to the number itself. The JVM makes other
    // threads wait until the block finishes, so none of them sees these five fields before they
    // are assigned.
    iap_product_detail_image_height = 2131165782;
    // Gives 2131166301, one above mec_8_sp.
    mec_drop_down_icon_height_size = 2131166301;
    // Gives 2131166302, continuing the run started by the previous assignment.
    mec_drop_down_icon_width_size = 2131166302;
    // Gives 2131166303.
    mec_product_detail_discount_price_label_size = 2131166303;
    // Gives 2131166304, one below mec_retailer_button_text_big at 2131166305, so the mec numbers
    // stay consecutive.
    mec_product_detail_price_label_size = 2131166304;
  }
}
