/*
 * Sets the Cairo name, firmware path and DFU data on top of ShanghaiDevice, while its subclasses
 * supply images and brush modes; error message and connectivity image stay those of
 * ShanghaiDevice.
 */
package app.device.profile

import com.philips.cdp.ohc.pririren.R

/** Shared behavior for Cairo-family toothbrushes (Cairo1, Cairo2). */
abstract class CairoDevice : ShanghaiDevice() {
    override val name: Int = R.string.ONBG_CAIRO_NO_HANDLE_NAME
    override val displayName = "Cairo"
    override val firmwarePath = "firmware/cairo"
    override val dfuTitlesRes = R.array.cairo_dfu_titles
    override val dfuDescriptionsRes = R.array.cairo_dfu_descriptions
    /**
     * These are drawable resources, where ShanghaiDevice lists raw files.
     */
    override val dfuFirmwareRes = intArrayOf(
        R.drawable.cairodfu1,
        R.drawable.cairodfu2,
        R.drawable.cairodfu3
    )
    override val dfuPages = arrayOf(
        "CairoDFUModePairPage",
        "CairoDFUElviVikReplacementPage",
        "CairoDFUSensorPage"
    )
}
