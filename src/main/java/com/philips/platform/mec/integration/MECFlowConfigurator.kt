package com.philips.platform.mec.integration

import java.util.ArrayList

/**
 * Which shop screen opens first, and for which products.
 */
class MECFlowConfigurator {

    enum class MECLandingView {
        MEC_PRODUCT_DETAILS_VIEW,
        MEC_CATEGORIZED_PRODUCT_LIST_VIEW
    }

    var landingView: MECLandingView? = null

    var productCTNs: ArrayList<String>? = null
}
