/*
 * Standalone profile registered as index 16 and name "osaka" that sets every DeviceProfile member
 * itself rather than inheriting any, and its five brush modes are the same as MediumDevice's.
 */
package app.device.profile

import com.philips.cdp.ohc.pririren.R

class OsakaDevice : DeviceProfile {
    override val name: Int = R.string.ONBG_OSAKA_FEATURE_TOUR
    override val displayName = "Osaka"
    override val mainImage = R.drawable.manual_connect_ob_2_8_img_osaka_00
    override val setupImage = R.drawable.img_osaka_medium
    override val menuImage = R.drawable.osaka_my_product_menu_2_4_osaka_00
    override val errorMessageRes = R.string.BRUS_MISMATCH_MESSAGE_OSAKA
    override val brushModesRes = R.array.OsakaBrushModes
    override val firmwarePath = "firmware/osaka"
    override val dfuTitlesRes = R.array.osaka_dfu_titles
    override val dfuDescriptionsRes = R.array.osaka_dfu_descriptions
    /**
     * Five entries, as many as dfuPages; the first is the raw file oslodfu1 that VikingDevice also
     * lists, and the rest are osakadfu2 to osakadfu5.
     */
    override val dfuFirmwareRes = intArrayOf(
        R.raw.oslodfu1,
        R.raw.osakadfu2,
        R.raw.osakadfu3,
        R.raw.osakadfu4,
        R.raw.osakadfu5
    )
    override val connectivityImage = R.drawable.connectivity_co_2_3b_osaka_00
    /**
     * Declared non-null, so code reading this profile's pages needs no null check.
     */
    override val dfuPages: Array<String> = arrayOf(
        "OsakaDFUElviVikPage",
        "OsakaDFUModePairPage",
        "OsakaDFUElviVikReplacementPage",
        "OsakaDFUSensorPage",
        "OsakaDFUProgressReportPage"
    )
    override val brushModes: Array<String> = arrayOf(
        "TouchUp",
        "Clean",
        "White Plus",
        "Gum Health",
        "Deep Clean Plus"
    )
}
