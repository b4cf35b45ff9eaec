// Stand-in for the maker's UI design library (not served by any registry): the base of the
// notification bars (banner, bubble, inline) that the app holds. It keeps the bar's parts, which a
// subclass finds in its own layout, shows and hides the bar, its title and close button, and gives
// each signal type (0 none, 1 success, 2 warning, 3 error, 4 information) its colour.
package com.philips.platform.uid.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class UIDNotificationBarHelper extends FrameLayout {
    private static final int[] SIGNAL_COLORS = {0xFF1E1E1E, 0xFF2E7D32, 0xFFEF6C00, 0xFFC62828, 0xFF1565C0};

    protected final Context context;
    protected ViewGroup notificationActionLayout;
    protected TextView positiveButton;
    protected TextView negativeButton;
    protected View closeButton;
    protected ImageView notificationIcon;
    protected TextView notificationContentText;
    protected TextView notificationTitle;

    public UIDNotificationBarHelper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void showNotification() {
        setVisibility(VISIBLE);
    }

    public void hideNotification() {
        setVisibility(GONE);
    }

    public void setCloseButton(boolean show) {
        if (closeButton != null) {
            closeButton.setVisibility(show ? VISIBLE : GONE);
            closeButton.setOnClickListener(v -> hideNotification());
        }
    }

    protected void disableCloseButton() {
        if (closeButton != null) {
            closeButton.setVisibility(GONE);
        }
    }

    public void setNotificationTitle(boolean show, CharSequence title) {
        if (notificationTitle != null) {
            notificationTitle.setText(title);
            notificationTitle.setVisibility(show ? VISIBLE : GONE);
        }
    }

    public void setNotificationTitle(boolean show, int res) {
        setNotificationTitle(show, res == 0 ? null : context.getText(res));
    }

    public void setSignalColor(int signalType) {
        if (notificationTitle != null) {
            notificationTitle.setTextColor(getSignalColor(signalType));
        }
    }

    protected int getSignalColor(int signalType) {
        return signalType >= 0 && signalType < SIGNAL_COLORS.length ? SIGNAL_COLORS[signalType] : SIGNAL_COLORS[0];
    }

    protected void processSignalIndicatorAttributes(int signalType) {
        setSignalColor(signalType);
    }

    /** Puts the text of the attribute at index, when it is set, into the text view viewId. */
    protected void processLabelTextAttributes(int viewId, int index, TypedArray attributes) {
        View view = findViewById(viewId);
        if (view instanceof TextView && attributes.hasValue(index)) {
            ((TextView) view).setText(attributes.getText(index));
        }
    }
}
