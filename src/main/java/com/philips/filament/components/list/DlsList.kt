/*
 * Defines a list built with Jetpack Compose. DlsList stacks an optional header and then each item
 * composable in a Column. DlsListItem lays out one row: a leading slot, a text block (overline,
 * headline, supporting text) and a trailing slot, all styled from LocalListTokens. The internal
 * preview composables supply sample leading and trailing content, and sampleItems pairs some of
 * them with a boolean in ListPreviewItem entries.
 */
package com.philips.filament.components.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.philips.filament.components.avatar.DlsAvatar
import com.philips.filament.components.avatar.DlsAvatarSize
import com.philips.filament.components.button.LocalButtonTokens
import com.philips.filament.components.checkbox.DlsCheckbox
import com.philips.filament.components.icon.DlsIcon
import com.philips.filament.components.toggleswitch.DlsToggleSwitch
import com.philips.filament.themes.ThemeAccessors
import com.philips.filament.themes.LocalColorTokens
import ui.compose.conditional
import app.resources3.DrawableIds

/**
 * The header is drawn first, then the items in list order, with no separators added. An empty list
 * with no header draws an empty Column.
 */
@Composable
public fun DlsList(items: List<@Composable () -> Unit>, modifier: Modifier = Modifier, header: (@Composable () -> Unit)? = null) {
    Column(modifier = modifier) {
        header?.invoke()

        items.forEach { it.invoke() }
    }
}

@Composable
public fun DlsListItem(
    headline: String,
    leading: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
    overline: String? = null,
    supportingText: String? = null,
    onClick: (() -> Unit)? = null
) {
    // Sizes, colors and typography come from the nearest provider of LocalListTokens, so they
    // change with the surrounding theme.
    val tokens = LocalListTokens.current
    // The clickable button role is added only when onClick is non-null, so rows without a handler
    // are not treated as buttons. Padding comes after clickable, so the click area includes the
    // vertical padding.
    Row(
        modifier = Modifier.conditional(onClick != null) { clickable(role = Role.Button) { onClick?.invoke() } }
            .padding(
                top = tokens.size.padding.vertical,
                bottom = tokens.size.padding.vertical
            ),
        horizontalArrangement = Arrangement.spacedBy(tokens.size.horizontalGap),
        verticalAlignment = Alignment.CenterVertically
    ) {
        leading?.invoke()

        // Text block on the start side, trailing slot pushed to the end.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // weight(1f) gives the text column all the width left over, which pushes the trailing
            // slot to the end. Without it, long text could squeeze out the trailing content.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Center) {
                // A missing overline or supporting text is left out entirely, and no space is kept
                // for it.
                if(overline != null) {
                    Text(text = overline, color = tokens.color.overline, style = tokens.typography.overline)
                }
                // The headline uses the headlineIcon color, which LeadingIconPreview also uses for
                // its icon tint.
                Text(text = headline, color = tokens.color.headlineIcon, style = tokens.typography.headline)
                if(supportingText != null) {
                    Text(text = supportingText, color = tokens.color.supportingText, style = tokens.typography.supportingText)
                }
            }

            trailing?.invoke()
        }
    }
}

@Composable
internal fun LeadingAvatarPreview() {
    DlsAvatar(painterResource(id = DrawableIds.aiperson), DlsAvatarSize.Small)
}

@Composable
internal fun LeadingIconPreview() {
    // The icon size is taken from the button tokens, not from the list tokens.
    DlsIcon(LocalButtonTokens.current.size.icon.size, DrawableIds.icon_filter, LocalListTokens.current.color.headlineIcon)
}

@Composable
internal fun LeadingImagePreview() {
    Image(painter = painterResource(id = DrawableIds.aiperson), contentDescription = null, modifier = Modifier.size(56.dp))
}

@Composable
internal fun LeadingVideoPreview() {
    // Crop fills the 114 by 64 box and cuts off whatever falls outside that aspect ratio.
    Image(painter = painterResource(id = DrawableIds.aiperson), contentDescription = null, modifier = Modifier.size(width = 114.dp, height = 64.dp), contentScale = ContentScale.Crop)
}

@Composable
internal fun TrailingCheckboxPreview() {
    // The checkbox is fixed to unchecked and has a no-op callback, so it cannot change state in
    // the preview.
    DlsCheckbox(false, {})
}

@Composable
internal fun TrailingChevronPreview() {
    DlsIcon(
        LocalButtonTokens.current.size.icon.size,
        DrawableIds.icon_chevron_right,
        LocalColorTokens.current.defaultTokens.text.secondary,
        Modifier.graphicsLayer(alpha = ThemeAccessors.colors.defaultTokens.disabledOpacity)
    )
}

@Composable
internal fun TrailingToggleSwitchPreview() {
    // Like the checkbox preview, the switch stays off because its callback does nothing.
    DlsToggleSwitch(false, {})
}

/**
 * There are eight entries: six give a preview composable, and the last two give only the boolean.
 */
private val sampleItems = listOf(
    ListPreviewItem(false, { LeadingIconPreview() }),
    ListPreviewItem(true, { LeadingAvatarPreview() }),
    ListPreviewItem(false, { LeadingImagePreview() }),
    ListPreviewItem(true, { LeadingVideoPreview() }),
    ListPreviewItem(false, { TrailingChevronPreview() }),
    ListPreviewItem(true, { TrailingCheckboxPreview() }),
    ListPreviewItem(false),
    ListPreviewItem(true)
)
