/*
 * Shows the monitor screen from a layout whose view binding is held only between bindView and
 * unbindView. Once the view is created, it sets the title, the how-to-read description and a back
 * button that forwards to the activity's back dispatcher.
 */
package app.elvivik

import android.view.View
import app.binding.ElviVikMonitorBinding
import com.philips.cdp.ohc.pririren.BaseCoreFragment
import com.philips.cdp.ohc.pririren.R

open class ElviVikMonitorFragment : BaseCoreFragment() {
    private var binding: ElviVikMonitorBinding? = null

    override fun getLayoutId(): Int = R.layout.brush_head_monitor
    override fun getPageName(): String = "brushing:RFIDElvivikInfoView"

    override fun bindView(rootView: View) {
        binding = ElviVikMonitorBinding.bind(rootView)
    }

    override fun unbindView() {
        binding = null
    }

    override fun initUiOnViewCreated() {
        // Does nothing when binding is null, such as before bindView or after unbindView.
        binding?.let {
            it.titleBar.backButton.setOnClickListener { v -> handleBackClick(v) }
            it.howToReadInfoText.setText(R.string.BRUSH_HEAD_HOW_TO_READ_DESC)
            it.titleBar.title.setText(R.string.BHM_BRUSHHEADMONITOR)
        }
    }

    private fun handleBackClick(view: View) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

}
