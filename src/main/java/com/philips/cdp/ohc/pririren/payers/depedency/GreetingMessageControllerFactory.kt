/*
 * Builds a GreetingMessageController for Koin from the payers preference storage resolved in the
 * calling scope.
 */
package com.philips.cdp.ohc.pririren.payers.depedency

import com.philips.cdp.ohc.pririren.payers.PayersPreferenceStorage
import app.greeting.GreetingMessageController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GreetingMessageControllerFactory: (Scope, ParametersHolder) -> GreetingMessageController {
    /**
     * The parameters holder is ignored, so callers cannot pass values at resolution time.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GreetingMessageController =
        GreetingMessageController(scope.get<PayersPreferenceStorage>())
}
