/*
 * Looks up a HomeNavigation from the Koin scope of the given component each time it is invoked,
 * passing the optional qualifier and parameters through unchanged. This class keeps no cached
 * result.
 */
package com.philips.cdp.ohc.pririren.menu.product_details

import android.content.ComponentCallbacks
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Resolves [HomeNavigation] from the Koin scope of the given component. */
class KoinLazyResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?

) : () -> HomeNavigation {
    /**
     * getKoinScope is marked as internal Koin API, so the call needs this opt-in.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): HomeNavigation =
        callbacks.getKoinScope()
            .get(HomeNavigation::class, qualifier, parameters)
}
