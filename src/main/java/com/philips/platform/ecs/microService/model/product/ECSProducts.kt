package com.philips.platform.ecs.microService.model.product

/**
 * The products of one category.
 */
class ECSProducts(val products: List<ECSProduct>)
