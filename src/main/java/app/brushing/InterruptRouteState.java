/*
 * Touch-up version of the interrupt state: the same timeout and reconnect flow applies, but a
 * matching session resumes touch-up brushing and a running-off handle goes to the touch-up paused
 * state.
 */
package app.brushing;

class InterruptRouteState extends BrushingInterruptState {

    InterruptRouteState(SessionManager2 controller) {
        super(controller);
    }

    @Override
    protected BaseBrushState getStateOnNewSession() {
        return controller.getTouchupPausedState();
    }

    @Override
    protected BaseBrushState getStateOnSameSession() {
        return controller.getTouchupBrushingState();
    }

}
