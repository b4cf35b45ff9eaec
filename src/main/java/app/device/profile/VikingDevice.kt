/*
 * Profile registered as index 8 and name "viking", with five DFU pages and five firmware files
 * under a nested oslo firmware path; MediumDevice inherits all of it and swaps only the brush
 * modes.
 */
package app.device.profile

import com.philips.cdp.ohc.pririren.R

/** Viking (Oslo family) device profile; extended by [MediumDevice]. */
open class VikingDevice : DeviceProfile {
    override val name: Int = R.string.ONBG_EXPERT_CLEAN_FEATURE_TOUR
    override val displayName = "Viking"
    override val mainImage = R.drawable.manual_connect_ob_2_8_img_00
    override val setupImage = R.drawable.pairing_ob_2_3_imgoslo_00
    override val menuImage = R.drawable.oslo_my_product_menu_2_4_img_00
    override val errorMessageRes = R.string.BRUS_MISMATCH_MESSAGE_VIKING
    override val brushModesRes = R.array.VikingBrushModes
    override val firmwarePath = "firmware/oslo/viking"
    override val dfuTitlesRes = R.array.viking_dfu_titles
    override val dfuDescriptionsRes = R.array.viking_dfu_descriptions
    /**
     * Position in this list, not the number in the file name, orders the entries: the third is
     * oslodfu4 and the fourth is oslodfu3.
     */
    override val dfuFirmwareRes = intArrayOf(
        R.raw.oslodfu1,
        R.raw.oslodfu2,
        R.raw.oslodfu4,
        R.raw.oslodfu3,
        R.raw.oslodfu5
    )
    override val connectivityImage = R.drawable.connectivity_co_2_3b_img_00
    override val dfuPages: Array<String> = arrayOf(
        "VikingDFUElviVikPage",
        "VikingDFUModePairPage",
        "VikingDFUElviVikReplacementPage",
        "VikingDFUSensorPage",
        "VikingDFUProgressReportPage"
    )
    /**
     * Four modes, which MediumDevice replaces with its own five.
     */
    override val brushModes: Array<String> = arrayOf(
        "TouchUp",
        "Clean",
        "Gum Health",
        "Deep Clean Plus"
    )
}
