/*
 * Keeps composable lambdas as fixed object properties so each slot is the same instance on every
 * recomposition. Ten of the eleven slots wrap list preview composables for leading and trailing
 * content, and several pairs wrap the same preview. The last slot draws a right chevron.
 */
package com.philips.filament.components.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import app.resources3.DrawableIds
import com.philips.filament.components.button.LocalButtonTokens
import com.philips.filament.components.icon.DlsIcon
import com.philips.filament.themes.ThemeAccessors
import com.philips.filament.themes.LocalColorTokens

object ComposableSingletonsDlsList {
  val listSlot8: @Composable () -> Unit = @Composable {
    LeadingIconPreview()
  }
  val listSlot9: @Composable () -> Unit = @Composable {
    LeadingAvatarPreview()
  }
  val listSlot10: @Composable () -> Unit = @Composable {
    LeadingImagePreview()
  }
  val listSlot11: @Composable () -> Unit = @Composable {
    LeadingVideoPreview()
  }
  val listSlot2: @Composable () -> Unit = @Composable {
    TrailingChevronPreview()
  }
  val listSlot3: @Composable () -> Unit = @Composable {
    TrailingChevronPreview()
  }
  val listSlot4: @Composable () -> Unit = @Composable {
    TrailingCheckboxPreview()
  }
  val listSlot5: @Composable () -> Unit = @Composable {
    TrailingCheckboxPreview()
  }
  val listSlot6: @Composable () -> Unit = @Composable {
    TrailingToggleSwitchPreview()
  }
  val listSlot7: @Composable () -> Unit = @Composable {
    TrailingToggleSwitchPreview()
  }
  val chevronIconSlot: @Composable () -> Unit = @Composable {
    // Size and color come from composition locals, so they follow whichever button and color
    // tokens are provided where the slot is invoked. The alpha is read through ThemeAccessors and
    // applied as a graphics layer, which fades the icon to the theme's disabled opacity.
    DlsIcon(
    	id = DrawableIds.icon_chevron_right,
    	size = LocalButtonTokens.current.size.icon.size,
    	color = LocalColorTokens.current.defaultTokens.text.primary,
    	modifier = Modifier.graphicsLayer(alpha = ThemeAccessors.colors.defaultTokens.disabledOpacity),
    )
  }
}
