/*
 * Draws a Material 3 filled button labelled with a string resource, set in the book font from
 * FontProvider at 16sp. Color resources supply one background when enabled and another when
 * disabled, with white content in both states.
 */
package com.philips.cdp.ohc.pririren.views.jetpackutils

import android.content.Context
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.philips.cdp.ohc.pririren.R

object ButtonUtils {
    /**
     * buttonText must be a string resource ID because it goes to stringResource, and context is
     * used only to load the font asset. RoundedCornerShape(2) takes a percent of the button's
     * size.
     */
    @Composable
    fun DrawButton(
        modifier: Modifier,
        context: Context,
        enabled: Boolean = true,
        buttonText: Int,
        onClick: () -> Unit,
    ) = Button(
            onClick = {
                onClick()
            },
            modifier = modifier,
            enabled = enabled,
            colors = ButtonDefaults.buttonColors( // Define button colors based on the `enabled` flag
                containerColor = colorResource(R.color.stepDark),  // Enabled background color
                contentColor = Color.White,   // Enabled text color
                // Disabled colors
                disabledContainerColor = colorResource(R.color.button_disabled), // Disabled background color
                disabledContentColor = Color.White   // Disabled text color
            ),
            shape = RoundedCornerShape(2),
        ) {
            // The label's own white color wins over the button's content colors. The copy keeps
            // the book font and 22sp line height from bookTitleStyle.
            Text(
                text = stringResource(buttonText),
                style = FontProvider.bookTitleStyle(context)
                    .copy(color = Color.White, fontSize = 16.sp),
            )
        }
}
