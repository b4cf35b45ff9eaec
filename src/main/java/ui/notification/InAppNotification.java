/*
 * Shows an in-app notification view inside a container looked up in the activity.
 * showNotificationFull inflates a fresh view in place of any earlier one. It fills in only the
 * texts and buttons that are given, shows the icon if asked, adjusts padding and sets the
 * background. show prepares a main-looper handler and, when auto-close is on, removes the view
 * after 3000 ms and then notifies the alert listener. Clicks on the icon or either button come
 * back to onClick and are passed to the matching listener; an icon click also removes the view.
 */
package ui.notification;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.philips.cdp.ohc.utility.ui.PririrenPopOverAlertListener;

import app.resources2.Dimens;
import app.resources2.NotificationIds;
import app.resources2.NotificationLayoutIds;

public class InAppNotification implements View.OnClickListener {
    private ViewGroup container;
    private Context context;
    private View notificationView;
    private PririrenPopOverAlertListener alertListener;
    private Handler handler = null;
    private Runnable hideRunnable = null;
    private ViewGroup inflateParent = null;
    private View.OnClickListener iconClickListener;
    private View.OnClickListener button1ClickListener;
    private View.OnClickListener button2ClickListener;

    public InAppNotification(Context context, int container) {
        this.context = context;
        // The context must be an Activity; any other Context throws ClassCastException at this
        // cast.
        this.container = (ViewGroup) ((Activity)context).findViewById(container);
    }

    public void removeView() {
        container.removeView(notificationView);
    }

    public Context getContext() {
        return this.context;
    }

    private void setTextIfPresent(String text, TextView view) {
        // A null text leaves the view's text and visibility as they were inflated.
        if(text == null) {
            return;
        }
        view.setText(text);
        view.setVisibility(View.VISIBLE);
    }

    public void cancelAutoClose() {
        // Both fields are cleared after cancelling, so a repeated call does nothing.
        if (handler != null && hideRunnable != null) {
            handler.removeCallbacks(hideRunnable);
            handler = null;
            hideRunnable = null;
        }
    }

    public void setIconClickListener(View.OnClickListener listener) {
        iconClickListener = listener;
    }

    public void setButton1ClickListener(View.OnClickListener listener) {
        button1ClickListener = listener;
    }

    public void show(PririrenPopOverAlertListener alertListener, boolean autoClose) {
        if (alertListener != null) {
            // A null listener keeps the one stored by an earlier call.
            this.alertListener = alertListener;
        }
        // Any pending close from an earlier show is cancelled first, so two shows never leave two
        // timers running.
        cancelAutoClose();
        handler = new Handler(Looper.getMainLooper());
        hideRunnable = this::onAutoClose;
        if (autoClose) {
            // Without autoClose, the runnable is stored but never posted, and a later
            // cancelAutoClose just removes nothing.
            handler.postDelayed(hideRunnable, 3000);
        }
    }

    private void onAutoClose() {
        // The view is removed before the listener is told about the auto-close.
        removeView();
        if (alertListener != null) {
            alertListener.handleAutoCloseAlert();
        }
    }

    private void setBackgroundColor2(int backgroundColor) {
        // -1 keeps the background from the layout; showNotification always passes -1.
        if (backgroundColor != -1)
            notificationView.findViewById(NotificationIds.notificationLayout).setBackgroundColor(backgroundColor);
    }

    private void applyTitlePadding() {
        // Only the bottom padding is set, taken from a dimension resource; start, top and end
        // become 0.
        notificationView.findViewById(NotificationIds.uid_notification_title).setPaddingRelative(
                0,
                0,
                0,
                context.getResources().getDimensionPixelSize(Dimens.inapp_notification_title_padding_bottom)
        );
    }


    private void applyContentPadding() {
        notificationView.findViewById(NotificationIds.uid_notification_content).setPaddingRelative(
                0,
                0,
                0,
                context.getResources().getDimensionPixelSize(Dimens.inapp_notification_title_padding_bottom)
        );
    }

    private void showIcon(boolean showIcon) {
        if (showIcon) {
            notificationView.findViewById(NotificationIds.uid_notification_icon).setVisibility(View.VISIBLE);
            // The icon routes its clicks through this object's onClick. When showIcon is false,
            // the icon keeps its inflated visibility.
            notificationView.findViewById(NotificationIds.uid_notification_icon).setOnClickListener(this);
        }

    }

    private void setButtonText(int buttonId, String text) {
        // A null label skips both the text and the click listener, so a button that was not given
        // is not wired.
        if(text == null) {
            return;
        }
        setTextIfPresent(text, (TextView) notificationView.findViewById(buttonId));
        notificationView.findViewById(buttonId).setOnClickListener(this);
    }

    private void inflateView() {
        // The earlier view is removed first, so repeated shows keep a single notification in the
        // container.
        container.removeView(notificationView);
        // With a null parent, inflate returns the new root unattached, and the next line adds it
        // to the container.
        notificationView = ((Activity) this.context).getLayoutInflater().inflate(NotificationLayoutIds.pririren_inapp_notification, inflateParent);
        container.addView(notificationView);
    }

    private void applyPadding(boolean title, boolean buttons) {
        // Trace: a title only, with no content and no buttons, makes both flags true, so the title
        // and content paddings are both applied.
        if (title && buttons)
            applyTitlePadding();

        if (buttons)
            applyContentPadding();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == NotificationIds.uid_notification_icon) {
            // The icon click removes the notification before calling the listener; the button
            // clicks leave the view in place.
            removeView();
            if(iconClickListener != null) {
                iconClickListener.onClick(v);
            }
        } else if(v.getId() == NotificationIds.uid_notification_btn_1) {
            if (button1ClickListener != null) {
                button1ClickListener.onClick(v);
            }
        } else if (v.getId() == NotificationIds.uid_notification_btn_2) {
            if (button2ClickListener != null) {
                button2ClickListener.onClick(v);
            }
        }
    }

    public void setButton2ClickListener(View.OnClickListener listener) {
        button2ClickListener = listener;
    }

    public void showNotificationFull(String title, String content, String btn1 , String btn2, int bgColor, boolean showIcon) {
        inflateView();
        setTextIfPresent(title, (TextView) notificationView.findViewById(NotificationIds.uid_notification_title));
        setTextIfPresent(content, (TextView) notificationView.findViewById(NotificationIds.uid_notification_content));
        setButtonText(NotificationIds.uid_notification_btn_1, btn1);
        setButtonText(NotificationIds.uid_notification_btn_2, btn2);
        showIcon(showIcon);
        // The title flag receives "content is null" and the buttons flag receives "neither button
        // is given", as applyPadding expects.
        applyPadding(content == null, btn1 == null && btn2 == null);
        setBackgroundColor2(bgColor);
    }

    public void showNotification(String title, String content, String btn1 , String btn2, boolean showIcon) {
        // Passing -1 keeps the layout's own background colour.
        showNotificationFull(title, content, btn1, btn2, -1, showIcon);
    }
}
