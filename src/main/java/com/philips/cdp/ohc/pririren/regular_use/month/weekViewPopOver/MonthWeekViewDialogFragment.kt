/*
 * Shows one week's detail as a dialog pinned to the bottom of a dimmed screen. On view creation it
 * wires the close button, writes the formatted date range into the header, creates the list
 * adapter, and asks MonthWeekViewModel to load the week. Loaded rows replace the adapter items on
 * the UI thread, and later donut updates from donutsLiveData are pushed into the same adapter. The
 * binding exists only between bindView and unbindView.
 */
package com.philips.cdp.ohc.pririren.regular_use.month.weekViewPopOver

import android.os.Bundle
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.WeekViewBinding
import com.philips.cdp.ohc.pririren.BaseDialogFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.regular_use.date_section_header.DateHeaderModel
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.WeekRecyclerAdapter
import com.philips.cdp.ohc.utility.log.PririrenLog
import org.koin.androidx.viewmodel.ext.android.viewModel

class MonthWeekViewDialogFragment() : BaseDialogFragment() {

    /** The week is kept in the arguments, so the system's re-creation of the dialog gets it back. */
    constructor(selectedWeekDate: DateHeaderModel) : this() {
        arguments = bundleOf(SELECTED_WEEK_DATE to selectedWeekDate)
    }

    /**
     * Read from the arguments on every access; a fragment built with the no-argument constructor
     * and no week in its arguments fails here.
     */
    private val selectedWeekDate: DateHeaderModel
        get() = requireArguments().getSerializable(SELECTED_WEEK_DATE) as DateHeaderModel

    private val viewModel: MonthWeekViewModel by viewModel()
    private var weekAdapter: WeekRecyclerAdapter? = null

    companion object {
        private const val SELECTED_WEEK_DATE = "selectedWeekDate"

        fun newInstance(date: DateHeaderModel): MonthWeekViewDialogFragment {
            return MonthWeekViewDialogFragment(date)
        }
    }

    private var binding: WeekViewBinding? = null

    override fun bindView(rootView: View) {
        binding = WeekViewBinding.bind(rootView)
    }

    override fun getLayoutId(): Int = R.layout.fragment_month_week_view

    override fun getPageName(): String? = null

    override fun getBackgroundColor(): Int = 0

    /**
     * Throws if called before bindView or after unbindView, because the binding is null outside
     * that span.
     */
    private fun getBinding() = binding!!

    override fun initUiOnViewCreated() {
        setupViews()
        isCancelable = true
    }

    /**
     * Fetches the data for the selected week from the ViewModel and updates the UI.
     *
     * @param dateModel The date model representing the start and end of the week.
     */
    private fun fetchData(dateModel: DateHeaderModel?) {
        dateModel?.let {
            // If the fragment has no activity when the callback runs, activity is null and the
            // loaded rows are dropped.
            viewModel.loadData(it) {
                activity?.runOnUiThread {
                    weekAdapter?.replaceItems(it)
                }
            }
        }
    }

    private fun setupRecyclerView() {
        // Kept in weekAdapter so the load callback and the donut observer can reach it; both skip
        // their update while it is null.
        val adapter = WeekRecyclerAdapter().apply { dividerHidden = true }
        weekAdapter = adapter
        getBinding().recyclerWeek.apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }
    }

    private fun setupViews() {
        getBinding().imgClose.setOnClickListener {
            dismiss()
        }
        // Format the date range and set it to the header text view
        getBinding().txtHeader.text = viewModel.formatDateRange(
            selectedWeekDate.start, selectedWeekDate.end
        )
        setupRecyclerView()
        // setupRecyclerView must run before this call so weekAdapter is set when the load result
        // arrives.
        fetchData(selectedWeekDate)
        observeInsight()
    }

    // This method observes the donutsLiveData from the ViewModel.
    private fun observeInsight() {
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed. For
        // each entry, the value's third and second parts are sent to the adapter.
        viewModel.donutsLiveData.observe(viewLifecycleOwner) { donuts ->
            donuts!!.forEach { (_, data) ->
                weekAdapter?.updateDonutMessage(data.third, data.second)
            }
        }
    }

    override fun unbindView() {
        binding = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Make the dialog span the full width and wrap its content height
        dialog.window?.apply {
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }

        dialog.window?.let { window ->
            val params = window.attributes
            params?.apply {
                gravity = Gravity.BOTTOM
                dimAmount = 0.7f
                // OR-ing the flag adds dimming and keeps every other flag already set.
                flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            }
            // Writing the attributes back is what makes the window use the changed gravity and dim
            // values.
            window.attributes = params
        }

        return dialog
    }

    /**
     * This hook only logs and changes no size; the width and height come from onCreateDialog.
     */
    override fun adjustDialogSize() {
        PririrenLog.i(
            "MonthWeekViewDialogFragment",
            "resizeWindowToFullScreen")
    }
}
