package com.philips.platform.mec.screens.shoppingCart

/** One line of a price summary: what it is (a voucher, the shipping) and its amount. */
data class CartSummary(val name: String?, val price: String?)
