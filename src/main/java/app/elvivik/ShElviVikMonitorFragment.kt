/*
 * Reuses the monitor fragment with another layout and binding class and inherits its page name. It
 * overrides binding, unbinding and UI setup without calling super, so the parent's binding stays
 * null and only binding2 drives the title, description and back button.
 */
package app.elvivik

import android.view.View
import app.binding.ElviVikMonitorBinding2
import com.philips.cdp.ohc.pririren.R

class ShElviVikMonitorFragment : ElviVikMonitorFragment() {
    private  var binding2: ElviVikMonitorBinding2? = null
    override fun getLayoutId(): Int = R.layout.sh_brush_head_monitor
    override fun bindView(rootView: View) {
        binding2 = ElviVikMonitorBinding2.bind(rootView)
    }
    override fun unbindView() {
        binding2 = null
    }
    override fun initUiOnViewCreated() {
        binding2?.let {
            it.title_bar.backButton.setOnClickListener { v -> handleBackClick(v) }
            it.elviVikMonitorHeadingHowToReadInfoTextView.setText(R.string.BRUSH_HEAD_HOW_TO_READ_DESC)
            it.title_bar.titleView.setText(R.string.BHM_BRUSHHEADMONITOR)
        }
    }
    private fun handleBackClick(view: View) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
