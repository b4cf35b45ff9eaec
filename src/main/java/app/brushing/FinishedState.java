package app.brushing;

import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState;
import com.philips.cdp.ohc.utility.log.PririrenLog;

/**
 * A session that reached its target: it is processed and stored, and the summary is shown until
 * the handle runs again or goes on its charger.
 */
class FinishedState extends SessionBrushState {

    FinishedState(SessionManager2 controller) {
        super(controller);
    }

    @Override
    void copyStateFrom(BaseBrushState state) {
        super.copyStateFrom(state);
        SessionBrushState sessionState = (SessionBrushState) state;
        elapsed = sessionState.elapsed;
        sessionId = sessionState.sessionId;
    }

    @Override
    void start() {
        PririrenLog.i("SessionStoreHelper", "Session finished, session ID : " + sessionId + ", time: " + controller.getBrushingTime());
        // as for a long enough session that ends early: once stored, the session ends and the summary follows
        controller.getSensorListener().setBufferListener(sessionIdCallback);
        controller.getSensorListener().processCurrentSession2(controller.getBrushingTime());
        finishSession();
        screen.onComplete();
    }

    @Override
    void onHandleStateChanged(HandleState state) {
        if (state == HandleState.Run) {
            controller.changeState(controller.getStandByState());
        } else if (state == HandleState.Charge) {
            controller.changeState(controller.getChargingState());
        }
    }
}
