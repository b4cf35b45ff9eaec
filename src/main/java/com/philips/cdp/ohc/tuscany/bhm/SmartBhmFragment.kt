/*
 * Concrete brush-head monitor screen. It supplies the base fragment's views from the layout
 * binding and forwards hooks to a fragment-scoped SmartBhmViewModel. A changed brush head updates
 * its data, a confirmed delete deletes it, and a refresh request reloads the report and monitor.
 */
package com.philips.cdp.ohc.tuscany.bhm

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.philips.cdp.ohc.tuscany.R
import com.philips.cdp.ohc.tuscany.databinding.RegularUseSmartBrushHeadMonitorBinding
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class SmartBhmFragment : SmartBhmBaseFragment() {
    private val viewModel by viewModel<SmartBhmViewModel>()
    /**
     * Assigned in getExtras. Every view getter below reads it, so they fail if used before the
     * binding is set.
     */
    lateinit var binding: RegularUseSmartBrushHeadMonitorBinding

    override val elviVikViews: List<ImageView>
        get() = listOf(binding.imageViewS1, binding.imageViewS2, binding.imageViewS3)

    override val percentageText: TextView
        get() = binding.textPercentage

    override val doNotReuseSeparator: View
        get() = binding.separator
    override val deleteButton: View
        get() = binding.preferenceDelete
    override val doNotReuseBattery: View
        get() = binding.preferenceBattery

    override fun getLayoutResourceId(): Int {
        return R.layout.regular_use_smart_brush_head_monitor
    }

    override fun onElviVikChanged(elviVik: ElviVik) {
        viewModel.updateData(elviVik, false)
    }

    override fun onDeleteConfirmed() {
        viewModel.deleteElviVik()
    }

    override fun onRefreshRequested() {
        viewModel.refreshReportAndBhm()
    }

    override fun getExtras(view: View) {
        binding = RegularUseSmartBrushHeadMonitorBinding.bind(view)
        viewModel.getRefreshButtonVisibilityLiveData().observe(viewLifecycleOwner) {
            // The visibility flag is negated before being passed to hideView, so a false value is
            // the one that asks to hide the delete row.
            binding.preferenceDelete.hideView(!it)
        }
    }

}
