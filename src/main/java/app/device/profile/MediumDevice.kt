/*
 * Viking profile with only the brush modes changed, registered by the name "medium" but under no
 * index.
 */
package app.device.profile

import com.philips.cdp.ohc.pririren.R

class MediumDevice : VikingDevice() {
    override val brushModesRes = R.array.OsloMediumBrushModes
    override val brushModes: Array<String> = arrayOf(
        "TouchUp",
        "Clean",
        "White Plus",
        "Gum Health",
        "Deep Clean Plus"
    )
}
