/*
 * Shows the DRS "how it works" screen and wires its buttons to the shared DRS dialog, navigation
 * and links. The buttons open the count dialog, navigate to BLE consent or the manage page, start
 * setup, or arm the cancel action. Deregistration results come back through the listener callbacks
 * and update the dialog only while the fragment is resumed. A success ends the screen after a
 * delay. On each resume, a true "bhm_flow" argument switches to a reduced layout.
 */
package com.philips.cdp.ohc.pririren.amazondrs

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.backend.communication.amazondrs.AmazonDrs
import com.philips.cdp.ohc.pririren.backend.communication.amazondrs.DrsError
import com.philips.cdp.ohc.pririren.brushing.live.BleConsentFragment
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.utils.NetworkUtil
import com.philips.cdp.ohc.pririren.utils.UiUtils
import com.philips.cdp.ohc.pririren.utils.HyperLink
import com.philips.cdp.ohc.pririren.utils.hide
import com.philips.cdp.ohc.pririren.utils.show
import databinding.ActivityInfoLayoutBinding
import app.browser.BrowserDialogFragment
import app.services.UrlData
import org.koin.android.ext.android.inject
import permissions.DirectConnectionPolicy

open class DrsHowItWorksInfoFragment : DrsSetupBaseFragment(), AmazonDrsDeRegisterListener {

    /**
     * Non-null only between bindView and unbindView; getBinding throws outside that window.
     */
    private var binding: ActivityInfoLayoutBinding? = null

    private fun showBhCountDialog() {
        val dialogFragment = DrsBhCountDialogFragment()
        val bundle = Bundle().apply { putBoolean("activityInfo_flow", true) }
        dialogFragment.arguments = bundle
        // showNow adds the dialog at once to the child manager, so it belongs to this fragment.
        dialogFragment.showNow(childFragmentManager, null)
    }

    private fun setCancelListener() {
        // Tapping cancel only registers this confirm action on drsDialog; deregistration starts
        // when that dialog confirms.
        drsDialog.setOnConfirmListener {
            deRegisterDrs()
        }
    }

    private fun deRegisterDrs() {
        // When offline, no request is made and the error replaces the dialog content instead of a
        // progress state.
        if (!NetworkUtil.hasInternetConnection(context)) {
            drsDialog.showError(DrsError.NETWORK_ERROR)
        } else {
            drsDialog.showProgress()
            // This fragment is the listener, so the outcome returns via onDeRegisterSuccess or
            // onDeRegisterFailed.
            AmazonDrs.getInstance().deRegister(this)
        }
    }

    private fun onHyperlinkInit() {
        openUrlWithServiceId("privacy.notice", R.string.Privacy_Notice_Update_Title)
    }

    private fun openManageDrsUrl() {
        val url = AmazonDrs.getInstance().manageDrsUrl
        UiUtils.openLink(activity, url)
    }

    private fun onRetryCheck() {
        checkNetwork()
    }

    private fun onShowMeHowClick() {
        // HomeNavigation is resolved lazily from Koin on first use inside this call.
        val homeNavigation: HomeNavigation by inject()
        homeNavigation.showFragment(BleConsentFragment())
    }

    private fun onDrsCountClick() {
        showBhCountDialog()
    }

    open fun initToolbar() {
        getBinding().toolbar.apply {
            backButton.setOnClickListener {
                requireActivity().onBackPressed()
            }
            title.setText(R.string.DRS_HOW_IT_WORKS)
        }
    }

    override fun onDeRegisterSuccess() {
        // A result arriving after the user left the screen is dropped rather than touching the
        // dialog.
        if (isResumed) {
            drsDialog.showSuccess()
            postDismissDelayed()
        }
    }

    private fun applyBhmFlowLayout() {
        // This runs on every resume, so the location container follows the current setting, for
        // example after the user enables location elsewhere and returns.
        if(arguments != null) {
            val isBhPlusFlow = arguments?.getBoolean("bhm_flow")
            if (isBhPlusFlow!!) {
                with(getBinding()) {
                    if (!DirectConnectionPolicy.isLocationEnabled(requireContext())) locationContainer.show() else locationContainer.hide()
                    btnSetUp.show()
                    updateNumber.hide()
                    afterSubs.hide()
                    header1.hide()
                    goToReorder.hide()
                }
            }
        }
    }

    override fun bindView(rootView: View) {
        binding = ActivityInfoLayoutBinding.bind(rootView)
    }

    override fun initUiOnViewCreated() {
        val b = getBinding()
        b.showMeHow.setOnClickListener {
            onShowMeHowClick()
        }
        b.updateNumber.setOnClickListener { onDrsCountClick() }
        b.cancelDrs.setOnClickListener { setCancelListener() }
        b.goToReorder.setOnClickListener { openManageDrsUrl() }
        b.btnSetUp.setOnClickListener {
            onRetryCheck()
        }
        initToolbar()
        // Observing with the view lifecycle stops updates once the view is destroyed; each value
        // toggles the setup button.
        viewModel.subscribeEnabled().observe(viewLifecycleOwner) { subscribeEnable ->
            setSubscribeEnabled(subscribeEnable)
        }
        // Makes the privacy notice link inside the text clickable in blue; a tap calls
        // onHyperlinkInit.
        HyperLink().setHyperlink(
            getBinding().privacyDrsHowItWorks,
            getString(R.string.DRS_PRIVACY_NOTICE_TEXT),
            getString(R.string.Privacy_Notice_Update_Title),
            R.color.uid_group_blue_level_45,
            ::onHyperlinkInit
        )
    }

    override fun onResume() {
        super.onResume()
        applyBhmFlowLayout()
    }

    override fun onDeRegisterFailed(drsError: DrsError) {
        if (isResumed) drsDialog.showError(drsError)
    }

    /**
     * Opens the requested URL, with its title string, in a browser dialog pushed through home
     * navigation.
     */
    override fun showUrl(urlData: UrlData) {
        val homeNavigation: HomeNavigation by inject()
        homeNavigation.showFragment(
            BrowserDialogFragment.newInstance(
                urlData.url, urlData.titleStrId
            )
        )
    }

    private fun setSubscribeEnabled(isSubscribeEnable: Boolean) {
        val b = getBinding()
        b.btnSetUp.isEnabled = isSubscribeEnable
        // A disabled setup button is drawn at half opacity, a value of 0.5.
        b.btnSetUp.alpha = if (isSubscribeEnable) 1.0f else "0.5".toFloat()
    }

    // Closes the dialog and leaves the screen after a short delay, if still visible.
    private fun postDismissDelayed() {
        // The post is not cancelled in unbindView, so the resumed check guards the case where the
        // user leaves during the 5000 ms wait.
        Handler(Looper.getMainLooper()).postDelayed({
            if (isResumed) {
                drsDialog.dismiss()
                requireActivity().onBackPressed()
            }
        }, 5000L)
    }

    private fun getBinding() = binding!!

    override fun unbindView() {
        binding = null
    }

    override fun getPageName() = "DRS How it works"

    override fun getLayoutId() = R.layout.activity_info_layout
}
