/*
 * Constructs a PayersConsentStore with no arguments, so each invocation yields a separate store
 * unless Koin registers this definition as a single.
 */
package com.philips.cdp.ohc.pririren.payers.depedency

import com.philips.cdp.ohc.pririren.payers.PayersConsentStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PayersConsentsStoreFactory : (Scope, ParametersHolder) -> PayersConsentStore {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PayersConsentStore =
        PayersConsentStore()
}
