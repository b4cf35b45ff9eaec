/*
 * Mutable result holder whose fields are filled after construction. The index lists come from
 * PelveRixSession's scan and the scores from PelveRixReportBuilder.buildReport. Durations, brush
 * mode and mode seconds are set through setters, and setModeAndDuration sets the last two
 * together.
 */
package pelverix.report;

import com.philips.cdp.ohc.pririren.views.pelverix.BrushMode;
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScores;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Report of score positions below the 0.6 threshold, plus durations and brush mode. The index
 * lists start empty and are filled through their getters by PelveRixSession.buildReportFromScores.
 */
public class SessionReport {
    /**
     * The getters hand out these live lists, so additions by callers change the report directly;
     * each report gets its own fresh lists.
     */
    private List<Integer> lowLocationIndices = newIndexList();
    private List<Integer> lowPressureIndices = newIndexList();
    private List<Integer> lowScrubbingIndices = newIndexList();
    private int sessionDuration;
    /**
     * Starts equal to the session duration, and only setRemainingDuration changes it afterward.
     */
    private int remainingDuration;
    private List<PelveRixScores> scores;
    private int brushDuration;
    /**
     * modeSeconds stays 0 and brushMode stays null until they are set.
     */
    private int modeSeconds;
    private BrushMode.Mode brushMode;

    private ArrayList<Integer> newIndexList() {
        return new ArrayList<>();
    }

    public List<Integer> getLowLocationIndices() {
        return lowLocationIndices;
    }

    public BrushMode.Mode getBrushMode() {
        return brushMode;
    }

    public int getRemainingDuration() {
        return remainingDuration;
    }

    public int getModeSeconds() {
        return modeSeconds;
    }

    public List<Integer> getLowPressureIndices() {
        return lowPressureIndices;
    }

    public List<PelveRixScores> getScores() {
        return scores;
    }

    public List<Integer> getLowScrubbingIndices() {
        return lowScrubbingIndices;
    }

    public int getSessionDuration() {
        return sessionDuration;
    }

    public void setBrushDuration(int brushDuration) {
        this.brushDuration = brushDuration;
    }

    public void setBrushMode(BrushMode.Mode brushMode) {
        this.brushMode = brushMode;
    }

    public void setRemainingDuration(int remainingDuration) {
        this.remainingDuration = remainingDuration;
    }

    public void setModeSeconds(int modeSeconds) {
        this.modeSeconds = modeSeconds;
    }

    public void setScores(List<PelveRixScores> scores) {
        this.scores = scores;
    }

    public void setSessionDuration(int sessionDuration) {
        this.sessionDuration = sessionDuration;
    }

    public void setModeAndDuration(BrushMode.Mode brushMode, int modeSeconds) {
        setBrushMode(brushMode);
        setModeSeconds(modeSeconds);
    }

    /**
     * Logs the duration on every construction. Example: a 120 second session starts with 120
     * remaining.
     */
    public SessionReport(int sessionDuration) {
        this.sessionDuration = sessionDuration;
        this.remainingDuration = sessionDuration;
        PririrenLog.d("SessionManager", "Total session duration:: " + sessionDuration);
    }
}
