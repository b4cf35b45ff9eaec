/*
 * Builds the banner-style notification bar. The constructor inflates the banner layout into this
 * view and hands its child views to fields inherited from the helper. It then applies the signal
 * type, texts and optional icon from XML attributes, and leaves the bar hidden. The button setters
 * reveal the action row and wire a button. The icon and signal setters keep the icon tint in step
 * with the stored signal type. Show and hide attach slide animations, and onMeasure forces an
 * exact height from the content text's height, a minimum and the margins.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.philips.platform.uid.thememanager.ThemeUtils;
import com.philips.platform.uid.utils.UIDNotificationBarHelper;

import ids.AnimIds;
import ids.AttrIds;
import app.ids.DimenIds;
import ids.LayoutIds;
import ids.StyleableIds;
import app.ids.ThemeStyleIds;
import app.ids.ViewIds;

public class UIDNotificationBarBanner extends UIDNotificationBarHelper {
    /**
     * Last signal type applied, kept so that icons set later get the same tint from
     * getSignalColor.
     */
    private int currentSignalType;
    /**
     * Pixel sizes are read once from dimension resources at the end of the constructor, and both
     * feed onMeasure.
     */
    private final int layoutMargins;
    private final int minHeight;

    public UIDNotificationBarBanner(Context ctx) {
        this(ctx, (AttributeSet) null);
    }

    public UIDNotificationBarBanner(Context ctx, AttributeSet attrs) {
        this(ctx, attrs, ThemeStyleIds.UIDNotificationBarContainerStyle);
    }

    public UIDNotificationBarBanner(Context ctx, AttributeSet attrs, int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
        addView(inflate(ctx, LayoutIds.uid_notificationbar_banner, (ViewGroup) null));
        RelativeLayout mMainNotificationBar = findViewById(ViewIds.uid_notification_container);
        // Clips the container to its background's outline, so children drawn past that outline are
        // cut off.
        mMainNotificationBar.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        mMainNotificationBar.setClipToOutline(true);
        // These helper fields must be assigned before the attribute handling below, which tints
        // notificationIcon.
        this.notificationActionLayout = findViewById(ViewIds.uid_notification_action_layout);
        this.positiveButton = findViewById(ViewIds.uid_notification_btn_1);
        this.negativeButton = findViewById(ViewIds.uid_notification_btn_2);
        this.closeButton = findViewById(ViewIds.uid_notification_close_button);
        this.notificationIcon = findViewById(ViewIds.uid_notification_icon);
        this.notificationContentText = findViewById(ViewIds.uid_notification_content);
        this.notificationTitle = findViewById(ViewIds.uid_notification_title);
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.UIDNotificationBar);
        // A missing attribute gives signal type 0. The type is stored before tinting because
        // getSignalColor is fed currentSignalType.
        int signalType = a.getInt(StyleableIds.UIDNotificationBar_uidNotificationSignalIndicator, 0);
        this.currentSignalType = signalType;
        processSignalIndicatorAttributes(signalType);
        processLabelTextAttributes(ViewIds.uid_notification_content, StyleableIds.UIDNotificationBar_uidNotificationContentText, a);
        processLabelTextAttributes(ViewIds.uid_notification_title, StyleableIds.UIDNotificationBar_uidNotificationTitleText, a);
        int iconDrawableSrcId = StyleableIds.UIDNotificationBar_uidNotificationIconDrawableSrc;
        // The icon is replaced and tinted only when XML supplies a drawable; otherwise it stays as
        // inflated.
        if (a.hasValue(iconDrawableSrcId)) {
            this.notificationIcon.setImageDrawable(a.getDrawable(iconDrawableSrcId));
            this.notificationIcon.setImageTintList(ColorStateList.valueOf(getSignalColor(this.currentSignalType)));
        }
        // Recycled only after every read, so the TypedArray must not be used past this point.
        a.recycle();
        // The bar starts hidden, so callers must call showNotification to display it.
        hideNotification();
        this.minHeight = (int) getResources().getDimension(DimenIds.uid_notification_bar_banner_min_height);
        this.layoutMargins = (int) getResources().getDimension(DimenIds.uid_notification_bar_margin);
    }

    /**
     * A res of 0 keeps the current label. The action row is shown and disableCloseButton is called
     * even when positiveButton is null.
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
     * Same flow as the positive form, applied to the negative button.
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
     * String form: null keeps the current label, while an empty string replaces it with nothing.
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
     * Hides the icon and resets the title color from the theme's uidNotificationDefaultTextColor
     * attribute, undoing the tint that enableNotificationIcon gives the title.
     */
    public void disableNotificationIcon() {
        ImageView imageView = this.notificationIcon;
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
            this.notificationTitle.setTextColor(ThemeUtils.getColor(this.context.getTheme(), AttrIds.uidNotificationDefaultTextColor, 0));
        }
    }

    /**
     * Loads res as a drawable and tints both the icon and the title with the color for
     * currentSignalType, so call setSignalColor first if the type should change.
     */
    public void enableNotificationIcon(int res) {
        ImageView imageView = this.notificationIcon;
        if (imageView != null) {
            imageView.setImageDrawable(getContext().getDrawable(res));
            this.notificationIcon.setImageTintList(ColorStateList.valueOf(getSignalColor(this.currentSignalType)));
            this.notificationTitle.setTextColor(ColorStateList.valueOf(getSignalColor(this.currentSignalType)));
            this.notificationIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideNotification() {
        // Attaches the slide-up animation before the helper hides the view, so the hide uses it.
        setAnimation(AnimationUtils.loadAnimation(this.context, AnimIds.uid_notification_banner_slide_up));
        super.hideNotification();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass measures the children so the content text's height is known. The second
        // pass fixes the bar's height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int neededHeight = this.notificationContentText.getMeasuredHeight();
        int minHeight = this.minHeight;
        // Example with minHeight 48 and margins 8: content 60 gives an exact height of 60 + 16 =
        // 76, and content 30 gives 48. The mode 1073741824 is MeasureSpec.EXACTLY.
        if (neededHeight >= minHeight) {
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(neededHeight + (this.layoutMargins * 2), 1073741824));
        } else {
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(minHeight, 1073741824));
        }
    }

    @Override
    public void setCloseButton(boolean show) {
        // Makes the action row visible before the helper applies show, whatever show is.
        this.notificationActionLayout.setVisibility(View.VISIBLE);
        super.setCloseButton(show);
    }

    @Override
    public void setSignalColor(int signalType) {
        // Retints the icon and stores the type for later icon changes; the title color is not
        // touched here.
        super.setSignalColor(signalType);
        ImageView imageView = this.notificationIcon;
        if (imageView != null) {
            imageView.setImageTintList(ColorStateList.valueOf(getSignalColor(signalType)));
        }
        this.currentSignalType = signalType;
    }

    @Override
    public void showNotification() {
        // Sets visibility directly instead of calling the helper's showNotification.
        setAnimation(AnimationUtils.loadAnimation(this.context, AnimIds.uid_notification_banner_slide_down));
        setVisibility(View.VISIBLE);
    }

}
