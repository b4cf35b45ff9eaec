/*
 * Drives the DRS teaser screen: it binds the drs_teaser layout, wires the back, more-info and
 * start buttons, turns the privacy notice text into a link, and then asks its view model to load
 * content. Start runs checkNetwork, more-info pushes the how-it-works page, and showUrl opens any
 * URL in a BrowserDialogFragment, with both pages going through HomeNavigation.
 */
package com.philips.cdp.ohc.pririren.amazondrs

import app.browser.BrowserDialogFragment
import app.services.UrlData
import app.systembar.SystemBarStyle
import android.view.View
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.utils.HyperLink
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import s8.DrsTeaserBinding

open class DrsTeaserFragment : DrsSetupBaseFragment(){

    private var binding:DrsTeaserBinding? = null
    /**
     * The binding is non-null only between bindView and unbindView, so reading viewBinding outside
     * that window throws.
     */
    private val viewBinding get() = binding!!
    private val teaserViewModel : DrsTeaserViewModel by viewModel()

    override fun getPageName() = "DRS More"

    override fun getSystemBarStyle() = SystemBarStyle(R.color.overview_background,false,
        R.color.transparent,false,R.color.overview_background,false,
        )

    override fun getLayoutId() = R.layout.drs_teaser

    override fun bindView(rootView: View) {
        binding = DrsTeaserBinding.bind(rootView)
    }

    override fun initUiOnViewCreated() {
        viewBinding.apply {
            moreInfoButton.setOnClickListener {
                onMoreInfoButtonClick()
            }

            backButton.setOnClickListener {
                goBack()
            }
            startNowButton.setOnClickListener {
                checkNetwork()
            }

            HyperLink().apply {
                setHyperlink(
                    privacyStatement, getString(R.string.DRS_PRIVACY_NOTICE_TEXT),
                    getString(R.string.Privacy_Notice_Update_Title), R.color.uid_group_blue_level_70
                ) {
                    onHyperlinkInit()
                }
            }
        }
        teaserViewModel.loadContent()
    }

    override fun showUrl(urlData: UrlData) {
        // A delegated local, so HomeNavigation is looked up from Koin only when this method runs,
        // not when the fragment is created.
        val homeNavigation: HomeNavigation by inject()
        homeNavigation.navigateTo(
            BrowserDialogFragment.newInstance(
                urlData.url,
                urlData.titleStrId
            )
        )
    }

    /**
     * Subclasses can override where back leads; by default it goes to the activity's own back
     * handling.
     */
    open fun goBack() {
        requireActivity().onBackPressed()
    }

    open fun onMoreInfoButtonClick(){
        val homeNavigation: HomeNavigation by inject()
        homeNavigation.navigateTo(DrsHowItWorksInfoFragment())
    }

    override fun unbindView() {
        binding = null
    }

    /**
     * The link opens the page for the privacy.notice service id, titled with the privacy notice
     * update string.
     */
    private fun onHyperlinkInit(){
        openUrlWithServiceId("privacy.notice", R.string.Privacy_Notice_Update_Title)
    }
}
