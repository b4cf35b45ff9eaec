/*
 * Registers Koin view-model definitions for the dental diary screens. Each definition builds a new
 * instance only when the requesting owner holds no view model of that type yet. It takes its
 * collaborators from the graph, so every type passed to get has to be provided by a loaded module.
 */
package com.philips.cdp.ohc.pririren.dependancy

import android.content.ContentResolver
import com.philips.cdp.ohc.pririren.AppStatusObserver
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.dental_diary.view_models.DentalDiaryViewModel
import com.philips.cdp.ohc.pririren.dental_diary.view_models.SelectRoutineViewModel
import com.philips.cdp.ohc.pririren.insights.DayChangeBroadcastReceiver
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.regular_use.report.RegularUseDataRepo
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache
import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val dentalDiaryModules = module {
    viewModel {
        // Dispatchers.IO is not a Koin lookup. It runs again each time a DentalDiaryViewModel is
        // created.
        DentalDiaryViewModel(
            get<TaskHandler>(),
            get<HomeNavigation>(),
            get<ContentResolver>(),
            get<DataCoreManager>(),
            get<ApplicationCache>(),
            get<RegularUseDataRepo>(),
            Dispatchers.IO,
            get<SharedPreferencesHelper>(),
            get<AppStatusObserver>(),
            get<DayChangeBroadcastReceiver>()
        )
    }

    // Needs only the preferences helper and DataCoreManager, so it can be created without the
    // content resolver, dispatcher or day-change receiver.
    viewModel {
        SelectRoutineViewModel(
            get<SharedPreferencesHelper>(),
            get<DataCoreManager>()
        )
    }

}
