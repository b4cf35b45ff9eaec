/*
 * Uploads unsynced data through DataCoreManager and schedules a delayed retry when its circuit
 * breaker reports that it has opened. uploadUnSynData does nothing until cocoInitCompleted is
 * true. After that it registers the circuit-breaker listener and launches an immediate upload.
 * When the listener fires, onCircuitBreak launches a job in the same scope that waits the given
 * delay and uploads again; cancelJob cancels the job last stored.
 */
package com.philips.cdp.ohc.pririren.main.presenters

import com.philips.cdp.ohc.pririren.BasePresenter
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class DataCoreUploadPresenter(
    private val dataCoreManager: DataCoreManager,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.Default
) : BasePresenter() {


    /**
     * Each circuit break overwrites this reference without cancelling the earlier job, so
     * cancelJob reaches only the latest retry.
     */
    private var job: Job? = null
    private fun logBackend(message: String) {
        logInfo("Backend", message)
    }

    private fun onCircuitBreak(scope: CoroutineScope, circuitBreakDelayTime: Long) {
        logBackend("circuitBreakManager opened circuit")
        job = scope.launch {
            syncDataAfter2Minutes(circuitBreakDelayTime)
        }
    }

    /**
     * Waits circuitBreakDelayTime milliseconds, the value supplied by the circuit breaker, on
     * coroutineDispatcher, then retries the upload; cancelling the job ends the wait.
     */
    private suspend fun syncDataAfter2Minutes(circuitBreakDelayTime: Long) {
        withContext(coroutineDispatcher) {
            delay(circuitBreakDelayTime)
            logBackend("syncDataAfter2Minutes started after 2 minutes delay")
            dataCoreManager.uploadIfReady()
        }
    }

    /**
     * Returns null when no retry has been scheduled yet.
     */
    fun cancelJob() = job?.cancel()

    fun uploadUnSynData(scope: CoroutineScope, dispatcher: CoroutineDispatcher, cocoInitCompleted: Boolean) {
        logInfo("HOME..DataCoreUploadViewModel", "Upload unsynced data cocoInitCompleted : $cocoInitCompleted")
        // Before init completes, no listener is registered and no upload is attempted.
        if (!cocoInitCompleted) return

        // Retry the upload after the given delay once the circuit breaker opens
        dataCoreManager.circuitBreaker.setCircuitBreakerUiListener { circuitBreakDelayTime ->
            onCircuitBreak(scope, circuitBreakDelayTime)
        }
        // The first upload runs on the caller's dispatcher; the delayed retry uses
        // coroutineDispatcher instead.
        scope.launch(dispatcher) {
            dataCoreManager.uploadIfReady()
        }
    }

    companion object
}
