/*
 * Keeps a state that reacts to handle-state notifications while a routine screen is shown. When
 * the handle starts running, checkGoingToBrushing picks the next state. It either switches to the
 * tongue-care state or the brushing state, or stays put after a precondition check shows a message
 * on the screen. A Charge notification switches to the charging state. lastHandleState drops
 * repeated notifications, and pendingCheck defers one more precondition pass to the next
 * refreshScreen.
 */
package app.brushing;

import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState;
import com.philips.cdp.ohc.pririren.RoutineIdToBrushMode;
import com.philips.cdp.ohc.pririren.assess_and_improve.ui.fragments.FirstPrivaNexJetPackFragment;
import com.philips.cdp.ohc.pririren.brushing.live.TongueCareBrushingFragment;
import com.philips.cdp.ohc.pririren.utils.CrashLogger;
import com.philips.cdp.ohc.pririren.views.pelverix.BrushMode;
import com.philips.cdp.ohc.utility.helper.UtilityHelpers;
import com.philips.cdp.ohc.utility.log.PririrenLog;

class BrushingRoutineState extends BaseBrushState {
    /**
     * Last handle state handled; it is reset to null after moving to the brushing state, so a
     * later notification with the same value is processed again.
     */
    private HandleState lastHandleState;
    /**
     * Set when the screen is the controller's session data; refreshScreen then reruns the
     * precondition checks once and clears it.
     */
    boolean pendingCheck = false;

    BrushingRoutineState(SessionManager2 controller) {
        super(controller);
    }

    private boolean checkTongueCareReady() {
        // Both conditions are needed: the current device must be Pririren and the total brushing
        // time exactly 180; returning true shows onResume2 and blocks the state change.
        if (UtilityHelpers.isCurrentDevicePririren() && controller.getTotalBrushingTime() == 180) {
            screen.onResume2();
            return true;
        }
        return false;
    }

    private boolean checkAllPreconditions() {
        // The checks short-circuit in this order, so only the first failing check shows its screen
        // message; the caller changes state only when all three return false.
        return requestCurrentSessionId() || checkTongueCareReady() || getElapsed();
    }

    private void checkGoingToBrushing() {
        pendingCheck = false;
        // For example, total 20 with brushing time 4 launches the modal and enters the tongue-care
        // state; brushing time 5 falls through to the checks below.
        if (controller.getTotalBrushingTime() == 20 && controller.getBrushingTime() < 5) {
            CrashLogger.logKeyValue("livebrusingutils_27773", "launchTongueCareModalView() from checkGoingToBrushingState():StateStandby");
            panel.launchTongueCareModalView();
            controller.changeState(controller.getTongueCareBrushingState());
            return;
        }
        if (screen == controller.getSessionData()) {
            pendingCheck = true;
            finishIfSessionOver();
        }
        // FirstPrivaNexJetPackFragment screens move on without running any precondition check.
        if (screen instanceof FirstPrivaNexJetPackFragment) {
            controller.changeState(controller.getBrushingState());
            lastHandleState = null;
        } else if (!checkAllPreconditions()) {
            if ((screen instanceof TongueCareBrushingFragment) && controller.getTotalBrushingTime() != 20) {
                finishIfSessionOver();
            }
            controller.changeState(controller.getBrushingState());
            lastHandleState = null;
        }
    }

    private boolean getElapsed() {
        PririrenLog.i("BLE", "checkPreRoutineMsg, brushing time=" + controller.getBrushingTime() + ", state=" + controller.getHandleState());
        // With brushing time 5 and handle state Run this shows onWarning and returns true; time 4
        // or any other handle state returns false.
        if (controller.getBrushingTime() >= 5 && controller.getHandleState() == HandleState.Run) {
            screen.onWarning();
            return true;
        }
        return false;
    }

    private boolean requestCurrentSessionId() {
        // The inner checks run only with an active ElviVik of model id 3 on a non-Xian device; if
        // tongue care is unsupported this shows onReset, and if it is supported but the mode isn't
        // TONGUE_CLEAN it shows onClose.
        if (!(controller.getActiveElviVik() == null || UtilityHelpers.isCurrentDeviceXian() || controller.getActiveElviVik().getModelId() != 3)) {
            if (!controller.getPririrenConnector().supportsRoutine(RoutineIdToBrushMode.TONGUE_CARE)) {
                screen.onReset();
                return true;
            } else if (controller.getBrushMode() != BrushMode.Mode.TONGUE_CLEAN) {
                screen.onClose();
                return true;
            }
        }
        return false;
    }

    @Override
    void start() {
        controller.getConnector().setActive(true);
        // Replays the current handle state; it has no effect if it equals lastHandleState.
        onHandleStateChanged(controller.getHandleState());
        // Resets the static step index shared with TimedPauseState.
        TimedPauseState.stepIndex = -1;
    }

    @Override
    void onProgress(int seconds) {
        if (screen instanceof FirstPrivaNexJetPackFragment) {
            screen.onDurationChanged(seconds);
        }
    }

    @Override
    protected void refreshScreen() {
        screen.onBegin();
        if (pendingCheck) {
            // The result is discarded; only the screen message from the first failing check
            // matters here.
            checkAllPreconditions();
            pendingCheck = false;
        }
    }

    @Override
    void onFinishBrushing() {
        screen.onFinish();
        super.onFinishBrushing();
    }

    @Override
    void onHandleStateChanged(HandleState newState) {
        // Repeated notifications of the same state are ignored.
        if (lastHandleState != newState) {
            lastHandleState = newState;
            if (newState == HandleState.Run) {
                checkGoingToBrushing();
                return;
            }
            // Charge still falls through to the three screen calls below, as does every state
            // other than Run.
            if (newState == HandleState.Charge) {
                controller.changeState(controller.getChargingState());
            }
            screen.onCalibrationDone();
            screen.onFinish();
            screen.onComplete();
        }
    }
}
