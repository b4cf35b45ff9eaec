/*
 * Draws a rounded horizontal progress bar across the middle of the view, with its size taken from
 * the last onSizeChanged call. A base-coloured track always spans the width. Once setProgress
 * stores a progress above the threshold, a blurred stroke and a white highlight are drawn from the
 * left end to a point proportional to progress over total. The blur filter and the stroke widths
 * are created on the first onDraw, from the height at that moment.
 */
package com.philips.cdp.ohc.pririren.views;

import androidx.core.content.res.ResourcesCompat;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.philips.cdp.ohc.pririren.R;

public class PririrenProgressView extends Label {
    /**
     * progress starts at 0 and threshHold at 100, so no highlight is drawn until setProgress
     * supplies values.
     */
    private float progress = 0.0f, total = 0.0f, threshHold=100.0f;
    private int width, height;
    private Paint basePaint, highlightPaint;
    private BlurMaskFilter blurFilter;

    public PririrenProgressView(Context context) {
        super(context);
        initPaints();
    }

    public PririrenProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public PririrenProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Each call builds a new Paint carrying the shared blur filter, with a stroke as thick as
     * width. It draws at y / 2, so callers pass the full height to get the vertical centre.
     */
    private void drawShaderLine(Canvas canvas, float y, float width,
                                float x1, Shader shader) {
        Paint paint = new Paint();

        paint.setShader(shader);
        paint.setMaskFilter(blurFilter);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(width);

        canvas.drawLine(width / 2, y / 2, x1, y / 2, paint);
    }

    private void initPaints() {
        basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        basePaint.setStyle(Paint.Style.STROKE);
        basePaint.setStrokeCap(Paint.Cap.ROUND);
        basePaint.setColor(ResourcesCompat.getColor(getResources(),R.color.pririren_progress_base_color, null));

        // The copy keeps the base paint's anti-aliasing, stroke style and round cap, and only the
        // colour changes.
        highlightPaint = new Paint(basePaint);
        highlightPaint.setColor(Color.WHITE);

        // Software layer so the BlurMaskFilter is rendered
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color;

        // The stroke is 30% of the height. For example, with a height of 100 and a width of 400,
        // base_width is 30 and start_point is 15. end_point_base is 370, which leaves room for the
        // round cap at the right.
        float base_width = height * 0.3f;
        float start_point = base_width / 2;
        float end_point_base = width - base_width;

        // The null check makes this block run only on the first draw, so later size changes keep
        // the first stroke widths and blur radius. With base_width 30 the blur radius is 1.5 × 30
        // × 0.8 = 36.
        if (blurFilter == null) {
            basePaint.setStrokeWidth(base_width);
            highlightPaint.setStrokeWidth(base_width);

            blurFilter = new BlurMaskFilter(1.5f * base_width * 0.8f, BlurMaskFilter.Blur.SOLID);
        }

        canvas.drawLine(base_width / 2, height / 2.0f, end_point_base, height / 2.0f, basePaint);

        if (progress > threshHold) {
            // The end scales linearly with the progress: with progress 50, total 100 and
            // end_point_base 370, x1 is 185.
            float x1 = progress * end_point_base / total;

            color=ResourcesCompat.getColor(getResources(), R.color.pririren_progress_base_color, null);
            // Both gradient colours are the same base colour, so the shader fills the stroke with
            // one solid colour.
            LinearGradient lg = new LinearGradient(start_point, height,
                    x1 + 1, height / 2.0f, color, color,
                    Shader.TileMode.CLAMP);

            drawShaderLine(canvas, height, base_width, x1, lg);
            // The white highlight is drawn last, so it sits on top of the blurred stroke over the
            // same span.
            canvas.drawLine(start_point, height / 2.0f, x1, height / 2.0f, highlightPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        width = w;
        height = h;
    }

    /**
     * invalidate schedules onDraw so the new values are shown. Note that the argument order is
     * progress, threshold, total.
     */
    public void setProgress(float progress,float threshHold, float total) {
        this.progress = progress;
        this.total = total;
        this.threshHold = threshHold;
        invalidate();
    }
}
