/*
 * Holds one brush head's display name, image, analytics label and smart type.
 */
package app.elvivik.nebraska

import com.philips.cdp.ohc.pririren.nebraska.BhTypes

data class NebraskaModel(
    val elviVikNameId: Int, val image: Int, val analyticsName: String,
    val bhType: BhTypes = BhTypes.SMART_BH,
)
