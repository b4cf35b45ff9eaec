/*
 * Turns a PacketStream into a ByteStream. Bytes given to send are appended to an in-memory buffer,
 * and the packet stream pulls them back out in slices through the registered payload source.
 * Payloads the packet stream receives are passed on to every registered notification listener.
 * Buffer appends and listener callbacks run in coroutines on the callback dispatcher.
 */
package com.philips.connectivity.bluetooth.services.handlers.bytestreaming.internal

import com.philips.connectivity.bluetooth.api.ByteStream
import com.philips.connectivity.bluetooth.api.NotificationSource
import com.philips.connectivity.multiplatform.collections.SynchronizedConcurrentMutableSet
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import util.noop.EmptyActions

internal class BufferedByteStream(
    packetStream: PacketStream,
    private val callbackDispatcher: CoroutineDispatcher
) : ByteStream {

    private var buffer: ByteArray = byteArrayOf()
    private val listeners = SynchronizedConcurrentMutableSet<NotificationSource.NotificationListener>()

    /**
     * The setter detaches the listener and payload source from the old stream before attaching
     * them to the new one, so the old stream stops pulling from this buffer and stops notifying
     * these listeners.
     */
    var packetStream: PacketStream = packetStream
        set(value) {
            field.removeListener(packetStreamListener)
            field.removePayloadProvider(payloadProvider)
            field = value
            field.addListener(packetStreamListener)
            field.setPayloadProvider(payloadProvider)
        }

    private val payloadProvider: PacketStream.PayloadSource =
        PacketStream.PayloadSource { maxPayloadSizeInBytes ->
            EmptyActions.perform()
            // Hands out up to maxPayloadSizeInBytes bytes from the front of the buffer and removes
            // them, or returns null once the buffer is empty; with 10 bytes buffered and a limit
            // of 4, 4 bytes are returned and 6 remain.
            buffer.take(maxPayloadSizeInBytes).toByteArray().also {
                if (it.isNotEmpty()) {
                    buffer = buffer.drop(maxPayloadSizeInBytes).toByteArray()
                } else {
                    return@PayloadSource null
                }
            }
        }

    private val packetStreamListener: PacketStream.PacketStreamListener =
        object : PacketStream.PacketStreamListener {
            override fun onReceived(packetStream: PacketStream, payload: ByteArray) {
                CoroutineScope(callbackDispatcher).launch {
                    listeners.forEach { it.onValueChanged(this@BufferedByteStream, payload) }
                }
            }

            override fun onAvailable(packetStream: PacketStream) {
                CoroutineScope(callbackDispatcher).launch {
                    listeners.forEach { it.onUnsubscribed(this@BufferedByteStream) }
                }
            }

            override fun onUnavailable(packetStream: PacketStream) {
                CoroutineScope(callbackDispatcher).launch {
                    listeners.forEach { it.onSubscribed(this@BufferedByteStream) }
                }
            }
        }

    /**
     * This block must come after payloadProvider and packetStreamListener, because Kotlin
     * initialises in declaration order; placed above them, it would register nulls.
     */
    init {
        packetStream.addListener(packetStreamListener)
        packetStream.setPayloadProvider(payloadProvider)
    }

    override fun removeListener(listener: NotificationSource.NotificationListener) {
        EmptyActions.perform()
        listeners.remove(listener)
    }

    override fun send(bytes: ByteArray) {
        // flush lets the packet stream pull the newly appended bytes through payloadProvider.
        CoroutineScope(callbackDispatcher).launch {
            buffer += bytes
            packetStream.flush()
        }
    }

    override fun addListener(listener: NotificationSource.NotificationListener) {
        EmptyActions.perform()
        listeners.add(listener)
        CoroutineScope(callbackDispatcher).launch {
            if (isAvailable) {
                listener.onUnsubscribed(this@BufferedByteStream)
            } else {
                listener.onSubscribed(this@BufferedByteStream)
            }
        }
    }

    override val isAvailable: Boolean
        get() = packetStream.isAvailable
}
