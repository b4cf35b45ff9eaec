/*
 * Shows a dialog with retry and close choices after a failed firmware update, and runs the
 * matching callback passed to the constructor. bindView creates the binding and unbindView clears
 * it. Each click dismisses the dialog first, then picks the callback by the clicked view's id.
 */
package com.philips.cdp.ohc.pririren.menu.product_details.firmware_update

import android.view.View
import app.binding.TryAgainBinding3
import com.philips.cdp.ohc.pririren.BaseDialogFragment
import com.philips.cdp.ohc.pririren.R

/**
 * This Fragment will hold troubleshoot options  when firmware update fails.
 */
class FirmwareTroubleshootFragment(
    private val onTryAgainClick: () -> Unit,
    private val onCancelClick: () -> Unit
) : BaseDialogFragment(), View.OnClickListener {

    private var _binding: TryAgainBinding3? = null

    /**
     * Throws if read before bindView or after unbindView.
     */
    private val binding
        get() = _binding!!

    override fun getLayoutId(): Int {
        return R.layout.fragment_xian_firmware_troubleshoot
    }

    override fun getPageName(): String {
        return "XianFirmwareTroubleshoot"
    }

    override fun bindView(rootView: View) {
        _binding = TryAgainBinding3.bind(rootView)
    }

    override fun unbindView() {
        _binding = null
    }

    override fun initUiOnViewCreated() {
        // Back presses and outside taps cannot close the dialog, so only the two buttons dismiss
        // it.
        isCancelable = false
        binding.apply {
            tryAgainButton.setOnClickListener(this@FirmwareTroubleshootFragment)
            toolbar.closeBtn.setOnClickListener(this@FirmwareTroubleshootFragment)
        }
    }

    override fun onClick(view: View?) {
        // Runs before the id check, so a null or unknown view still closes the dialog without
        // running either callback.
        dismiss()
        val viewId = view?.id
        when {
            viewId == null -> {
                return
            }
            viewId == R.id.btnTryAgain -> {
                onTryAgainClick()
            }
            viewId == R.id.closeBtn -> {
                onCancelClick()
            }
            else -> {
                // No action needed for other view IDs
            }
        }
    }
}
