package com.philips.cdp.ohc.pririren.gdpr

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.binding.PrivacySettingsBinding
import app.browser.BrowserDialogFragment
import com.philips.cdp.ohc.pririren.AppHostRunner
import com.philips.cdp.ohc.pririren.AppUser
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.gdpr.csw2.ConsentPermissionFragment
import com.philips.cdp.ohc.pririren.gdpr.zalvoria_consents.ZalvoriaConsentManager
import com.philips.cdp.ohc.pririren.menu.MenuScreenHost
import com.philips.cdp.ohc.pririren.menu.settings.SettingsFragment
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingActivity
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.platform.appinfra.consentmanager.PostConsentCallback
import com.philips.platform.pif.chi.ConsentError
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * Privacy settings, from the menu's Settings: the privacy notice opens over them, and each consent
 * row leads with its name. A signed-in user changes a consent given during onboarding: withdrawing
 * the personal data consent signs the user out and starts onboarding again.
 */
@RunWith(AppHostRunner::class)
class PrivacySettingsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val manager get() = ZalvoriaConsentManager.getInstance()
    private var host: FragmentActivity? = null

    @Before
    fun setUp() = MenuScreenHost.startKoin()

    /** The screens close, as the user leaves them: the privacy screen's consent flow ends with its view. */
    @After
    fun closeScreens() {
        host?.supportFragmentManager?.let { manager -> manager.fragments.forEach { manager.beginTransaction().remove(it).commitNowAllowingStateLoss() } }
    }

    /** The user's personal data consent, as onboarding stored it with the consent service. */
    private fun givePersonalConsent() {
        var stored: Any? = null
        manager.storeConsentDefinition(Consent.PERSONAL.consentDefination, true, object : PostConsentCallback {
            override fun onPostConsentSuccess() { stored = true }
            override fun onPostConsentFailed(consentError: ConsentError) { stored = consentError }
        })
        AppUser.idleUntil { stored != null }
        assertEquals(true, stored)
    }

    private fun startedActivities() = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()

    /** Settings' Privacy settings, as the user opens them: the screen, under the privacy notice it opens first. */
    private fun openPrivacySettings(): GdprFragment {
        val activity = MenuScreenHost.activity().also { host = it }
        val settings = MenuScreenHost.open<SettingsFragment>(SettingsFragment::class.java.name, activity)
        PrivacySettingsBinding.bind(settings.requireView()).privacySettings2.performClick()
        MenuScreenHost.idle()
        val gdpr = activity.supportFragmentManager.fragments.filterIsInstance<GdprFragment>().single()
        AppUser.idleUntil { gdpr.childFragmentManager.findFragmentByTag("PermissionsFragment")?.view != null }
        return gdpr
    }

    private fun consentList(gdpr: GdprFragment): RecyclerView {
        val permissions = gdpr.childFragmentManager.findFragmentByTag("PermissionsFragment") as ConsentPermissionFragment
        return ((permissions.requireView() as ViewGroup).getChildAt(0) as RecyclerView).apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
    }

    @Test
    fun thePrivacyNoticeCoversTheScreenAndEachConsentRowHasItsName() {
        AppUser.setOnline()
        AppUser.signIn()
        manager.refreshConsents()
        val gdpr = openPrivacySettings()
        AppUser.idleUntil { host!!.supportFragmentManager.fragments.any { it is BrowserDialogFragment } }
        val notice = host!!.supportFragmentManager.fragments.filterIsInstance<BrowserDialogFragment>().single()
        // Its page lies on an opaque ground, so the rows under it do not show through.
        assertEquals(0xFF, Color.alpha((notice.requireView().background as ColorDrawable).color))
        notice.requireView().findViewById<View>(R.id.backButton).performClick()
        MenuScreenHost.idle()
        assertFalse(notice.isAdded)

        val list = consentList(gdpr)
        val names = (0 until list.childCount).map { ((list.getChildAt(it) as ViewGroup).getChildAt(0) as TextView).text.toString().substringBefore(":") }
        assertEquals(listOf("Brushing guidance", "Toothbrush information consent", "Analytics", "Marketing"), names)
    }

    @Test
    fun withdrawingThePersonalDataConsentSignsTheUserOutAndStartsOnboarding() {
        AppUser.setOnline()
        AppUser.signIn()
        manager.refreshConsents()
        givePersonalConsent()
        // Home listens for the reset that a sign-out ends with (HomeActivity finishes on it).
        var homeClosed = false
        manager.setLogoutListener { homeClosed = true }
        val gdpr = openPrivacySettings()
        fun personalConsentSwitch(): CompoundButton = (consentList(gdpr).getChildAt(0) as ViewGroup).getChildAt(1) as CompoundButton
        assertEquals(Consent.PERSONAL.consentDefination, manager.getConsentsForPrivacySettings().first())
        // The switch shows the consent the service holds.
        AppUser.idleUntil { personalConsentSwitch().isChecked }
        assertTrue(personalConsentSwitch().isChecked)

        personalConsentSwitch().performClick()
        AppUser.idleUntil { homeClosed }

        assertTrue(homeClosed)
        assertFalse(PririrenUtils.isUserLoggedInWithToken())
        assertTrue(OnBoardingActivity::class.java.name in startedActivities())
    }
}
