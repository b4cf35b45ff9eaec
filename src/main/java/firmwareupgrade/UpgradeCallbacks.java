/*
 * Lifecycle contract for something that can be started, paused, resumed, cancelled and released.
 */
package firmwareupgrade;

public interface UpgradeCallbacks {
    void start();
    boolean isActive();
    void pause();
    void resume();
    void cancel();
    void release();
}
