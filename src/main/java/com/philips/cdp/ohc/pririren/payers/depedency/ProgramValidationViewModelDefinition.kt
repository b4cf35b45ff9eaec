/*
 * Builds ProgramValidationViewModel through an object typed as a Koin definition function, usable
 * wherever a definition lambda is expected.
 */
package com.philips.cdp.ohc.pririren.payers.depedency

import com.philips.cdp.ohc.pririren.payers.insurance.program_validation.ProgramValidationViewModel
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProgramValidationViewModelDefinition : (Scope, ParametersHolder) -> ProgramValidationViewModel {
    /**
     * Parameters are ignored. The helper resolves by class, with no qualifier or parameters.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): ProgramValidationViewModel =
        ProgramValidationViewModel(scope.get(SharedPreferencesHelper::class, null, null) as SharedPreferencesHelper)
}
