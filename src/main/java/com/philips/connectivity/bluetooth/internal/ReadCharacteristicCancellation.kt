/*
 * When invoked, removes a characteristic read listener from the platform peripheral and the
 * connection listeners; the throwable argument is ignored.
 */
package com.philips.connectivity.bluetooth.internal

internal class ReadCharacteristicCancellation(
    private val impl: PeripheralImpl,
    private val listener: CharacteristicReadListener,
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        impl.run {
            platformPeripheral.removeListener(listener)
            connectionListeners.remove(listener)
        }
    }
}
