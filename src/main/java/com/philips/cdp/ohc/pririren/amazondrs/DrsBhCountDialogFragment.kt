/*
 * Shows a dialog for editing a count. setupViews fills numberText with the view model's current
 * count and wires the two buttons. Submit sends the entered text and the "elviVikInfo" argument to
 * the view model, then closes the dialog; cancel only dismisses it.
 */
package com.philips.cdp.ohc.pririren.amazondrs

import android.view.View
import com.philips.cdp.ohc.pririren.BaseDialogFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.views.Label
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik
import databinding.BrushHeadCountBinding
import org.koin.android.ext.android.inject

open class DrsBhCountDialogFragment : BaseDialogFragment() {

    private var numberText: Label? = null

    private var binding: BrushHeadCountBinding? = null
    private val viewModel by inject<DrsBhViewModel>()

    /**
     * Throws if called before bindView or after unbindView, so it only works while the view
     * exists.
     */
    private fun requireBinding(): BrushHeadCountBinding = binding!!

    /**
     * If numberText is still null, boxId becomes the text "null"; a missing "elviVikInfo"
     * argument passes null. The dialog closes after every submit.
     */
    private val submitElviVikInfo: () -> Unit = {
        val boxId = numberText?.text.toString()
        viewModel.submitElviVikCount(
            requireContext().applicationContext,
            boxId,
            arguments?.getParcelable<ElviVik>("elviVikInfo")
        )
        closeDialog()
    }

    override fun bindView(rootView: View) {
        binding = BrushHeadCountBinding.bind(rootView)
    }

    override fun unbindView() {
        binding = null
    }

    override fun initUiOnViewCreated() {
        // numberText must be looked up before setupViews, which reads it and would otherwise leave
        // the field blank.
        numberText = rootView.findViewById(R.id.numberText)
        setupViews()
    }

    override fun getLayoutId(): Int = R.layout.brush_head_count_layout

    /**
     * Subclasses can override this to relabel the update button.
     */
    open fun getDialogTitle(): CharSequence {
        return resources.getText(R.string.BRUS_FWUP_UPDATE)
    }

    open fun setupViews() {
        numberText?.setText(viewModel.getElviVikCount().toString())
        requireBinding().btnUpdate.setText(getDialogTitle())
        requireBinding().btnUpdate.setOnClickListener { onSubmitClicked() }
        requireBinding().btnCancel.setOnClickListener { onCancelClicked() }
    }

    private fun onCancelClicked() {
        dismissDialog()
    }

    private fun onSubmitClicked() {
        submitElviVikInfo.invoke()
    }

    /**
     * Calls dismiss() only while the fragment is added and has an activity, so a late click does
     * nothing.
     */
    protected open fun dismissDialog() {
        val activity = activity
        if (activity != null && isAdded) {
            dismiss()
        }
    }

    /**
     * The submit path ends here. Subclasses can override it to close differently from cancel.
     */
    protected open fun closeDialog() {
        dismissDialog()
    }

    override fun getPageName(): String {
        return "DRSBHCountPage"
    }

    companion object
}
