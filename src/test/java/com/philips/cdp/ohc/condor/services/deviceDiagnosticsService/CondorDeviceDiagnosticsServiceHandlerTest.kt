/*
 * Tests CondorDeviceDiagnosticsServiceHandler, through DeviceDiagnosticsPort, over a transport
 * that answers every getProperties call at once with a fixed JSON string or an Error and records
 * the port names asked for. Result collects a callback's value or its error code and message, and
 * await keeps the main looper running until one of them arrives. The tests cover reading a field,
 * the -1 error code for a missing field or a port error, and debug information that makes no
 * request at all.
 */
package com.philips.cdp.ohc.condor.services.deviceDiagnosticsService

import android.app.Application
import callbacks.ResultCallback
import com.philips.connectivity.condor.core.communication.CommunicationStrategy
import com.philips.connectivity.condor.core.request.Error
import events.PortEventListener
import app.callbacks2.Listener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The handle's diagnostics port answers through a transport that replies with fixed JSON or an
 * error, as the handle would over the byte stream.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CondorDeviceDiagnosticsServiceHandlerTest {

    /**
     * Answers synchronously on the calling thread. When error is set, json is never read;
     * otherwise json must not be null, or !! throws. Every other operation does nothing, and the
     * subscription timeout is 0.
     */
    private class Transport(private val json: String?, private val error: Error? = null) : CommunicationStrategy() {
        val requestedPorts = mutableListOf<String>()

        override fun getProperties(portName: String, productId: Int, responseHandler: Listener) {
            requestedPorts += portName
            if (error != null) responseHandler.onError(error, "no answer") else responseHandler.onResponse(json!!.toByteArray())
        }

        override fun putProperties(dataMap: Map<String, Any>, portName: String, productId: Int, responseHandler: Listener) {}
        override fun subscribe(portName: String, productId: Int, ttl: Int, responseHandler: Listener) {}
        override fun unsubscribe(portName: String, productId: Int, responseHandler: Listener) {}
        override fun getSubscriptionTimeout(): Int = 0
        override fun registerEventListener(listener: PortEventListener) {}
        override fun unregisterEventListener(listener: PortEventListener) {}
    }

    private class Result<T> : ResultCallback<T> {
        /**
         * Counted down by whichever callback fires first. The fields the other callback would fill
         * stay null.
         */
        val done = CountDownLatch(1)
        var value: T? = null
        var code: Int? = null
        var message: String? = null

        override fun onResult(value: T) {
            this.value = value
            done.countDown()
        }

        override fun onError(code: Int, message: String) {
            this.code = code
            this.message = message
            done.countDown()
        }

        /**
         * Port results are handed over on the main looper and then on the Condor thread.
         */
        fun await(): Result<T> = apply {
            // Alternates idling the main looper with a 20 ms wait on the latch, for at most 5 s.
            // It returns even if nothing arrived, and the asserts then see nulls.
            val end = System.currentTimeMillis() + 5000
            while (done.count > 0 && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                done.await(20, TimeUnit.MILLISECONDS)
            }
        }
    }

    @Test
    fun volatileErrorIsReadFromTheDiagnosticsPort() {
        // The read must give 5, the VErrors value, not the PErrors value 2.
        val transport = Transport("""{"VErrors":5,"PErrors":2}""")
        val result = Result<Int?>()

        CondorDeviceDiagnosticsServiceHandler(DeviceDiagnosticsPort(transport)).readErrorValueVolatile(result)

        assertEquals(5, result.await().value)
        // Exactly one request, and it goes to the "Diagnostics" port.
        assertEquals(listOf("Diagnostics"), transport.requestedPorts)
    }

    @Test
    fun aMissingFieldOrAPortErrorIsReportedWithCodeMinusOne() {
        val missing = Result<Int>()
        // The JSON has only VErrors, so the pressure-sensor read finds no field of its own and
        // must report code -1.
        CondorDeviceDiagnosticsServiceHandler(DeviceDiagnosticsPort(Transport("""{"VErrors":5}"""))).readPressureSensor(missing)
        assertEquals(-1, missing.await().code)

        val failed = Result<Int?>()
        CondorDeviceDiagnosticsServiceHandler(DeviceDiagnosticsPort(Transport(null, Error.TIMED_OUT))).readErrorValueVolatile(failed)
        assertEquals(-1, failed.await().code)
        // The message is "readErrorVolatile error: " followed by the Error's own errorMessage.
        assertEquals("readErrorVolatile error: ${Error.TIMED_OUT.errorMessage}", failed.message)
    }

    @Test
    fun debugInformationIsNotOfferedByCondorAndNeedsNoTraffic() {
        val transport = Transport("{}")
        val result = Result<String>()

        CondorDeviceDiagnosticsServiceHandler(DeviceDiagnosticsPort(transport)).readDebugInformation(result)

        assertEquals(-1, result.await().code)
        // An empty list means readDebugInformation made no getProperties call at all.
        assertEquals(emptyList<String>(), transport.requestedPorts)
    }
}
