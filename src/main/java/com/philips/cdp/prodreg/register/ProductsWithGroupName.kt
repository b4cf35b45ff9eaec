package com.philips.cdp.prodreg.register

/**
 * One group of the model list: its name and its products.
 */
class ProductsWithGroupName(val groupName: String, val products: List<RegisteredProduct>)
