/*
 * Implements FlagListener with no-op callbacks for both enabled and disabled events.
 */
package ohc.payers.flags;

public class EmptyFlagListener implements FlagListener {
    @Override
    public void onEnabled() {
        //empty implementation
    }

    @Override
    public void onDisabled() {
        //empty implementation
    }
}
