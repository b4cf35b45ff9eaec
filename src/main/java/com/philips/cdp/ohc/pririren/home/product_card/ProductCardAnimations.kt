/*
 * Builds a fixed set of view animations once, at construction, and applies them to a device status
 * view by resource id. updateProgressAnimations clears the sync progress ring and status icon,
 * then starts a blink, the connected fade sequence or nothing, chosen by the state's animation
 * type. updateSyncIconAnimation spins the sync icon while the state is enabled. The same animation
 * objects are reused on every call rather than rebuilt.
 */
package com.philips.cdp.ohc.pririren.home.product_card

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.home.product_card.states.AnimationTypes
import com.philips.cdp.ohc.pririren.home.product_card.states.ProductCardState
import com.philips.cdp.ohc.utility.log.PririrenLog

class ProductCardAnimations {
    private lateinit var connectingBlinkAnimation: AlphaAnimation
    private lateinit var connectedFadeOutAnimation: AlphaAnimation
    private lateinit var connectedFadeInAnimationWithStartOffset: AlphaAnimation
    private lateinit var connectedFadeOutAnimationWithStartOffset: AlphaAnimation
    private lateinit var rotationAnimation: RotateAnimation

    init {
        initAlphaAnimations()
        initRotationAnimation()
    }

    private fun initAlphaAnimations() {
        // Opacity runs from 10% to full and back every 600 ms, without end, so one full blink
        // cycle takes 1.2 s.
        connectingBlinkAnimation = AlphaAnimation(0.1f, 1.0f).apply {
            duration = 600
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        }

        connectedFadeOutAnimation = AlphaAnimation(1.0f, 0.1f).apply {
            duration = 500
        }

        // Waits 500 ms after being started, then fades in over 500 ms, so the view is fully opaque
        // at 1.0 s.
        connectedFadeInAnimationWithStartOffset = AlphaAnimation(0.1f, 1.0f).apply {
            duration = 500
            startOffset = 500
        }

        // Waits 2000 ms, then fades out over 500 ms, so the fade runs from 2.0 s to 2.5 s after
        // the call.
        connectedFadeOutAnimationWithStartOffset = AlphaAnimation(1.0f, 0.1f).apply {
            duration = 500
            startOffset = 2000
        }
    }

    private fun initRotationAnimation() {
        // Pivots at the view's centre, given as half of its own width and height.
        rotationAnimation = RotateAnimation(
            0f, 359f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            // One turn takes 2000 ms at a constant rate, because the interpolator is linear, and
            // the spin repeats until it is cleared.
            duration = 2000
            fillAfter = true
            isFillEnabled = true
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
        }
    }

    private fun startConnectedAnimations(deviceStatusView: View): View {
        val syncProgress = deviceStatusView.findViewById<View>(R.id.syncProgress).apply {
            startAnimation(connectedFadeOutAnimation)
            startAnimation(connectedFadeInAnimationWithStartOffset)
        }

        // The status icon fades in after the same 500 ms offset used for the progress ring.
        deviceStatusView.findViewById<View>(R.id.deviceStatusIcon)
            .startAnimation(connectedFadeInAnimationWithStartOffset)

        syncProgress.startAnimation(connectedFadeOutAnimationWithStartOffset)

        return deviceStatusView
    }

    fun updateProgressAnimations(
        deviceStatusView: View,
        deviceState: ProductCardState
    ): View {
        deviceStatusView.findViewById<View>(R.id.syncProgress).apply {
            // Both views are cleared before the switch, so a blink or fade from the previous state
            // never carries into the new one.
            clearAnimation()
            deviceStatusView.findViewById<View>(R.id.deviceStatusIcon).clearAnimation()

            when (deviceState.animationType) {
                AnimationTypes.CONNECTING -> startAnimation(connectingBlinkAnimation)
                AnimationTypes.GYRO_SYNC -> startAnimation(connectingBlinkAnimation)
                AnimationTypes.CONNECTED -> startConnectedAnimations(deviceStatusView)
                // For NONE, both views stay still after the clear above, and the only action is a
                // log entry.
                AnimationTypes.NONE -> PririrenLog.i("ProductCardAnimation", "handleProgressBarAnimations: ${deviceState.animationType}")
            }
        }
        return deviceStatusView
    }

    fun updateSyncIconAnimation(
        deviceStatusView: View,
        deviceState: ProductCardState,
    ) {
        val syncIcon = deviceStatusView.findViewById<View>(R.id.syncStatusIcon)
        // The spin is restarted on every call while the state is enabled, and it is removed as
        // soon as the state is disabled.
        if (deviceState.isEnabled) {
            syncIcon.startAnimation(rotationAnimation)
        } else {
            syncIcon.clearAnimation()
        }
    }
}
