package mec.ui.helpers

import com.philips.platform.ecs.microService.error.ECSErrorType
import app.ecs.EcsSettings

/**
 * The shop's fixed keys and values: the error code used when a failure carries none, and the
 * payment return URL with its parameters.
 */
object AddressFieldKeys {

    val defaultErrorCode = ECSErrorType.ECSsomethingWentWrong.code()

    /** The codes of the address fields in the shop's configuration. */
    const val title = "titleCode"
    const val firstName = "firstName"
    const val lastName = "lastName"
    const val addressLine1 = "line1"
    const val addressLine2 = "line2"
    const val houseNumber = "houseNumber"
    const val postalCode = "postalCode"
    const val town = "town"
    const val region = "region"
    const val country = "country"
    const val phone = "phone"

    /** What the address list reports when the "add address" row is tapped. */
    const val addNewAddress = "addNewAddress"

    /** Where the payment page returns to; the order service is given the same address. */
    fun orderBaseUrl() = EcsSettings.environment + "/callBack"

    fun orderIdParamKey() = "orderId"

    fun fixedParamKey() = "paymentResult"

    fun fixedParamValue() = "pending"

    /** The one payment method the shop offers. */
    fun expectedPaymentMethod() = "card"
}
