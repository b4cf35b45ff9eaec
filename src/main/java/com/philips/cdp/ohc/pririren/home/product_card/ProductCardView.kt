/*
 * Renders a device's ProductCardState onto a card view. bindView stores the item view and renders
 * the state read by casting data to DeviceStateManager; updateDeviceState can later re-render a
 * new state into the same view. A render sets the progress animations, the device name, the sync
 * status line, the battery or brush icon, the donut progress ring, the navigation arrow and the
 * tap handler. Resource fields of the state use -1 to mean "hide or skip this element". Every
 * rendering step does nothing until bindView has stored a view.
 */
package com.philips.cdp.ohc.pririren.home.product_card

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.home.CardViewBinder
import com.philips.cdp.ohc.pririren.home.product_card.states.ProductCardState
import com.philips.cdp.ohc.pririren.main.BottomNavItems
import com.philips.cdp.ohc.pririren.main.BottomNavViewModel
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.onboarding.launchOnBoarding
import com.philips.cdp.ohc.pririren.onboarding.navigation.OnBoardingPath
import com.philips.cdp.ohc.pririren.utils.NumberLocaleUtils
import com.philips.cdp.ohc.pririren.utils.ViewUtils
import com.philips.cdp.ohc.pririren.views.DonutProgressView
import com.philips.cdp.ohc.pririren.views.Label
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper

class ProductCardView(
    val data: Any,
    private  val homeNavigation: HomeNavigation,
    private val activityViewModel: BottomNavViewModel,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    ) : CardViewBinder {
    /**
     * Replaced on each bindView, so a later updateDeviceState always draws into the most recently
     * bound view.
     */
    private var itemView: View? = null
    private val productCardAnimations by lazy { ProductCardAnimations() }


    /**
     * A non-empty model name saved during onboarding takes priority. Only an empty saved name
     * falls back to the state's string resource.
     */
    private fun resolveDeviceName(context: Context, deviceName: Int): String {
        val defaultName = sharedPreferencesHelper.onboardingPreference.deviceModelName
        return defaultName.ifEmpty {
            context.getString(deviceName)
        }
    }

    private fun updateNavigationIcon(deviceState: ProductCardState) {
        itemView?.let { itemView ->
            val navigateIconView: AppCompatImageView =
                itemView.findViewById(R.id.navigationIcon)
            updateIconRotation(deviceState,navigateIconView)
            // A buttonIconRes of -1 hides the arrow. Any other value shows it with that drawable.
            if (deviceState.buttonIconRes == -1) {
                ViewUtils.hideView(navigateIconView)
            } else {
                ViewUtils.showView(navigateIconView)
                navigateIconView.setImageResource(deviceState.buttonIconRes)
            }
        }
    }

    private fun setBottomClickListener(deviceState: ProductCardState) {
        itemView?.let { itemView ->
            val bottomLayout = itemView.findViewById<ConstraintLayout>(R.id.bottomLayout)
            // The listener captures this render's state, so a tap acts on the latest rendered
            // state. Navigation runs first, then the state's own click callback.
            bottomLayout.setOnClickListener {
                navigate(deviceState.navigationTarget)
                deviceState.onNavigationClick()
            }
        }
    }

    /**
     * A null target skips navigation, but onNavigationClick is still called by the listener.
     */
    private fun navigate(info: NavigationInfo?) {
        info?.apply {
            when(info.navigationType ) {
                NavigationType.FRAGMENT -> {
                    homeNavigation.navigateToFragment(className)
                }
                NavigationType.ACTIVITY ->  {
                    // ACTIVITY ignores className and always opens onboarding on the
                    // device-switching path. It requires homeNavigation to return a fragment,
                    // because the !! throws if it returns null.
                    val targetFragment: Fragment = homeNavigation.getFragment()!!
                    targetFragment.launchOnBoarding(OnBoardingPath.DEVICE_SWITCHING)
                }
                // className must exactly match a BottomNavItems constant name, because valueOf
                // throws IllegalArgumentException for any other string.
                NavigationType.TAB ->  activityViewModel.selectedItemLiveData.setValue(
                    BottomNavItems.valueOf(info.className))
            }
        }
    }


    private fun updateIconRotation(deviceState: ProductCardState, navigateIconView: View) {
        // Only right-to-left layouts change the arrow: a visible state mirrors it around the
        // vertical axis, and a hidden state resets it. In left-to-right layouts the rotation is
        // left untouched.
        if (NumberLocaleUtils.isRightToLeftLayout()) {
            if (!deviceState.isVisible) {
                navigateIconView.setRotationY(0f) // Rotate 0 degrees for RTL
            } else {
                navigateIconView.setRotationY(180f) // Rotate 180 degrees for RTL
            }
        }
    }

    private fun updateBatteryAndDeviceStatus(deviceState: ProductCardState) {
        itemView?.let { itemView ->
            val batteryStatusIcon: AppCompatImageView =
                itemView.findViewById(R.id.batteryStatusIcon)
            val deviceStatusIcon: AppCompatImageView =
                itemView.findViewById(R.id.deviceStatusIcon)
            // The battery and device status icons take turns in one spot. A batteryIconRes of -1
            // shows the brush icon instead. Otherwise batteryLevel is passed as the drawable's
            // image level.
            if (deviceState.batteryIconRes == -1) {
                ViewUtils.hideView(batteryStatusIcon)
                ViewUtils.showView(deviceStatusIcon)
                deviceStatusIcon.setImageResource(deviceState.brushIconRes)
            } else {
                ViewUtils.hideView(deviceStatusIcon)
                ViewUtils.showView(batteryStatusIcon)
                batteryStatusIcon.setImageResource(deviceState.batteryIconRes)
                batteryStatusIcon.setImageLevel(deviceState.batteryLevel)
            }
        }
    }

    private fun updateSyncStatus(
        deviceState: ProductCardState,
        context: Context,
    ) {
        itemView?.let { itemView ->
            val syncStatusContainerView =
                itemView.findViewById<ConstraintLayout>(R.id.syncStatusContainer)
            val syncStatusText = itemView.findViewById<Label>(R.id.syncStatusText)
            // timeLabel pairs a number (first) with a string resource (second). If second is -1,
            // the whole sync line is hidden and the badge and text updates are skipped.
            if (deviceState.timeLabel.second == -1) {
                ViewUtils.hideView(syncStatusText)
                ViewUtils.hideView(syncStatusContainerView)
                return
            } else {
                ViewUtils.showView(syncStatusText)
                ViewUtils.showView(syncStatusContainerView)
            }
            val statusIcon = itemView.findViewById<AppCompatImageView>(R.id.syncStatusBadge)
            statusIcon.setImageResource(deviceState.statusIconRes)
            syncStatusText.text = context.getString(deviceState.timeLabel.second)
            // A non-negative first is formatted into the loaded string. For example, a string
            // containing %d with first = 5 shows 5 in its place. A value of -1 keeps the
            // unformatted text.
            if (deviceState.timeLabel.first > -1) {
                syncStatusText.setText(
                    String.format(
                        syncStatusText.text as String, deviceState.timeLabel.first
                    )
                )
            }
        }
    }

    override fun bindView(context: Context, itemView: View, position: Int) {
        this.itemView = itemView
        // Throws ClassCastException unless data implements DeviceStateManager.
        updateDeviceState((data as DeviceStateManager).getDeviceState())
    }

    fun updateDeviceState(deviceState: ProductCardState) {
        itemView?.let { itemView ->
            productCardAnimations.updateProgressAnimations(itemView, deviceState)
            val deviceNameView = itemView.findViewById<Label>(R.id.deviceName)
            deviceNameView.text = resolveDeviceName(itemView.context, deviceState.titleResId)
            updateDeviceStatus(deviceState)
            updateNavigationIcon(deviceState)
            // updateDeviceStatus must run before this check, because updateSyncStatus decides the
            // container's visibility. The sync icon therefore spins only when timeLabel.second is
            // not -1.
            val syncStatusContainerView = itemView.findViewById<View>(R.id.syncStatusContainer)
            if (syncStatusContainerView.visibility == View.VISIBLE) {
                productCardAnimations.updateSyncIconAnimation(itemView, deviceState)
            }
            setBottomClickListener(deviceState)
        }
    }

    fun updateDeviceStatus(
        deviceState: ProductCardState,
    ) {
        itemView?.let { itemView ->
            val context = itemView.context
            updateSyncStatus(deviceState, context)
            updateBatteryAndDeviceStatus(deviceState)

            val syncProgress = itemView.findViewById<DonutProgressView>(R.id.syncProgress)
            // The ring's fill uses progress with backgroundColorRes, and its background track uses
            // tintColorRes.
            syncProgress.setProgressPercentageAndColor(deviceState.progress, deviceState.backgroundColorRes)
            syncProgress.setBackgroundProgressColor(deviceState.tintColorRes)
            // A buttonTextRes of -1 leaves the previously shown status text in place rather than
            // clearing it.
            if (deviceState.buttonTextRes != -1) {
                val deviceStatusText = itemView.findViewById<Label>(R.id.deviceStatusText)
                deviceStatusText.text = itemView.context.getString(deviceState.buttonTextRes)
            }
        }
    }
}
