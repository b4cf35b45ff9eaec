/*
 * Holds a shared composable lambda that renders the generic error view.
 */
package com.philips.c2me.dataact.preparingData

import androidx.compose.runtime.Composable
import app.error.GenericError

object DialogComposables {
    val cachedContent: @Composable () -> Unit = { GenericError() }
}
