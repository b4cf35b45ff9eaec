/*
 * Shows the live brushing view in a fixed, preset state once resizing completes. The state is 1:45
 * left, sub-segment 1 at full alpha, segment 1 selected, a cavity mark on tooth 2, and a
 * six-segment progress indicator at 15. Three getters expose the indicator arc, horizontal scale
 * and segment rectangles so other views can align with them.
 */
package com.philips.cdp.ohc.pririren.views.pelverix;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import app.brushing.BrushDuration;

public class LiveBrushingCoachingView extends LiveBrushingPelveRixView {
    public LiveBrushingCoachingView(Context context) {
        this(context, null);
    }

    public LiveBrushingCoachingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBrushingCoachingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void configureProgressIndicator() {
        // Indicator steps cover all six segments. The maximum comes from the session length, then
        // the indicator advances once and is set to 15.
        progressIndicator.setSegmentIds(new int[]{1, 2, 3, 4, 5, 6});
        progressIndicator.setMaxProgress(BrushDuration.getSessionSeconds(context));
        progressIndicator.advance();
        progressIndicator.setCurrentProgress(15);
    }

    @Override
    protected void updateLayout() {
        super.updateLayout();
        // Runs after the parent layout, so any drawables it set up are cleared on every relayout.
        clearDrawables();
    }

    @Override
    protected void onViewResizeComplete() {
        super.onViewResizeComplete();

        // 105 seconds shows as "1:45" in the centre.
        setDurationLeft(15 * 7);

        int[] indexes = new int[1];
        int visibles[] = new int[1];
        indexes[0] = 1;
        visibles[0] = 255;
        // One sub-segment, index 1, is made fully visible at alpha 255.
        setSubSegmentVisibleIndexes(indexes, visibles);
        setSelectedSegment(1);
        setFocusArea(2, FocusAreaType.FOCUS_AREA_CAVITY);
        configureProgressIndicator();
    }

    public Rect getProgressIndicatorRect() {
        // Rounds down by casting the float arc bounds to whole pixels.
        RectF indicatorRect = progressIndicator.getArcBounds();
        return new Rect((int) indicatorRect.left,
                (int) indicatorRect.top,
                (int) indicatorRect.right,
                (int) indicatorRect.bottom);
    }

    public float getScale() {
        return scaleX;
    }

    public Rect getSegmentRect(int i) {
        // Index i is passed straight to the segments list.
        return segments.get(i);
    }
}
