/*
 * Stores the first privacy-settings consent through ZalvoriaConsentManager and fetches its state
 * back through the consent manager interface, for a signed-in user. store and fetchedState each
 * wait with idleUntil until their callback has run, so every assertion sees the result of the step
 * before it.
 */
package com.philips.cdp.ohc.pririren.gdpr.zalvoria_consents

import com.philips.cdp.ohc.pririren.AppHostRunner
import com.philips.cdp.ohc.pririren.AppUser.idleUntil
import com.philips.cdp.ohc.pririren.AppUser.signIn
import com.philips.platform.appinfra.consentmanager.FetchConsentsCallback
import com.philips.platform.appinfra.consentmanager.PostConsentCallback
import com.philips.platform.pif.chi.ConsentError
import com.philips.platform.pif.chi.datamodel.ConsentDefinitionStatus
import com.philips.platform.pif.chi.datamodel.ConsentStates
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The app's consents go to the consent service (the backend stand-in) through the consent toolkit and come back from it. */
@RunWith(AppHostRunner::class)
class ConsentServiceTest {
    private val manager get() = ZalvoriaConsentManager.getInstance()

    /**
     * Returns true on success or the ConsentError itself, so assertEquals(true, ...) shows the
     * error when the store fails.
     */
    private fun store(accepted: Boolean): Any? {
        var outcome: Any? = null
        manager.storeConsentDefinition(manager.getConsentsForPrivacySettings().first(), accepted, object : PostConsentCallback {
            override fun onPostConsentSuccess() { outcome = true }
            override fun onPostConsentFailed(consentError: ConsentError) { outcome = consentError }
        })
        idleUntil { outcome != null }
        return outcome
    }

    private fun fetchedState(): ConsentStates? {
        var states: List<ConsentDefinitionStatus>? = null
        var failure: ConsentError? = null
        manager.getConsentManagerInterface().fetchConsentStates(listOf(manager.getConsentsForPrivacySettings().first()), object : FetchConsentsCallback {
            override fun onGetConsentsSuccess(consentDefinitionStatusList: List<ConsentDefinitionStatus>) { states = consentDefinitionStatusList }
            // An empty list is set on failure too, so the wait ends and the assertion below
            // reports the error.
            override fun onGetConsentsFailed(error: ConsentError) { failure = error; states = emptyList() }
        })
        idleUntil { states != null }
        assertEquals(null, failure?.error)
        // Gives null when the service returns no status or more than one.
        return states!!.singleOrNull()?.consentState
    }

    @Test
    fun aSignedInUsersConsentIsKeptByTheServiceAndChangedLater() {
        signIn()
        manager.refreshConsents()
        assertTrue(manager.isRemoteConfigConsentEnabled)

        // nothing on the service yet: the app reports the state it holds, not yet given
        assertEquals(ConsentStates.rejected, fetchedState())
        // Each store is followed by a fetch: accepting turns rejected into active, and withdrawing
        // turns it back to rejected.
        assertEquals(true, store(accepted = true))
        assertEquals(ConsentStates.active, fetchedState())
        assertEquals(true, store(accepted = false))
        assertEquals(ConsentStates.rejected, fetchedState())
    }
}
