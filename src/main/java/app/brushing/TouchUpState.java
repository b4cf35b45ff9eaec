/*
 * Touch-up brushing state: a fixed TOUCHUP mode timed against the controller's mode value instead
 * of the total brushing time. Segment indices are mapped through the mode provider's adjusted
 * list. Reaching the mode value ends the session, moves to touch-up standby and sounds an alarm.
 * Standby and finish events go to the touch-up paused and interrupt states.
 */
package app.brushing;

import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState;
import com.philips.cdp.ohc.pririren.views.pelverix.BrushMode;

class TouchUpState extends BrushingState {

    TouchUpState(SessionManager2 controller) {
        super(controller);
    }

    @Override
    protected boolean isTouchUpMode() {
        return true;
    }

    @Override
    protected BrushMode.Mode getBrushMode() {
        return BrushMode.Mode.TOUCHUP;
    }

    @Override
    protected int getRemainingSegmentTime(int duration) {
        // For example, a mode value of 60 at duration 45 shows 15.
        return controller.getModeValue() - duration;
    }

    @Override
    protected int getCurrentSegmentIndex() {
        int size = controller.getModeProvider().getAdjustedIndices().size();
        int segment = super.getCurrentSegmentIndex();
        // The raw index is mapped through the adjusted list, and an index past its end maps to 0.
        // For example, with a list of size 3, a raw index of 4 gives 0.
        return segment < size ? controller.getModeProvider().getAdjustedIndices().get(segment) : 0;
    }

    @Override
    protected void prepareSegment() {
        screen.onReady();
    }

    @Override
    void start() {
        super.start();
        BrushingAnalytics.trackTouchUpStart();
    }

    @Override
    void onProgress(int seconds) {
        super.onProgress(seconds);
        // This check runs after the parent's update, even when the parent ignored the tick because
        // the target was reached.
        if (elapsed == controller.getModeValue()) {
            endIncompleteSession();
            controller.changeState(controller.getTouchupStandByState());
            screen.onAlarm();
            BrushingAnalytics.trackTouchUpEnd(sessionId);
        }
    }

    @Override
    protected void refreshScreen() {
        prepareSegment();
    }

    @Override
    void onFinishBrushing() {
        controller.changeState(controller.getTouchupInterruptState());
    }

    @Override
    void onHandleStateChanged(HandleState handleState) {
        if (handleState == HandleState.Standby) {
            // Standby always pauses, bypassing the parent's choice between paused and finished.
            // Charging and other states still use the parent's handling.
            controller.changeState(controller.getTouchupPausedState());
        } else {
            super.onHandleStateChanged(handleState);
        }
    }
}
