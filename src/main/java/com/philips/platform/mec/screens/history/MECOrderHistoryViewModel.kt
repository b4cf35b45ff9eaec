/*
 * Fetches a page of order history, using the page number and size held here, and tracks whether a
 * fetch is still waiting. A single forever-observer treats any value posted to the answer, error
 * or common error LiveData as an answer and resets that tracking. onCleared removes that observer.
 */
package com.philips.platform.mec.screens.history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.philips.platform.ecs.microService.model.orderHistory.OrderHistory
import com.philips.platform.mec.common.CommonViewModel
import com.philips.platform.mec.common.MECErrorEvent
import com.philips.platform.mec.common.MECRequestType
import services.EcsServices

/**
 * Loads a page of the user's orders. A fetch asked again before any answer came (a lost shop
 * session) is repeated once; a second such failure is reported on errorLiveData.
 */
class MECOrderHistoryViewModel(private val ecsServices: EcsServices) : CommonViewModel() {

    val orderHistoryLiveData = MutableLiveData<OrderHistory>()
    val errorLiveData = MutableLiveData<MECErrorEvent>()

    var pageNumber = 0
    var pageSize = 20
    private var fetching = false
    private var retried = false
    private val answered = Observer<Any> { fetching = false; retried = false }

    init {
        // observeForever has no lifecycle owner, so these observers stay until onCleared removes
        // them.
        orderHistoryLiveData.observeForever(answered)
        errorLiveData.observeForever(answered)
        mecError.observeForever(answered)
    }

    fun fetchOrders(requestType: MECRequestType = MECRequestType.MEC_FETCH_ORDER_HISTORY) {
        // Example: the first call sets fetching. A second call before any answer sets retried and
        // fetches again. A third reports an error instead of fetching.
        if (fetching && retried) {
            errorLiveData.postValue(MECErrorEvent(requestType.description, null))
            return
        }
        retried = fetching
        fetching = true
        call(requestType) { ecsServices.microServices.fetchOrderHistory(pageNumber, pageSize, OrderHistoryCallback(this)) }
    }

    override fun onCleared() {
        orderHistoryLiveData.removeObserver(answered)
        errorLiveData.removeObserver(answered)
        mecError.removeObserver(answered)
    }
}
