/*
 * Draws a transparent RelativeLayout with a tick icon centred in it and, while a ProgressAnimation
 * is held, a stroked arc around the centre. The constructor reads the radius, stroke width and
 * colour from resources, builds the paint, and adds the icon as a child. On each draw, onDraw
 * recomputes the arc bounds from the measured size.
 */
package com.philips.cdp.ohc.pririren.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.utility.log.PririrenLog;

public class DeviceSelectionView extends RelativeLayout {

    private Context context;
    private int circleRadius;
    private int strokeWidth;
    private Paint circlePaint;
    private ImageView checkIcon;

    RectF arcBounds;

    /**
     * Carries the sweep angle, in degrees, that onDraw uses as the arc length.
     */
    public static class ProgressAnimation extends Animation {

        private float sweepAngle;
    }

    private ProgressAnimation progressAnimation;

    public DeviceSelectionView(Context context) {
        this(context, null);
    }

    public DeviceSelectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeviceSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // A ViewGroup skips onDraw by default, and clearing this flag is what lets the arc be
        // painted.
        setWillNotDraw(false);
        setBackgroundColor(ContextCompat.getColor(this.context,R.color.transparent));
        init();
        PririrenLog.i("DeviceSelectionView", "Constructor");
    }

    private void init() {
        arcBounds = new RectF();
        // Dimensions are returned in pixels and truncated to int, so any fractional pixel is
        // dropped.
        circleRadius = (int) getResources().getDimension(R.dimen.selection_view_circle_radius);
        strokeWidth = (int) getResources().getDimension(R.dimen.selection_view_stroke_width);
        initPaint();
        initCheckIcon();
    }

    private void initPaint() {
        circlePaint = new Paint();
        circlePaint.setColor(ContextCompat.getColor(getContext(),R.color.circle_anim));
        circlePaint.setStrokeWidth(strokeWidth);
        circlePaint.setAntiAlias(true);
        // The STROKE style with a ROUND cap draws an outline arc with rounded ends rather than a
        // filled wedge.
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    private void initCheckIcon() {
        checkIcon = new ImageView(context);
        checkIcon.setBackgroundResource(R.drawable.automatic_3_1_6_a_icntick_00);
        addView(checkIcon);
        // The cast holds because addView on a RelativeLayout gives the child default
        // RelativeLayout.LayoutParams.
        LayoutParams params = (LayoutParams) checkIcon.getLayoutParams();
        // The value -1 is RelativeLayout.TRUE, which switches the centring rule on.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        checkIcon.setLayoutParams(params);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        int centerX = getMeasuredWidth() / 2;
        int centerY = getMeasuredHeight() / 2;
        // The bounds form a square of side twice the radius, centred in the view. For example, a
        // 200×100 view with radius 40 gives bounds (60, 10, 140, 90).
        arcBounds.set(centerX - circleRadius, centerY - circleRadius, centerX + circleRadius, centerY + circleRadius);

        if (progressAnimation != null) {
            // A start of -225° equals 135°, the lower left of the circle, and a positive sweep
            // runs clockwise from there.
            canvas.drawArc(arcBounds, -225f, progressAnimation.sweepAngle, false, circlePaint);
        }

    }
}
