/*
 * Shared Compose helpers for the data-preparation screens: bar heights that change with
 * orientation, a modifier that clears focus on tap, and the mapping from a DownloadEvent to the
 * title, subtitle and description for that stage. The mapping relies on stringOrDefault, so text
 * carried by the event wins over the built-in string resources.
 */
package com.philips.c2me.dataact.util

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.download.DownloadEvent
import app.error.isPortrait
import com.philips.c2me.dataact.AppStrings
import com.philips.c2me.dataact.preparingData.DataPreparationStageData
import com.philips.filament.themes.ThemeAccessors

@Composable
fun bottomBarHeight(): Dp {
    // Portrait reserves no bottom bar space (0.dp); any other orientation reserves 56.dp.
    return if (LocalConfiguration.current.isPortrait()) {
        0.dp
    } else {
        56.dp
    }
}

@Composable
fun topBarHeight(): Dp {
    // Portrait gets 32.dp, any other orientation 88.dp.
    return if (LocalConfiguration.current.isPortrait()) {
        32.dp
    } else {
        88.dp
    }
}

/**
 * Fills the width with the surface color and makes taps on it clear focus from any focused
 * element. Indication is null, so the tap shows no ripple, and the passed-in interactionSource
 * lets callers observe those presses.
 */
@Composable
fun Modifier.focusClearable(
    interactionSource: MutableInteractionSource,
    focusManager: FocusManager
): Modifier = this.background(
    ThemeAccessors.colors.defaultTokens.surface.main
)
    .fillMaxWidth()
    .semantics(mergeDescendants = false) {
        // Marks the area as a traversal group so accessibility services visit its children
        // together.
        isTraversalGroup = true
    }
    .clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = {
            focusManager.clearFocus()
        }
    )

@Composable
fun stringOrDefault(stringResource: String?, defRes: Int): String {
    // Null, empty or whitespace-only text such as "  " falls back to the string resource defRes.
    return if (stringResource.isNullOrBlank()) {
        stringResource(defRes)
    } else {
        stringResource
    }
}

@Composable
fun toStageData(state: DownloadEvent): DataPreparationStageData {
    // Cloud and device stages share the preparing title and prefer the event's own title and
    // description over their stage defaults. DownloadComplete always uses fixed strings.
    return when (state) {
        is DownloadEvent.DownloadFromCloud -> DataPreparationStageData(
            title = stringResource(AppStrings.preparing_data_title),
            subTitle = stringOrDefault(
                state.title,
                AppStrings.prepare_data_from_cloud_subtitle
            ),
            description = stringOrDefault(
                state.description,
                AppStrings.prepare_data_from_cloud_desc
            )
        )

        is DownloadEvent.DownloadFromDevice -> DataPreparationStageData(
            title = stringResource(AppStrings.preparing_data_title),
            subTitle = stringOrDefault(
                state.title,
                AppStrings.prepare_data_from_device_subtitle
            ),
            description = stringOrDefault(
                state.description,
                AppStrings.prepare_data_from_device_desc
            )
        )

        is DownloadEvent.DownloadComplete -> DataPreparationStageData(
            title = stringResource(AppStrings.we_are_almost_there_text),
            subTitle = stringResource(AppStrings.We_are_almost_there_subtitle),
            description = stringResource(AppStrings.we_are_almost_there_desc)
        )
    }
}
