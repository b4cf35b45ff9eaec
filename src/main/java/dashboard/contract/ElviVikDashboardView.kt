/*
 * Declares a view contract on top of BaseCallback with navigation, refresh, dismiss, a String
 * message callback, and four observers that each receive Int values.
 */
package dashboard.contract

import callbacks.BaseCallback
import callbacks.ResultCallback

interface ElviVikDashboardView : BaseCallback {
    fun navigateTo(listener: SerialNumberListener)
    fun refresh()
    fun showMessage(callback: ResultCallback<String>)
    fun dismiss()
    fun observeProgress(callback: ResultCallback<Int>)
    fun observeSessionsLeft(callback: ResultCallback<Int>)
    fun observeElviVikCount(callback: ResultCallback<Int>)
    fun observeHeadStatus(callback: ResultCallback<Int>)
}
