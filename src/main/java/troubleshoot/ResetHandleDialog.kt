/*
 * Dialog fragment for the reset-handle layout. BaseDialogFragment calls bindView,
 * initUiOnViewCreated and unbindView. The view binding exists only between bindView and
 * unbindView.
 */
package troubleshoot

import android.view.View
import app.binding.TroubleshootResetBinding
import com.philips.cdp.ohc.pririren.BaseDialogFragment
import com.philips.cdp.ohc.pririren.R

class ResetHandleDialog : BaseDialogFragment() {

    private var binding : TroubleshootResetBinding? = null
    /**
     * Throws NullPointerException if used before bindView or after unbindView.
     */
    private val requireBinding get() = binding!!

    override fun bindView(rootView: View) {
        binding = TroubleshootResetBinding.bind(rootView)
    }

    override fun unbindView() {
        // Dropping the binding releases the views once they are unbound.
        binding = null
    }

    override fun initUiOnViewCreated() {
        // The toolbar close button only dismisses the dialog.
        requireBinding.toolbar.closeBtn.setOnClickListener {
            dismiss()
        }
    }

    override fun getLayoutId() = R.layout.imu_troubleshooting_reset_handle_layout
    override fun getPageName(): String? = null
}
