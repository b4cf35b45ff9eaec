/*
 * Chooses which brushing-flow fragment to show by checking, in a fixed priority order, the
 * caller's flags and then the onboarded device's feature flags. getFragmentClass returns a class
 * for the caller to instantiate, while the two create methods return fresh instances. The three
 * private getters read PririrenUtils.getOnBoardedFeature() again on every access, so results
 * follow the current onboarded device rather than a cached value.
 */
package com.philips.cdp.ohc.pririren.brushing.live

import androidx.fragment.app.Fragment
import com.philips.cdp.ohc.pririren.assess_and_improve.ui.fragments.FirstBrushingIntroJetPackFragment
import com.philips.cdp.ohc.pririren.brushing.live.advance.AdvDeviceSearchingFragment
import com.philips.cdp.ohc.pririren.brushing.live.advance.AdvDeviceSearchingHandleControlFragment
import com.philips.cdp.ohc.pririren.brushing.summary.AdvPrivaNexFragment
import com.philips.cdp.ohc.pririren.brushing.summary.PrivaNexFragment2
import com.philips.cdp.ohc.pririren.brushing.summary.PrivaNexFragment
import com.philips.cdp.ohc.pririren.utils.PririrenUtils

object BrushingFragmentFactory {

    /**
     * Returns the appropriate brushing fragment class based on:
     * - Tongue clean mode
     * - First online brushing session
     * - Advanced UI and handle control support
     */
    fun getFragmentClass(isTongueClean: Boolean, isFirstOnlineBrushingSession : Boolean): Class<*> {
        // The first true branch wins. For example, isTongueClean = true returns
        // TongueCareBrushingFragment even when isFirstOnlineBrushingSession is also true, and the
        // advanced-UI check is reached only when both flags are false.
        return when {
            isTongueClean                    -> TongueCareBrushingFragment::class.java
            isFirstOnlineBrushingSession-> FirstBrushingIntroJetPackFragment::class.java
            isAdvUiSupported                  -> if (isHandleControlSupported)
                AdvDeviceSearchingHandleControlFragment::class.java
            else
                AdvDeviceSearchingFragment::class.java
            else                 -> BrushingFragment::class.java
        }
    }

    /**
     * Creates the summary fragment variant based on device capabilities.
     */
    fun createSummaryFragment(): Fragment = when {
        // Advanced UI takes precedence over IMU support, so a device reporting both gets
        // AdvPrivaNexFragment.
        isAdvUiSupported -> AdvPrivaNexFragment()
        isImuSupported -> PrivaNexFragment()
        else             -> PrivaNexFragment2()
    }

    /**
     * Creates the device searching fragment based on the first online session,
     * advanced UI and handle control support.
     */
    fun createSearchingFragment(isFirstOnlineBrushingSession : Boolean = false): Fragment =
        when {
            // With the default false argument, only the device feature flags decide the result.
            isFirstOnlineBrushingSession-> FirstBrushingIntroJetPackFragment()
            isAdvUiSupported-> if (isHandleControlSupported)
                AdvDeviceSearchingHandleControlFragment()
            else
                AdvDeviceSearchingFragment()
            else-> DeviceSearchingFragment()
        }

    /**
     * Computed getters with no backing field, so each use is a fresh lookup.
     */
    private val isImuSupported: Boolean
        get() = PririrenUtils.getOnBoardedFeature().isIMUSupported
    private val isHandleControlSupported: Boolean
        get() = PririrenUtils.getOnBoardedFeature().isHandleControlSupported
    private val isAdvUiSupported: Boolean
        get() = PririrenUtils.getOnBoardedFeature().isAdvUISupported
}
