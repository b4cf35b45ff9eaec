/*
 * Translates a ContentAlignment value into the matching Compose layout alignment and text
 * alignment, so one setting can place both a composable and the text inside it.
 */
package com.philips.c2me.dataact.util

import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextAlign
import com.philips.c2me.dataact.model.ContentAlignment

fun toComposeAlignment(alignment: ContentAlignment): Alignment.Horizontal = when (alignment) {
    ContentAlignment.START -> Alignment.Start
    ContentAlignment.END -> Alignment.End
    ContentAlignment.CENTER -> Alignment.CenterHorizontally
}

fun toTextAlignment(alignment: ContentAlignment): TextAlign = when (alignment) {
    ContentAlignment.START -> TextAlign.Start
    ContentAlignment.END -> TextAlign.End
    ContentAlignment.CENTER -> TextAlign.Center
}
