package segments;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * Drawn last: clears a disc of height times the radius around the center, so the wedges drawn
 * before it show as a ring. Needs a software layer (or an offscreen one) to clear to transparent.
 */
public class HighlightSegment extends Segment {

    public HighlightSegment(float height) {
        super(height);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    public void draw(Canvas canvas) {
        if (bounds.isEmpty()) {
            return;
        }
        float radius = Math.min(bounds.width(), bounds.height()) / 2f * height;
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius, paint);
    }
}
