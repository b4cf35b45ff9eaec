/*
 * Registers a Koin module that wires the Dart and DRS screens. Plain factories build a token
 * provider, a token-exchange request and five setup or status helpers. The viewModel definitions
 * build the screen view models from those helpers plus shared services. Resolution is lazy, so the
 * order of definitions does not matter, and each get call is resolved only when the object that
 * needs it is first requested. The use cases, CoCoManager, SessionManager2,
 * SharedPreferencesHelper and similar types are not declared here, so they must come from another
 * module loaded into the same Koin container, or the lookup fails when the dependent object is
 * created.
 */
package com.philips.cdp.ohc.pririren.dependancy

import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo
import com.philips.cdp.ohc.pririren.amazondart.ui.DartSessionViewModel
import com.philips.cdp.ohc.pririren.amazondart.ui.DartSignUpStateViewModel
import com.philips.cdp.ohc.pririren.amazondart.ui.DartSkillSetupViewModel
import com.philips.cdp.ohc.pririren.amazondart.ui.DartTeaserViewModel
import com.philips.cdp.ohc.pririren.amazondart.ui.helper.DartDisablePendingSetUpHelper
import com.philips.cdp.ohc.pririren.amazondart.ui.helper.DartDisableSetUpHelper
import com.philips.cdp.ohc.pririren.amazondart.ui.helper.DartEnableSetUpHelper
import com.philips.cdp.ohc.pririren.amazondart.ui.helper.DartManualConnectSetUpHelper
import com.philips.cdp.ohc.pririren.amazondart.ui.helper.DartProductStatusHelper
import com.philips.cdp.ohc.pririren.amazondrs.DrsBhViewModel
import com.philips.cdp.ohc.pririren.amazondrs.DrsTeaserViewModel
import com.philips.cdp.ohc.pririren.amazondrs.DrsViewModel
import com.philips.cdp.ohc.pririren.backend.communication.amazondart.IAMTokenExchangeRequest
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.home.presenters.PlainTextPresenter
import com.philips.cdp.ohc.pririren.menu.settings.ElviVikReorderSettingsViewModel
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import usecase.ConsumptionMonitoringUseCase
import usecase.DashReplenishmentUseCase
import usecase.DeRegisterDeviceSubscriptionUseCase
import usecase.HspIamFederationUseCase
import usecase.LoadConfigurationUseCase
import usecase.PhIamAuthorizationUseCase
import usecase.RegisterDeviceForSubscriptionUseCase
import usecase.SubscriptionService
import app.brushing.SessionManager2
import app.analytics.firebase.FirebaseAnalyticsHelper
import iam.IamTokenProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import inappnotifications.NotificationController

/**
 * The definitions become resolvable only after this module is passed to startKoin or
 * loadKoinModules.
 */
val dartModule = module {
    // Because factory returns a new IamTokenProvider on every lookup, each IAMTokenExchangeRequest
    // built below holds its own provider rather than sharing one.
    factory {
        IamTokenProvider()
    }

    factory {
        IAMTokenExchangeRequest(
            get<IamTokenProvider>(),
            get<CoCoManager>()
        )
    }

    // The helper constructors take their dependencies in different orders. Since every get names
    // its type explicitly and the types are distinct, an argument in the wrong slot fails to
    // compile rather than passing the wrong object.
    factory {
        DartEnableSetUpHelper(
            get<PhIamAuthorizationUseCase>(),
            get<HspIamFederationUseCase>(),
            get<RegisterDeviceForSubscriptionUseCase>(),
            get<SubscriptionService>(),
            get<ConsumptionMonitoringUseCase>(),
            get<LoadConfigurationUseCase>(),
            get<DeRegisterDeviceSubscriptionUseCase>(),
            get<DashReplenishmentUseCase>(),
            get<SharedPreferencesHelper>()
        )
    }

    factory {
        DartDisableSetUpHelper(
            get<PhIamAuthorizationUseCase>(),
            get<RegisterDeviceForSubscriptionUseCase>(),
            get<HspIamFederationUseCase>(),
            get<SubscriptionService>(),
            get<ConsumptionMonitoringUseCase>(),
            get<DeRegisterDeviceSubscriptionUseCase>(),
            get<LoadConfigurationUseCase>(),
            get<DashReplenishmentUseCase>(),
            get<SharedPreferencesHelper>()
        )
    }

    factory {
        DartManualConnectSetUpHelper(
            get<PhIamAuthorizationUseCase>(),
            get<RegisterDeviceForSubscriptionUseCase>(),
            get<HspIamFederationUseCase>(),
            get<LoadConfigurationUseCase>(),
            get<DeRegisterDeviceSubscriptionUseCase>(),
            get<DashReplenishmentUseCase>(),
            get<SharedPreferencesHelper>()
        )
    }

    factory {
        DartDisablePendingSetUpHelper(
            get<PhIamAuthorizationUseCase>(),
            get<RegisterDeviceForSubscriptionUseCase>(),
            get<HspIamFederationUseCase>(),
            get<SubscriptionService>(),
            get<ConsumptionMonitoringUseCase>(),
            get<DeRegisterDeviceSubscriptionUseCase>(),
            get<LoadConfigurationUseCase>(),
            get<DashReplenishmentUseCase>(),
            get<SharedPreferencesHelper>()
        )
    }

    // Both this helper and DartEnableSetUpHelper are created fresh on each resolution, so
    // DartSkillSetupViewModel receives instances that no other consumer holds.
    factory {
        DartProductStatusHelper(
            get<PhIamAuthorizationUseCase>(),
            get<HspIamFederationUseCase>(),
            get<RegisterDeviceForSubscriptionUseCase>(),
            get<SubscriptionService>(),
            get<LoadConfigurationUseCase>(),
            get<DeRegisterDeviceSubscriptionUseCase>(),
            get<DashReplenishmentUseCase>(),
            get<SharedPreferencesHelper>()
        )
    }

    // A viewModel definition ties the instance to the requesting ViewModelStoreOwner, so that
    // owner keeps the same DartSessionViewModel across configuration changes instead of rebuilding
    // it.
    viewModel {
        DartSessionViewModel(get<SessionManager2>())
    }

    viewModel {
        DartSignUpStateViewModel(get<SharedPreferencesHelper>())
    }

    // Each new DartSkillSetupViewModel triggers fresh DartEnableSetUpHelper and
    // DartProductStatusHelper builds through the factories above.
    viewModel {
        DartSkillSetupViewModel(
            get<CategoryProductInfo>(),
            get<DartEnableSetUpHelper>(),
            get<DartProductStatusHelper>(),
            get<NotificationController>(),
            get<CoCoManager>(),
            get<SharedPreferencesHelper>(),
            get<FirebaseAnalyticsHelper>()
        )
    }

    // This view model gets its own DartDisableSetUpHelper from the factory, so no helper state is
    // shared with other screens.
    viewModel {
        ElviVikReorderSettingsViewModel(
            get<SessionManager2>(),
            get<SharedPreferencesHelper>(),
            get<DartDisableSetUpHelper>(),
            get<CoCoManager>()
        )
    }

    viewModel {
        DartTeaserViewModel(
            get<PlainTextPresenter>(),
            get<SharedPreferencesHelper>(),
            get<FirebaseAnalyticsHelper>(),
            get<CategoryProductInfo>()
        )
    }

    viewModel {
        DrsTeaserViewModel(get<SharedPreferencesHelper>())
    }

    // No dependencies are resolved here, so this definition cannot fail on a missing binding.
    viewModel {
        DrsViewModel()
    }

    // Unlike the surrounding view models, DrsBhViewModel is registered with factory, so every
    // lookup builds a new instance that no ViewModelStoreOwner retains.
    factory {
        DrsBhViewModel(get<SharedPreferencesHelper>())
    }
}
