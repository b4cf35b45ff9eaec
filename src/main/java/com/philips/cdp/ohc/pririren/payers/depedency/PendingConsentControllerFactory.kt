/*
 * Creates a PendingConsentController from the consents store handler creator, the insurance view
 * model container, the notification model container and the shared preferences helper, each
 * resolved from the calling Koin scope.
 */
package com.philips.cdp.ohc.pririren.payers.depedency

import com.philips.cdp.ohc.pririren.contentful.modelcontainers.NotificationModelContainer
import com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers.InsuranceViewModelContainer
import com.philips.cdp.ohc.pririren.payers.home.pendingConsents.PendingConsentController
import com.philips.cdp.ohc.pririren.payers.insurance.consent.PayersConsentsStoreHandlerCreator
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PendingConsentControllerFactory: (Scope, ParametersHolder) -> PendingConsentController {
    /**
     * The handler creator argument itself needs five more resolved dependencies, so this factory
     * also fails if any of those is unregistered.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PendingConsentController =
        PendingConsentController(scope.get<PayersConsentsStoreHandlerCreator>(), scope.get<InsuranceViewModelContainer>(),scope.get<NotificationModelContainer>(),scope.get<SharedPreferencesHelper>())
}
