package ids;

import com.philips.cdp.ohc.pririren.R;

/**
 * Styleable of the notification bar widgets: the attribute array and the index of each attribute in it.
 * Each field is the R.styleable field of the same name.
 */
public final class StyleableIds {
    public static final int[] UIDNotificationBar = R.styleable.UIDNotificationBar;
    public static final int UIDNotificationBar_uidNotificationButton1Text = R.styleable.UIDNotificationBar_uidNotificationButton1Text;
    public static final int UIDNotificationBar_uidNotificationContentText = R.styleable.UIDNotificationBar_uidNotificationContentText;
    public static final int UIDNotificationBar_uidNotificationIconDrawableSrc = R.styleable.UIDNotificationBar_uidNotificationIconDrawableSrc;
    public static final int UIDNotificationBar_uidNotificationSignalIndicator = R.styleable.UIDNotificationBar_uidNotificationSignalIndicator;
    public static final int UIDNotificationBar_uidNotificationTitleText = R.styleable.UIDNotificationBar_uidNotificationTitleText;
}
