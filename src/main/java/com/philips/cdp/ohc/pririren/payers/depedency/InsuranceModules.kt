/*
 * Registers the payers insurance view models, the consent handler creator and the privacy strategy
 * in a Koin module. InsuranceModules can be passed wherever a (Module) -> Unit is expected and
 * only delegates to the defineInsuranceModules extension, so both routes register the same seven
 * definitions.
 */
package com.philips.cdp.ohc.pririren.payers.depedency

import com.philips.cdp.ohc.pririren.gdpr.PermissionLoadViewModel
import com.philips.cdp.ohc.pririren.onboarding.privacySetting.strategy.UserToPayerPrivacyStrategy
import com.philips.cdp.ohc.pririren.payers.InsuranceContentFulViewModel
import com.philips.cdp.ohc.pririren.payers.insurance.consent.PayersConsentsStoreHandlerCreator
import com.philips.cdp.ohc.pririren.payers.insurance.id_validation.InsuranceIdValidationViewModel
import com.philips.cdp.ohc.pririren.payers.insurance.program_validation.ProgramValidationViewModel
import com.philips.cdp.ohc.pririren.payers.onBoarding.PayersSuccessFrgViewModel
import org.koin.core.module.Module

internal object InsuranceModules : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.defineInsuranceModules()
    }

}

// All insurance definitions are factories in the root scope, without qualifier.
internal fun Module.defineInsuranceModules() {
    // Each factory here yields a fresh instance on every get or inject; the definition objects
    // receive the resolving scope and any parameters.
    factory<ProgramValidationViewModel>(definition = ProgramValidationViewModelDefinition)
    factory<InsuranceContentFulViewModel>(definition = InsuranceContentFulViewModelFactory)
    factory<InsuranceIdValidationViewModel>(definition = InsuranceIdValidationViewModelFactory)
    // PermissionLoadViewModel also needs PayersConsentStore, which must be defined elsewhere in
    // the Koin setup for this resolution to succeed.
    factory<PermissionLoadViewModel>(definition = PermissionLoadViewModelFactory)
    factory<PayersSuccessFrgViewModel>(definition = PayersSuccessFrgViewModelFactory)
    factory<PayersConsentsStoreHandlerCreator>(definition = PayersConsentsStoreHandlerCreatorFactory)
    // The strategy's factory resolves PayersConsentsStoreHandlerCreator, so removing the
    // definition above breaks this one.
    factory<UserToPayerPrivacyStrategy>(definition = PrivacySettingStrategyFactory)
}
