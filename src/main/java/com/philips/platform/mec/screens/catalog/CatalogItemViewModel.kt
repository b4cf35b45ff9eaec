package com.philips.platform.mec.screens.catalog

import com.philips.platform.ecs.microService.model.product.ECSProduct

/**
 * One product of the catalogue as its row shows it: the product, and its rating and number of
 * reviews (null while they are not known).
 */
data class CatalogItemViewModel(var product: ECSProduct, var rating: String? = null, var reviewCount: String? = null)
