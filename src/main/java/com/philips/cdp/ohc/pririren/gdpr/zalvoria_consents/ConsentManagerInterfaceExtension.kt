/*
 * Runs consent-manager fetch and store calls on a background coroutine scope backed by the IO
 * dispatcher. Each extension launches the call and returns at once, so results reach the caller
 * only through the given callbacks. The top-level wrappers take the manager as their first
 * argument and forward to the extensions.
 */
package com.philips.cdp.ohc.pririren.gdpr.zalvoria_consents

import com.philips.platform.appinfra.consentmanager.ConsentManagerInterface
import com.philips.platform.appinfra.consentmanager.FetchConsentsCallback
import com.philips.platform.appinfra.consentmanager.PostConsentCallback
import com.philips.platform.pif.chi.datamodel.ConsentDefinition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * SupervisorJob keeps one failed launch from cancelling the shared scope. Later calls still run.
 */
private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

fun ConsentManagerInterface.fetchConsentStatesIO(consentDefinition: List<ConsentDefinition>?, callback: FetchConsentsCallback) {
    scope.launch {
        // Inside launch, plain this is the CoroutineScope, so the labelled this is needed to reach
        // the manager receiver.
        this@fetchConsentStatesIO.fetchConsentStates(consentDefinition, callback)
    }
}

fun ConsentManagerInterface.storeConsentStateIO(consentDefinition: ConsentDefinition, value: Boolean, callback: PostConsentCallback?) {
    scope.launch {
        this@storeConsentStateIO.storeConsentState(consentDefinition, value, callback)
    }
}

// The consent manager and its catalogue adapter call these with the interface as first argument.
fun fetchConsentStates(consentManager: ConsentManagerInterface, consentDefinition: List<ConsentDefinition>?, callback: FetchConsentsCallback) =
    consentManager.fetchConsentStatesIO(consentDefinition, callback)

fun storeConsentState(consentManager: ConsentManagerInterface, consentDefinition: ConsentDefinition, value: Boolean, callback: PostConsentCallback?) =
    consentManager.storeConsentStateIO(consentDefinition, value, callback)
