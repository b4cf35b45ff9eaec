package app.brushing;

/**
 * Handed to the screen with a tongue-care prompt: running it carries out the state's action.
 */
public interface Listener {
    void onEvent();
}
