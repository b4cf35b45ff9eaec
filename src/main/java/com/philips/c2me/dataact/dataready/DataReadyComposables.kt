/*
 * Holds two reusable composable lambdas: one draws the generic error view, the other calls
 * showDataReadyHeader inside a lazy list item.
 */
package com.philips.c2me.dataact.dataready

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.error.GenericErrorViews

object DataReadyComposables {
    val composableContent: @Composable () -> Unit = {
        GenericErrorViews.GenericError()
    }
    val lazyItemContent: @Composable LazyItemScope.() -> Unit = {
        showDataReadyHeader()
    }
}
