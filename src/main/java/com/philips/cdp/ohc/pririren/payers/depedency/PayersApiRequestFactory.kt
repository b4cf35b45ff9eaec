/*
 * Wraps the DataCoreManager resolved from the calling Koin scope in a new PayersApiRequest;
 * nothing else is read from the scope or the parameters holder.
 */
package com.philips.cdp.ohc.pririren.payers.depedency

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.backend.communication.onvz.PayersApiRequest
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PayersApiRequestFactory : (Scope, ParametersHolder) -> PayersApiRequest {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PayersApiRequest =
        PayersApiRequest(scope.get<DataCoreManager>())
}
