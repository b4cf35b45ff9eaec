/*
 * Supplies an OnlineSessionDataUpdater from Koin on demand: every invoke repeats the lookup
 * through the held ComponentCallbacks with the stored qualifier and parameters, so nothing is
 * cached here.
 */
package com.philips.cdp.ohc.pririren

import android.content.ComponentCallbacks
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import session.cache.OnlineSessionDataUpdater

internal class ZalvoriaApplicationSettingsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<OnlineSessionDataUpdater?> {
    override fun invoke(): OnlineSessionDataUpdater? {
        return callbacks.get<OnlineSessionDataUpdater>(qualifier, parameters)
    }
}
