/*
 * Keeps three sets of segment numbers and per-mode base drawables (coverage, pressure, scrubbing)
 * and shows one set at a time, chosen by SummaryType. Calls to setVisibleSubSegmentsForAll and
 * setSummaryType made before the view is ready only store their arguments. finishMeasure or
 * refreshLayout then runs initDrawables, which marks the view ready and replays both calls.
 * readAttributes must run first, since it sizes the per-mode drawable arrays from styled resource
 * ids. Segment drawables live in one cache shared by all modes, and releaseResources empties it
 * along with the base drawables.
 */
package com.philips.cdp.ohc.pririren.views.pelverix;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.philips.cdp.ohc.pririren.StyleableAttrs;
import org.apache.commons.lang3.ArrayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SummaryPelveRixView extends ProgressBasePelveRixView {
    private int[] coverageSegments, pressureSegments, scrubbingSegments;
    private Drawable[] baseDrawables, coverageDrawables, pressureDrawables, scrubbingDrawables;
    private int[] coverageBaseIds, pressureBaseIds, scrubbingBaseIds;
    /**
     * Maps a segment number to its drawable, with one entry per number shared by every mode;
     * loadSegments fills it and clearDrawables empties it.
     */
    private HashMap<Integer, Drawable> drawableCache = new HashMap<>();
    /**
     * Stays false until the first finishMeasure or refreshLayout; until then the public setters
     * only record their arguments.
     */
    private boolean ready = false;
    private SummaryType summaryType = null;

    public SummaryPelveRixView(Context context) {
        super(context);
    }

    public SummaryPelveRixView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SummaryPelveRixView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns drawables in the same order as the given ids; an id with no cache entry gives a null
     * slot, because HashMap.get returns null.
     */
    private Drawable[] toDrawables(int[] ids) {
        Drawable[] drawables = new Drawable[ids.length];
        int i = 0;

        for (int id : ids) {
            drawables[i++] = drawableCache.get(id);
        }

        return drawables;
    }

    /**
     * ready is set before the replays below so that they load and apply the stored data instead of
     * just storing it again.
     */
    private void initDrawables() {
        ready = true;
        baseDrawables = getPelveRixBaseDrawables();

        if (coverageSegments != null) {
            setVisibleSubSegmentsForAll(coverageSegments, pressureSegments, scrubbingSegments);
        }

        if (summaryType != null) {
            setSummaryType(summaryType);
        }
    }

    /**
     * Segment numbers are 1-based, so segment 3 loads segmentDrawableIds[2]; mutate() gives each
     * loaded drawable its own state. Only empty slots of the mode's base array are loaded, which
     * keeps already loaded drawables. The returned array copies segments in input order and keeps
     * duplicates.
     */
    private int[] loadSegments(int[] segments, Drawable[] summaryTypeDrawables, int[] drawableIds) {
        for (int i = 0; i < summaryTypeDrawables.length; i++) {
            if (summaryTypeDrawables[i] == null) {
                summaryTypeDrawables[i] = ContextCompat.getDrawable(getContext(), drawableIds[i]).mutate();
            }
        }

        List<Integer> loadedSegments = new ArrayList<>();

        for (int segment : segments) {
            if (!drawableCache.containsKey(segment)) {
                drawableCache.put(segment,
                        ContextCompat.getDrawable(getContext(), segmentDrawableIds[segment - 1]).mutate());
            }

            loadedSegments.add(segment);
        }

        return ArrayUtils.toPrimitive(loadedSegments.toArray(new Integer[0]));
    }

    /**
     * Slots are set to null rather than the arrays being replaced, so their lengths still match
     * the resource ids loadSegments reads. Base drawables are dropped only when base is true, as
     * on release.
     */
    private void clearDrawables(boolean base) {
        for (int i = 0; i < coverageDrawables.length; i++) {
            coverageDrawables[i] = null;
        }

        for (int i = 0; i < pressureDrawables.length; i++) {
            pressureDrawables[i] = null;
        }

        for (int i = 0; i < scrubbingDrawables.length; i++) {
            scrubbingDrawables[i] = null;
        }

        for (int id : drawableCache.keySet()) {
            drawableCache.put(id, null);
        }

        drawableCache.clear();

        if (base) {
            if (baseDrawables != null) {
                for (int i = 0; i < baseDrawables.length; i++) {
                    baseDrawables[i] = null;
                }
            }
        }
    }

    @Override
    protected void finishMeasure() {
        super.finishMeasure();

        initDrawables();
    }

    @Override
    protected void refreshLayout() {
        super.refreshLayout();

        initDrawables();
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();

        clearDrawables(true);
    }

    /**
     * The type is stored even when not ready so initDrawables can apply it later. Once ready, a
     * null or empty segment set leaves the view with no sub-segments.
     */
    public void setSummaryType(SummaryType summaryType) {
        this.summaryType = summaryType;

        if (!ready) {
            return;
        }

        Drawable[] drawables = null;
        int[] segmentIds = null;

        switch (summaryType) {
            case COVERAGE:
                drawables = coverageDrawables;
                segmentIds = coverageSegments;
                break;

            case PRESSURE:
                drawables = pressureDrawables;
                segmentIds = pressureSegments;
                break;

            case SCRUBBING:
                drawables = scrubbingDrawables;
                segmentIds = scrubbingSegments;
                break;
        }

        if (drawables != null) {
            setPelveRixBaseDrawables(drawables);
        }

        clearSubSegments();

        if (segmentIds != null && segmentIds.length > 0) {
            addSubSegments(segmentIds, toDrawables(segmentIds));
        }
    }

    /**
     * Reads in all the segment ids for the 3 different modes.
     *
     * @param coverage  Coverage mode segments to show.
     * @param pressure  Pressure mode segments to show.
     * @param scrubbing Scrubbing mode segments to show.
     */
    public void setVisibleSubSegmentsForAll(
            int[] coverage, int[] pressure, int[] scrubbing) {
        if (!ready) {
            coverageSegments = coverage;
            pressureSegments = pressure;
            scrubbingSegments = scrubbing;
            return;
        }

        // Clearing first means segment numbers no longer requested drop out of the cache, while
        // the base drawables stay.
        clearDrawables(false);

        // This only reloads data; the visible sub-segments change on the next setSummaryType call.
        coverageSegments = loadSegments(coverage, coverageDrawables, coverageBaseIds);
        pressureSegments = loadSegments(pressure, pressureDrawables, pressureBaseIds);
        scrubbingSegments = loadSegments(scrubbing, scrubbingDrawables, scrubbingBaseIds);
    }

    @Override
    protected void readAttributes(Context context, AttributeSet attrs) {
        super.readAttributes(context, attrs);

        // Styleable indices 0, 1 and 2 give the resource ids for coverage, pressure and scrubbing,
        // read with a default of 0.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.SummaryPelveRixView);

        coverageBaseIds = loadDrawableIds(a.getResourceId(0, 0));
        coverageDrawables = new Drawable[coverageBaseIds.length];
        pressureBaseIds = loadDrawableIds(a.getResourceId(1, 0));
        pressureDrawables = new Drawable[pressureBaseIds.length];
        scrubbingBaseIds = loadDrawableIds(a.getResourceId(2, 0));
        scrubbingDrawables = new Drawable[scrubbingBaseIds.length];

        a.recycle();
    }
}
