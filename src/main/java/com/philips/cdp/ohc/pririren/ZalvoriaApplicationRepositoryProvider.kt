/*
 * Supplies a SessionManager2 from Koin on demand: each invoke looks it up again through the held
 * ComponentCallbacks, using the stored qualifier and parameters.
 */
package com.philips.cdp.ohc.pririren

import android.content.ComponentCallbacks
import app.brushing.SessionManager2
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class ZalvoriaApplicationRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<SessionManager2?> {
    override fun invoke(): SessionManager2? {
        return callbacks.get<SessionManager2>(qualifier, parameters)
    }
}
