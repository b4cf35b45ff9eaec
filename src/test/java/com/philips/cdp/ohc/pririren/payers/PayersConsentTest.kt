/*
 * Runs on the whole app under AppHostRunner, signing in through PIMUserManager and a CoCoManager
 * token exchange before each case. Consents are posted through ZalvoriaConsentManager's shared
 * instance with a callback, and every wait polls the main looper for at most 10 seconds. A
 * remote-config default for the ZK programme is loaded first so enableProgram can find it. The
 * AlarmManager shadow shows whether the reminder is scheduled. Because the consent manager and the
 * programme are process-wide, cleanup deregisters the programme's consent types and then clears
 * the programme.
 */
package com.philips.cdp.ohc.pririren.payers

import android.app.AlarmManager
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.notification.PayersNotifier
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.philips.cdp.ohc.pririren.AppHostRunner
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.gdpr.zalvoria_consents.ZalvoriaConsentManager
import com.philips.platform.appinfra.consentmanager.PostConsentCallback
import com.philips.platform.pif.chi.datamodel.ConsentDefinition
import com.philips.platform.pif.chi.ConsentError
import com.philips.platform.pif.chi.datamodel.ConsentStates
import com.philips.platform.pim.PIMLaunchFlow
import com.philips.platform.pim.PIMSettings
import com.philips.platform.pim.PIMUserManager
import insurance.ConsentPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The payer programme's consents on the real app, as a signed-in member gives them: joining the
 * programme registers its consent types, the consent is posted to the consent service (the backend
 * stand-in) and kept, a later version of it is withdrawn and accepted again, and the phase-2
 * consent turns the weekly reminder on and off.
 */
@RunWith(AppHostRunner::class)
class PayersConsentTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Idles the main looper and sleeps 20 ms between checks for at most 10 seconds, returning
     * either way, so callers assert afterwards.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    private fun signIn() {
        // Sign-in needs an internet-capable active network in the shadows first.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        PIMUserManager(PIMSettings(app)).login(PIMLaunchFlow.CREATE)
        // Stays null until a callback runs: true on success, the error itself on failure, so the
        // assertion shows the error.
        var exchanged: Any? = null
        KoinJavaComponent.get<CoCoManager>(CoCoManager::class.java).exchangeToken({ exchanged = true }, { exchanged = it })
        idleUntil { exchanged != null }
        assertEquals(true, exchanged)
    }

    /**
     * Returns true on success, the ConsentError on failure, or null if neither callback came
     * within the wait.
     */
    private fun post(definition: ConsentDefinition, accepted: Boolean): Any? {
        var result: Any? = null
        ZalvoriaConsentManager.sharedInstance.storeConsentDefinition(definition, accepted, object : PostConsentCallback {
            override fun onPostConsentSuccess() { result = true }
            override fun onPostConsentFailed(error: ConsentError) { result = error }
        })
        idleUntil { result != null }
        return result
    }

    /** The payer programme is process-wide state: the next test starts without one. */
    @After
    fun leaveNoProgramme() {
        // The consent manager outlives the test: the payer consent handlers the programme registered go.
        val types = PayersConsentStore().consentDefinitions.flatMap { it.types }
        // Runs before the programme is cleared, while a fresh store still lists its definitions;
        // with none, nothing is deregistered.
        if (types.isNotEmpty()) ZalvoriaConsentManager.sharedInstance.getConsentManagerInterface().deregisterHandler(types)
        PayersConfig.enableConfigs(null)
    }

    @Test
    fun programmeConsentIsAcceptedWithdrawnAndAcceptedAgain() {
        // One enabled consent type at version 1, as the remote-config default enableProgram reads.
        val task = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("payerConfiguration_ZK" to
            """{"company":"Zilveren","programCode":"ZK","consents":[{"consentType":"zilveren_kruis_phase_2","isEnabled":true,"version":1}]}"""))
        idleUntil { task.isComplete }
        signIn()
        // Returns true only because the ZK configuration was loaded above.
        assertTrue(PayersConfig.enableProgram("ZK"))
        val store = PayersConsentStore()
        // single() fails the test unless exactly one consent is waiting.
        val consent = store.unregisteredConsents!!.single()
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))

        // Accepting stores active and empties the pending list.
        assertEquals(true, post(store.toConsentDefinition(consent)!!, true))
        assertEquals(ConsentStates.active.ordinal, ConsentPreferences.getConsentState("zilveren_kruis_phase_2"))
        assertTrue(store.unregisteredConsents!!.isEmpty())
        // The reminder follows the confirmation, on the consent store's own (IO) thread.
        idleUntil { alarms.peekNextScheduledAlarm() != null }
        assertNotNull(alarms.peekNextScheduledAlarm())

        // Version 2 of the same type; posting it as rejected stores rejected, cancels the alarm
        // and lists the consent as pending again.
        val reconsent = store.createConsentDefinition("zilveren_kruis_phase_2", "Share your brushing", "Why", 2)!!
        assertEquals(true, post(reconsent, false))
        assertEquals(ConsentStates.rejected.ordinal, ConsentPreferences.getConsentState("zilveren_kruis_phase_2"))
        idleUntil { alarms.peekNextScheduledAlarm() == null }
        assertNull(alarms.peekNextScheduledAlarm())
        // The pending entry equals the original version 1 consent.
        assertEquals(listOf(consent), store.unregisteredConsents)

        // Accepting version 2 restores the active state and the reminder.
        assertEquals(true, post(reconsent, true))
        assertEquals(ConsentStates.active.ordinal, ConsentPreferences.getConsentState("zilveren_kruis_phase_2"))
        idleUntil { alarms.peekNextScheduledAlarm() != null }
        assertNotNull(alarms.peekNextScheduledAlarm())
    }

    @Test
    fun theConsentReminderOpenedAfterTheConsentIsGivenIsHandled() {
        val task = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("payerConfiguration_ZK" to
            """{"company":"Zilveren","programCode":"ZK","consents":[{"consentType":"zilveren_kruis_phase_2","isEnabled":true,"version":1}]}"""))
        idleUntil { task.isComplete }
        signIn()
        assertTrue(PayersConfig.enableProgram("ZK"))
        // Sets the state directly, with no post, so nothing is pending.
        ConsentPreferences.setConsentState("zilveren_kruis_phase_2", ConsentStates.active)
        assertTrue(PayersConsentStore().unregisteredConsents!!.isEmpty())

        // A consent reminder still in the tray is tapped: no consent is left to name.
        val opened = Intent().putExtra("notificationType", "OS_NOTIFICATION_PAYERS_CONSENT")
        PayersNotifier.handleNotificationOpened(opened, "OS_NOTIFICATION_PAYERS_CONSENT")
        // The handler removes the notificationType extra even though no consent was left to show.
        assertFalse(opened.hasExtra("notificationType"))
    }
}
