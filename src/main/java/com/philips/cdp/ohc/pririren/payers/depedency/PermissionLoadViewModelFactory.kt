/*
 * Builds a PermissionLoadViewModel from the shared preferences helper, the insurance view model
 * container and the payers consent store resolved in the calling Koin scope.
 */
package com.philips.cdp.ohc.pririren.payers.depedency

import com.philips.cdp.ohc.pririren.gdpr.PermissionLoadViewModel
import com.philips.cdp.ohc.pririren.payers.PayersConsentStore
import com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers.InsuranceViewModelContainer
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PermissionLoadViewModelFactory : (Scope, ParametersHolder) -> PermissionLoadViewModel {
    /**
     * Arguments follow the constructor's order; the parameters holder is unused.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PermissionLoadViewModel =
        PermissionLoadViewModel(scope.get<SharedPreferencesHelper>(), scope.get<InsuranceViewModelContainer>(),scope.get<PayersConsentStore>())
}
