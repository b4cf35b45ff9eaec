/*
 * Base fragment for a sign-up flow, giving subclasses Compose building blocks and the click
 * handling behind them. A sign-up click asks the view model to update its internet state, then
 * branches on signUpStateCompose. With no internet it shows a network error dialog; with internet
 * it sends a sign-up click, tracks an analytics event and opens the progress screen. The dialog
 * helper is built in onCreate and dismissed in onStop. The privacy link goes through the inherited
 * fetchUrl, and openUrl shows a non-empty URL in a browser dialog through the injected navigation.
 */
package com.philips.cdp.ohc.pririren.amazondart.ui

import android.os.Bundle
import android.text.TextUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.sp
import app.analytics.AnalyticsReporter
import app.browser.BrowserDialogFragment
import app.services.UrlData
import app.typography.TypographyScale
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.amazondart.ui.onboarding.DartError
import com.philips.cdp.ohc.pririren.amazondart.ui.onboarding.teaser.new_.DartTeaserExpandedFragment
import com.philips.cdp.ohc.pririren.jetpack_base_fragments.OpenUrlBaseJetPackFragment
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.views.jetpackutils.ButtonUtils
import com.philips.cdp.ohc.utility.log.PririrenLog
import com.philips.filament.components.button.DlsButton
import com.philips.filament.font.ActiveFontFamily
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class DartSetUpBaseFragment : OpenUrlBaseJetPackFragment() {
    /**
     * Set only in onCreate, and reading it earlier throws UninitializedPropertyAccessException, so
     * handleInitState must not run before the fragment is created.
     */
    private lateinit var dartDialog: DartDialogHelper
    /**
     * Resolved lazily through Koin on first access.
     */
    val viewModel: DartTeaserViewModel by viewModel()
    protected val homeNavigation: HomeNavigation by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        dartDialog =
            DartDialogHelper(context, requireActivity().supportFragmentManager)

        PririrenLog.i("DART", "DartSetUpBaseFragment: onCreate")
    }

    // Reacts to the connectivity state captured when sign-up was requested
    private fun handleInitState(connection: DartSignUp) {
        when (connection) {
            DartSignUp.NO_INTERNET -> {
                // The dialog's listener closes it and puts the state back to INIT, so NO_INTERNET
                // does not persist after the user acknowledges the error.
                dartDialog.showError(dartError = DartError.NETWORK_ERROR, listener = {
                    dartDialog.dismiss()
                    viewModel.updateSignUpState(DartSignUp.INIT)
                })
            }

            DartSignUp.INTERNET -> {
                viewModel.sendSignUpClick()
                AnalyticsReporter.trackSpecialEvent("DARTSkillStart")
                openProgressScreen()
            }

            else -> {
                PririrenLog.d(
                    "DART",
                    "InitDartSetupClick: unknown condition"
                )
            }
        }
    }

    open fun onSignUpClick() {
        viewModel.updateInternetState()
        // updateInternetState is called before the value is read, so the branch taken depends on
        // the state that call leaves; swapping the two lines would act on the previous value.
        handleInitState(viewModel.signUpStateCompose.value)
    }

    /**
     * Open so subclasses can replace the destination reached after a sign-up with internet.
     */
    open fun openProgressScreen() {
        homeNavigation.navigateTo(DartProgressFragment())
    }

    open fun openHowItWorks() {
        homeNavigation.navigateTo(DartTeaserExpandedFragment())
    }

    override fun onStop() {
        super.onStop()
        // Closes any dialog shown by the helper whenever the fragment stops.
        dartDialog.dismiss()
    }

    /**
     * Lets the composables request a URL by service ID and title resource; the privacy link below
     * passes "privacy.notice" with ABT_PRIVACY_NOTICE.
     */
    fun openServiceLink(serviceID: String, titleId: Int) {
        fetchUrl(serviceID, titleId)
    }

    override fun openUrl(url: UrlData) {
        // TextUtils.isEmpty is true for both null and empty text, so in either case no browser
        // dialog is opened.
        if (TextUtils.isEmpty(url.url)) {
            return
        }
        homeNavigation.navigateTo(
            BrowserDialogFragment.newInstance(
                url.url, url.titleStrId
            )
        )
    }

    @Composable
    fun DartTeaserBottomSection(showHowItWorks: Boolean = false) {
        Column(
            modifier = Modifier.padding(
                start = dimensionResource(R.dimen.dart_teaser_40dp),
                top = dimensionResource(R.dimen.dart_teaser_16dp),
                end = dimensionResource(R.dimen.dart_teaser_40dp),
                bottom = dimensionResource(R.dimen.dart_teaser_4dp)
            ),
            Arrangement.Top,
            Alignment.CenterHorizontally
        ) {
            val strAmz = stringResource(R.string.DART_SIGN_UP_NOW)

            DlsButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics {
                        // The same literal serves as accessibility description and test tag, so
                        // renaming it affects both screen readers and UI tests.
                        contentDescription = "dartTeaserSignUpNowButton"
                        testTag = "dartTeaserSignUpNowButton"
                        role = Role.Button
                    },
                label = strAmz,
                onClick = { onSignUpClick() })

            if (showHowItWorks) {
                HyperLinkText(
                    modifier = Modifier
                        .semantics {
                            testTag = "howitWorksText"
                        }
                        .padding(top = dimensionResource(R.dimen.dart_teaser_14dp))
                        .padding(horizontal = dimensionResource(R.dimen.dart_teaser_30dp)),
                    hyperlinkText = stringResource(R.string.DART_HOW_IT_WORKS),
                    textStyle = TypographyScale(1.0).labelMedium,
                    color = R.color.button_border_color,
                    onClick = {
                        openHowItWorks()
                    })
            }
            // Privacy notice link
            DrawDartTeaserSpanAbleText(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.dart_teaser_18dp),
                        top = dimensionResource(R.dimen.dart_teaser_14dp),
                        end = dimensionResource(R.dimen.dart_teaser_18dp)
                    ),
                textSize = with(LocalDensity.current) { dimensionResource(R.dimen.dart_teaser_12sp).toSp() },
                textColor = colorResource(R.color.dart_teaser_link),
                fontFamily = ActiveFontFamily,
                onClick = {
                    openServiceLink(
                        "privacy.notice",
                        R.string.ABT_PRIVACY_NOTICE
                    )
                }
            )
        }
    }

    @Composable
    fun DrawSignUpButton(modifier: Modifier) {
        ButtonUtils.DrawButton(
            modifier = modifier.fillMaxWidth(),
            context = requireContext(),
            buttonText = R.string.DART_SIGN_UP,
            onClick = {
                onSignUpClick()
            })
    }
}
