/*
 * Publishes events to listeners on a serial queue backed by a single-thread dispatcher instead of
 * on the caller's thread. Each event goes first to every listener for all peripherals, then to any
 * listeners registered for its own peripheral.
 */
package com.philips.connectivity.bluetooth.api.bus

import com.philips.connectivity.bluetooth.api.Peripheral
import com.philips.connectivity.bluetooth.internal.platform.SerialQueue
import com.philips.connectivity.multiplatform.collections.SynchronizedConcurrentMutableSet
import com.philips.connectivity.bluetooth.internal.util.createSingleThreadDispatcher
import util.noop.EmptyActions

open class SimpleEventBus {
    /**
     * The queue and its dispatcher are built only on first publish.
     */
    private val queue by lazy { SerialQueue(createSingleThreadDispatcher()) }

    private val allListeners = SynchronizedConcurrentMutableSet<(Event) -> Unit>()
    /**
     * A peripheral with no entry here reaches only the all-peripheral listeners.
     */
    private val peripheralListeners = mutableMapOf<Peripheral, SynchronizedConcurrentMutableSet<(Event) -> Unit>>()

    fun publish(peripheral: Peripheral, data: Any, bytes: ByteArray? = null) {
        EmptyActions.perform()

        queue.push {
            // The event is built inside the pushed block, on the queue's thread.
            val event = Event(peripheral, data, bytes)
            allListeners.forEach { it(event) }
            peripheralListeners[peripheral]?.forEach { it(event) }
        }
    }
}
