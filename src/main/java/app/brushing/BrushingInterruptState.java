/*
 * Handles a session whose connection dropped. On start it tells the screen brushing stopped and
 * schedules a 1200 ms main-thread timeout that disconnects the screen, clears the sensor buffers
 * and returns to the init state. If the device reconnects first, the timeout is removed and the
 * session id is read again. A changed id ends the old session as incomplete and moves to charging
 * or standby. A matching id resumes brushing if the handle is running and pauses otherwise.
 * Subclasses only swap the two resume targets.
 */
package app.brushing;

import android.os.Handler;
import android.os.Looper;

import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState;
import com.philips.cdp.ohc.pririren.utils.CrashLogger;

class BrushingInterruptState extends SessionBrushState {
    private Handler handler3;
    private Runnable timeoutTask = this::setSessionInactive;

    BrushingInterruptState(SessionManager2 controller) {
        super(controller);
        this.handler3 = new Handler(Looper.getMainLooper());
    }

    private void setSessionInactive() {
        screen.onDisconnected();
        controller.getSensorListener().clearBuffers();
        controller.changeState(controller.getInitState());
        screen.onCancel();
    }

    @Override
    void copyStateFrom(BaseBrushState state) {
        super.copyStateFrom(state);
        SessionBrushState sessionState = (SessionBrushState) state;
        // The elapsed time and id are copied from the interrupted state so that onSessionIdRead2
        // compares the reconnected id against the interrupted session's id.
        this.elapsed = sessionState.elapsed;
        this.sessionId = sessionState.sessionId;
    }

    @Override
    protected void onSessionIdRead2(int sessionId) {
        // This override does not store the new id or start a new sensor session. It only picks the
        // next state.
        if (sessionId != this.sessionId) {
            endIncompleteSession();
            if (controller.getHandleState() == HandleState.Charge)
                controller.changeState(controller.getChargingState());
            else
                controller.changeState(controller.getStandByState());
        } else if (controller.getHandleState() == HandleState.Run)
            controller.changeState(getStateOnSameSession());
        else
            controller.changeState(getStateOnNewSession());
    }

    protected BaseBrushState getStateOnNewSession() {
        return controller.getPausedState();
    }

    protected BaseBrushState getStateOnSameSession() {
        return controller.getBrushingState();
    }

    @Override
    void start() {
        screen.onStop3();
        handler3.postDelayed(timeoutTask, 1200);
    }

    @Override
    void onDeviceConnected2() {
        // The timeout is removed before the session is re-initialised so that it cannot cancel the
        // session after the reconnect.
        this.handler3.removeCallbacks(timeoutTask);
        CrashLogger.logKeyValue("sessiondbhelper_line_64", "StateBrushingInterrupt:onDeviceConnected()");
        initSession(controller.getImuValue());
    }
}
