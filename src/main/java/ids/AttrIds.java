package ids;

import com.philips.cdp.ohc.pririren.R;

/**
 * Theme attributes that the notification bar widgets resolve.
 * Each field is the R constant of the resource of the same name, so it stays a compile-time constant.
 */
public final class AttrIds {
    public static final int uidNotificationDefaultTextColor = R.attr.uidNotificationDefaultTextColor;
}
