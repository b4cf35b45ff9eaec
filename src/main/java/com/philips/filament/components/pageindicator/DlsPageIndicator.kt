/*
 * Draws a row of itemCount rounded boxes, one per page, and reads every size and color from
 * LocalPageIndicatorTokens. The variant sets the shape of the boxes. Each box animates its own
 * color whenever selected changes.
 */
package com.philips.filament.components.pageindicator

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.philips.filament.themes.animation.DlsAnimationSpeed

/**
 * Displays a Page Indicator in two variants: [DlsPageIndicatorVariant.DOT] or [DlsPageIndicatorVariant.SLASH].
 * The dots are customizable through the tokens provided by [LocalPageIndicatorTokens].
 * @param itemCount total number of the item
 * @param selected selected index
 * @param variant dot or slash variant
 */
@Composable
fun DlsPageIndicator(
    itemCount: Int,
    selected: Int,
    modifier: Modifier = Modifier,
    variant: DlsPageIndicatorVariant = DlsPageIndicatorVariant.DOT
) {
    val token = LocalPageIndicatorTokens.current
    // DOT gives square boxes of dotSize. SLASH uses dashHeight, with the wider dash when there are
    // fewer than four items: itemCount 3 gives dashWidthHuge and 4 gives dashWidthSmall.
    val (width, height, space) = if (variant == DlsPageIndicatorVariant.DOT) {
        Triple(token.size.dotSize, token.size.dotSize, token.size.spaceBetweenDot)
    } else {
        Triple(
            if (itemCount < 4) token.size.dashWidthHuge else token.size.dashWidthSmall,
            token.size.dashHeight,
            token.size.spaceBetweenDash
        )
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(space),
        verticalAlignment = Alignment.CenterVertically
    ) {
        repeat(itemCount) {
            // Each index keeps its own animated color state, so a change of selected fades the old
            // box and the new box at the same time. A selected outside 0 until itemCount leaves
            // every box unselected.
            val color = animateColorAsState(
                targetValue = if (it == selected) token.color.selected else token.color.unselected,
                animationSpec = tween(DlsAnimationSpeed.Default.speedInMillis),
                label = ""
            )
            Box(
                modifier = Modifier
                    .size(width = width, height = height)
                    .background(color.value, RoundedCornerShape(token.size.radius))
            )
        }
    }
}
