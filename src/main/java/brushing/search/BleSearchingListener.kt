/*
 * Callbacks a search controller queries and uses to cancel searching.
 */
package brushing.search

interface BleSearchingListener {
    fun canStartSearch(): Boolean
    fun wasAlreadyScanning(): Boolean
    fun isConnectionAvailable(): Boolean
    fun isBleReady(): Boolean
    fun cancel()
}
