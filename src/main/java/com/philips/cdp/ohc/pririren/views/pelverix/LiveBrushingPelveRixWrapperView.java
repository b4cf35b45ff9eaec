/*
 * Fades in tooth sub-segments while a timed brushing session counts down, on top of the live
 * brushing view. Each setDurationLeft call pushes the position within the current segment to the
 * progress indicator, moves the next-segment marker near segment boundaries, and adds one alpha
 * step to the sub-segment being brushed. The step sizes are derived in setSegmentDuration, so that
 * must run before the countdown ticks. Every global layout pass resets the twelve base
 * sub-segments to fully transparent. Combined ids 13 to 16 are spread over two base sub-segments,
 * each with a smaller step.
 */
package com.philips.cdp.ohc.pririren.views.pelverix;

import android.content.Context;
import android.util.AttributeSet;

public class LiveBrushingPelveRixWrapperView extends LiveBrushingPelveRixView {
    private int singleStepAlpha = 0;
    private int pairStepAlpha = 0;

    public LiveBrushingPelveRixWrapperView(final Context context) {
        this(context, null);
    }

    public LiveBrushingPelveRixWrapperView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBrushingPelveRixWrapperView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Combined ids 13 to 16 map onto the pair of base sub-segments they cover, e.g. 14 gives {3,
     * 9}. Any other id gives an empty array, which tells applyStepAlphas to fade the id itself.
     */
    private int[] getMappedSegments(int segmentId) {
        int[] range = {13, 14, 15, 16};
        if (segmentId >= range[0] && segmentId <= range[range.length - 1]) {
            int[] segments;
            switch (segmentId) {
                case 13:
                    segments = new int[]{1, 7};
                    break;

                case 14:
                    segments = new int[]{3, 9};
                    break;

                case 15:
                    segments = new int[]{4, 10};
                    break;

                case 16:
                    segments = new int[]{6, 12};
                    break;

                default:
                    segments = new int[]{};
                    break;
            }
            return segments;
        }
        return new int[]{};
    }

    /**
     * In the last segment (timeLeft no more than one segmentDuration), a marker that has moved
     * past 0 is sent back to 0. Otherwise the next segment is selected when timeLeft is 3 past a
     * multiple of segmentDuration, e.g. at 63 and 33 with a 30 second segment.
     */
    private void advanceIndicator(final int timeLeft) {
        if (timeLeft <= segmentDuration && nextSegmentIndex > 0) {
            setNextSegmentIndicatorIndex(0);
        } else if (timeLeft % segmentDuration == 3) {
            selectSegment(nextSegmentIndex, 5);
        }
    }

    /**
     * A negative currentSubSegment means nothing is being brushed, so no alpha changes. Values
     * above 255 are clamped by setSubSegmentAlpha.
     */
    private void applyStepAlphas() {
        if (currentSubSegment < 0) return;

        int[] mapped = getMappedSegments(currentSubSegment);

        if (mapped.length != 0) {
            for (int nextId : mapped) {
                this.setSubSegmentAlpha(nextId, (this.getSubSegmentAlpha(nextId) + pairStepAlpha));
            }
        } else {
            this.setSubSegmentAlpha(currentSubSegment, (this.getSubSegmentAlpha(currentSubSegment) + singleStepAlpha));
        }
    }

    /**
     * Runs after the superclass layout so the sub-segment list is rebuilt once sizes are known.
     * Each call drops any alpha already built up.
     */
    @Override
    public void onGlobalLayout() {
        super.onGlobalLayout();
        setDefaultSubSegmentPath();
    }

    public void setDefaultSubSegmentPath() {
        setSubSegmentVisibleIndexes(
                new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12}, // segments
                new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0} // alpha
        );
    }

    @Override
    public void setDurationLeft(final int seconds) {
        super.setDurationLeft(seconds);

        // Time already spent in the current segment: with segmentDuration 30 and 95 seconds left,
        // 95 % 30 = 5 and progress is 25. On an exact boundary, e.g. 90 left, progress is a full
        // 30.
        int progress = segmentDuration - (seconds % segmentDuration);
        progressIndicator.setCurrentProgress(progress);
        advanceIndicator(seconds);
        applyStepAlphas();
    }

    @Override
    public void setSegmentDuration(final int segmentDuration) {
        super.setSegmentDuration(segmentDuration);

        // With segmentDuration 30: singleSegment is 15 and singleStepAlpha is ceil(17) = 17, so a
        // single sub-segment is opaque after 15 ticks. pairStepAlpha is ceil(255 / 60) =
        // ceil(4.25) = 5, so each paired half takes 51 ticks.
        final double singleSegment = segmentDuration / 2d;
        singleStepAlpha = (int) (Math.ceil((255d / singleSegment)));

        pairStepAlpha = (int) (Math.ceil((255d / (segmentDuration * 2))));
    }

    /**
     * Marks whole segments complete and, when animated, restarts the partly done one; see
     * SegmentProgressIndicator.updateProgress.
     */
    public void setSegmentProgress(int progress, boolean shouldAnimate) {
        progressIndicator.updateProgress(progress, shouldAnimate);
    }
}
