/*
 * Onboarding screen that asks the user to allow location access all the time and sends them to the
 * app's system settings page to grant it. Each resume re-reads the permission through the injected
 * handler. Once it is always-allow, the screen swaps the title, hides the settings button and
 * enables skip. Pause and resume also stop and start two ripple animations, whose centre image
 * comes from the sync view model. The binding exists only between bindView and unbindView.
 */
package com.philips.cdp.ohc.pririren.onboarding.locationforbgsync

import android.view.View
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.locationhelper.LocationPermissionResult
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingBaseFragment
import com.philips.cdp.ohc.pririren.onboarding.ToolbarData
import com.philips.cdp.ohc.pririren.onboarding.devicesetup.connected.SyncViewModel
import com.philips.cdp.ohc.pririren.utils.ViewUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import permissions.LocationPermissionHandler
import s8.ItemLocationAllTimeBinding
import com.philips.cdp.ohc.pririren.onboarding.ripple_animation.AnimationData

class LocationAlwaysAllowFragment : OnBoardingBaseFragment() {
    private var _binding: ItemLocationAllTimeBinding? = null
    /**
     * Throws IllegalStateException if used before bindView or after unbindView, so binding access
     * must stay within the view's lifetime.
     */
    private val binding: ItemLocationAllTimeBinding
        get() = checkNotNull(_binding)

    private val locationViewModel: LocationViewModel by viewModel()
    private val locationHelper: LocationPermissionHandler by inject()
    private val syncViewModel: SyncViewModel by viewModel()

    override fun getLayoutId(): Int = R.layout.item_location_all_time

    override fun bindView(rootView: View) {
        _binding = ItemLocationAllTimeBinding.bind(rootView)
    }

    override fun initUiOnViewCreated() {
        binding.goToLocationSetting.setOnClickListener(::onSettingsClick)
        // Skip starts disabled while the location view model reports locked; updateSyncStatus can
        // enable it later but never disables it again.
        binding.skipButton.isEnabled = !locationViewModel.isLocked()
        binding.skipButton.setOnClickListener(::onSkipClick)
    }

    override fun getPageName(): String {
        return "Location Permission always"
    }

    override fun onPause() {
        super.onPause()
        stopAnimation(syncViewModel.animationData())
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the settings screen picks up a permission
        // granted there.
        updateSyncStatus()
        playAnimation(syncViewModel.animationData())
    }

    override fun unbindView() {
        _binding = null
    }

    private fun isAlwaysAllowed(): Boolean {
        // Only ALLOW_ALWAYS counts as granted; any other result keeps the prompt and settings
        // button visible.
        return locationHelper.getLocationPermissionResult(requireContext()) == LocationPermissionResult.ALLOW_ALWAYS
    }

    private fun openLocationSettings() {
        locationHelper.openAppSettings(requireActivity())
    }

    private fun playAnimation(animationData: AnimationData) {
        binding.animation.setCentreImage(animationData.centreImage)
        binding.animation.start()
        binding.secondaryAnimation.start()
    }

    private fun stopAnimation(animationData: AnimationData) {
        // The centre image is set again on stop, so the paused view shows the current image.
        binding.animation.setCentreImage(animationData.centreImage)
        binding.animation.stop()
        binding.secondaryAnimation.stop()
    }

    override fun createUiState(): ToolbarData = ToolbarData(true, false)

    private fun updateSyncStatus() {
        if (isAlwaysAllowed()) {
            binding.titleText.setText(R.string.OB_BACKGROUND_SYNC_ENABLED)
            ViewUtils.hide(binding.goToLocationSetting)
            binding.skipButton.isEnabled = true
        } else {
            binding.titleText.setText(R.string.LOCATION_ALL_TIME_TITLE)
            ViewUtils.show(binding.goToLocationSetting)
        }
    }

    private fun onSettingsClick(view: View) {
        openLocationSettings()
    }

    private fun onSkipClick(view: View) {
        // Skipping leaves the permission unchanged and only calls the base class's
        // updateExtraData.
        updateExtraData()
    }
}
