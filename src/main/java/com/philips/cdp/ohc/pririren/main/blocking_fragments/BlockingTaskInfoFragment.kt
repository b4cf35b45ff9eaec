/*
 * Base for the blocking sync info screens. Subclasses use showIllustration to show a cropped image
 * in place of the static sync icon, and the view model is scoped to the host activity.
 */
package com.philips.cdp.ohc.pririren.main.blocking_fragments

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.philips.cdp.ohc.pririren.BaseInfoFragment
import com.philips.cdp.ohc.pririren.main.HomeBlockingTaskActivityViewModel
import com.philips.cdp.ohc.pririren.utils.loadImageCropped

internal abstract class BlockingTaskInfoFragment : BaseInfoFragment() {

    private val viewModel: HomeBlockingTaskActivityViewModel by activityViewModels()

    fun showIllustration(illustrationRes: Int) {
        dataSyncIconImage.isVisible = false

        dataSyncGifImage.apply {
            isVisible = true
        }.loadImageCropped(context = requireContext(), imageResourceId = illustrationRes)
    }

    override fun onDestroyView() {
        activity?.let {
            // Skipped once the activity is destroyed, so the view model is only told to dismiss
            // the pending info when this screen closes inside a live activity.
            if (!it.isDestroyed) {
                viewModel.dismissPendingBlockingTaskInfo()
            }
        }
        super.onDestroyView()
    }
}
