/*
 * Holds everything one alert dialog shows; every field except positiveButton may be null.
 */
package app.dialog

import app.error.ActionButton

data class AlertDialogWithDescriptionData(
    val title:String?,
    val subtitle:String?,
    val positiveBtnDescription: String? = null,
    val negativeBtnDescription: String? = null,
    val positiveButton: ActionButton,
    val negativeButton: ActionButton? = null,
)
