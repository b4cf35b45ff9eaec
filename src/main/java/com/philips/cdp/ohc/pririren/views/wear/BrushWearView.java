/*
 * Draws a brush-head wear ring from stacked arc segments: a red arc, a translucent gradient arc,
 * per-entry wear arcs and a highlight, painted in that order by onDraw. setData copies three
 * parallel lists of wear, duration and pressure count, recomputes the sessions-left count, tells
 * the WearListener and queues a redraw. During drawing, each wear entry becomes one arc whose
 * sweep grows with its wear. The listener's onComplete fires once the arcs reach angleLimit.
 * progressSegment is one shared object that is reconfigured before every arc it draws.
 */
package com.philips.cdp.ohc.pririren.views.wear;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.utils.ElviVikUtils;
import com.philips.cdp.ohc.pririren.utils.GeometryUtil;
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.ArrayList;
import java.util.List;

import segments.ArcSegment;
import segments.HighlightSegment;
import segments.Segment;

public class BrushWearView extends View {
    public interface WearListener {
        void onSessionLeftChanged(int sessionLeft);
        void onComplete();
    }

    private WearListener listener;
    /**
     * Parallel to durations and pressureCounts: drawWearSegments reads index i from all three, so
     * those lists must hold at least as many entries as this one.
     */
    private final ArrayList<Float> wearValues = new ArrayList<Float>();
    private final ArrayList<Integer> durations = new ArrayList<>();

    private final ArrayList<Integer> pressureCounts = new ArrayList<>();

    protected ArcSegment redSegment = new ArcSegment(0.8f);
    protected ArcSegment gradientSegment = new ArcSegment(0.8f);
    private final ArcSegment progressSegment = new ArcSegment(0.8f);
    private final HighlightSegment highlightSegment = new HighlightSegment(0.66f);
    /**
     * Every segment in this array gets the view's bounds in onLayout.
     */
    private final Segment[] segments = new Segment[]{redSegment, gradientSegment, progressSegment, highlightSegment};

    /**
     * Defaults for 180 sessions swept over 270 degrees; reset restores sessionsLimit, and
     * subclasses may change both.
     */
    protected float sessionsLimit = 180f;
    protected float angleLimit = 270f;

    /**
     * Sets the red arc's alpha and the base arc in drawWearBase; setData recomputes it and
     * setSessionLeftCount overwrites it.
     */
    private int sessionLeftCount = 180;

    protected ElviVik elviVik = null;

    public BrushWearView(Context context) {
        this(context, null);
    }

    public BrushWearView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrushWearView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        initPaints();
    }

    /**
     * Draws one arc per wear entry from startAngle on; its height and alpha grow with the wear per session.
     */
    private void drawWearSegments(Canvas canvas, float startAngle) {
        float angleOffSet = startAngle;
        // With the defaults, 180 × 120 × 4.166666e-05 ≈ 0.9, so totalScale ≈ 270 / 0.9 = 300
        // degrees per unit of wear; a wear value of 0.01 gives a 3-degree arc.
        float maxSessionLimit = sessionsLimit * 120f * 4.166666e-05f;
        float totalScale = (angleLimit / maxSessionLimit);

        for (int i = 0; i < wearValues.size(); i++) {
            float wearValue = wearValues.get(i);

            int duration = durations.get(i);
            int pressureCount = pressureCounts.get(i);

            PririrenLog.i("BrushWearView", "Position : " + i + "  wearvalue : " + wearValue + "duration : " + duration + " Pressure Count : " + pressureCount);

            // Duration is counted in sessions of 120 units, so 240 gives 2. Zero or negative falls
            // back to 1, so the division below never divides by zero or flips sign.
            float noOfSessionsConsolidated = duration / 120f;
            noOfSessionsConsolidated = noOfSessionsConsolidated > 0 ? noOfSessionsConsolidated : 1;
            float wearPerSession = wearValue / noOfSessionsConsolidated;

            PririrenLog.i("BrushWearView", "noOfSessionsConsolidated : " + noOfSessionsConsolidated + "  wearvalue : " + wearPerSession);

            // Per-session wear between 0.005 and 0.01 sets t, which drives both the arc height and
            // an alpha running from 168 to 255.
            float t = GeometryUtil.inverseLerp(0.005f, 0.01f, wearPerSession);
            float height = calculateHeight(t, pressureCount);
            final int alpha = (int) GeometryUtil.lerp(128 + 40, 255, t);

            float offSetAngle = wearValue *totalScale;
            PririrenLog.i("BrushWearView", "width : " + offSetAngle);

            // 0.1 degree is held back as a gap before the next arc.
            float width = offSetAngle - 0.1f;
            float totalAngle = angleOffSet + offSetAngle;

            // An arc that crosses angleLimit is cut to end there: at offset 268 with a 3-degree
            // arc, totalAngle is 271 and width becomes 2.
            if(totalAngle > angleLimit){
                width = offSetAngle - (totalAngle - angleLimit);
            }

            progressSegment.setHeight(height);
            progressSegment.setArc(angleOffSet - 90f, width);
            progressSegment.setAlpha(alpha);

            progressSegment.draw(canvas);

            // Continuing the example, 268 + 2 + 0.1 = 270.1 reaches the limit, so onComplete fires
            // and later entries are skipped; this repeats on every draw of a full ring.
            angleOffSet = angleOffSet + width + 0.1f;

            PririrenLog.i("BrushWearView", "Total width : " + angleOffSet);

            if(angleOffSet >= angleLimit){
                notifyComplete();
                return;
            }
        }
    }

    /**
     * Starts from the wear-based height. When that is above the 0.8 base and the entry has
     * pressure counts, it is replaced by 0.8 plus 0.011458333 per count, capped at 0.9375. For
     * example, 5 counts give about 0.857, and 12 or more reach the cap.
     */
    private float calculateHeight(float t, int pressureCount){
        float newHeight = GeometryUtil.lerp(0.8f, 0.9375f, t);

        PririrenLog.i("BrushWearView", "Calculating height for based on pressure segment, before height: " + newHeight);
        if(newHeight > 0.8f && pressureCount>0){
            float pressureHeight = 0.8f + 0.011458333f * pressureCount;
            newHeight = pressureHeight > 0.9375f ? 0.9375f : pressureHeight;
            PririrenLog.i("BrushWearView", "Calculating height for based on pressure segment, after height: " + newHeight);
        }

        return newHeight;
    }

    private void initPaints() {
        redSegment.setArc(-180f, 90f);
        redSegment.setStyle(Paint.Style.FILL);
        redSegment.setColor(Color.parseColor("#FF0000"));

        gradientSegment.setArc(-90, 270);
        // The view is not yet measured here, so the size is 0; onLayout rebuilds this shader with
        // the laid-out size.
        gradientSegment.setShader(new LinearGradient(0, 0, getMeasuredWidth(), getMeasuredHeight(), Color.parseColor("#074591"), Color.parseColor("#00679e"), Shader.TileMode.MIRROR));
        gradientSegment.setStyle(Paint.Style.FILL);
        gradientSegment.setAlpha(68);

        progressSegment.setColor(Color.WHITE);
        progressSegment.setAlpha(128 + 40);
        // One session's sweep minus its 0.1-degree gap: (270 − 18) / 180 = 1.4 degrees with the
        // defaults.
        progressSegment.setArc(0, (angleLimit - 0.1f * sessionsLimit) / sessionsLimit);
    }

    private void updateSegmentAlpha(int sessionLeftCount) {
        // Under 15 sessions left, the red arc is fully opaque; otherwise it is drawn at alpha 127.
        if (sessionLeftCount < 15) {
            redSegment.setAlpha(255);
        } else {
            redSegment.setAlpha(127);
        }

        progressSegment.setArc(0, (angleLimit - 0.1f * sessionsLimit) / sessionsLimit);
    }

    public void setListener(WearListener listener) {
        this.listener = listener;
    }

    /**
     * The lists are copied, so later changes to the caller's lists have no effect; the listener
     * hears the new count before the redraw is queued.
     */
    public void setData(List<Float> wearList, List<Integer> durationList, List<Integer> pressureCount) {
        durations.clear();
        durations.addAll(durationList);

        wearValues.clear();
        wearValues.addAll(wearList);

        pressureCounts.clear();
        pressureCounts.addAll(pressureCount);

        updateSessionLeftCount();

        if (listener != null) {
            listener.onSessionLeftChanged(sessionLeftCount);
        }

        // postInvalidate lets setData be called off the UI thread.
        postInvalidate();
    }

    protected void updateSessionLeftCount() {
        sessionLeftCount = ElviVikUtils.calculateSessionsUsed(wearValues, sessionsLimit, 120);
    }

    /**
     * Colour, alpha and height are reset because earlier arcs leave progressSegment changed. Draws
     * the unused part of the ring as one base arc from -90, then the wear arcs starting where it
     * ends; no base arc is drawn when remainingWear is not positive.
     */
    public void drawWearBase(Canvas canvas) {

        progressSegment.setColor(Color.WHITE);
        progressSegment.setAlpha(128 + 40);
        progressSegment.setHeight(0.8f);

        float totalWearForLeftSessions = ElviVikUtils.computeWearFromSessions(wearValues, sessionsLimit, angleLimit);
        float remainingWear = ElviVikUtils.computeRemainingWear(sessionLeftCount, sessionsLimit, angleLimit)- totalWearForLeftSessions;

        if(remainingWear > 0) {
            progressSegment.setArc(-90f, remainingWear - 0.1f);
            progressSegment.draw(canvas);
        }

        drawWearSegments(canvas, remainingWear);
    }

    public void drawTongueCareProgress(Canvas canvas) {
        // A single green arc whose sweep comes from the sessions-left count alone; no wear entries
        // are drawn.
        float totalWearForLeftSessions = ElviVikUtils.computeRemainingWear(sessionLeftCount, sessionsLimit, angleLimit);
        progressSegment.setAlpha(255);
        progressSegment.setColor(ContextCompat.getColor(getContext(), R.color.text_color_green));
        progressSegment.setHeight(0.8f);
        progressSegment.setArc(-90f, totalWearForLeftSessions);
        progressSegment.draw(canvas);
    }

    /**
     * Overridable hook called from onDraw; this version draws the wear arcs starting at angle 0.
     */
    public void drawNonSmartWear(Canvas canvas){
        drawWearSegments(canvas, 0);
    }

    /**
     * Reached from drawWearSegments during onDraw, so the listener runs while drawing and can be
     * called on every redraw of a full ring.
     */
    public void notifyComplete() {
        if (listener != null) {
            listener.onComplete();
        }
    }

    /**
     * Empties the three parallel lists together so they stay in step; sessionLeftCount keeps its
     * value.
     */
    public void clearData() {
        durations.clear();
        wearValues.clear();
        pressureCounts.clear();
        postInvalidate();
    }

    /**
     * Only the session values go back to their defaults; angleLimit and the segment arcs are left
     * as they are.
     */
    public void reset() {
        sessionsLimit = 180f;
        sessionLeftCount = 180;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The red alpha and the base progress arc are refreshed from the current count on every
        // frame.
        updateSegmentAlpha(sessionLeftCount);

        // Paint order sets the stacking: red at the bottom, then gradient, then wear arcs, with
        // the highlight on top.
        redSegment.draw(canvas);
        gradientSegment.draw(canvas);

        drawNonSmartWear(canvas);
        highlightSegment.draw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        for (final Segment segment : segments) {
            // All segments get the same local box, from 0,0 to the view's width and height.
            segment.setBounds(0, 0, right - left, bottom - top);
        }
        gradientSegment.setShader(new LinearGradient(0, 0, right - left, bottom - top, Color.parseColor("#074591"), Color.parseColor("#00679e"), Shader.TileMode.MIRROR));
    }

    /**
     * Sets the count without notifying the listener or redrawing; the next setData recomputes it
     * unless updateSessionLeftCount is overridden.
     */
    public void setSessionLeftCount(int sessionLeftCount) {
        this.sessionLeftCount = sessionLeftCount;
    }
}
