/*
 * Shanghai-derived profile, index 32 and name "xian", that replaces the UI, error message,
 * firmware path and modes but keeps Shanghai's DFU titles, descriptions, files, pages and
 * connectivity image.
 */
package app.device.profile

import com.philips.cdp.ohc.pririren.R

class XianDevice : ShanghaiDevice() {
    override val name: Int = R.string.ONBG_XIAN_CONNECTED
    override val displayName = "Xian"
    override val mainImage = R.drawable.xian_my_products
    override val setupImage = R.drawable.xian_center
    override val menuImage = R.drawable.xian_firmware
    override val errorMessageRes = R.string.BRUS_MISMATCH_MESSAGE_XIAN
    override val brushModesRes = R.array.XianBrushModes
    override val firmwarePath = "firmware/xian"
    /**
     * Seven modes, the most of any profile.
     */
    override val brushModes: Array<String> = arrayOf(
        "TouchUp",
        "Clean",
        "White Plus",
        "Gum Health",
        "Deep Clean",
        "Tongue Care",
        "Sensitivity"
    )
}
