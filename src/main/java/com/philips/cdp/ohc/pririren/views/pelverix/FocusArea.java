package com.philips.cdp.ohc.pririren.views.pelverix;

import android.graphics.drawable.Drawable;

/**
 * A focus area is an id plus an area type. Only the package-private constructor sets subIndex and
 * drawable.
 */
public final class FocusArea {
    protected int id, subIndex;
    protected FocusAreaType areaType;
    protected Drawable drawable;

    FocusArea(int id, int subIndex, FocusAreaType areaType, Drawable drawable) {
        this.id = id;
        this.subIndex = subIndex;
        this.areaType = areaType;
        this.drawable = drawable;
    }

    /**
     * subIndex stays 0 and drawable stays null.
     */
    public FocusArea(int id, FocusAreaType areaType) {
        this.id = id;
        this.areaType = areaType;
    }

    /**
     * Parses from an encoded string as created by the encode method.
     *
     * @param encoded String created by the encode method.
     * @return The decoded parts, or an empty array if the string does not have two parts.
     */
    public static int[] parsePair(String encoded) {
        // Null or empty input gives an empty array. With limit -1, trailing empty tokens are kept,
        // so "5|" splits into two tokens and parseInt("") throws NumberFormatException. "12|1"
        // gives {12, 1}.
        if (encoded != null && !encoded.isEmpty()) {
            String[] tokens = encoded.split("\\|", -1);

            if (tokens.length == 2) {
                int[] values = new int[tokens.length];

                values[0] = Integer.parseInt(tokens[0]);
                values[1] = Integer.parseInt(tokens[1]);

                return values;
            }
        }

        return new int[0];
    }

    /**
     * Gets the area type that this focus area represents.
     *
     * @return Area type that this focus area represents.
     */
    public FocusAreaType getAreaType() {
        return areaType;
    }

    /**
     * Returns the id for this focus area.
     *
     * @return The id for this focus area.
     */
    public int getId() {
        return id;
    }

    /**
     * Encodes this focus area into a string that can be parsed back to an object.
     *
     * @return String from which this object can be parsed back.
     */
    public String encode() {
        // The second part is the enum ordinal, so reordering FocusAreaType constants changes what
        // stored strings mean. Id 12 with ordinal 1 encodes as "12|1". areaType must be non-null.
        return id + "|" + areaType.ordinal();
    }

    void clearDrawable() {
        drawable = null;
    }
}
