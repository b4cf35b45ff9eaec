/*
 * Draws a tooth chart over the inherited segment view: a faint white oval per tooth, the
 * focus-area drawables, and a number beside each tooth in the chosen numbering system. Incoming
 * ids are mapped before they reach the base class. For bleeding, gum and plaque, ids are segment
 * numbers and segments 1/3 and 4/6 are swapped. For cavity, ids are tooth positions turned into a
 * universal label. A selected non-cavity segment lights its group of teeth from segmentGroups.
 * setFocusAreaDrawableBound places each drawable, either on a tooth's bounds or at one of six
 * fixed segment spots.
 */
package com.philips.cdp.ohc.pririren.views.pelverix;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.StyleableAttrs;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.List;

public class FocusAreaChartView extends FocusAreaPelveRixView {
    /**
     * Both passes share this white fill, so its alpha is set before each use: 25 for the base
     * ovals, 225 for a selected segment's teeth.
     */
    private Paint fillPaint = null;
    private Paint strokePaint = null;
    /**
     * Pixel sizes read from attribute indices 0, 1 and 2. They stay 0 when unset, and then the
     * Palmer brackets collapse to nothing.
     */
    private int tickLength;
    private int tickOffset;
    private int strokeWidth;

    /**
     * Maps anchor position i to the label numberOrder[i]. It only ever points at one of the three
     * static arrays, which lets drawNumbers test for Palmer by reference.
     */
    private int[] numberOrder = universalNumbers;

    /**
     * Positions 0-15 are labelled 16 down to 1 and positions 16-31 are labelled 32 down to 17.
     * mapCavityNumber reads this table directly, whatever system is displayed.
     */
    private static final int universalNumbers[] = {16, 15, 14, 13, 12, 11, 10, 9, 8, 7,
            6, 5, 4, 3, 2, 1, 32, 31, 30, 29, 28, 27, 26, 25, 24, 23, 22, 21, 20, 19, 18,
            17};
    private static final int fdiNumbers[] = {28, 27, 26, 25, 24, 23, 22, 21, 11, 12, 13,
            14, 15, 16, 17, 18, 48, 47, 46, 45, 44, 43, 42, 41, 31, 32, 33, 34, 35, 36, 37, 38};
    private static final int palmerNumbers[] = {8, 7, 6, 5, 4, 3, 2, 1, 1, 2, 3, 4, 5, 6, 7,
            8, 8, 7, 6, 5, 4, 3, 2, 1, 1, 2, 3, 4, 5, 6, 7, 8};

    /**
     * Row s-1 holds the 1-based tooth positions lit when segment s is selected. Together the six
     * rows cover positions 1 to 32 exactly once.
     */
    private static final int segmentGroups[][] = {
            {1, 2, 3, 4, 5},
            {6, 7, 8, 9, 10, 11},
            {12, 13, 14, 15, 16},
            {17, 18, 19, 20, 21},
            {22, 23, 24, 25, 26, 27},
            {28, 29, 30, 31, 32}
    };

    public FocusAreaChartView(Context context) {
        this(context, null);
    }

    public FocusAreaChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusAreaChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();

        // These fields receive dimension resource ids here, not pixel sizes.
        textLowerPaddingBottom = R.dimen.focus_area_chart_mm_text_lower_padding_bottom_default;
        textUpperPaddingTop = R.dimen.focus_area_chart_mm_text_upper_padding_top_default;
    }

    /**
     * Returns -1 for FOCUS_AREA_NONE or any other type not listed.
     */
    private int toNumber(int tooth, FocusAreaType type) {
        switch (type) {
            case FOCUS_AREA_BLEEDING:
            case FOCUS_AREA_GUM:
            case FOCUS_AREA_PLAQUE:
                return mapGumNumber(tooth);

            case FOCUS_AREA_CAVITY:
                return mapCavityNumber(tooth);

            default:
                return -1;
        }
    }

    // Swaps segments 1 <-> 3 and 4 <-> 6
    private int mapGumNumber(int tooth) {
        switch (tooth) {
            case 1:
                return 3;

            case 6:
                return 4;

            case 3:
                return 1;

            case 4:
                return 6;
        }

        // Segments 2 and 5, and any value other than 1, 3, 4 and 6, pass through unchanged.
        return tooth;
    }

    private int mapCavityNumber(int tooth) {
        // Valid only for positions 1 to 32. For example, position 1 becomes 16, position 16
        // becomes 1, and position 17 becomes 32.
        return universalNumbers[tooth - 1];
    }

    private void drawNumbers(Canvas canvas) {
        // One anchor per tooth, in the same order as numberOrder. numberOrder holds 32 entries, so
        // the anchor list must not be longer.
        List<Point> anchors = ToothLayouts.toothAnchorPoints(this, cavityBounds);

        for (int i = 0; i < anchors.size(); i++) {
            Point anchor = anchors.get(i);
            String text = String.valueOf(numberOrder[i]);
            canvas.drawText(text,
                    anchor.x,
                    anchor.y,
                    textPaint);

            // Palmer notation: draw a quadrant bracket beside each number
            if (numberOrder == palmerNumbers) {
                Rect textBounds = new Rect();
                textPaint.getTextBounds(text, 0, text.length(), textBounds);

                // getTextBounds reports bounds relative to the text origin, so shifting by the
                // anchor gives the label's box on the canvas.
                textBounds.offset(anchor.x, anchor.y);

                // Each quadrant of eight gets an L-shaped corner pushed out by tickOffset.
                // Positions 0-7 get a bottom-left corner, 8-15 bottom-right, 16-23 top-right and
                // 24-31 top-left, with both arms tickLength long.
                if (i < 8) {
                    textBounds.offset(-tickOffset, tickOffset);
                    canvas.drawLine(textBounds.left, textBounds.bottom, textBounds.left, textBounds.bottom - tickLength, strokePaint);
                    canvas.drawLine(textBounds.left, textBounds.bottom, textBounds.left + tickLength, textBounds.bottom, strokePaint);
                } else if (i < 16) {
                    textBounds.offset(tickOffset, tickOffset);
                    canvas.drawLine(textBounds.right, textBounds.bottom, textBounds.right, textBounds.bottom - tickLength, strokePaint);
                    canvas.drawLine(textBounds.right, textBounds.bottom, textBounds.right - tickLength, textBounds.bottom, strokePaint);
                } else if (i < 24) {
                    textBounds.offset(tickOffset, -tickOffset);
                    canvas.drawLine(textBounds.right, textBounds.top, textBounds.right - tickLength, textBounds.top, strokePaint);
                    canvas.drawLine(textBounds.right, textBounds.top, textBounds.right, textBounds.top + tickLength, strokePaint);
                } else {
                    textBounds.offset(-tickOffset, -tickOffset);
                    canvas.drawLine(textBounds.left, textBounds.top, textBounds.left + tickLength, textBounds.top, strokePaint);
                    canvas.drawLine(textBounds.left, textBounds.top, textBounds.left, textBounds.top + tickLength, strokePaint);
                }
            }
        }
    }

    @Override
    public void removeFocusArea(int drawableId, FocusAreaType areaType) {
        // The id is mapped the same way as in setFocusArea, so gum segment 1 toggles the area
        // stored as 3.
        int tooth = toNumber(drawableId, areaType);
        super.replaceFocusArea(tooth, drawableId, areaType);
    }

    @Override
    protected void drawFocusAreas(Canvas canvas) {
        // Numbers are drawn after the focus areas so they stay on top.
        super.drawFocusAreas(canvas);
        drawNumbers(canvas);
    }

    @Override
    protected void drawBaseDrawables(Canvas canvas) {
        // draw arcs to fill teeth
        fillPaint.setAlpha(25);
        // Bounds are copied before use, so cavityBounds itself is never modified here. A 0-360
        // sweep with useCenter true paints a filled oval inscribed in the rect.
        for (Rect toothBound : cavityBounds) {
            Rect bound = new Rect(toothBound);
            canvas.drawArc(new RectF(bound),
                    0.0f, 360.0f, true, fillPaint);
        }
    }

    @Override
    protected void drawSelectedFocusSegmentCircles(Canvas canvas, FocusArea focusArea) {
        if (focusArea == null) return;
        // Cavity areas mark single teeth through their drawable, so only segment-type areas light
        // up a tooth group.
        if (focusArea.areaType == FocusAreaType.FOCUS_AREA_CAVITY) return;

        fillPaint.setAlpha(225);
        int nativeSegmentCount = focusArea.subIndex;
        // subIndex must be 1 to 6. For example, subIndex 2 takes row {6..11} and fills
        // cavityBounds entries 5 to 10.
        int[] teeth = segmentGroups[nativeSegmentCount - 1];

        for (int i = 0; i < teeth.length; ++i) {
            int toothNumber = teeth[i];
            Rect bound = cavityBounds.get(toothNumber - 1);

            canvas.drawArc(new RectF(bound),
                    0.0f, 360.0f, true, fillPaint);
        }
    }

    @Override
    public void onGlobalLayout() {
        super.onGlobalLayout();
        // Drawables are cleared after every layout pass of the parent.
        clearDrawables();
    }

    @Override
    public void setFocusArea(int drawableId, FocusAreaType areaType) {
        // Passes the raw id together with its mapped number. For a gum area, id 4 is stored with
        // number 6.
        super.addFocusArea(drawableId, toNumber(drawableId, areaType), areaType);
    }

    @Override
    protected void setFocusAreaDrawableBound(FocusArea focusArea) {
        Drawable d = focusArea.drawable;
        int left, top;

        // A focus area without a drawable is left unpositioned.
        if (d == null) return;

        if (focusArea.areaType == FocusAreaType.FOCUS_AREA_CAVITY) {
            // For cavities, subIndex is the 1-based tooth position, and the drawable takes that
            // tooth's bounds exactly.
            d.setBounds(cavityBounds.get(focusArea.subIndex - 1));
        } else {
            // The boolean is true for the horizontal offsets and false for the vertical ones.
            int top_bottom_offset = getScaledDimension(R.dimen.focus_area_chart_segment_1_3_4_6_top_bottom_offset, false);
            int left_right_offset = getScaledDimension(R.dimen.focus_area_chart_segment_1_3_4_6_left_right_offset, true);
            int segment_2_top_offset = getScaledDimension(R.dimen.focus_area_chart_segment_2_top_offset, false);
            int segment_5_bottom_offset = getScaledDimension(R.dimen.focus_area_chart_segment_5_bottom_offset, false);

            // Every case measures from topOffset. The default case keeps that top and sets left to
            // 0.
            top = this.topOffset;
            switch (focusArea.subIndex) {
                case 1:
                    // Segments 1 and 6 hug the right edge and 3 and 4 the left; 1 and 3 sit above
                    // the gap and 4 and 6 below it. For example, width 300, offset 20 and drawable
                    // width 50 give left = 230.
                    left = pelveRixWidth - left_right_offset - getScaledWidth(d);
                    top += segmentHeight - top_bottom_offset - getScaledHeight(d);
                    break;
                case 2:
                    left = (pelveRixWidth - getScaledWidth(d)) / 2;
                    top += segment_2_top_offset;
                    break;
                case 3:
                    left = left_right_offset;
                    top += segmentHeight - top_bottom_offset - getScaledHeight(d);
                    break;
                case 4:
                    left = left_right_offset;
                    top += segmentHeight + segmentSpacing + top_bottom_offset;
                    break;
                case 5:
                    left = (pelveRixWidth - getScaledWidth(d)) / 2;
                    top += getPelveRixHeight() - segment_5_bottom_offset - getScaledHeight(d);
                    break;
                case 6:
                    left = pelveRixWidth - left_right_offset - getScaledWidth(d);
                    top += segmentHeight + segmentSpacing + top_bottom_offset;
                    break;
                default:
                    // subIndex outside 1 to 6 is only logged, and the drawable lands at the
                    // top-left corner.
                    PririrenLog.i("OSNotification", "Default case: " + focusArea.subIndex);
                    left = 0;
                    break;
            }

            Drawable drawable = focusArea.drawable;
            d.setBounds(left, top, left + getScaledWidth(drawable), top + getScaledHeight(drawable));
        }
    }

    public void setTeethNumberSystem(TeethNumberSystem system) {
        // A value outside these three cases keeps the current table.
        switch (system) {
            case UNIVERSAL:
                numberOrder = universalNumbers;
                break;

            case FDI:
                numberOrder = fdiNumbers;
                break;

            case PALMER:
                numberOrder = palmerNumbers;
                break;
        }
    }

    private void initPaints() {
        fillPaint = new Paint();
        fillPaint.setColor(Color.WHITE);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint();
        strokePaint.setColor(Color.WHITE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Uses whatever strokeWidth holds when this runs; the paint is not updated if the field
        // changes later.
        strokePaint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void readAttributes(Context context, AttributeSet attrs) {
        super.readAttributes(context, attrs);

        TypedArray attr = context.obtainStyledAttributes(attrs, StyleableAttrs.FocusAreaChartView);
        // Default 0 leaves tick length, offset and stroke width at zero when the attributes are
        // absent.
        tickLength = attr.getDimensionPixelSize(0, 0);
        tickOffset = attr.getDimensionPixelSize(1, 0);
        strokeWidth = attr.getDimensionPixelSize(2, 0);

        attr.recycle();
    }
}
