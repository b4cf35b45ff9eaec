package com.philips.cdp.ohc.pririren.dependancy

import org.koin.dsl.module
import com.philips.cdp.ohc.pririren.insights.brushing.InsightContentfulHelper
import com.philips.cdp.ohc.pririren.insights.brushing.InsightDBHelper
import com.philips.cdp.ohc.pririren.insights.brushing.InsightRulesHelper

val coachingModule = module(false) {
    factory { InsightContentfulHelper(get()) }
    factory { InsightDBHelper(get(), get(), get(), get()) }
    // Shared rules helper; the two factories above build a fresh instance on every injection.
    single { InsightRulesHelper(get(), get()) }
}
