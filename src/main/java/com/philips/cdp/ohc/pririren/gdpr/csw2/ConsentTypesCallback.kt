/*
 * Lambda-friendly listener for consent types reported by help clicks.
 */
package com.philips.cdp.ohc.pririren.gdpr.csw2

fun interface ConsentTypesCallback {
    fun onConsentTypesSelected(consentTypes: List<String?>?)
}
