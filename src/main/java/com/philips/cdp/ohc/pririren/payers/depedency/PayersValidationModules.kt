package com.philips.cdp.ohc.pririren.payers.depedency

import android.content.ContentResolver
import com.philips.cdp.ohc.pririren.backend.communication.onvz.InsuranceManager
import com.philips.cdp.ohc.pririren.backend.communication.onvz.PayersValidationHandler
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.payers.InsuranceUserStatusViewModel
import com.philips.cdp.ohc.pririren.payers.PayersConsentStore
import com.philips.cdp.ohc.utility.datamodel.model.insurance.InsuranceContainerHelper
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin viewModel gives each owner, such as an Activity or Fragment, its own instance that survives
 * configuration changes.
 */
object PayersModule {
    val validationModules = module {
        // All seven dependencies must be registered in a loaded Koin module. Otherwise get() fails
        // when the view model is created, not at startup.
        viewModel {
            InsuranceUserStatusViewModel(
                payersValidationHandler = get<PayersValidationHandler>(),
                sharedPreferencesHelper = get<SharedPreferencesHelper>(),
                insuranceManager = get<InsuranceManager>(),
                payersConsentStore = get<PayersConsentStore>(),
                cocoManager = get<CoCoManager>(),
                insuranceContainerHelper = get<InsuranceContainerHelper>(),
                contentResolver = get<ContentResolver>()
            )
        }
    }
}
