/*
 * Holds the settings the dialog builder reads for a text alert: title and message as resource ids
 * or strings, buttons with optional listeners, and window flags; the builder skips ids of zero.
 */
package app.dialog2

import android.content.Context
import android.view.View

data class AlertDialogModel(
        val context: Context,
        val titleStringId: Int,
        val messageStringId: Int,
        val positiveButtonStrId: Int,
        val positiveButtonListener: View.OnClickListener? = null,
        val negativeButtonStrId: Int = 0,
        val negativeButtonListener: View.OnClickListener? = null,
        val hideSystemBar: Boolean = false,
        val isCancelable: Boolean = false,
        val dimLayer: Int = 0,
        val dialogType: Int = 0,
        val titleString: String? = null,
        val messageString: String? = null
)
