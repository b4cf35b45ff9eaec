/*
 * Builds AlertDialogModel instances and passes them to the inherited show, along with a body whose
 * terms and privacy titles become clickable links. The firstTime flag is the only state, and it
 * decides whether cancelling the policy shows the reminder or calls the negative listener.
 * PrivacyLinkSpan resolves each link through product configuration and opens it in a browser.
 */
package com.philips.cdp.ohc.pririren.splash_screen.tencent_privacy_policy

import android.content.Context
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.dialog2.AlertDialogModel
import com.philips.cdp.ohc.pririren.AlertDialogPresenter
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.productconfigutil.ProductConfigUtils
import com.philips.cdp.ohc.pririren.utils.HyperLink
import com.philips.cdp.ohc.utility.helper.UtilityHelpers

/**
 * Shows the Tencent privacy policy dialogs for users in China:
 * 1. Privacy policy dialog with an option to agree or cancel.
 * 2. The first time the policy is cancelled, a reminder dialog is shown whose continue button
 *    reopens the privacy policy. Cancelling the policy again calls the negative listener.
 */
class TencentPrivacyPolicyDialog(private val context : Context, fragmentManager: FragmentManager) : AlertDialogPresenter(fragmentManager) {
    /**
     * Only the reminder's continue button clears this flag, so until then every cancel on the
     * policy shows the reminder again.
     */
    private  var firstTime = true

    private fun createLinkSpan(clickableText : String) = PrivacyLinkSpan(clickableText, this)

    private fun buildPolicyText(msgStringId: Int): Spannable {
        // The order matters here, because the message's format arguments receive terms of use
        // first and privacy notice second.
        val dynamicMessageContext = arrayOf(context.getString(R.string.OB_TERMS_OF_USE), context.getString(R.string.OB_PRIVACY_NOTICE))
        val dynamicMsgBody = context.getString(msgStringId).format(*dynamicMessageContext)
        // The texts and spans are listed in matching order, so privacy notice pairs with
        // "privacy.notice" and terms of use with "terms.condition".
        return HyperLink().applySpans(dynamicMsgBody, arrayListOf(dynamicMessageContext[1],dynamicMessageContext[0]), arrayListOf(createLinkSpan("privacy.notice"),createLinkSpan("terms.condition")))
    }

    /**
     * This is the policy's negative action, and this method requests no dismiss when it calls
     * nListener.
     */
    private fun confirmOrSkipCancel(pListener: () -> Unit, nListener: () -> Unit) =
        if (firstTime) showCancelDialog { acceptPolicy(pListener, nListener) } else nListener()

    private fun dismissAndRun(listener: () -> Unit) {
        // The dismiss is requested before the listener runs, so the callback starts after the
        // dialog is asked to close.
        dismiss(); listener()
    }

    /**
     * The reminder has only a positive button, and its body uses the same linked titles as the
     * policy.
     */
    private fun showCancelDialog(listener: () -> Unit) = show(alertDialogModel =
        AlertDialogModel(
            context = context,
            titleStringId = R.string.BRUS_PRIVACY_ACK,
            messageStringId = R.string.TENCENT_FIRST_CANCEL_STRING,
            positiveButtonStrId = R.string.TXT_CONTINUE,
            positiveButtonListener = { listener() },
            dimLayer = 1),
        body = buildPolicyText(R.string.TENCENT_FIRST_CANCEL_STRING))


    private fun acceptPolicy(pListener: () -> Unit, nListener: () -> Unit) {
        // Clearing firstTime before reshowing means a second cancel goes straight to nListener.
        firstTime = false; showPrivacyPolicy(pListener,nListener)
    }

    fun showChinaDialog(
        x: Int,
        onAgreeClick: () -> Unit,
        onDisagreeClick: () -> Unit,
        onHotlineClick: () -> Unit) {
        show(ChinaTencentJetpackDialog(x, onAgreeClick, onDisagreeClick, onHotlineClick))
    }

    /**
     * This is the entry point, and acceptPolicy calls it again, so both listeners are carried
     * through each round.
     */
    fun showPrivacyPolicy(pListener: () -> Unit, nListener: () -> Unit) {
        show(
            alertDialogModel = AlertDialogModel(
                context = context,
                titleStringId = R.string.BRUS_PRIVACY_ACK,
                messageStringId = R.string.TENCENT_PRIVACY_POLICY,
                positiveButtonStrId = R.string.TENCENT_OK,
                positiveButtonListener = { dismissAndRun(pListener) },
                negativeButtonStrId = R.string.TENCENT_CANCEL,
                negativeButtonListener = { confirmOrSkipCancel(pListener, nListener) },
                dimLayer = 1),
            body = buildPolicyText(R.string.TENCENT_PRIVACY_POLICY))
    }

    /**
     * clickableText is passed as the lookup key to ProductConfigUtils.getProductUrl and is never
     * shown to the user.
     */
    class PrivacyLinkSpan(private val clickableText: String, private val dialog: TencentPrivacyPolicyDialog) : ClickableSpan() {
        private fun openUrl(url: String) {
            UtilityHelpers.openUrlInBrowser(dialog.context, url)
        }

        override fun onClick(widget: View) {
            // Opens whatever URL getProductUrl hands to the callback, using the dialog's context.
            ProductConfigUtils.getProductUrl(clickableText, { openUrl(it) }, "https://www.vendor.example")
        }

        override fun updateDrawState(textPaint: TextPaint) {
            // Styles each link dark blue and underlined, replacing the span's default look.
            textPaint.color = ContextCompat.getColor(dialog.context, R.color.uikit_philips_dark_blue)
            textPaint.isUnderlineText = true
        }
    }
}
