package app.resources2;

import com.philips.cdp.ohc.pririren.R;

/**
 * View ids of the in-app notification.
 * Each field is the R constant of the resource of the same name, so it stays a compile-time constant.
 */
public final class NotificationIds {
    public static final int notificationLayout = R.id.notificationLayout;
    public static final int uid_notification_btn_1 = R.id.uid_notification_btn_1;
    public static final int uid_notification_btn_2 = R.id.uid_notification_btn_2;
    public static final int uid_notification_content = R.id.uid_notification_content;
    public static final int uid_notification_icon = R.id.uid_notification_icon;
    public static final int uid_notification_title = R.id.uid_notification_title;
}
