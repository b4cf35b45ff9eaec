/*
 * Outcome and error values posted to the setup view model's error LiveData.
 */
package com.philips.cdp.ohc.pririren.amazondart.ui.onboarding

enum class DartError {
    NETWORK_ERROR,
    SUCCESS,
    ALEXA_SETUP_CANCELED_ERROR,
    DART_SETUP_ERROR,
    DART_NO_ERROR
}
