package segments;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * One layer of a round gauge, drawn into bounds set by the view's layout. Its size is a fraction
 * of the radius (half the smaller side of the bounds), around the bounds' center.
 */
public abstract class Segment {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF bounds = new RectF();
    protected float height;

    protected Segment(float height) {
        this.height = height;
    }

    public void setBounds(int left, int top, int right, int bottom) {
        bounds.set(left, top, right, bottom);
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    /**
     * Call after setColor: setting a color resets the alpha to the color's own.
     */
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setShader(Shader shader) {
        paint.setShader(shader);
    }

    /**
     * The bounds square around the center whose half side is height times the radius.
     */
    protected RectF scaledBounds() {
        float radius = Math.min(bounds.width(), bounds.height()) / 2f * height;
        return new RectF(bounds.centerX() - radius, bounds.centerY() - radius,
                bounds.centerX() + radius, bounds.centerY() + radius);
    }

    public abstract void draw(Canvas canvas);
}
