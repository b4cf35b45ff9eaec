/*
 * Turns every callback of PelveRixEvents into a no-op through interface default methods. A class
 * or object implementing it compiles without overriding anything and replaces only the callbacks
 * it reacts to.
 */
package app.brushing

import com.philips.cdp.ohc.pririren.views.pelverix.BrushMode
import pelverix.report.SessionReport

/**
 * Gives every [PelveRixEvents] callback an empty default, so implementers override only what they need.
 */
interface PelveRixListener : PelveRixEvents {
    override fun onReady() {}
    override fun onCancel() {}
    override fun onAlarm() {}

    override fun onDisconnected() {}
    /**
     * These defaults ignore the Listener argument, null included, unless an implementer overrides
     * them.
     */
    override fun onPacketReceived(listener: Listener?) {}
    override fun onPacketQueued(listener: Listener?) {}
    override fun onPacketSent(listener: Listener?) {}
    override fun onError(callBack: BrushingCallback?) {}
    override fun onRetry() {}

    override fun onDurationChanged(duration: Int) {}
    override fun onLevelChanged(level: Int) {}
    override fun onProgressChanged(progress: Int) {}
    override fun onReset() {}
    override fun onSpeedChanged(speed: Int) {}
    /**
     * The flag setters store nothing here, so an implementer that needs the muted, enabled or
     * paused state must keep it in its own field.
     */
    override fun setMuted(flag: Boolean) {}
    override fun onBegin() {}
    override fun onConnected() {}
    override fun onComplete() {}
    override fun onFinish() {}
    override fun setEnabled(flag: Boolean) {}
    override fun onResume2() {}
    override fun onStop3() {}
    override fun onModeChanged(mode: BrushMode.Mode?) {}
    override fun onIndexChanged(index: Int) {}
    override fun onCalibrationDone() {}
    override fun onEnd() {}
    /**
     * A null report reaches this default without harm because the body never reads it.
     */
    override fun onSensorEvent(report: SessionReport?) {}
    override fun onTimeout() {}
    override fun onWarning() {}
    override fun onClose() {}
    override fun onScoreUpdated(score: Int) {}
    override fun setPaused(flag: Boolean) {}
}
