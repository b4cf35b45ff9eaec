/*
 * Produces a UserToPayerPrivacyStrategy wrapping the PayersConsentsStoreHandlerCreator resolved
 * from the calling Koin scope; with factory registration, each strategy receives its own creator
 * instance.
 */
package com.philips.cdp.ohc.pririren.payers.depedency

import com.philips.cdp.ohc.pririren.onboarding.privacySetting.strategy.UserToPayerPrivacyStrategy
import com.philips.cdp.ohc.pririren.payers.insurance.consent.PayersConsentsStoreHandlerCreator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PrivacySettingStrategyFactory : (Scope, ParametersHolder) -> UserToPayerPrivacyStrategy {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UserToPayerPrivacyStrategy =
        UserToPayerPrivacyStrategy(scope.get<PayersConsentsStoreHandlerCreator>())
}
