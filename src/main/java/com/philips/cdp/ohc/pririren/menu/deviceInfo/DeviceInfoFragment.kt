/*
 * Shows a device's product name, serial number, firmware version and model number, all read from
 * an injected DeviceInfoConfig, under a toolbar whose back button hands off to the activity's back
 * dispatcher. The view binding exists only between bindView and unbindView, so initUiOnViewCreated
 * must run inside that window. In right-to-left layouts, some text alignments are changed after
 * the data is bound.
 */
package com.philips.cdp.ohc.pririren.menu.deviceInfo

import android.view.Gravity
import android.view.View
import com.philips.cdp.ohc.pririren.BaseCoreFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.utils.NumberLocaleUtils
import databinding.DeviceInfoBinding
import devicecontrol.DeviceInfoConfig
import org.koin.android.ext.android.inject

internal class DeviceInfoFragment : BaseCoreFragment() {

    private var binding: DeviceInfoBinding? = null
    /**
     * The non-null assertion throws if this is called before bindView or after unbindView.
     */
    private fun getBinding() = binding!!
    private val viewModel: DeviceInfoConfig by inject()

    override fun getLayoutId(): Int = R.layout.device_information_layout

    override fun getPageName(): String = "Device Info"

    override fun bindView(rootView: View) {
        binding = DeviceInfoBinding.bind(rootView)
    }

    override fun unbindView() {
        binding = null
    }

    override fun initUiOnViewCreated() {
        initToolbar()
        bindData()
        // This check must follow bindData so that it sees the bound firmware text; it only applies
        // when that text is exactly "--".
        if (getBinding().deviceFwVersion.text == "--" && NumberLocaleUtils.isRightToLeftLayout()) {
            getBinding().deviceFwVersion.gravity = Gravity.START
        }
        if (NumberLocaleUtils.isRightToLeftLayout()) {
            getBinding().idDeviceInfoTxt11.gravity = Gravity.START
            getBinding().deviceModelTitle.gravity = Gravity.END
        }
    }

    private fun initToolbar() {
        getBinding().includeToolbar.run {
            title.setText(R.string.DEVICE_INFO_TITLE)
            backButton.setOnClickListener {
                // If the fragment is not attached, activity is null and the click does nothing.
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }

    private fun bindData() {
        getBinding().idDeviceInfoTxt11.text = viewModel.getProductName()
        getBinding().textview1.text = viewModel.getSerialNumber()
        getBinding().deviceFwVersion.text = viewModel.getFirmwareVersion()
        getBinding().deviceModelNumber.text = viewModel.getModelNumber()
    }
}
