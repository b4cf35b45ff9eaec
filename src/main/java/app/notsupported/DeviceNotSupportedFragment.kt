/*
 * Onboarding screen shown for an unsupported device. Its view binding is created in bindView, used
 * in initUiOnViewCreated to make the connect-new-device button go back, and cleared in unbindView.
 */
package app.notsupported

import android.view.View
import app.binding.ConnectDeviceBinding
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingBaseFragment

class DeviceNotSupportedFragment : OnBoardingBaseFragment() {

    companion object

    private var binding: ConnectDeviceBinding? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_device_not_supported
    }

    override fun getPageName(): String {
        return "Handle Not Supported"
    }

    override fun bindView(rootView: View) {
        binding = ConnectDeviceBinding.bind(rootView)
    }

    override fun initUiOnViewCreated() {
        // The null-checked calls do nothing if the binding was cleared or never set.
        binding?.connectNewDevice?.setOnClickListener {
            onBackPressed()
        }
    }

    override fun unbindView() {
        binding = null
    }

}
