package com.philips.platform.mec.screens.shoppingCart

import com.philips.platform.ecs.microService.model.cart.ECSItem

/**
 * One row of the cart list: the cart's item, with its price and the line under its title as the
 * row shows them.
 */
class CartItemModel(val item: ECSItem?, val price: String?, val subtitle: String?)
