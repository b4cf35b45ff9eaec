/*
 * Shows the list of devices that were found and handles the Continue action that picks the next
 * step. DeviceFoundScreen hands the incoming devices to a Hilt view model and renders that view
 * model's list through DeviceListContent. getScreenType sorts the list into one of the screen
 * types CONNECTED, DISCONNECTED, INACTIVE or MULTIPLE, and that type chooses the subtitle, the
 * description and the device view. On Continue, the selected devices go to
 * LaunchController.configuration.onDeviceSelection, and getNextScreenType decides whether to
 * navigate, show the not-connected dialog or show the not-selected dialog.
 */
package com.philips.c2me.dataact.devicefound

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.philips.c2me.dataact.AppStrings
import com.philips.c2me.dataact.model.DeviceFoundDestination
import com.philips.c2me.dataact.util.bottomBarHeight
import com.philips.c2me.dataact.util.toComposeAlignment
import com.philips.c2me.dataact.util.toTextAlignment
import com.philips.c2me.dataact.util.topBarHeight
import com.philips.filament.themes.ThemeAccessors
import app.error.ActionButton
import app.error.ActionButtons
import app.error.GenericError
import app.error.NavigationIconData
import app.download.DeviceDetails
import app.download.LaunchController
import app.resources3.DrawableIds

/**
 * Both the system back gesture and the cross icon in the top bar go to onBackPressed, so every
 * back path runs the same caller logic.
 */
@Composable
fun DeviceFoundScreen(
    devices: List<DeviceDetails>,
    onBackPressed: () -> Unit,
    onContinueClick: () -> Unit
) {
    val viewModel: DeviceFoundViewModel = hiltViewModel()
    BackHandler {
        onBackPressed()
    }
    val modifier = Modifier.background(ThemeAccessors.colors.defaultTokens.surface.main)
        .fillMaxSize()
    // This runs on every recomposition of this function, not inside an effect. The content below
    // renders viewModel.devices, not the devices parameter itself.
    viewModel.observeDeviceChange(devices)
    Scaffold(
        modifier = modifier,
        topBar = {
            GenericError(
                leadingIcon = NavigationIconData(
                    dlsIconId = DrawableIds.icon_cross_bold,
                    onClick = {
                        onBackPressed()
                    }
                )
            )
        },
    ) { padding ->
        DeviceListContent(
            devices = viewModel.devices,
            padding,
            onContinueClick = onContinueClick
        )
    }
}

/**
 * The two rememberSaveable flags decide which dialog is shown. They are kept in saved instance
 * state, so an open dialog is still open after a configuration change. Each flag is set by the
 * Continue handler and cleared by its dialog's dismiss callback.
 */
@Composable
fun DeviceListContent(
    devices: SnapshotStateList<DeviceDetailsData>,
    padding: PaddingValues,
    onContinueClick: () -> Unit
) {
    // Both vars are declared without a value. screenType is assigned inside the LazyColumn builder
    // before the items that read it, and dialogType is assigned inside the click handler.
    var screenType: String
    var dialogType: String

    Box(modifier = Modifier.padding(padding).fillMaxSize()) {
        var isDeviceNotConnectedContinueClicked by rememberSaveable { mutableStateOf(false) }
        var isDeviceNotSelectedContinueClicked by rememberSaveable { mutableStateOf(false) }

        LazyColumn(
            modifier = Modifier.background(ThemeAccessors.colors.defaultTokens.surface.main)
                .fillMaxSize(),
            verticalArrangement = remember { Arrangement.spacedBy(16.dp) },
            horizontalAlignment = toComposeAlignment(LaunchController.configuration.alignment)
        ) {
            // The type is worked out again each time the builder runs, so it follows selection and
            // connection changes in the observed list.
            screenType = getScreenType(devices = devices)

            item {
                DeviceFoundContent(devices = devices, screenType = screenType)
            }

            item {
                ContinueButton {
                    // This looks for a device that is selected and active but not connected. If
                    // one exists, the not-connected dialog opens and the selection is not reported
                    // here; it is reported later through onContinue if the user continues from
                    // that dialog.
                    val deviceList =
                        devices.firstOrNull {
                            !it.isDeviceConnected && it.isActiveDevice && it.isDeviceSelected
                        }
                    if (deviceList != null) {
                        isDeviceNotConnectedContinueClicked = true
                    } else {
                        // Only selected devices are passed on, copied field by field into
                        // DeviceDetails. If nothing is selected, the callback receives an empty
                        // list.
                        LaunchController.configuration.onDeviceSelection.invoke(devices.filter { it.isDeviceSelected }
                            .map {
                                DeviceDetails(
                                    name = it.name,
                                    deviceId = it.deviceId,
                                    image = it.image,
                                    isActiveDevice = it.isActiveDevice,
                                    isDeviceConnected = it.isDeviceConnected
                                )
                            })
                    }
                    // This runs after the branch above, so a flag set there can be set again here.
                    // For example, a single active, disconnected device that is not selected
                    // reports an empty selection and then opens the not-connected dialog through
                    // the DISCONNECTED result.
                    dialogType = getNextScreenType(screenType, devices)
                    when (dialogType) {
                        "NEXT_SCREEN" -> onContinueClick()
                        "DISCONNECTED" -> isDeviceNotConnectedContinueClicked = true
                        "UNSELECTED" -> isDeviceNotSelectedContinueClicked = true
                    }
                }
            }
        }

        if (isDeviceNotSelectedContinueClicked) {
            showProductNotSelectedDialog {
                isDeviceNotSelectedContinueClicked = false
            }
        }

        // Continuing from this dialog navigates first and then reports the selected devices.
        // Dismissing it only clears the flag.
        if (isDeviceNotConnectedContinueClicked) {
            showProductNotConnectedDialog(
                { onContinue(onContinueClick, devices) },
                { isDeviceNotConnectedContinueClicked = false }
            )
        }
    }
}


/**
 * The subtitle and description text depend on screenType. The test tags on those two Text nodes
 * always use the multiple-device resource strings, whatever the screen type is.
 */
@Composable
private fun DeviceFoundContent(
    devices: SnapshotStateList<DeviceDetailsData>,
    screenType: String,
) {
    val context = LocalContext.current
    val textAlign = toTextAlignment(LaunchController.configuration.alignment)
    Box(
        modifier = Modifier.padding(
            vertical = 4.dp
        )
    ) {
        Column(
            horizontalAlignment = toComposeAlignment(LaunchController.configuration.alignment)
        ) {
            Text(
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = topBarHeight())
                    .testTag(stringResource(AppStrings.device_found_screen_title)),
                text = stringResource(AppStrings.device_found_screen_title),
                color = ThemeAccessors.colors.defaultTokens.text.primary,
                textAlign = textAlign,
                style = ThemeAccessors.typography.titleLarge
            )
            Spacer(Modifier.height(8.dp))
            Text(
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = topBarHeight())
                    .testTag(stringResource(AppStrings.multiple_connected_device_subtitle)),
                text = stringResource(getScreenTitleRes(screenType)),
                color = ThemeAccessors.colors.defaultTokens.text.secondary,
                textAlign = textAlign,
                style = ThemeAccessors.typography.headlineSmall
            )
            Spacer(Modifier.height(8.dp))
            Text(
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = topBarHeight())
                    .testTag(stringResource(AppStrings.multiple_connected_device_desc)),
                text = getScreenDescription(screenType, context),
                color = ThemeAccessors.colors.defaultTokens.text.tertiary,
                textAlign = textAlign,
                style = ThemeAccessors.typography.bodyMedium
            )
            Spacer(Modifier.height(8.dp))
            // All three single-device types read devices[0]. getScreenType returns these types
            // only when the list has exactly one entry, so the index is present.
            when (screenType) {
                "CONNECTED", "INACTIVE", "DISCONNECTED" -> DeviceContent(device = devices[0])
                "MULTIPLE" -> MultipleDevicesScrollView(devices = devices)
                else -> {}
            }
        }
    }

}

/**
 * Each known screen type maps to the desc string of its DeviceFoundDestination entry. Any other
 * value falls back to not_connected_device_desc.
 */
private fun getScreenDescription(screenType: String, context: Context): String {
    val config = LaunchController.configuration
    return when (screenType) {
        "CONNECTED" -> context.getString(DeviceFoundDestination.CONNECTED.desc).takeIf {
            config.onExit != null
        } ?: context.getString(DeviceFoundDestination.CONNECTED.desc)

        "INACTIVE" -> context.getString(DeviceFoundDestination.INACTIVE.desc)

        "DISCONNECTED" -> context.getString(DeviceFoundDestination.DISCONNECTED.desc).takeIf {
            config.onExit != null
        } ?: context.getString(DeviceFoundDestination.DISCONNECTED.desc)

        "MULTIPLE" -> context.getString(DeviceFoundDestination.MULTIPLE.desc).takeIf {
            config.onExit != null
        } ?: context.getString(DeviceFoundDestination.MULTIPLE.desc)

        else -> context.getString(AppStrings.not_connected_device_desc)
    }
}

/**
 * This matches screenType against the enum entry names and returns that entry's subTitle. If no
 * name matches, it returns the not-connected alert title instead.
 */
private fun getScreenTitleRes(screenType: String): Int {
    return DeviceFoundDestination.entries.firstOrNull {
        it.name == screenType
    }?.subTitle ?: AppStrings.product_not_connected_alert_title
}

/**
 * CONNECTED and INACTIVE always go on to NEXT_SCREEN. For MULTIPLE, an empty selection gives
 * UNSELECTED, and a selection that holds any active, disconnected device gives DISCONNECTED;
 * otherwise the result is NEXT_SCREEN. DISCONNECTED and every unknown type give DISCONNECTED.
 */
fun getNextScreenType(screenType: String, devices: List<DeviceDetailsData>): String {
    return when (screenType) {
        "CONNECTED" -> "NEXT_SCREEN"
        "INACTIVE" -> "NEXT_SCREEN"
        "MULTIPLE" -> {
            val selectedDevices = devices.filter { it.isDeviceSelected }
            when {
                selectedDevices.isEmpty() -> "UNSELECTED"
                selectedDevices.any { !it.isDeviceConnected && it.isActiveDevice } -> "DISCONNECTED"
                else -> "NEXT_SCREEN"
            }
        }

        else -> "DISCONNECTED"
    }
}

/**
 * Exactly one device is classified by its flags: active and connected gives CONNECTED, active and
 * not connected gives DISCONNECTED, and inactive gives INACTIVE whatever its connection flag. Any
 * other size, including an empty list, gives MULTIPLE.
 */
private fun getScreenType(devices: List<DeviceDetailsData>) =
    if (devices.size == 1) {
    when {
        devices[0].isActiveDevice && devices[0].isDeviceConnected -> {
            "CONNECTED"
        }

        devices[0].isActiveDevice && !devices[0].isDeviceConnected -> {
            "DISCONNECTED"
        }

        else -> {
            "INACTIVE"
        }
    }
} else {
    "MULTIPLE"
}

/**
 * This shows a single full-width positive action labelled with continue_text and no negative
 * button. Its horizontal padding comes from bottomBarHeight().
 */
@Composable
fun ContinueButton(onContinueClick: () -> Unit) {
    Column(
        modifier = Modifier.padding(
            horizontal = bottomBarHeight(),
            vertical = 0.dp,
        ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ActionButtons(
            modifier = Modifier.fillMaxWidth(),
            positive = ActionButton(
                label = stringResource(AppStrings.continue_text),
                onClick = onContinueClick
            ),
            negative = null,
        )
    }
}

/**
 * Unlike the direct Continue path, this calls onContinueClick before reporting the selected
 * devices to onDeviceSelection, so the navigation callback runs first.
 */
private fun onContinue(
    onContinueClick: () -> Unit,
    devices: SnapshotStateList<DeviceDetailsData>
) {
    onContinueClick()
    LaunchController.configuration.onDeviceSelection.invoke(devices.filter { it.isDeviceSelected }
        .map {
            DeviceDetails(
                name = it.name,
                deviceId = it.deviceId,
                image = it.image,
                isActiveDevice = it.isActiveDevice,
                isDeviceConnected = it.isDeviceConnected
            )
        })
}
