/*
 * Draws a ring of progress arcs around the centre point of a pelveRix view, one 50 degree arc per
 * segment id, and tracks which arc is active. Calls must come in this order: setup with a radius
 * and ring width to compute bounds and paints, then setSegmentIds to build the arcs, then advance,
 * updateProgress or setCurrentProgress to change states, and draw to render. setMaxProgress must
 * hold a non-zero value before progress is applied, because it divides the arc sweep. The first
 * six arcs sit on the inner ring and any further arcs on the outer ring. Each arc is INCOMPLETE,
 * COMPLETE or ACTIVE; an ACTIVE arc shows a gradient with a white part that grows as progress
 * rises.
 */
package com.philips.cdp.ohc.pririren.views.pelverix;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;

import app.brushing.BrushDuration;

public class SegmentProgressIndicator {
    private BasePelveRixView pelveRix;
    private Paint progressPaint;
    private Paint completePaint;
    private Paint gradientPaint;
    private Paint incompletePaint;
    private int ringWidth;
    private int radius;
    private ProgressArcSegment[] segments;
    private int currentIndex;
    private int stepsPerSegment;
    private RectF outerBounds;
    private RectF innerBounds;
    private int strokeWidth = 40;
    private int innerCount;
    /**
     * Canvas start angles in degrees, where 0 points right and angles grow clockwise. They are 60
     * degrees apart, so a 50 degree sweep leaves a 10 degree gap. Ids 7 to 12 reuse the angles of
     * ids 1 to 6.
     */
    private final float[] segmentAngles = {305, 245, 185, 125, 65, 5};
    private boolean reverse;
    private int maxProgress;
    private int[] segmentIds;

    public SegmentProgressIndicator(BasePelveRixView pelveRix) {
        this.currentIndex = -1;
        this.innerCount = segmentAngles.length;
        this.segmentIds = null;

        this.pelveRix = pelveRix;
        // Each segment is counted as the session's seconds, so updateProgress treats its counter
        // as seconds.
        stepsPerSegment = BrushDuration.getSessionSeconds(pelveRix.getContext());
    }

    public enum State {ACTIVE, INCOMPLETE, COMPLETE, GONE}

    private void computeBounds() {
        // Arc length of 5 degrees at this radius: radius 400 gives 400 * 0.0873 = 34.9, truncated
        // to 34. The inner ring then sits two strokes in, at 400 - 68 = 332.
        strokeWidth = (int) ((float) radius * (float) Math.toRadians(5d)); // 5 degrees
        int innerRadius = radius - (strokeWidth * 2);
        Point center = pelveRix.center;

        innerBounds = new RectF(
                center.x - innerRadius,
                center.y - innerRadius,
                center.x + innerRadius,
                center.y + innerRadius
        );

        // The outer ring lies one ring width outside the inner ring.
        int outerRadius = innerRadius + ringWidth;

        // outer ring
        outerBounds = new RectF(
                center.x - outerRadius,
                center.y - outerRadius,
                center.x + outerRadius,
                center.y + outerRadius
        );
    }

    /**
     * Must run after computeBounds, since every paint takes the stroke width computed there.
     */
    private void initPaints() {

        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gradientPaint.setStyle(Paint.Style.STROKE);
        gradientPaint.setStrokeWidth(strokeWidth);
        gradientPaint.setStrokeCap(Paint.Cap.ROUND);

        completePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        completePaint.setStyle(Paint.Style.STROKE);
        completePaint.setStrokeWidth(strokeWidth);
        completePaint.setColor(Color.WHITE);
        completePaint.setStrokeCap(Paint.Cap.ROUND);

        // Copies the complete paint's stroke settings and only changes the colour to a faint
        // black.
        incompletePaint = new Paint(completePaint);
        incompletePaint.setColor(Color.argb(15, 0, 0, 0));

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(Color.WHITE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    private void createSegments() {
        if (segmentIds == null || segmentIds.length == 0) {
            segments = null;
            return;
        }

        segments = new ProgressArcSegment[segmentIds.length];

        int i = 0;

        for (int segmentId : segmentIds) {
            // Maps ids 7 to 12 back to 1 to 6, then to 0-based positions; e.g. 9 becomes 3, then
            // 2, starting at 185 degrees. Ids must lie between 1 and 12 to land inside
            // segmentAngles.
            if (segmentId > segmentAngles.length) segmentId -= segmentAngles.length;
            segmentId--;
            segments[i] = new ProgressArcSegment(segmentAngles[segmentId]);
            i++;
        }
    }

    void updateProgress(final int counter, boolean animated) {
        if (counter > 0) {
            // counter counts steps already done. With 30 steps per segment and counter 75,
            // completed is 2 and progress is 15: arcs 0 and 1 turn COMPLETE and arc 2 becomes
            // ACTIVE with setCurrentProgress(15). Without animation the partly done arc is left as
            // it was. segments must already be built when counter is positive.
            int completed = (counter / stepsPerSegment);
            int progress = counter % stepsPerSegment;

            for (int i = 0; i < completed; i++) {
                if (i >= segments.length) break;
                currentIndex = i;
                segments[i].state = State.COMPLETE;
            }
            // currentIndex is moved so a later advance continues from this arc.
            if (progress > 0 && animated && completed < segments.length) {
                segments[completed].state = State.ACTIVE;
                currentIndex = completed;
                setCurrentProgress(stepsPerSegment - progress);
            }
        }
    }

    /**
     * Insets the inner ring by half a stroke on each side, so a stroke drawn on these bounds stays
     * within the inner ring's rectangle.
     */
    public RectF getArcBounds() {
        float inc = (float) strokeWidth / 2f;
        return new RectF(
                innerBounds.left + inc,
                innerBounds.top + inc,
                innerBounds.right - inc,
                innerBounds.bottom - inc
        );
    }

    public void setup(final int r, final int rw) {
        radius = r;
        ringWidth = rw;
        computeBounds();
        initPaints();
    }

    /**
     * Marks the current arc COMPLETE and activates the next. After the last id, or before any ids
     * are set, it does nothing.
     */
    public void advance() {

        int nextIndex = currentIndex + 1;

        if (nextIndex <= -1 || segmentIds == null || nextIndex >= segmentIds.length || currentIndex == nextIndex)
            return;

        // deactivate current
        if (currentIndex != -1) {
            segments[currentIndex].state = State.COMPLETE;
        }

        currentIndex = nextIndex;


        // activate indicator
        segments[nextIndex].state = State.ACTIVE;

    }

    public void draw(Canvas canvas) {
        if (segments == null) return;

        int i = 0;

        while (i < segments.length) {
            // The first innerCount arcs, six of them, use the inner ring; later ones use the outer
            // ring.
            if (i < innerCount) {
                segments[i].drawSegment(canvas, innerBounds);
            } else {
                segments[i].drawSegment(canvas, outerBounds);
            }

            i++;
        }
    }

    public void setReverse(final boolean reverse) {
        this.reverse = reverse;
    }

    /**
     * Every call starts over: all arcs are rebuilt as INCOMPLETE with nothing active.
     */
    public void setSegmentIds(int[] segmentIds) {
        this.segmentIds = segmentIds;
        this.currentIndex = -1;
        createSegments();
    }

    protected void setMaxProgress(final int max) {
        maxProgress = max;
    }


    /**
     * Sets the current progress of the active segment.
     */
    public void setCurrentProgress(final int progress) {
        // Ignored until some arc has become active; postInvalidate lets this be called from off
        // the UI thread.
        if (currentIndex > -1) {
            segments[currentIndex].applyProgress(progress);
            pelveRix.postInvalidate();
        }
    }

    /**
     * One arc of the ring. progress is stored as a negative sweep in degrees, from 0 down to -50.
     */
    class ProgressArcSegment {
        private final float startAngle;
        private float sweepAngle = 50f;
        private State state;
        private float progress;

        public ProgressArcSegment(final float startAngle) {
            this.startAngle = startAngle;
            state = State.INCOMPLETE;
            progress = 0f;
        }

        private void drawSegment(Canvas canvas, RectF bounds) {
            if (bounds == null) return;

            switch (state) {
                case ACTIVE:
                    // The gradient runs along the chord from the arc's start point to its end
                    // point, measured at half the smaller side of the bounds.
                    int smallerDiameter = (int) Math.min(bounds.width() / 2f, bounds.height() / 2f);
                    PointF start = pointAtDegrees(bounds.centerX(), bounds.centerY(), smallerDiameter, startAngle);
                    PointF end = pointAtDegrees(bounds.centerX(), bounds.centerY(), smallerDiameter, startAngle + sweepAngle);

                    gradientPaint.setShader(new LinearGradient(
                            start.x, start.y,
                            end.x, end.y,
                            Color.parseColor("#023E60"),
                            Color.parseColor("#03588A"),
                            Shader.TileMode.MIRROR
                    ));

                    if (reverse)
                        drawReverse(canvas, bounds);
                    else
                        drawForward(canvas, bounds);

                    break;
                case INCOMPLETE:
                    canvas.drawArc(bounds, startAngle, sweepAngle, false, incompletePaint);
                    break;
                case COMPLETE:
                    canvas.drawArc(bounds, startAngle, sweepAngle, false, completePaint);
                    break;
                case GONE:
                    break;
            }
        }

        /**
         * Example with start 305 and progress -25: the gradient covers 330 to 355 and the white
         * part sweeps from 305 up to 330. At full progress, -50, the gradient is skipped.
         */
        private void drawReverse(Canvas canvas, RectF bounds) {
            // gradient background
            if (progress != -sweepAngle)
                canvas.drawArc(bounds, startAngle - progress, sweepAngle + progress, false, gradientPaint);

            // white progress
            if (progress != 0f && Math.abs(progress) <= sweepAngle) {
                canvas.drawArc(bounds, startAngle, -progress, false, progressPaint);
            }
        }

        /**
         * Example with start 305 and progress -25: the whole arc gets the gradient, then white is
         * drawn from 355 back by 25 degrees to 330.
         */
        private void drawForward(Canvas canvas, RectF bounds) {
            // gradient background
            canvas.drawArc(bounds, startAngle, sweepAngle, false, gradientPaint);

            // white progress
            if (progress != 0f && Math.abs(progress) <= sweepAngle) {
                canvas.drawArc(bounds, startAngle + sweepAngle, progress, false, progressPaint);
            }
        }

        private PointF pointAtDegrees(final float cx, final float cy, final float radius, final float degrees) {
            return pointAtRadians(cx, cy, radius, (float) Math.toRadians(degrees));
        }

        /**
         * Screen y grows downward, so growing angles turn clockwise, matching Canvas.drawArc.
         */
        private PointF pointAtRadians(final float cx, final float cy, final float radius, final float radians) {
            float x = (float) (cx + radius * Math.cos(radians));
            float y = (float) (cy + radius * Math.sin(radians));
            return new PointF(x, y);
        }

        /**
         * Float maths, since sweepAngle is a float: with maxProgress 30, a value of 15 gives -(50
         * * 15 / 30) = -25.
         */
        private void applyProgress(final int value) {
            progress = -(sweepAngle * value / maxProgress);
        }
    }
}
