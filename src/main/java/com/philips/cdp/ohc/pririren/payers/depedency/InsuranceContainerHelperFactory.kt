/*
 * Supplies the InsuranceContainerHelper held by the app-wide utility task handler, rather than
 * constructing one or resolving anything from Koin.
 */
package com.philips.cdp.ohc.pririren.payers.depedency

import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.insurance.InsuranceContainerHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InsuranceContainerHelperFactory : (Scope, ParametersHolder) -> InsuranceContainerHelper {
    /**
     * Both the scope and the parameters holder go unused here.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): InsuranceContainerHelper =
        UtilityAppContext.getTaskHandler().getInsuranceContainerHelper()
}
