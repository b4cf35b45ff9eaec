/*
 * Touch-up countdown state that cancels its timer on any handle change and resumes touch-up
 * brushing when the handle runs.
 */
package app.brushing;

import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState;

class ResumeTongueCareState extends CountdownState {

    ResumeTongueCareState(SessionManager2 controller) {
        super(controller);
    }

    @Override
    protected boolean isTouchUpMode() {
        return true;
    }

    @Override
    void onHandleStateChanged(HandleState state) {
        countdownTimer.cancel();
        if (state == HandleState.Run) {
            controller.changeState(controller.getTouchupResumeState());
        } else {
            // Every handle state other than Run falls through to the parent countdown handling
            // after the timer is cancelled.
            super.onHandleStateChanged(state);
        }
    }

}
