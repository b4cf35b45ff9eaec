/*
 * Gives the user a 10-second idle window after brushing, showing the remaining seconds once per
 * second. When the countdown expires or the state times out, the session ends with reconnect
 * requested and the state moves to standby. A running handle moves to touch-up brushing. Charging
 * ends the session and moves to the charging state.
 */
package app.brushing;

import android.os.CountDownTimer;

import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState;

class IdleTimeoutState extends BaseBrushState {
    private IdleCountdown idleCountdown;

    IdleTimeoutState(SessionManager2 controller) {
        super(controller);
    }

    private void startIdleCountdown() {
        // The countdown is created on first start and reused afterwards.
        if (idleCountdown == null) idleCountdown = new IdleCountdown();
        idleCountdown.start();
    }

    @Override
    void onTimeout() {
        idleCountdown.cancel();
        endSession(true);
        controller.changeState(controller.getStandByState());
    }

    @Override
    void start() {
        screen.onSensorEvent(controller.getBrushSettings());
        startIdleCountdown();
    }

    @Override
    protected void refreshScreen() {
        screen.onSensorEvent(controller.getBrushSettings());
    }

    @Override
    void onFinishBrushing() {
        super.onFinishBrushing();
        idleCountdown.cancel();
        endSession(true);
    }

    @Override
    void onHandleStateChanged(HandleState handleState) {
        // The countdown is cancelled for every handle state, even ones that cause no transition.
        idleCountdown.cancel();
        if (handleState == HandleState.Charge) {
            endSession(true);
            controller.changeState(controller.getChargingState());
        } else if (handleState == HandleState.Run) {
            controller.changeState(controller.getTouchupBrushingState());
        }
    }

    private class IdleCountdown extends CountDownTimer {

        public IdleCountdown() {
            super(10000L, 1000);
        }

        @Override
        public void onFinish() {
            cancel();
            endSession(true);
            controller.changeState(controller.getStandByState());
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // For example, 9500 ms left is shown as 9 because the division truncates.
            screen.onLevelChanged((int) (millisUntilFinished / 1000));
        }
    }

}
