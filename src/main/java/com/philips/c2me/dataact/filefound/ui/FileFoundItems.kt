/*
 * Supplies a lazy-list item content lambda that renders the recent file card.
 */
package com.philips.c2me.dataact.filefound.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object FileFoundItems {
    val itemContent: @Composable LazyItemScope.() -> Unit = {
        showRecentFileCard()
    }
}
