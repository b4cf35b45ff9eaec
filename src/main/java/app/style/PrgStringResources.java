package app.style;

import com.philips.cdp.ohc.pririren.R;

/**
 * String ids of the product registration screens.
 * Each field is the R constant of the resource of the same name, so it stays a compile-time constant.
 */
public final class PrgStringResources {
    public static final int PRG_Alert = R.string.PRG_Alert;
    public static final int PRG_Bar_Code_Search_Err_Title = R.string.PRG_Bar_Code_Search_Err_Title;
    public static final int PRG_Bar_Code_Search_Message = R.string.PRG_Bar_Code_Search_Message;
    public static final int PRG_Camera_Authorization_Err_Title = R.string.PRG_Camera_Authorization_Err_Title;
    public static final int PRG_Camera_Err_Title = R.string.PRG_Camera_Err_Title;
    public static final int PRG_Other_title = R.string.PRG_Other_title;
    public static final int PRG_cancel = R.string.PRG_cancel;
    public static final int PRG_manual_device_message = R.string.PRG_manual_device_message;
    public static final int PRG_no_search_result = R.string.PRG_no_search_result;
    public static final int PRG_scan_device_screen_title = R.string.PRG_scan_device_screen_title;
    public static final int PRG_select_device_error_message = R.string.PRG_select_device_error_message;
    public static final int PRG_select_device_screen_title = R.string.PRG_select_device_screen_title;
    public static final int PRG_settings = R.string.PRG_settings;
}
