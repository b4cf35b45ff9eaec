/*
 * Picks the screen a BLE activity shows at launch from the view model's device and connection
 * state. With no device, an association dialog is shown, and its OK button starts onboarding on
 * the device-switching path. When checkCairoPairingRemoved returns true,
 * deleteOnboardedDeviceAndLaunchConnectNewHandleFlow runs instead. Otherwise a connected handle
 * gets the brushing fragment through showDesiredScreen, and a disconnected one gets the searching
 * fragment, sometimes with a Bluetooth enable request on top.
 */
package com.philips.cdp.ohc.pririren.blehome

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import androidx.fragment.app.Fragment
import com.philips.cdp.ohc.pririren.brushing.live.BrushingFragmentFactory
import com.philips.cdp.ohc.pririren.onboarding.launchOnBoarding
import com.philips.cdp.ohc.pririren.onboarding.navigation.OnBoardingPath

abstract class BleNavigationActivity : BleActivity() {

    fun openDesiredScreenOnLaunch() {
        when {
            !bleViewModel.hasDevice -> {
                val dialog = DeviceAssociationDialog(this, supportFragmentManager)
                dialog.showAssociationDialog {
                    onDeviceSwitchingRequested()
                }
            }
            bleViewModel.checkCairoPairingRemoved(this) == true -> {
                deleteOnboardedDeviceAndLaunchConnectNewHandleFlow()
            }
            else -> {
                // The !! throws if the connection LiveData has no value yet, so it must be set
                // before this runs.
                val isDeviceConnected = bleViewModel.handleConnectedLiveData.value!!
                if (isDeviceConnected) {
                    showDesiredScreen()
                } else {
                    fragmentStack.show(BrushingFragmentFactory.createSearchingFragment(bleViewModel.needsBaselineSync))
                    // The enable request is sent only when searching is not possible while the
                    // engine is directly connected and a device is onboarded.
                    if (!bleViewModel.canPerformDeviceSearching() && bleViewModel.isEngineDirectConnected && bleViewModel.isDeviceOnboarded()) {
                        // ACTION_REQUEST_ENABLE is deprecated on newer Android API levels.
                        @Suppress("DEPRECATION")
                        startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                    }
                }
            }
        }

    }

    protected fun showDesiredScreen() {
        val fragmentClass = BrushingFragmentFactory.getFragmentClass(bleViewModel.isTongueCleanMode || bleViewModel.hasTongueCleanElviVik, bleViewModel.needsBaselineSync)
        // Returns early when that class is already in the stack, so repeated calls never push a
        // duplicate.
        if (fragmentStack.contains(fragmentClass)) return

        // Each class the factory returns needs a no-argument constructor, or newInstance throws.
        val fragment = fragmentClass.getDeclaredConstructor().newInstance() as Fragment
        fragmentStack.show(fragment)
    }

    fun onDeviceSwitchingRequested() {
        // The flag is set even when there is no current fragment; in that case onboarding is not
        // launched.
        bleViewModel.skipDirectSwitch = true
        fragmentStack.currentFragment?.let {
            it.launchOnBoarding(OnBoardingPath.DEVICE_SWITCHING)
        }
    }
}
