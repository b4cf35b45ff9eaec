package com.philips.cdp.ohc.pririren.handle_controls

import com.philips.cdp.ohc.handlefeature.FeatureProvider
import com.philips.cdp.ohc.pririren.AppHostRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Which handles the app offers its controls to: app controls (mode, intensity) and guided brushing. */
@RunWith(AppHostRunner::class)
class HandleSupportRulesTest {

    @Test
    fun appControlsAndGuidedBrushingFollowTheOnboardedHandle() {
        val features = FeatureProvider.getInstance()
        val handles = listOf(1, 2, 8, 16, 32, 64, 128)
        assertEquals(listOf(false, false, true, true, true, true, true), handles.map { features.getFeatureOfHandle(it).isHandleControlSupported })
        assertEquals(listOf(false, false, false, false, false, true, true), handles.map { features.getFeatureOfHandle(it).isIMUSupported })
        // a handle type the app does not know gets the second handle's features
        assertEquals(features.getFeatureOfHandle(2), features.getFeatureOfHandle(0))
    }
}
