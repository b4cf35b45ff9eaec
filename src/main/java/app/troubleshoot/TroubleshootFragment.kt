/*
 * Shows fixed troubleshooting reset steps with some texts set bold in code and a title bar whose
 * back button goes through the activity's back dispatcher. The binding exists only between
 * bindView and unbindView; _binding throws if used outside that window.
 */
package app.troubleshoot

import android.graphics.Typeface
import android.view.View
import app.binding.ResetStepsBinding
import com.philips.cdp.ohc.pririren.BaseCoreFragment
import com.philips.cdp.ohc.pririren.R

/**
 * Providing  Trouble shoot option
 */

class TroubleshootFragment : BaseCoreFragment() {

    override fun getPageName(): String? = null

    private var binding: ResetStepsBinding? = null

    private val _binding: ResetStepsBinding
        get() = binding!!

    override fun bindView(rootView: View) {
        binding = ResetStepsBinding.bind(rootView)
    }

    override fun getLayoutId(): Int = R.layout.troubleshooting_reset_handle_layout

    override fun initUiOnViewCreated() {
        _binding.troubleShootResetQuestionTextTwo.typeface = Typeface.DEFAULT_BOLD
        _binding.troubleShootResetQuestionTextThree.typeface = Typeface.DEFAULT_BOLD
        _binding.noteText.typeface = Typeface.DEFAULT_BOLD

        _binding.titleBars.titleView.text = getText(R.string.ALRT_MSG_CALIB_TRBLSHOOT)

        _binding.titleBars.backButton.setOnClickListener(this::onBackClicked)
    }

    private fun onBackClicked(view: View) {
        // Routing back through the dispatcher lets any registered back callbacks run before the
        // default back behaviour.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun unbindView() {
        binding = null
    }
}
