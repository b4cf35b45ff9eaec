/*
 * Shows one page of order history, fetched through MECOrderHistoryViewModel. The answer and both
 * error streams are observed with the view's lifecycle, and onShopReady starts the fetch. Each
 * answer clears the rows, then lists each order's number, state and total, or a single "no orders"
 * row.
 */
package com.philips.platform.mec.screens.history

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.philips.platform.ecs.microService.model.orderHistory.OrderHistory
import com.philips.platform.mec.common.MecBaseFragment
import com.philips.platform.mec.utils.MECDataHolder
import mec.R

/** The user's orders, newest page first: each with its number, state and total. */
class MECOrderHistoryFragment : MecBaseFragment() {

    /**
     * Built lazily through a factory, because the view model needs the shop services from
     * MECDataHolder as a constructor argument.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                MECOrderHistoryViewModel(MECDataHolder.ecsServices) as T
        })[MECOrderHistoryViewModel::class.java]
    }

    override fun getTitle() = R.string.mec_shop_history_title

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.orderHistoryLiveData.observe(viewLifecycleOwner, ::showOrders)
        viewModel.errorLiveData.observe(viewLifecycleOwner) { showError(it.message) }
        viewModel.mecError.observe(viewLifecycleOwner) { showError(it.message) }
    }

    override fun onShopReady() = viewModel.fetchOrders()

    private fun showOrders(history: OrderHistory) {
        // Clearing first means a repeated answer replaces the list instead of adding to it.
        rows.removeAllViews()
        val orders = history.data?.attributes?.orders.orEmpty()
        if (orders.isEmpty()) addRow(getString(R.string.mec_shop_no_orders), null)
        orders.forEach { order ->
            addRow(getString(R.string.mec_order_number_msg, order.id),
                getString(R.string.mec_order_state, order.statusDisplay) + "  " + order.total.display())
        }
    }
}
