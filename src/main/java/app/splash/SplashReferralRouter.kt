/*
 * Chooses which insurance or account-linking deep-link handler runs at splash time.
 * resolveReferringLink tries the known referral strings in a fixed order, takes the first handler
 * that matches and persists the link only on a match. resolveLaunchSource instead reads persisted
 * launch flags and rebuilds a handler that restores its saved state. Each private factory tests
 * the link with a substring check and returns a new handler or null, so the chain stops at the
 * first non-null result.
 */
package app.splash

import app.nordetro.ui.SplashInsurancePresenter
import app.deeplink.AccountLinkingDeepLinkHandler
import com.philips.cdp.ohc.pririren.amazondart.util.DartUtils
import com.philips.cdp.ohc.pririren.payers.PayersConfig
import com.philips.cdp.ohc.pririren.payers.insurance.InsuranceDeepLinkHandler
import com.philips.cdp.ohc.pririren.splash_screen.SplashNavigator
import com.philips.cdp.ohc.pririren.splash_screen.SplashScreenView
import com.philips.cdp.ohc.pririren.welcomeinsurance.WelcomeInsuranceDeepLinkHandler
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import partner.PartnerInsuranceHandler

/**
 * Picks the insurance deep-link handler for a referral link or for the
 * persisted launch source.
 */
class SplashReferralRouter(
    private val splashScreenView: SplashScreenView,
    private val splashScreenPresenter: SplashNavigator
) {

    /**
     * Each constant is matched with contains, so a referring link that merely includes one of
     * these strings, with extra path or query text, still matches.
     */
    companion object {
        private const val PAYER_INSURANCE = "https://links.app.example/Is5rRXtl6eb"
        private const val DENTAL_INSURANCE = "https://links.app.example/MUCFM2DzB1"
        private const val WELCOME_INSURANCE = "https://links.app.example/6BbuQEh7FI"
        private const val HEALTH_PLAN_INSURANCE = "https://links.app.example/AD39DRW75bb"
        private const val PRACTICE_INSURANCE = "https://links.app.example/iF42RUPvX3"
    }

    /**
     * Resolves a referral link to the appropriate [DdRequestListener] payer handler, or null.
     * Stores the raw link in SharedPreferencesHelper only when a handler is matched.
     */
    fun resolveReferringLink(referringLink: String?): DdRequestListener? {
        var payerInsuranceDeepLinkHandler: DdRequestListener?

        if (referringLink != null) {
            PririrenLog.i("VENTURE", "Referring Links:$referringLink")
            // The payer check comes first and matches only when the link contains the payer string
            // and PayersConfig.isProgramCodeMissing is true. Otherwise a payer link falls through
            // to the later checks.
            payerInsuranceDeepLinkHandler = createPayerInsuranceHandler(referringLink)

            // Order decides ties. For example, a link containing both the dental and the welcome
            // string yields a DentalInsuranceHandler, and the welcome check never runs.
            if (payerInsuranceDeepLinkHandler == null) {
                payerInsuranceDeepLinkHandler = createDentalInsuranceHandler(referringLink)

                if (payerInsuranceDeepLinkHandler == null) {
                    payerInsuranceDeepLinkHandler = createWelcomeInsuranceHandler(referringLink)

                    if (payerInsuranceDeepLinkHandler == null) {
                        payerInsuranceDeepLinkHandler = createHealthPlanHandler(referringLink)

                        if (payerInsuranceDeepLinkHandler == null) {
                            payerInsuranceDeepLinkHandler = createPracticeInsuranceHandler(referringLink)

                            if (payerInsuranceDeepLinkHandler == null) {
                                // Runs last; without a DART link domain nothing matches here.
                                payerInsuranceDeepLinkHandler = createDartHandler(referringLink)
                            }
                        }
                    }
                }
            }

            // Store only if we matched a referral link (handler is not null)
            if (payerInsuranceDeepLinkHandler != null) {
                // The link is written through the insurancePreference of the helper built from
                // splashScreenView.getInstance(). Without a match, any earlier stored value is
                // left as it was.
                SharedPreferencesHelper.getInstance(splashScreenView.getInstance()).insurancePreference.referringLink = referringLink
            }
        } else {
            // A null link skips logging, matching and storage entirely.
            payerInsuranceDeepLinkHandler = null
        }
        return payerInsuranceDeepLinkHandler
    }

    /**
     * Checks the persisted insurance preference flags and re‑creates the payer handler for the
     * launch source. Without a matching flag, returns the payer insurance handler when
     * [PayersConfig.isProgramCodeMissing] is false, otherwise null.
     */
    fun resolveLaunchSource(): DdRequestListener? {
        var resultDeepLinkHandler: DdRequestListener?
        val sharedPreferencesHelper = SharedPreferencesHelper.getInstance(splashScreenView.getInstance())

        // The default is a payer handler when a program code is present, the opposite of the
        // condition createPayerInsuranceHandler requires.
        resultDeepLinkHandler = if (!PayersConfig.isProgramCodeMissing) {
            InsuranceDeepLinkHandler(splashScreenView, splashScreenPresenter)
        } else {
            null
        }

        // The flags are checked in order, and only the first true one applies and replaces the
        // default. For example, with both the dental and BCBS flags set, only the dental handler
        // is built and restored.
        if (sharedPreferencesHelper.insurancePreference.isLaunchedFromDeltaDental) {
            // Built with the second argument true, unlike the referral path, then asked to restore
            // its saved insurance from the view's instance.
            val deepLinkHandler = DentalInsuranceHandler(splashScreenView, true)
            resultDeepLinkHandler = deepLinkHandler
            deepLinkHandler.restoreInsurance(splashScreenView.getInstance())
        } else if (sharedPreferencesHelper.insurancePreference.isLaunchedFromHenrySchein) {
            // Follows the same pattern as the dental branch for the partner handler: flag true,
            // then restoreState.
            val deepLinkHandler = PartnerInsuranceHandler(splashScreenView, true)
            resultDeepLinkHandler = deepLinkHandler
            deepLinkHandler.restoreState(splashScreenView.getInstance())
        } else if (sharedPreferencesHelper.insurancePreference.isLaunchedFromBcbs) {
            // This handler takes no flag argument and restores insurance the same way.
            val splashInsurancePresenter =
                SplashInsurancePresenter(splashScreenView, splashScreenPresenter)
            resultDeepLinkHandler = splashInsurancePresenter
            splashInsurancePresenter.restoreInsurance(splashScreenView.getInstance())
        }
        return resultDeepLinkHandler
    }

    // ------------------------------------------------------------------
    // Private factory helpers – each checks whether the referringLink
    // contains a known payer link and returns the handler, or null.
    // ------------------------------------------------------------------

    private fun createPayerInsuranceHandler(referringLink: String): InsuranceDeepLinkHandler? {
        return if (referringLink.contains(PAYER_INSURANCE) && PayersConfig.isProgramCodeMissing) {
            InsuranceDeepLinkHandler(splashScreenView, splashScreenPresenter)
        } else null
    }

    private fun createDentalInsuranceHandler(referringLink: String): DentalInsuranceHandler? {
        return if (referringLink.contains(DENTAL_INSURANCE)) {
            DentalInsuranceHandler(splashScreenView)
        } else null
    }

    private fun createWelcomeInsuranceHandler(referringLink: String): WelcomeInsuranceDeepLinkHandler? {
        return if (referringLink.contains(WELCOME_INSURANCE)) {
            WelcomeInsuranceDeepLinkHandler(splashScreenView, splashScreenPresenter)
        } else null
    }

    private fun createHealthPlanHandler(referringLink: String): SplashInsurancePresenter? {
        return if (referringLink.contains(HEALTH_PLAN_INSURANCE)) {
            SplashInsurancePresenter(splashScreenView, splashScreenPresenter)
        } else null
    }

    private fun createPracticeInsuranceHandler(referringLink: String): PartnerInsuranceHandler? {
        return if (referringLink.contains(PRACTICE_INSURANCE)) {
            PartnerInsuranceHandler(splashScreenView)
        } else null
    }

    private fun createDartHandler(referringLink: String): AccountLinkingDeepLinkHandler? {
        // The domain is read from DartUtils at call time, and a null domain returns null without
        // testing the link.
        val domain = DartUtils.getDartDeeplinkUrl()
        return if (domain != null && referringLink.contains(domain)) {
            // Unlike the other factories, this handler also receives the full referring link.
            AccountLinkingDeepLinkHandler(
                splashScreenView,
                splashScreenPresenter,
                referringLink
            )
        } else null
    }
}
