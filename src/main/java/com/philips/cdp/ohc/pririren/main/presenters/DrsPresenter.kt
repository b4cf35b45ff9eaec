/*
 * Runs pending reorder work off the main thread. In a coroutine on the IO dispatcher of the
 * caller's scope, it runs checkOrderStatusAndUpdateDrsBhCount and then placeAutoOrder with the
 * held context. The second call starts only after the first returns.
 */
package com.philips.cdp.ohc.pririren.main.presenters

import android.content.Context
import com.philips.cdp.ohc.pririren.BasePresenter
import com.philips.cdp.ohc.pririren.backend.communication.amazondrs.AmazonDrs
import com.philips.cdp.ohc.pririren.backend.communication.amazondrs.DrsReorderHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DrsPresenter(
    private val context: Context
) : BasePresenter() {

    companion object {
        private const val TAG = "HOME..DrsPresenter"
    }

    fun performDrsPendingOperation(scope: CoroutineScope) {
        logDebug(TAG, "performDrsPendingOperation..")
        scope.launch(Dispatchers.IO) {
            AmazonDrs.getInstance().checkOrderStatusAndUpdateDrsBhCount()
            DrsReorderHelper.getInstance().placeAutoOrder(context)
        }
    }
}
