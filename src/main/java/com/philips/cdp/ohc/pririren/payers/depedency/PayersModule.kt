/*
 * Declares the Koin dependency graph for the payers feature and hands it over as five modules
 * through getAllModules. The trackers and the rule executor are singles, so every view model that
 * asks for one gets the same instance and shares its state. Handlers, storage and content
 * containers are factories, built anew on each lookup. View models are declared with viewModel, so
 * each is tied to its ViewModelStoreOwner. Several definitions call androidContext(), so the
 * Android context must be given to Koin before any of them is resolved.
 */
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
import com.philips.cdp.ohc.pririren.amazondart.ui.helper.DartDisableSetUpHelper
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.gdpr.zalvoria_consents.ZalvoriaConsentManager
import com.philips.cdp.ohc.pririren.main.HomeVentureActivityViewModel
import com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers.CardModelContainer
import com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers.InsuranceViewModelContainer
import com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers.GaldaLioGroupModelContainer
import com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers.PayerStreakDetailContainer
import com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers.PayerStreakItemContainer
import com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers.PayersGreetingDetailsContainer
import com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers.PayersGreetingTitleContainer
import com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers.TwiceHabitModelContainer
import com.philips.cdp.ohc.pririren.payers.home.PayersHomeViewModel
import com.philips.cdp.ohc.pririren.payers.home.dp_panel.presenter.DpPanelPresenter
import com.philips.cdp.ohc.pririren.payers.home.greeting_panel.presenters.PayersGreetingPresenter
import com.philips.cdp.ohc.pririren.payers.home.oral_care.presenters.GaldaLioContentPanelPresenter
import com.philips.cdp.ohc.pririren.payers.home.pendingConsents.PendingConsentController
import com.philips.cdp.ohc.pririren.payers.home.presenters.TwiceHabitPresenter
import com.philips.cdp.ohc.pririren.payers.home.retailerFlow.PayersRetailerHomeViewModel
import com.philips.cdp.ohc.pririren.regular_use.report.RegularUseDataRepo
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache
import com.philips.cdp.ohc.utility.datamodel.model.insurance.InsuranceContainerHelper
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import payers.NoDataSyncPresenter
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import toothbrush.card.ConnectToothbrushPresenter
import android.content.ContentResolver
import com.philips.cdp.ohc.pririren.payers.InsuranceUserStatusViewModel
import com.philips.cdp.ohc.pririren.payers.PayersConsentStore

/**
 * The modules are properties of an object, so each is built once, on first access to the object,
 * and every getAllModules call returns the same Module instances.
 */
object PayersModule {

    val payersModules = module {

        factory {
            // Passes the resolving scope and the caller's definition parameters (it) to
            // PayersApiRequestFactory, so values given with parametersOf at the lookup reach it.
            PayersApiRequestFactory(this, it)
        }

        factory {
            InsuranceManager(androidContext())
        }

        factory {
            // Each get() is resolved by the type of the matching constructor parameter; if any of
            // the four has no definition, this lookup throws.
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

        // A single: the same tracker instance is shared by every PayersHomeViewModel and any other
        // consumer for as long as the Koin container lives, so any state it keeps outlives a
        // screen.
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

        // Unlike the trackers around it, this is a factory, so each PayersHomeViewModel gets its
        // own instance. The insurance helper is read from UtilityAppContext on every build instead
        // of coming from the container.
        factory {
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
            // Also a single, so the rule executor and its four dependencies are created on the
            // first lookup and reused after that.
            BcbsRuleExecutor(
                get(),
                get(),
                get(),
                get()
            )
        }

        factory {
            // This and the factories below pass the scope and lookup parameters on in the same way
            // as PayersApiRequestFactory.
            InsuranceContainerHelperFactory(this, it)
        }

        factory {
            PayersConsentsStoreFactory(this, it)
        }

        factory {
            NotificationModelContainerFactory(this, it)
        }

        factory {
            PendingConsentControllerFactory(this, it)
        }

        factory {
            PayersNotificationCreator(androidContext())
        }

        // The trackers' greeting controller; its state lives in the payer preferences.
        factory {
            GreetingMessageControllerFactory(this, it)
        }

    }


    /**
     * Each container has a no-argument constructor and is declared as a factory, so every get()
     * returns a fresh, unshared container.
     */
    private val contentFulContainers = module {
        factory { PayersGreetingDetailsContainer() }
        factory { PayerStreakItemContainer() }
        factory { PayersGreetingTitleContainer() }
        factory { PayerStreakDetailContainer() }
        factory { CardModelContainer() }
        factory { InsuranceViewModelContainer() }
        factory { TwiceHabitModelContainer() }
        factory { GaldaLioGroupModelContainer() }
    }

    /**
     * Private, so it is reachable only through getAllModules.
     */
    private val homeModules = module {
        // Koin keeps this instance for as long as the owning ViewModelStore lives, so it survives
        // configuration changes; Dispatchers.IO is evaluated only when a new instance is built.
        viewModel {
            HomeVentureActivityViewModel(
                get<ApplicationCache>(),
                get<SharedPreferencesHelper>(),
                get<DataCoreManager>(),
                get<ZalvoriaConsentManager>(),
                get<PayersValidationHandler>(),
                Dispatchers.IO,
                get<CoCoManager>(),
                get<DartDisableSetUpHelper>()
            )
        }
        // PayersHomeModules builds a new presenter per get(), so each
        // PayersHomeViewModel below gets presenters that no other screen holds.
        PayersHomeModules(this)
        viewModel {
            // Mixes shared and per-lookup objects: the three trackers are singles, while
            // BcbsFormationTracker is a new instance. The content resolver comes straight from
            // androidContext(), and Dispatchers.Default is passed as a value, not looked up.
            PayersHomeViewModel(
                get<RegularUseDataRepo>(),
                get<PayersGreetingPresenter>(),
                get<TwiceHabitPresenter>(),
                get<GaldaLioContentPanelPresenter>(),
                get<BcbsFormationTracker>(),
                get<DpPanelPresenter>(),
                get<ConnectToothbrushPresenter>(),
                get<NoDataSyncPresenter>(),
                get<TwiceAdayTracker>(),
                get<DpAppointmentTracker>(),
                get<GreetingPanelTracker>(),
                get<InsuranceContainerHelper>(),
                androidContext().contentResolver,
                get<SharedPreferencesHelper>(),
                Dispatchers.Default
            )
        }
        viewModel {
            // Named arguments mean that reordering the constructor's parameters does not change
            // which dependency goes where.
            PayersRetailerHomeViewModel(
                pendingConsentController = get<PendingConsentController>(),
                payersSharedPreferences = get<PayersPreferenceStorage>()
            )
        }
    }

    /**
     * Public like payersModules, so it can be loaded on its own as well as through getAllModules.
     */
    val validationModules = module {
        viewModel {
            // The content resolver is looked up with get<ContentResolver>() instead of being taken
            // from androidContext(). A ContentResolver definition must therefore be present in a
            // loaded module, or creating this view model throws.
            InsuranceUserStatusViewModel(
                payersValidationHandler = get<PayersValidationHandler>(),
                sharedPreferencesHelper = get<SharedPreferencesHelper>(),
                insuranceManager = get<InsuranceManager>(),
                payersConsentStore = get<PayersConsentStore>(),
                coCoManager = get<CoCoManager>(),
                insuranceContainerHelper = get<InsuranceContainerHelper>(),
                contentResolver = get<ContentResolver>()
            )
        }
    }

    private val insuranceModules = module {
        // Fills this module by calling defineInsuranceModules() on the module's receiver.
        defineInsuranceModules()
    }

    fun getAllModules(): List<Module> {
        // Returns all five modules in one list for startKoin or loadModules. A module left out of
        // this list is not part of the graph, so its definitions cannot be resolved.
        return listOf(payersModules, homeModules, validationModules, contentFulContainers, insuranceModules)
    }
}
