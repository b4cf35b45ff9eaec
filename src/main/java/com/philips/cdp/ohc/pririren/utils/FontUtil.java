/*
 * Applies one of a fixed set of text styles to a Label by reading the text size, line spacing,
 * font asset path and color from a style resource. Callers pass the style as an index into the
 * Style enum's declaration order, not as a resource ID. Reordering or inserting constants
 * therefore changes which style an existing index selects.
 */
package com.philips.cdp.ohc.pririren.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Label;

public class FontUtil {

    /**
     * Text styles that can be applied to a {@link Label}, each backed by a style resource.
     */
    public enum Style {

        H1          (R.style.H1),
        H2          (R.style.H2),
        H3          (R.style.H3),
        H4          (R.style.H4),
        TITLE_BAR   (R.style.TitleBar),
        BODY        (R.style.Body),
        SMALL_BODY  (R.style.SmallBody),
        CALLOUT     (R.style.Callout),
        LINK_ARROW  (R.style.LinkArrow),
        TAB_MENU    (R.style.TabMenu),
        NOTIFICATION(R.style.Notification),
        LARGE_DATA  (R.style.LargeData),
        SMALL_DATA  (R.style.SmallData),
        LIVEBRUSH(R.style.LiveBrushingStyle),
        DLS_BOOK_SMALL(R.style.DLSLabelStyleBookSmall);

        private int res;

        Style(int res) {
            this.res = res;
        }

        static int getResId(Style style) {
            return style.res;
        }
    }

    /**
     * A styleId of -1, or an index outside the enum, falls back to BODY.
     */
    public static void applyTextStyle(Label label, int styleId) {

        Context context = label.getContext();
        int defaultStyleId = Style.getResId(Style.BODY);
        // The getters below read these attributes by position: 0 is textSize, 1 is
        // lineSpacingExtra, 2 is fontPath and 3 is textColor. Changing the order of this array
        // requires changing those indexes too.
        TypedArray attributes = context.obtainStyledAttributes(
                styleId != -1 ? Style.getResId(styleAt(styleId)) : defaultStyleId,
                new int[] {
                        android.R.attr.textSize,
                        android.R.attr.lineSpacingExtra,
                        R.attr.fontPath,
                        android.R.attr.textColor
                }
        );

        // Text size
        int textSize = attributes.getDimensionPixelSize(0, 0);
        // A size or line spacing of 0 is treated as unset and leaves the label's current value in
        // place.
        if (textSize != 0) {
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        // Line Height
        int lineHeight = attributes.getDimensionPixelSize(1, 0);
        if (lineHeight != 0) {
            label.setLineSpacing(lineHeight, 1.0f);
        }

        // Font
        String fontPath = attributes.getString(2);
        // The font is loaded from the app assets only when the style defines a path; a style
        // without a color attribute makes the label white.
        if (fontPath != null) {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
            label.setTypeface(typeface);
        }

        // Text color
        label.setTextColor(attributes.getColor(3, Color.WHITE));

        // Recycle only after every attribute has been read, because the TypedArray must not be
        // used afterwards.
        attributes.recycle();
    }

    private static Style styleAt(int index) {
        if (index >= 0 && index < Style.values().length) {
            return Style.values()[index];
        } else {
            return Style.BODY;
        }
    }
}
