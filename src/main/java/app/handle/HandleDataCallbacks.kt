/*
 * Declares handle-data callbacks. One call reports a received handle status through a
 * StatusCallback, and the others register observers for state, count, association timing, date and
 * raw bytes, each of which may deliver null.
 */
package app.handle

import callbacks.BaseCallback
import callbacks.ResultCallback
import callbacks.StatusCallback
import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState
import java.util.Date

interface HandleDataCallbacks : BaseCallback {
    fun onHandleReceived(status: Int, callback: StatusCallback)
    fun observeHandleState(callback: ResultCallback<HandleState?>)
    fun observeCount(callback: ResultCallback<Int?>)
    fun observeTimeBeforeAssociation(callback: ResultCallback<TimeBeforeAssociationAndHandleTime?>)
    fun observeHandleDate(callback: ResultCallback<Date?>)
    fun observeRawData(callback: ResultCallback<ByteArray?>)
}
