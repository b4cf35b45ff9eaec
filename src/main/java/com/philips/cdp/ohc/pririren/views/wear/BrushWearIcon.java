/*
 * Draws a circular brush-head wear gauge over a background drawable: a full track ring, the wear
 * amount as an arc from the top, and an alert arc once wear nears its limit. Each layout change
 * sizes the paints and arc bounds, then reads the stored wear amount and registers for preference
 * changes. Later changes are posted to the UI thread and trigger a redraw. Whether replacement
 * indication is enabled decides the sweep limit and the alert arc position. It also decides
 * whether a separate replacement background takes the place of the arcs.
 */
package com.philips.cdp.ohc.pririren.views.wear;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.appcompat.widget.AppCompatImageView;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.utils.WearUtils;
import com.philips.cdp.ohc.pririren.views.LayoutChangeListener;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.log.PririrenLog;

public class BrushWearIcon extends AppCompatImageView implements
        SharedPreferencesHelper.PreferenceChangeListener {
    private final int alertColor = Color.parseColor("#FF4747");
    private final int trackColor = Color.parseColor("#D1E8ED");
    /**
     * Both values are set as fractions of the width in updateLayout and stay zero until the first
     * layout.
     */
    private float strokeWidth = 0f;
    private int padding = 0;

    private Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint alertPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF arcBounds;
    /**
     * Used directly as degrees of arc, drawn clockwise from -90° (the top). For example, 270 fills
     * three quarters of the ring.
     */
    private float wearAmount = 0;
    /**
     * The wear angle at which the gauge counts as full: 270 normally, or 315 with replacement
     * indication.
     */
    private float sweepLimit = 270f;
    private boolean needsReplacement = false;

    private int alertStartAngle = -180; // the angle to start the alert arc at
    private int alertSweep = 90; // the angle for the alert arc

    public BrushWearIcon(Context context) {
        super(context);
        setBackgroundResource(R.drawable.btn_brush_head_wear);
        setWillNotDraw(false);

        // Paint sizes and arc bounds are derived from the width, so they are rebuilt on each
        // layout change. Until the first change, arcBounds is null and onDraw draws only the
        // background.
        addOnLayoutChangeListener(new LayoutChangeListener() {
            @Override
            public void onLayoutChange(Rect bounds) {
                updateLayout();
            }
        });
    }

    private void initWear() {
        setWear(
                SharedPreferencesHelper.getInstance(getContext()).getBrushWearAmount()
        );

        SharedPreferencesHelper.getInstance(getContext())
                .registerBrushWearPreferencesListener(this);
    }

    private void updateLayout() {
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // For a 200×200 view the stroke is 17 px and the padding 10 px, giving arc bounds (10, 10,
        // 190, 190).
        strokeWidth = getWidth() * 0.085f;
        padding = (int) (getWidth() * 0.05f);

        arcBounds = new RectF(
                padding,
                padding,
                getWidth() - padding,
                getHeight() - padding
        );

        alertPaint.setStrokeWidth(strokeWidth);
        alertPaint.setStyle(Paint.Style.STROKE);
        alertPaint.setColor(alertColor);

        trackPaint.setColor(trackColor);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setStyle(Paint.Style.STROKE);

        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(Color.parseColor("#074591"));

        // Runs on every layout change, so the stored wear is re-read and the listener registered
        // again each time.
        initWear();
    }

    private void setWear(float amount) {
        wearAmount = amount;
        if (WearUtils.isReplacementIndicationEnabled(getContext())) {

            // A 315° limit ends the wear arc at -90 + 315 = 225°, which equals -135°. The alert
            // arc therefore covers -135° to -90°, the last 45° before the top. The default 270°
            // limit ends at 180°, so there the alert covers -180° to -90°.
            sweepLimit = 315;
            alertStartAngle = -135;
            alertSweep = 45;

            // For example, a stored wear of 320 with indication enabled sets needsReplacement and
            // shows the replacement drawable instead of the arcs.
            if (wearAmount >= sweepLimit) {
                needsReplacement = true;
              setBackgroundResource(R.drawable.bh_monitor_replace_brush_head_wear_elvivik_replacement_indication_00);
            } else {
                needsReplacement = false;
                setBackgroundResource(R.drawable.btn_brush_head_wear);
            }

        } else {
            // sweepLimit returns to the default 270 when indication is not enabled.
            sweepLimit = 270;
            alertStartAngle = -180;
            alertSweep = 90;
            needsReplacement = false;
            setBackgroundResource(R.drawable.btn_brush_head_wear);
        }

        // postInvalidate requests the redraw in a way that works from any thread.
        postInvalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        SharedPreferencesHelper.getInstance(getContext())
                .registerBrushWearPreferencesListener(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (arcBounds == null) {
            return;
        }

        // the replacement background replaces the arcs
        if (needsReplacement) {
            return;
        }

        // show full track
        canvas.drawArc(arcBounds, -90, 360, false, trackPaint);
        // alert colored arc appears at end of track if wear is 90% or greater
        if (wearAmount >= (sweepLimit * 0.9)) {
            canvas.drawArc(
                    arcBounds,
                    alertStartAngle,
                    alertSweep,
                    false,
                    alertPaint
            );
        }
        // show the wear amount
        canvas.drawArc(arcBounds, -90, wearAmount, false, progressPaint);
    }

    @Override
    public void onPreferenceChanged() {
        // Posting runs the preference read and setWear on the UI thread, whichever thread the
        // callback arrives on.
        post(new Runnable() {
            @Override
            public void run() {
                float wear = SharedPreferencesHelper.getInstance(getContext())
                        .getBrushWearAmount();
                PririrenLog.d("Model", "Wear Amount : " + wear);
                setWear(wear);
            }
        });
    }
}
