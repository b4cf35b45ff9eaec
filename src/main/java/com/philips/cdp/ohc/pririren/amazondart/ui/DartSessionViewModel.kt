/*
 * On construction it records in a private LiveData whether the application cache currently holds a
 * device, and it exposes nothing else.
 */
package com.philips.cdp.ohc.pririren.amazondart.ui

import androidx.lifecycle.MutableLiveData
import app.brushing.SessionManager2
import com.philips.cdp.ohc.pririren.BaseViewModel
import com.philips.cdp.ohc.utility.UtilityAppContext

class DartSessionViewModel(
    private val sessionManager: SessionManager2
) : BaseViewModel() {

     private val deviceAvailable: MutableLiveData<Boolean> = MutableLiveData()

    init {
        deviceAvailable.value = UtilityAppContext.getApplicationCache().device != null
    }
}
