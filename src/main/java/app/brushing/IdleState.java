package app.brushing;

/**
 * Continues a paused touch-up session: the touch-up resume state.
 */
class IdleState extends TouchUpState {

    IdleState(SessionManager2 controller) {
        super(controller);
    }

    @Override
    void copyStateFrom(BaseBrushState state) {
        super.copyStateFrom(state);
        SessionBrushState sessionState = (SessionBrushState) state;
        // Elapsed time and session id carry over, so the touch-up continues where it paused.
        this.elapsed = sessionState.elapsed;
        this.sessionId = sessionState.sessionId;
    }

    @Override
    void start() {
        // No new session starts; only the target is reloaded.
        targetDuration = controller.getBrushingProgress();
        screen.onConnected();
    }
}
