/*
 * Provides a new NotificationModelContainer built with its no-argument constructor, taking nothing
 * from the Koin scope or parameters.
 */
package com.philips.cdp.ohc.pririren.payers.depedency

import com.philips.cdp.ohc.pririren.contentful.modelcontainers.NotificationModelContainer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationModelContainerFactory : (Scope, ParametersHolder) -> NotificationModelContainer {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NotificationModelContainer =
        NotificationModelContainer()
}
