package app.typography

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.philips.filament.font.activeFontFamily

object AboutPageFonts {

    /**
     * Read from activeFontFamily once, when this object is first initialized.
     */
    val fontFamily: FontFamily = activeFontFamily
    val regularWeight: FontWeight = FontWeight.Companion.a()
    val mediumWeight: FontWeight = FontWeight.Companion.d()
}
