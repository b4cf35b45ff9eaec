/*
 * Dialog fragment that shows the calibration troubleshoot layout, with a toolbar close button that
 * dismisses it. binding holds the view binding from bindView until unbindView clears it. mBinding
 * unwraps it with !!, so reading it outside that window throws.
 */
package com.philips.cdp.ohc.pririren.brushing.calibration

import android.content.DialogInterface
import android.view.View

import app.binding.HeadingToolbarBinding

import com.philips.cdp.ohc.pririren.BaseDialogFragment
import com.philips.cdp.ohc.pririren.R

class CalibrationTroubleshootFragment : BaseDialogFragment() {

    private var binding: HeadingToolbarBinding? = null
    override fun getLayoutId(): Int =
        R.layout.calibration_troubleshoot_fragment
    override fun getPageName(): String? =
        null
    private val mBinding: HeadingToolbarBinding
        get() { return binding!! }

    companion object Factory {

        /**
         * Use this factory rather than the bare constructor, so the dismiss listener is always
         * set.
         */
        fun create(onDismissListener: DialogInterface.OnDismissListener): CalibrationTroubleshootFragment {
            val fragment = CalibrationTroubleshootFragment()
            fragment.setDismissListener(onDismissListener)
            return fragment
        }
    }

    override fun initUiOnViewCreated() {
        mBinding.toolbar.closeBtn.setOnClickListener { lnr-> onCloseClicked(this, lnr) }
    }

    private fun onCloseClicked(fragment: CalibrationTroubleshootFragment, view: View) {
        fragment.dismiss()
    }

    override fun bindView(rootView: View) {
        binding = HeadingToolbarBinding.bind(rootView)
    }

    override fun unbindView() {
        binding = null
    }
}
