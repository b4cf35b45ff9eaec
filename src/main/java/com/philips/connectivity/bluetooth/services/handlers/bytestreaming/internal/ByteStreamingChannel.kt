/*
 * Runs one sequence-numbered, windowed packet channel over GATT characteristic writes. initialize
 * sends a start message and suspends until onAckOutgoingPacket sees its acknowledgement and moves
 * the channel to READY. After that, fillWindow pulls payloads from the registered providers into
 * packets while the outgoing byte window allows, and cumulative acknowledgements release them
 * again. Incoming packets must arrive in sequence order; they are handed to listeners and
 * acknowledged in batches, either after a short delay or at once when the incoming window is used
 * up. A 10 second timer with no acknowledgement progress puts the channel into ERROR, which
 * cancels both timers and notifies the listeners.
 */
package com.philips.connectivity.bluetooth.services.handlers.bytestreaming.internal

import com.philips.connectivity.bluetooth.gatt.Characteristic
import com.philips.connectivity.bluetooth.internal.platform.SerialQueue
import com.philips.connectivity.bluetooth.internal.util.AppLogger
import com.philips.connectivity.bluetooth.internal.util.TaskRunner
import com.philips.connectivity.bluetooth.services.handlers.bytestreaming.ByteStreamingServiceHandler
import com.philips.connectivity.bluetooth.services.handlers.bytestreaming.internal.protocol.ChunkSizeCalculator
import com.philips.connectivity.multiplatform.collections.SynchronizedConcurrentMutableSet
import com.philips.connectivity.tagging.TagEventCode
import com.philips.connectivity.tagging.TagEventComponent
import app.tagging.TagEventDispatcher
import util.noop.EmptyActions
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * channelIdentifier must be 0 or 1, which init checks. taskRunner defaults to one built on the
 * handler's callback dispatcher and runs the ack-all and ack-timeout timers.
 */
class ByteStreamingChannel(
    private val serviceHandler: ByteStreamingServiceHandler,
    val channelIdentifier: Int,
    private val packetSizeInBytes: Int,
    private val outgoingBufferSizeInBytes: Int,
    val incomingBufferSizeInBytes: Int,
    private val bufferFillAlgorithm: ChunkSizeCalculator,
    private val taskRunner: TaskRunner = TaskRunner(serviceHandler.callbackDispatcher)
    ) : PacketStream {

    /**
     * Pending delayed acknowledgement of received packets. Scheduling a new one cancels the
     * previous one, so at most one is stored.
     */
    private var ackAllJob: Job? = null
    /**
     * Timer that moves the channel to ERROR if sent packets stay unacknowledged. It is cancelled
     * once every sent packet is acknowledged.
     */
    private var ackTimeoutJob: Job? = null

    /**
     * The setter is private, so callers change it through updateState, which also notifies
     * listeners.
     */
    var state: ChannelState = ChannelState.WAITING_FOR_HANDSHAKE_ACK
        private set
    /**
     * Controls whether fillWindow and sendStartMessage may send. updateStreamState recomputes it
     * after every send and every acknowledgement.
     */
    private var streamState: StreamState = StreamState.IDLE

    /**
     * Holds the last number handed out. The start message uses 0 directly, so the first data
     * packet gets 1.
     */
    private var outgoingSequenceNumber: Int = 0

    // Contains the sequence number of the last ACK received on outgoing packet.
    private var lastAckedOutgoingSequenceNumber: Int = -1

    // Contains the sequence number of the last sent outgoing packet.
    private var lastSentOutgoingSequenceNumber: Int = -1
    /**
     * Bytes that may still arrive before an acknowledgement is forced at once. It is refilled to
     * the full buffer size only on that immediate path.
     */
    private var incomingWindowRemaining: Int = incomingBufferSizeInBytes
    /**
     * Reduced by each data packet's serialized length and restored when that packet is
     * acknowledged. The start message is never charged. The value may drop to zero or below, which
     * means SEND_WINDOW_FULL.
     */
    private var outgoingWindowRemaining: Int = outgoingBufferSizeInBytes

    // Contains the sequence number of the last ACK sent on an incoming packet.
    private var lastAckedIncomingSequenceNumber: Int = -1

    // Contains the sequence number of the last received incoming packet.
    private var lastReceivedIncomingSequenceNumber: Int = -1

    // Contains the expected sequence number of the next incoming packet.
    private var expectedIncomingSequenceNumber: Int = 0

    private val tag: String = "ByteStreamingChannel-$channelIdentifier"
    /**
     * Sent but unacknowledged packets, in sending order. acknowledgeUpTo removes them from the
     * front, one per sequence step.
     */
    private val sentPackets: MutableList<ByteStreamingPacket> = mutableListOf()
    /**
     * The handshake send and the handlers for acknowledgements, incoming packets and flush are
     * pushed here rather than run directly.
     */
    private val serialQueue: SerialQueue = SerialQueue(serviceHandler.callbackDispatcher)
    private val listeners: SynchronizedConcurrentMutableSet<PacketStream.PacketStreamListener> = SynchronizedConcurrentMutableSet()
    private val payloadProviders: SynchronizedConcurrentMutableSet<PacketStream.PayloadSource> = SynchronizedConcurrentMutableSet()
    /**
     * Set by initialize while it waits for the handshake. It is resumed by the handshake
     * acknowledgement or failed by the ack timeout, then cleared so it is resumed only once.
     */
    var openContinuation: CancellableContinuation<Unit>? = null

    init {
        // Any other identifier throws IllegalArgumentException at construction.
        require(channelIdentifier == 0 || channelIdentifier == 1)
    }

    /**
     * Acknowledgements go to txAckCharacteristic, while data and start packets go to
     * rxCharacteristic. Both are written without response through serviceHandler.runAsync.
     */
    private fun sendAck(ack: ByteStreamingPacket) {
        serviceHandler.runAsync {
            serviceHandler.writeCharacteristic(
                characteristicUUID = serviceHandler.txAckCharacteristic,
                bytes = ack.toBytes(),
                writeType = Characteristic.WriteType.WithoutResponse
            )
        }
    }

    private fun sendPacket(packet: ByteStreamingPacket) {
        serviceHandler.runAsync {
            serviceHandler.writeCharacteristic(
                characteristicUUID = serviceHandler.rxCharacteristic,
                bytes = packet.toBytes(),
                writeType = Characteristic.WriteType.WithoutResponse
            )
        }
    }

    // Whether the sequence number lies in the wrapping range of sent packets not yet acknowledged.
    private fun isAckedOutgoingSequenceNumber(ackedOutgoingSequenceNumber: Int) = when {
        // Non-wrapped case: with lastAcked=2 and lastSent=5, the values 3 to 5 are accepted and 2
        // or 6 are rejected. When both are equal, including the initial -1 and -1, nothing is
        // accepted.
        lastAckedOutgoingSequenceNumber <= lastSentOutgoingSequenceNumber -> {
            lastAckedOutgoingSequenceNumber < ackedOutgoingSequenceNumber &&
                ackedOutgoingSequenceNumber <= lastSentOutgoingSequenceNumber
        }
        else -> {
            // Wrapped case: with lastAcked=62 and lastSent=1, the values 63, 0 and 1 are accepted
            // and 5 is rejected.
            lastAckedOutgoingSequenceNumber < ackedOutgoingSequenceNumber ||
                ackedOutgoingSequenceNumber <= lastSentOutgoingSequenceNumber
        }
    }

    /**
     * The counter is incremented before it is returned, so it wraps from 63 to 0.
     */
    private fun nextOutgoingSequenceNumber(): Int {
        outgoingSequenceNumber = (outgoingSequenceNumber + 1) % MAX_PENDING_PACKETS
        return outgoingSequenceNumber
    }

    /**
     * Stops when the window is full, when the computed chunk is not positive, or when no provider
     * yields data. The first provider returning non-null is used. An empty array from that
     * provider ends the loop even if another provider has data.
     */
    private fun fillWindow() {
        while (streamState != StreamState.SEND_WINDOW_FULL) {
            val chunkSize = bufferFillAlgorithm.computeChunkSize(outgoingWindowRemaining,
                packetSizeInBytes) - 1

            if (chunkSize <= 0) {
                break
            }

            val fill: ByteArray? =
                payloadProviders.firstNotNullOfOrNull { payloadProvider -> payloadProvider.nextPayload(chunkSize) }

            when {
                fill == null || fill.isEmpty() -> break
                // An oversized payload throws out of fillWindow into the caller's queued block,
                // and no packet is sent for it.
                fill.size > chunkSize -> throw IllegalArgumentException("Failed requirement.")
                else -> {
                    val packet = ByteStreamingPacket(channelIdentifier, false,
                        nextOutgoingSequenceNumber(), fill)
                    // Example: with 100 bytes remaining and a 40-byte packet, 60 remain, then 20.
                    // A further packet pushes the value to zero or below, and updateStreamState
                    // then reports SEND_WINDOW_FULL.
                    outgoingWindowRemaining -= packet.serializedLength
                    enqueuePacket(packet)
                }
            }
        }
    }

    /**
     * The start message always carries sequence number 0 and is not counted against the outgoing
     * window.
     */
    private fun sendStartMessage() {
        if (streamState != StreamState.SEND_WINDOW_FULL) {
            val packet = ByteStreamingPacket(channelIdentifier, true, 0)
            enqueuePacket(packet)
        }
    }

    /**
     * Acknowledgements are cumulative. With lastAcked=3 and an acknowledgement of 6, packets 4, 5
     * and 6 are popped. This depends on sentPackets holding exactly one entry per sequence number
     * in that range. For the handshake, lastAcked goes from -1 to 0 and the start message is
     * popped without changing the window.
     */
    private fun acknowledgeUpTo(sequenceNumber: Int) {
        while (lastAckedOutgoingSequenceNumber != sequenceNumber) {
            val firstPacket = sentPackets.removeAt(0)
            lastAckedOutgoingSequenceNumber =
                (lastAckedOutgoingSequenceNumber + 1) % MAX_PENDING_PACKETS
            if (!firstPacket.isStartMessage) {
                outgoingWindowRemaining += firstPacket.serializedLength
            }
        }
        updateStreamState()
    }

    /**
     * Each send or partial acknowledgement re-arms the timeout, so it measures 10 seconds without
     * progress rather than the age of the oldest packet.
     */
    private fun updateStreamState() {
        when {
            lastSentOutgoingSequenceNumber == lastAckedOutgoingSequenceNumber -> {
                streamState = StreamState.IDLE
                cancelAckTimeout()
            }
            else -> {
                streamState = if (outgoingWindowRemaining <= 0) StreamState.SEND_WINDOW_FULL
                else StreamState.WAITING_FOR_ACK
                AppLogger.logVerbose(tag, "Stream state is [$streamState]")

                scheduleWaitingForAckOutgoingPacketsTask()
            }
        }
    }

    /**
     * The packet is recorded before it is written, so an acknowledgement cannot be matched against
     * a packet not yet in sentPackets. The state update afterwards arms the timeout.
     */
    private fun enqueuePacket(packet: ByteStreamingPacket) {
        sentPackets.add(packet)
        lastSentOutgoingSequenceNumber = packet.sequenceNumber
        sendPacket(packet)
        updateStreamState()
    }

    /**
     * The acknowledgement carries the last in-order received number. Before any packet has
     * arrived, that number is -1.
     */
    private fun ackAllIncomingPackets() {
        AppLogger.logVerbose(tag, "ackAllIncomingPackets, " +
                "last acked incoming sequence number=[$lastAckedIncomingSequenceNumber]")
        val sequenceNumber = lastReceivedIncomingSequenceNumber

        AppLogger.logVerbose(tag, "Sending ACK for sequence number [$sequenceNumber]")
        sendAck(ByteStreamingPacket(channelIdentifier, sequenceNumber = sequenceNumber))
        lastAckedIncomingSequenceNumber = lastReceivedIncomingSequenceNumber
    }

    /** Schedules a [Job] that puts the channel in error state when the sent packets are not acknowledged in time. */
    private fun scheduleWaitingForAckOutgoingPacketsTask() {
        // We don't want more than one of these tasks running at the same time.
        cancelAckTimeout()

        // No timer is armed once the channel is in ERROR.
        if (state == ChannelState.ERROR) {
            return
        }

        // updateState(ERROR) cancels both timers and tells listeners the channel is unavailable. A
        // pending initialize then fails with CancellationException.
        ackTimeoutJob = taskRunner.scheduleTask(delayMillis = MAX_WAITING_FOR_ACK_TIME_MS) {
            val currentAckedOutgoingPacket = lastAckedOutgoingSequenceNumber
            AppLogger.logVerbose(tag, "Timeout waiting for ACK, " +
                    "last acked outgoing sequence number=[$currentAckedOutgoingPacket]")

            updateState(ChannelState.ERROR)
            openContinuation?.let {
                it.resumeWithException(CancellationException("Timeout waiting for ACK."))
            }
            openContinuation = null

            val errorMessage = "Timeout waiting for ACK."
            AppLogger.logWithDetail(tag, errorMessage)
            TagEventDispatcher.dispatch(
                TagEventComponent.ConnectivityBluetooth,
                tag,
                TagEventCode.BYTE_STREAMING_TIMEOUT_WAITING_FOR_ACK,
                mapOf(
                    Pair("ERROR_MESSAGE", errorMessage),
                )
            )
        }
    }

    /** Schedules a [Job] that acknowledges all received incoming packets after a short delay. */
    private fun scheduleAckAllIncomingPacketsTask() {
        // We don't want more than one of these tasks running at the same time.
        cancelAckAllTask()

        if (state == ChannelState.ERROR) {
            return
        }

        // Every in-order packet reschedules this task, so a burst of packets arriving less than 10
        // ms apart gets a single acknowledgement.
        ackAllJob = taskRunner.scheduleTask(delayMillis = ACK_TASK_DELAY_MS) {
            ackAllIncomingPackets()
        }
    }

    private fun cancelAckAllTask() {
        ackAllJob?.cancel()
        ackAllJob = null
    }

    private fun cancelAckTimeout() {
        ackTimeoutJob?.cancel()
        ackTimeoutJob = null
    }

    /** Notifies the channel that an outgoing [packet] has been acknowledged, and tries to send new packets. */
    fun onAckOutgoingPacket(packet: ByteStreamingPacket) {
        // This check runs before queuing. Inside the queued block, only READY lets the
        // acknowledgement be processed.
        if (state == ChannelState.ERROR) {
            AppLogger.logVerbose(tag, "In onAckOutgoingPacket, channel in error state, ignoring packet.")
            return
        }

        serialQueue.push {
            // The acknowledged start message completes the handshake.
            if (packet.channelIdentifier == channelIdentifier && packet.isStartMessage) {
                AppLogger.logVerbose(tag, "Handshake acknowledgement received.")

                updateState(ChannelState.READY)
                openContinuation?.resume(Unit)
                openContinuation = null
            }

            if (state == ChannelState.READY) {
                val ackedOutgoingSequenceNumber = packet.sequenceNumber
                AppLogger.logVerbose(tag, "onAckOutgoingPacket [$ackedOutgoingSequenceNumber]")

                if (isAckedOutgoingSequenceNumber(ackedOutgoingSequenceNumber)) {
                    acknowledgeUpTo(ackedOutgoingSequenceNumber)
                }
                // Runs on every acknowledgement while READY, even when the acknowledged number was
                // outside the pending range.
                fillWindow()
            }
        }
    }

    /** Notifies the channel of an incoming packet. */
    fun onIncomingPacket(packet: ByteStreamingPacket) {
        serialQueue.push {
            // Packets arriving before the handshake completes or after an error are dropped
            // without acknowledgement.
            if (state != ChannelState.READY) {
                val errorMessage = "Protocol state: $state, dropped $packet"
                AppLogger.logWithDetail(tag, errorMessage)
                TagEventDispatcher.dispatch(
                    TagEventComponent.ConnectivityBluetooth,
                    tag,
                    TagEventCode.BYTE_STREAMING_NOT_READY_BYTES_DROPPED,
                    mapOf(
                        Pair("ERROR_MESSAGE", errorMessage),
                    )
                )
                return@push
            }

            val sequenceNumber = packet.sequenceNumber
            AppLogger.logVerbose(tag, "Received packet with sequence number [$sequenceNumber], " +
                    "expected [$expectedIncomingSequenceNumber]")

            // Out-of-order and duplicate packets are not buffered. The expected number stays
            // unchanged until the right packet arrives.
            if (sequenceNumber == expectedIncomingSequenceNumber) {
                lastReceivedIncomingSequenceNumber = sequenceNumber

                // Increase the expected sequence number.
                expectedIncomingSequenceNumber++
                expectedIncomingSequenceNumber %= MAX_PENDING_PACKETS

                val payload = packet.payload
                // An empty payload still advances the sequence number and uses window space, but
                // listeners are not called.
                if (payload.isNotEmpty()) {
                    listeners.forEach {
                        it.onReceived(this, payload)
                    }
                }

                // Update the receiver window size.
                incomingWindowRemaining -= packet.serializedLength

                // Example: with a 200-byte buffer and 50-byte packets, the fourth packet brings
                // the window to 0. That triggers an immediate acknowledgement and a refill to 200,
                // while the first three only schedule the delayed one.
                if (incomingWindowRemaining <= 0) {
                    cancelAckAllTask()
                    ackAllIncomingPackets()
                    incomingWindowRemaining = incomingBufferSizeInBytes
                } else {
                    scheduleAckAllIncomingPacketsTask()
                }
            } else {
                val errorMessage = "Packet dropped due to sequence number mismatch " +
                        "(Received packet [$sequenceNumber], expected [$expectedIncomingSequenceNumber])."
                AppLogger.logWithDetail(tag, errorMessage)
                TagEventDispatcher.dispatch(
                    TagEventComponent.ConnectivityBluetooth,
                    tag,
                    TagEventCode.BYTE_STREAMING_SEQUENCE_NUMBER_MISMATCH,
                    mapOf(
                        Pair("ERROR_MESSAGE", errorMessage),
                    )
                )

                // Even after a mismatch, the scheduled acknowledgement repeats the last in-order
                // sequence number.
                scheduleAckAllIncomingPacketsTask()
            }
            AppLogger.logVerbose(tag, "Next expected sequence number is [$expectedIncomingSequenceNumber]")
        }
    }

    /**
     * Suspends until the handshake acknowledgement arrives. Throws CancellationException if the
     * ack timeout fires first.
     */
    suspend fun initialize() {
        EmptyActions.perform()
        AppLogger.logVerbose(tag, "Sending handshake.")
        updateState(ChannelState.WAITING_FOR_HANDSHAKE_ACK)

        serialQueue.push {
            sendStartMessage()
        }
        AppLogger.logVerbose(tag, "Waiting for handshake acknowledgement.")
        // Resumed when the handshake acknowledgement arrives in "onAckOutgoingPacket".
        suspendCancellableCoroutine<Unit> { continuation ->
            openContinuation = continuation
        }
        AppLogger.logVerbose(tag, "Channel $channelIdentifier opened.")
    }

    /**
     * Repeating the current state does nothing, so listeners are notified only on real
     * transitions.
     */
    fun updateState(value: ChannelState) {
        if (state == value) {
            return
        }

        state = value
        AppLogger.logVerbose(tag, "State changed to [$state]")

        when (state) {
            ChannelState.ERROR -> {
                cancelAckTimeout()
                cancelAckAllTask()
                listeners.forEach { it.onUnavailable(this) }
            }
            ChannelState.READY -> listeners.forEach { it.onAvailable(this) }
            else -> { }
        }
    }

    override fun removeListener(packetStreamListener: PacketStream.PacketStreamListener) {
        EmptyActions.perform()
        listeners.remove(packetStreamListener)
    }

    /**
     * A newly added listener is told the current availability right away.
     */
    override fun addListener(packetStreamListener: PacketStream.PacketStreamListener) {
        EmptyActions.perform()
        listeners.add(packetStreamListener)
        when (state) {
            ChannelState.READY -> packetStreamListener.onAvailable(this)
            else -> packetStreamListener.onUnavailable(this)
        }
    }

    override fun removePayloadProvider(payloadProvider: PacketStream.PayloadSource) {
        EmptyActions.perform()
        payloadProviders.remove(payloadProvider)
    }

    /**
     * Sends whatever the providers have ready. Has no effect unless the channel is READY.
     */
    override fun flush() {
        EmptyActions.perform()
        serialQueue.push {
            if (state == ChannelState.READY) {
                fillWindow()
            }
        }
    }

    /**
     * Adds a provider rather than replacing one. fillWindow consults all registered providers.
     */
    override fun setPayloadProvider(payloadProvider: PacketStream.PayloadSource) {
        EmptyActions.perform()
        payloadProviders.add(payloadProvider)
    }

    override val isAvailable get() = state == ChannelState.READY

    /**
     * After this, acknowledgements are ignored and incoming packets are dropped until initialize
     * resets the state.
     */
    fun markError() {
        EmptyActions.perform()
        updateState(ChannelState.ERROR)
    }

    /**
     * Sender-side state only. Incoming flow is tracked by the incoming counters instead.
     */
    enum class StreamState {
        /** Nothing to send. Waiting for payload. */
        IDLE,

        /** Waiting for an acknowledgement of sent packets. */
        WAITING_FOR_ACK,

        /** The outgoing window is full; waiting for acknowledgements before sending more. */
        SEND_WINDOW_FULL
    }

    /**
     * initialize moves ERROR back to WAITING_FOR_HANDSHAKE_ACK. The only other ways out of that
     * state shown here are a handshake acknowledgement or the ack timeout.
     */
    enum class ChannelState {
        /** Waiting for the handshake message to be sent and acknowledged. */
        WAITING_FOR_HANDSHAKE_ACK,

        /** The channel is ready for data transfer. */
        READY,

        /** The channel is broken. */
        ERROR
    }

    companion object {
        /**
         * Limit on time without acknowledgement progress before the channel errors.
         */
        private const val MAX_WAITING_FOR_ACK_TIME_MS = 10000L
        /**
         * Delay used to batch acknowledgements of incoming packets.
         */
        private const val ACK_TASK_DELAY_MS = 10L
        /**
         * Sequence numbers in both directions are taken modulo this value, wrapping from 63 to 0.
         */
        private const val MAX_PENDING_PACKETS = 64
    }
}
