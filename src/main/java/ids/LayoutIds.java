package ids;

import com.philips.cdp.ohc.pririren.R;

/**
 * Layouts of the notification bars.
 * Each field is the R constant of the resource of the same name, so it stays a compile-time constant.
 */
public final class LayoutIds {
    public static final int uid_notificationbar_banner = R.layout.uid_notificationbar_banner;
    public static final int uid_notificationbar_bubble = R.layout.uid_notificationbar_bubble;
    public static final int uid_notificationbar_inline = R.layout.uid_notificationbar_inline;
}
