/*
 * Rebuilds Condor messages from byte chunks delivered by an attached NotificationSource and sends
 * outgoing messages back through it. Incoming bytes gather in buffer, and onDataReceived parses as
 * many complete messages as it can, passes each to every listener and keeps only the unread tail.
 * The byte stream's onSubscribed callback is treated as the stream going away: the listener
 * removes itself and listeners receive NO_TRANSPORT_AVAILABLE. send does nothing while no stream
 * is attached.
 */
package com.philips.connectivity.condor.bluetooth.communication

import com.philips.connectivity.bluetooth.api.NotificationSource
import com.philips.connectivity.condor.bluetooth.communication.exceptions.IncompleteMessageException
import com.philips.connectivity.condor.bluetooth.communication.exceptions.StartBytesNotFoundException
import app.connectivity.logging.ConnectivityLogger
import com.philips.connectivity.condor.core.request.Error
import com.philips.connectivity.multiplatform.collections.SynchronizedConcurrentMutableSet
import java.nio.ByteBuffer

class CondorMessageStream {

    interface MessageListener {

        fun onError(error: Error, errorMessage: String)

        fun onMessage(message: CondorMessage)
    }

    private var buffer: ByteArray = ByteArray(0)

    private var byteStream: NotificationSource? = null

    private val listeners = SynchronizedConcurrentMutableSet<MessageListener>()

    private val byteStreamListener = object : NotificationSource.NotificationListener {
        override fun onValueChanged(byteStream: NotificationSource, bytes: ByteArray) =
            onDataReceived(bytes)

        override fun onSubscribed(byteStream: NotificationSource) {
            ConnectivityLogger.logWarning(TAG, "Stream became unavailable.")
            byteStream.removeListener(this)
            listeners.forEach { it.onError(Error.NO_TRANSPORT_AVAILABLE, "Stream became unavailable.") }
        }

        override fun onUnsubscribed(byteStream: NotificationSource) =
            ConnectivityLogger.logWarning(TAG, "Stream became available.")

    }


    @Synchronized
    fun addListener(listener: MessageListener) {
        listeners.add(listener)
    }

    private fun appendBytes(data: ByteArray) {
        synchronized(buffer) {
            buffer += data
        }
    }

    fun detachByteStream() {
        val stream = byteStream ?: return
        stream.removeListener(byteStreamListener)
        byteStream = null
    }

    /**
     * Example: the buffer holds one full message plus three bytes of the next. The first parse
     * succeeds and retainRemaining keeps the three bytes, then the second parse underflows and the
     * method returns, leaving them for the next chunk.
     */
    @Synchronized
    fun onDataReceived(data: ByteArray) {
        appendBytes(data)
        while (buffer.isNotEmpty()) {
            val byteBuffer = ByteBuffer.wrap(buffer)
            try {
                val message = CondorMessage(byteBuffer)
                listeners.forEach { it.onMessage(message) }
                retainRemaining(byteBuffer)
            } catch (e: StartBytesNotFoundException) {
                ConnectivityLogger.logException(TAG, "Error parsing incoming message, start bytes not found. Some information may be lost.")
                // The parser has moved past one or two bytes but leaves unread a byte that could
                // begin a new message. Keeping the remainder discards only the skipped bytes, and
                // the loop retries until the buffer is empty.
                retainRemaining(byteBuffer)
            } catch (e: IncompleteMessageException) {
                // retainRemaining is skipped, so the partial message stays in buffer whole, and
                // parsing resumes when more data arrives.
                return
            }
        }
    }

    private fun retainRemaining(byteBuffer: ByteBuffer) {
        synchronized(buffer) {
            val remainingBytes = ByteArray(byteBuffer.remaining())
            byteBuffer.get(remainingBytes)
            buffer = remainingBytes
        }
    }

    fun attachByteStream(byteStream: NotificationSource) {
        byteStream.addListener(byteStreamListener)
        this.byteStream = byteStream
    }


    @Synchronized
    fun removeListener(listener: MessageListener) {
        listeners.remove(listener)
    }

    fun send(message: CondorMessage) {
        byteStream?.notifyValue(message.toBytes())
    }

    companion object {

        private const val TAG = "CondorMessageStream"
    }

}
