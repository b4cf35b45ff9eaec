/*
 * Computes on-screen rectangles and anchor points for 32 tooth positions from per-position
 * dimension resources, scaled through a BasePelveRixView. Each of the six tables has 32 entries,
 * and the table index is the tooth position. toothRects builds one Rect per index in four groups
 * of eight, labelled by its own comments as upper right-to-left, upper left-to-right, lower
 * left-to-right and lower right-to-left. toothAnchorPoints reads those rects back by the same
 * index to place one point per tooth, so it needs at least 32 rects in that order. toSquareRects
 * turns any list of rects into squares centred in each rect.
 */
package com.philips.cdp.ohc.pririren.views.pelverix;

import android.graphics.Point;
import android.graphics.Rect;

import com.philips.cdp.ohc.pririren.R;

import java.util.ArrayList;
import java.util.List;

public final class ToothLayouts {
    /**
     * Width resource per position; indices 0 to 7 and 8 to 15 mirror each other, so index 0 and
     * index 15 read the same width.
     */
    private static final int[] toothWidths = new int[]{
            R.dimen.mm_teeth_1_width,
            R.dimen.mm_teeth_2_width,
            R.dimen.mm_teeth_3_width,
            R.dimen.mm_teeth_4_width,
            R.dimen.mm_teeth_5_width,
            R.dimen.mm_teeth_6_width,
            R.dimen.mm_teeth_7_width,
            R.dimen.mm_teeth_8_width,
            R.dimen.mm_teeth_8_width,
            R.dimen.mm_teeth_7_width,
            R.dimen.mm_teeth_6_width,
            R.dimen.mm_teeth_5_width,
            R.dimen.mm_teeth_4_width,
            R.dimen.mm_teeth_3_width,
            R.dimen.mm_teeth_2_width,
            R.dimen.mm_teeth_1_width,
            R.dimen.mm_teeth_17_width,
            R.dimen.mm_teeth_18_width,
            R.dimen.mm_teeth_19_width,
            R.dimen.mm_teeth_20_width,
            R.dimen.mm_teeth_21_width,
            R.dimen.mm_teeth_22_width,
            R.dimen.mm_teeth_23_width,
            R.dimen.mm_teeth_24_width,
            R.dimen.mm_teeth_24_width,
            R.dimen.mm_teeth_23_width,
            R.dimen.mm_teeth_22_width,
            R.dimen.mm_teeth_28_width,
            R.dimen.mm_teeth_29_width,
            R.dimen.mm_teeth_19_width,
            R.dimen.mm_teeth_18_width,
            R.dimen.mm_teeth_17_width
    };

    /**
     * Height resource per position; the upper half (0 to 15) and the lower half (16 to 31) are
     * each mirrored around their middle, so 16 and 31 share a height.
     */
    private static final int[] toothHeights = new int[]{
            R.dimen.mm_teeth_1_height,
            R.dimen.mm_teeth_2_height,
            R.dimen.mm_teeth_3_height,
            R.dimen.mm_teeth_4_height,
            R.dimen.mm_teeth_5_height,
            R.dimen.mm_teeth_6_height,
            R.dimen.mm_teeth_7_height,
            R.dimen.mm_teeth_8_height,
            R.dimen.mm_teeth_8_height,
            R.dimen.mm_teeth_7_height,
            R.dimen.mm_teeth_6_height,
            R.dimen.mm_teeth_5_height,
            R.dimen.mm_teeth_4_height,
            R.dimen.mm_teeth_3_height,
            R.dimen.mm_teeth_2_height,
            R.dimen.mm_teeth_1_height,
            R.dimen.mm_teeth_17_height,
            R.dimen.mm_teeth_18_height,
            R.dimen.mm_teeth_19_height,
            R.dimen.mm_teeth_20_height,
            R.dimen.mm_teeth_21_height,
            R.dimen.mm_teeth_22_height,
            R.dimen.mm_teeth_23_height,
            R.dimen.mm_teeth_24_height,
            R.dimen.mm_teeth_24_height,
            R.dimen.mm_teeth_23_height,
            R.dimen.mm_teeth_22_height,
            R.dimen.mm_teeth_21_height,
            R.dimen.mm_teeth_20_height,
            R.dimen.mm_teeth_19_height,
            R.dimen.mm_teeth_18_height,
            R.dimen.mm_teeth_17_height
    };

    /**
     * Horizontal padding per position. Indices 0 to 7 and 24 to 31 subtract it from controller_x,
     * while indices 8 to 23 use it directly as the rect's left edge.
     */
    private static final int[] toothPaddingRight = new int[]{
            R.dimen.mm_teeth_1_padding_right,
            R.dimen.mm_teeth_2_padding_right,
            R.dimen.mm_teeth_3_padding_right,
            R.dimen.mm_teeth_4_padding_right,
            R.dimen.mm_teeth_5_padding_right,
            R.dimen.mm_teeth_6_padding_right,
            R.dimen.mm_teeth_7_padding_right,
            R.dimen.mm_teeth_8_padding_right,
            R.dimen.mm_teeth_8_padding_right,
            R.dimen.mm_teeth_7_padding_right,
            R.dimen.mm_teeth_6_padding_right,
            R.dimen.mm_teeth_5_padding_right,
            R.dimen.mm_teeth_4_padding_right,
            R.dimen.mm_teeth_3_padding_right,
            R.dimen.mm_teeth_2_padding_right,
            R.dimen.mm_teeth_1_padding_right,
            R.dimen.mm_teeth_17_padding_left,
            R.dimen.mm_teeth_18_padding_left,
            R.dimen.mm_teeth_19_padding_left,
            R.dimen.mm_teeth_20_padding_left,
            R.dimen.mm_teeth_21_padding_left,
            R.dimen.mm_teeth_22_padding_left,
            R.dimen.mm_teeth_23_padding_left,
            R.dimen.mm_teeth_24_padding_left,
            R.dimen.mm_teeth_24_padding_left,
            R.dimen.mm_teeth_23_padding_left,
            R.dimen.mm_teeth_22_padding_left,
            R.dimen.mm_teeth_28_padding_left,
            R.dimen.mm_teeth_29_padding_right,
            R.dimen.mm_teeth_30_padding_right,
            R.dimen.mm_teeth_31_padding_right,
            R.dimen.mm_teeth_32_padding_right
    };

    /**
     * Vertical padding per position. Upper positions (0 to 15) subtract it from controller_y to
     * get the bottom edge, and lower positions (16 to 31) add it below controller_y plus
     * controllWidth to get the top edge.
     */
    private static final int[] toothPaddingBottom = new int[]{
            R.dimen.mm_teeth_1_padding_bottom,
            R.dimen.mm_teeth_2_padding_bottom,
            R.dimen.mm_teeth_3_padding_bottom,
            R.dimen.mm_teeth_4_padding_bottom,
            R.dimen.mm_teeth_5_padding_bottom,
            R.dimen.mm_teeth_6_padding_bottom,
            R.dimen.mm_teeth_7_padding_bottom,
            R.dimen.mm_teeth_8_padding_bottom,
            R.dimen.mm_teeth_8_padding_bottom,
            R.dimen.mm_teeth_7_padding_bottom,
            R.dimen.mm_teeth_6_padding_bottom,
            R.dimen.mm_teeth_5_padding_bottom,
            R.dimen.mm_teeth_4_padding_bottom,
            R.dimen.mm_teeth_3_padding_bottom,
            R.dimen.mm_teeth_2_padding_bottom,
            R.dimen.mm_teeth_1_padding_bottom,
            R.dimen.mm_teeth_17_padding_top,
            R.dimen.mm_teeth_18_padding_top,
            R.dimen.mm_teeth_19_padding_top,
            R.dimen.mm_teeth_20_padding_top,
            R.dimen.mm_teeth_21_padding_top,
            R.dimen.mm_teeth_22_padding_top,
            R.dimen.mm_teeth_23_padding_top,
            R.dimen.mm_teeth_24_padding_top,
            R.dimen.mm_teeth_24_padding_top,
            R.dimen.mm_teeth_23_padding_top,
            R.dimen.mm_teeth_22_padding_top,
            R.dimen.mm_teeth_21_padding_top,
            R.dimen.mm_teeth_20_padding_top,
            R.dimen.mm_teeth_19_padding_top,
            R.dimen.mm_teeth_18_padding_top,
            R.dimen.mm_teeth_17_padding_top
    };

    /**
     * Horizontal anchor offset per position; it is measured from rect.left for indices 0 to 7 and
     * 24 to 31 and inward from rect.right for 8 to 23, with several positions sharing one
     * resource.
     */
    private static final int[] toothOffsetX = new int[]{
            R.dimen.mm_teeth_1_offset_x,
            R.dimen.mm_teeth_1_offset_x,
            R.dimen.mm_teeth_1_offset_x,
            R.dimen.mm_teeth_4_offset_x,
            R.dimen.mm_teeth_1_offset_x,
            R.dimen.mm_teeth_6_offset_x,
            R.dimen.mm_teeth_7_offset_x,
            R.dimen.mm_teeth_8_offset_x,
            R.dimen.mm_teeth_9_offset_x,
            R.dimen.mm_teeth_10_offset_x,
            R.dimen.mm_teeth_11_offset_x,
            R.dimen.mm_teeth_4_offset_x,
            R.dimen.mm_teeth_12_offset_x,
            R.dimen.mm_teeth_12_offset_x,
            R.dimen.mm_teeth_12_offset_x,
            R.dimen.mm_teeth_12_offset_x,
            R.dimen.mm_teeth_12_offset_x,
            R.dimen.mm_teeth_12_offset_x,
            R.dimen.mm_teeth_12_offset_x,
            R.dimen.mm_teeth_12_offset_x,
            R.dimen.mm_teeth_12_offset_x,
            R.dimen.mm_teeth_22_offset_x,
            R.dimen.mm_teeth_23_offset_x,
            R.dimen.mm_teeth_24_offset_x,
            R.dimen.mm_teeth_24_offset_x,
            R.dimen.mm_teeth_26_offset_x,
            R.dimen.mm_teeth_27_offset_x,
            R.dimen.mm_teeth_28_offset_x,
            R.dimen.mm_teeth_28_offset_x,
            R.dimen.mm_teeth_30_offset_x,
            R.dimen.mm_teeth_30_offset_x,
            R.dimen.mm_teeth_30_offset_x
    };

    /**
     * Vertical anchor offset per position, always added to the rect's top edge.
     */
    private static final int[] toothOffsetY = new int[]{
            R.dimen.mm_teeth_1_offset_y,
            R.dimen.mm_teeth_2_offset_y,
            R.dimen.mm_teeth_3_offset_y,
            R.dimen.mm_teeth_4_offset_y,
            R.dimen.mm_teeth_5_offset_y,
            R.dimen.mm_teeth_6_offset_y,
            R.dimen.mm_teeth_7_offset_y,
            R.dimen.mm_teeth_8_offset_y,
            R.dimen.mm_teeth_8_offset_y,
            R.dimen.mm_teeth_10_offset_y,
            R.dimen.mm_teeth_11_offset_y,
            R.dimen.mm_teeth_12_offset_y,
            R.dimen.mm_teeth_4_offset_y,
            R.dimen.mm_teeth_3_offset_y,
            R.dimen.mm_teeth_2_offset_y,
            R.dimen.mm_teeth_1_offset_y,
            R.dimen.mm_teeth_1_offset_y,
            R.dimen.mm_teeth_18_offset_y,
            R.dimen.mm_teeth_19_offset_y,
            R.dimen.mm_teeth_20_offset_y,
            R.dimen.mm_teeth_21_offset_y,
            R.dimen.mm_teeth_22_offset_y,
            R.dimen.mm_teeth_23_offset_y,
            R.dimen.mm_teeth_24_offset_y,
            R.dimen.mm_teeth_24_offset_y,
            R.dimen.mm_teeth_23_offset_y,
            R.dimen.mm_teeth_27_offset_y,
            R.dimen.mm_teeth_28_offset_y,
            R.dimen.mm_teeth_29_offset_y,
            R.dimen.mm_teeth_30_offset_y,
            R.dimen.mm_teeth_31_offset_y,
            R.dimen.mm_teeth_1_offset_y
    };

    /**
     * Each result is a square of side 2*w centred on its rect, using integer halves of width and
     * height. If w is 0 on entry, w is recomputed for every rect as 70% of the shorter side,
     * halved. For a 200x100 rect, 100*0.7 = 70 gives w = 35, so the square is 70x70 at left+65,
     * top+15.
     */
    public static List<Rect> toSquareRects(List<Rect> rects, int w) {
        List<Rect> squareRects = new ArrayList<>();
        boolean fitToRect = w == 0;

        for (Rect rect : rects) {
            if (fitToRect) {
                w = (int) ((rect.width() > rect.height() ? rect.height() : rect.width()) * 0.7) / 2;
            }

            int cx = rect.left + ((rect.width() / 2) - w);
            int cy = rect.top + ((rect.height() / 2) - w);

            squareRects.add(new Rect(cx, cy, cx + (w * 2), cy + (w * 2)));
        }

        return squareRects;
    }

    /**
     * One point per index: x is the rect edge plus or minus the scaled X offset, and y is always
     * top plus the scaled Y offset. getScaledDimension receives true for every horizontal value
     * and false for every vertical one.
     */
    public static List<Point> toothAnchorPoints(BasePelveRixView view, List<Rect> toothRects) {
        List<Point> toothAnchorPoints = new ArrayList<>();

        for (int i = 0; i < toothHeights.length; ++i) {
            Rect r = toothRects.get(i);
            int x, y;

            if (i < 8) {
                x = r.left + view.getScaledDimension(toothOffsetX[i], true);
                y = r.top + view.getScaledDimension(toothOffsetY[i], false);
                toothAnchorPoints.add(new Point(x, y));
            } else if (i >= 8 && i < 16) {
                x = r.right - view.getScaledDimension(toothOffsetX[i], true);
                y = r.top + view.getScaledDimension(toothOffsetY[i], false);
                toothAnchorPoints.add(new Point(x, y));
            } else if (i >= 16 && i < 24) {
                x = r.right - view.getScaledDimension(toothOffsetX[i], true);
                y = r.top + view.getScaledDimension(toothOffsetY[i], false);
                toothAnchorPoints.add(new Point(x, y));
            } else if (i >= 24) {
                x = r.left + view.getScaledDimension(toothOffsetX[i], true);
                y = r.top + view.getScaledDimension(toothOffsetY[i], false);
                toothAnchorPoints.add(new Point(x, y));
            }
        }

        return toothAnchorPoints;
    }

    /**
     * Every rect is sized from the scaled width and height tables and placed by the padding tables
     * around controller_x and controller_y, with controllWidth separating upper rows from lower
     * rows. Each rect is then shifted vertically by a running lastSpace that steps by one spacing
     * per tooth. With spacing 10, the upper shifts run 10, 20 … 80, 80, 70 … 10, and the lower
     * shifts run -10 … -80, -80 … -10, ending back at 0.
     */
    public static List<Rect> toothRects(BasePelveRixView view,
                                        int controller_x, int controller_y, int controllWidth, float scaleFactor,
                                        int toothSpacing) {
        // toothSpacing is scaled and truncated toward zero; for example 5 * 1.5 = 7.5 gives 7.
        int spacing = (int) (toothSpacing * scaleFactor);
        List<Rect> toothRects = new ArrayList<>();
        int lastSpace = 0;

        for (int i = 0; i < toothHeights.length; i++) {
            Rect rect = null;

            if (i < 8) {
                /*
				 * Here i-th points to Upper teeth ,right side to left side
				 */

                int startX = controller_x - view.getScaledDimension(toothPaddingRight[i], true);
                // The computed start point is the rect's bottom-right corner, so the rect extends
                // left by the width and up by the height.
                int startY = controller_y - view.getScaledDimension(toothPaddingBottom[i], false);
                Rect r = new Rect(startX - view.getScaledDimension(toothWidths[i], true), startY
                        - view.getScaledDimension(toothHeights[i], false),
                        startX, startY);
                // The step is added before the offset, so index 0 is already shifted by one
                // spacing and index 7 by eight.
                lastSpace += spacing;
                rect = r;
                r.offset(0, lastSpace);
            } else if (i >= 8 && i < 16) {
                /*
				 * Here i-th points to Upper teeth ,left side to right side
				 */

                int startX = view.getScaledDimension(toothPaddingRight[i], true);
                // The x start comes from the padding alone, not from controller_x, and the rect
                // extends right and up from the bottom-left corner.
                int startY = controller_y - view.getScaledDimension(toothPaddingBottom[i], false);
                Rect r = new Rect(startX, startY - view.getScaledDimension(toothHeights[i], false), startX
                        + view.getScaledDimension(toothWidths[i], true), startY);
                // The offset is applied before the step, so index 8 keeps index 7's eight-spacing
                // shift and lastSpace returns to 0 after index 15.
                r.offset(0, lastSpace);
                lastSpace -= spacing;
                rect = r;


            } else if (i >= 16 && i < 24) {
                /*
				 * Here i-th points to Lower teeth ,left to right side
				 */

                int startX = view.getScaledDimension(toothPaddingRight[i], true);
                // Lower rects start below the controller band and extend downward by their height.
                int startY = controller_y + controllWidth + view.getScaledDimension(toothPaddingBottom[i], false);
                Rect r = new Rect(startX, startY, startX + view.getScaledDimension(toothWidths[i], true), startY
                        + view.getScaledDimension(toothHeights[i], false));

                // The step is subtracted before the offset, so lower teeth move up by one to eight
                // spacings through index 23.
                lastSpace -= spacing;
                rect = r;
                r.offset(0, lastSpace);
            } else if (i >= 24) {
                /*
				 * Here i-th points to Lower teeth ,right to left side
				 */

                int startX = controller_x - view.getScaledDimension(toothPaddingRight[i], true);
                int startY = controller_y + controllWidth + view.getScaledDimension(toothPaddingBottom[i], false);
                Rect r = new Rect(startX - view.getScaledDimension(toothWidths[i], true), startY, startX,
                        startY
                                + view.getScaledDimension(toothHeights[i], false));
                rect = r;
                // The offset comes before the step, so index 24 repeats index 23's shift and
                // lastSpace returns to 0 after index 31.
                r.offset(0, lastSpace);
                lastSpace += spacing;
            }

            // The four index ranges cover every index, so each index adds exactly one rect and
            // list positions match table indices.
            if (rect != null) {
                toothRects.add(rect);
            }
        }

        return toothRects;
    }
}
