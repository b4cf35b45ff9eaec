/*
 * Draws an error card as a padded column: an image, a centred headline title and an optional
 * centred description. Orientation is read from the current configuration through the isPortrait
 * extension defined here. In portrait the image is shown with 32dp top padding; in landscape the
 * image is dropped and the top padding shrinks to 8dp. Text colours and typography come from the
 * theme accessors. Each element's accessibility description is loaded from a string resource
 * through the current context.
 */
package app.error

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.philips.filament.themes.ThemeAccessors
import androidx.compose.material3.Text
import androidx.compose.foundation.Image

/**
 * Composable function to display information card with an image, title
 * and description specific to an error state.
 *
 * @param errorInfoData The data for the info card.
 */
@Composable
fun ErrorInfoCard(errorInfoData: ErrorInfoData) {
    val context = LocalContext.current
    val portrait = LocalConfiguration.current.isPortrait()

    // For example, portrait gives 32dp top padding and landscape gives 8dp, while start, end and
    // bottom stay at 32dp either way.
    val modifier = Modifier.padding(
        start = 32.dp,
        top = if (portrait) 32.dp else 8.dp,
        end = 32.dp,
        bottom = 32.dp
    )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top
    ) {
        // The image is only shown in portrait orientation
        if (LocalConfiguration.current.isPortrait()) {
            Image(
                painter = painterResource(errorInfoData.image),
                contentDescription = stringResource(StringResources.info_card_image_desc),
                modifier = Modifier.fillMaxWidth().semantics {
                    contentDescription = context.getString(StringResources.info_card_img)
                    // Hides the image from accessibility services, so screen readers skip it and
                    // reach the title first.
                    hideFromAccessibility()
                },
                contentScale = ContentScale.FillWidth
            )

            // The 24dp gap exists only together with the image, so in landscape the title sits
            // directly under the top padding.
            Spacer(modifier = Modifier.height(24.dp))
        }

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .semantics {
                    contentDescription = context.getString(StringResources.info_card_title)
                },
            text = errorInfoData.title,
            color = ThemeAccessors.colors.defaultTokens.text.primary,
            textAlign = TextAlign.Center,
            style = ThemeAccessors.typography.headlineMedium
        )

        // A null description skips both the 8dp spacer and the text, which leaves the title as the
        // last element of the column.
        errorInfoData.description?.let {
            Spacer(modifier = Modifier.height(8.dp))

            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics {
                        contentDescription = context.getString(StringResources.info_card_desc)
                    },
                text = it,
                color = ThemeAccessors.colors.defaultTokens.text.secondary,
                textAlign = TextAlign.Center,
                style = ThemeAccessors.typography.bodyMedium
            )
        }
    }
}

/**
 * Helper function to determine if the device is in portrait mode.
 *
 * @return True if the device is in portrait mode, false otherwise.
 */
fun Configuration.isPortrait(): Boolean {
    // Only ORIENTATION_PORTRAIT counts, so landscape and undefined orientations both return false
    // and take the landscape layout.
    return this.orientation == Configuration.ORIENTATION_PORTRAIT
}
