/*
 * Lists the known e-commerce errors, each with a string resource id, an English text and a numeric
 * code. Codes are fixed in each entry rather than derived from its position, so reordering or
 * inserting entries leaves them unchanged. The first entry uses 5999, and the rest run from 6001
 * to 6018 in declaration order without gaps. message() and code() are the only way to read the
 * text and the code, which the constructor keeps private.
 */
package com.philips.platform.ecs.microService.error

import androidx.annotation.StringRes
import com.philips.cdp.ohc.pririren.R

/**
 * The known e-commerce errors: each has a message resource, its text for logs and a number.
 */
enum class ECSErrorType(@StringRes val resourceId: Int, private val message: String, private val code: Int) {
    /**
     * The only code outside the run from 6001 to 6018.
     */
    ECSsomethingWentWrong(R.string.ecs_error_ecssomethingwentwrong, "Something went wrong. Please try again.", 5999),
    ECSLocaleNotFound(R.string.ecs_error_ecslocalenotfound, "The shop's locale is not set.", 6001),
    ECSOAuthNotCalled(R.string.ecs_error_ecsoauthnotcalled, "You are not signed in to the shop.", 6002),
    ECSOAuthDetailError(R.string.ecs_error_ecsoauthdetailerror, "The sign-in details for the shop are missing.", 6003),
    ECSPIL_MISSING_PARAMETER_siteId(R.string.ecs_error_ecspil_missing_parameter_siteid, "The shop's site is not set.", 6004),
    ECSPIL_MISSING_API_KEY(R.string.ecs_error_ecspil_missing_api_key, "The shop's API key is missing.", 6005),
    ECSPIL_invalid_request(R.string.ecs_error_ecspil_invalid_request, "The request is not valid.", 6006),
    ECSPIL_NOT_FOUND_productId(R.string.ecs_error_ecspil_not_found_productid, "No product has this number.", 6007),
    ECSPIL_INVALID_QUANTITY(R.string.ecs_error_ecspil_invalid_quantity, "The quantity must be at least 1.", 6008),
    ECSPIL_NEGATIVE_QUANTITY(R.string.ecs_error_ecspil_negative_quantity, "The quantity can not be negative.", 6009),
    ECSPIL_BAD_REQUEST_voucherId(R.string.ecs_error_ecspil_bad_request_voucherid, "Enter a voucher code.", 6010),
    ECSPIL_NOT_ACCEPTABLE_deliveryMode(R.string.ecs_error_ecspil_not_acceptable_deliverymode, "This delivery mode is not available.", 6011),
    ECSPIL_BAD_REQUEST_paymentMethod(R.string.ecs_error_ecspil_bad_request_paymentmethod, "Choose a payment method.", 6012),
    ECSPIL_BAD_REQUEST_billingAddress(R.string.ecs_error_ecspil_bad_request_billingaddress, "Enter a billing address.", 6013),
    ECSPIL_INVALID_PARAMETER_VALUE_Email(R.string.ecs_error_ecspil_invalid_parameter_value_email, "Enter a valid e-mail address.", 6014),
    ECSPIL_NOT_FOUND_orderId(R.string.ecs_error_ecspil_not_found_orderid, "No order has this number.", 6015),
    /**
     * The limit of 50 appears only in this text; nothing in the enum checks it.
     */
    ECSPIL_INVALID_PRODUCT_SEARCH_LIMIT(R.string.ecs_error_ecspil_invalid_product_search_limit, "At most 50 products can be asked for at once.", 6016),
    ECSPIL_INVALID_PARAMETER_VALUE_query(R.string.ecs_error_ecspil_invalid_parameter_value_query, "Enter a postal code.", 6017),
    ECSPIL_BAD_REQUEST_Invalid_redirectionURL(R.string.ecs_error_ecspil_bad_request_invalid_redirectionurl, "The payment page gave no address to return to.", 6018);

    /**
     * Returns the fixed English text; the localized text is the resource at resourceId.
     */
    fun message(): String = message

    /**
     * Each entry's code is distinct, so a code identifies exactly one entry.
     */
    fun code(): Int = code
}
