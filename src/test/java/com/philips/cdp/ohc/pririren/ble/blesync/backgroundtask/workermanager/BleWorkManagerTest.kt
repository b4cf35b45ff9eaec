package com.philips.cdp.ohc.pririren.ble.blesync.backgroundtask.workermanager

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Background sync as BleSessionFacade schedules it when the app goes to the background and cancels
 * it when the app comes back: the periodic native scan work (15 minutes, first scan after a minute).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UtilityAppContext::class)
class BleWorkManagerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /** WorkManager as the manifest's androidx.startup provider starts it on a device. */
    @Before
    fun setUp() {
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
    }

    private fun scanWork(): List<WorkInfo> =
        WorkManager.getInstance(context).getWorkInfosForUniqueWork("NativeScanWorker").get()

    @Test
    fun backgroundSyncIsScheduledOnceAndCancelled() {
        BleWorkManager.scheduleBackgroundSync(context)
        val first = scanWork().single()
        // going to the background again keeps the scheduled work and its timing
        BleWorkManager.scheduleBackgroundSync(context)

        // scheduled (the request has no delay of its own, so WorkManager may have started it already)
        assertFalse(first.state.isFinished)
        assertEquals(first.id, scanWork().single().id)
        assertTrue(first.tags.contains("NativeScanWorker"))
        assertEquals(60000L, SharedPreferencesHelper.getInstance(context).syncPreference.getInitialDelayForBackgroundScan())

        BleWorkManager.cancelBackgroundSync(context)

        assertTrue(scanWork().all { it.state == WorkInfo.State.CANCELLED })
    }
}
