/*
 * Declares how extraction is driven: reacting to handle state and session events, starting and
 * stopping, and finishing through callbacks or by suspending until completion.
 */
package com.philips.cdp.ohc.pririren.data_extraction.manager

import app.brushing.SessionManager2
import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState

interface DataExtractionController {
    fun onHandleState2(handleState: HandleState)
    fun startExtraction(onComplete: () -> Unit)
    fun handleSessionEvent(event: SessionManager2)
    suspend fun awaitCompletion(onComplete: () -> Unit)
    fun extractWithCallbacks(onComplete: () -> Unit, onFailure: () -> Unit)
    fun stopExtraction()
}
