/*
 * Pairs an overline flag with an optional trailing composable slot, which defaults to none and is
 * visible only in this file.
 */
package com.philips.filament.components.list

import androidx.compose.runtime.Composable

private data class TrailingVariant(val hasOverline: Boolean, val trailing: (@Composable () -> Unit)? = null)
