package ids;

import com.philips.cdp.ohc.pririren.R;

/**
 * Animation ids of the notification bar widgets.
 * Each field is the R constant of the resource of the same name, so it stays a compile-time constant.
 */
public final class AnimIds {
    public static final int uid_notification_banner_slide_down = R.anim.uid_notification_banner_slide_down;
    public static final int uid_notification_banner_slide_up = R.anim.uid_notification_banner_slide_up;
}
