package app.error

import androidx.annotation.DrawableRes

/**
 * This class holds the data used in an error information card, such as the image, title, and description.
 * It is used to provide the details for displaying in the error screen.
 *
 * @param image The resource ID of the image to be displayed in the error information card.
 * @param title The main title of the error message, displayed as a headline in the card.
 * @param description The additional description or body text that provides more details about the error.
 */
data class ErrorInfoData(
    @DrawableRes val image: Int,
    val title: String,
    val description: String?,
)
