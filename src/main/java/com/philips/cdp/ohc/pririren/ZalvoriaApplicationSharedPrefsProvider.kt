/*
 * Supplies a SharedPreferencesHelper from Koin on demand; each invoke resolves it anew through the
 * held ComponentCallbacks, passing the stored qualifier and parameters, and keeps no reference of
 * its own.
 */
package com.philips.cdp.ohc.pririren

import android.content.ComponentCallbacks
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class ZalvoriaApplicationSharedPrefsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<SharedPreferencesHelper?> {
    override fun invoke(): SharedPreferencesHelper? {
        return callbacks.get<SharedPreferencesHelper>(qualifier, parameters)
    }
}
