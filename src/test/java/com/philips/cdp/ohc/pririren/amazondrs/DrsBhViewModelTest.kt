/*
 * Checks DrsBhViewModel and DrsTeaserViewModel directly against the app's SharedPreferencesHelper.
 * Text submitted from the count dialog either replaces drsElviVikCount or leaves it unchanged, and
 * loading the teaser clears the app-upgrade dialog flag.
 */
package com.philips.cdp.ohc.pririren.amazondrs

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The brush head count the DRS count dialog shows and stores, and the teaser that retires the
 * app-upgrade prompt.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DrsBhViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val preferences = SharedPreferencesHelper.getInstance(context)

    @Test
    fun enteredCountIsStoredAndTextThatIsNoCountIsIgnored() {
        preferences.drsPreference.drsElviVikCount = 1
        val viewModel = DrsBhViewModel(preferences)
        assertEquals(1, viewModel.getElviVikCount())

        // Surrounding spaces are accepted: " 4 " stores 4.
        viewModel.submitElviVikCount(context, " 4 ", null)
        assertEquals(4, viewModel.getElviVikCount())

        viewModel.submitElviVikCount(context, "four", null)
        // Non-numeric text, a negative number and the word "null" each leave the stored 4
        // unchanged.
        viewModel.submitElviVikCount(context, "-2", null)
        viewModel.submitElviVikCount(context, "null", null)
        assertEquals(4, viewModel.getElviVikCount())

        // Zero is stored as a count, unlike the negative value above.
        viewModel.submitElviVikCount(context, "0", null)
        assertEquals(0, preferences.drsPreference.drsElviVikCount)
    }

    @Test
    fun showingTheTeaserRetiresTheAppUpgradePrompt() {
        preferences.drsPreference.isShowDrsAppUpgradeDialog = true

        DrsTeaserViewModel(preferences).loadContent()

        assertFalse(preferences.drsPreference.isShowDrsAppUpgradeDialog)
    }
}
