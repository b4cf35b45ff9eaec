/*
 * Shows a privacy acknowledgement dialog that cannot be cancelled, drawn with Compose inside a
 * fragment layout inflated from a view resource. The host passes a string resource id and three
 * callbacks. The id is stored in the fragment arguments so that spannableContentId can read it
 * back, while the callbacks exist only as constructor properties. bindView must run before
 * initUiOnViewCreated, which reaches the ComposeView through binding(), and unbindView clears that
 * reference. The formatted body text has its privacy, terms and hotline phrases underlined and
 * tagged, so tapping one opens a browser page or calls onHotlineClick, while the two buttons call
 * onAgreeClick and onDisagreeClick.
 */
package com.philips.cdp.ohc.pririren.splash_screen.tencent_privacy_policy

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.core.os.bundleOf
import com.philips.cdp.ohc.pririren.BaseDialogFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.productconfigutil.ProductConfigUtils
import com.philips.cdp.ohc.pririren.views.jetpackutils.JetPackUiUtil
import com.philips.cdp.ohc.utility.helper.UtilityHelpers
import com.philips.filament.components.alertdialog.DlsAlertDialog
import com.philips.filament.components.button.DlsButtonVariant
import com.philips.filament.components.button.DlsButton
import com.philips.filament.themes.DlsTheme
import com.philips.filament.themes.ThemeAccessors
import app.binding.ComposeBinding
import android.view.View

/**
 * Nothing in this class calls dismiss; both buttons only invoke their callbacks, so closing the
 * dialog is left to the code behind those callbacks.
 */
class ChinaTencentJetpackDialog(
    @StringRes spannableContentId: Int,
    val onAgreeClick: (() -> Unit),
    val onDisagreeClick: (() -> Unit),
    val onHotlineClick:() -> Unit,

): BaseDialogFragment() {

    /**
     * The system re-creates the dialog after a rotation or process restore through this
     * constructor; the text comes back from the arguments. The callbacks cannot be kept in them:
     * SplashScreenActivity checks the policy whenever it resumes and shows it anew with its
     * callbacks.
     */
    constructor() : this(0, {}, {}, {})

    /**
     * Runs for both constructors, so the arguments bundle always holds the key, and the no-arg
     * constructor stores 0 there.
     */
    init {
        arguments = bundleOf(SPANNABLE_CONTENT_ID to spannableContentId)
    }

    /**
     * Read from the arguments on every access rather than from the constructor parameter, so the
     * getter follows whatever bundle the fragment currently holds. It yields 0 only when arguments
     * is null.
     */
    @get:StringRes
    val spannableContentId: Int
        get() = arguments?.getInt(SPANNABLE_CONTENT_ID) ?: 0

    /**
     * Null here, typed as Nothing?, so this dialog reports no page name to the base class.
     */
    override fun getPageName(): Nothing? =
        null


    /**
     * Set in bindView and cleared in unbindView; it is null outside that window.
     */
    private var composeBinding: ComposeBinding? = null
    override fun bindView(rootView: View){
        composeBinding = ComposeBinding.bind(rootView)
    }
    override fun getLayoutId(): Int =
        R.layout.china_tencent_jetpack_dialog

    /**
     * Setting isCancelable to false means that the back key and taps outside the dialog do not
     * close it, so one of the buttons has to be used.
     */
    override fun initUiOnViewCreated() {
        isCancelable = false
        // Depends on bindView having already filled composeBinding; otherwise binding() throws.
        binding().composeView.setContent {
            DlsTheme {

                DlsAlertDialog(
                    content = {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(dimensionResource(R.dimen.reg_dimen_24dp)),
                            verticalArrangement = Arrangement.Top,
                        ) {
                            Text(
                                text = getString(R.string.BRUS_PRIVACY_ACK),
                                color = colorResource(id = R.color.textPrimaryColor),
                                textAlign = TextAlign.Start,
                                style = ThemeAccessors.typography.headlineMedium,
                            )
                            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.reg_dimen_24dp)))
                            // The scroll area is the only weighted child, so it is offered the
                            // height left over after the title and buttons. Because fill is false,
                            // it can be shorter than that when the text is short, and the buttons
                            // stay on screen when the text is long.
                            JetPackUiUtil.DrawScrollableView(
                                content = {
                                   val annotatedString = buildAnnotatedString()
                                   ClickableText(
                                       text = annotatedString,
                                       style = ThemeAccessors.typography.bodyMedium,
                                       onClick = { offset ->
                                           annotatedString.getStringAnnotations(
                                               tag = "PRIVACY",
                                               start = offset,
                                               end = offset
                                           ).firstOrNull()?.let {
                                                   openPrivacyNotice()
                                           }
                                           annotatedString.getStringAnnotations(
                                               tag = "TERMS",
                                               start = offset,
                                               end = offset
                                           ).firstOrNull()?.let {
                                               openTermsOfUse()
                                           }
                                           annotatedString.getStringAnnotations(
                                               tag = "HOTLINE",
                                               start = offset,
                                               end = offset
                                           ).firstOrNull()?.let {
                                               onHotlineClick.invoke()
                                           }
                                       }
                                   )
                                },
                                modifier = Modifier.weight(0.7f, fill = false)
                            )

                            // Centres the buttons horizontally beneath the scrollable text.
                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.reg_dimen_24dp)))
                                DlsButton(
                                    onClick = { onAgreeClick.invoke() },
                                    variant = DlsButtonVariant.Primary,
                                    fullWidth = true,
                                    content = {
                                        Text(
                                            text = getString(R.string.TENCENT_AGREE),
                                            color = Color.White,
                                            textAlign = TextAlign.Center,
                                            style = ThemeAccessors.typography.labelLarge,
                                        )
                                    }
                                )
                                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.reg_dimen_8dp)))
                                DlsButton(
                                    onClick = { onDisagreeClick.invoke() },
                                    variant = DlsButtonVariant.Quiet,
                                    fullWidth = true,
                                    content = {
                                        Text(
                                            text = getString(R.string.TENCENT_DISAGREE),
                                            color = colorResource(id = R.color.black_primary),
                                            textAlign = TextAlign.Center,
                                            style = ThemeAccessors.typography.labelLarge,
                                        )
                                    }
                                )
                            }
                        }
                    }
                )

            }
        }
    }
    @Composable
    private fun buildAnnotatedString(): AnnotatedString {
        val builder = AnnotatedString.Builder()
        val privacy = getString(R.string.OB_PRIVACY_NOTICE)
        val terms = getString(R.string.OB_TERMS_OF_USE)
        val hotline = "4000000000"

        val fullText = String.format(getString(spannableContentId), privacy, terms, hotline)

        // The colour span opened here covers all of fullText. The try/finally block pops it even
        // if append throws, so the builder never keeps a style open.
        val styleIndex = builder.pushStyle(SpanStyle(color = colorResource(R.color.textPrimaryColor)))
        try {
            builder.append(fullText)
        } finally {
            builder.pop(styleIndex)
        }
        val privacyStyle = SpanStyle(
            textDecoration = TextDecoration.Underline,
        )
        // indexOf returns the first occurrence. If the same words already appear earlier in the
        // template, the underline and the tap target land there instead.
        val start1 = fullText.indexOf(privacy)
        val end1 = start1 + privacy.length
        builder.addStyle(privacyStyle, start1, end1)
        // The tag and the annotation value are the same, and onClick matches only on the tag.
        builder.addStringAnnotation("PRIVACY", "PRIVACY", start1, end1)

        val termsStyle = SpanStyle(
            textDecoration = TextDecoration.Underline,
        )
        val start2 = fullText.indexOf(terms)
        val end2 = start2 + terms.length
        builder.addStyle(termsStyle, start2, end2)
        builder.addStringAnnotation("TERMS", "TERMS", start2, end2)

        val hotlineStyle = SpanStyle(
            textDecoration = TextDecoration.Underline
        )
        // The hotline is matched as literal text, so this only works if the formatted output
        // contains the number with no extra grouping or spaces.
        val start3 = fullText.indexOf(hotline)
        val end3 = start3 + hotline.length
        builder.addStyle(hotlineStyle, start3, end3)
        builder.addStringAnnotation("HOTLINE", "HOTLINE", start3, end3)

        return builder.toAnnotatedString()
    }

    /**
     * A precondition applies: call this only between bindView and unbindView. Outside that window
     * the !! throws a NullPointerException.
     */
    private fun binding(): ComposeBinding {
        return composeBinding!!
    }

    /**
     * Passes a configuration key, a callback that opens the resolved URL in the browser using this
     * fragment's context, and a fixed URL string to ProductConfigUtils.getProductUrl.
     */
    private fun retryRefresh(from: String){
        ProductConfigUtils.getProductUrl(from,{
            UtilityHelpers.openUrlInBrowser(context,it)
        },"https://www.vendor.example")
    }

    /**
     * Looks up the privacy notice page under the "privacy.notice" key.
     */
    private fun openPrivacyNotice() {
        retryRefresh("privacy.notice")
    }

    /**
     * Looks up the terms page under the "terms.condition" key.
     */
    private fun openTermsOfUse() {
        retryRefresh("terms.condition")
    }

    /**
     * Clearing the reference means the fragment no longer holds the destroyed view, and any later
     * call to binding() fails straight away.
     */
    override fun unbindView() {
        composeBinding = null
    }

    companion object {
        /**
         * A single key shared by the init block, which writes it, and the spannableContentId
         * getter, which reads it.
         */
        private const val SPANNABLE_CONTENT_ID = "spannableContentId"
    }

}
