/*
 * Shows the details of the chosen device model (an image, its name and a fixed string resource)
 * and commits the choice when the user taps Done. DeviceModelDetailFragment reads the selected
 * model from its view model and passes it to DeviceModelDetailLayout, together with a flag that
 * picks the image. The Done callback runs three steps in order: it stores the model name, records
 * a connection event, then moves the onboarding flow on.
 */
package com.philips.cdp.ohc.pririren.onboarding.devicesetup.modelselection

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.philips.cdp.ohc.pririren.views.jetpackutils.ButtonUtils
import com.philips.cdp.ohc.pririren.views.jetpackutils.FontProvider
import com.philips.cdp.ohc.utility.productconfig.DeviceModel
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.jetpack_base_fragments.OnBoardingBaseJetPackFragment
import com.philips.cdp.ohc.pririren.onboarding.ToolbarData
import com.philips.cdp.ohc.utility.datamodel.model.device.Device
import app.systembar.SystemBarStyle
import app.analytics.events.TrackingEvents

/**
 * Holds no state except the click guard. Everything shown comes from the arguments, so the caller
 * decides which model and which image appear.
 */
@Composable
fun DeviceModelDetailLayout(
    deviceModel: DeviceModel,
    isCairo3ModeDevice: Boolean,
    onDoneClick: () -> Unit
) {
    // The outer white column fills the screen. The inner one repeats the fill and background but
    // adds padding from the onboarding_24dp dimension around all content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(Color.White)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(Color.White)
                .padding(dimensionResource(R.dimen.onboarding_24dp))
        ) {
            // weight(1f) gives this column all the height left over after the button. This keeps
            // the button at the bottom of the padded area, however short the text above it is.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The flag only switches between two drawables. The fixed 312dp box with
                // ContentScale.Fit keeps the whole image visible without cropping.
                Image(
                    painter = painterResource(
                        if (isCairo3ModeDevice) R.drawable.rounded_cairo_3_mode else R.drawable.rounded_cairo_4_mode
                    ),
                    contentDescription = "cairo model selection",
                    modifier = Modifier
                        .padding(start = 8.dp, top = 40.dp, end = 8.dp, bottom = 0.dp)
                        .size(312.dp),
                    contentScale = ContentScale.Fit
                )

                Text(
                    text = deviceModel.modelName,
                    modifier = Modifier.padding(start = 0.dp, top = 38.dp, end = 0.dp, bottom = 14.dp),
                    style = FontProvider.bookStyle(LocalContext.current).copy(
                        color = colorResource(R.color.black1),
                        fontSize = 20.sp,
                        fontWeight = FontWeight(500)
                    )
                )

                Text(
                    text = stringResource(R.string.COLOR_DIFFERENT),
                    style = FontProvider.bookStyle(LocalContext.current).copy(
                        color = colorResource(R.color.textSecondaryColor),
                        fontSize = 14.sp
                    )
                )
            }

            // Guards against the done callback firing more than once on repeated taps
            var hasButtonClickBeenHandled by remember { mutableStateOf(false) }
            // The button fills the width and is spaced from the content above by the same
            // onboarding dimension used for the outer padding.
            ButtonUtils.DrawButton(
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 0.dp,
                        top = dimensionResource(R.dimen.onboarding_24dp),
                        end = 0.dp,
                        bottom = 0.dp
                    ),
                LocalContext.current,
                buttonText = R.string.TXT_DONE
            ) {
                if (!hasButtonClickBeenHandled) {
                    // The flag is set before the callback runs, so a tap that arrives while
                    // onDoneClick is still working is ignored. The remembered flag lasts only as
                    // long as this composable stays in composition.
                    hasButtonClickBeenHandled = true
                    onDoneClick()
                }
            }
        }
    }
}

/**
 * Hosts the detail layout, using the view model and moveToNextState it gets from
 * OnBoardingBaseJetPackFragment.
 */
class DeviceModelDetailFragment : OnBoardingBaseJetPackFragment() {

    @Composable
    override fun renderPageContent() {
        // The !! throws if no model has been selected, so this screen must only be reached after
        // one is set. The selection screen sets it before moving on.
        val data = viewModel.selectedDeviceModel.value!!

        // The image flag comes from Device.isCairo1Device on the view model's model number, not
        // from the displayed model. Inside onDoneClick the name is saved before tracking and
        // navigation, so it is already stored when moveToNextState runs.
        DeviceModelDetailLayout(
            deviceModel = data,
            isCairo3ModeDevice = Device.isCairo1Device(viewModel.getModelNumber()),
            onDoneClick = {
                viewModel.setDeviceModelName(data.modelName)
                TrackingEvents.trackConnectionSuccess(data.modelName)
                moveToNextState()
            },
        )
        // Runs in an effect keyed on Unit, so the event is tracked once per visit rather than on
        // every recomposition.
        LaunchedEffect(Unit) {
            trackEvent("Device Model Detail")
        }
    }

    override fun shouldShowToolbar(): Boolean = true

    override fun getTitleResId(): Int? = R.string.YOUR_TOOTHBRUSH

    override fun createScreenState(): ToolbarData = ToolbarData(false, false)

    /**
     * This page name is separate from the "Device Model Detail" string that the effect above sends
     * through trackEvent.
     */
    override fun getPageName(): String = "Cairo Toothbrush Info"

    override fun getSystemBarStyle(): SystemBarStyle {
        return SystemBarStyle(R.color.toolbar_background, false)
    }

    companion object
}
