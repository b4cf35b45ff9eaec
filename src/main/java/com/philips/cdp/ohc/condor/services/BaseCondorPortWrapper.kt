/*
 * Wraps a Condor port so callers can switch change notifications on and off around one callback.
 * Enabling subscribes to the port, adds a listener that forwards cached properties once the port
 * is ready, and sets a flag; disabling unsubscribes, removes that listener and clears the flag.
 * Because the callback is stored before the flag check, a repeated enable only swaps the callback.
 * Every callback runs on the shared Condor coroutine scope.
 */
package com.philips.cdp.ohc.condor.services

import app.ble.DebugLog
import com.philips.connectivity.condor.core.communication.CommunicationStrategy
import com.philips.connectivity.condor.core.port.CondorPort
import com.philips.connectivity.condor.core.port.CondorPortListener
import com.philips.connectivity.condor.core.port.CondorPortProperties
import com.philips.connectivity.condor.core.request.Error
import condor.CondorCoroutines
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class BaseCondorPortWrapper <T : CondorPortProperties>(communicationStrategy: CommunicationStrategy) : CondorPort<T>(
    communicationStrategy
) {
    private var subscriptionListener: CondorPortListener<T>? = null
    private var notificationsEnabled = false
    private var onChange: ((T) -> Unit)? = null

    fun disableNotifications() {
        DebugLog.info("BLE_CONDOR","disableNotificationTriggered()")
        unsubscribe {
            DebugLog.info("BLE_CONDOR","unsubscribed $condorPortName")
        }
        // Removes the listener added by the last enable; the field itself is not cleared, and a
        // later enable overwrites it.
        subscriptionListener?.let(::removeSubscriptionListener)
        notificationsEnabled = false
    }

    fun enableNotifications(onChange: (T) -> Unit) {
        enableNotifications(onChange, true)
    }

    fun enableNotifications(onChange: (T) -> Unit, readImmediately: Boolean) {
        this.onChange = onChange
        // When already subscribed, the existing subscription and listener pick up the new
        // callback, because both read the field rather than a captured value.
        if (notificationsEnabled) return
        subscribe {
            postToCallbackHandler {
                // With readImmediately false the subscribe result is dropped, and values reach the
                // callback only through the ready listener below.
                if (readImmediately) {
                    // Logs an error when there is no value or no registered callback.
                    it.value?.let { properties ->
                        DebugLog.info("BLE_CONDOR","onChange of $condorPortName value=$properties")
                        this@BaseCondorPortWrapper.onChange?.invoke(properties)
                    } ?: DebugLog.error("BLE_CONDOR",
                        "CondorPortWrapper: enableNotification() for port $condorPortName this.subscribe callback onChange() value is null ${it.errorData}"
                    )
                }
            }
        }
        val listener: CondorPortListener<T> = object : CondorPortListener<T> {
            override fun onPortError(
                port: CondorPort<T>,
                error: Error,
                exception: String
            ) {
                DebugLog.info("BLE_CONDOR","addSubscriptionListener onPortSubscriptionEnded port : ${port.condorPortName}")

            }
            override fun onPortReady(port: CondorPort<T>) {
                postToCallbackHandler {
                    // Ready events from any other port are ignored, and a null cache produces no
                    // callback.
                    if (this@BaseCondorPortWrapper == port) {
                        val properties = port.cachedProperties
                        if (properties != null) this@BaseCondorPortWrapper.onChange?.invoke(properties)
                    }
                }
            }

        }
        subscriptionListener = listener
        addSubscriptionListener(listener)
        notificationsEnabled = true
    }

    /**
     * Launches the block on the shared Condor scope and returns at once, so callbacks can arrive
     * after enableNotifications has returned.
     */
    protected fun postToCallbackHandler(block: suspend CoroutineScope.() -> Unit) {
        CondorCoroutines.scope.launch { block() }
    }

}
