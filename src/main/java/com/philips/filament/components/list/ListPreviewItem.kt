package com.philips.filament.components.list

import androidx.compose.runtime.Composable

/**
 * One sample row of the list previews: whether it shows as selected and its optional slot content.
 */
internal data class ListPreviewItem(
    val selected: Boolean,
    val content: (@Composable () -> Unit)? = null,
)
