/*
 * Turns an MECErrorEvent into an analytics report and, on request, an error dialog. showError
 * shows the dialog first and then calls reportError, which picks the tracking call from the
 * error's category. When the event has no description and a context is given, resolveErrorMessage
 * looks up a message in string resources instead.
 */
package mec.ui.helpers

import android.content.Context
import androidx.fragment.app.FragmentManager
import analytics6.AnalyticsHub
import app.resources4.StringIds
import com.philips.platform.appinfra.tagging.ErrorCategory
import com.philips.platform.ecs.microService.error.ECSErrorType
import com.philips.platform.mec.common.MECErrorEvent

class ErrorHandler {

    fun reportError(mecError: MECErrorEvent?, context: Context? = null,
                    additionalDetails: Map<String, String>? = null) {
        val mecErrorCode = mecError?.error
        // Prefers the text error code, then the numeric status code as text, then "0" when both
        // are missing; for example, statusCode 404 with no errorCode gives "404".
        val errorCode = mecErrorCode?.errorCode ?: (mecErrorCode?.statusCode ?: 0).toString()
        val requestCode = mecErrorCode?.requestType?.description ?: ""
        // The resource lookup runs only when the event has no description and a context is passed;
        // an empty string is the last fallback.
        val errorMessage = if (mecError != null && context != null) {
            mecErrorCode?.description ?: resolveErrorMessage(mecError, context)
        } else {
            mecErrorCode?.description
        } ?: ""

        val requestId = mecErrorCode?.requestId ?: ""

        // A null event, or an error without a matching category, sends no analytics.
        when (mecErrorCode?.category) {
            ErrorCategory.USER_ERROR -> AnalyticsHub.trackUserError(errorMessage)
            ErrorCategory.TECHNICAL_ERROR -> AnalyticsHub.trackTechnicalError(
                    errorMessage, errorCode, requestCode, requestId, additionalDetails)
            ErrorCategory.INFORMATIONAL_ERROR -> AnalyticsHub.trackInformationalError(errorMessage)
            else -> {
                // Not reporting any analytics error
            }
        }
    }


    /**
     * Maps the error code to an ECSErrorType by enum constant name; a code with no matching
     * constant makes valueOf throw, so the message stays empty.
     */
    private fun resolveErrorMessage(mecError: MECErrorEvent, context: Context): String {
        var message = ""
        val mecErrorCode = mecError.error?.errorCode
        if (mecErrorCode != null) {
            try {
                val errorType: ECSErrorType = ECSErrorType.valueOf(mecErrorCode)
                message = AnalyticsHub.getErrorString(context, errorType.resourceId)
            } catch (ex: Exception) {
                //Nothing to do here
            }
        }
        return message
    }

    /**
     * The dialog appears only when it is requested and a fragment manager is present, but the
     * error is reported in both cases.
     */
    fun showError(mecErrorEvent: MECErrorEvent?, isShowErrorDialog: Boolean,
                  fragmentManager: FragmentManager?, Acontext: Context) {
        if (isShowErrorDialog && fragmentManager != null) {
            ErrorUtils.showErrorDialog(Acontext,
                    fragmentManager, Acontext.getString(StringIds.mec_ok), Acontext.getString(StringIds.mec_error), mecErrorEvent?.errorMessage ?: "")
        }
        reportError(mecErrorEvent, Acontext)
    }

}
