/*
 * Shows the onboarding screen that confirms a connected handle: the current asset's setup image,
 * the model name and, when flagged, a mismatch message. initUiOnViewCreated runs the steps in
 * order: image and heading focus, button, mismatch text, name. The binding is set in bindView and
 * cleared in unbindView. The rvConnected image view starts in onResume and stops in onPause.
 * Continue records consent and then hands extra data on through updateExtraData.
 */
package com.philips.cdp.ohc.pririren.onboarding.devicesetup.connected

import android.view.View
import androidx.lifecycle.Observer
import app.binding.ConnectedBinding
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingBaseFragment
import com.philips.cdp.ohc.pririren.utils.ViewUtils
import com.philips.cdp.ohc.utility.productconfig.DeviceModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.device.profile.DeviceProfile

class ConnectDeviceFragment : OnBoardingBaseFragment() {

    private val viewModel13 by viewModel<ConnectDeviceViewModel>()

    private var _binding: ConnectedBinding? = null
    override fun bindView(rootView: View) {
        _binding = ConnectedBinding.bind(rootView)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_connect_toothbrush
    }

    override fun getPageName(): String {
        return "Connection Success"
    }

    private fun loadHandleName() {
        // A saved handle takes its name from the asset's string resource. Otherwise the name comes
        // from the country's device models, and only when exactly one model is listed. With three
        // models, no name is applied.
        if (viewModel13.hasSavedHandle()) {
            applyHandleName(getString(viewModel13.asset.name))
        } else {
            onBoardingViewModel.loadDevicesFromCountry()
            // Observed with viewLifecycleOwner, so the observer ends when the view is destroyed.
            onBoardingViewModel
                .deviceModels
                .observe(
                    viewLifecycleOwner,
                    Observer { list: List<DeviceModel>? ->
                        if (list != null) {
                            if (list.size == 1) {
                                applyHandleName(list[0].modelName)
                            }
                        }
                    }
                )
        }

    }
    private fun applyHandleName(name: String) {
        // The name is stored in the shared onboarding view model before it is shown.
        onBoardingViewModel.setDeviceModelName(name)
        with(binding) {
            this.handleNameTextview.text = name
            ViewUtils.showView(yourToothbrushTextview)
            ViewUtils.showView(handleNameTextview)
        }
    }

    private fun showMismatchWarning() {
        // The message changes only when "isDeviceMismatch" is true and a handle is saved. A
        // non-Boolean value throws on the cast. The subheading gets the accessibility event
        // whenever extraData is non-null, even without the key.
        extraData?.let { map ->
            map["isDeviceMismatch"]?.let {
                if (it as Boolean && viewModel13.hasSavedHandle()) {
                    binding.subheading.text = getString(viewModel13.asset.errorMessageRes)
                }
            }
            binding.subheading.sendAccessibilityEvent(FOCUS_EVENT_TYPE)
        }
    }

    private fun showHandleImage(handleAsset: DeviceProfile) {
        binding.apply {
            heading.sendAccessibilityEvent(FOCUS_EVENT_TYPE)
            rvConnected.setCentreImage(handleAsset.setupImage)
            rvConnected.start()
        }
    }

    override fun initUiOnViewCreated() {
        initBaseViews()
        showHandleImage(viewModel13.asset)
        binding.nextButton.setOnClickListener { onContinueClicked() }
        showMismatchWarning()
        loadHandleName()
    }

    override fun unbindView() {
        _binding = null
    }

    /**
     * The !! means any use before bindView or after unbindView throws a NullPointerException.
     */
    private val binding: ConnectedBinding get() = _binding!!

    fun onContinueClicked() {
        // Consent is saved before the extra data is updated.
        viewModel13.recordConsent()
        updateExtraData()
    }

    override fun onResume() {
        super.onResume()
        // rvConnected was already started in showHandleImage. This call also restarts it after
        // each onPause stop.
        binding.rvConnected.start()
    }

    override fun onPause() {
        super.onPause()
        binding.rvConnected.stop()
    }

    companion object {
        private const val FOCUS_EVENT_TYPE: Int = 8
    }
}
