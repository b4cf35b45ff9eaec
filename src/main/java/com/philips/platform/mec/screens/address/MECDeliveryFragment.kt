package com.philips.platform.mec.screens.address

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.philips.platform.ecs.microService.model.cart.DeliveryMode
import com.philips.platform.ecs.microService.model.cart.ECSShoppingCart
import com.philips.platform.ecs.microService.model.common.Address
import com.philips.platform.mec.common.MecBaseFragment
import com.philips.platform.mec.screens.payment.EcsPaymentService
import com.philips.platform.mec.screens.payment.MECPaymentConfirmationFragment
import com.philips.platform.mec.screens.payment.PaymentRequestHelper
import com.philips.platform.mec.screens.payment.PaymentViewModel
import com.philips.platform.mec.utils.MECDataHolder
import mec.R
import mec.ui.helpers.AddressFieldKeys
import model.EcsOrderInput

/**
 * The cart's delivery modes for the saved address: tapping one sets it on the cart and shows the
 * new total. "Place order" (once a mode is set) orders with the shop's payment method, the
 * delivery address also billing; once the payment's return is checked, the confirmation shows the
 * order and its payment state.
 */
class MECDeliveryFragment : MecBaseFragment() {

    var cart: ECSShoppingCart? = null
        private set

    private val paymentViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                PaymentViewModel(EcsPaymentService(MECDataHolder.ecsServices)) as T
        })[PaymentViewModel::class.java]
    }

    private val address: Address
        get() = if (Build.VERSION.SDK_INT >= 33) requireArguments().getParcelable(ADDRESS, Address::class.java)!!
        else @Suppress("DEPRECATION") requireArguments().getParcelable(ADDRESS)!!

    private var handledOrder: Any? = null
    private var shownDetail: Any? = null

    override fun getTitle() = R.string.mec_shop_delivery_title

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The payment comes back to the shop's return address; the order's payment is checked there.
        paymentViewModel.orderLiveData.observe(viewLifecycleOwner) { order ->
            if (order === handledOrder) return@observe
            handledOrder = order
            paymentViewModel.validatePayment(PaymentRequestHelper().buildOrderUrl(order.data?.id ?: ""))
        }
        paymentViewModel.orderDetailLiveData.observe(viewLifecycleOwner) { detail ->
            if (detail === shownDetail) return@observe
            shownDetail = detail
            val order = paymentViewModel.orderLiveData.value?.data
            showFragment(MECPaymentConfirmationFragment.newInstance(
                detail.data?.id ?: "", order?.attributes?.statusDisplay ?: detail.data?.attributes?.orderStatus ?: "",
                detail.data?.attributes?.paymentStatus ?: ""))
        }
        paymentViewModel.eventLiveData.observe(viewLifecycleOwner) { showError(it.message) }
        paymentViewModel.mecError.observe(viewLifecycleOwner) { showError(it.message) }
    }

    override fun onShopReady() {
        setSummary(getString(R.string.mec_shop_choose_delivery))
        call { shop.fetchShoppingCart(answer(::showCart)) }
    }

    private fun showCart(cart: ECSShoppingCart) {
        this.cart = cart
        rows.removeAllViews()
        val attributes = cart.data?.attributes
        attributes?.deliveryModes.orEmpty().forEach { mode ->
            val chosen = mode.id == attributes?.deliveryMode?.id
            val row = addRow((if (chosen) "\u2713 " else "") + mode.name, mode.deliveryCost.display())
            row.setOnClickListener { choose(mode) }
        }
        if (attributes?.deliveryMode != null) {
            setSummary(getString(R.string.mec_shop_total, attributes.pricing?.total.display()))
            action(R.id.mec_shop_action, R.string.mec_shop_place_order) { onContinueClick() }
        }
    }

    /** "Place order" (the delivery binding's continue button calls it too). */
    fun onContinueClick() {
        paymentViewModel.submitOrder(EcsOrderInput(AddressFieldKeys.expectedPaymentMethod(), address, address, true))
    }

    /** The cart's delivery mode, named before the delivery binding's address/delivery mode mismatch message. */
    val mismatchPrefix: String?
        get() = cart?.data?.attributes?.deliveryMode?.name

    private fun choose(mode: DeliveryMode) {
        call { shop.setDeliveryMode(mode, answer(::showCart)) }
    }

    companion object {
        private const val ADDRESS = "address"

        fun newInstance(address: Address) = MECDeliveryFragment().apply { arguments = bundleOf(ADDRESS to address) }
    }
}
