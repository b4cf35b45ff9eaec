/*
 * Guards and dispatches cart operations. Each method chains ECSValidator checks with the Elvis
 * operator, so the first non-null ECSException wins and later checks are skipped. That exception
 * is thrown synchronously, and only when every check passes is a request built with the callback
 * and submitted through this instance's RequestDispatcher. Argument checks run before the state
 * check here, so a bad ctn is reported even when the session is missing.
 */
package ecs.service

import com.philips.platform.ecs.microService.manager.APIType
import com.philips.platform.ecs.microService.model.cart.ECSShoppingCart
import com.philips.platform.ecs.microService.model.cart.Voucher
import com.philips.platform.ecs.microService.request.AddToCartRequest
import com.philips.platform.ecs.microService.request.ApplyVoucherRequest
import com.philips.platform.ecs.microService.request.CreateCartRequest
import com.philips.platform.ecs.microService.request.GetCartRequest
import com.philips.platform.ecs.microService.request.RemoveVoucherRequest
import com.philips.platform.ecs.microService.request.UpdateCartRequest
import ecs.discovery.EcsCallback
import error.ECSError

/**
 * Services for Cart: Add to cart, apply or remove vouchers, set quantity etc.
 */
internal class CartService {

    private val requestManager = RequestDispatcher()

    /**
     * Rejects an empty ctn or one containing a space, and any quantity below 1: quantity 0 throws,
     * while 1 passes.
     */
    fun addToCart(
        ctn: String,
        quantity: Int,
        ecsCallback: EcsCallback<ECSShoppingCart, ECSError>
    ) {
        (ECSValidator().validateCtn(ctn) ?: ECSValidator().validateQuantity(quantity) ?: ECSValidator().validateForApi(
                APIType.LocaleHybrisAndAuth
        ))
                ?.let { throw it }

        val request = AddToCartRequest(ctn, quantity, ecsCallback)
        requestManager.submit(request)
    }

    /**
     * A voucher code made only of spaces counts as blank and throws before the state check runs.
     */
    fun applyVoucher(
        voucherCode: String,
        ecsCallback: EcsCallback<ECSShoppingCart, ECSError>
    ) {
        (ECSValidator().validateVoucherCode(voucherCode) ?: ECSValidator().validateForApi(
            APIType.LocaleHybrisAndAuth
        ))?.let {
            throw it
        }

        val request = ApplyVoucherRequest(voucherCode, ecsCallback)
        requestManager.submit(request)
    }

    fun updateCartEntry(
        ctn: String,
        quantity: Int,
        ecsCallback: EcsCallback<ECSShoppingCart, ECSError>
    ) {
        (ECSValidator().validateCtn(ctn) ?: ECSValidator().validateQuantity(quantity)
        ?: ECSValidator().validateForApi(APIType.LocaleHybrisAndAuth))?.let {
            throw it
        }

        val request = CreateCartRequest(ctn, quantity, ecsCallback)
        requestManager.submit(request)
    }

    /**
     * Has no arguments to check, so only the locale, site, API key and session prerequisites can
     * stop it.
     */
    fun loadCart(
        ecsCallback: EcsCallback<ECSShoppingCart, ECSError>
    ) {
        ECSValidator().validateForApi(APIType.LocaleHybrisAndAuth)?.let {
            throw it
        }
        requestManager.submit(GetCartRequest(ecsCallback))
    }

    /**
     * A voucher whose code is null is checked as an empty string, so it fails the blank-voucher
     * check and is never sent.
     */
    fun removeVoucher(voucher: Voucher, ecsCallback: EcsCallback<ECSShoppingCart, ECSError>) {
        (ECSValidator().validateVoucherCode(voucher.voucherCode ?: "")
            ?: ECSValidator().validateForApi(APIType.LocaleHybrisAndAuth))?.let {
            throw it
        }
        val request = RemoveVoucherRequest(voucher.voucherCode ?: "", ecsCallback)
        requestManager.submit(request)
    }

    /**
     * Unlike addToCart, quantity 0 passes here because only negative values are rejected;
     * entryNumber itself is not validated.
     */
    fun setCartEntryQuantity(
        entryNumber: String?,
        quantity: Int,
        ecsCallback: EcsCallback<ECSShoppingCart, ECSError>
    ) {
        (ECSValidator().validateNonNegativeQuantity(quantity)
        ?: ECSValidator().validateForApi(APIType.LocaleHybrisAndAuth))?.let {
            throw it
        }

         // A null entryNumber leaves request null, so nothing is submitted and the callback is not
         // invoked.
         val request = entryNumber?.let { UpdateCartRequest(it, quantity, ecsCallback) }
        if (request != null) {
            requestManager.submit(request)
        }
    }
}
