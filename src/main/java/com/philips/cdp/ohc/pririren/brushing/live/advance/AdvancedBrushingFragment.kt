/*
 * Live brushing screen that configures window insets on resume and restores system bars on pause.
 * After a retry, if the screen is still resumed, it leaves through the activity's back dispatcher.
 */
package com.philips.cdp.ohc.pririren.brushing.live.advance

import com.philips.cdp.ohc.pririren.brushing.live.BrushingFragment

open class AdvancedBrushingFragment : BrushingFragment() {

    override fun onPause() {
        super.onPause()
        restoreSystemBars()
    }

    override fun onResume() {
        super.onResume()
        configureWindowInsets()
    }

    override fun onRetry() {
        super.onRetry()
        logI("XIAN_LIVE_BRUSHING", "BrushingFragment: onInvalidSessionComplete")
        if (isResumed) {
            android.os.Handler(android.os.Looper.getMainLooper()).post {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }
}
