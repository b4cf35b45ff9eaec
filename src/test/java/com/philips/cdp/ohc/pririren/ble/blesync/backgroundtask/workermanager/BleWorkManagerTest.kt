package com.philips.cdp.ohc.pririren.ble.blesync.backgroundtask.workermanager

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.philips.cdp.ohc.pririren.blehome.HostSetup
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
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

    @Before
    fun setUp() = HostSetup.start(context)

    @After
    fun tearDown() = stopKoin()

    private fun scanWork(): List<WorkInfo> =
        WorkManager.getInstance(context).getWorkInfosForUniqueWork("NativeScanWorker").get()

    @Test
    fun backgroundSyncIsScheduledOnceAndCancelled() {
        BleWorkManager.scheduleBackgroundSync(context)
        val first = scanWork().single()
        // going to the background again keeps the scheduled work and its timing
        BleWorkManager.scheduleBackgroundSync(context)

        assertEquals(WorkInfo.State.ENQUEUED, first.state)
        assertEquals(first.id, scanWork().single().id)
        assertTrue(first.tags.contains("NativeScanWorker"))
        assertEquals(60000L, SharedPreferencesHelper.getInstance(context).syncPreference.getInitialDelayForBackgroundScan())

        BleWorkManager.cancelBackgroundSync(context)

        assertTrue(scanWork().all { it.state == WorkInfo.State.CANCELLED })
    }
}
