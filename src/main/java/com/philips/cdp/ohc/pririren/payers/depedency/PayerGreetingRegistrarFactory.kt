/*
 * Builds a PayerGreetingRegistrar around the SharedPreferencesHelper resolved from the requesting
 * Koin scope; parameters passed at resolution are ignored.
 */
package com.philips.cdp.ohc.pririren.payers.depedency

import com.philips.cdp.ohc.pririren.payers.home.consistency.rules.PayerGreetingRegistrar
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PayerGreetingRegistrarFactory: (Scope, ParametersHolder) -> PayerGreetingRegistrar {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PayerGreetingRegistrar =
        PayerGreetingRegistrar(scope.get<SharedPreferencesHelper>())
}
