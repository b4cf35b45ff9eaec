package ohc.payers.flags;

/**
 * Told when a feature flag is switched on or off. enable and disable pass the switch on to the
 * callbacks.
 */
public interface FlagListener {
    void onEnabled();

    void onDisabled();

    default void enable() {
        onEnabled();
    }

    default void disable() {
        onDisabled();
    }
}
