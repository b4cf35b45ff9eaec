package com.philips.cdp.ohc.pririren.onboarding.devicesetup.connected

import androidx.lifecycle.ViewModel
import com.philips.cdp.ohc.pririren.handleasset.AssetProvider
import com.philips.cdp.ohc.pririren.onboarding.ripple_animation.AnimationData

/**
 * Ripple animation of the sync screens: the current handle's setup image sits in the centre. The
 * asset is read on every call, so a handle changed meanwhile shows at the next resume.
 */
class SyncViewModel : ViewModel() {

    fun animationData(): AnimationData = AnimationData(AssetProvider.getCurrentAsset().setupImage)
}
