/*
 * Cairo profile registered as index 128 and name "cairo2"; its mode list is Cairo1's four plus
 * "Gum Health".
 */
package app.device.profile

import com.philips.cdp.ohc.pririren.R

open class Cairo2Device : CairoDevice() {
    override val mainImage = R.drawable.cairo2_my_product
    /**
     * Same drawable as setupImage.
     */
    override val setupImage = R.drawable.cairo2_firmware_update
    override val menuImage = R.drawable.cairo2_firmware_update
    override val brushModesRes = R.array.Cairo2BrushModes
    override val brushModes: Array<String> = arrayOf(
        "TouchUp",
        "Clean",
        "Sensitive",
        "White",
        "Gum Health"
    )
}
