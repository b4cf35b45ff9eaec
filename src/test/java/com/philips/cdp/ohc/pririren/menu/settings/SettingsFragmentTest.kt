/*
 * Opens the settings hub for a signed-out user with a US product configuration that enables data
 * extraction. It checks the hub's title and which rows show, then taps the privacy entry and
 * expects a dialog over the hub rather than the privacy screen.
 */
package com.philips.cdp.ohc.pririren.menu.settings

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.menu.MenuScreenHost
import com.philips.cdp.ohc.utility.UtilityAppContext
import app.binding.PrivacySettingsBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.philips.cdp.ohc.pririren.AppHostRunner

/** The menu's "Settings" item: the settings hub and its privacy entry. */
@RunWith(AppHostRunner::class)
class SettingsFragmentTest {

    /**
     * Koin is started before each test, ahead of the hub that MenuScreenHost opens.
     */
    @Before
    fun setUp() = MenuScreenHost.startKoin()

    @Test
    fun showsTheHubAndAsksASignedOutUserToSignInBeforePrivacy() {
        // The data extraction entry enabled in this configuration is what the visibility check on
        // the data extraction row expects.
        MenuScreenHost.productConfig("US", """"dataExtraction":{"enable":true}""")
        val screen = MenuScreenHost.open<SettingsFragment>(SettingsFragment::class.java.name)
        val view = PrivacySettingsBinding.bind(screen.requireView())
        assertEquals(screen.getString(R.string.ONBG_FEATURE_TOUR_PG6), view.titleBar1.title.text.toString())
        assertEquals(View.VISIBLE, view.privacySettings.visibility)
        assertEquals(View.VISIBLE, view.dataExtractionSettings.visibility)
        // No handle of the bundled configuration reorders brush heads: the reorder row stays hidden.
        assertEquals(View.GONE, view.brushReorderSettings!!.visibility)

        MenuScreenHost.tapText(view.root, screen.getString(R.string.SETTINGS_PRIVACY))
        assertTrue(screen.childFragmentManager.fragments.any { it is DialogFragment })
    }
}
