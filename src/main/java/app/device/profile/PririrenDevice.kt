/*
 * Profile registered as index 1 and name "pririren" that sets all of DeviceProfile itself, with
 * five brush modes, its own images, name, error message and firmware path.
 */
package app.device.profile

import com.philips.cdp.ohc.pririren.R

/**
 * Registered under index 1 and name "pririren"; it extends no other profile.
 */
class PririrenDevice : DeviceProfile {
    override val name: Int = R.string.ONBG_FLEXCARE_CONN
    override val displayName = "Pririren"
    override val mainImage = R.drawable.flexcare_connect
    override val setupImage = R.drawable.automatic_3_1_5_b_imgtus_00
    override val menuImage = R.drawable.device_list_image_pririren_new
    override val errorMessageRes = R.string.BRUS_MISMATCH_MESSAGE_TUSC
    override val brushModesRes = R.array.PririrenBrushModes
    override val firmwarePath = "firmware/pririren"
    override val dfuTitlesRes = R.array.dfu_titles
    override val dfuDescriptionsRes = R.array.dfu_descriptions
    override val dfuFirmwareRes = intArrayOf(
        R.raw.shgdfu1,
        R.raw.shgdfu2,
        R.raw.shgdfu3
    )
    override val connectivityImage = R.drawable.aur_conntshoot_tustshoot_img_00
    /**
     * The only profile here without DFU page names; the nullable type is what allows null, so code
     * reading dfuPages must handle that case.
     */
    override val dfuPages: Array<String>? = null
    override val brushModes: Array<String> = arrayOf(
        "TouchUp",
        "Clean",
        "White",
        "Deep Clean",
        "Tongue Care"
    )
}
