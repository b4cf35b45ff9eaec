/*
 * Pairs optional dynamic or static screen UI data with a consent store handler and mutable
 * acceptance and reconsider-message flags.
 */
package app.consent2

import com.philips.cdp.ohc.pririren.onboarding.privacySetting.store.handler.ConsentStoreHandler

/**
 * Only isOptional and consentStoreHandler lack defaults.
 */
data class ConsentScreensData(
    val dynamicConsentUIData: DynamicConsentUIData? = null,
    val consentUIData: ConsentScreenUIData? = null,
    val isOptional: Boolean,
    var isAccepted: Boolean = false,
    val consentStoreHandler: ConsentStoreHandler,
    var isReconsiderMessageDisplayed: Boolean = false,
    val priority: Int = 0
)
