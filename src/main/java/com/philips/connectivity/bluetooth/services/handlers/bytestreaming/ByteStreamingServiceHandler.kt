/*
 * Runs a GATT byte-streaming service on a peripheral by declaring which characteristics to
 * subscribe to and routing their notifications into a protocol object built by the factory. On
 * setup it creates the protocol, waits until it is ready, wraps its incoming channel in a buffered
 * stream exposed through stream, and points any subchannel streams at its outgoing channel. The
 * protocol field is shared state: notification callbacks reach it through a safe call, so bytes
 * that arrive before setupService assigns it, or after onServiceUnavailable clears it, go nowhere.
 */
package com.philips.connectivity.bluetooth.services.handlers.bytestreaming

import com.philips.connectivity.bluetooth.api.ByteStream
import com.philips.connectivity.bluetooth.api.CommonBLEError
import com.philips.connectivity.bluetooth.api.Peripheral
import com.philips.connectivity.bluetooth.api.ServiceHandler
import com.philips.connectivity.bluetooth.api.bus.SharedEventBus
import app.ble.gatt.GattService
import app.ble.gatt.Uuid as UUID
import com.philips.connectivity.bluetooth.internal.util.AppLogger
import com.philips.connectivity.bluetooth.services.handlers.bytestreaming.internal.BufferedByteStream
import com.philips.connectivity.bluetooth.services.handlers.bytestreaming.internal.protocol.ByteStreamingProtocol
import com.philips.connectivity.bluetooth.services.handlers.bytestreaming.internal.protocol.ByteStreamingProtocolFactory
import com.philips.connectivity.bluetooth.services.handlers.common.description.CharacteristicDescription
import com.philips.connectivity.tagging.TagEventCode
import com.philips.connectivity.tagging.TagEventComponent
import description.ServiceDescription
import zalvoria.ble.toHexString
import subchannel.SubchannelStream
import app.tagging.TagEventDispatcher
import threading.ThreadGuard

open class ByteStreamingServiceHandler(
    peripheral: Peripheral,
    private val uuidService: UUID,
    private val uuidRx: UUID,
    private val uuidRxAck: UUID,
    private val uuidTx: UUID,
    private val uuidTxAck: UUID,
    private val uuidProtCfg: UUID? = null,
    private val uuidServerCfg: UUID? = null,
    private val uuidClientCfg: UUID? = null,
    private val protocolFactory: ByteStreamingProtocolFactory = ByteStreamingProtocolFactory(),
) : ServiceHandler(peripheral) {

    /**
     * Passes null for both server and client config, so neither characteristic is declared; the
     * default protocol factory is used. createStandard goes through this constructor.
     */
    constructor(
        peripheral: Peripheral,
        uuidService: UUID,
        uuidRx: UUID,
        uuidRxAck: UUID,
        uuidTx: UUID,
        uuidTxAck: UUID,
        uuidProtCfg: UUID,
    ) : this(peripheral, uuidService, uuidRx, uuidRxAck, uuidTx, uuidTxAck, uuidProtCfg, null, null)

    override val logTag get() = TAG

    /**
     * Only Tx, RxAck and the server config characteristic get EnableNotify. Tx notifications go to
     * the protocol as control messages and RxAck notifications as raw bytes, while Rx, TxAck,
     * protocol config and client config changes are ignored. Optional characteristics with a null
     * UUID become null entries, which filterNotNull drops.
     */
    override val serviceDescription = ServiceDescription(
        uuidService,
        setOf(
            CharacteristicDescription(uuidTx, setupSteps = setOf(CharacteristicDescription.SetupSteps.EnableNotify), changeConsumer = { _, _, bytes -> protocol?.sendControlMessage(bytes) }),
            CharacteristicDescription(uuidTxAck, setupSteps = emptySet(), changeConsumer = ::ignoreCharacteristicUpdate),
            CharacteristicDescription(uuidRx, setupSteps = emptySet(), changeConsumer = ::ignoreCharacteristicUpdate),
            CharacteristicDescription(uuidRxAck, setupSteps = setOf(CharacteristicDescription.SetupSteps.EnableNotify), changeConsumer = { _, _, bytes -> protocol?.sendRawBytes(bytes) }),
            uuidProtCfg?.let { CharacteristicDescription(it, false, emptySet(), ::ignoreCharacteristicUpdate) },
            uuidClientCfg?.let { CharacteristicDescription(it, false, emptySet(), ::ignoreCharacteristicUpdate) },
            uuidServerCfg?.let { CharacteristicDescription(it, false, setOf(CharacteristicDescription.SetupSteps.EnableNotify), ::onServerConfigUpdated) },
        ).filterNotNull().toSet(),
    )

    /**
     * Set only after createProtocol succeeds in setupService, and reset to null in
     * onServiceUnavailable.
     */
    private var protocol: ByteStreamingProtocol? = null
    /**
     * Created once, on the first setup whose protocol has an incoming channel, and kept across
     * later setups. Those later setups only swap its packetStream, so callers holding stream keep
     * the same object.
     */
    private var byteStream: BufferedByteStream? = null
    /**
     * Keyed by type and id together, so PLATFORM with id 3 and PROPOSITION with id 3 are separate
     * entries. Every entry is re-pointed at the new outgoing channel on each setup.
     */
    private val streams = mutableMapOf<SubchannelByteStreamKey, BufferedByteStream>()

    data class SubchannelByteStreamKey(val subchannelType: SubchannelType, val subchannelId: SubchannelId)

    /**
     * The factory receives the data before the current protocol does. If no protocol exists yet,
     * only the factory sees it.
     */
    private fun onServerConfigUpdated(serviceUuid: UUID, characteristicUuid: UUID, data: ByteArray) {
        ThreadGuard.check()
        AppLogger.logVerbose(logTag, "onServerConfigUpdated: [${data.toHexString()}]")
        protocolFactory.onServerConfigurationReceived(data)
        protocol?.sendDataMessage(data)
    }

    /**
     * Steps run in a fixed order: create the protocol, wait for readiness, then attach the
     * channels. The channels are read only after awaitReady returns.
     */
    override suspend fun setupService(service: GattService) {
        ThreadGuard.check()
        super.setupService(service)

        // CREATE PROTOCOL
        val protocol = protocolFactory.createProtocol(service, this)
        // On failure the method logs, dispatches a tag event and publishes MISSING_SERVICES. The
        // early return leaves the protocol field and all streams untouched.
        if (protocol == null) {
            AppLogger.logWithDetail(logTag, "ByteStreamingProtocol could not be created.")
            TagEventDispatcher.dispatch(
                component = TagEventComponent.ConnectivityBluetooth,
                className = logTag,
                code = TagEventCode.SERVICE_HANDLER_ERROR,
                map = mapOf("ERROR_MESSAGE" to "ByteStreamingProtocol could not be created."),
            )
            SharedEventBus.publish(peripheral, CommonBLEError.MISSING_SERVICES)
            return
        }
        // Stored before awaitReady, so Tx and RxAck notifications that arrive during the wait
        // already reach this protocol.
        this.protocol = protocol

        // WAIT
        protocol.awaitReady()

        // ATTACH
        val protocolIncoming = protocol.incomingChannel
        // With no incoming channel, byteStream keeps its previous value, which is null on a first
        // setup.
        if (protocolIncoming != null) {
            val byteStream = this.byteStream
            if (byteStream == null) {
                this.byteStream = BufferedByteStream(protocolIncoming, callbackDispatcher)
            } else {
                byteStream.packetStream = protocolIncoming
            }
        }
        val protocolOutgoing = protocol.outgoingChannel
        // Each subchannel stream gets a fresh SubchannelStream that tags the shared outgoing
        // channel with that entry's type and id.
        if (protocolOutgoing != null) {
            streams.forEach { (key, stream) ->
                stream.packetStream = (SubchannelStream(subchannelType = key.subchannelType, subchannelId = key.subchannelId, stream = protocolOutgoing))
            }
        }
    }

    /**
     * Null until a setup has produced an incoming channel.
     */
    val stream: ByteStream? get() = byteStream

    val clientConfig: UUID? get() = uuidClientCfg

    val protocolConfig: UUID? get() = uuidProtCfg

    val rxCharacteristic: UUID get() = uuidRx

    val serverConfig: UUID? get() = uuidServerCfg

    val txAckCharacteristic: UUID get() = uuidTxAck

    /**
     * Only the protocol is closed and cleared. byteStream and the subchannel streams survive so
     * the next setup can re-attach them.
     */
    override fun onServiceUnavailable() {
        super.onServiceUnavailable()
        protocol?.close()
        protocol = null
    }

    companion object {

        /**
         * Returned as logTag and also used as the class name in tag events.
         */
        private const val TAG = "ByteStreamingServiceHandler"

        /**
         * Creates a Byte Streaming Service Handler for the standard service UUIDs.
         */
        fun createStandard(peripheral: Peripheral) =
            ByteStreamingServiceHandler(
                peripheral,
                UUID.fromString("a651fff1-4074-4131-bce9-56d4261bc7b1"), // SERVICE
                UUID.fromString("a6510001-4074-4131-bce9-56d4261bc7b1"), // CHAR_RX
                UUID.fromString("a6510002-4074-4131-bce9-56d4261bc7b1"), // CHAR_RX_ACK
                UUID.fromString("a6510003-4074-4131-bce9-56d4261bc7b1"), // CHAR_TX
                UUID.fromString("a6510004-4074-4131-bce9-56d4261bc7b1"), // CHAR_TX_ACK
                UUID.fromString("a6510005-4074-4131-bce9-56d4261bc7b1"), // CHAR_PROT_CFG
            )

        /**
         * Creates a Byte Streaming Service Handler for the extended service UUIDs.
         */
        fun createExtended(peripheral: Peripheral) =
            ByteStreamingServiceHandler(
                peripheral,
                UUID.fromString("e50ba3c0-af04-4564-92ad-fef019489de6"), // SERVICE
                UUID.fromString("e50b0001-af04-4564-92ad-fef019489de6"), // CHAR_RX
                UUID.fromString("e50b0002-af04-4564-92ad-fef019489de6"), // CHAR_RX_ACK
                UUID.fromString("e50b0003-af04-4564-92ad-fef019489de6"), // CHAR_TX
                UUID.fromString("e50b0004-af04-4564-92ad-fef019489de6"), // CHAR_TX_ACK
                UUID.fromString("e50b0005-af04-4564-92ad-fef019489de6"), // CHAR_PROT_CFG
                UUID.fromString("e50b0006-af04-4564-92ad-fef019489de6"), // CHAR_SERVER_CFG
                UUID.fromString("e50b0007-af04-4564-92ad-fef019489de6"), // CHAR_CLIENT_CFG
            )

    }

}
