/*
 * Cairo profile with four brush modes and its own images, registered as index 64 and name
 * "cairo1"; everything else comes from CairoDevice and ShanghaiDevice.
 */
package app.device.profile

import com.philips.cdp.ohc.pririren.R

open class Cairo1Device : CairoDevice() {
    override val mainImage = R.drawable.cairo1_my_product
    override val setupImage = R.drawable.cairo1_firmware_update
    override val menuImage = R.drawable.cairo1_firmware_update
    override val brushModesRes = R.array.Cairo1BrushModes
    override val brushModes: Array<String> = arrayOf(
        "TouchUp",
        "Clean",
        "Sensitive",
        "White"
    )
}
