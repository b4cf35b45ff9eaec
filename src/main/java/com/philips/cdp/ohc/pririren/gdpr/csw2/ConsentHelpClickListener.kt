package com.philips.cdp.ohc.pririren.gdpr.csw2

interface ConsentHelpClickListener: nk.b_2 {
    /**
     * In ConsentPermissionFragment, dataCollectionEnabled gates only the help display; the types
     * are reported either way.
     */
    fun showConsentHelp(consentHelpText: String?, types: List<String>, dataCollectionEnabled: Boolean)
}
