/*
 * Draws a one-row error header with an optional title between optional leading and trailing icon
 * buttons, on a themed or caller-supplied background. GenericError picks, for each side, either an
 * ErrorIconButton or a 40dp placeholder hidden from accessibility, so the row keeps its layout
 * whichever icons are present. ErrorIconButton turns the icon's string resources into a test tag,
 * a content description and a click label, and forwards clicks to the icon's onClick.
 * Accessibility order is set here: the outer box is a traversal group, and the trailing button is
 * moved ahead of its siblings.
 */
package app.error

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.philips.filament.components.button.DlsButton
import com.philips.filament.components.button.DlsButtonSize
import com.philips.filament.components.button.DlsButtonVariant
import com.philips.filament.themes.ThemeAccessors

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun GenericError(
    modifier: Modifier = Modifier,
    title: String? = null,
    leadingIcon: NavigationIconData? = null,
    trailingIcon: NavigationIconData? = null,
    containerColor: Color? = null,
) {
    // The orientation is read during composition and only affects horizontal padding: 20dp in
    // portrait, otherwise 56dp.
    val isPortrait = LocalConfiguration.current.isPortrait()

    Box(
        modifier = modifier
            .semantics {
                // Makes the trailing button's traversalIndex sort among this box's children rather
                // than across the whole screen.
                isTraversalGroup = true
            }
            .fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        // A null containerColor falls back to the theme's main surface color.
        val backgroundColor = containerColor
            ?: ThemeAccessors.colors.defaultTokens.surface.main
        Row(
            modifier = Modifier
                .background(color = backgroundColor)
                .padding(
                    horizontal = if (isPortrait) 20.dp else 56.dp,
                    vertical = 10.dp,
                )
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The let block returns Unit from ErrorIconButton, which is non-null, so the elvis
            // spacer is composed only when leadingIcon is null.
            leadingIcon?.let {
                ErrorIconButton(
                    iconData = it,
                    tagResId = R.string.generic_error_leading_tag,
                )
            } ?: Spacer(
                modifier = Modifier
                    .size(40.dp)
                    .semantics {
                        invisibleToUser()
                    },
            )

            // A fixed 10dp gap after the leading slot. There is no matching gap before the
            // trailing slot.
            Spacer(modifier = Modifier.size(10.dp).semantics {
                invisibleToUser()
            })

            // With weight(1f) the title fills the remaining width and stays on one line, cut off
            // with an ellipsis. With a null title nothing takes that width, so the trailing slot
            // follows the gap directly.
            title?.let {
                Text(
                    text = it,
                    modifier = Modifier.weight(1f),
                    style = ThemeAccessors.typography.titleLarge,
                    color = ThemeAccessors.colors.defaultTokens.text.primary,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            if (trailingIcon != null) {
                ErrorIconButton(
                    // Moves the trailing button ahead of its siblings in accessibility traversal
                    modifier = Modifier
                        .semantics {
                            traversalIndex = -1f
                        },
                    iconData = trailingIcon,
                    tagResId = R.string.generic_error_trailing_tag,
                )
            } else {
                // Hidden placeholder for a missing trailing icon, the same size as the leading
                // placeholder.
                Spacer(
                    Modifier
                        .size(40.dp)
                        .semantics {
                            invisibleToUser()
                        }
                )
            }
        }
    }
}

/**
 * Renders a quiet-outline, regular-size button using the icon id from NavigationIconData, and
 * layers accessibility semantics over the caller's modifier.
 */
@Composable
fun ErrorIconButton(
    modifier: Modifier = Modifier,
    iconData: NavigationIconData,
    @StringRes tagResId: Int,
) {
    val tag = stringResource(tagResId)
    // A missing content description resource gives an empty string instead of null.
    val contentDesc = iconData.contentDescription?.let { stringResource(id = it) } ?: ""
    // The accessibilityRole resource, if present, becomes the click label below. When it is null,
    // no label is set.
    val description = iconData.accessibilityRole?.let { stringResource(id = it) }
    DlsButton(
        onClick = { iconData.onClick() },
        variant = DlsButtonVariant.QuietOutline,
        size = DlsButtonSize.Regular,
        iconId = iconData.dlsIconId,
        modifier = modifier.semantics {
            testTag = tag
            contentDescription = contentDesc
            // Only exposes the click label to accessibility services; the button handles the click itself
            onClick(label = description, action = null)
        }
    )
}
