/*
 * Open base profile, registered as index 4 and name "shanghai", that CairoDevice and XianDevice
 * extend; a subclass keeps every value it does not override, so XianDevice takes all of the DFU
 * data below unchanged.
 */
package app.device.profile

import com.philips.cdp.ohc.pririren.R

open class ShanghaiDevice : DeviceProfile {
    override val name: Int = R.string.ONBG_SHANG_CONNECTED
    override val displayName = "Shanghai"
    override val mainImage = R.drawable.device_list_image_sh
    override val setupImage = R.drawable.automatic_3_1_5_a_imgshg_00
    override val menuImage = R.drawable.device_list_image_shanghai
    override val errorMessageRes = R.string.BRUS_MISMATCH_MESSAGE_SHNG
    override val brushModesRes = R.array.ShBrushModes
    override val firmwarePath = "firmware/shanghai"
    override val dfuTitlesRes = R.array.dfu_titles
    override val dfuDescriptionsRes = R.array.dfu_descriptions
    /**
     * PririrenDevice uses the same three resources, titles and descriptions.
     */
    override val dfuFirmwareRes = intArrayOf(
        R.raw.shgdfu1,
        R.raw.shgdfu2,
        R.raw.shgdfu3
    )
    /**
     * Same drawable as menuImage.
     */
    override val connectivityImage = R.drawable.device_list_image_shanghai
    /**
     * The inferred type is a non-null Array<String>, so a subclass overriding dfuPages cannot
     * return null.
     */
    override val dfuPages = arrayOf(
        "ShanghaiDFUPairingPage",
        "ShanghaiDFUSensorPage",
        "ShanghaiDFUElviVikPage"
    )
    /**
     * Six modes, the longest list after XianDevice's seven.
     */
    override val brushModes: Array<String> = arrayOf(
        "TouchUp",
        "Clean",
        "White Plus",
        "Gum Health",
        "Deep Clean Plus",
        "Tongue Care"
    )
}
