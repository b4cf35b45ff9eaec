/*
 * Browser dialog used during onboarding. newInstance stores the url and title id as arguments for
 * the base dialog. Once the view exists, it pushes ToolbarData(false) into the onboarding view
 * model.
 */
package com.philips.cdp.ohc.pririren.onboarding.browser

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.browser.BrowserDialogFragment
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingViewModel
import com.philips.cdp.ohc.pririren.onboarding.ToolbarData

class ObBrowserFragment : BrowserDialogFragment() {
    /**
     * Scoped to the activity, so the onboarding host reads the same instance.
     */
    private val viewModel: OnBoardingViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the base dialog has set up its view.
        viewModel.toolbarData.value = ToolbarData(false)
    }

    companion object {
        fun newInstance(
            url: String,
            titleId: Int,
        ): ObBrowserFragment {
            val fragment = ObBrowserFragment()
            fragment.storeArguments(url, titleId)
            return fragment
        }
    }

}
