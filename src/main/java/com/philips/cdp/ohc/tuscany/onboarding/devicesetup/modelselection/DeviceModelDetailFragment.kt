package com.philips.cdp.ohc.tuscany.onboarding.devicesetup.modelselection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import com.philips.cdp.ohc.tuscany.R
import com.philips.cdp.ohc.tuscany.jetpack_base_fragments.OnBoardingBaseJetPackFragment
import com.philips.cdp.ohc.tuscany.onboarding.ToolbarData
import app.systembar.SystemBarStyle
import app.analytics.events.TrackingEvents

class DeviceModelDetailFragment : OnBoardingBaseJetPackFragment() {

    @Composable
    override fun BodyScaffoldComposable() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(top = dimensionResource(R.dimen.mouth_map_53))
                .background(Color.Transparent),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A model must be selected before this screen is composed, or the non-null assertion
            // throws.
            val data = viewModel12.selectedDeviceModel.value!!

            DeviceModelDetailLayout(
                data = data,
                error = viewModel12.error,
                onNextButtonClicked = {
                    viewModel12.setDeviceHandle(data.modelName)
                    TrackingEvents.trackConnectionSuccess(data.modelName)
                    moveForward()
                },
            )
        }
        // This sits in the composable body, so the event is tracked again every time this function
        // recomposes, not once per visit.
        trackEvent("Device Model Detail")
    }

    override fun showToolbar(): Boolean = true

    override fun getTitleResId(): Int? = R.string.YOUR_TOOTHBRUSH

    override fun getToolbarData(): ToolbarData = ToolbarData(false, false)

    override fun getPageName(): String = "Cairo Toothbrush Info"

    override fun getSystemBarStyle(): SystemBarStyle {
        return SystemBarStyle(R.color.toolbar_background, false)
    }

    companion object
}
