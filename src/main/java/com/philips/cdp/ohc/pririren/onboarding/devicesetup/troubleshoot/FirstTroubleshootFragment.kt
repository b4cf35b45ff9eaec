/*
 * Shows the first connection-failure dialog, whose only wired control is a Try again button that
 * closes it and records a tracking event. The binding exists from bindView to unbindView, and
 * getBinding throws outside that window.
 */
package com.philips.cdp.ohc.pririren.onboarding.devicesetup.troubleshoot

import android.view.View
import android.widget.ImageView
import app.analytics.events.TrackingEvents
import app.binding.TryAgainBinding2
import app.systembar.SystemBarStyle
import com.philips.cdp.ohc.pririren.BaseDialogFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.utils.ViewUtils

class FirstTroubleshootFragment : BaseDialogFragment() {

    private var binding: TryAgainBinding2? = null

    private fun getBinding(): TryAgainBinding2 {
        return binding!!
    }


    private fun onTryAgainClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        dismiss()
        TrackingEvents.trackSpecialEvent("tryAgainToConnect")
    }

    override fun bindView(rootView: View) {
        binding = TryAgainBinding2.bind(rootView)
    }

    override fun getPageName(): String = "Connection Fail 1"

    override fun getLayoutId(): Int = R.layout.fragment_first_troubleshoot

    override fun getSystemBarStyle(): SystemBarStyle {
        return SystemBarStyle(R.color.white, true)
    }

    override fun initUiOnViewCreated() {

        // The close button is hidden, so Try again is the visible way out of this dialog.
        val closeBtn: ImageView = getBinding().toolbar.closeBtn
        ViewUtils.makeInvisible(closeBtn)

        getBinding().tryAgainButton.setOnClickListener(this::onTryAgainClicked)
    }

    override fun onDestroyView() {
       // System bars are restored before the base class tears down the view.
       restoreSystemBarState()
        super.onDestroyView()
    }

    override fun unbindView() {
        binding = null
    }
}
