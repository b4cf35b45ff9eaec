package com.philips.cdp.ohc.pririren.onboarding.ripple_animation

import androidx.annotation.DrawableRes

/**
 * What a [RippleView] shows in its centre while it ripples.
 */
data class AnimationData(@DrawableRes val centreImage: Int)
