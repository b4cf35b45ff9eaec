/*
 * Builds the bubble-style notification bar, which has a separate content block and a
 * title-with-icon row. The constructor inflates the bubble layout, hands its child views to the
 * inherited helper fields plus two local layouts, and applies the signal type, texts and optional
 * icon from XML. It then leaves the bar hidden. The button, icon, signal, show and hide methods
 * behave as in the banner. The title setters also toggle the title row, and setCloseButton hides
 * the action row. onMeasure adds up the action row, title and content heights to force an exact
 * bar height.
 */
package com.philips.platform.uid.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.philips.platform.uid.thememanager.ThemeUtils;
import com.philips.platform.uid.utils.UIDNotificationBarHelper;

import ids.AnimIds;
import ids.AttrIds;
import app.ids.DimenIds;
import ids.LayoutIds;
import ids.StyleableIds;
import app.ids.ThemeStyleIds;
import app.ids.ViewIds;

public class UIDNotificationBarBubble extends UIDNotificationBarHelper {
    /**
     * Last signal type applied, kept so that icons set later get the same tint.
     */
    private int currentSignalType;
    /**
     * Content block whose measured height drives onMeasure.
     */
    private LinearLayout mContentLayout;
    /**
     * Base height from the bubble card dimension; onMeasure adds the action and title heights on
     * top of it.
     */
    private final int minHeight;
    /**
     * Read from resources but not used by the code shown here.
     */
    private final int layoutMargins;
    /**
     * Row holding the title and icon; it is shown or hidden with the title, and its minimum height
     * feeds the title height in onMeasure.
     */
    private LinearLayout mTitleIconlayout;

    public UIDNotificationBarBubble(Context ctx) {
        this(ctx, (AttributeSet) null);
    }

    public UIDNotificationBarBubble(Context ctx, AttributeSet attrs) {
        this(ctx, attrs, ThemeStyleIds.UIDNotificationBarContainerStyle);
    }

    public UIDNotificationBarBubble(final Context ctx, AttributeSet attrs, int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
        addView(inflate(ctx, LayoutIds.uid_notificationbar_bubble, (ViewGroup) null));
        RelativeLayout mMainNotificationBar = findViewById(ViewIds.uid_notification_container);
        // Clips the container to its background's outline, so children drawn past it are cut off.
        mMainNotificationBar.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        mMainNotificationBar.setClipToOutline(true);
        this.notificationActionLayout = findViewById(ViewIds.uid_notification_action_layout);
        this.positiveButton = findViewById(ViewIds.uid_notification_btn_1);
        this.negativeButton = findViewById(ViewIds.uid_notification_btn_2);
        this.closeButton = findViewById(ViewIds.uid_notification_close_button);
        this.notificationIcon = findViewById(ViewIds.uid_notification_icon);
        this.notificationContentText = findViewById(ViewIds.uid_notification_content);
        this.notificationTitle = findViewById(ViewIds.uid_notification_title);
        // These two layouts must be found before the first measure, because onMeasure reads both
        // without a null check.
        this.mContentLayout = findViewById(ViewIds.uid_notification_content_layout);
        this.mTitleIconlayout = findViewById(ViewIds.uid_notification_title_and_icon_layout);
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.UIDNotificationBar);
        // A missing attribute gives signal type 0, which is stored first because the icon tint
        // below reads currentSignalType.
        int signalType = a.getInt(StyleableIds.UIDNotificationBar_uidNotificationSignalIndicator, 0);
        this.currentSignalType = signalType;
        processSignalIndicatorAttributes(signalType);
        processLabelTextAttributes(ViewIds.uid_notification_content, StyleableIds.UIDNotificationBar_uidNotificationContentText, a);
        processLabelTextAttributes(ViewIds.uid_notification_title, StyleableIds.UIDNotificationBar_uidNotificationTitleText, a);
        int iconDrawableSrcId = StyleableIds.UIDNotificationBar_uidNotificationIconDrawableSrc;
        // The icon is tinted only when XML supplies a drawable.
        if (a.hasValue(iconDrawableSrcId)) {
            this.notificationIcon.setImageDrawable(a.getDrawable(iconDrawableSrcId));
            this.notificationIcon.setImageTintList(ColorStateList.valueOf(getSignalColor(this.currentSignalType)));
        }
        // No attribute may be read after the TypedArray is recycled.
        a.recycle();
        // The bar starts hidden until showNotification is called.
        hideNotification();
        this.minHeight = (int) getResources().getDimension(DimenIds.uid_notification_bar_bubble_card_min_height);
        this.layoutMargins = (int) getResources().getDimension(DimenIds.uid_notification_bar_margin);
    }

    /**
     * A res of 0 keeps the current label. Showing the action row here also makes onMeasure add its
     * height.
     */
    public void setPositiveButtonProperties(int res, View.OnClickListener onClickListener) {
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
     * Negative-button twin of the int form above.
     */
    public void setNegativeButtonProperties(int res, View.OnClickListener onClickListener) {
        this.notificationActionLayout.setVisibility(View.VISIBLE);
        disableCloseButton();
        TextView textView = this.negativeButton;
        if (textView != null) {
            if (res != 0) {
                textView.setText(res);
            }
            this.negativeButton.setVisibility(View.VISIBLE);
            this.negativeButton.setOnClickListener(onClickListener);
        }
    }

    /**
     * A null text keeps the current label; any other string, even an empty one, replaces it.
     */
    public void setPositiveButtonProperties(String text, View.OnClickListener onClickListener) {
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

    /**
     * Negative-button twin of the String form above.
     */
    public void setNegativeButtonProperties(String text, View.OnClickListener onClickListener) {
        this.notificationActionLayout.setVisibility(View.VISIBLE);
        disableCloseButton();
        TextView textView = this.negativeButton;
        if (textView != null) {
            if (text != null) {
                textView.setText(text);
            }
            this.negativeButton.setVisibility(View.VISIBLE);
            this.negativeButton.setOnClickListener(onClickListener);
        }
    }

    /**
     * Hides the icon and restores the title color from the theme's uidNotificationDefaultTextColor
     * attribute.
     */
    public void disableNotificationIcon() {
        ImageView imageView = this.notificationIcon;
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
            this.notificationTitle.setTextColor(ThemeUtils.getColor(this.context.getTheme(), AttrIds.uidNotificationDefaultTextColor, 0));
        }
    }

    /**
     * Loads res through ContextCompat and tints the icon and the title with the color for
     * currentSignalType.
     */
    public void enableNotificationIcon(int res) {
        if (this.notificationIcon != null) {
            this.notificationIcon.setImageDrawable(ContextCompat.getDrawable(this.context, res));
            this.notificationIcon.setImageTintList(ColorStateList.valueOf(getSignalColor(this.currentSignalType)));
            this.notificationTitle.setTextColor(ColorStateList.valueOf(getSignalColor(this.currentSignalType)));
            this.notificationIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideNotification() {
        // The animation is attached before the helper hides the view.
        setAnimation(AnimationUtils.loadAnimation(this.context, AnimIds.uid_notification_banner_slide_up));
        super.hideNotification();
    }

    @Override
    public void showNotification() {
        // Sets visibility directly rather than going through the helper's showNotification.
        setAnimation(AnimationUtils.loadAnimation(this.context, AnimIds.uid_notification_banner_slide_down));
        setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void setNotificationTitle(boolean show, CharSequence title) {
        super.setNotificationTitle(show, title);
        // The title-and-icon row follows show, so hiding the title also hides the icon row and
        // onMeasure drops the title height.
        this.mTitleIconlayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setNotificationTitle(boolean show, int res) {
        super.setNotificationTitle(show, res);
        // Resource-id variant, with the same row toggle.
        this.mTitleIconlayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass gives measured heights for the content block and the action row.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int neededHeight = this.mContentLayout.getMeasuredHeight();
        // Title height is the eight-dp margin plus the title row's minimum height, e.g. 8 + 24 =
        // 32.
        int titleHeight = ((int) getResources().getDimension(DimenIds.uid_notification_bar_generic_margin_eight_dp)) + this.mTitleIconlayout.getMinimumHeight();
        int actionBarHeight = 0;
        int measuredMinHeight = this.minHeight;
        // Visibility 0 is View.VISIBLE, so a hidden action row adds nothing.
        if (this.notificationActionLayout.getVisibility() == 0) {
            actionBarHeight = this.notificationActionLayout.getMeasuredHeight();
        }
        int measuredMinHeight2 = measuredMinHeight + actionBarHeight;
        // The title height is added only while the title is visible.
        if (this.notificationTitle.getVisibility() == 0) {
            measuredMinHeight2 += titleHeight;
        }
        // Content taller than its minimum plus the title swaps that allowance for its real height.
        // Example: minHeight 100, action 40, title 32 and content minimum 20 give 172. Content
        // measured at 80 exceeds 52, so the height becomes 172 - 52 + 80 = 200.
        if (neededHeight > this.notificationContentText.getMinimumHeight() + titleHeight) {
            measuredMinHeight2 = (measuredMinHeight2 - (titleHeight + this.notificationContentText.getMinimumHeight())) + neededHeight;
        }
        // 1073741824 is MeasureSpec.EXACTLY, so the computed height is imposed on the bar.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(measuredMinHeight2, 1073741824));
    }

    @Override
    public void setCloseButton(boolean show) {
        // Unlike the banner and inline bars, hides the action row before the helper applies show.
        this.notificationActionLayout.setVisibility(View.GONE);
        super.setCloseButton(show);
    }

    @Override
    public void setSignalColor(int signalType) {
        // Retints only the icon and records the type for later enableNotificationIcon calls.
        super.setSignalColor(signalType);
        ImageView imageView = this.notificationIcon;
        if (imageView != null) {
            imageView.setImageTintList(ColorStateList.valueOf(getSignalColor(signalType)));
        }
        this.currentSignalType = signalType;
    }

}
