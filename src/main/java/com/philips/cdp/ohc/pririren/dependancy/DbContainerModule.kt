/*
 * Registers Koin singletons that wrap each ContentResolver-backed container in a helper together
 * with a TaskHandler, plus a ContentLikeDBHelper built on the content-like helper. Every
 * definition resolves ContentResolver and TaskHandler from the graph, so a module that provides
 * them has to be loaded with this one. Koin creates each instance lazily on its first request.
 */
package com.philips.cdp.ohc.pririren.dependancy

import android.content.ContentResolver
import com.philips.cdp.ohc.pririren.content_ful_expanded_view.contentlike.ContentLikeDBHelper
import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler
import com.philips.cdp.ohc.utility.datamodel.model.contentlike.ContentLikeContainer
import com.philips.cdp.ohc.utility.datamodel.model.contentlike.ContentLikeContainerHelper
import com.philips.cdp.ohc.utility.datamodel.model.insightgeneric.InsightContainer
import com.philips.cdp.ohc.utility.datamodel.model.insightgeneric.InsightContainerHelper
import com.philips.cdp.ohc.utility.datamodel.model.insightsessionmap.PrisaVoMapContainer
import com.philips.cdp.ohc.utility.datamodel.model.insightsessionmap.PrisaVoMapContainerHelper
import com.philips.cdp.ohc.utility.datamodel.model.insightweekly.InsightWeeklyContainer
import com.philips.cdp.ohc.utility.datamodel.model.insightweekly.InsightWeeklyContainerHelper
import com.philips.cdp.ohc.utility.datamodel.model.insightweeklybrushingsummarymap.InsightWeeklyPrivaNexMapContainer
import com.philips.cdp.ohc.utility.datamodel.model.insightweeklybrushingsummarymap.InsightWeeklyPrivaNexMapContainerHelper
import org.koin.dsl.module

val dbContainerModules = module {

    // Each container is created inside its helper's definition and is not registered on its own,
    // so only the helper can be fetched from Koin.
    single {
        InsightContainerHelper(InsightContainer(get<ContentResolver>()), get<TaskHandler>())
    }

    single {
        InsightWeeklyPrivaNexMapContainerHelper(InsightWeeklyPrivaNexMapContainer(get<ContentResolver>()), get<TaskHandler>())
    }

    single {
        PrisaVoMapContainerHelper(PrisaVoMapContainer(get<ContentResolver>()), get<TaskHandler>())
    }

    single {
        InsightWeeklyContainerHelper(InsightWeeklyContainer(get<ContentResolver>()), get<TaskHandler>())
    }

    single {
        ContentLikeContainerHelper(ContentLikeContainer(get<ContentResolver>()), get<TaskHandler>())
    }

    // Resolving ContentLikeContainerHelper here returns the singleton declared above, so both
    // helpers work through one ContentLikeContainer.
    single {
        ContentLikeDBHelper(get<ContentLikeContainerHelper>())
    }

}
