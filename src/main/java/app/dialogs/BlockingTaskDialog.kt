/*
 * Shows the app's blocking alert dialogs through the inherited AlertDialogPresenter show() and
 * dismiss(), wrapping each one with the owner's shown and dismissed callbacks. Most show methods
 * build an AlertDialogModel from string resources. The privacy and terms variants also pass a
 * Spannable message in which the inserted link text carries a clickable span that opens a product
 * URL. Button listeners usually run the caller's callback first and then dismiss(), so
 * onDialogDismiss fires after the caller has reacted.
 */
package app.dialogs

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.dialog2.AlertDialogModel
import app.dialog2.AlertDialogModelCustom
import com.philips.cdp.ohc.pririren.AlertDialogPresenter
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.productconfigutil.ProductConfigUtils
import com.philips.cdp.ohc.pririren.utils.HyperLink
import com.philips.cdp.ohc.pririren.utils.UiUtils

/**
 * Every show method reports onDialogShown first. dismiss() reports onDialogDismiss only when a
 * dialog is present, so each shown dialog is reported dismissed once.
 */
internal class BlockingTaskDialog(
    private val context: Context,
    private val onDialogShown: () -> Unit,
    private val onDialogDismiss: () -> Unit,
    fragmentManager: FragmentManager
) : AlertDialogPresenter(fragmentManager) {

    companion object {
        private const val PRIVACY_NOTICE = "privacy.notice"
        private const val TERMS_CONDITION = "terms.condition"
    }

    /**
     * The key picks which product URL getProductUrl resolves. The resolved URL reaches
     * UiUtils.openLink through the lambda, and the literal URL is passed as the third argument.
     */
    private fun makeLinkSpan(key: String): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                ProductConfigUtils.getProductUrl(
                    key,
                    { UiUtils.openLink(context, it) },
                    "https://www.vendor.example"
                )
            }

            /**
             * Replaces the default link paint: the text takes the dark blue colour resource and is
             * underlined.
             */
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(context, R.color.uikit_philips_dark_blue)
                ds.isUnderlineText = true
            }
        }
    }

    private fun buildPrivacyMessage(msgStringId: Int): Spannable {
        val linkText = context.getString(R.string.Tap_Here)
        // The resource is a format string whose placeholder receives the link text, so "Read %s"
        // with "Tap here" gives "Read Tap here". HyperLink then gets that same text and one span
        // for it, so the span can be attached to the words inserted here.
        val message = String.format(context.getString(msgStringId), linkText)
        return HyperLink().applySpans(message,
            arrayListOf(linkText),
            arrayListOf(makeLinkSpan(PRIVACY_NOTICE)))
    }

    private fun buildTermsMessage(msgStringId: Int): Spannable {
        // Works like buildPrivacyMessage, except for the link text resource and the terms key
        // handed to the span.
        val linkText = context.getString(R.string.VIEW_UPDATE)
        val message = String.format(context.getString(msgStringId), linkText)
        return HyperLink().applySpans(message,
            arrayListOf(linkText),
            arrayListOf(makeLinkSpan(TERMS_CONDITION)))
    }

    private fun notifyDialogShown() {
        onDialogShown()
    }

    /**
     * The guard lets dismiss() run when nothing is showing, as show() does before each dialog; the
     * dismiss callback fires only when a dialog was closed, so a dialog stays until it is answered.
     */
    override fun dismiss() {
        if (dialogFragment != null) {
            super.dismiss()
            // Runs after super.dismiss(), so the owner hears of the close only once the dismissal
            // has been requested, and never when no fragment was present.
            onDialogDismiss()
        }
    }

    fun showRegistrationSuccess() {
        notifyDialogShown()
        // The OK button only calls dismiss(), so this dialog has no caller callback.
        show(AlertDialogModel(context, titleStringId = 0,
            messageStringId = R.string.DELTA_DENTAL_REGISTRATION_SUCCESS_MESSAGE,
            positiveButtonStrId = R.string.OK,
            positiveButtonListener = { dismiss() }))
    }

    fun showUpgradeMessage(pListener: () -> Unit, title: String, s: String?) {
        notifyDialogShown()
        // The positive button runs pListener without calling dismiss(), so this dialog closes only
        // when the caller dismisses it. A null s is shown as an empty message.
        show(AlertDialogModel(context,
            titleStringId = 0,
            messageStringId = 0,
            positiveButtonStrId = R.string.FWUP_UPGRADE_NOW,
            titleString = title,
            positiveButtonListener = { pListener() }), SpannableString(s ?: ""))
        logI("HOME..BlockingTaskDialogs", "upgradeMessage : $s")
    }

    fun showPleaseWait() {
        notifyDialogShown()
        // The model has no buttons, so the wait dialog stays until some caller invokes dismiss().
        show(AlertDialogModelCustom(context, -1, R.layout.please_wait_dialog))
    }

    fun showDataSyncInfo(
        title: String,
        body: String,
        pListener: () -> Unit,
        nListener: () -> Unit
    ) {
        notifyDialogShown()
        // Both buttons run the caller's listener before dismiss(). The listener therefore acts
        // while the dialog is still present, and onDialogDismiss follows it.
        show(AlertDialogModel(
            context,
            titleStringId = 0,
            messageStringId = 0,
            positiveButtonStrId = R.string.DATA_SYNC_INFO_ACTION_TEXT,
            positiveButtonListener = {
                pListener()
                dismiss()
            },
            negativeButtonStrId = R.string.GOAL_LEARN_MORE,
            negativeButtonListener = {
                nListener()
                dismiss()
            },
            titleString = title), SpannableString(body))
    }

    fun showPrivacyNoticeUpdate(pListener: () -> Unit) {
        notifyDialogShown()
        // The same id serves as messageStringId and as the format string for the linked Spannable
        // passed alongside the model.
        val message = R.string.Privacy_Notice_Update_Description
        show(AlertDialogModel(context,
            titleStringId = R.string.ABT_PRIVACY_NOTICE,
            messageStringId = message,
            positiveButtonStrId = R.string.OK,
            positiveButtonListener = {
                pListener()
                dismiss()
            }), buildPrivacyMessage(message))
    }

    fun showTermsUpdate(pListener: () -> Unit) {
        notifyDialogShown()
        val message = R.string.TERMS_AND_CONDITIONS_UPDATE_DESC
        show(AlertDialogModel(context,
            titleStringId = R.string.ABT_TERMS_OF_USE,
            messageStringId = message,
            positiveButtonStrId = R.string.OK,
            positiveButtonListener = {
                pListener()
                dismiss()
            }), buildTermsMessage(message))
    }

    fun showLoggedOut(pListener: () -> Unit) {
        notifyDialogShown()
        // Only the model is passed here, with no Spannable message, and OK runs pListener before
        // dismiss().
        show(
            AlertDialogModel(
                context,
                titleStringId = R.string.TITLE_USER_LOGGED_OUT,
                messageStringId = R.string.MESSAGE_USER_LOGGED_OUT,
                positiveButtonStrId = R.string.OK,
                positiveButtonListener = {
                    pListener()
                    dismiss()
                }
            )
        )
    }
}
