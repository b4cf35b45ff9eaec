package app.typography

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.philips.filament.font.ActiveFontFamily

object AboutPageFonts {

    /**
     * Read from ActiveFontFamily once, when this object is first initialized.
     */
    val fontFamily: FontFamily = ActiveFontFamily
    val regularWeight: FontWeight = FontWeight.Normal
    val mediumWeight: FontWeight = FontWeight.Medium
}
