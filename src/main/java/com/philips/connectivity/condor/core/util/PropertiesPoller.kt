/*
 * Polls a port's properties at a fixed rate on a scheduled executor until a time-to-live runs out.
 * Each run asks the port for its properties and waits up to one interval for the callback. Results
 * that are not errors are passed to the listener only while the poller is running. Once the poller
 * expires, it stops itself and calls onTimeout. stop shuts the executor down, so calling start
 * afterwards schedules nothing once the executor has terminated.
 */
package com.philips.connectivity.condor.core.util

import com.philips.connectivity.condor.core.port.CondorPort
import com.philips.connectivity.condor.core.port.CondorPortProperties
import com.philips.connectivity.condor.core.port.PortResult
import logging2.Logger
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

@Suppress("WeakerAccess")
open class PropertiesPoller<P : CondorPortProperties>(
    private val port: CondorPort<P>,
    private val executor: ScheduledExecutorService,
    private val intervalMillis: Long,
    timeToLiveMillis: Long,
    private val listener: PollListener<P>
) : Runnable {

    open fun now() = System.currentTimeMillis()

    /**
     * The expiry is fixed when the poller is built, not when it starts. For example, a 10000 ms
     * time-to-live set at t=1000 gives 11000, so a run at 11001 times out.
     */
    private val expiryMillis = now() + timeToLiveMillis

    constructor(port: CondorPort<P>, intervalMillis: Long, timeToLiveMillis: Long, listener: PollListener<P>) :
        this(port, ScheduledThreadPoolExecutor(1), intervalMillis, timeToLiveMillis, listener)

    private var pollFuture: ScheduledFuture<*>? = null
    @Volatile
    private var running = false

    /**
     * A new latch is made for each run, so a late callback cannot release a later run's wait.
     */
    open fun createLatch() = CountDownLatch(1)

    fun start() {
        if (!executor.isTerminated) {
            pollFuture = executor.scheduleAtFixedRate(this, 0, intervalMillis, TimeUnit.MILLISECONDS)
        }
        running = true
        Logger.debug("ConnectivityCondorCore", TAG, "Started.")
    }

    fun stop() {
        Logger.debug("ConnectivityCondorCore", TAG, "Stopping.")
        // shutdownNow interrupts a run that is blocked on the latch.
        executor.shutdownNow()
        pollFuture?.cancel(true)
        running = false
        Logger.debug("ConnectivityCondorCore", TAG, "Stopped.")
    }

    fun timeOut() {
        Logger.debug("ConnectivityCondorCore", TAG, "Timing out.")
        stop()
        listener.onTimeout()
        Logger.debug("ConnectivityCondorCore", TAG, "Timed out.")
    }

    override fun run() {
        Logger.debug("ConnectivityCondorCore", TAG, "run()")

        // The check is strictly greater, so a run at exactly the expiry time still polls.
        if (now() > expiryMillis) {
            timeOut()
            return
        }

        val latch = createLatch()

        // The callback may arrive on another thread, and running is volatile so a stop made there
        // is seen.
        port.getProperties { result ->
            if (running) {
                when (result) {
                    is PortResult.ErrorResult -> Logger.errorWithCause(
                        "ConnectivityCondorCore",
                        TAG,
                        String.format(Locale.US, "getProperties error: [%s], errorData [%s]", result.error, result.errorData)
                    )
                    else -> listener.onProperties(result.value)
                }
            } else {
                Logger.warn(
                    "ConnectivityCondorCore",
                    TAG,
                    "getProperties result will be discarded, poller was stopped."
                )
            }

            // The latch is counted down for errors and for discarded results too, so the run is
            // not held for the full interval.
            latch.countDown()
        }

        try {
            // The wait lasts at most one interval. Fixed-rate runs never overlap, so a run that
            // waits the whole interval delays the next one.
            if (latch.await(intervalMillis, TimeUnit.MILLISECONDS)) {
                Logger.debug("ConnectivityCondorCore", TAG, "getProperties succeeded.")
            } else {
                Logger.debug("ConnectivityCondorCore", TAG, "getProperties took too long.")
            }
        } catch (e: InterruptedException) {
            // Restores the interrupt flag, as set by shutdownNow, so the executor thread can see
            // it.
            Thread.currentThread().interrupt()
        }
    }

    interface PollListener<in P> {
        fun onProperties(properties: P?)

        fun onTimeout()
    }

    companion object {
        private val TAG = "Poller"
    }

}
