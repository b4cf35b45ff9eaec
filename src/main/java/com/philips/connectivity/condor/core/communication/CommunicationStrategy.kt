package com.philips.connectivity.condor.core.communication

import app.callbacks2.Listener
import events.PortEventListener

/**
 * How a Condor port reaches its device: each request names the port and product and answers
 * through the given listener; change indications go to the registered event listeners.
 */
abstract class CommunicationStrategy {

    abstract fun getProperties(portName: String, productId: Int, responseHandler: Listener)

    abstract fun putProperties(dataMap: Map<String, Any>, portName: String, productId: Int, responseHandler: Listener)

    abstract fun subscribe(portName: String, productId: Int, ttl: Int, responseHandler: Listener)

    abstract fun unsubscribe(portName: String, productId: Int, responseHandler: Listener)

    /**
     * A strategy without methods on the device throws UnsupportedOperationException.
     */
    open fun execMethod(portName: String, productId: Int, methodName: String, params: List<Any>, responseHandler: Listener) {
        throw UnsupportedOperationException("execMethod")
    }

    /** Seconds a subscription lasts before the port renews it. */
    abstract fun getSubscriptionTimeout(): Int

    abstract fun registerEventListener(listener: PortEventListener)

    abstract fun unregisterEventListener(listener: PortEventListener)
}
