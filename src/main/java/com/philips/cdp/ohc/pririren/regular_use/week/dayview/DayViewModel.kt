/*
 * Loads one date's sessions through the presenter and publishes them, together with a loading
 * flag, as LiveData. Each fetch disposes the previous subscription, so only the latest request's
 * result reaches sessions. onCleared disposes any subscription that is still open.
 */
package com.philips.cdp.ohc.pririren.regular_use.week.dayview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Date
import io.reactivex.disposables.Disposable as CancelableRequest

class DayViewModel(private val dayViewPresenter: DayViewPresenter) : ViewModel() {
    private var disposable: CancelableRequest? = null
    val sessions = MutableLiveData<List<DayViewData>>()
    val loading = MutableLiveData<Boolean>()
    fun fetchSessions(date: Date) {
        disposable?.dispose()
        loading.value = true
        // A null result from getSessionsOn is replaced with an empty list before it reaches the
        // presenter.
        disposable = dayViewPresenter.getDayViewDataForSessions(viewModelScope, dayViewPresenter.getSessionsOn(date) ?: arrayListOf()).subscribe { list: List<DayViewData> ->
            loading.value = false
            sessions.value = list
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
    }
}
