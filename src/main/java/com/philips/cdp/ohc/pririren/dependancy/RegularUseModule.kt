/*
 * Declares the Koin dependency graph for the regular-use screens. Shared data and presentation
 * objects are singletons, and each view model is a factory that Koin resolves per view-model
 * owner. Every get() pulls its constructor argument from this or another loaded module, so missing
 * bindings fail only when that object is first requested.
 */
package com.philips.cdp.ohc.pririren.dependancy

import com.philips.cdp.ohc.pririren.regular_use.RegularUseViewModel
import com.philips.cdp.ohc.pririren.regular_use.month.MonthViewModel
import com.philips.cdp.ohc.pririren.regular_use.month.presenter.MonthCalendarItems
import com.philips.cdp.ohc.pririren.regular_use.month.presenter.MonthViewPresenter
import com.philips.cdp.ohc.pririren.regular_use.month.weekViewPopOver.MonthWeekViewModel
import com.philips.cdp.ohc.pririren.regular_use.month.weekViewPopOver.MonthWeekViewPresenter
import com.philips.cdp.ohc.pririren.regular_use.report.RegularUseDataRepo
import com.philips.cdp.ohc.pririren.regular_use.report.RegularUseDataRepoImpl
import com.philips.cdp.ohc.pririren.regular_use.report.RegularUseReportProcessor
import com.philips.cdp.ohc.pririren.regular_use.week.WeekParentViewModel
import com.philips.cdp.ohc.pririren.regular_use.week.dayview.DayViewModel
import com.philips.cdp.ohc.pririren.regular_use.week.dayview.DayViewPresenter
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.WeekViewModel
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.LastActiveBHInfoViewModel
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.presenter.WeekViewPresenter
import dateheader.DateHeaderViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.androidx.viewmodel.dsl.viewModel

internal val regularUseModules = module {
    // Created once on first request, so its MainScope() is also created once and shared by every
    // consumer of the repository.
    single {
        RegularUseDataRepoImpl(
            get(),
            MainScope(),
            Dispatchers.IO,
            RegularUseReportProcessor(
                get(),
                get(),
                get(),
                get())
        )
    } bind RegularUseDataRepo::class
    // Dispatchers.Main is passed in rather than chosen inside the presenter, so tests can inject
    // another dispatcher.
    single { WeekViewPresenter(get(), Dispatchers.Main) }
    single { MonthViewPresenter(get()) }
    single { MonthWeekViewPresenter(get()) }
    single { DayViewPresenter.create(get(), get(), get(), Dispatchers.Default) }

    // Each viewModel entry builds a fresh instance per owner, while the presenters and repository
    // above stay shared singletons.
    viewModel { RegularUseViewModel(get(), get()) }
    viewModel { WeekParentViewModel(get(), get(), get()) }
    viewModel { DayViewModel(get()) }
    viewModel { WeekViewModel(get(), get(), get(), get()) }
    // MonthCalendarItems is built directly here, so each month view model gets its own instance
    // rather than a shared one.
    viewModel { MonthViewModel(get(), get(), MonthCalendarItems()) }
    viewModel { MonthWeekViewModel(get(), get()) }
    viewModel { DateHeaderViewModel() }
    // androidContext() only resolves if Koin was started with an Android context, otherwise
    // creating this view model fails.
    viewModel { LastActiveBHInfoViewModel(get(),
        get(),
        Dispatchers.IO,
        get(),
        Dispatchers.Default,
        androidContext(),
        get(),
        get(),
        get(),
        get()) }
}
