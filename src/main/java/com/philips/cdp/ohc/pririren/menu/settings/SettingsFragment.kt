/*
 * Drives the settings screen: rows are wired in initUiOnViewCreated, which only runs while the
 * binding set in bindView is alive, until unbindView clears it. The toolbar is always set up, the
 * privacy and reorder rows only when isSupportedProduct is false, and the data-extraction row is
 * shown or hidden by a country check. Navigation goes through the injected HomeNavigation, and
 * both the privacy row and a successful re-login lead to GdprFragment.
 */
package com.philips.cdp.ohc.pririren.menu.settings

import android.view.View
import app.binding.PrivacySettingsBinding
import com.philips.cdp.ohc.pririren.ConsentBaseFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.data_extraction.EUDataActService
import com.philips.cdp.ohc.pririren.gdpr.GdprFragment
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.utils.ViewUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class SettingsFragment : ConsentBaseFragment() {
    private var binding: PrivacySettingsBinding? = null
    /**
     * Throws if read before bindView or after unbindView, so only use it between those calls.
     */
    private val requiredBinding: PrivacySettingsBinding get() = binding!!
    private val homeNavigation by inject<HomeNavigation>()
    private val viewModel by viewModel<SettingsViewModel>()


    /**
     * The reorder row is declared nullable in the binding, so the layout must contain it whenever
     * isDartSupportedModel is true or the call below throws.
     */
    private fun setupElviVikReorder() {
        if (viewModel.isDartSupportedModel()) {
            requiredBinding.brushReorderSettings!!.run {
                ViewUtils.showView(this)
                setOnClickListener {
                    homeNavigation.navigateTo(ElviVikReorderSettingsFragment())
                }
            }

        }
    }

    private fun setupDataExtraction() {
        requiredBinding.dataExtractionSettings.run {
            // The view model is told that extraction started before the service is launched from
            // the host activity.
            setOnClickListener {
                viewModel.startDataExtraction()
                EUDataActService.launchService(requireActivity())
            }
        }
    }

    private fun setupPrivacySettings() {

        requiredBinding.privacySettings.run {
            ViewUtils.showView(this)
            requiredBinding.privacySettings2.setOnClickListener {
                openPrivacy()
            }
        }
    }

    private fun openPrivacy() {
        // Without connectivity the dialog is shown instead of navigating; onReLoginComplete opens
        // the same GDPR screen once it reports a successful login.
        if (!viewModel.isConnectivityAvailable())
            showUserLoggedOutDialog()
        else
            homeNavigation.navigateTo(GdprFragment())
    }

    private fun setupToolbar() {
        requiredBinding.titleBar1.run {
            backButton.setOnClickListener {
                // Going through the dispatcher lets any registered back callbacks run before the
                // default back handling.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            title.setText(R.string.ONBG_FEATURE_TOUR_PG6)
        }
    }

    override fun bindView(rootView: View) {
        binding = PrivacySettingsBinding.bind(rootView)
    }

    override fun getLayoutId(): Int = R.layout.settings_fragment
    override fun getPageName(): String = "settingsdrilldown"

    override fun initUiOnViewCreated() {
        setupToolbar()
        // When the product is supported, these rows are left exactly as the layout defines them,
        // with no listeners.
        if (!viewModel.isSupportedProduct()) {
            setupPrivacySettings()
            setupElviVikReorder()
        }

        if (viewModel.isDataExtractionEnabledForCountry()) {
            ViewUtils.showView(requiredBinding.dataExtractionSettings)
            setupDataExtraction()
        } else {
            ViewUtils.hideView(requiredBinding.dataExtractionSettings)
        }
    }

    override fun onReLoginComplete(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            homeNavigation.navigateTo(GdprFragment())
        }
    }

    override fun unbindView() {
        binding = null
    }

}
