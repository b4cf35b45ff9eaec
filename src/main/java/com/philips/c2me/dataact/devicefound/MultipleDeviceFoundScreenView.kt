/*
 * Renders the device-found screen in Jetpack Compose: DeviceContent shows one device, and
 * MultipleDevicesScrollView shows several, with each card built by deviceRow, which calls
 * deviceInfo, which calls deviceImage. Card and image widths come from the screen width in dp
 * minus topBarHeight(), divided by 2.5 when there are more than two columns and by 2.0 otherwise.
 * Selection is stored back into each DeviceDetailsData.isDeviceSelected. DeviceContent forces it
 * true, while deviceRow toggles it through a checkbox row. Each entry point logs one analytics
 * page event when it first enters composition.
 */
package com.philips.c2me.dataact.devicefound

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.philips.c2me.dataact.R
import com.philips.c2me.dataact.util.EqualHeightRow
import com.philips.c2me.dataact.util.topBarHeight
import com.philips.filament.components.checkbox.DlsCheckbox
import com.philips.filament.components.checkbox.getLocalCheckboxTokens
import com.philips.filament.themes.ThemeAccessors
import app.download.LaunchController
import app.error.isPortrait

// Pair of (status indicator color, status label)
private fun getStatusResources(deviceDetails: DeviceDetailsData) = when {
    // An active, connected device gets the connected colour and label, and an active device
    // without a connection gets the not-connected pair; any inactive device falls to the inactive
    // pair whatever its connection flag.
    deviceDetails.isActiveDevice && deviceDetails.isDeviceConnected ->
        Pair(R.color.connected_status, R.string.status_connected)

    deviceDetails.isActiveDevice && !deviceDetails.isDeviceConnected ->
        Pair(R.color.disconnected_status, R.string.status_not_connected)

    else -> Pair(R.color.inactive_status, R.string.status_inactive)
}

/**
 * Returns the card width for a column count. For example, a 400dp-wide screen with a 56dp
 * topBarHeight gives 344/2.0 = 172dp for one or two columns and 344/2.5 = 137.6dp for three or
 * more.
 */
@Composable
private fun getItemWidth(columns: Int): Dp {
    val screenWidth = (LocalConfiguration.current.screenWidthDp.dp)
    return (screenWidth - topBarHeight()) / if (columns > 2) 2.5f else 2.0f
}

/**
 * Returns a (width, height) pair for the device image. In portrait it is the card width minus 8dp
 * by 192dp; in landscape it is a fixed 18dp by 48dp, and the column count is not used.
 */
@Composable
private fun getImageSizes(columns: Int, isPortrait: Boolean) = when (isPortrait) {
    true -> Pair(getItemWidth(columns) - 8.dp, 192.dp)
    false -> Pair(18.dp, 48.dp)
}

@Composable
fun DeviceContent(
    device: DeviceDetailsData
) {
    // The constant key makes the event fire once when this content enters composition, not on
    // every recomposition.
    LaunchedEffect(true) {
        LaunchController.configuration.analytics.trackPageEvent("Data Extract Product Found", null, HashMap())
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .background(ThemeAccessors.colors.defaultTokens.surface.main),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This runs during composition, so every recomposition sets the single shown device back
        // to selected.
        device.isDeviceSelected = true
        deviceInfo(1, device)
    }
}

/**
 * Emits the image, the status row and the name directly into the caller's layout scope, so their
 * vertical stacking comes from the caller's Column.
 */
@Composable
fun deviceInfo(columns: Int, deviceDetails: DeviceDetailsData) {
    val isPortrait = LocalConfiguration.current.isPortrait()
    val image = deviceDetails.image
    deviceImage(columns, image)
    Row(
        modifier = Modifier.padding(horizontal = 3.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The status dot is a fixed icon tinted with the colour that getStatusResources picks for
        // this device.
        Image(
            painter = painterResource(id = R.drawable.connected_status_icon),
            contentDescription = "",
            modifier = Modifier
                .size(10.dp)
                .testTag(stringResource(R.string.status_connected))
                .clip(CircleShape),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(colorResource(getStatusResources(deviceDetails).first))
        )
        Spacer(Modifier.width(2.dp))
        Text(
            text = stringResource(getStatusResources(deviceDetails).second),
            color = ThemeAccessors.colors.defaultTokens.text.secondary,
            textAlign = TextAlign.Center,
            style = ThemeAccessors.typography.labelLarge
        )
    }
    // The name text is as wide as the image in portrait, or a fixed 192dp otherwise, so long names
    // wrap inside the card.
    val height = if (isPortrait) getImageSizes(columns, true).first else 192.dp
    Text(
        text = deviceDetails.name,
        modifier = Modifier
            .width(height),
        color = ThemeAccessors.colors.defaultTokens.text.primary,
        textAlign = TextAlign.Center,
        style = ThemeAccessors.typography.bodyMedium,
    )
}

@Composable
fun deviceImage(
    columns: Int,
    drawable: Drawable?
) {
    // Coil builds a painter from the in-memory Drawable, and a null drawable is passed through as
    // is.
    val painter = rememberAsyncImagePainter(drawable)
    val isPortrait = LocalConfiguration.current.isPortrait()
    val context = LocalContext.current
    // The first value of the pair sets the width and the second sets the height.
    val sizes = getImageSizes(columns, isPortrait)
    Image(
        painter = painter,
        contentDescription = context.getString(R.string.product_connected_screen_image),
        modifier = Modifier
            .width(sizes.first)
            .height(sizes.second)
            .testTag(stringResource(id = R.string.product_connected_screen_image)),
        contentScale = ContentScale.Fit
    )
    Spacer(modifier = Modifier.height(4.dp))
}

@Composable
fun MultipleDevicesScrollView(
    devices: SnapshotStateList<DeviceDetailsData>
) {
    LaunchedEffect(true) {
        LaunchController.configuration.analytics.trackPageEvent("Multiple Products found", null, HashMap())
    }
    // With more than two devices the row fills the width, is inset at the start by topBarHeight,
    // and scrolls horizontally; cards are sized for 2.5 per screen. With one or two devices the
    // row wraps its content and is centred inside a full-width Box.
    if (devices.size > 2) {
        EqualHeightRow(
            modifier = Modifier
                .fillMaxWidth()
                .background(ThemeAccessors.colors.defaultTokens.surface.main)
                .horizontalScroll(rememberScrollState())
                .padding(start = topBarHeight()),
        ) {
            devices.forEach { device ->
                deviceRow(devices.size, device)
            }
        }
    } else {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            EqualHeightRow(
                modifier = Modifier
                    .wrapContentWidth()
                    .background(ThemeAccessors.colors.defaultTokens.surface.main)
                    .horizontalScroll(rememberScrollState()),
            ) {
                devices.forEach { device ->
                    deviceRow(devices.size, device)
                }
            }
        }
    }
}

/**
 * Builds one selectable device card whose checkbox state mirrors deviceDetails.isDeviceSelected.
 */
@Composable
fun deviceRow(columns: Int, deviceDetails: DeviceDetailsData) {
    val tokens = getLocalCheckboxTokens().current

    val configuration = LocalConfiguration.current

    val itemWidth = getItemWidth(columns)

    // In landscape the card fills the space it is given; in portrait the modifier is replaced with
    // a fixed itemWidth and full height.
    var modifier = Modifier
        .fillMaxSize()
        .background(ThemeAccessors.colors.defaultTokens.surface.main)

    if (configuration.isPortrait()) {
        modifier = Modifier
            .width(itemWidth)
            .fillMaxHeight()
            .background(ThemeAccessors.colors.defaultTokens.surface.main)

    }
    // Keeps the same Arrangement instance across recompositions.
    val spacing = remember {
        Arrangement.spacedBy(4.dp)
    }
    Column(
        modifier = modifier,
        verticalArrangement = spacing,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        deviceInfo(columns, deviceDetails)
        // The saved state starts from the model's flag and survives configuration changes, but it
        // reads the flag only once, so later outside changes to isDeviceSelected do not update it.
        var isChecked by rememberSaveable { mutableStateOf(deviceDetails.isDeviceSelected) }
        // Toggling can come from three paths: the row's toggleable, the accessibility onClick, and
        // the checkbox's own onClick. Each path updates both the local state and the model field,
        // so the two stay in step.
        Row(
            modifier = Modifier
                .toggleable(value = isChecked, role = Role.Checkbox, onValueChange = {
                    isChecked = it
                    deviceDetails.isDeviceSelected = it
                })
                .semantics(mergeDescendants = true) {
                    // Returning true reports the accessibility click as handled.
                    onClick(label = "clickLabel", action = {
                        isChecked = !isChecked
                        deviceDetails.isDeviceSelected = isChecked
                        true
                    })
                },
            horizontalArrangement = Arrangement.spacedBy(tokens.size.horizontalGap),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The checkbox's semantics are cleared so accessibility services see only the merged
            // row node and its single toggle.
            DlsCheckbox(
                checked = isChecked,
                onClick = {
                    isChecked = !isChecked
                    deviceDetails.isDeviceSelected = isChecked
                },
                modifier = Modifier
                    .size(24.dp)
                    .clearAndSetSemantics { }
            )
        }
    }
}
