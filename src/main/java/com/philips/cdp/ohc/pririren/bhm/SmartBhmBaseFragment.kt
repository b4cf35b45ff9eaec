/*
 * Base for brush-head monitor screens that connects the activity-scoped BhmViewModel to abstract
 * hooks. After the view is created, each non-null elviVik goes to onElviVikChanged. Each raised
 * refreshing flag goes to onRefreshRequested and is then lowered, so one raise causes one refresh.
 * Dialogs are built only on first use.
 */
package com.philips.cdp.ohc.pririren.bhm

import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik
import dialogs.BhmDialogs
import org.koin.androidx.viewmodel.ext.android.activityViewModel

abstract class SmartBhmBaseFragment : BhmBaseFragment() {
    private val viewModel by activityViewModel<BhmViewModel>()
    /**
     * The delegate is kept as a field so dismissDialogs can check isInitialized instead of
     * creating dialogs just to dismiss them.
     */
    private val dialogsDelegate = lazy { BhmDialogs(requireContext(), childFragmentManager) }
    private val dialogs by dialogsDelegate

    abstract fun onElviVikChanged(elviVik: ElviVik)

    abstract fun onDeleteConfirmed()

    abstract fun onRefreshRequested()

    fun showDeleteConfirmDialog() {
        dialogs.showDeleteConfirm {
            onDeleteConfirmed()
        }
    }

    fun showNetworkError() {
        dialogs.showNetworkErrorDialog()
    }

    override fun initUiOnViewCreated() {
        super.initUiOnViewCreated()
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the shared value so the next view's observer is not handed this view's brush head
        // again.
        viewModel.elviVik.value = null
    }

    open fun dismissDialogs() {
        if (dialogsDelegate.isInitialized()) {
            dialogs.dismiss()
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            // LiveData replays its last value to new observers, so the flag is lowered first to
            // keep an old request from refreshing at once.
            setRefreshing(false)

            elviVik.observe(viewLifecycleOwner) { elviVik ->
                if (elviVik == null) return@observe

                onElviVikChanged(elviVik)
            }

            refreshing.observe(viewLifecycleOwner) { refreshing ->
                if (!refreshing) return@observe

                onRefreshRequested()
                setRefreshing(false)
            }
        }
    }
}
