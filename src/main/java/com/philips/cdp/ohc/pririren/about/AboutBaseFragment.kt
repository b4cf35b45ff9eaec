/*
 * Base About screen: it binds the layout, sets up the toolbar, lets a subclass fill the texts
 * through populateContent, and wires each row to an in-app page or a configured web address. The
 * binding exists only between bindView and unbindView, and getBinding fails outside that window,
 * so every UI step must run while the view is bound. Rows with a service id go through the
 * inherited openUrlWithServiceId, and showUrl hands the resolved address to UiUtils.openLink.
 */
package com.philips.cdp.ohc.pririren.about

import android.view.Gravity
import android.view.View
import com.philips.cdp.ohc.pririren.OpenUrlBaseFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.utils.NumberLocaleUtils
import com.philips.cdp.ohc.pririren.utils.UiUtils
import app.binding.AboutBinding
import org.koin.android.ext.android.inject
import app.services.UrlData

abstract class AboutBaseFragment : OpenUrlBaseFragment() {
    private var binding: AboutBinding? = null

    /**
     * Throws IllegalStateException when called before bindView or after unbindView.
     */
    fun getBinding(): AboutBinding {
        checkNotNull(binding)
        return binding!!
    }

    /**
     * Resolved from Koin on the first access of homeNavigation, not when the fragment is
     * constructed.
     */
    private val homeNavigationLazy: Lazy<HomeNavigation> = inject()

    val homeNavigation: HomeNavigation
        get() = homeNavigationLazy.value

    override fun bindView(rootView: View) {
        binding = AboutBinding.bind(rootView!!)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_about
    }

    override fun getPageName(): String {
        return "aboutscreen"
    }

    /**
     * Content is filled before listeners are attached. In right-to-left layouts the two address
     * descriptions are set to START so they align with the reading direction.
     */
    override fun initUiOnViewCreated() {
        initToolbar()
        populateContent()
        setupClickListeners()

        if (NumberLocaleUtils.isRightToLeftLayout()) {
            val binding: AboutBinding = getBinding()
            binding.aboutAddressUsCanadaDesc.setGravity(Gravity.START)
            binding.aboutAddressEuropeRestDesc.setGravity(Gravity.START)
        }
    }

    override fun showUrl(urlData: UrlData) {
        UiUtils.openLink(context, urlData.url)
    }

    private fun setupClickListeners() {
        val binding: AboutBinding = getBinding()
        binding.openSourceLicenseContainer.setOnClickListener { v: View -> this.openLicense(v) }
        binding.trademarkContainer.setOnClickListener { v: View -> this.openTrademark(v) }
        binding.termsOfUseContainer.setOnClickListener { v: View -> this.openTermsOfUse(v) }
        binding.privacyNoticeContainer.setOnClickListener { v: View -> this.openPrivacyNotice(v) }
        // The ICP row and its label both open the same filing page.
        binding.icpNumberContainer.setOnClickListener { v: View -> this.onIcpContainerClicked(v) }
        binding.aboutIcpNumber.setOnClickListener { v: View -> this.onIcpLinkClicked(v) }
    }

    private fun openLicense(v: View?) {
        // The license text is a bundled asset, shown in WebViewFragment under the license title.
        homeNavigation.showFragment(WebViewFragment.Companion.newInstance("file:///android_asset/about_open_Source_license.html", getString(R.string.HMBG_OPEN_LICENSE)))
    }

    private fun openTrademark(v: View?) {
        homeNavigation.showFragment(TrademarkFragment())
    }

    private fun openTermsOfUse(v: View?) {
        openUrlWithServiceId("terms.condition")
    }

    private fun openPrivacyNotice(v: View?) {
        openUrlWithServiceId("privacy.notice")
    }

    private fun onIcpContainerClicked(v: View?) {
        openIcpFiling()
    }

    private fun onIcpLinkClicked(v: View?) {
        openIcpFiling()
    }

    private fun openIcpFiling() {
        // Passes a fixed fallback address along with the service id.
        openUrlWithServiceId("icp.filing.url", fallbackUrl = "https://beian.miit.gov.cn/")
    }

    private fun initToolbar() {
        val toolbar = getBinding().titleBar
        toolbar.title.setText(R.string.ABOUT)
        toolbar.backButton.setOnClickListener { v: View -> this.navigateBack(v) }
    }

    /**
     * Forwards a back press to the hosting activity, and does nothing when the fragment is
     * detached.
     */
    private fun navigateBack(v: View?) {
        val activity = getActivity()
        if (activity != null) {
            val dispatcher = activity.onBackPressedDispatcher
            if (dispatcher != null) {
                dispatcher.onBackPressed()
            }
        }
    }

    /**
     * Called after the toolbar is set and before the click listeners are attached, while the
     * binding is available.
     */
    abstract fun populateContent()

    override fun unbindView() {
        binding = null
    }

    companion object
}
