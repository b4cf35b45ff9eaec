/*
 * Shows a consent screen and, when the user agrees, records consent through the presenter before
 * opening the OralEye home screen. Koin supplies the navigation and the presenter lazily, on first
 * access. initUiOnViewCreated sets the title and attaches both click handlers, reading views
 * through requireView(), so it must run after the view exists.
 */
package com.philips.cdp.ohc.pririren.oral_eye.ui.consent

import android.widget.ImageView
import android.widget.TextView
import com.philips.cdp.ohc.pririren.BaseCoreActivity
import com.philips.cdp.ohc.pririren.BaseCoreFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.ViewIds
import com.philips.cdp.ohc.pririren.utils.ui.UiHelper
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.oral_eye.ui.home.OralEyeFragment
import com.philips.cdp.ohc.pririren.views.XButton
import org.koin.android.ext.android.inject

open class OralEyeConsentFragment : BaseCoreFragment() {

    private val homeNavigation by inject<HomeNavigation>()
    private val oralEyeConsentPresenter by inject<OralEyeConsentPresenter>()

    /**
     * Open so subclasses can change back behaviour; nothing happens when the fragment has no
     * activity.
     */
    protected open fun onBackButtonClick() = activity?.onBackPressed()

    /**
     * The presenter is told of consent before navigation replaces this screen, then the toolbar
     * title is cleared; that cast requires the host activity to be a BaseCoreActivity.
     */
    open fun onConsentAgreeButtonClick() {
        oralEyeConsentPresenter.onConsentAgreed()
        // The care type is read but not used further.
        val ctype = arguments?.getString("caretype")
        homeNavigation.navigateTo(OralEyeFragment())
        UiHelper.setToolbarTitle(activity as BaseCoreActivity, "")
    }

    override fun getPageName(): String = "Solution Consent"

    override fun getLayoutId(): Int = R.layout.oraleye_consent_fragment

    override fun initUiOnViewCreated() {
        val ctype = arguments?.getString("caretype")

        val title: TextView = requireView().findViewById(ViewIds.title)
        title.text = getString(R.string.SOL_CONNECT_PHILIPS_ACCOUNT)

        requireView().findViewById<XButton>(ViewIds.consent_agree_continue).setOnClickListener {
            onConsentAgreeButtonClick()
        }
        requireView().findViewById<ImageView>(ViewIds.backButton).setOnClickListener {
            onBackButtonClick()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
