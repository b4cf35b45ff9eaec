package com.philips.cdp.ohc.pririren.payers.depedency

import com.philips.cdp.ohc.pririren.backend.communication.onvz.InsuranceManager
import com.philips.cdp.ohc.pririren.backend.communication.onvz.PayersValidationHandler
import com.philips.cdp.ohc.pririren.payers.PayersPreferenceStorage
import com.philips.cdp.ohc.pririren.payers.home.consistency.rules.BcbsRuleExecutor
import com.philips.cdp.ohc.pririren.payers.home.consistency.tracker.BcbsFormationTracker
import com.philips.cdp.ohc.pririren.payers.home.consistency.tracker.DpAppointmentTracker
import com.philips.cdp.ohc.pririren.payers.home.consistency.tracker.GreetingPanelTracker
import com.philips.cdp.ohc.pririren.payers.home.consistency.tracker.TwiceAdayTracker
import com.philips.cdp.ohc.pririren.payers.notification.PayersNotificationCreator
import com.philips.cdp.ohc.utility.UtilityAppContext
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

object PayersModule {

    val payersModules = module {

        factory {
            // `it` forwards the parameters supplied by the caller of get or inject.
            payersApiRequestFactory(this, it)
        }

        factory {
            InsuranceManager(androidContext())
        }

        factory {
            PayersValidationHandler(
                androidContext(),
                get(),
                get(),
                get(),
                get()
            )
        }

        factory {
            PayersPreferenceStorage(get())
        }

        // Being single, any factory-scoped dependencies injected here are created once and then
        // held for as long as the Koin container lives.
        single {
            TwiceAdayTracker(
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }

        single {
            DpAppointmentTracker(
                get(),
                get(),
                get(),
                get()
            )
        }

        factory {
            // The insurance container helper comes from the task handler, not from Koin, and is
            // read again every time this factory runs.
            BcbsFormationTracker(
                get(),
                UtilityAppContext.getTaskHandler().insuranceContainerHelper,
                androidContext().contentResolver
            )
        }

        single {
            GreetingPanelTracker(
                get(),
                get(),
                get()
            )
        }

        single {
            BcbsRuleExecutor(
                get(),
                get(),
                get(),
                get()
            )
        }

        factory {
            payersRepositoryFactory(this, it)
        }

        single {
            // As a single, this is built only on the first resolution, so only the parameters
            // passed then reach the factory; later callers' parameters are ignored.
            consistencyRulesCheckerFactory(this, it)
        }

        factory {
            insuranceContainerHelperFactory(this, it)
        }

        factory {
            payersConsentsStoreFactory(this, it)
        }

        factory {
            notificationModelContainerFactory(this, it)
        }

        factory {
            pendingConsentControllerFactory(this, it)
        }

        factory {
            PayersNotificationCreator(androidContext())
        }

    }
}
