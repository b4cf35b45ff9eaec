/*
 * Checks the brushing-data purge against four stored sessions and expects it to delete only those
 * that are both older than the cutoff and marked synced. The test first stores profile "1" and
 * waits for its callback, because every session it writes names that profile. It then writes the
 * sessions directly through the content resolver and confirms that all four are present. Next it
 * runs BrushingDataPurgePresenter with a cutoff 180 days back and waits on a latch for its
 * callback before reading the remaining ids. The shared state is the app's session table, which
 * both the helpers and the presenter read and write.
 */
package com.philips.cdp.ohc.pririren.main.presenters

import android.content.ContentValues
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.provider.DBConstants
import com.philips.cdp.ohc.utility.datamodel.model.session.Session
import com.philips.cdp.ohc.utility.datamodel.model.profile.Profile
import com.philips.cdp.ohc.utility.datamodel.model.session.SessionContainer
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The DATA_PURGE blocking task: the purge the home blocking-task view model runs removes the brushing
 * sessions older than 180 days that are already in the cloud, and keeps the rest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UtilityAppContext::class)
class BrushingDataPurgeTest {
    /**
     * A getter, so each use asks the application context for its resolver again rather than
     * holding one.
     */
    private val resolver get() = UtilityAppContext.getAppContext().contentResolver

    /**
     * Writes one two-minute session for profile "1", starting daysAgo days before now. Only when
     * synced is true does it then set the row's synced column to 1.
     */
    private fun session(sessionId: Int, daysAgo: Int, synced: Boolean) {
        val session = Session()
        session.setSessionId(sessionId)
        session.profileID = "1"
        session.startTime = PririrenDateUtils.addDaysFromNow(-daysAgo)
        session.endTime = session.startTime + 120_000
        session.duration = 120
        // Each call stores a one-element list, so the sessions go in one at a time in the order
        // the test calls them.
        SessionContainer().storeSession(resolver, listOf(session))
        if (synced) {
            // This update has to come after storeSession. It matches rows by session_id, so before
            // the store it would change nothing.
            resolver.update(DBConstants.SESSION_CONTENT_URI, ContentValues().apply { put("synced", 1) },
                "session_id = ?", arrayOf(sessionId.toString()))
        }
    }

    /**
     * Reads the session_id column sorted ascending, so the result compares directly with ordered
     * lists such as [1, 2, 3, 4]. The sequence ends at the first null, which comes once moveToNext
     * runs out of rows, and use closes the cursor.
     */
    private fun storedSessionIds(): List<Int> =
        resolver.query(DBConstants.SESSION_CONTENT_URI, arrayOf("session_id"), null, null, "session_id")!!.use {
            generateSequence { if (it.moveToNext()) it.getInt(0) else null }.toList()
        }

    @Test
    fun purgeRemovesOldSyncedSessionsOnly() {
        // storeProfile reports back through a callback, so a latch holds the test until the
        // profile is written.
        val stored = CountDownLatch(1)
        UtilityAppContext.getTaskHandler().profileContainerHelper.storeProfile(
            Profile().apply { id = "1"; name = "Alex" }, { _, _ -> stored.countDown() }, resolver, UtilityAppContext.getAppContext())
        assertTrue(stored.await(10, TimeUnit.SECONDS))
        session(1, daysAgo = 400, synced = true)
        session(2, daysAgo = 200, synced = true)
        session(3, daysAgo = 200, synced = false)
        session(4, daysAgo = 10, synced = true)
        // Confirms the setup before the purge, so a missing row can't later look like a purge
        // result.
        assertEquals(listOf(1, 2, 3, 4), storedSessionIds())
        // as the home blocking-task module builds it for HomeBlockingTaskActivityViewModel.purgeData,
        // from the app's task handler and content resolver
        val presenter = BrushingDataPurgePresenter(UtilityAppContext.getTaskHandler(), resolver)
        val done = CountDownLatch(1)

        // The cutoff is 180 days before now. Tracing each session: 1 (400 days, synced) and 2 (200
        // days, synced) fall before the cutoff and are synced, so they go. Session 3 is just as
        // old but unsynced, so it stays. Session 4 (10 days) is newer than the cutoff, so it
        // stays.
        presenter.clearBrushingDataPostDate(PririrenDateUtils.addDaysFromNow(-180), 500) { done.countDown() }

        // The purge finishes asynchronously, so the ids are read only after its callback has
        // counted the latch down, with a limit of 10 seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS))
        // an old session not yet uploaded stays, as does a recent one
        assertEquals(listOf(3, 4), storedSessionIds())
    }
}
