package app.style;

import com.philips.cdp.ohc.pririren.R;

/**
 * View ids read by the product registration screens and their bindings.
 * Each field is the R constant of the resource of the same name, so it stays a compile-time constant.
 */
public final class IdRes {
    public static final int mec_empty_result = R.id.mec_empty_result;
    public static final int mec_search_box = R.id.mec_search_box;
    public static final int preview_view = R.id.preview_view;
    public static final int prg_ll_layout = R.id.prg_ll_layout;
    public static final int prg_recyclerView = R.id.prg_recyclerView;
    public static final int prg_select_ctn_continue = R.id.prg_select_ctn_continue;
    public static final int rl_item_ctn = R.id.rl_item_ctn;
    public static final int tv_ctn = R.id.tv_ctn;
    public static final int tv_empty_list_found = R.id.tv_empty_list_found;
    public static final int tv_empty_list_msg = R.id.tv_empty_list_msg;
}
