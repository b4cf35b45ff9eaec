package ecs.service

import com.philips.platform.ecs.microService.error.ECSErrorType
import com.philips.platform.ecs.microService.error.ECSException
import com.philips.platform.ecs.microService.manager.APIType
import com.philips.platform.ecs.microService.model.cart.DeliveryMode
import model.EcsOrderInput
import model.OAuthData
import app.ecs.EcsSettings

import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern

/**
 * Each check returns null when the input passes, or an ECSException for the failing rule. Callers
 * chain checks with ?:, so only the first failure is reported.
 */
internal class ECSValidator {

    /**
     * Payment method for which validateOrderInput does not require a billing address.
     */
    private val codPaymentMode = "cod-multi"

    /**
     * checks if the passed email is in correct format.
     *
     * @param email: string value which needs to be validated.
     */
    private fun isValidEmailFormat(email: String): Boolean {
        if (email.isEmpty()) {
            return false
        }
        var st = 0
        var end = email.length - 1
        var charEncountered = false
        while (st <= end) {
            // Scans from the front until the first character above ' ', then scans from the back.
            val index = if (!charEncountered) st else end
            val isTrue = email[index] <= ' '
            if (!charEncountered) {
                if (!isTrue) charEncountered = true else st++ } else {
                if (!isTrue) break else end--
            }
        }

        return if (email.length != email.subSequence(st, end + 1).toString().length) {
            false
        } else {
            // Inner spaces are rejected here; other inner whitespace is left to the pattern, which
            // allows none.
            if (email.contains(" ")) {
                return false
            }
            val lowercaseEmail: String = email.lowercase(Locale.getDefault())
            val pattern =
                "^[A-Za-z0-9!#\$%&'*+\\/=?^_`{|}~-]+(?:\\.[A-Za-z0-9!#\$%&'*+\\/=?^_`{|}~-]+)*@(?:[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?\\.)+[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?$"
            Pattern.compile(pattern).matcher(lowercaseEmail).matches()
        }
    }

    /**
     * checks if OAuth authentication is completed successfully or not.
     *
     */
    private fun checkOAuthState(): ECSException? {
        // Both a session id and a locale must be set; otherwise the OAuth step is reported as not
        // called.
        if (EcsSettings.sessionId == null || EcsSettings.locale == null) {
            val ecsErrorType: ECSErrorType = ECSErrorType.ECSOAuthNotCalled
            return ECSException(ecsErrorType.message(), ecsErrorType.code(), ecsErrorType)
        }
        return null
    }

    private fun checkLocale(): ECSException? {
        // A missing sector catalog key is reported as locale not found.
        if (EcsSettings.sectorCatalogKey == null) {
            val ecsErrorType: ECSErrorType = ECSErrorType.ECSLocaleNotFound
            return ECSException(ecsErrorType.message(), ecsErrorType.code(), ecsErrorType)
        }
        return null
    }

    /**
     * Order: locale, then hybris config, then API key.
     */
    private fun checkLocaleAndSite(): ECSException? {
        if (checkLocale() != null) {
            return checkLocale()
        }
        // A non-hybris config is reported as a missing site id.
        if (!EcsSettings.ecsConfig.isHybris()) {
            val ecsErrorType: ECSErrorType = ECSErrorType.ECSPIL_MISSING_PARAMETER_siteId
            return ECSException(ecsErrorType.message(), ecsErrorType.code(), ecsErrorType)
        }
        checkApiKey()?.let { return it }
        return null
    }

    private fun checkAllPrerequisites(): ECSException? {
        // Locale first, then site and API key, then session. checkLocaleAndSite repeats the locale
        // check, so the first failure is the same either way.
        if (checkLocale() != null) return checkLocale()
        if (checkLocaleAndSite() != null) return checkLocaleAndSite()
        if (checkOAuthState() != null) return checkOAuthState()
        return null
    }

    /**
     * Checks the validity of authentication and certain prerequisites data for various APIs.
     *
     * @param apiType : Type of API, for which validation is done.
     */
    fun validateForApi(apiType: APIType): ECSException? {
        // Each level adds checks to the one before: Locale, then site and API key, then session.
        return when (apiType) {
            APIType.Locale -> checkLocale()
            APIType.LocaleAndHybris -> checkLocaleAndSite()
            APIType.LocaleHybrisAndAuth -> checkAllPrerequisites()
        }
    }

    /**
     * Checks the validity of additional params in payment API.
     *
     * @param additionalProp: Parameters which needs to be passed in payment API.
     */
    fun validateAdditionalProps(additionalProp: HashMap<String, String>): ECSException? {
        // Rejects only an empty map; keys and values are not inspected.
        if (additionalProp.isEmpty()) {
            val ecsErrorType: ECSErrorType = ECSErrorType.ECSPIL_invalid_request
            return ECSException(ecsErrorType.message(), ecsErrorType.code(), ecsErrorType)
        }
        return null
    }

    /**
     * Checks the validity of API key
     *
     */
    fun checkApiKey(): ECSException? {
        val apiKey: String? = EcsSettings.readApiKey()
        // Null and empty keys fail; a key made only of spaces passes.
        if (apiKey == null || apiKey.isEmpty()) {
            val ecsErrorType: ECSErrorType = ECSErrorType.ECSPIL_MISSING_API_KEY
            return ECSException(ecsErrorType.message(), ecsErrorType.code(), ecsErrorType)
        }
        return null
    }

    /**
     * Validates CTN param used for various APIs.
     *
     * @param ctn: Catalog Number of the product
     */
    fun validateCtn(ctn: String): ECSException? {
        // Rejects empty ids and ids containing a space; other whitespace passes.
        if (ctn.isEmpty() || ctn.contains(" ")) {
            val ecsErrorType: ECSErrorType = ECSErrorType.ECSPIL_NOT_FOUND_productId
            return ECSException(ecsErrorType.message(), ecsErrorType.code(), ecsErrorType)
        }
        return null
    }

    /**
     * Validates quantity param used for various APIs.
     *
     * @param quantity: To be added in cart.
     */
    fun validateQuantity(quantity: Int): ECSException? {
        // At least one item: 0 and negative values fail.
        if (quantity < 1) {
            val ecsErrorType: ECSErrorType = ECSErrorType.ECSPIL_INVALID_QUANTITY
            return ECSException(ecsErrorType.message(), ecsErrorType.code(), ecsErrorType)
        }
        return null
    }

    /**
     * Validates quantity param used for update cart quantity API.
     *
     * @param quantity: The order quantity of the product in update cart API.
     */
    fun validateNonNegativeQuantity(quantity: Int): ECSException? {
        // Zero passes here, unlike validateQuantity.
        if (quantity < 0) {
            val ecsErrorType: ECSErrorType = ECSErrorType.ECSPIL_NEGATIVE_QUANTITY
            return ECSException(ecsErrorType.message(), ecsErrorType.code(), ecsErrorType)
        }
        return null
    }

    /**
     * Validates voucher param used for various APIs.
     *
     * @param voucherCode: String value which needs to be validated.
     */
    fun validateVoucherCode(voucherCode: String): ECSException? {
        // Blank codes such as "  " fail after trimming.
        if (voucherCode.trim().isEmpty()) {
            val ecsErrorType: ECSErrorType = ECSErrorType.ECSPIL_BAD_REQUEST_voucherId
            return ECSException(ecsErrorType.message(), ecsErrorType.code(), ecsErrorType)
        }
        return null
    }

    /**
     * Validates deliveryMode param used for collection point and delivery mode APIs.
     */
    fun validateDeliveryMode(deliveryMode: DeliveryMode): ECSException? {
        val id = deliveryMode.id
        // A null id passes; only an empty string fails.
        if (id != null) {
            if (id.isEmpty()) {
                val errorType: ECSErrorType = ECSErrorType.ECSPIL_NOT_ACCEPTABLE_deliveryMode
                return ECSException(errorType.message(), errorType.code(), errorType)
            }
        }
        return null
    }

    /**
     * Validates payment and address field used for submit order API.
     *
     * @param orderInput: Order input field needed for submit order API.
     */
    fun validateOrderInput(orderInput: EcsOrderInput): ECSException? {
        if (orderInput.paymentMethodId.isEmpty()) {
            val errorType: ECSErrorType = ECSErrorType.ECSPIL_BAD_REQUEST_paymentMethod
            return ECSException(errorType.message(), errorType.code(), errorType)
        }
        // This is done because during Cash on Delivery, address is not mandatory.
        if (!orderInput.useBillingAddress && orderInput.billingAddress == null && orderInput.paymentMethodId != codPaymentMode) {
            val errorType: ECSErrorType = ECSErrorType.ECSPIL_BAD_REQUEST_billingAddress
            return ECSException(errorType.message(), errorType.code(), errorType)
        }
        return null
    }

    /**
     * Validates email field
     *
     * @param email: String value which needs to be validated as per email format.
     */
    fun validateEmail(email: String): ECSException? {
        if (isValidEmailFormat(email)) return null
        val ecsErrorType: ECSErrorType = ECSErrorType.ECSPIL_INVALID_PARAMETER_VALUE_Email
        return ECSException(ecsErrorType.message(), ecsErrorType.code(), ecsErrorType)
    }

    /**
     * To check if the access token of the passed OAuth data is empty.
     *
     * @param oauthData: Passed value whose access token is checked.
     */
    fun validateOAuthData(oauthData: OAuthData): ECSException? {
        // Only emptiness is checked; a token of spaces passes.
        if (oauthData.token.isEmpty()) {
            val accessToken: ECSErrorType = ECSErrorType.ECSOAuthDetailError
            return ECSException(accessToken.message(), accessToken.code(), accessToken)
        }
        return null
    }

    /**
     * To check if the passed order id is empty or blank.
     *
     * @param orderId: Passed value to check if it is empty or blank.
     */
    fun validateOrderId(orderId: String): ECSException? {
        // Blank ids such as "  " fail after trimming.
        if (orderId.trim().isEmpty()) {
            val ecsErrorType: ECSErrorType = ECSErrorType.ECSPIL_NOT_FOUND_orderId
            return ECSException(ecsErrorType.message(), ecsErrorType.code(), ecsErrorType)
        }

        return null
    }

    /**
     * To check if the passed search limit does not exceed the recommended value of 50.
     *
     * @param limitSize: the maximum number of rows in the result.
     */
    fun validateSearchLimit(limitSize: Int): ECSException? {
        // Upper bound only: 50 passes and 51 fails; zero and negative values pass.
        if (limitSize > 50) {
            val exceed: ECSErrorType = ECSErrorType.ECSPIL_INVALID_PRODUCT_SEARCH_LIMIT
            return ECSException(exceed.message(), exceed.code(), exceed)
        }
        return null
    }

    /**
     * To check if the passed postal code is empty.
     *
     * @param postalCode : the post code of a region on your interest.
     */
    fun validatePostalCode(postalCode: String): ECSException? {
        // Only an empty string fails; a postal code of spaces passes.
        if (postalCode.isEmpty()) {
            val postalCodeError: ECSErrorType = ECSErrorType.ECSPIL_INVALID_PARAMETER_VALUE_query
            return ECSException(postalCodeError.message(), postalCodeError.code(), postalCodeError)
        }
        return null
    }

    /**
     * To check if the passed redirectionUrl is empty or blank.
     *
     * @param redirectionUrl : redirectionUrl param used for getting redirect url from payment gateway.
     */
    fun validateRedirectionUrl(redirectionUrl: String): ECSException? {
        // Blank values fail after trimming.
        if (redirectionUrl.trim().isEmpty()) {
            val errorType: ECSErrorType = ECSErrorType.ECSPIL_BAD_REQUEST_Invalid_redirectionURL
            return ECSException(errorType.message(), errorType.code(), errorType)
        }
        return null
    }
}
