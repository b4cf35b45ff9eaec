/*
 * Keeps one EventListener in a process-wide object and passes BLE errors, log entries and failure
 * reports to it. Anything published while no listener is set is dropped.
 */
package ble.events

import app.ble.DebugLog

object BleEventManager {
    private var listener: EventListener? = null

    fun setEventListener(eventListener : EventListener) {
        DebugLog.info("BLE_CONNECTIVITY", "register eventListener : $eventListener")
        // Replaces any earlier listener, so only the latest one gets events.
        listener = eventListener
    }

    /**
     * Publishes Error events
     */
    fun notifyError(code: Int, title: String?, desc: String?) {
        listener?.onEvent(Event.bleError(code, title, desc))
    }

    /**
     * Publishes log events
     */

    fun logEvent(title: String, desc: String) {
        listener?.onEvent(Event.log(title, desc))
    }

    fun reportFailure(technicalError: String, explanations: List<String>){
        listener?.onFailure(technicalError,explanations)
    }

}
