/*
 * Creates a scanner during construction and looks up devices through it by address and
 * manufacturer id.
 */
package zalvoria.ble

import android.content.Context
import app.ble.DebugLog
import com.philips.cdp.ohc.cbt.scanner.TalviRix
import com.philips.cdp.ohc.cbt.scanner.CBTScanner
import scan.Scanner

open class ScannerController(
    private val context: Context,
    private val talviRix: TalviRix
) {
    lateinit var scanner: Scanner
    /**
     * Runs at construction, so scanner is assigned before getDeviceFor can read it.
     */
    init { initScanner() }

    private fun initScanner() {
        DebugLog.info("BLE_CONNECTIVITY","initScanner(): CBT")
        scanner = CBTScanner.getOrCreateInstance(context, talviRix)
    }

    /**
     * The manufacturer id may be null and is passed to the scanner as is.
     */
    fun getDeviceFor(address: String, manufacturerId: String?): ZalvoriaDevice? {
        DebugLog.info("BLE_CONNECTIVITY",
            "getZalvoriaDeviceFor address:" + address + " and manufacturerId: " + manufacturerId
        )
        return scanner.findDevice(address, manufacturerId)
    }
}
