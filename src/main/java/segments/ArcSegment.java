package segments;

import android.graphics.Canvas;

/**
 * A wedge from the center out to height times the radius, from startAngle (degrees, 0 at three
 * o'clock, clockwise) over sweepAngle degrees.
 */
public class ArcSegment extends Segment {
    private float startAngle;
    private float sweepAngle;

    public ArcSegment(float height) {
        super(height);
    }

    public void setArc(float startAngle, float sweepAngle) {
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing to draw before layout or for an empty sweep.
        if (bounds.isEmpty() || sweepAngle <= 0f) {
            return;
        }
        canvas.drawArc(scaledBounds(), startAngle, sweepAngle, true, paint);
    }
}
