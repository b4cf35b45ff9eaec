/*
 * Extends ConsentDefinition with optional consent text, help text and a flag for whether to show
 * the consent description. All three are set only in the constructors and are read back only
 * through the getters. The two-argument constructor leaves both texts null and sets the flag to
 * true.
 */
package com.philips.cdp.ohc.pririren.gdpr.csw2

import com.philips.platform.pif.chi.datamodel.ConsentDefinition

class ConsentDefinition2: ConsentDefinition {
    private var consentText: String?
    private var consentHelpText: String?
    private var shouldShowConsentDescription: Boolean
    constructor(types: List<String>?, version: Int) : super(types, version) {
        // No additional parameters specified, so we set them to null
        this.consentText = null
        this.consentHelpText = null
        this.shouldShowConsentDescription = true
    }
    /**
     * This constructor's types list may hold null elements, and its flag also defaults to true
     * when left out.
     */
    constructor(consentText:String?, consentHelpText: String?, types: List<String?>?, version: Int, shoudShowDescription: Boolean = true) : super(types, version) {
        this.consentText = consentText
        this.consentHelpText = consentHelpText
        this.shouldShowConsentDescription = shoudShowDescription
    }

    fun getConsentHelpText(): String? {
        return consentHelpText
    }

    fun getConsentText(): String? {
        return consentText
    }

    fun getShouldShowConsentDescription(): Boolean {
        return shouldShowConsentDescription
    }
}
