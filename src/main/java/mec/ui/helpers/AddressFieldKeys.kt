package mec.ui.helpers

import com.philips.platform.ecs.microService.error.ECSErrorType
import app.ecs.EcsSettings

/**
 * The shop's fixed keys and values: the error code used when a failure carries none, and the
 * payment return URL with its parameters.
 */
object AddressFieldKeys {

    val defaultErrorCode = ECSErrorType.ECSsomethingWentWrong.e()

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
