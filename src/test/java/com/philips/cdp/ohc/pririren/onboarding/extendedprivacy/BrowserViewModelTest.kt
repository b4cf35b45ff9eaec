package com.philips.cdp.ohc.pririren.onboarding.extendedprivacy

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The extended privacy step (terms and privacy notice) with the model the onboarding module builds
 * from the app's preferences: a tab per policy not yet read, and accepting marks both read.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrowserViewModelTest {

    private lateinit var preferences: SharedPreferencesHelper

    @Before
    fun setUp() {
        preferences = SharedPreferencesHelper.getInstance(ApplicationProvider.getApplicationContext<Application>())
        // The helper is process-wide, so each case starts from both policies unread.
        preferences.generalPreference.privacyPolicyReadFlag = false
        preferences.generalPreference.termsAndConditionReadFlag = false
    }

    @Test
    fun unreadPoliciesGetATabUntilAccepted() {
        val viewModel = BrowserViewModel(preferences)

        viewModel.loadBrowserModels()
        assertEquals(
            listOf("privacy.notice" to R.string.ABT_PRIVACY_NOTICE, "terms.condition" to R.string.ABT_TERMS_OF_USE),
            viewModel.browserModels.value!!.map { it.serviceID to it.titleId }
        )

        viewModel.acceptAllPolicies()
        viewModel.loadBrowserModels()
        assertTrue(preferences.generalPreference.privacyPolicyReadFlag)
        assertTrue(preferences.generalPreference.termsAndConditionReadFlag)
        assertTrue(viewModel.browserModels.value!!.isEmpty())
    }

    @Test
    fun onlyTheTermsRemainOnceThePrivacyNoticeIsRead() {
        preferences.generalPreference.privacyPolicyReadFlag = true
        val viewModel = BrowserViewModel(preferences)

        viewModel.loadBrowserModels()

        assertEquals(listOf("terms.condition"), viewModel.browserModels.value!!.map { it.serviceID })
    }
}
