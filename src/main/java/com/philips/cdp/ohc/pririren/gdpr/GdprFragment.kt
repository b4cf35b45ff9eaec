/*
 * Shows the GDPR consent screen. When the view is created, the fragment sets up the title bar and
 * places the consent permission fragment in a child container. It then posts the privacy notice to
 * open later, registers the global consent-types listener that can open the marketing notice, and
 * turns on the static consent flow. onDestroyView undoes the last two steps by putting in an empty
 * listener and turning the flow off, so setup and teardown stay paired. showUrl displays any
 * opened notice as a browser dialog through home navigation.
 */
package com.philips.cdp.ohc.pririren.gdpr

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.binding.ConsentLayoutBinding
import app.browser.BrowserDialogFragment
import app.services.UrlData
import com.philips.cdp.ohc.pririren.OpenUrlBaseFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.gdpr.csw2.ConsentTypesCallback
import com.philips.cdp.ohc.pririren.gdpr.csw2.ConsentTypesCallbackHolder
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import tasks.Scheduler

class GdprFragment : OpenUrlBaseFragment() {
    private val homeNavigation: HomeNavigation by inject()
    private var binding:ConsentLayoutBinding? = null
    private val consentBaseViewModel: ConsentBaseViewModel by viewModel()


    private fun observeConsentTypes() {
        // The holder keeps one global listener, so this replaces any earlier one. A null list is
        // treated as empty, and one type shared with Consent.MARKETING is enough to open the
        // notice.
        ConsentTypesCallbackHolder.consentTypesCallback = ConsentTypesCallback { consentTypes->
            if(consentTypes.orEmpty().intersect(Consent.MARKETING.types.toSet()).isNotEmpty()) {
                openMarketingNotice()
            }
        }
    }

    private fun launchConsentCentre2() {
        val permissionFragment = ConsentPermissionLauncher().buildPermissionFragment(activity)
        showConsentFragment(permissionFragment)
    }

    private fun schedulePrivacyNotice() {
        // The privacy notice is posted through Scheduler instead of being opened inline during
        // view setup.
        Scheduler.getInstance().post {
            openPrivacyNotice()
        }
    }

    /**
     * Valid only between bindView and unbindView; outside that window the !! throws.
     */
    private fun requireBinding(): ConsentLayoutBinding = binding!!

    /**
     * Pops the child stack first and pops the parent only if the child stack is then empty.
     * Returning true always marks the back press as handled.
     */
    override fun onBackPressed(): Boolean {
        childFragmentManager.popBackStackImmediate()
        if (childFragmentManager.backStackEntryCount == 0) {
            parentFragmentManager.popBackStackImmediate()
        }
        return true
    }

    private fun openMarketingNotice() {
        openUrlWithServiceId("marketing.notice", R.string.GDPR_SETTINGS_TITLE)
    }
    private fun openPrivacyNotice() {
        openUrlWithServiceId("privacy.notice", R.string.ABT_PRIVACY_NOTICE)
    }

    private fun showConsentFragment(fragment: Fragment) {
        childFragmentManager.commit {
            // replace swaps out any earlier consent fragment, and this transaction adds nothing to
            // the child back stack.
            replace(R.id.consent_container, fragment, "PermissionLoadFragment")
        }
    }

    private fun setupHeader() {
        requireBinding().titleBar.let {
            it.backButton.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed()}
            it.titleView.setText(R.string.GDPR_SETTINGS_TITLE)
        }
    }

    override fun showUrl(urlData: UrlData) {
        homeNavigation.showFragment(BrowserDialogFragment.newInstance(urlData.url, urlData.titleStrId))
    }

    companion object {}

    override fun bindView(rootView: View) {
        binding = ConsentLayoutBinding.bind(rootView)
    }

    override fun unbindView() {
        binding = null
    }

    override fun getLayoutId(): Int = R.layout.layout_consent
    override fun initUiOnViewCreated() {
        setupHeader()
        launchConsentCentre2()
        schedulePrivacyNotice()
        observeConsentTypes()
        // The static flag stays on until onDestroyView calls disableConsentFlow.
        consentBaseViewModel.enableConsentFlow()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The empty listener stops a late consent-types callback from opening the marketing notice
        // after this view is gone.
        ConsentTypesCallbackHolder.consentTypesCallback = ConsentTypesCallback { }
        consentBaseViewModel.disableConsentFlow()
    }

    override fun getPageName(): Nothing? = null
}
