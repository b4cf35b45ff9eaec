package app.dfu

import analytics.tracking.AnalyticsHelper
import android.view.View
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import app.binding.DfuPagerBinding
import app.device.profile.DeviceProfile
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.ToolbarFragment
import com.philips.cdp.ohc.pririren.handleasset.AssetProvider
import com.philips.cdp.ohc.pririren.utils.NumberLocaleUtils

class DfuFragment : ToolbarFragment(), ViewPager.OnPageChangeListener {

    override fun getTitleResId(): Int? = null

    private var binding: DfuPagerBinding? = null
    private lateinit var handleAsset: DeviceProfile

    private val _binding: DfuPagerBinding
        get() = binding!!

    /** Kept in the arguments, so the screen the system re-creates shows the same device's pages. */
    private val deviceType: Int
        get() = arguments?.getInt(DEVICE_TYPE) ?: 0

    override fun getLayoutId(): Int = R.layout.fragment_dfu_view

    /**
     * handleAsset is assigned only in setupViewPager, so this throws if called before
     * initUiOnViewCreated. The first DFU page name identifies the screen; a profile without DFU
     * pages gives none.
     */
    override fun getPageName(): String? = handleAsset.dfuPages?.get(0)

    override fun initUiOnViewCreated() {
        super.initUiOnViewCreated()

        setupViewPager()
    }

    fun setDeviceType(deviceType: Int) {
        arguments = bundleOf(DEVICE_TYPE to deviceType)
    }

    private fun setupViewPager() {
        // deviceType must be set through newInstance before the view is created; otherwise the
        // default 0 is used.
        handleAsset = AssetProvider.getHandleAsset(deviceType)
        //Get the dynamic string resource id based on selected device
        val titles = resources.getStringArray(handleAsset.dfuTitlesRes)
        val descriptions = resources.getStringArray(handleAsset.dfuDescriptionsRes)
        val videoResIds = handleAsset.dfuFirmwareRes

        val isRtlLayout: Boolean = NumberLocaleUtils.isRightToLeftLayout()

        // The result of hasNavigationBar is passed as the adapter's isVideo flag.
        _binding.dfuPager.adapter = DfuPagerAdapter(
            childFragmentManager, titles, descriptions, videoResIds, isRtlLayout, hasNavigationBar()
        )
        _binding.dfuPager.addOnPageChangeListener(this)

        _binding.viewDotNavigator.setCustomView(R.layout.view_dot_navigator_dialog)
        _binding.viewDotNavigator.setViewPager(_binding.dfuPager)
        // In RTL the adapter reverses the pages, so the last pager index holds the first step;
        // with 4 pages index 3 shows titles[0]. Selecting it there starts the user at step one.
        scrollToLastPage(isRtlLayout)
    }

    // Device types 64 and 128 get still images instead of videos
    private fun hasNavigationBar(): Boolean =
        deviceType != 64 && deviceType != 128

    private fun scrollToLastPage(isRtlLayout: Boolean) {
        if (isRtlLayout) {
            val adapter = _binding.dfuPager.adapter as DfuPagerAdapter
            _binding.dfuPager.setCurrentItem(adapter.count - 1, true)
        }
    }

    override fun bindView(rootView: View) {
        binding = DfuPagerBinding.bind(rootView)
    }

    override fun unbindView() {
        binding = null
    }

    override fun onPageScrollStateChanged(state: Int) {
        logI("DFUFragment", "onPageScrolled: $state")
    }

    override fun onPageScrolled(
        position: Int, positionOffset: Float, positionOffsetPixels: Int
    ) {
        logI("DFUFragment", "onPageScrolled: $position")
    }

    override fun onPageSelected(position: Int) {
        // getDfuPages, when set, must hold at least as many entries as the pager has pages.
        handleAsset.dfuPages?.let { AnalyticsHelper.trackPage(it[position]) }
    }

    companion object {
        private const val DEVICE_TYPE = "deviceType"

        fun newInstance(deviceSelected: Int): DfuFragment {
            val fragment = DfuFragment()
            fragment.setDeviceType(deviceSelected)

            return fragment
        }
    }
}
