/*
 * Draws a circular avatar from avatar tokens. The painter overload reads LocalAvatarTokens, passes
 * the image background colour to the container overload, and puts a circle-clipped, crop-scaled
 * image inside it. The container overload picks the box size from the same tokens by
 * DlsAvatarSize, paints a circular background and centres its content. Both overloads read the
 * nearest provided tokens, so sizes and colours come from higher in the tree.
 */
package com.philips.filament.components.avatar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

@Composable
fun DlsAvatar(
    painter: Painter,
    size: DlsAvatarSize,
    modifier: Modifier = Modifier,
) {
    val tokens = LocalAvatarTokens.current
    DlsAvatar(
        size = size,
        backgroundColor = tokens.color.image.background,
        modifier = modifier,
    ) {
        // The image takes the same token size as the box, so it fills the whole circle.
        val imageSize = when (size) {
            DlsAvatarSize.Small -> tokens.size.small.size
            DlsAvatarSize.Large -> tokens.size.large.size
        }
        Image(
            painter = painter,
            contentDescription = "Avatar",
            modifier = Modifier.size(imageSize).clip(CircleShape),
            contentScale = ContentScale.Crop,
        )
    }
}

@Composable
fun DlsAvatar(
    size: DlsAvatarSize,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    val tokens = LocalAvatarTokens.current
    val boxSize = when (size) {
        DlsAvatarSize.Small -> tokens.size.small.size
        DlsAvatarSize.Large -> tokens.size.large.size
    }
    // The size is applied before the background, so the circle is drawn at the token size.
    Box(
        modifier = modifier.size(boxSize).background(backgroundColor, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}
