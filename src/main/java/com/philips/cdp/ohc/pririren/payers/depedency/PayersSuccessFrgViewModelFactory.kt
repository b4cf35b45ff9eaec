/*
 * Builds the PayersSuccessFrgViewModel from the insurance view model container, the insurance
 * container helper, the Android content resolver and the shared preferences helper.
 */
package com.philips.cdp.ohc.pririren.payers.depedency

import com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers.InsuranceViewModelContainer
import com.philips.cdp.ohc.pririren.payers.onBoarding.PayersSuccessFrgViewModel
import com.philips.cdp.ohc.utility.datamodel.model.insurance.InsuranceContainerHelper
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PayersSuccessFrgViewModelFactory:(Scope, ParametersHolder) -> PayersSuccessFrgViewModel{
    override fun invoke(p1: Scope, p2: ParametersHolder): PayersSuccessFrgViewModel {
        // androidContext() requires Koin to have been started with an Android context, otherwise
        // resolution throws; the content resolver comes from that context rather than from a Koin
        // definition.
        return PayersSuccessFrgViewModel(p1.get<InsuranceViewModelContainer>(),p1.get<InsuranceContainerHelper>(),p1.androidContext().contentResolver,p1.get<SharedPreferencesHelper>())
    }

}
