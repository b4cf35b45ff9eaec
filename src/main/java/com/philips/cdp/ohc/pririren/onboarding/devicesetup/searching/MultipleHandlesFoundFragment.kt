/*
 * Shows a dialog telling the user how many toothbrush handles were found, with the close button
 * hidden and a try-again button that just dismisses it. The view binding exists only between
 * bindView and unbindView, and getBinding throws if it is read outside that window.
 */
package com.philips.cdp.ohc.pririren.onboarding.devicesetup.searching

import android.view.View
import app.binding.ToothbrushesFoundBinding
import app.systembar.SystemBarStyle
import com.philips.cdp.ohc.pririren.BaseDialogFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.utils.ViewUtils

/*
*
* This screen will shows only when multiple handles found
*
* */

internal class MultipleHandlesFoundFragment(private val handleCount: Int) :
    BaseDialogFragment() {

    private var binding: ToothbrushesFoundBinding? = null
    private val getBinding get() = binding!!

    override fun getLayoutId(): Int = R.layout.fragment_multiple_handle_found
    override fun getPageName(): String = "Multiple Handles found"
    override fun getSystemBarStyle() = SystemBarStyle(R.color.white, true)

    override fun bindView(rootView: View) {
        binding = ToothbrushesFoundBinding.bind(rootView)
    }

    override fun initUiOnViewCreated() {
        getBinding.toolbar.closeBtn.apply {
            ViewUtils.makeInvisible(this)
        }
        getBinding.tryAgainButton.setOnClickListener {
            dismiss()
        }
        // handleCount fills the count placeholder in the format string; for example, three handles
        // found passes 3.
        getBinding.toothbrushesFoundText.text =
            getString(R.string.MULTIPLE_TOOTHBRUSHES_FOUND, handleCount)
    }

    override fun unbindView() {
        binding = null
    }
}
