/*
 * Routes port operations for one Bluetooth peripheral (get, put, method calls, status, subscribe
 * and unsubscribe) into a queue of BLE requests that a request executor runs over a Condor message
 * stream. Each public operation builds a request that carries shared data, error and completion
 * callbacks. dispatchRequest then either queues the request and asks the peripheral to connect, or
 * posts a no-transport error to the main handler. The byte stream of the peripheral's
 * byte-streaming service is attached to the message stream, and the executor started, when its
 * listener reports onUnsubscribed; onSubscribed detaches it again. Incoming messages are parsed as
 * change indications, acknowledged and passed to registered port event listeners, while an adapter
 * turning off or an unrecoverable peripheral error fails every queued request.
 */
package com.philips.connectivity.condor.bluetooth.communication

import android.os.Handler
import bluetooth.BluetoothSharedInstance
import app.callbacks2.Listener
import com.philips.connectivity.bluetooth.api.BLEError
import com.philips.connectivity.bluetooth.api.NotificationSource
import com.philips.connectivity.bluetooth.api.Peripheral
import com.philips.connectivity.bluetooth.api.isUnrecoverable
import com.philips.connectivity.bluetooth.gatt.PlatformCentral
import com.philips.connectivity.bluetooth.services.handlers.bytestreaming.ByteStreamingServiceHandler
import com.philips.connectivity.condor.core.communication.CommunicationStrategy
import com.philips.connectivity.condor.core.request.Error
import com.philips.connectivity.condor.core.util.HandlerFactory
import com.philips.connectivity.condor.core.util.RequestExecutor
import com.philips.connectivity.condor.core.util.VerboseRunnable
import com.philips.connectivity.multiplatform.collections.SynchronizedConcurrentMutableSet
import app.condor.ChangeIndication
import app.ble.gatt.Uuid
import app.connectivity.logging.ConnectivityLogger
import events.PortEventListener
import subscriber.SubscriberIdProvider
import java.util.concurrent.BlockingQueue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean

/**
 * getInstance caches one strategy per peripheral address, and constructing one directly bypasses
 * that cache. The class is open so that createExecutor, isBluetoothOn and the parameter builders
 * can be overridden.
 */
open class BluetoothCommunicationStrategy(peripheral: Peripheral) :
        CommunicationStrategy() {

    companion object {

        private const val TAG = "BluetoothCommunicationStrategy"

        /**
         * Entries are added by getInstance, and nothing in this class removes them.
         */
        private val instances = ConcurrentHashMap<String, BluetoothCommunicationStrategy>()

        /**
         * Returns the cached strategy for the peripheral's address and creates it on first use. A
         * later call with a different Peripheral object that has the same address gets the
         * strategy bound to the first object.
         */
        fun getInstance(peripheral: Peripheral): BluetoothCommunicationStrategy =
                instances.getOrPut(peripheral.address) { BluetoothCommunicationStrategy(peripheral) }

        private val serviceUuid = Uuid.fromString("e50ba3c0-af04-4564-92ad-fef019489de6")

    }

    /**
     * Null while no executor exists; startExecutor sets it and stopRequestExecutor clears it, and
     * both are synchronized.
     */
    private var requestExecutor: RequestExecutor? = null

    /**
     * Responses, errors and port events are posted through this handler rather than invoked on the
     * thread that produced them.
     */
    private val mainHandler: Handler = HandlerFactory.createHandler()

    private val listeners = SynchronizedConcurrentMutableSet<PortEventListener>()

    /**
     * Last adapter state seen, so that onAdapterStateChanged acts only on a real transition.
     */
    private var adapterEnabled: Boolean = false

    /**
     * Always false here, so isReady requires the peripheral to be in the SetupComplete state.
     */
    private val skipSetupCheck: Boolean = false

    /**
     * When true, onRequestCompleted stops the executor and disconnects once the queue is empty;
     * init sets it to false.
     */
    private var disconnectOnIdle = AtomicBoolean(true)

    val messageStream: CondorMessageStream = CondorMessageStream()

    private val messageStreamListener = object : CondorMessageStream.MessageListener {

        override fun onError(error: Error, errorMessage: String) {}

        // Every incoming message is treated as a change indication. It is acknowledged on the
        // stream with a ChangeIndicationResponse carrying two zero bytes, and then its port path
        // and values go to each port event listener on the main handler.
        override fun onMessage(message: CondorMessage) {
            try {
                // If parsing throws here, the catch below skips both the acknowledgment and the
                // dispatch.
                val changeIndication = ChangeIndication(message)
                val response = CondorMessage(MessageType.ChangeIndicationResponse, byteArrayOf(0, 0))
                messageStream.send(response)
                mainHandler.post {
                    listeners.forEach { it.onEvent(changeIndication.portPath, changeIndication.values) }
                }
            } catch (e: Exception) {
                // Messages that cannot be read as a change indication are ignored.
            }
        }
    }

    /**
     * Tracks the availability of the peripheral's byte stream. onUnsubscribed hands the stream to
     * the message stream and starts the executor. onSubscribed removes this listener, so the
     * stream is not taken up again until attachByteStream registers the listener anew.
     */
    private val byteStreamListener = object : NotificationSource.NotificationListener {
        override fun onSubscribed(byteStream: NotificationSource) {
            byteStream.removeListener(this)
            messageStream.detachByteStream()
        }

        override fun onUnsubscribed(byteStream: NotificationSource) {
            messageStream.attachByteStream(byteStream)
            // If an executor already exists, startExecutor only logs and returns, so repeated
            // notifications do not create a second one.
            startExecutor()
        }

        override fun onValueChanged(byteStream: NotificationSource, bytes: ByteArray) {}
    }

    /**
     * Delivers response data to the request's own handler on the main handler; nothing happens if
     * that handler is null.
     */
    private val dataCallback = BleRequest.DataCallback { request, data ->
        mainHandler.post {
            request.responseHandler?.onResponse(data)
        }
    }

    /**
     * enqueueRequest and failPendingRequests also call this callback, so rejected and failed
     * requests reach the caller on the main handler too.
     */
    private val errorCallback = BleRequest.ErrorCallback { request, error, errorMessage ->
        mainHandler.post {
            invokeErrorHandler(request, error, errorMessage)
        }
    }

    /**
     * Runs on the thread that completes the request, without posting.
     */
    private val completionCallback = BleRequest.CompletionCallback { request ->
        onRequestCompleted(request)
    }

    /**
     * An unbounded LinkedBlockingQueue shared with the executor from createExecutor, so offer
     * fails only once Integer.MAX_VALUE elements are waiting. failPendingRequests expects every
     * element to be a VerboseRunnable that wraps a BleRequest.
     */
    private lateinit var requestQueue: BlockingQueue<Runnable>

    lateinit var peripheral: Peripheral

    init {
        messageStream.addListener(messageStreamListener)
        // The reported state is ignored; onAdapterStateChanged reads the adapter state again
        // through isBluetoothOn.
        BluetoothSharedInstance.getPlatformCentral().addListener(object : PlatformCentral.Listener {
            override fun onAdapterStateChanged(bluetoothAdapterState: PlatformCentral.BluetoothAdapterState) {
                this@BluetoothCommunicationStrategy.onAdapterStateChanged()
            }
        })
        // With this false, finishing the last queued request leaves the executor running and the
        // peripheral connected.
        disconnectOnIdle.set(false)
        // The queue and the peripheral must be assigned before attachPeripheralListener, which
        // reads the peripheral state and whose callbacks use the queue.
        requestQueue = LinkedBlockingQueue()
        this.peripheral = peripheral
        attachPeripheralListener()
    }

    /**
     * Receives the shared request queue; startExecutor calls prestartCoreThread on the result
     * before storing it.
     */
    open fun createExecutor(queue: BlockingQueue<Runnable>): RequestExecutor = RequestExecutor(queue)

    /**
     * On rejection, the caller learns of it through the request's error callback as BUSY, on the
     * main handler, and the request is not run.
     */
    private fun enqueueRequest(request: BleRequest) {
        val runnable = VerboseRunnable(request)
        if (!requestQueue.offer(runnable)) {
            ConnectivityLogger.logWarning(TAG, "Queue is busy, request being discarded.")
            request.errorCallback.onError(request, Error.BUSY, "Queue is busy.")
        }
    }

    private fun invokeErrorHandler(request: BleRequest, error: Error, errorMessage: String) =
            request.responseHandler?.onError(error, errorMessage)

    /**
     * Ready means the peripheral has completed setup and the adapter is on. A request made when
     * not ready is never queued, and the separately passed handler gets NO_TRANSPORT_AVAILABLE.
     */
    private fun dispatchRequest(request: BleRequest, responseHandler: Listener) {
        if (isReady()) {
            enqueueRequest(request)
            connectPeripheral()
        } else {
            mainHandler.post { postNoTransportError(responseHandler) }
        }
    }

    private fun postNoTransportError(responseHandler: Listener) {
        val noTransportError = Error.NO_TRANSPORT_AVAILABLE
        responseHandler.onError(noTransportError, noTransportError.errorMessage)
    }

    /**
     * Example: the stored value is true and the adapter turns off, so the stored value becomes
     * false, every queued request fails with NOT_AVAILABLE, and the change is logged. A change
     * from off to on is only logged.
     */
    @Synchronized
    private fun onAdapterStateChanged() {
        val adapterEnabled = isBluetoothOn()
        if (adapterEnabled != this.adapterEnabled) {
            this.adapterEnabled = adapterEnabled
            if (!adapterEnabled) {
                val error = Error.NOT_AVAILABLE
                failPendingRequests(error, error.errorMessage)
            }

            notifyStateChanged()
        }
    }

    private fun notifyStateChanged() {
        ConnectivityLogger.logInfo(TAG, "Bluetooth adapter enabled: $adapterEnabled")
    }

    /**
     * onConnected logs the queue size and then stops the executor, onSetupComplete attaches the
     * byte stream, and a recoverable error only logs the queue size. After registering, it
     * attaches at once if the peripheral is already in SetupComplete, and it seeds adapterEnabled
     * from the current adapter state.
     */
    private fun attachPeripheralListener() {
        peripheral.addListener(object : Peripheral.PeripheralListener {
            override fun onConnected(peripheral: Peripheral) {
                drainQueue()
                stopRequestExecutor()
            }

            override fun onServicesDiscovered(peripheral: Peripheral) {}

            override fun onSetupComplete(peripheral: Peripheral) = attachByteStream()

            override fun onError(peripheral: Peripheral, error: BLEError) {
                if (error.isUnrecoverable) {
                    // error.message may be null, in which case failPendingRequests uses the
                    // Error's own message.
                    failPendingRequests(Error.UNRECOVERABLE_CONNECTION, error.message)
                } else {
                    drainQueue()
                }
            }

            private fun drainQueue() {
                val queueSize = requestQueue.size
                ConnectivityLogger.logWarning(TAG, "Size of queue is $queueSize requests.")
                // Connects only when requests are waiting and skipSetupCheck is set.
                if (requestQueue.isNotEmpty() && skipSetupCheck) {
                    peripheral.connect()
                }
            }
        })
        if (peripheral.state == Peripheral.State.SetupComplete) {
            attachByteStream()
        }
        adapterEnabled = isBluetoothOn()
    }

    /**
     * Uses the first ByteStreamingServiceHandler. If there is none, or it has no stream, nothing
     * is attached, so the executor is not started by this path. Adding the listener does not
     * attach the stream itself; that waits for onUnsubscribed.
     */
    private fun attachByteStream() {

        peripheral
                .serviceHandlers
                .filterIsInstance<ByteStreamingServiceHandler>()
                .firstOrNull()
                ?.stream
                ?.addListener(byteStreamListener)
    }

    @Synchronized
    private fun startExecutor() {
        if (requestExecutor != null) {
            ConnectivityLogger.logError(TAG, "There is already another request executor existing.")
            return
        }

        ConnectivityLogger.logInfo(TAG, "Request executor is being started.")
        val executor = createExecutor(requestQueue)
        executor.prestartCoreThread()
        requestExecutor = executor
    }

    /**
     * Stops and disconnects only when no request is waiting and disconnectOnIdle is set.
     */
    private fun onRequestCompleted(request: BleRequest) {
        if (requestQueue.isEmpty() && disconnectOnIdle.get()) {
            stopRequestExecutor()
            peripheral.disconnect()
        }
    }

    /**
     * Subscription parameters are the requested ttl plus the subscriber id from
     * SubscriberIdProvider.
     */
    protected open fun buildSubscribeParams(ttl: Int): Map<String, Any> = mapOf(
            "ttl" to ttl,
            "subscriber" to SubscriberIdProvider.get().subscriber
    )

    /**
     * Unsubscribe and get-properties requests send only the subscriber id.
     */
    protected open fun buildDefaultParams(): Map<String, Any> = mapOf(
            "subscriber" to SubscriberIdProvider.get().subscriber
    )

    open fun isBluetoothOn(): Boolean =
            BluetoothSharedInstance.getPlatformCentral().adapterState == PlatformCentral.BluetoothAdapterState.ON

    private fun isReady() = (skipSetupCheck || peripheral.state == Peripheral.State.SetupComplete) && isBluetoothOn()

    /**
     * Starts a connection only when the peripheral has not yet reached SetupComplete.
     */
    private fun connectPeripheral() {
        if (peripheral.state != Peripheral.State.SetupComplete) {
            peripheral.connect()
        }
    }

    /**
     * Safe to call with no executor: the call on the null executor is skipped and the field stays
     * null.
     */
    @Synchronized
    private fun stopRequestExecutor() {
        ConnectivityLogger.logInfo(TAG, "Request executor is stopped.")
        requestExecutor?.shutdownNow()
        requestExecutor = null
    }

    /**
     * Drains the queue one element at a time and reports each request through its error callback.
     * A null message falls back to the Error's default text.
     */
    private fun failPendingRequests(error: Error, errorMessage: String?) {
        while (requestQueue.isNotEmpty()) {
            val request = (requestQueue.remove() as VerboseRunnable).runnable as BleRequest
            val message = errorMessage ?: error.errorMessage
            request.errorCallback.onError(request, error, message)
        }
    }

    override fun registerEventListener(listener: PortEventListener) {
        listeners.add(listener)
    }

    override fun unregisterEventListener(listener: PortEventListener) {
        listeners.remove(listener)
    }

    /**
     * The method's arguments are wrapped as a one-entry map from methodName to params and sent as
     * a SetValuesRequest, the same request type that putProperties uses.
     */
    override fun execMethod(portName: String, operation: Int, methodName: String, params: List<Any>, responseHandler: Listener) =
            dispatchRequest(
                    SetValuesRequest(
                            portName,
                            operation,
                            mutableMapOf(methodName to params),
                            responseHandler,
                            dataCallback,
                            errorCallback,
                            messageStream,
                            completionCallback
                    ),
                    responseHandler
            )

    override fun getProperties(portName: String, operation: Int, responseHandler: Listener) =
            dispatchRequest(
                    GetPortRequest(
                            portName,
                            operation,
                            buildDefaultParams(),
                            responseHandler,
                            dataCallback,
                            errorCallback,
                            messageStream,
                            completionCallback
                    ),
                    responseHandler
            )

    /**
     * Unlike the other operations, no parameter map is built for a status request.
     */
    fun getStatus(portName: String, operation: Int, responseHandler: Listener) =
            dispatchRequest(
                    GetStatusRequest(
                            portName,
                            operation,
                            responseHandler,
                            dataCallback,
                            errorCallback,
                            messageStream,
                            completionCallback
                    ),
                    responseHandler
            )

    override fun getSubscriptionTimeout(): Int {
        return 31536000
    }

    override fun putProperties(dataMap: Map<String, Any>, portName: String, operation: Int, responseHandler: Listener) =
            dispatchRequest(
                    SetValuesRequest(
                            portName,
                            operation,
                            dataMap,
                            responseHandler,
                            dataCallback,
                            errorCallback,
                            messageStream,
                            completionCallback
                    ),
                    responseHandler
            )

    /**
     * The caller's ttl is passed through buildSubscribeParams, so subclasses can alter or extend
     * the subscription parameters.
     */
    override fun subscribe(portName: String, operation: Int, ttl: Int, responseHandler: Listener) =
            dispatchRequest(
                    SubscribeRequest(
                            portName,
                            operation,
                            buildSubscribeParams(ttl),
                            responseHandler,
                            dataCallback,
                            errorCallback,
                            messageStream,
                            completionCallback
                    ),
                    responseHandler
            )

    override fun unsubscribe(portName: String, operation: Int, responseHandler: Listener) =
            dispatchRequest(
                    UnsubscribeRequest(
                            portName,
                            operation,
                            buildDefaultParams(),
                            responseHandler,
                            dataCallback,
                            errorCallback,
                            messageStream,
                            completionCallback
                    ),
                    responseHandler
            )

}
