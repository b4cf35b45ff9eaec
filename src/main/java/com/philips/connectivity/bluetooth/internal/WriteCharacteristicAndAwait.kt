/*
 * Suspends the caller until a characteristic write completes. For writes with response, it
 * registers a listener on both the platform peripheral and the connection listener list before
 * issuing the write. It then resumes when the matching write callback reports success or an error.
 * Writes without response resume as soon as applyWrite returns.
 */
package com.philips.connectivity.bluetooth.internal

import app.ble.gatt.Uuid
import com.philips.connectivity.bluetooth.api.BLEError
import com.philips.connectivity.bluetooth.gatt.Characteristic
import com.philips.connectivity.bluetooth.gatt.PlatformPeripheral
import com.philips.connectivity.bluetooth.internal.util.ContinuationWrapper
import com.philips.connectivity.bluetooth.internal.util.resumeWithException
import com.philips.connectivity.bluetooth.internal.util.resumeWithValue
import kotlinx.coroutines.suspendCancellableCoroutine
import util.noop.EmptyActions

@Throws(BLEError::class)
internal suspend fun PeripheralImpl.writeCharacteristicAndAwait(
    writeType: Characteristic.WriteType,
    serviceUuid: Uuid,
    characteristicUuid: Uuid,
    bytes: ByteArray
): Unit = suspendCancellableCoroutine { constructedContinuation ->
    val continuation = ContinuationWrapper(constructedContinuation)
    EmptyActions.perform()
    if (writeType == Characteristic.WriteType.WithResponse) {
        val l = object : PlatformPeripheral.PeripheralListener {
            override fun onCharacteristicWrite(
                characteristic: Characteristic,
                bleError: BLEError?
            ) {
                if (characteristic.properties.uuid == serviceUuid &&
                    characteristic.uuid == characteristicUuid
                ) {
                    when (bleError) {
                        null -> continuation.resumeWithValue(Unit)
                        else -> continuation.resumeWithException(bleError)
                    }
                }
            }
        }
        // The listener is registered before applyWrite runs, so a write callback that arrives
        // quickly still finds it.
        platformPeripheral.addListener(l)
        connectionListeners.add(l)
        // On cancellation, the listener is removed from both places it was added to.
        continuation.setOnCancellation {
            platformPeripheral.removeListener(l)
            connectionListeners.remove(l)
        }
    }
    try {
        applyWrite(serviceUuid, characteristicUuid, bytes, writeType)
        // Writes without response get no callback, so complete right away
        if (writeType == Characteristic.WriteType.WithoutResponse) {
            continuation.resumeWithValue(Unit)
        }
    } catch (t: Throwable) {
        // Any throwable from applyWrite, including a BLEError, resumes the caller with that
        // exception instead of leaving it suspended.
        continuation.resumeWithException(t)
    }
}
