/*
 * Gathers the string ids used by the data-act screens into one class, each under the exact name of
 * its resource. Every field reads R.string directly, so renaming or removing a resource breaks
 * compilation here rather than at run time. The fields are in plain character order of their
 * names. Texts shown on screen and the tagging_ ids sit side by side in the same list, with
 * nothing in the code linking them.
 */
package com.philips.c2me.dataact;

/**
 * String ids of the data-act screens.
 * Each field is the R constant of the resource of the same name, so it stays a compile-time constant.
 */
public final class AppStrings {
    /**
     * This field comes first because the ordering puts capital letters before small ones, so "W"
     * sorts ahead of "c". The capital W is the resource's own spelling and must match it.
     */
    public static final int We_are_almost_there_subtitle = R.string.We_are_almost_there_subtitle;
    public static final int cancel_text = R.string.cancel_text;
    public static final int connected_device_desc = R.string.connected_device_desc;
    public static final int connected_device_subtitle = R.string.connected_device_subtitle;
    public static final int continue_text = R.string.continue_text;
    public static final int create_a_new_file_text = R.string.create_a_new_file_text;
    /**
     * create_new_file_text and create_a_new_file_text are separate resources. The same holds for
     * tagging_create_new and tagging_create_a_new_file.
     */
    public static final int create_new_file_text = R.string.create_new_file_text;
    public static final int create_new_file_title = R.string.create_new_file_title;
    public static final int data_not_available_dialog_subtitle = R.string.data_not_available_dialog_subtitle;
    public static final int data_not_available_dialog_title = R.string.data_not_available_dialog_title;
    public static final int data_unavailable_text = R.string.data_unavailable_text;
    public static final int delete_recent_file_text = R.string.delete_recent_file_text;
    public static final int device_found_screen_title = R.string.device_found_screen_title;
    public static final int exit_text = R.string.exit_text;
    /**
     * Despite its name, this is a string id from R.string. The file_found image itself is in
     * DataActDrawables.
     */
    public static final int file_found_screen_image = R.string.file_found_screen_image;
    public static final int file_overwrite_text = R.string.file_overwrite_text;
    public static final int get_file_text = R.string.get_file_text;
    public static final int inactive_device_desc = R.string.inactive_device_desc;
    public static final int inactive_device_subtitle = R.string.inactive_device_subtitle;
    /**
     * intro_screen_description and introduction_screen_desc_text are separate resources with
     * similar names.
     */
    public static final int intro_screen_description = R.string.intro_screen_description;
    public static final int introduction_screen_desc_text = R.string.introduction_screen_desc_text;
    public static final int introduction_screen_title_text = R.string.introduction_screen_title_text;
    public static final int keep_existing_file_text = R.string.keep_existing_file_text;
    public static final int multiple_connected_device_desc = R.string.multiple_connected_device_desc;
    public static final int multiple_connected_device_subtitle = R.string.multiple_connected_device_subtitle;
    public static final int not_connected_device_desc = R.string.not_connected_device_desc;
    public static final int ok_text = R.string.ok_text;
    public static final int prepare_data_from_cloud_desc = R.string.prepare_data_from_cloud_desc;
    public static final int prepare_data_from_cloud_subtitle = R.string.prepare_data_from_cloud_subtitle;
    public static final int prepare_data_from_device_desc = R.string.prepare_data_from_device_desc;
    public static final int prepare_data_from_device_subtitle = R.string.prepare_data_from_device_subtitle;
    public static final int preparing_data_title = R.string.preparing_data_title;
    /**
     * This alert has one title and two descriptions, desc1 and desc2, which are kept as separate
     * resources.
     */
    public static final int product_not_connected_alert_desc1 = R.string.product_not_connected_alert_desc1;
    public static final int product_not_connected_alert_desc2 = R.string.product_not_connected_alert_desc2;
    public static final int product_not_connected_alert_title = R.string.product_not_connected_alert_title;
    public static final int product_not_found_desc = R.string.product_not_found_desc;
    public static final int product_not_found_title = R.string.product_not_found_title;
    public static final int product_not_selected_alert_desc = R.string.product_not_selected_alert_desc;
    public static final int product_not_selected_alert_subtitle = R.string.product_not_selected_alert_subtitle;
    public static final int product_not_selected_alert_title = R.string.product_not_selected_alert_title;
    /**
     * desc2_text sorts before desc_text because the character "2" comes before "_".
     */
    public static final int recent_file_found_desc2_text = R.string.recent_file_found_desc2_text;
    public static final int recent_file_found_desc_text = R.string.recent_file_found_desc_text;
    public static final int recent_file_found_title_text = R.string.recent_file_found_title_text;
    public static final int server_notreachable_error_description = R.string.server_notreachable_error_description;
    public static final int server_notreachable_error_subtitle = R.string.server_notreachable_error_subtitle;
    public static final int something_went_wrong_subtitle = R.string.something_went_wrong_subtitle;
    public static final int something_went_wrong_text = R.string.something_went_wrong_text;
    public static final int start_again = R.string.start_again;
    /**
     * The tagging_ ids share names with the button texts above: cancel, continue, exit, get file,
     * keep existing, ok, start again, try again, create new, and delete recent file. That match is
     * by name only.
     */
    public static final int tagging_cancel = R.string.tagging_cancel;
    public static final int tagging_continue = R.string.tagging_continue;
    public static final int tagging_create_a_new_file = R.string.tagging_create_a_new_file;
    public static final int tagging_create_new = R.string.tagging_create_new;
    public static final int tagging_delete_recent_file = R.string.tagging_delete_recent_file;
    public static final int tagging_exit = R.string.tagging_exit;
    public static final int tagging_get_file = R.string.tagging_get_file;
    public static final int tagging_keep_existing = R.string.tagging_keep_existing;
    public static final int tagging_ok = R.string.tagging_ok;
    public static final int tagging_start_again = R.string.tagging_start_again;
    public static final int tagging_try_again = R.string.tagging_try_again;
    public static final int try_again_text = R.string.try_again_text;
    public static final int unexpected_error_text = R.string.unexpected_error_text;
    /**
     * we_are_almost_there_desc and _text sort after every other entry. Their capitalised subtitle
     * sibling is at the top of the list.
     */
    public static final int we_are_almost_there_desc = R.string.we_are_almost_there_desc;
    public static final int we_are_almost_there_text = R.string.we_are_almost_there_text;
}
