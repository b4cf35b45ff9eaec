/*
 * Single global ConsentTypesCallback slot; while null, showConsentHelp forwards nothing.
 */
package com.philips.cdp.ohc.pririren.gdpr.csw2

object ConsentTypesCallbackHolder {
    var consentTypesCallback: ConsentTypesCallback? = null
}
