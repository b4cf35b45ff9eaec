/*
 * Extension helpers on cart and address models: one builds a cart's payment-method list,
 * preferring provider-grouped methods when inline payment is enabled and otherwise using the flat
 * list; two filter a nullable address list by billing or delivery flag, giving an empty list for
 * null input.
 */
package cartutil

import com.philips.platform.ecs.microService.model.cart.ApplicablePaymentMethod
import com.philips.platform.ecs.microService.model.cart.ECSShoppingCart
import com.philips.platform.ecs.microService.model.common.Address

// Examine the customer's ShoppingCart, and return a List of
// Applicable Payment Methods, updating each such method's "inline" flag.
//
internal fun ECSShoppingCart.collectApplicablePaymentMethods(): List<ApplicablePaymentMethod> {

    val paymentMethods = arrayListOf<ApplicablePaymentMethod>()
    val applicablePaymentMethodsNew = data?.attributes?.applicablePaymentMethodsNew

    // Only an enableInline of exactly true takes this path; null or false goes straight to the
    // fallback.
    if (applicablePaymentMethodsNew?.enableInline == true) {
        applicablePaymentMethodsNew.providers?.let { providers ->
            for (supplierInfo in providers) {
                val supplierInline = supplierInfo.inline // supplier's "inline" flag
                val applicablePaymentMethods = supplierInfo.paymentMethods ?: continue
                for (cardPayMethod in applicablePaymentMethods) {
                    // Mutates the cart's own method objects in place, so the new flag is visible
                    // through this cart afterwards.
                    cardPayMethod.inline = supplierInline // set leaf "inline" from supplier's info
                    paymentMethods.add(cardPayMethod)
                }
            }
        }
    }

    // Also reached when inline is enabled but no provider has methods, e.g. an empty providers
    // list.
    if (paymentMethods.isEmpty()) {
        data?.attributes?.applicablePaymentMethods?.let {
            paymentMethods += it
        }
    }

    return paymentMethods
}

internal fun List<Address>?.filterBillingAddresses(): List<Address> {
    val billingAddresses = arrayListOf<Address>()

    this?.let { addresses ->
        for (address in addresses) {
            // A null flag counts as not billing, so such addresses are dropped.
            if (address.billingAddress == true) {

                billingAddresses.add(address)
            }
        }
    }

    return billingAddresses
}

internal fun List<Address>?.filterDeliveryAddresses(): List<Address> {
    val deliveryAddresses = ArrayList<Address>()

    this?.let { addresses ->
        for (address in addresses) {
            // A null delivery flag likewise excludes the address.
            if (address.deliveryAddress == true) {

                deliveryAddresses.add(address)
            }
        }
    }

    return deliveryAddresses
}
