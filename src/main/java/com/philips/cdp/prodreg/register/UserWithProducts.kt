package com.philips.cdp.prodreg.register

import android.content.Context
import app.postpurchase.PostPurchaseCareFacade
import com.philips.cdp.prodreg.constants.ProdRegError
import com.philips.cdp.prxclient.PrxConstants
import com.philips.platform.appinfra.AppInfraInterface
import com.philips.platform.pif.DataInterface.USR.UserDataInterface
import com.philips.platform.postpurchasecaresdk.model.request.PPCRegistrationConfiguration
import com.philips.platform.postpurchasecaresdk.model.response.PPCProductMetaData
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The signed-in user and their registered products: checks a product against what registering it
 * needs, registers it, and lists what the user has registered, through post-purchase care.
 */
class UserWithProducts(context: Context, appInfra: AppInfraInterface, private val userDataInterface: UserDataInterface) {

    private val postPurchaseCare = PostPurchaseCareFacade(context.applicationContext, appInfra)

    fun isUserSignedIn(): Boolean =
        !(userDataInterface.getUserDetails(arrayListOf(ACCESS_TOKEN))[ACCESS_TOKEN] as? String).isNullOrEmpty()

    /** What registering the product needs: serial number and purchase date rules. */
    fun fetchMetaData(product: Product, onMetaData: (PPCProductMetaData.Data) -> Unit, onFailed: (ProdRegError) -> Unit) {
        postPurchaseCare.getProductMetaData(product.catalog ?: PrxConstants.Catalog.CARE, product.sector ?: PrxConstants.Sector.B2C,
            product.ctn, { it.data?.let(onMetaData) ?: onFailed(ProdRegError.METADATA_FAILED) }, { onFailed(ProdRegError.METADATA_FAILED) })
    }

    /**
     * Why the product can't be registered as it is, or null when it can: the user must be signed
     * in; a serial number the product requires must be there and fit its pattern; a purchase date
     * the product requires must be there; a given date must be a yyyy-MM-dd day, not after today
     * and not before the product's earliest purchase date.
     */
    fun validate(product: Product, metaData: PPCProductMetaData.Data?, today: Date = Date()): ProdRegError? {
        if (!isUserSignedIn()) return ProdRegError.USER_NOT_SIGNED_IN
        val serialNumber = product.serialNumber?.trim().orEmpty()
        if (metaData?.requiresSerialNumber == true) {
            if (serialNumber.isEmpty()) return ProdRegError.MISSING_SERIALNUMBER
            val format = metaData.serialNumberFormat
            if (!format.isNullOrEmpty() && !Regex(format).matches(serialNumber)) return ProdRegError.INVALID_SERIALNUMBER
        }
        val purchaseDate = product.purchaseDate?.trim().orEmpty()
        if (purchaseDate.isEmpty()) {
            return if (metaData?.requiresDateOfPurchase == true) ProdRegError.MISSING_DATE else null
        }
        val date = parseDate(purchaseDate) ?: return ProdRegError.INVALID_DATE
        if (date.after(today)) return ProdRegError.INVALID_DATE
        val earliest = metaData?.minimumPurchaseDate?.let { parseDate(it) }
        if (earliest != null && date.before(earliest)) return ProdRegError.INVALID_DATE
        return null
    }

    /** Registers a product that passed validate; its state follows the registration. */
    fun registerProduct(product: RegisteredProduct, onRegistered: (RegisteredProduct) -> Unit, onFailed: (ProdRegError) -> Unit) {
        product.registrationState = RegistrationState.REGISTERING
        val configuration = PPCRegistrationConfiguration(product.ctn, product.sector, product.catalog,
            product.serialNumber?.trim(), product.purchaseDate?.trim(), product.shouldSendEmail)
        postPurchaseCare.registerProduct(userDataInterface, configuration, { response ->
            product.registrationState = RegistrationState.REGISTERED
            product.registrationDate = response.data?.attributes?.registrationDate
            onRegistered(product)
        }, {
            product.registrationState = RegistrationState.FAILED
            onFailed(ProdRegError.NETWORK_ERROR)
        })
    }

    /** The products the user has registered, newest last. */
    fun getRegisteredProducts(onProducts: (List<RegisteredProduct>) -> Unit, onFailed: (ProdRegError) -> Unit) {
        if (!isUserSignedIn()) {
            onFailed(ProdRegError.USER_NOT_SIGNED_IN)
            return
        }
        postPurchaseCare.getProductsList(userDataInterface, { list ->
            onProducts(list.data.orEmpty().mapNotNull { data ->
                val attributes = data.attributes ?: return@mapNotNull null
                RegisteredProduct(attributes.ctn ?: return@mapNotNull null,
                    attributes.sector?.let { name -> PrxConstants.Sector.values().firstOrNull { it.name == name } },
                    attributes.catalog?.let { name -> PrxConstants.Catalog.values().firstOrNull { it.name == name } }).apply {
                    serialNumber = attributes.serialNumber
                    purchaseDate = attributes.purchaseDate
                    registrationDate = attributes.registrationDate
                    registrationState = RegistrationState.REGISTERED
                }
            })
        }, { onFailed(ProdRegError.NETWORK_ERROR) })
    }

    /** The day a yyyy-MM-dd text names, or null when it names none (such as 2024-02-30). */
    private fun parseDate(text: String): Date? {
        if (!DATE_PATTERN.matches(text)) return null
        return try {
            SimpleDateFormat(DATE_FORMAT, Locale.ROOT).apply { isLenient = false }.parse(text)
        } catch (e: ParseException) {
            null
        }
    }

    companion object {
        const val DATE_FORMAT = "yyyy-MM-dd"
        private const val ACCESS_TOKEN = "access_token"
        private val DATE_PATTERN = Regex("\\d{4}-\\d{2}-\\d{2}")
    }
}
