package app.resources2;

import com.philips.cdp.ohc.pririren.R;

/**
 * Layout of the in-app notification.
 * Each field is the R constant of the resource of the same name, so it stays a compile-time constant.
 */
public final class NotificationLayoutIds {
    public static final int pririren_inapp_notification = R.layout.pririren_inapp_notification;
}
