package app.brushing;

/**
 * Handed to the screen with a paused session: running it ends the pause the way the state decides.
 */
public interface BrushingCallback {
    void onPauseDismissed();
}
