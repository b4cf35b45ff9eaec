package com.philips.platform.ecs.microService.model.product

import android.os.Parcelable
import com.philips.cdp.prxclient.datamodels.Disclaimer.Disclaimer
import com.philips.cdp.prxclient.datamodels.assets.Assets
import com.philips.cdp.prxclient.datamodels.summary.Data
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * A product of the shop: its number (ctn), the shop's attributes (title, price, stock) and what
 * the product catalogue adds: summary, images and disclaimers.
 */
@Parcelize
data class ECSProduct(
    var id: String? = null,
    var ctn: String = "",
    var type: String? = null,
    var attributes: Attributes? = null,
    var summary: @RawValue Data? = null,
    var assets: @RawValue Assets? = null,
    var disclaimers: @RawValue List<Disclaimer>? = null
) : Parcelable
