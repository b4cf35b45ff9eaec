package com.philips.cdp.ohc.pririren.backend.communication

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import backend.server.ServiceUrls
import com.philips.cdp.ohc.pririren.AppHostRunner
import com.philips.cdp.ohc.pririren.AppUser.idleUntil
import com.philips.cdp.ohc.pririren.AppUser.setOnline
import com.philips.cdp.ohc.pririren.AppUser.signIn
import com.philips.cdp.ohc.pririren.backend.communication.moment.restorestate.RestoreState
import com.philips.cdp.ohc.pririren.dependancy.Module
import com.philips.cdp.ohc.pririren.gdpr.Consent
import com.philips.cdp.ohc.pririren.gdpr.consenthandlers.GdprLaunchHelper
import com.philips.cdp.ohc.pririren.gdpr.zalvoria_consents.ZalvoriaConsentManager
import com.philips.cdp.ohc.pririren.main.presenters.DataCoreUploadPresenter
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingActivity
import com.philips.cdp.ohc.pririren.onboarding.navigation.OnBoardingPath
import com.philips.cdp.ohc.pririren.onboarding.navigation.OnBoardingStates
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.pririren.utils.ProfileHelper
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.DbUtils
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScores
import com.philips.cdp.ohc.utility.datamodel.model.session.Session
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.platform.appinfra.consentmanager.PostConsentCallback
import com.philips.platform.pif.chi.ConsentError
import android.content.ContentUris
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/**
 * A brushing session that the app stored after brushing goes to the data-core service (the backend
 * stand-in) through the app's moment upload as the home screen starts it, and comes back through the
 * onboarding data-restore screen once the phone's data is gone.
 */
@RunWith(AppHostRunner::class)
class BrushingMomentCloudTest {
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val preferences get() = SharedPreferencesHelper.getInstance(app)
    private val taskHandler get() = AppServices.getTaskHandler(app)
    private val profileId get() = UtilityAppContext.getApplicationCache().profile.id

    /** The answer of one of the app's database helpers, which report back through the main looper. */
    private fun answer(start: ((Any?) -> Unit) -> Unit): Any? {
        var result: Any? = NONE
        start { result = it }
        idleUntil { result !== NONE }
        assertTrue("the database did not answer", result !== NONE)
        return result
    }

    private fun lastSession() = answer { done ->
        taskHandler.sessionContainerHelper.getLastSession(profileId, { _, data -> done(data) }, app.contentResolver)
    } as Session?

    @Suppress("UNCHECKED_CAST")
    private fun scores(session: Session) = (answer { done ->
        taskHandler.pelveRixScoreContainerHelper.getPelveRixPacketsBySessionId(session.id.toInt(), { _, data -> done(data) }, app.contentResolver)
    } as List<PelveRixScores>).map { Triple(it.subSegment, it.locationScore, it.pressureScore) }

    /** The signed-in user's profile, as the sign-in keeps it. */
    private fun keepProfile() {
        ProfileHelper.saveProfile(app)
        idleUntil { (answer { done -> taskHandler.profileContainerHelper.getActiveProfile(profileId, { _, data -> done(data) }, app.contentResolver) } as List<*>?)?.isNotEmpty() == true }
    }

    /** The privacy screen's personal-data consent, which moment uploads wait for. */
    private fun givePersonalConsent() {
        var posted: Any? = null
        ZalvoriaConsentManager.getInstance().refreshConsents()
        ZalvoriaConsentManager.getInstance().storeConsentDefinition(Consent.PERSONAL.consentDefination, true, object : PostConsentCallback {
            override fun onPostConsentSuccess() { posted = true }
            override fun onPostConsentFailed(consentError: ConsentError) { posted = consentError }
        })
        idleUntil { GdprLaunchHelper.isPersonalConsentRequired(preferences) }
        assertEquals(true, posted)
    }

    /** The home screen's upload of what is not yet in the cloud; true once the upload chain has ended. */
    private fun uploadUnsynced(): Boolean {
        var uploaded = false
        get<DataCoreManager>(DataCoreManager::class.java).registerUploadListener(object : UploadListener {
            override fun onUploadStopped() { uploaded = true }
            override fun startUpload() { uploaded = true }
        })
        val scope = MainScope()
        get<DataCoreUploadPresenter>(DataCoreUploadPresenter::class.java).uploadUnSynData(scope, Dispatchers.Main, true)
        idleUntil(20_000) { uploaded }
        scope.cancel()
        return uploaded
    }

    /** Onboarding reaches its data restore, as after the user signs in again; waits until the restore is done. */
    private fun openDataRestore() {
        preferences.onboardingPreference.onboardingNewCurrentState = OnBoardingStates.DATA_RESTORE.state
        preferences.onboardingPreference.onBoardingCurrentPath = OnBoardingPath.USER_TEST_DATA_RESTORE.name
        Robolectric.buildActivity(OnBoardingActivity::class.java,
            Intent(app, OnBoardingActivity::class.java).putExtra("launchFromConsent", false)).setup()
        idleUntil(20_000) { preferences.onboardingPreference.isDataRestoreUiDisplayed }
    }

    @Test
    fun aBrushingSessionIsUploadedAndRestoredAfterThePhonesDataIsGone() {
        setOnline()
        signIn()
        keepProfile()
        givePersonalConsent()
        // The handle the session was brushed with, as pairing records it.
        Module.dependencies.handleDetailsManager.switchDevice("S-1", "HX9996")

        // The session and its mouth-map scores, stored as OnlineSessionDataUpdater stores them after brushing.
        val brushed = Session().apply {
            setSessionId(7); profileID = profileId; bhSerialNumber = "S-1"; sourceType = "HX9996"
            startTime = System.currentTimeMillis() - 600_000; endTime = startTime + 120_000; duration = 120
            sessionTimestamp = startTime
        }
        val row = ContentUris.parseId(answer { done ->
            taskHandler.sessionContainerHelper.storeSession(brushed, { _, data -> done(data) }, app.contentResolver, app)
        } as Uri)
        val brushedScores = arrayListOf(PelveRixScores(0.75f, 0.5f, 0.25f, 0, 1, row), PelveRixScores(0.5f, 1f, 0f, 0, 2, row))
        answer { done -> taskHandler.pelveRixScoreContainerHelper.storeBulkPelveRixScorePackets(brushedScores, { _, data -> done(data) }, app.contentResolver, app) }

        uploadUnsynced()
        val synced = lastSession()!!
        assertTrue(synced.isSynced)
        assertEquals(36, synced.guid?.length)

        // The phone's data is gone; the user signs in again and onboarding reaches its data restore.
        DbUtils.clearDatabase(app)
        keepProfile()
        assertNull(lastSession())
        openDataRestore()

        val restored = lastSession()
        assertNotNull(restored)
        assertEquals(synced.guid, restored!!.guid)
        assertEquals(7L, restored.sessionId)
        assertEquals(120, restored.duration)
        assertEquals("S-1", restored.bhSerialNumber)
        assertEquals(brushed.startTime / 1000, restored.startTime / 1000)
        assertEquals(brushedScores.map { Triple(it.subSegment, it.locationScore, it.pressureScore) }, scores(restored))
    }

    @Test
    fun aSessionWhoseCloudVersionCannotBeReadDoesNotStopTheUpload() {
        setOnline()
        signIn()
        keepProfile()
        givePersonalConsent()
        // A session that names a cloud copy the data-core service does not hold: reading its version answers 404.
        val unknown = Session().apply {
            setSessionId(8); profileID = profileId; bhSerialNumber = "S-1"; sourceType = "HX9996"
            startTime = System.currentTimeMillis() - 600_000; endTime = startTime + 120_000; duration = 120
            sessionTimestamp = startTime; guid = "00000000-0000-0000-0000-000000000000"; version = 0
        }
        answer { done -> taskHandler.sessionContainerHelper.storeSession(unknown, { _, data -> done(data) }, app.contentResolver, app) }

        assertTrue("the upload did not get past the session", uploadUnsynced())
    }

    @Test
    fun anInsuranceMomentWithoutConsentStartDoesNotStopTheRestore() {
        setOnline()
        val coCoManager = signIn()
        keepProfile()
        // An insurance moment in the cloud that carries no consent dates.
        val moments = ServiceUrls.of("datacore.configuration") + "/api/users/" + coCoManager.plfAuthSatk.userId + "/moments"
        val connection = URL(moments).openConnection() as HttpsURLConnection
        connection.requestMethod = "POST"
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Authorization", "bearer " + coCoManager.plfAuthSatk.accessToken)
        connection.doOutput = true
        connection.outputStream.use { it.write("""{"type":"Insurance","details":[{"type":"company","value":"Acme"},{"type":"id","value":"1"}]}""".toByteArray()) }
        assertEquals(201, connection.responseCode)

        // The data restore resumes at its insurance step, where the app last left it.
        preferences.onboardingPreference.currentDataRestoreState = RestoreState.RESTORE_STATE_INSURANCE.name
        openDataRestore()
        assertTrue("the restore did not complete", preferences.onboardingPreference.isDataRestoreUiDisplayed)
    }

    private companion object {
        val NONE = Any()
    }
}
