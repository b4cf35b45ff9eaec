/*
 * Koin bindings for the brushing-insight classes; every get() is resolved by type from the modules
 * loaded alongside this one.
 */
package com.philips.cdp.ohc.pririren.dependancy

import kotlinx.coroutines.Dispatchers
import org.koin.dsl.module
import com.philips.cdp.ohc.pririren.insights.brushing.InsightContentfulHelper
import com.philips.cdp.ohc.pririren.insights.brushing.InsightDBHelper
import com.philips.cdp.ohc.pririren.insights.brushing.InsightRulesHelper
import com.philips.cdp.ohc.pririren.insights.brushing.InsightRulesManager

val coachingModule = module(false) {
    // A factory entry builds a new helper on each injection, unlike the single entries below,
    // which are created once and then shared.
    factory { InsightContentfulHelper(get()) }
    factory { InsightDBHelper(get(), get(), get(), get()) }
    single { InsightRulesHelper(get(), get()) }
    single { InsightRulesManager(get(), get(), get(), Dispatchers.Default, Dispatchers.Main) }
}
