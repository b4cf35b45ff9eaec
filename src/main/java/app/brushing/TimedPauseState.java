/*
 * A 31-second pause between routine steps, with the remaining seconds shown once per second. Each
 * start raises the shared step index, which chooses the screen hook that receives the pending
 * action. Expiry or a timeout goes to standby. A running handle goes to tongue-care brushing, and
 * charging goes to the charging state. When the countdown starts, a check 500 ms later goes to
 * standby if the controller has no active ElviVik.
 */
package app.brushing;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState;

public class TimedPauseState extends BrushingRoutineState {
    /**
     * The step index is static, so it is shared by all instances. It starts at -1 so that the
     * first start gives step 0.
     */
    static int stepIndex = -1;
    /**
     * The action handed to the screen runs the same standby path as countdown expiry.
     */
    private Listener pendingAction = this::isSessionLimitReached;
    protected PauseCountdown countdown;
    private final Handler pauseHandler = new Handler(Looper.getMainLooper());
    private final Runnable activationCheck = this::scheduleSessionActivation;

    TimedPauseState(SessionManager2 controller) {
        super(controller);
        countdown = new PauseCountdown();
    }

    static void onPauseExpired(TimedPauseState state) {
        state.isSessionLimitReached();
    }

    private void isSessionLimitReached() {
        screen.onDisconnected();
        countdown.cancel();
        controller.changeState(controller.getStandByState());
    }

    private void setSessionInactive() {
        // The delayed check is removed so that it cannot send the state to standby after the move
        // to charging.
        pauseHandler.removeCallbacks(activationCheck);
        countdown.cancel();
        controller.changeState(controller.getChargingState());
        screen.onDisconnected();
    }

    private void scheduleSessionActivation() {
        if (controller.getActiveElviVik() == null)
            isSessionLimitReached();
    }

    // The pause step decides which screen hook receives the action
    private void applyPendingAction() {
        // Step 0 goes to onPacketReceived, step 1 to onPacketSent, and step 2 or later to
        // onPacketQueued. For example, the third start calls onPacketQueued.
        if (stepIndex == 0)
            screen.onPacketReceived(pendingAction);
        else if (stepIndex == 1)
            screen.onPacketSent(pendingAction);
        else
            screen.onPacketQueued(pendingAction);
    }

    @Override
    void onTimeout() {
        isSessionLimitReached();
    }

    @Override
    void start() {
        controller.getConnector().setActive(true);
        stepIndex++;
        applyPendingAction();
        countdown.start();
    }

    @Override
    void onCountdownStart() {
        pauseHandler.postDelayed(activationCheck, 500);
    }

    @Override
    protected void refreshScreen() {
        applyPendingAction();
    }

    @Override
    void onHandleStateChanged(HandleState handleState) {
        if (handleState == HandleState.Run) {
            pauseHandler.removeCallbacks(activationCheck);
            countdown.cancel();
            controller.changeState(controller.getTongueCareBrushingState());
        } else if (handleState == HandleState.Charge)
            setSessionInactive();
    }

    protected class PauseCountdown extends CountDownTimer {

        public PauseCountdown() {
            // The countdown lasts 31000 ms and ticks every 1000 ms.
            super(31 * 1000, 1000);
        }

        @Override
        public void onFinish() {
            onPauseExpired(TimedPauseState.this);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            screen.onIndexChanged((int) (millisUntilFinished / 1000));
        }
    }
}
