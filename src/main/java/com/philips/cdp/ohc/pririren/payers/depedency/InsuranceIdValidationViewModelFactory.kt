/*
 * Assembles an InsuranceIdValidationViewModel from the payers validation handler, the shared
 * preferences helper and the insurance view model container, all resolved from the calling Koin
 * scope.
 */
package com.philips.cdp.ohc.pririren.payers.depedency

import com.philips.cdp.ohc.pririren.backend.communication.onvz.PayersValidationHandler
import com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers.InsuranceViewModelContainer
import com.philips.cdp.ohc.pririren.payers.insurance.id_validation.InsuranceIdValidationViewModel
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InsuranceIdValidationViewModelFactory : (Scope, ParametersHolder) -> InsuranceIdValidationViewModel {
    /**
     * The three argument types differ, so a swapped argument fails to compile; runtime parameters
     * from the holder are ignored.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): InsuranceIdValidationViewModel =
        InsuranceIdValidationViewModel(scope.get<PayersValidationHandler>(), scope.get<SharedPreferencesHelper>(),scope.get<InsuranceViewModelContainer>())
}
