/*
 * Runs a pause countdown. start launches a 16-second Android CountDownTimer and reports the
 * remaining whole seconds to the screen on each tick. The timer finishing, a timeout, a
 * countdown-start request or the screen's error callback all end the incomplete session and switch
 * to the standby state. A Run notification resumes, and a Charge notification ends the session and
 * switches to charging.
 */
package app.brushing;

import android.os.CountDownTimer;

import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState;

class CountdownState extends SessionBrushState {
    /**
     * Created on the first start and reused after that; the methods that cancel it need start to
     * have run first.
     */
    protected CountdownTimer countdownTimer;
    /**
     * Handed to the screen through onError; invoking it ends the countdown as if it had expired.
     */
    protected BrushingCallback timeoutCallback = this::onCountdownExpired;

    protected class CountdownTimer extends CountDownTimer {
        public CountdownTimer() {
            // 16000 ms in total with a tick every 1000 ms.
            super(16000, 1000);
        }

        @Override
        public void onFinish() {
            screen.onTimeout();
            finishCountdown(CountdownState.this);
            BrushingAnalytics.trackQuit(String.valueOf(sessionId));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 15400 ms left is reported as 15.
            screen.onProgressChanged((int) (millisUntilFinished / 1000));
        }
    }

    CountdownState(SessionManager2 manager) {
        super(manager);
    }

    /**
     * Cancels the timer, then ends the session, then notifies the BLE state if one exists, and
     * then moves to standby.
     */
    private void stopCountdown() {
        countdownTimer.cancel();
        endIncompleteSession();
        if (controller.getBleState() != null) {
            controller.getBleState().onParseStart();
        }
        controller.changeState(controller.getStandByState());
    }

    private void startCountdown() {
        if (countdownTimer == null) {
            countdownTimer = new CountdownTimer();
        }
        countdownTimer.start();
    }

    @Override
    void copyStateFrom(BaseBrushState state) {
        super.copyStateFrom(state);
        // The cast throws ClassCastException unless the previous state is a SessionBrushState;
        // elapsed and sessionId carry over into this countdown.
        SessionBrushState counterState = (SessionBrushState) state;
        elapsed = counterState.elapsed;
        sessionId = counterState.sessionId;
    }

    protected void onCountdownExpired() {
        stopCountdown();
        BrushingAnalytics.trackQuit(String.valueOf(sessionId));
    }

    static void finishCountdown(CountdownState state) {
        state.stopCountdown();
    }

    @Override
    void onCountdownStart() {
        onCountdownExpired();
    }

    @Override
    void start() {
        screen.setPaused(false);
        screen.setEnabled(false);
        startCountdown();
        screen.onError(timeoutCallback);
        BrushingAnalytics.trackPauseStart();
    }

    @Override
    void onFinishBrushing() {
        super.onFinishBrushing();
        endIncompleteSession();
        countdownTimer.cancel();
    }

    @Override
    void onHandleStateChanged(HandleState state) {
        if (state == HandleState.Run) {
            // On the summary screen, the session is finished before resuming.
            if (isSummaryScreen()) {
                finishIfSessionOver();
            }
            countdownTimer.cancel();
            controller.changeState(controller.getResumeState());
        } else if (state == HandleState.Charge) {
            countdownTimer.cancel();
            endIncompleteSession();
            controller.changeState(controller.getChargingState());
        }
    }

    @Override
    void onTimeout() {
        onCountdownExpired();
    }
}
