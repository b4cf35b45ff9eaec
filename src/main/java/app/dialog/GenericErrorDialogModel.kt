/*
 * Holds the error content and optional positive and negative actions for an error dialog, with a
 * close icon by default.
 */
package app.dialog

import app.error.ActionButton
import app.error.ErrorIds
import app.error.ErrorInfoData

data class GenericErrorDialogModel(
    val errorInfoData: ErrorInfoData,
    val positiveButton: ActionButton?,
    val negativeButton: ActionButton?,
    val navIcon: Int = ErrorIds.close_icon,
    val navIconLabel: Int? = null,
    val navIconRole: Int? = null
)
