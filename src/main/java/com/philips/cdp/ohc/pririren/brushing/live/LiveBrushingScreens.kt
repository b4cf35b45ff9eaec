package com.philips.cdp.ohc.pririren.brushing.live

import com.philips.cdp.ohc.pririren.assess_and_improve.ui.fragments.FirstBrushingIntroJetPackFragment
import com.philips.cdp.ohc.pririren.brushing.live.advance.AdvancedBrushingFragment
import com.philips.cdp.ohc.pririren.utils.PririrenUtils

/**
 * The live screens BleActivity opens when the handle connects or runs a session (BrushingFragmentFactory gives
 * the screens the brush tab shows before it).
 */
object LiveBrushingScreens {

    /**
     * Returns the live brushing fragment class for the connected handle, in the order of
     * BrushingFragmentFactory.getFragmentClass; the advanced UI gets its live screen.
     */
    fun getLiveBrushingFragmentClass(isTongueClean: Boolean, isFirstOnlineBrushingSession: Boolean): Class<*> {
        return when {
            isTongueClean -> TongueCareBrushingFragment::class.java
            isFirstOnlineBrushingSession -> FirstBrushingIntroJetPackFragment::class.java
            PririrenUtils.getOnBoardedFeature().isAdvUISupported -> AdvancedBrushingFragment::class.java
            else -> BrushingFragment::class.java
        }
    }
}
