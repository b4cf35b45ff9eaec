package com.philips.cdp.ohc.pririren.payers.home.oral_care.presenters

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.philips.cdp.ohc.pririren.payers.PayersPreferenceStorage
import com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers.GaldaLioGroupModelContainer
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GaldaLioContentPanelPresenterTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val storage = PayersPreferenceStorage(context)
    private val presenter = GaldaLioContentPanelPresenter(
        SharedPreferencesHelper.getInstance(context), storage, GaldaLioGroupModelContainer()
    )
    private val yesterday get() = System.currentTimeMillis() - 25 * 60 * 60 * 1000L

    @Test
    fun oralCareCardsRotateOncePerDayAndStopAfterTwoRounds() {
        storage.galdaLioTotalCardNumber = 2
        // The first showing only records the day, on card 0.
        assertTrue(presenter.shouldShowContent())
        assertEquals(0, presenter.getCardNum())
        assertTrue(storage.galdaLioLastDate > 0)

        // Same day: no move. A day later: the next card.
        assertTrue(presenter.shouldShowContent())
        assertEquals(0, presenter.getCardNum())
        storage.galdaLioLastDate = yesterday
        assertTrue(presenter.shouldShowContent())
        assertEquals(1, presenter.getCardNum())

        // Wrapping back to card 0 completes a round; after the second round nothing is shown.
        storage.galdaLioLastDate = yesterday
        assertTrue(presenter.shouldShowContent())
        assertEquals(0, presenter.getCardNum())
        assertEquals(1, storage.galdaLioCardShownTwice)
        storage.galdaLioLastDate = yesterday
        presenter.shouldShowContent()
        storage.galdaLioLastDate = yesterday
        assertFalse(presenter.shouldShowContent())
        assertEquals(2, storage.galdaLioCardShownTwice)
    }

    @Test
    fun beforeAnyCardIsFetchedALaterDayStillAsksForTheContentOnCardZero() {
        // A day has passed since the card was first shown, and no card group has been fetched yet.
        storage.galdaLioTotalCardNumber = 0
        storage.galdaLioLastDate = yesterday
        assertTrue(presenter.shouldShowContent())
        assertEquals(0, presenter.getCardNum())
        assertEquals(0, storage.galdaLioCardShownTwice)
    }
}
