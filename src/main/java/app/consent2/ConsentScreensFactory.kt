package app.consent2

import androidx.fragment.app.Fragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.onboarding.privacySetting.store.AnalyticsNoticeFragment
import com.philips.cdp.ohc.pririren.onboarding.privacySetting.store.PersonalConsentDetailFragment
import com.philips.cdp.ohc.pririren.onboarding.privacySetting.store.handler.ConsentStoreHandler

/**
 * Builds the three consent screen models. The caller's handler is passed through unchanged into
 * each result.
 */
class ConsentScreensFactory() {
    /**
     * Creates the AnalyticsConsentScreen model.
     * This function is responsible for providing the necessary data and configuration
     * for the Analytics Consent Screen UI.
     */
    fun createAnalyticsConsentScreen( consentStoreHandler:ConsentStoreHandler) : ConsentScreensData {
        // description1 is not passed, so it keeps its default of 0 and this screen supplies only
        // description2.
        val analyticsScreenUIData = ConsentScreenUIData(
            title = R.string.ONBG_ANALYTICS_TITLE,
            description2 = R.string.ANALYTICS_CONSENT_DESCRIPTION,
            imageID = R.drawable.analytics_consent_img,
            detailFragment = AnalyticsNoticeFragment::class.java

        )

        // Optional, and isReconsiderMessageDisplayed stays at its default of false, unlike the
        // marketing screen.
        return ConsentScreensData(
            consentUIData = analyticsScreenUIData,
            isOptional = true,
            consentStoreHandler = consentStoreHandler
        )
    }

    /**
     * Provides the data model for the Marketing Consent Screen.
     * This includes all UI details and the flag indicating its optional status.
     */
    fun createMarketingConsentScreen(consentStoreHandler: ConsentStoreHandler) : ConsentScreensData {
        // UI data for the Marketing Consent screen; it uses the plain Fragment class as its detail fragment.
        val marketingScreenUIData = ConsentScreenUIData(
            title = R.string.ONBG_MARKETING_CONSENT_TITLE,
            description1 = R.string.ONBG_MARKETING_CONSENT_DESC_1,
            description2 = R.string.ONBG_MARKETING_CONSENT_DESC_2,
            imageID = R.drawable.marketing_consent_img,
            detailFragment = Fragment::class.java
        )

        // Of the three screens, only this one sets isReconsiderMessageDisplayed to true.
        return ConsentScreensData(
            consentUIData = marketingScreenUIData,
            isOptional = true,
            consentStoreHandler = consentStoreHandler,
            isReconsiderMessageDisplayed = true
        )
    }

    /**
     * Creates the BrushingConsentScreen model.
     * This function prepares the ConsentScreensData for the Brushing/Guidance Consent screen
     * by combining its UI elements with specific behavioral flags.
     */
    fun createBrushingConsentScreen(consentStoreHandler: ConsentStoreHandler) : ConsentScreensData {

        // Uses the privacy image together with PersonalConsentDetailFragment as its detail screen.
        val brushingScreenUIData = ConsentScreenUIData(
            title = R.string.BRUSHING_GUIDANCE_TITLE,
            description1 = R.string.BRUSHING_CONSENT_PRIVACY_DESC,
            description2 = R.string.BRUSHING_GUIDANCE_CONSENT,
            imageID = R.drawable.privacy_consent_img,
            detailFragment = PersonalConsentDetailFragment::class.java
        )

        // The only screen of the three with isOptional false.
        return ConsentScreensData(
            consentUIData = brushingScreenUIData,
            isOptional = false,
            consentStoreHandler = consentStoreHandler
        )
    }

}
