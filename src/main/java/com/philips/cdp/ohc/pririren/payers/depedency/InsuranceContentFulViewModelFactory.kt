/*
 * Creates an InsuranceContentFulViewModel from two definitions resolved in the requesting Koin
 * scope: the insurance view model container and the shared preferences helper.
 */
package com.philips.cdp.ohc.pririren.payers.depedency

import com.philips.cdp.ohc.pririren.payers.InsuranceContentFulViewModel
import com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers.InsuranceViewModelContainer
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InsuranceContentFulViewModelFactory : (Scope, ParametersHolder) -> InsuranceContentFulViewModel {
    /**
     * Koin throws at resolution time if either dependency has no definition visible from this
     * scope.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): InsuranceContentFulViewModel =
        InsuranceContentFulViewModel(scope.get<InsuranceViewModelContainer>(), scope.get<SharedPreferencesHelper>())
}
