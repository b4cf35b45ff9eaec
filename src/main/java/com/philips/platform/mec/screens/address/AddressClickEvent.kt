/*
 * Carries the address an adapter click refers to and which view was clicked.
 */
package com.philips.platform.mec.screens.address

import com.philips.platform.ecs.microService.model.common.Address

data class AddressClickEvent(var billingAddress: Address? = null,
                             val clickableView: CLICKABLE_VIEW? = null)
