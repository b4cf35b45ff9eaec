/*
 * Declares thirty-two callbacks with no bodies and no return values. A class implementing this
 * interface directly must therefore override each one, while PelveRixListener in this package
 * supplies empty defaults instead.
 */
package app.brushing

import com.philips.cdp.ohc.pririren.views.pelverix.BrushMode
import pelverix.report.SessionReport

interface PelveRixEvents {
    fun onReady()
    fun onDisconnected()
    fun onBegin()
    fun onRetry()
    fun onReset()
    fun onCancel()
    fun onConnected()
    fun onComplete()
    fun onFinish()
    fun setEnabled(flag: Boolean)
    fun onError(callBack: BrushingCallback?)
    fun onResume2()
    fun onStop3()
    fun onModeChanged(mode: BrushMode.Mode?)
    fun onIndexChanged(index: Int)
    fun onCalibrationDone()
    fun onEnd()
    fun onSensorEvent(report: SessionReport?)
    fun onTimeout()
    fun onWarning()
    fun onClose()
    fun onAlarm()
    fun onProgressChanged(progress: Int)
    fun onLevelChanged(level: Int)
    fun onScoreUpdated(score: Int)
    fun setMuted(flag: Boolean)
    fun setPaused(flag: Boolean)
    fun onDurationChanged(duration: Int)
    fun onSpeedChanged(speed: Int)
    /**
     * The three packet callbacks take a nullable Listener, so an implementation must handle a null
     * argument.
     */
    fun onPacketQueued(listener: Listener?)
    fun onPacketReceived(listener: Listener?)
    fun onPacketSent(listener: Listener?)
}
