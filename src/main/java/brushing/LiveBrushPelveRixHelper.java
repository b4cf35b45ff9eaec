/*
 * Drives a live-brushing mouth-map view from a brushing session: it turns session segment numbers
 * into view indices, shows or removes focus areas, and switches the view between normal brushing,
 * touch-up and idle displays. The constructor reads the session length, brush mode, start segment
 * and focus areas once. After that, start, stop and showTouchUp change the mode and
 * setCurrentSegment follows progress. The fields touchUpMode, currentSegment and overlayEnabled
 * carry state between these calls. A start-segment preference listener recomputes the segment
 * offset when that preference changes.
 */
package brushing;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;

import com.philips.cdp.ohc.pririren.utils.BrushSegmentUtils;
import com.philips.cdp.ohc.pririren.views.pelverix.BasePelveRixView;
import com.philips.cdp.ohc.pririren.views.pelverix.BrushMode;
import com.philips.cdp.ohc.pririren.views.pelverix.FocusArea;
import com.philips.cdp.ohc.pririren.views.pelverix.FocusAreaType;
import com.philips.cdp.ohc.pririren.views.pelverix.LiveBrushingPelveRixView;
import com.philips.cdp.ohc.pririren.views.pelverix.LiveBrushingPelveRixWrapperView;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.Arrays;
import java.util.List;

import app.brushing.BrushDuration;
import app.brushing.SessionManager2;
import focusarea.FocusAreaPresenter;

public class LiveBrushPelveRixHelper implements
        LiveBrushingPelveRixView.SegmentIndicatorSizeChangeListener,
        SharedPreferencesHelper.PreferenceChangeListener {

    private static final String TAG = "LiveBrushMMViewHelper";

    protected Context context;

    LiveBrushingPelveRixWrapperView pelveRixView;

    private SessionManager2 session;

    protected BrushMode.Mode brushMode;
    private int segmentCount;

    /**
     * Loaded once in the constructor and never reloaded; applyFocusAreas, highlightSegment and
     * setFocusAreasVisibility all iterate this same list.
     */
    private final List<FocusArea> focusAreas;

    /**
     * Set true only by showTouchUp and cleared only by stop; start checks it to keep touch-up
     * segments instead of resetting to the session's mode.
     */
    private boolean touchUpMode = false;
    /**
     * -1 means no segment shown yet; reset puts it back to -1 so the next real segment always
     * passes the change check in setCurrentSegment.
     */
    private int currentSegment = -1;
    /**
     * Remembers the last argument to setSubSegmentIndicator so onPreferenceChanged and stop can
     * reapply it.
     */
    private boolean overlayEnabled = false;

    private boolean running = false;

    /**
     * brushMode must be read from the session before segmentCount is computed, because the start
     * segment depends on the mode.
     */
    LiveBrushPelveRixHelper(Context context, LiveBrushingPelveRixWrapperView pelveRixView,
                            SessionManager2 session) {
        this.context = context;
        this.pelveRixView = pelveRixView;

        int durationSeconds = BrushDuration.getSessionSeconds(context);

        this.pelveRixView.setSegmentIndicatorSizeChangeListener(this);

        this.pelveRixView.setSegmentDuration(durationSeconds);
        this.session = session;
        this.brushMode = session.getBrushMode();
        this.segmentCount = BrushSegmentUtils.getStartSegment(this.context, this.brushMode);

        FocusAreaPresenter focusAreaPresenter = new FocusAreaPresenter(context);
        focusAreas = focusAreaPresenter.getFocusAreas();

        applyFocusAreas();

        // The start-segment listener is registered only while this general-preference flag is
        // false; otherwise onPreferenceChanged is never hooked up from here.
        if (!SharedPreferencesHelper.getInstance(context).generalPreference.getLocationSettingOverlayMessageClicked()) {
            SharedPreferencesHelper.getInstance(context).brushingPreference.registerStartSegmentPreferencesListener(this);
        }

    }

    /**
     * View indices are one-based: if getSegmentIndex returns 2 for a segment, the view receives 3,
     * leaving 0 free for the "nothing selected" value that reset and setSubSegmentIndicator(false)
     * pass.
     */
    private int toSegmentIndex(int segment) {
        return BrushSegmentUtils.getSegmentIndex(brushMode, segmentCount, segment) + 1;
    }

    /**
     * Each adjusted index from the mode provider is mapped through toSegmentIndex, so the array
     * lines up with view indices; showTouchUp reads element 0 and so needs at least one position.
     */
    private int[] touchUpSegmentPositions() {
        List<Integer> positions = session.getModeProvider().getAdjustedIndices();

        PririrenLog.i(TAG, "initTouchUpSegmentIndicator positions: " + Arrays.toString(positions.toArray()));

        int[] result = new int[positions.size()];
        for (int i = 0; i < positions.size(); i++) {
            result[i] = toSegmentIndex(positions.get(i));
        }
        return result;
    }


    private void applyFocusAreas() {
        for (FocusArea focusArea : focusAreas) {
            pelveRixView.setFocusArea(focusArea.getId(), focusArea.getAreaType());
        }
    }

    /**
     * In touch-up mode the drawables saved by showTouchUp are restored first, so the alpha is
     * applied to the original images rather than the touch-up ones.
     */
    private void setPelveRixAlpha(int alpha) {
        if (touchUpMode) {
            pelveRixView.restoreBaseDrawables();
        }
        pelveRixView.setBaseDrawableAlpha(alpha);
    }

    /**
     * Removes, rather than draws, every focus area that falls in the given view segment; cavity
     * areas store a tooth id, so it is mapped to its segment first, while other types compare
     * their id directly.
     */
    private void highlightSegment(int segment) {
        for (FocusArea focusArea : focusAreas) {
            int compareTo = focusArea.getId();
            if (focusArea.getAreaType() == FocusAreaType.FOCUS_AREA_CAVITY) {
                compareTo = BasePelveRixView.getSegmentForTooth(focusArea.getId());
            }
            if (compareTo == segment) {
                pelveRixView.removeFocusArea(focusArea.getId(), focusArea.getAreaType());
            }
        }
    }

    /**
     * A single invalidate after the loop redraws all changed areas at once.
     */
    private void setFocusAreasVisibility(int visibility) {
        for (FocusArea focusArea : focusAreas) {
            pelveRixView.setFocusAreaVisibility(focusArea.getId(), focusArea.getAreaType(), visibility);
        }

        pelveRixView.invalidate();
    }

    /**
     * Focus areas are cleared at both the outgoing and the incoming segment; this relies on
     * currentSegment still holding the old value, which is why setCurrentSegment updates it
     * afterwards.
     */
    private void refreshSegment(int segment) {
        highlightSegment(toSegmentIndex(currentSegment));
        highlightSegment(toSegmentIndex(segment));
    }

    /**
     * Builds 12 one-based sub-segment indices, 1 to 12, with alpha 255 for sub-segments not yet
     * used and 0 for used ones; for example, used positions [2, 5] give alphas[1] and alphas[4]
     * equal to 0 and all others 255.
     */
    private void updateTouchUpCoverage() {

        List<Integer> positions = session.getModeProvider().getUsedSubSegments();

        PririrenLog.i(TAG, "updateTouchUpCoverageSubSegments positions: " + Arrays.toString(positions.toArray()));

        int count = 12;
        int[] indexes = new int[count];
        int[] alphas = new int[count];
        for (int i = 0; i < count; i++) {
            indexes[i] = i + 1; // subSegment index
            if (!positions.contains(indexes[i])) {
                alphas[i] = 255; // subSegment is not covered
            } else {
                alphas[i] = 0; // subSegment is covered
            }
        }
        pelveRixView.setSubSegmentVisibleIndexes(indexes, alphas);
    }

    /**
     * Only logs here; the subclass override resizes its prompt and handle to the indicator.
     */
    @Override
    public void onSegmentIndicatorSizeChanged(RectF indicatorRect, float viewScale) {
        PririrenLog.d(TAG, "onSegmentIndicatorSizeChange - RectF : " + indicatorRect + " viewScale: " + viewScale);
    }

    public void changeSubSegment(int subSegment) {
        PririrenLog.i(TAG, "changeSubSegment : " + subSegment);
        pelveRixView.setCurrentSubSegment(subSegment);
    }

    public boolean isRunning() {
        return running;
    }

    protected boolean isCoachingVisible() {
        throw new NullPointerException();
    }

    public void pause() {
        PririrenLog.i(TAG, "******* pause ******");
        pelveRixView.pauseFade();
    }

    /**
     * Passing null to the register call detaches this helper from start-segment preference
     * changes.
     */
    public void release() {
        pelveRixView.setSegmentIndicatorSizeChangeListener(null);
        SharedPreferencesHelper.getInstance(context).brushingPreference.registerStartSegmentPreferencesListener(null);
    }

    /**
     * Returns the view to idle: -1 clears the remaining duration and current segment, 0 clears the
     * selected segment and sub-segment, and null brushing segments remove the segment layout.
     */
    protected void reset() {
        pelveRixView.setDurationLeft(-1);
        pelveRixView.setCurrentSegment(-1);
        pelveRixView.setDefaultSubSegmentPath();
        pelveRixView.setSelectedSegment(0);
        pelveRixView.setCurrentSubSegment(0);
        pelveRixView.setBrushingSegments(null, null, false);
        currentSegment = -1;
    }

    public void resume() {
        PririrenLog.i(TAG, "******* resume ******");
        pelveRixView.resumeFade();
    }

    /**
     * Repeated calls with the same segment are ignored, so the view is not redrawn and focus areas
     * are not re-scanned on every tick.
     */
    public void setCurrentSegment(int segment) {
        PririrenLog.i(TAG, "setCurrentSegment : " + segment);

        if (segment != currentSegment) {

            pelveRixView.setCurrentSegment(segment);

            refreshSegment(segment);

            currentSegment = segment;
        }
    }

    /**
     * Showing selects the view index of segment 0, which depends on the start-segment offset in
     * segmentCount; hiding selects 0, meaning none.
     */
    public void setSubSegmentIndicator(boolean show) {
        if (show) {
            pelveRixView.setSelectedSegment(toSegmentIndex(0));
        } else {
            pelveRixView.setSelectedSegment(0);
        }

        overlayEnabled = show;
    }

    /**
     * reset runs first so a new segment state starts from idle, and saveBaseDrawables runs before
     * touchUpMode is set so a later setPelveRixAlpha can restore them.
     */
    public void showTouchUp() {
        PririrenLog.i(TAG, "******* showTouchUp ******");
        brushMode = BrushMode.Mode.TOUCHUP;
        reset();

        setFocusAreasVisibility(View.INVISIBLE);
        pelveRixView.saveBaseDrawables();

        updateTouchUpCoverage();

        pelveRixView.setSelectedSegment(touchUpSegmentPositions()[0]);

        touchUpMode = true;
    }

    /**
     * A changed start segment shifts every view index, so segmentCount is recomputed and the
     * indicator is reapplied with its remembered on/off state.
     */
    @Override
    public void onPreferenceChanged() {
        segmentCount = BrushSegmentUtils.getStartSegment(this.context, this.brushMode);
        setSubSegmentIndicator(overlayEnabled);
    }

    /**
     * Alpha 50 dims the base drawing while running, against 150 after stop. In touch-up mode the
     * state prepared by showTouchUp is kept and the same positions serve as both segments and
     * sub-segments. Otherwise the mode is reread from the session, since showTouchUp may have set
     * TOUCHUP or the session mode may differ. The duration is shown only when the total is
     * positive.
     */
    public void start() {
        PririrenLog.i(TAG, "******* start ******");
        setPelveRixAlpha(50);
        if (touchUpMode) {
            pelveRixView.setBrushingSegments(touchUpSegmentPositions(), touchUpSegmentPositions(), false);
        } else {
            reset();
            this.brushMode = session.getBrushMode();
            this.segmentCount = BrushSegmentUtils.getStartSegment(this.context, this.brushMode);
            if (BrushSegmentUtils.hasBrushingSegments(this.brushMode)) {
                pelveRixView.setBrushingSegments(
                        BrushSegmentUtils.getBrushingSegments(this.brushMode, this.segmentCount),
                        BrushSegmentUtils.getBrushingSubSegments(this.brushMode, this.segmentCount),
                        true);

                setFocusAreasVisibility(View.INVISIBLE);
                if (session.getTotalBrushingTime() > 0) {
                    pelveRixView.setDurationLeft(session.getTotalBrushingTime());
                }
                pelveRixView.setSegmentProgress(session.getBrushingTime(), false);
            }
        }
        running = true;
    }

    /**
     * Undoes start: reset, reapply the remembered indicator state, show focus areas again unless a
     * coaching layout covers the screen, and leave touch-up mode.
     */
    public void stop() {
        PririrenLog.i(TAG, "******* stop ******");
        setPelveRixAlpha(150);
        reset();
        setSubSegmentIndicator(overlayEnabled);

        if (!isCoachingVisible()) {
            setFocusAreasVisibility(View.VISIBLE);
        }

        touchUpMode = false;
        running = false;
    }

    public void setDurationLeft(int durationSeconds) {
        pelveRixView.setDurationLeft(durationSeconds);
    }

}
