/*
 * Hosts a consent screen: once the view is bound, it sets up the title bar, adds a child fragment
 * from ConsentCentreLauncher into the consent container, registers a listener with the
 * MyAccountEvents singleton and starts its view model. A privacy-notice request from that listener
 * opens a URL by service id, and the resulting UrlData is routed through HomeNavigation instead of
 * being shown in place. onDestroyView stops the view model and unregisters the listener, and
 * unbindView clears the binding.
 */
package com.philips.cdp.ohc.pririren.gdpr

import android.view.View
import androidx.fragment.app.Fragment
import com.philips.cdp.ohc.pririren.OpenUrlBaseFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.platform.csw.permission.MyAccountUIEventListener
import app.binding.ConsentLayoutBinding
import events.MyAccountEvents
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import routes.UrlRoutes
import urldata.UrlData

class ConsentBaseFragment : OpenUrlBaseFragment() {

    private val consentBaseViewModel by viewModel<ConsentBaseViewModel>()
    private var _binding: ConsentLayoutBinding? = null
    /**
     * Throws if read before bindView or after unbindView, so it is only usable while the view
     * exists.
     */
    private val binding: ConsentLayoutBinding
        get() = _binding!!

    private val homeNavigation: HomeNavigation by inject()

    override fun getLayoutId(): Int = R.layout.layout_consent

    override fun getPageName(): String = PAGE_NAME

    private fun launchConsentCentre() {
        // The tag check stops a recreated view from adding a second consent child when the child
        // fragment manager still holds one; addChildFragment sets the same tag.
        if (childFragmentManager.findFragmentByTag("PermissionLoadFragment") != null) return
        val consentCentreLauncher = ConsentCentreLauncher()
        val childFragment = consentCentreLauncher.launchConsentCentre(activity)
        addChildFragment(childFragment)
    }

    // Registered with each view in initUiOnViewCreated and unregistered in onDestroyView, so the
    // singleton holds this fragment only while its view exists.
    private val uiEventListener = object : MyAccountUIEventListener {
        override fun onPrivacyNoticeRequested() {
            openPrivacyNotice()
        }
    }

    private fun registerUiEventListener() {
        MyAccountEvents.getInstance().register(uiEventListener)
    }

    private fun openPrivacyNotice() {
        openUrlWithServiceId("privacy.notice", R.string.Privacy_Notice_Update_Title)
    }

    private fun addChildFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction().apply {
            add(R.id.consent_container, fragment, "PermissionLoadFragment")
            commit()
        }
    }

    private fun ConsentLayoutBinding.setupToolbar() {
        titleBar.titleView.setText(R.string.GDPR_SETTINGS_TITLE)
        titleBar.backButton.setOnClickListener{ requireActivity().onBackPressed()}
    }

    override fun bindView(rootView: View) {
        _binding = ConsentLayoutBinding.bind(rootView)
    }

    override fun initUiOnViewCreated() {
        binding.setupToolbar()
        launchConsentCentre()
        registerUiEventListener()

        consentBaseViewModel.start()
    }

    /**
     * Always returns true, so the back press is consumed here; the parent manager pops this screen
     * when the child manager reports no back-stack entries.
     */
    override fun onBackPressed(): Boolean {
        childFragmentManager.popBackStack()
        if (childFragmentManager.backStackEntryCount == 0) {
            parentFragmentManager.popBackStack()
        }
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with start and registerUiEventListener in initUiOnViewCreated.
        consentBaseViewModel.stop()
        MyAccountEvents.getInstance().unregister(uiEventListener)
    }

    /**
     * Replaces the base display with navigation to a route built from the data's url and title.
     */
    override fun showUrl(urlData: UrlData) {
        homeNavigation.navigate(UrlRoutes.create(urlData.url, urlData.title))
    }

    override fun unbindView() {
        _binding = null
    }

    companion object {
        const val PAGE_NAME = "consentCenter"
    }
}
