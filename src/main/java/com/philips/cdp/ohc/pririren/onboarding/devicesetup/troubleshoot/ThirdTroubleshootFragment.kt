/*
 * Shows the third connection-failure dialog. The close button dismisses it, and the continue
 * button is forwarded to a listener that the host supplies through setPrimaryClickListener.
 */
package com.philips.cdp.ohc.pririren.onboarding.devicesetup.troubleshoot

import android.view.View
import app.binding.ContinueToolbarBinding
import app.systembar.SystemBarStyle
import com.philips.cdp.ohc.pririren.BaseDialogFragment
import com.philips.cdp.ohc.pririren.R

class ThirdTroubleshootFragment : BaseDialogFragment() {

    private var binding: ContinueToolbarBinding? = null

    /**
     * Set by the host. It is null until setPrimaryClickListener runs on this instance.
     */
    private var clickListener: View.OnClickListener? = null

    private fun getBinding(): ContinueToolbarBinding {
        return binding!!
    }


    private fun onCloseClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        dismiss()
    }

    private fun onPrimaryClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // The listener receives btnContinue as the clicked view. With no listener set, the click
        // does nothing and the dialog stays open, because this handler never dismisses.
        clickListener?.onClick(getBinding().btnContinue)
    }

    // region Public
    fun setPrimaryClickListener(clickListener: View.OnClickListener) {
        this.clickListener = clickListener
    }
    // endregion

    override fun bindView(rootView: View) {
        binding = ContinueToolbarBinding.bind(rootView)
    }

    override fun getPageName(): String = "Connection Fail 3"

    override fun getLayoutId(): Int = R.layout.fragment_third_troubleshoot

    override fun getSystemBarStyle(): SystemBarStyle {
        return SystemBarStyle(R.color.white, true)
    }

    override fun initUiOnViewCreated() {
        getBinding().toolbar.closeBtn.setOnClickListener(this::onCloseClicked)
        getBinding().btnContinue.setOnClickListener(this::onPrimaryClicked)
    }

    override fun unbindView() {
        binding = null
    }
}
