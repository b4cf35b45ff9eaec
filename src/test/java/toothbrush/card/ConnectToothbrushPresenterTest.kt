/*
 * Checks when the connect-toothbrush card shows. It should show when the handle has never synced
 * or last synced four days ago, and stay hidden after a sync two days ago or after being collapsed
 * today, whatever the sync time. The presenter gets the last sync time through the preferences
 * helper and the collapse time through the storage it was given, which the test sets directly.
 */
package toothbrush.card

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
class ConnectToothbrushPresenterTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefs = SharedPreferencesHelper.getInstance(context)
    private val storage = PayersPreferenceStorage(context)
    private val presenter = ConnectToothbrushPresenter(CardModelContainer(), prefs, storage)

    /**
     * A time in milliseconds before now. The product stays Int until the final 1000L; for example,
     * 4 days gives 345,600 × 1000 = 345,600,000 ms.
     */
    private fun daysAgo(days: Int) = System.currentTimeMillis() - days * 24 * 60 * 60 * 1000L

    @Test
    fun connectCardShowsWithoutARecentSyncAndHidesForTheDayItWasCollapsed() {
        // Resetting the collapse time first keeps a collapse stored by an earlier run from hiding
        // the card.
        storage.connectToothBrushCardCollapsedTime = 0
        // Never synced, or last synced more than two days ago: the card asks to connect.
        prefs.syncPreference.setLastHandleSyncTimeStamp(-1)
        assertTrue(presenter.canShowConnectToothbrushCard())
        prefs.syncPreference.setLastHandleSyncTimeStamp(daysAgo(4))
        assertTrue(presenter.canShowConnectToothbrushCard())

        // A sync within two days hides it.
        prefs.syncPreference.setLastHandleSyncTimeStamp(daysAgo(2))
        assertFalse(presenter.canShowConnectToothbrushCard())

        // Collapsed today: hidden even without a recent sync.
        prefs.syncPreference.setLastHandleSyncTimeStamp(daysAgo(4))
        // Stores the current time as the collapse time; the next check reads it through the same
        // storage.
        presenter.setConnectCardCollapsedTime()
        assertFalse(presenter.canShowConnectToothbrushCard())
    }
}
