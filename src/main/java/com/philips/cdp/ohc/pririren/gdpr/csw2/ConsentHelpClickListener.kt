/*
 * Adds a help callback carrying consent types and a description display flag.
 */
package com.philips.cdp.ohc.pririren.gdpr.csw2

import com.philips.platform.csw.permission.HelpClickListener

interface ConsentHelpClickListener: HelpClickListener {
    fun showConsentHelp(consentHelpText: String?, types: List<String>, dataCollectionEnabled: Boolean)
}
