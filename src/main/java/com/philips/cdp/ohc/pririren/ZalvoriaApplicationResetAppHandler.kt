/*
 * Takes a string and ignores it, so invoking it has no effect.
 */
package com.philips.cdp.ohc.pririren

internal object ZalvoriaApplicationResetAppHandler : Function1<String, Unit> {

    override fun invoke(it: String) {
        //Empty handle
    }
}
