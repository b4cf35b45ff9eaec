/*
 * Turns the sessions of one day into DayViewData items and delivers them through an Observable. An
 * empty session list yields a single placeholder item with null fields. Otherwise each session's
 * sub-segment scores are copied into a SparseArray keyed by the session id as an Int. A coroutine
 * in the caller's scope then builds one aggregate report per session on the injected dispatcher
 * and emits the list once it is complete.
 */
package com.philips.cdp.ohc.pririren.regular_use.week.dayview

import android.content.Context
import android.util.SparseArray
import com.philips.cdp.ohc.pririren.regular_use.report.RegularUseDataRepo
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache
import com.philips.cdp.ohc.utility.datamodel.model.SessionDataWithSummary
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScores
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pelverix.report.PelveRixReportBuilder
import reactive.Observable
import reactive.ValueObserver
import java.util.Date

class DayViewPresenter(private val context: Context, private val applicationCache: ApplicationCache,
        private val regularUseDataRepo: RegularUseDataRepo,
        private val coroutineDispatcher: CoroutineDispatcher) {

    companion object Factory {

        fun create(context: Context, applicationCache: ApplicationCache,
                regularUseDataRepo: RegularUseDataRepo,
                coroutineDispatcher: CoroutineDispatcher): DayViewPresenter {
            return DayViewPresenter(context, applicationCache, regularUseDataRepo, coroutineDispatcher)
        }
    }

    /**
     * Delegates straight to the repository.
     */
    fun getSessionsOn(date: Date) = regularUseDataRepo.getSessionsOn(date)

    /**
     * Each call fills a fresh list, and emission happens inside the caller's scope, so a cancelled
     * scope emits nothing.
     */
    fun getDayViewDataForSessions(scope: CoroutineScope, sessions: List<SessionDataWithSummary>): Observable<List<DayViewData>> {
        return Observable.create { emitter ->
            val items = arrayListOf<DayViewData>()

            if (checkAndPostEmptyDayViewData(sessions, scope, items, emitter)) {
                return@create
            }

            // Keys come from primaryId.toInt(); two ids that map to the same Int share one entry
            // holding the later session's scores.
            val scoresMap = SparseArray<ArrayList<PelveRixScores>>()

            sessions.forEach {
                // Copies the scores so later report building does not use the session's own list.
                scoresMap.append(it.primaryId.toInt(), ArrayList(it.allSubSegmentScore))
            }

            // Emits only after generateReport has returned, so observers get the full list and
            // never a partial one.
            scope.launch { generateReport(scoresMap, sessions, items); emitter.onValue(items) }
        }
    }

    /**
     * Returns true after scheduling the placeholder emission, and the caller must then stop.
     */
    private fun checkAndPostEmptyDayViewData(sessions: List<SessionDataWithSummary>, scope: CoroutineScope, items: ArrayList<DayViewData>, emitter: ValueObserver<List<DayViewData>>): Boolean {
        if (sessions.isEmpty()) {
            // The all-null item lets the adapter still show one card for a day without sessions.
            scope.launch { items.add(DayViewData(null, null, null)); emitter.onValue(items) }
            return true
        }

        return false
    }

    /**
     * Runs on the injected dispatcher. The lock on the presenter stops overlapping calls from
     * building reports at the same time, and items are appended in session order.
     */
    private suspend fun generateReport(scoresMap: SparseArray<ArrayList<PelveRixScores>>, sessions: List<SessionDataWithSummary>, items: ArrayList<DayViewData>) {
        withContext(coroutineDispatcher) {
            synchronized(this@DayViewPresenter) {
                val reportBuilder = PelveRixReportBuilder()
                sessions.forEach { session ->
                    val scores = scoresMap[session.primaryId.toInt()] ?: arrayListOf()
                    val aggregateReport = reportBuilder.buildAggregateReport(scores, false)
                    items.add(DayViewData(session, scores, aggregateReport))
                }
            }
        }
    }
}
