/*
 * Single-method completion callback; as a fun interface it accepts a lambda.
 */
package com.philips.cdp.ohc.pririren.gdpr

fun interface ConsentCallback {
    fun onComplete()
}
