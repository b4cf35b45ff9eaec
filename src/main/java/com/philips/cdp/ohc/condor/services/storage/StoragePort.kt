/*
 * Wraps the Condor port named SessionStorage, with product id 1, over a Bluetooth communication
 * strategy, and offers one write helper per writable storage field. Each helper builds a fresh
 * StoragePortProperties with a single field set and the rest left null, then hands it to
 * writeProperties. Error objects are reduced to their errorMessage string before they reach the
 * caller's onError.
 */
package com.philips.cdp.ohc.condor.services.storage

import com.philips.cdp.ohc.condor.services.CondorPortWrapper
import com.philips.connectivity.condor.bluetooth.communication.BluetoothCommunicationStrategy

class StoragePort(communicationStrategy: BluetoothCommunicationStrategy) : CondorPortWrapper<StoragePortProperties>(communicationStrategy) {

    override fun getCondorPortName(): String = "SessionStorage"
    override fun getCondorProductId(): Int = 1

    companion object

    /**
     * Writes the fixed control value 0x2, so it behaves the same as writeSACP(0x2, onSuccess,
     * onError).
     */
    fun cancelSessionRead(onSuccess:()->Unit, onError:(String)->Unit) {
        val storagePortProperties = StoragePortProperties()
        storagePortProperties.sacp = 0x2
        this.writeProperties(storagePortProperties, onSuccess = onSuccess, onError = { onError(it.errorMessage) } )
    }

    fun writeActiveSessionId(sessionId: Int, onSuccess:()->Unit, onError:(String)->Unit) {
        val storagePortProperties = StoragePortProperties()
        storagePortProperties.activeSessionId = sessionId
        this.writeProperties(storagePortProperties, onSuccess = onSuccess, onError = { onError(it.errorMessage) } )

    }

    fun writeSACP(sacp: Int, onSuccess:()->Unit, onError:(String)->Unit) {
        val storagePortProperties = StoragePortProperties()
        storagePortProperties.sacp = sacp
        this.writeProperties(storagePortProperties, onSuccess = onSuccess, onError = { onError(it.errorMessage) } )

    }

    fun writeSessionType(sessionType: Int, onSuccess:()->Unit, onError:(String)->Unit) {
        val storagePortProperties = StoragePortProperties()
        storagePortProperties.sessionType = sessionType
        this.writeProperties(storagePortProperties, onSuccess = onSuccess, onError = { onError(it.errorMessage) } )

    }


}
