/*
 * Runs a tongue care brushing session: on start it prepares the screen and opens a session from
 * the controller's imu value, then shows the remaining time as progress arrives. A latch marks
 * when the reported time equals the controller's total brushing time. On Standby, a complete
 * session is stored and finished before moving to the tongue care stand-by state, and an
 * incomplete one goes to the tongue care paused state. On Charge, the session is stored only after
 * at least 10 elapsed units, and the charging state follows.
 */
package app.brushing;

import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState;
import com.philips.cdp.ohc.pririren.utils.CrashLogger;

class TongueCareBrushingState extends SessionBrushState {

    /**
     * Set when progress matches the total exactly, and cleared at the end of every handle state
     * change.
     */
    private boolean totalTimeReached = false;

    TongueCareBrushingState(SessionManager2 router) {
        super(router);
    }

    @Override
    protected void updateCurrentSession() {
        controller.getTongueCareSession().updateSession(sessionId, false);
    }

    @Override
    protected void saveSessionProgress(int currentTime) {
        controller.getTongueCareSession().saveProgress(currentTime);
    }

    protected int getRemainingTime(int currentTime) {
        // Plain subtraction with no floor: total 120 and current time 125 give -5.
        return controller.getTotalBrushingTime() - currentTime;
    }

    protected void prepareBrushing() {
        controller.clearSessionCache();
        screen.onModeChanged(controller.getBrushMode());
    }

    @Override
    void start() {
        prepareBrushing();
        CrashLogger.logKeyValue("sessiondbhelper_line_64", "StateTongueCareBrushing:enterState()");
        initSession(controller.getImuValue());

        controller.getConnector().setDeviceName("Live brushing started", false);
        BrushingAnalytics.trackStart();
    }

    @Override
    void onProgress(int brushingTime) {
        // Once the total is reached, later progress is ignored, so elapsed stays at the total.
        if (totalTimeReached) {
            return;
        }
        if (brushingTime == controller.getTotalBrushingTime()) {
            totalTimeReached = true;
        }
        elapsed = brushingTime;
        screen.onDurationChanged(getRemainingTime(elapsed));
    }

    @Override
    protected void refreshScreen() {
        screen.onModeChanged(controller.getBrushMode());
    }

    @Override
    void onFinishBrushing() {
        controller.changeState(controller.getInterruptState());
    }

    @Override
    void onHandleStateChanged(final HandleState state) {

        if (state == HandleState.Standby) {
            // The elapsed check also catches progress that skipped past the total without ever
            // matching it exactly.
            if (totalTimeReached || elapsed >= controller.getTotalBrushingTime()) {
                TongueCleanSessionHelper tongueCareSession = controller.getTongueCareSession();
                tongueCareSession.storeSession2(getElapsed());
                elapsed = 0;
                CrashLogger.logKeyValue("sessiondbhelper_line_64", "StateTongueCareBrushing:onHandleState(Standby)");
                finishSession();
                controller.changeState(controller.getTongueCareStandByState());
            } else {
                controller.changeState(controller.getTongueCarePausedState());
            }
        } else if (state == HandleState.Charge) {
            if(getElapsed()>=10) {
                CrashLogger.logKeyValue("sessiondbhelper_line_64", "StateTongueCareBrushing:onHandleState(Charge)");
                TongueCleanSessionHelper tongueCareSession = controller.getTongueCareSession();
                tongueCareSession.storeSession2(getElapsed());
                finishSession();
            }
            controller.changeState(controller.getChargingState());
            screen.onDisconnected();
        }

        // Runs for every handle state, including states not handled above, so the latch never
        // outlives a handle state change.
        totalTimeReached = false;
    }
}
