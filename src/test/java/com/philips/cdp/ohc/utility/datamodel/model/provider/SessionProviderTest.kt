/*
 * Stores profiles, sessions, insurance entries and offline session summaries through the app's
 * container classes and content resolver, then reads them back through the same provider URIs.
 * Sessions and summaries belong to a stored profile, so each test stores profile 1 first. The
 * profile helper answers on its database thread, so each test waits on a latch, while
 * SessionContainer and InsuranceContainer calls return directly. Row ids assigned by the provider
 * differ from session ids, so lookups by id use the id read back from getSessionsToUploadToCloud.
 */
package com.philips.cdp.ohc.utility.datamodel.model.provider

import android.content.ContentValues
import android.net.Uri
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.insurance.Insurance
import com.philips.cdp.ohc.utility.datamodel.model.insurance.InsuranceContainer
import com.philips.cdp.ohc.utility.datamodel.model.profile.Profile
import com.philips.cdp.ohc.utility.datamodel.model.session.Session
import com.philips.cdp.ohc.utility.datamodel.model.session.SessionContainer
import com.philips.cdp.ohc.utility.datamodel.model.sessionsummaryoffline.OfflineSessionSummary
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The manifest's content provider stores brushing sessions in its SQLCipher (stand-in) database through its own URIs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = UtilityAppContext::class)
class SessionProviderTest {
    private val resolver get() = UtilityAppContext.getAppContext().contentResolver
    private val sessions = SessionContainer()

    /**
     * Each session belongs to profile 1 and lasts two minutes. Its start is offset by one minute
     * per session id, so different ids get different times, and the invalidity is stored as given.
     */
    private fun storeSession(sessionId: Int, invalidity: Int) = sessions.storeSession(resolver, listOf(Session().apply {
        setSessionId(sessionId)
        profileID = "1"
        startTime = 1_700_000_000_000L + sessionId * 60_000L
        endTime = startTime + 120_000
        duration = 120
        setSessionInValidity(invalidity)
    }))

    private fun storeProfile(id: String, name: String) {
        val stored = CountDownLatch(1)
        UtilityAppContext.getTaskHandler().profileContainerHelper.storeProfile(
            Profile().apply { this.id = id; this.name = name }, { _, _ -> stored.countDown() }, resolver, UtilityAppContext.getAppContext())
        assertTrue(stored.await(10, TimeUnit.SECONDS))
    }

    @Test
    fun storedSessionsAreReadBackAndOnlyUnsyncedOnesGoToTheCloud() {
        val stored = CountDownLatch(1)
        UtilityAppContext.getTaskHandler().profileContainerHelper.storeProfile(
            Profile().apply { id = "1"; name = "Alex" }, { _, _ -> stored.countDown() }, resolver, UtilityAppContext.getAppContext())
        assertTrue(stored.await(10, TimeUnit.SECONDS))
        storeSession(7, invalidity = 0)
        storeSession(8, invalidity = 2)

        val toUpload = sessions.getSessionsToUploadToCloud(resolver, "1")!!
        // Both sessions come back, the invalid one included, because neither is marked synced yet.
        assertEquals(listOf(7L, 8L), toUpload.map { it.sessionId })
        // getSessionById takes the provider's row id; valid session 7 comes back with its
        // 120-second duration.
        assertEquals(120, sessions.getSessionById(resolver, toUpload[0].id)!!.duration)
        // an invalid session stays in the table but is not handed out by id
        assertNull(sessions.getSessionById(resolver, toUpload[1].id))

        // Marking session 7 synced directly through the provider URI leaves only 8 to upload.
        resolver.update(DBConstants.SESSION_CONTENT_URI, ContentValues().apply { put("synced", 1) }, "session_id = ?", arrayOf("7"))
        assertEquals(listOf(8L), sessions.getSessionsToUploadToCloud(resolver, "1")!!.map { it.sessionId })
        // a URI the provider does not know inserts nothing
        assertNull(resolver.insert(Uri.parse("content://com.philips.cdp.ohc.pririren.provider/Unknown"), ContentValues()))
    }

    @Test
    fun aNewProfileTakesOverOnlyTheUnsyncedInsurance() {
        val insurance = InsuranceContainer()
        // The first entry belongs to profile 2 and is synced; the second has no profile, is not
        // synced and is stored before any profile exists.
        insurance.storeInsurance(resolver, Insurance().apply { setInsuranceName("ONVZ"); setProfileId("2"); isSynced = true })
        insurance.storeInsurance(resolver, Insurance().apply { setInsuranceName("ACME") })
        storeProfile("1", "Alex")

        // Reads every insurance row as a name-to-profile-id pair; generateSequence stops at the
        // cursor's end, and use closes the cursor.
        val owners = resolver.query(DBConstants.INSURANCE_CONTENT_URI, arrayOf("InsuranceName", "profileID"), null, null, null)!!.use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) to c.getString(1) else null }.toMap()
        }
        // the synced insurance stays with its profile; the unsynced one goes to the new profile
        assertEquals(mapOf("ONVZ" to "2", "ACME" to "1"), owners)
    }

    @Test
    fun anOfflineSessionSummaryKeepsItsFractionsWhenReadBack() {
        storeProfile("1", "Alex")
        storeSession(9, invalidity = 0)
        // single() fails unless session 9 is the only session to upload for profile 1.
        val session = sessions.getSessionsToUploadToCloud(resolver, "1")!!.single()
        val summaries = UtilityAppContext.getTaskHandler().offlineSessionSummaryContainerHelper
        val stored = CountDownLatch(1)
        summaries.storeOfflineSessionSummary(OfflineSessionSummary().apply {
            // The summary is keyed by the session's row id narrowed to Int, not by its session id
            // 9.
            setSessionId(session.id.toInt()); setScrubbingUpper(2.5f); setCoverageLower(0.75f)
        }, { _, _ -> stored.countDown() }, resolver)
        assertTrue(stored.await(10, TimeUnit.SECONDS))

        val read = CountDownLatch(1)
        var summary: OfflineSessionSummary? = null
        // The lookup takes the whole session and answers through a callback, so the result is
        // copied out before the latch opens.
        summaries.getOfflineSessionSummaryForSession(session, { _, found -> summary = found as OfflineSessionSummary?; read.countDown() }, resolver)
        assertTrue(read.await(10, TimeUnit.SECONDS))
        // A delta of 0 requires the exact float back; 2.5 and 0.75 are exact binary fractions, so
        // any difference would come from storage, not from rounding.
        assertEquals(2.5f, summary!!.scrubbingUpper, 0f)
        assertEquals(0.75f, summary!!.coverageLower, 0f)
    }
}
