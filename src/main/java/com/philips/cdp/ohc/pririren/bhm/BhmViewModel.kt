/*
 * Holds brush-head state shared across screens: a nullable elviVik value and a refreshing flag.
 * The flag is raised whenever the regular-use data repository reports a change.
 */
package com.philips.cdp.ohc.pririren.bhm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.philips.cdp.ohc.pririren.regular_use.report.RegularUseDataRepo
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class BhmViewModel(
    regularUseDataRepo: RegularUseDataRepo,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {
    /**
     * Starts as null. Observers in the base fragment ignore null, so null means there is nothing
     * to show.
     */
    val elviVik: MutableLiveData<ElviVik?> = MutableLiveData(null)
    val refreshing: MutableLiveData<Boolean> = MutableLiveData()

    init {
        regularUseDataRepo.addListener { refreshOnDataChange() }
    }

    private fun refreshOnDataChange() {
        // Runs on the injected dispatcher and is cancelled along with the view model's scope.
        viewModelScope.launch(dispatcher) {
            setRefreshing(true)
        }
    }

    fun setRefreshing(refreshing: Boolean) {
        this.refreshing.value = refreshing
    }
}
