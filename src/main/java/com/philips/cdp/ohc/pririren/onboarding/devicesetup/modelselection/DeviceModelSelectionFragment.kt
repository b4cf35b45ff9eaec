/*
 * Lets the user pick a device model from a list and moves onboarding on with that pick. The
 * fragment turns the view model's models into selection items and preselects the model already
 * chosen. When the user makes a choice, it writes the model back to selectedDeviceModel and then
 * moves to the next state.
 */
package com.philips.cdp.ohc.pririren.onboarding.devicesetup.modelselection

import androidx.compose.runtime.Composable
import com.philips.cdp.ohc.pririren.jetpack_base_fragments.OnBoardingBaseJetPackFragment
import com.philips.cdp.ohc.pririren.onboarding.ToolbarData
import com.philips.cdp.ohc.utility.productconfig.DeviceModel
import app.systembar.SystemBarStyle
import com.philips.cdp.ohc.pririren.R

class DeviceModelSelectionFragment : OnBoardingBaseJetPackFragment() {

    companion object

    @Composable
    override fun renderPageContent() {
        val deviceModels = viewModel.mapToSelectionItems(viewModel.deviceModels.value)
        // The cast throws if no model is selected yet, so a default must already be set before
        // this screen renders.
        val defaultDeviceModelOption = viewModel.selectedDeviceModel.value as DeviceModel

        return DeviceModelSelectionLayout(
            deviceModels,
            defaultDeviceModelOption,
            { deviceModelItem: DeviceModel ->
                viewModel.selectedDeviceModel.value = deviceModelItem
                // The view model is updated first, so the new selection is already stored when the
                // flow moves on.
                moveToNextState()
            }
        )
    }

    override fun shouldShowToolbar(): Boolean {
        return true
    }

    override fun getTitleResId(): Int? {
        return R.string.SELECT_YOUR_TOOTHBRUSH
    }

    override fun createScreenState(): ToolbarData {
        // Only the back button flag is set here; all other ToolbarData fields keep their defaults.
        return ToolbarData(showBackButton = false)
    }

    override fun getPageName(): String {
        return "Cairo Toothbrush Selection"
    }

    override fun getSystemBarStyle(): SystemBarStyle {
        return SystemBarStyle(
            R.color.toolbar_background,
            false
        )
    }
}
