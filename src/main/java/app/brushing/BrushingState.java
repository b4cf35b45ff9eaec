/*
 * Live brushing state. On start it reads the target duration, prepares the mode on screen, resets
 * elapsed, guides Watson to the first segment and initialises the session. Progress ticks update
 * elapsed, the remaining time and segment guidance. Watson results are buffered and, when a real
 * screen is attached, push pressure, sub-segment and scrubbing changes to it. Handle changes
 * decide between paused, finished and charging, and a finish event moves to the interrupt state.
 */
package app.brushing;

import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState;
import com.philips.cdp.ohc.pririren.RoutineIdToBrushMode;
import com.philips.cdp.ohc.pririren.ble.PressureReading;
import com.philips.cdp.ohc.pririren.utils.CrashLogger;
import com.philips.cdp.ohc.pririren.utils.SegmentUtils;
import com.philips.cdp.ohc.pririren.views.pelverix.BrushMode;
import com.philips.cdp.ohc.utility.datamodel.model.rawsensorpackets.RawSensorPackets;
import com.philips.cdp.ohc.watson.model.WatsonAnalysisConstants;
import com.philips.cdp.ohc.watson.model.WatsonAnalysisResult;

class BrushingState extends SessionBrushState {
    private int pressureLevel;
    private boolean scrubbing;
    private int subSegment;
    private boolean reachedTarget = false;
    protected int targetDuration;

    BrushingState(SessionManager2 controller) {
        super(controller);
    }

    /**
     * Initiates data guidance to Watson
     */
    private void guideToNextSegment() {
        int index = getCurrentSegmentIndex();
        // findSegment returns -1 when there is no segment. In that case Watson is not guided and
        // the score is not updated. Watson receives the segment offset by one.
        int segment = SegmentUtils.findSegment(
                getBrushMode(), targetDuration, index);
        if (segment != -1) {
            if (controller.getWatsonAnalysis() != null)
                controller.getWatsonAnalysis().guideToSegment(segment +
                        1, 1);
            screen.onScoreUpdated(index);
        }
    }

    /**
     * Returns whether the given event should interrupt the session
     */
    private boolean shouldInterruptForMode(int mode) {
        boolean isInterruptable = false;
        // Only mode 3 can interrupt. It always interrupts when tongue care is unsupported, and
        // otherwise it interrupts unless the current mode is TONGUE_CLEAN. Any other mode returns
        // false.
        if (mode == 3) {
            if (!controller.getPririrenConnector().isRoutineSupported(RoutineIdToBrushMode.TONGUE_CARE))
                return true;
            isInterruptable = controller.getBrushMode() != BrushMode.Mode.TONGUE_CLEAN;
        }
        return isInterruptable;
    }

    /**
     * Provides live pressure result from Watson
     *
     * @param pressure Pressure level as an index
     */
    private void updatePressure(int pressure) {
        // The screen is updated only when the level changes. Pause is true only when the level
        // equals the ordinal of WATSON_PRESSURE_HIGH, and any other level clears it.
        if (pressureLevel != pressure) {
            boolean pause = WatsonAnalysisConstants.PressureResult.WATSON_PRESSURE_HIGH.ordinal() == pressure;
            screen.setPaused(pause);
            pressureLevel = pressure;
        }
    }

    private void startBrushing2() {
        // targetDuration must be set before guideToNextSegment, which passes it to findSegment.
        // elapsed is reset so that the first segment index is 0.
        targetDuration = controller.getBrushingProgress();
        prepareSegment();
        elapsed = 0;
        guideToNextSegment();
        CrashLogger.logKeyValue("sessiondbhelper_line_64", "StateBrushing:startBrushing()");
        initSession(controller.getImuValue());
        controller.getConnector().showMessage("Live brushing started", false);
        controller.getSensorListener().setBufferListener(null);
        // Touch-up sessions get their own start tracking in TouchUpState, so the generic start is
        // skipped for them.
        if (!isTouchUpMode()) BrushingAnalytics.trackStart();
        reachedTarget = false;
    }

    @Override
    public void onPressureReading(PressureReading packet) {
        updatePressure(packet.getPressureResult());
    }

    @Override
    void onRawPackets(RawSensorPackets data) {
        controller.getSensorListener().addRawPackets(data);
    }

    @Override
    protected boolean isTouchUpMode() {
        return false;
    }

    protected BrushMode.Mode getBrushMode() {
        return controller.getBrushMode();
    }

    protected int getRemainingSegmentTime(int duration) {
        return controller.getTotalBrushingTime() - duration;
    }

    /**
     * Returns the segment currently in progress
     */
    protected int getCurrentSegmentIndex() {
        // This uses integer division, so elapsed 65 with a count of 30 gives segment 2.
        return elapsed / controller.getBrushingCount();
    }

    protected void prepareSegment() {
        controller.clearSessionCache();
        screen.onModeChanged(getBrushMode());
    }

    @Override
    void start() {
        startBrushing2();
    }

    @Override
    public void onProcessDone(WatsonAnalysisResult output) {
        controller.getSensorListener().addWatsonResult(output);
        // If only the controller's default session data is attached, the result is buffered but no
        // UI update is made and the tracked pressure, sub-segment and scrubbing values stay
        // unchanged.
        if (screen == controller.getSessionData()) {
            return;
        }
        updatePressure(output.getPressure());

        int sub = output.getSubSegment();
        if (subSegment != sub) {
            screen.onSpeedChanged(sub);
            subSegment = sub;
        }
        boolean scrub = output.getSmResult().isScrubbingDetected();
        if (scrubbing != scrub) {
            screen.setEnabled(scrub);
            scrubbing = scrub;
        }
    }

    @Override
    void onCheckpoint(int status) {
        if (shouldInterruptForMode(status))
            controller.changeState(controller.getStandByState());
    }

    @Override
    void onProgress(int duration) {
        // Once the target is reached, further ticks are ignored until a handle state change resets
        // the flag.
        if (reachedTarget) return;
        // For example, with a total of 120, the tick at 120 sets the flag and still updates
        // elapsed. A total of 0 never sets it.
        if (controller.getTotalBrushingTime() > 0
                && duration == controller.getTotalBrushingTime())
            reachedTarget = true;

        elapsed = duration;
        screen.onDurationChanged(getRemainingSegmentTime(duration));
        guideToNextSegment();
    }

    @Override
    protected void refreshScreen() {
        screen.onModeChanged(getBrushMode());
    }

    @Override
    void onFinishBrushing() {
        controller.changeState(controller.getInterruptState());
    }

    @Override
    void onHandleStateChanged(HandleState handleState) {
        if (handleState == HandleState.Standby) {
            // For example, with a total of 120, standby at elapsed 90 pauses, while standby after
            // reaching 120 finishes. A total of 0 always pauses.
            if (controller.getTotalBrushingTime() == 0 ||
                    (!reachedTarget && elapsed < controller.getTotalBrushingTime())) {
                controller.changeState(controller.getPausedState());
            } else {
                controller.changeState(controller.getFinishedState());
            }
        } else if (handleState == HandleState.Charge) {
            endIncompleteSession();
            controller.changeState(controller.getChargingState());
        }
        // The flag is reset after any handle change, including states that cause no transition.
        reachedTarget = false;
    }

}
