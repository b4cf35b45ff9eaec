/*
 * Draws live brushing progress on top of the segment view: a segmented progress indicator, the
 * remaining time centred as m:ss, and a highlight drawable for the current sub-segment that fades
 * in. Callers feed it state through setBrushingSegments, setCurrentSegment, setCurrentSubSegment,
 * setDurationLeft and setSegmentDuration. Each updateLayout rebuilds the time paint, resizes the
 * indicator, repositions the highlight and reports the indicator arc and scale to a listener.
 * saveBaseDrawables and restoreBaseDrawables swap the base artwork for a single configured
 * drawable and back.
 */
package com.philips.cdp.ohc.pririren.views.pelverix;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.StyleableAttrs;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.Locale;

public class LiveBrushingPelveRixView extends ProgressBasePelveRixView {
    public interface SegmentIndicatorSizeChangeListener {
        void onSegmentIndicatorSizeChanged(RectF indicatorArc, float scale);
    }

    /**
     * Radius, padding and font size hold -1 until applyDefaultDimensions replaces an unset value
     * with a scaled default.
     */
    private int circleRadius;
    private int indicatorPadding;
    private int timeFontSize;
    private int timeAlpha;
    protected SegmentProgressIndicator progressIndicator;
    /**
     * A negative value hides the time text.
     */
    private int durationLeft = -1;
    private Paint timePaint;

    protected int currentSegment = -1;
    protected int currentSubSegment = -1;
    protected int segmentDuration = 0;
    protected int nextSegmentIndex = -1;
    /**
     * Counts segment changes since the last reset to -1. It indexes brushingSegments to pick the
     * next segment.
     */
    private int segmentCounter = 0;

    private int[] subSegmentDrawableIds;
    private int baseDrawableId;
    private Drawable currentDrawable;
    /**
     * Non-null only between saveBaseDrawables and the restoreBaseDrawables call that consumes it.
     */
    private Drawable []savedBaseDrawables = null;
    private int brushingSegments[] = null;

    private SegmentIndicatorSizeChangeListener segmentSizeListener = null;

    public LiveBrushingPelveRixView(Context context) {
        this(context, null);
    }

    public LiveBrushingPelveRixView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBrushingPelveRixView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initProgressIndicator();
    }

    /**
     * Does nothing once the highlight has been cleared, so a running fade cannot touch a null
     * drawable.
     */
    private void updateAlpha(ValueAnimator valueAnimator) {
        if (currentDrawable == null) {
            return;
        }

        int alpha = (int)valueAnimator.getAnimatedValue();
        currentDrawable.setAlpha(alpha);

        invalidate();
    }

    private void startAnimation() {
        int from = 0;
        int to = 200;
        // Fades the alpha from 0 to 200 over 800 ms. Each frame sets the alpha and invalidates.
        ValueAnimator animation = ValueAnimator.ofInt(from,  to);
        animation.setDuration(800);
        animation.addUpdateListener(this::updateAlpha);
        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // A hardware layer is used only while the fade runs and is dropped when it ends.
                setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setLayerType(View.LAYER_TYPE_NONE, null);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                PririrenLog.d("LiveBrushingPelveRixView", "onAnimationCancel");
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                PririrenLog.d("LiveBrushingPelveRixView", "onAnimationRepeat");
            }
        });
        animation.start();
    }

    private String formatTime() {
        // Minutes and zero-padded seconds: 105 gives "1:45", 65 gives "1:05", 0 gives "0:00".
        // Negative values give null.
        return (durationLeft >= 0
                    ? String.format(Locale.getDefault(),"%d:%02d", durationLeft / 60, durationLeft % 60)
                : null);
     }

    private void drawCurrentDrawable(Canvas canvas) {
        if (currentDrawable != null) currentDrawable.draw(canvas);
    }

    private void drawTime(Canvas canvas) {
        String time = formatTime();
        if (time == null) return;

        Rect time_bound = new Rect();
        timePaint.getTextBounds(time, 0, time.length(), time_bound);

        // Centres the text's measured box on center. The baseline sits half the text height below
        // it.
        canvas.drawText(time,
                center.x - time_bound.width() / 2.0f,
                center.y + time_bound.height() / 2.0f,
                timePaint);
    }

    private void initProgressIndicator() {
        progressIndicator = new SegmentProgressIndicator(this);
    }

    private void initTimePaint() {
        timePaint = new Paint(textPaint);
        timePaint.setTextSize(timeFontSize);
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/centralesanslight.ttf");
        timePaint.setTypeface(typeFace);
        timePaint.setAlpha(timeAlpha);
    }

    private void layoutCurrentDrawable() {
        int left, right, top, bottom;

        // Skips layout until the view has positive sizes, leaving the drawable's previous bounds
        // in place.
        if (pelveRixWidth <= 0 || segmentHeight <= 0 || secondSegmentHeight <= 0) return;

        // In these calls the boolean is true for horizontal offsets and false for vertical ones.
        int left_right_offset = getScaledDimension(R.dimen.mm_live_brushing_outerSubSegment_1_3_4_6_LeftRightOffset, true);
        int top_bottom_offset = getScaledDimension(R.dimen.mm_live_brushing_outerSubSegment_2_TopOffset, false);

        int segment_5_bottom_offset = getScaledDimension(R.dimen.mm_live_brushing_outerSubSegment_5_BottomOffset, false);
        int segment_12_bottom_offset = getScaledDimension(R.dimen.mm_live_brushing_innerSubSegment_7_9_10_12_BottomOffset, false);
        int segment_12_left_right_offset = getScaledDimension(R.dimen.mm_live_brushing_innerSubSegment_7_9_10_12_LeftRightOffset, true);
        int segment_8_top_offset = getScaledDimension(R.dimen.mm_live_brushing_innerSubSegment_8_TopOffset, false);
        int segment_11_bottom_offset = getScaledDimension(R.dimen.mm_live_brushing_innerSubSegment_11_BottomOffset, false);

        // Positions are measured from topOffset. Callers must guarantee currentDrawable is
        // non-null.
        top = topOffset;
        switch (currentSubSegment) {
            // Sub-segment 1: bottom edge on the first segment line, right edge inset from the
            // width. For example, topOffset 10, segmentHeight 200 and height 40 give top 170 and
            // bottom 210.
            case 1:   //1
                top += segmentHeight;
                bottom = top;
                top -= getScaledHeight(currentDrawable);

                right = pelveRixWidth - left_right_offset;
                left = right - getScaledWidth(currentDrawable);
                break;

            case 2:   //2
                // Sub-segment 2 starts the offset above topOffset, centred on center.x.
                top -= top_bottom_offset;
                bottom = top + getScaledHeight(currentDrawable);

                right = center.x + getScaledWidth(currentDrawable)/ 2;
                left = right - getScaledWidth(currentDrawable);
                break;

            case 3:   //3
                top += segmentHeight;
                bottom = top;
                top -= getScaledHeight(currentDrawable);

                left = left_right_offset;
                right = left + getScaledWidth(currentDrawable);
                break;

            case 4:   //4
                top += segmentHeight;
                top += segmentSpacing;
                bottom = top + getScaledHeight(currentDrawable);

                left = left_right_offset;
                right = left + getScaledWidth(currentDrawable);
                break;

            case 5:   //5
                // Sub-segment 5 sits with its bottom edge the offset above the view's lower edge.
                top += getPelveRixHeight() - segment_5_bottom_offset;
                bottom = top;
                top -= getScaledHeight(currentDrawable);

                right = center.x + getScaledWidth(currentDrawable)/ 2;
                left = right - getScaledWidth(currentDrawable);
                break;

            case 6:   //6
                top += segmentHeight;
                top += segmentSpacing;
                bottom = top + getScaledHeight(currentDrawable);

                right = pelveRixWidth - left_right_offset;
                left = right - getScaledWidth(currentDrawable);
                break;

            // Sub-segments 7 to 12 repeat the 1 to 6 placements with the inner offsets, pulled
            // toward the middle.
            case 7: //7
                top += (segmentHeight - segment_12_bottom_offset);
                bottom = top;
                top -= getScaledHeight(currentDrawable);

                right = pelveRixWidth - segment_12_left_right_offset;
                left = right - getScaledWidth(currentDrawable);
                break;

            case 8: //8
                top += segment_8_top_offset;
                bottom = top + getScaledHeight(currentDrawable);

                right = center.x + getScaledWidth(currentDrawable)/ 2;
                left = right - getScaledWidth(currentDrawable);
                break;

            case 9: //9
                top += (segmentHeight);
                top -= (segment_12_bottom_offset);
                bottom = top;
                top -= getScaledHeight(currentDrawable);

                left = segment_12_left_right_offset;
                right = left + getScaledWidth(currentDrawable);
                break;

            case 10: //10
                top += segmentHeight;
                top += segmentSpacing;
                top += segment_12_bottom_offset;
                bottom = top + getScaledHeight(currentDrawable);

                left = segment_12_left_right_offset;
                right = left + getScaledWidth(currentDrawable);
                break;

            case 11: //11
                top += getPelveRixHeight();
                top -= segment_11_bottom_offset;
                bottom = top;
                top -= getScaledHeight(currentDrawable);

                right = center.x + getScaledWidth(currentDrawable)/ 2;
                left = right - getScaledWidth(currentDrawable);
                break;

            case 12:    //12
                top += (segmentHeight);
                top += segmentSpacing;
                top += segment_12_bottom_offset;
                bottom = top + getScaledHeight(currentDrawable);

                right = pelveRixWidth - segment_12_left_right_offset;
                left = right - getScaledWidth(currentDrawable);
                break;

            default:
                // Any other sub-segment gets an empty rect at topOffset, so nothing visible is
                // drawn.
                left = right = 0;
                bottom = top;
                break;
        }

        // Bounds are in view pixels, scaled through getScaledWidth and getScaledHeight.
        currentDrawable.setBounds(left, top, right, bottom);
    }

    private void refreshDrawable() {
        if (currentDrawable != null) {
            layoutCurrentDrawable();
        }
    }

    /**
     * The do-while(false) lets each guard break out to the final line that clears the highlight.
     */
    private void loadSubSegmentDrawable() {
        do {
            // Accepts only sub-segments 1 to the number of loaded ids. Zero, negatives, or a
            // missing id list clear the highlight.
            if (currentSubSegment <= 0) break;
            if (subSegmentDrawableIds == null) break;
            if (currentSubSegment > subSegmentDrawableIds.length) break;

            // mutate() gives this drawable its own state, so setting its alpha does not alter
            // other drawables from the same resource.
            currentDrawable = ContextCompat.getDrawable(context,
                    subSegmentDrawableIds[currentSubSegment - 1]).mutate();
            layoutCurrentDrawable();
            // Unless isAnimating() reports true, the new highlight starts invisible and fades in.
            // Otherwise it keeps the drawable's own alpha.
            if (!isAnimating()) {
                currentDrawable.setAlpha(0);
                startAnimation();
            }

            return;
        } while (false);

        // Clears the highlight, so nothing is drawn for an invalid sub-segment.
        currentDrawable = null;
    }

    @Override
    protected void updateLayout() {
        super.updateLayout();
        initTimePaint();
        // The time paint and indicator are rebuilt on every layout, since both depend on the
        // dimensions set at that point.
        progressIndicator.setup(circleRadius, indicatorPadding);
        refreshDrawable();

        // Passes the indicator arc and scaleX so other views can align with the indicator.
        if (segmentSizeListener != null) {
            segmentSizeListener.onSegmentIndicatorSizeChanged(progressIndicator.getArcBounds(), scaleX);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draw order is base view, indicator, time text and then the highlight, so the highlight
        // ends up on top.
        super.onDraw(canvas);
        progressIndicator.draw(canvas);
        drawTime(canvas);
        drawCurrentDrawable(canvas);
    }

    public void setBrushingSegments(int[] segments, int[] indicatorIds, boolean isUpperRight) {
        brushingSegments = segments;
        progressIndicator.setSegmentIds(indicatorIds);
        // Reverse is applied only when isUpperRight is true and the first segment is neither 1 nor
        // 4. Otherwise the indicator's current direction is kept.
        if (isUpperRight && segments != null) {
            progressIndicator.setReverse(segments[0] != 1 && segments[0] != 4);
        }

        // Selects the first brushing segment with sub-index 1. A null array still sets the
        // indicator ids but selects nothing.
        if (segments != null) {
            selectSegment(segments[0], 1);
        }
    }

    public void setCurrentSegment(int segment) {
        // Repeating the same segment does nothing, so the indicator advances once per real change,
        // including the change to -1.
        if (segment != currentSegment) {
            currentSegment = segment;
            progressIndicator.advance();
            // -1 ends the sequence and restarts counting from the first entry.
            if (segment == -1) {
                segmentCounter = 0;
            } else {
                ++segmentCounter;
                // Looks ahead one entry. With brushingSegments {1,2,3}, the first change sets next
                // to 2 and the second to 3. After that the counter reaches the length and next
                // stays 3.
                if (brushingSegments != null && segmentCounter < brushingSegments.length) {
                    setNextSegmentIndicatorIndex(brushingSegments[segmentCounter]);
                }
            }
        }
    }

    public void setCurrentSubSegment(int subSegment) {
        if (subSegment != currentSubSegment) {
            currentSubSegment = subSegment;
            loadSubSegmentDrawable();
        }
    }

    public void setDurationLeft(int durationLeft)
    {
        this.durationLeft = durationLeft;
    }

    public void setNextSegmentIndicatorIndex(int index) {
        nextSegmentIndex = index;
    }

    public void setSegmentDuration(int duration)
    {
        segmentDuration = duration;
        // The segment duration also becomes the indicator's maximum progress.
        progressIndicator.setMaxProgress(duration);
    }

    public void setSegmentIndicatorSizeChangeListener(SegmentIndicatorSizeChangeListener listener) {
        segmentSizeListener = listener;
    }

    public void restoreBaseDrawables() {
        // Restores only a non-empty saved set, then forgets it, so a second call does nothing.
        if (savedBaseDrawables != null && savedBaseDrawables.length > 0) {
            setPelveRixBaseDrawables(savedBaseDrawables);
            savedBaseDrawables = null;
        }
    }

    public void saveBaseDrawables() {
        // Needs a nonzero base drawable attribute. It keeps the current base drawables and shows
        // that single drawable in their place.
        if (baseDrawableId > 0) {
            savedBaseDrawables = getPelveRixBaseDrawables();

            setPelveRixBaseDrawableIds(baseDrawableId);
        }
    }

    @Override
    protected void readAttributes(Context context, AttributeSet attrs) {
        super.readAttributes(context, attrs);

        TypedArray attr = context.obtainStyledAttributes(attrs, StyleableAttrs.LiveBrushingPelveRixView);
        // -1 marks a dimension as unset, so applyDefaultDimensions substitutes scaled defaults.
        // The indices follow the StyleableAttrs.LiveBrushingPelveRixView order.
        circleRadius = attr.getDimensionPixelSize(4, -1);
        indicatorPadding = attr.getDimensionPixelSize(3, -1);
        timeFontSize = attr.getDimensionPixelSize(2, -1);
        // Attribute 5 names a resource turned into the per-sub-segment drawable ids. Sub-segment n
        // uses entry n-1.
        subSegmentDrawableIds = loadDrawableIds(attr.getResourceId(5, 0));
        baseDrawableId = attr.getResourceId(0, 0);
        // Time text defaults to fully opaque. A base drawable id of 0 disables saveBaseDrawables.
        timeAlpha = attr.getInt(1, 255);

        attr.recycle();
    }

    @Override
    protected void applyDefaultDimensions() {
        super.applyDefaultDimensions();

        // Only the -1 marker is replaced. An explicit 0 from the attributes is kept.
        if (circleRadius == -1)
        {
            circleRadius = getScaledDimension(R.dimen.mm_live_brushing_progress_indicator_circle_radius_default, false);
        }

        if (indicatorPadding == -1) {
            indicatorPadding = getScaledDimension(R.dimen.mm_live_brushing_progress_indicator_padding_to_outer_circle_default, false);
        }

        if (timeFontSize == -1)
        {
            timeFontSize = getScaledDimension(R.dimen.mm_live_brushing_time_font_size_default, false);
        }
    }
}
