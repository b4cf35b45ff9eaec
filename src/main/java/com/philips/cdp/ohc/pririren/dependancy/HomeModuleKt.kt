/*
 * Koin module that wires the home, profile and expanded-content screens. Presenters and rule use
 * cases are factories, so each injection builds a fresh instance. View models use Koin's
 * view-model scoping. The device state manager, card provider and pending insight executor are
 * singletons. Dispatchers and coroutine scopes are passed in here rather than resolved, which
 * fixes each consumer's threading in this module. Each untyped get() is resolved from the
 * parameter's type and fails at injection time if no loaded module defines that type.
 */
package com.philips.cdp.ohc.pririren.dependancy

import com.philips.cdp.ohc.pririren.AppStatusObserver
import com.philips.cdp.ohc.pririren.content_ful_expanded_view.ContentFulExpandedViewModel
import com.philips.cdp.ohc.pririren.home.HomeFragmentViewModel
import com.philips.cdp.ohc.pririren.home.presenters.Bucket2TutorialsPresenter
import com.philips.cdp.ohc.pririren.home.presenters.GreetingsPresenter
import com.philips.cdp.ohc.pririren.home.presenters.NotificationPresenter
import com.philips.cdp.ohc.pririren.home.presenters.PlainTextPresenter
import com.philips.cdp.ohc.pririren.home.product_card.DeviceStateManager
import com.philips.cdp.ohc.pririren.home.product_card.DeviceStateManagerImpl
import com.philips.cdp.ohc.pririren.home.product_card.ProductCardViewModel
import com.philips.cdp.ohc.pririren.home.rules_use_case.Bucket3RulesUseCase
import com.philips.cdp.ohc.pririren.home.rules_use_case.Bucket4RulesUseCase
import com.philips.cdp.ohc.pririren.insights.brushing.rules.PendingInsightExecutor
import com.philips.cdp.ohc.pririren.profile.DeleteAccountViewModel
import com.philips.cdp.ohc.pririren.profile.ProfileDetailViewModel
import com.philips.cdp.ohc.pririren.regular_use.week.WeeklyBrushingRulesUseCase
import com.philips.cdp.ohc.pririren.utils.DateTimeHelper
import com.philips.cdp.ohc.remoteconfig.CardProvider
import com.philips.cdp.ohc.remoteconfig.HomeCategoryRepository
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import app.elvivik.nebraska.NebraskaElviVikResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.blocking.BlockingTaskController

val homeModules = module {
  factory {
    GreetingsPresenter(
      get(),
      get(),
      get(),
      Dispatchers.IO,
      get()
    )
  }

        factory {
            NotificationPresenter(
                Dispatchers.Main
            )
        }

        factory {
            Bucket2TutorialsPresenter(
                Dispatchers.IO,
                get<SharedPreferencesHelper>(),
                get<NebraskaElviVikResolver>(),
            )
        }

        factory {
            PlainTextPresenter(
                Dispatchers.Default,
                Dispatchers.IO
            )
        }
        // Every Bucket3RulesUseCase gets its own new MainScope, because this is a factory. Its
        // DateTimeHelper is constructed directly rather than taken from the factory at the end of
        // the module.
        factory {
            Bucket3RulesUseCase(
                get(),
                get(),
                get(),
                Dispatchers.Default,
                MainScope(),
                DateTimeHelper()
            )
        }
        // This also creates a separate MainScope per instance, so two injections never share
        // running coroutines.
        factory {
            Bucket4RulesUseCase(
                get(),
                get(),
                MainScope()
            )
        }

        factory {
            WeeklyBrushingRulesUseCase(
                get(),
                get(),
                get(),
                Dispatchers.Default,
                MainScope()
            )
        }
        // The explicit type arguments make each presenter argument come from its own factory. The
        // untyped arguments match the constructor by parameter type. Because presenters are
        // factories, this view model holds instances not shared with other consumers.
        viewModel {
            HomeFragmentViewModel(
                get(),
                get<GreetingsPresenter>(),
                get<NotificationPresenter>(),
                get<Bucket2TutorialsPresenter>(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get<PlainTextPresenter>(),
                coroutineDispatcher = Dispatchers.Main

            )
        }
        viewModel {
           ProfileDetailViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
        viewModel {
            DeleteAccountViewModel(
                get(),
                get()
            )
        }
        viewModel {
            ContentFulExpandedViewModel(
                get(),
                get(),
                coroutineDispatcher = Dispatchers.Default
            )
        }
  // Bound to the interface type, so consumers must request DeviceStateManager rather than the
  // implementation. Being single, one instance and its state are shared by every consumer.
  single<DeviceStateManager>() {
    DeviceStateManagerImpl.create(
      get<SharedPreferencesHelper>(),
      get<BlockingTaskController>(),
      get<AppStatusObserver>(),
    )
  }

      viewModel { ProductCardViewModel() }
  // androidContext() throws unless Koin was started with an Android context.
  single<CardProvider> { HomeCategoryRepository(androidContext(), get()) }
  single { PendingInsightExecutor(get(), get(), get(), get(), get(), get(), get()) }
  // Serves DateTimeHelper to any get() that asks for it, giving a new instance each time.
  factory { DateTimeHelper() }


    }
