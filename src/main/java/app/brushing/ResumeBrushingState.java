/*
 * Resumes an unfinished session, carrying over the previous state's elapsed time and session id.
 */
package app.brushing;

/**
 * Restarts or continues an unfinished recorded session
 */
class ResumeBrushingState extends BrushingState {

    ResumeBrushingState(SessionManager2 controller) {
        super(controller);
    }

    @Override
    void copyStateFrom(BaseBrushState state) {
        super.copyStateFrom(state);
        SessionBrushState sessionState = (SessionBrushState) state;
        this.elapsed = sessionState.elapsed;
        this.sessionId = sessionState.sessionId;
    }

    @Override
    void start() {
        // Unlike BrushingState.start, this does not reset elapsed or re-initialise the session, so
        // the copied progress is kept.
        targetDuration = controller.getBrushingProgress();
        screen.onConnected();
    }
}
