/*
 * Exposes a single CentralManager to code that needs scanning or peripheral creation.
 */
package com.philips.connectivity.bluetooth.api

interface CentralManagerProvider {

    val centralManager: CentralManager
}
