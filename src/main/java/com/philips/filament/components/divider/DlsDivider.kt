package com.philips.filament.components.divider

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

/**
 * A divider is a thin, lightweight separator line that groups content within lists and layouts.
 */
@Composable
fun DlsDivider(modifier: Modifier = Modifier) {
    val tokens = LocalDividerTokens.current
    // The clip comes after fillMaxWidth, so the corners round the full-width line. A radius of
    // half the thickness or more makes the ends fully round.
    Divider(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(tokens.size.horizontal.cornerRadius)),
        thickness = tokens.size.horizontal.height,
        color = tokens.color.background,
    )
}
