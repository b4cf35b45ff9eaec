/*
 * Builds the inline notification bar, which has one content text and a single positive button. The
 * constructor inflates the inline layout and hands its views to the inherited helper fields. It
 * applies the signal type, content text and optional button label from XML, and leaves the bar
 * hidden. setButtonProperties reveals the action row with the button, setTypeTextOnly strips it
 * back to text alone, and onMeasure forces an exact height from the content text's height.
 */
package com.philips.platform.uid.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.philips.platform.uid.utils.UIDNotificationBarHelper;

import app.ids.DimenIds;
import ids.LayoutIds;
import ids.StyleableIds;
import app.ids.ThemeStyleIds;
import app.ids.ViewIds;

public class UIDNotificationBarInline extends UIDNotificationBarHelper {
    /**
     * Pixel sizes read once at the end of the constructor for onMeasure.
     */
    private final int layoutMargins;
    private final int minHeight;

    public UIDNotificationBarInline(Context ctx) {
        this(ctx, (AttributeSet) null);
    }

    public UIDNotificationBarInline(Context ctx, AttributeSet attrs) {
        this(ctx, attrs, ThemeStyleIds.UIDNotificationBarContainerStyle);
    }

    public UIDNotificationBarInline(Context ctx, AttributeSet attrs, int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
        addView(inflate(ctx, LayoutIds.uid_notificationbar_inline, (ViewGroup) null));
        RelativeLayout mMainNotificationBar = findViewById(ViewIds.uid_notification_container);
        mMainNotificationBar.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        // Clips the container to its background's outline.
        mMainNotificationBar.setClipToOutline(true);
        this.notificationActionLayout = findViewById(ViewIds.uid_notification_action_layout);
        this.positiveButton = findViewById(ViewIds.uid_notification_btn_1);
        this.closeButton = findViewById(ViewIds.uid_notification_close_button);
        this.notificationContentText = findViewById(ViewIds.uid_notification_content);
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.UIDNotificationBar);
        // The signal type defaults to 0 when the attribute is missing; unlike the other bars, it
        // is not stored.
        processSignalIndicatorAttributes(a.getInt(StyleableIds.UIDNotificationBar_uidNotificationSignalIndicator, 0));
        processLabelTextAttributes(ViewIds.uid_notification_content, StyleableIds.UIDNotificationBar_uidNotificationContentText, a);
        int buttonText1Id = StyleableIds.UIDNotificationBar_uidNotificationButton1Text;
        // The button label is set from XML only when the attribute is present.
        if (a.hasValue(buttonText1Id)) {
            this.positiveButton.setText(a.getText(buttonText1Id));
        }
        // Recycled after the last read.
        a.recycle();
        // The bar starts hidden.
        hideNotification();
        this.minHeight = (int) getResources().getDimension(DimenIds.uid_notification_bar_inline_min_height);
        this.layoutMargins = (int) getResources().getDimension(DimenIds.uid_notification_bar_margin);
    }

    /**
     * A res of 0 keeps the current label; the action row is shown and the button is wired.
     */
    public void setButtonProperties(int res, View.OnClickListener onClickListener) {
        this.notificationActionLayout.setVisibility(View.VISIBLE);
        disableCloseButton();
        TextView textView = this.positiveButton;
        if (textView != null) {
            if (res != 0) {
                textView.setText(res);
            }
            this.positiveButton.setVisibility(View.VISIBLE);
            this.positiveButton.setOnClickListener(onClickListener);
        }
    }

    /**
     * A null text keeps the current label.
     */
    public void setButtonProperties(String text, View.OnClickListener onClickListener) {
        this.notificationActionLayout.setVisibility(View.VISIBLE);
        disableCloseButton();
        TextView textView = this.positiveButton;
        if (textView != null) {
            if (text != null) {
                textView.setText(text);
            }
            this.positiveButton.setVisibility(View.VISIBLE);
            this.positiveButton.setOnClickListener(onClickListener);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int neededHeight = this.notificationContentText.getMeasuredHeight();
        int minHeight = this.minHeight;
        // Example with minHeight 40 and margins 8: content 52 gives an exact height of 52 + 16 =
        // 68, and content 20 gives 40.
        if (neededHeight >= minHeight) {
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(neededHeight + (this.layoutMargins * 2), 1073741824));
        } else {
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(minHeight, 1073741824));
        }
    }

    @Override
    public void setCloseButton(boolean show) {
        // Shows the action row before the helper applies show.
        this.notificationActionLayout.setVisibility(View.VISIBLE);
        super.setCloseButton(show);
    }

    /**
     * Hides the action row and button, and calls disableCloseButton, leaving only the text; a
     * later button or close-button call shows the row again.
     */
    public void setTypeTextOnly() {
        this.notificationActionLayout.setVisibility(View.GONE);
        disableCloseButton();
        this.positiveButton.setVisibility(View.GONE);
    }

}
