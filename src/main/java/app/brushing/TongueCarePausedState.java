/*
 * On every handle change the countdown is cancelled. A running handle resumes tongue-care
 * brushing, charging records the session if long enough and moves to charging, and other states
 * cause no transition.
 */
package app.brushing;

import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState;
import com.philips.cdp.ohc.pririren.utils.CrashLogger;

/**
 * Checks handle state when in tongue-clean mode
 */
public class TongueCarePausedState extends CountdownState {

    TongueCarePausedState(SessionManager2 controller) {
        super(controller);
    }

    @Override
    protected void endIncompleteSession() {
        // Only an elapsed time of 10 or more is recorded and synced. The screen is always told of
        // the disconnect, but unlike the parent, no buffers are cleared and no retry is requested.
        if (getElapsed() >= 10) {
            CrashLogger.logKeyValue("sessiondbhelper_line_64", "StateTongueCarePaused:handleIncompleteSessionEnd()");
            controller.getTongueCareSession().recordElapsed(getElapsed());
            finishSession();
        }
        screen.onDisconnected();
    }

    @Override
    protected void refreshScreen() {
        screen.onModeChanged(controller.getBrushMode());
        screen.onError(null);
    }

    @Override
    void onHandleStateChanged(HandleState handleState) {
        countdownTimer.cancel();
        if (handleState == HandleState.Run) {
            controller.changeState(controller.getTongueCareBrushingState());
        } else if (handleState == HandleState.Charge) {
            endIncompleteSession();
            controller.changeState(controller.getChargingState());
        }
    }

}
