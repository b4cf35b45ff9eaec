/*
 * Runs one Condor request per object on the thread that calls run(). A subclass builds the
 * outgoing message. The base class registers a temporary listener on the CondorMessageStream,
 * sends the message and blocks on a latch until a response, a stream error or the timeout. The
 * outcome goes to at most one of the data and error callbacks. The completion callback runs last
 * whatever happened, after the listener has been removed.
 */
package com.philips.connectivity.condor.bluetooth.communication

import app.callbacks2.Listener
import app.condor.StatusCodeMapper
import app.connectivity.logging.ConnectivityLogger
import com.philips.connectivity.condor.core.request.Error
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * One Condor request over the message stream: run() sends its message, waits (on the request
 * thread) for the device's response and hands the payload or the error to the callbacks; the
 * completion callback follows in every case.
 */
abstract class BleRequest(
    protected val portName: String,
    protected val productId: Int,
    val responseHandler: Listener?,
    private val dataCallback: DataCallback,
    val errorCallback: ErrorCallback,
    private val messageStream: CondorMessageStream,
    private val completionCallback: CompletionCallback
) : Runnable {

    /**
     * Receives the payload of a response whose status is NoError.
     */
    fun interface DataCallback {
        fun onData(request: BleRequest, data: ByteArray)
    }

    /**
     * Receives a timeout, a stream error, a malformed response or a device status other than
     * NoError, with a message describing it.
     */
    fun interface ErrorCallback {
        fun onError(request: BleRequest, error: Error, errorMessage: String)
    }

    /**
     * Called once at the end of run(), after the data or error callback, including when sending
     * throws.
     */
    fun interface CompletionCallback {
        fun onCompleted(request: BleRequest)
    }

    /**
     * The product id as decimal text, for example 0 gives "0"; used in messages and in outgoing
     * frames.
     */
    protected val product: String get() = productId.toString()

    abstract fun createMessage(): CondorMessage

    override fun run() {
        // Released by the first listener event. The request thread reads response and streamError
        // only after the wait, and the latch makes the listener's writes visible there.
        val latch = CountDownLatch(1)
        var response: CondorResponse? = null
        var streamError: Pair<Error, String>? = null
        val listener = object : CondorMessageStream.MessageListener {
            override fun onError(error: Error, errorMessage: String) {
                streamError = error to errorMessage
                latch.countDown()
            }

            override fun onMessage(message: CondorMessage) {
                // Change indications share the stream; only a response answers this request.
                if (message.messageType != MessageType.GenericResponse && message.messageType != MessageType.InitializeResponse) return
                try {
                    // A response that CondorResponse rejects by throwing becomes
                    // PROTOCOL_VIOLATION, with the exception's message or, when it has none, the
                    // enum's text.
                    response = CondorResponse(message)
                } catch (e: RuntimeException) {
                    streamError = Error.PROTOCOL_VIOLATION to (e.message ?: Error.PROTOCOL_VIOLATION.errorMessage)
                }
                // Counted down on both paths, so a wait that ends in time always finds response or
                // streamError set.
                latch.countDown()
            }
        }
        // Registered before sending so a response that comes back quickly is not missed.
        messageStream.addListener(listener)
        try {
            messageStream.send(createMessage())
            val answered = try {
                // Returns false when 10000 ms pass without a count-down.
                latch.await(RESPONSE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            } catch (e: InterruptedException) {
                // The interrupt flag is restored and the request is reported as timed out.
                Thread.currentThread().interrupt()
                false
            }
            val result = response
            val failure = streamError
            // Timeout is checked first, then stream errors, then the device status. With productId
            // 0 and port "firmware", a timeout gives "No response from 0/firmware.", and a
            // NoSuchPort response gives the error StatusCodeMapper picks, with "0/firmware
            // answered NoSuchPort".
            when {
                !answered -> errorCallback.onError(this, Error.TIMED_OUT, "No response from $product/$portName.")
                failure != null -> errorCallback.onError(this, failure.first, failure.second)
                result != null && result.getStatusCode() == StatusCode.NoError -> dataCallback.onData(this, result.getPayload())
                result != null -> StatusCodeMapper.toError(result.getStatusCode()).let {
                    errorCallback.onError(this, it, "$product/$portName answered ${result.getStatusCode()}")
                }
            }
        } finally {
            // Runs even when send throws, so the listener never outlives the request and
            // completion is always reported.
            messageStream.removeListener(listener)
            ConnectivityLogger.logInfo(TAG, "${javaClass.simpleName} for $product/$portName completed.")
            completionCallback.onCompleted(this)
        }
    }

    override fun toString(): String = "${javaClass.simpleName}($product/$portName)"

    companion object {
        private const val TAG = "BleRequest"
        private const val RESPONSE_TIMEOUT_MS = 10000L
    }
}

/**
 * Fetches the port's properties with a get-props frame.
 */
class GetPortRequest(
    portName: String, productId: Int, private val params: Map<String, Any>, responseHandler: Listener,
    dataCallback: DataCallback, errorCallback: ErrorCallback, messageStream: CondorMessageStream, completionCallback: CompletionCallback
) : BleRequest(portName, productId, responseHandler, dataCallback, errorCallback, messageStream, completionCallback) {
    override fun createMessage() = app.condor.CondorMessageFactory.createGetPropsRequest(product, portName)
}

class SetValuesRequest(
    portName: String, productId: Int, private val dataMap: Map<String, Any>, responseHandler: Listener,
    dataCallback: DataCallback, errorCallback: ErrorCallback, messageStream: CondorMessageStream, completionCallback: CompletionCallback
) : BleRequest(portName, productId, responseHandler, dataCallback, errorCallback, messageStream, completionCallback) {
    /**
     * Sends dataMap as the new property values in a put-props frame.
     */
    override fun createMessage() = app.condor.CondorMessageFactory.createPutPropsRequest(product, portName, dataMap)
}

class SubscribeRequest(
    portName: String, productId: Int, private val params: Map<String, Any>, responseHandler: Listener,
    dataCallback: DataCallback, errorCallback: ErrorCallback, messageStream: CondorMessageStream, completionCallback: CompletionCallback
) : BleRequest(portName, productId, responseHandler, dataCallback, errorCallback, messageStream, completionCallback) {
    /**
     * Subscribe frame built from params.
     */
    override fun createMessage() = app.condor.CondorMessageFactory.createSubscribeRequest(product, portName, params)
}

class UnsubscribeRequest(
    portName: String, productId: Int, private val params: Map<String, Any>, responseHandler: Listener,
    dataCallback: DataCallback, errorCallback: ErrorCallback, messageStream: CondorMessageStream, completionCallback: CompletionCallback
) : BleRequest(portName, productId, responseHandler, dataCallback, errorCallback, messageStream, completionCallback) {
    /**
     * Unsubscribe frame built from params.
     */
    override fun createMessage() = app.condor.CondorMessageFactory.createUnsubscribeRequest(product, portName, params)
}

/**
 * Asks for the port's status: an initialize request, answered by an initialize response.
 */
class GetStatusRequest(
    portName: String, productId: Int, responseHandler: Listener,
    dataCallback: DataCallback, errorCallback: ErrorCallback, messageStream: CondorMessageStream, completionCallback: CompletionCallback
) : BleRequest(portName, productId, responseHandler, dataCallback, errorCallback, messageStream, completionCallback) {
    /**
     * The payload is the product and port names as UTF-8, each ended by a zero byte: productId 0
     * and port "firmware" give 1 + 1 + 8 + 1 = 11 bytes.
     */
    override fun createMessage() =
        CondorMessage(MessageType.InitializeRequest, product.toByteArray() + 0.toByte() + portName.toByteArray() + 0.toByte())
}
