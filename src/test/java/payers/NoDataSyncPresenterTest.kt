/*
 * Checks NoDataSyncPresenter.canShowCard, which weighs the last handle sync time from
 * SharedPreferencesHelper against the card's collapse time in PayersPreferenceStorage. The card
 * shows when the last sync is more than two days old, unless it was collapsed today.
 * saveCollapsedTime records the current time as the collapse time. Each test first sets the
 * collapse time to 0 so that no earlier dismissal applies.
 */
package payers

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.philips.cdp.ohc.pririren.payers.PayersPreferenceStorage
import com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers.CardModelContainer
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NoDataSyncPresenterTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefs = SharedPreferencesHelper.getInstance(context)
    private val storage = PayersPreferenceStorage(context)
    private val presenter = NoDataSyncPresenter(CardModelContainer(), prefs, storage)

    /**
     * The 1000L makes the multiplication Long; for example 5 days gives 432,000,000 ms before the
     * current time.
     */
    private fun daysAgo(days: Int) = System.currentTimeMillis() - days * 24 * 60 * 60 * 1000L

    @Test
    fun payerHomeAsksForASyncAfterMoreThanTwoDaysUntilDismissedThatDay() {
        // 0 is a collapse time on a day long past, so it hides nothing.
        storage.setNoDataSyncCardCollapseTime(0)
        prefs.syncPreference.setLastHandleSyncTimeStamp(daysAgo(1))
        // One day since the last sync is not more than two, so no card.
        assertFalse(presenter.canShowCard())

        prefs.syncPreference.setLastHandleSyncTimeStamp(daysAgo(5))
        assertTrue(presenter.canShowCard())

        // Dismissed today: hidden; a dismissal on an earlier day no longer hides it.
        presenter.saveCollapsedTime()
        assertFalse(presenter.canShowCard())
        storage.setNoDataSyncCardCollapseTime(daysAgo(1))
        assertTrue(presenter.canShowCard())
    }

    @Test
    fun noSyncCardBeforeTheFirstSync() {
        storage.setNoDataSyncCardCollapseTime(0)
        // -1 stands for a handle that has never synced, and gives no card.
        prefs.syncPreference.setLastHandleSyncTimeStamp(-1)
        assertFalse(presenter.canShowCard())
    }
}
