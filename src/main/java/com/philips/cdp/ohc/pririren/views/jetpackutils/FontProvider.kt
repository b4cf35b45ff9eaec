/*
 * Builds Compose text styles and a font family from TTF files bundled in the app's assets, each
 * loaded through the given Context's AssetManager. Every call builds a new FontFamily and does not
 * reuse one. The book face backs two TextStyles with a 22sp line height and one bare FontFamily,
 * while the bold face has its own style. The heading and body helpers just delegate to the bold
 * and book styles.
 */
package com.philips.cdp.ohc.pririren.views.jetpackutils

import android.content.Context
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object FontProvider {
    /**
     * Marks the font as Bold weight so Compose picks it for bold text requests; unlike the book
     * styles it sets no line height.
     */
    fun boldStyle(context: Context): TextStyle {
        val assetManager = context.assets
        return TextStyle(
            fontFamily = FontFamily(
                Font(
                    path = "fonts/centralesansbold.ttf",
                    assetManager = assetManager,
                    weight = FontWeight.Bold
                )
            )
        )
    }

    fun bookStyle(context: Context): TextStyle {
        val assetManager = context.assets
        return TextStyle(
            fontFamily = FontFamily(
                Font(
                    path = "fonts/centralesansbook.ttf",
                    assetManager = assetManager
                )
            ),
            lineHeight = 22.sp
        )
    }

    fun bookFontFamily(context: Context): FontFamily {
        val assetManager = context.assets
        return FontFamily(
            Font(
                path = "fonts/centralesansbook.ttf",
                assetManager = assetManager
            )
        )
    }

    /**
     * Yields a style equal to bookStyle's; ButtonUtils overrides its color and font size.
     */
    fun bookTitleStyle(context: Context): TextStyle {
        val assetManager = context.assets
        return TextStyle(
            fontFamily = FontFamily(
                Font(
                    path = "fonts/centralesansbook.ttf",
                    assetManager = assetManager
                )
            ),
            lineHeight = 22.sp
        )
    }

    /**
     * Headings use the bold face.
     */
    fun headingTextStyle(context: Context): TextStyle = boldStyle(context)

    /**
     * Body text uses the book face, with the book line height.
     */
    fun bodyTextStyle(context: Context): TextStyle = bookStyle(context)
}
