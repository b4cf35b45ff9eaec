/*
 * Sign-up states; the fragment resets to INIT after the network error.
 */
package com.philips.cdp.ohc.pririren.amazondart.ui

enum class DartSignUp {
    INIT, NO_INTERNET, INTERNET
}
