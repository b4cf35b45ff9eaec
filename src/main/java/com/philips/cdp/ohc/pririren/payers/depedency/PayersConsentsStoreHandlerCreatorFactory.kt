/*
 * Creates a PayersConsentsStoreHandlerCreator from five dependencies resolved in the calling Koin
 * scope: the insurance view model container, the shared preferences helper, the Zalvoria consent
 * manager, the payers consent store and the CoCoManager.
 */
package com.philips.cdp.ohc.pririren.payers.depedency

import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.gdpr.zalvoria_consents.ZalvoriaConsentManager
import com.philips.cdp.ohc.pririren.payers.PayersConsentStore
import com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers.InsuranceViewModelContainer
import com.philips.cdp.ohc.pririren.payers.insurance.consent.PayersConsentsStoreHandlerCreator
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PayersConsentsStoreHandlerCreatorFactory : (Scope, ParametersHolder) -> PayersConsentsStoreHandlerCreator {
    /**
     * Arguments are evaluated left to right, so resolution fails on the first unregistered type;
     * every one of the five must be defined for this factory to succeed.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PayersConsentsStoreHandlerCreator =
        PayersConsentsStoreHandlerCreator(scope.get<InsuranceViewModelContainer>(), scope.get<SharedPreferencesHelper>(), scope.get<ZalvoriaConsentManager>(), scope.get<PayersConsentStore>(), scope.get<CoCoManager>())
}
