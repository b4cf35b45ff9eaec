package com.philips.filament.components.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import app.resources3.DrawableIds
import com.philips.filament.components.button.LocalButtonTokens
import com.philips.filament.components.icon.DlsIcon
import com.philips.filament.themes.ThemeAccessors
import com.philips.filament.themes.colorTokens

/**
 * Each slot is created once and reused, so recomposition does not allocate a new lambda.
 */
object ComposableSingletonsDlsList {
  val listSlot8: @Composable () -> Unit = @Composable {
    leadingIconPreview()
  }
  val listSlot9: @Composable () -> Unit = @Composable {
    leadingAvatarPreview()
  }
  val listSlot10: @Composable () -> Unit = @Composable {
    leadingImagePreview()
  }
  val listSlot11: @Composable () -> Unit = @Composable {
    leadingVideoPreview()
  }
  /**
   * Slots 2 and 3 render the same content, as do 4 and 5 and 6 and 7.
   */
  val listSlot2: @Composable () -> Unit = @Composable {
    trailingChevronPreview()
  }
  val listSlot3: @Composable () -> Unit = @Composable {
    trailingChevronPreview()
  }
  val listSlot4: @Composable () -> Unit = @Composable {
    trailingCheckboxPreview()
  }
  val listSlot5: @Composable () -> Unit = @Composable {
    trailingCheckboxPreview()
  }
  val listSlot6: @Composable () -> Unit = @Composable {
    trailingToggleSwitchPreview()
  }
  val listSlot7: @Composable () -> Unit = @Composable {
    trailingToggleSwitchPreview()
  }
  val chevronIconSlot: @Composable () -> Unit = @Composable {
    // Tokens and opacity are read from the composition where the slot is invoked, so providers at
    // that call site apply. The graphicsLayer alpha changes drawing only, not layout.
    DlsIcon(
    	id = DrawableIds.icon_chevron_right,
    	size = LocalButtonTokens.current.size.icon.fixedSize,
    	color = colorTokens.current.content.icon.primary,
    	modifier = Modifier.graphicsLayer(alpha = ThemeAccessors.colors.opacity.value),
    )
  }
}
