/*
 * Settings screen whose privacy entry opens the consent screen for logged-in users and otherwise
 * shows the logged-out dialog. The view binding is created in bindView and cleared in unbindView,
 * so binding is usable only between those two calls. The header wires the back button to the
 * activity's back handling. After a successful re-login, onReLoginComplete goes straight to the
 * consent screen.
 */
package com.philips.cdp.ohc.tuscany.menu.settings

import android.view.View
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.ReLoginBaseCoreFragment
import com.philips.cdp.ohc.pririren.gdpr.ConsentBaseFragment
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.binding.PrivacySettingsBinding

class SettingsFragment : ReLoginBaseCoreFragment() {
    private val viewModel: SettingsViewModel by viewModel()

    /**
     * Throws if it is read before bindView or after unbindView.
     */
    private val binding get() = _binding!!
    private var _binding: PrivacySettingsBinding? = null

    /**
     * Resolved from Koin on first use, with locking so only one thread creates it.
     */
    private val homeNavigation: HomeNavigation by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    override fun getLayoutId(): Int {
        return R.layout.settings_fragment
    }

    override fun getPageName(): String {
        return "settingsdrilldown"
    }

    override fun bindView(rootView: View) {
        _binding = PrivacySettingsBinding.bind(rootView)
    }

    override fun initUiOnViewCreated() {
        initHeader()
        setConsentClickListener()
    }

    /**
     * A failed re-login leaves the user on this screen.
     */
    override fun onReLoginComplete(success: Boolean) {
        if (success) {
            homeNavigation.navigateTo(ConsentBaseFragment())
        }
    }

    override fun unbindView() {
        _binding = null
    }

    private fun setConsentClickListener() {
        binding.privacySettings2.setOnClickListener(this::onConsentClick)
    }

    private fun onConsentClick(view: View) {
        // Show Consent screen.
        navigateToConsent()
    }

    private fun navigateToConsent() {
        if (viewModel.isLoggedIn()) {
            homeNavigation.navigateTo(ConsentBaseFragment())
        } else {
            showUserLoggedOutDialog()
        }
    }

    private fun initHeader() {
        binding.titleBar1.apply {
            backButton.setOnClickListener(this@SettingsFragment::onBackClick)
            title.setText(R.string.ONBG_FEATURE_TOUR_PG6)
        }
    }

    private fun onBackClick(view: View) {
        requireActivity().onBackPressed()
    }
}
