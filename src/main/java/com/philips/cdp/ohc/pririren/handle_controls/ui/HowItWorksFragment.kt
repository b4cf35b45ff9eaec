/*
 * Shows an explanation page with a title, description and image, which newInstance stores as
 * resource IDs in the arguments. initUiOnViewCreated reads those IDs into the bound views.
 * getPageName maps the same title ID to a fixed screen name. The view binding exists only between
 * bindView and unbindView.
 */
package com.philips.cdp.ohc.pririren.handle_controls.ui

import android.os.Bundle
import android.view.View
import com.philips.cdp.ohc.pririren.BaseCoreFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.utils.loadImage
import app.binding.HowItWorksBinding
import app.systembar.SystemBarStyle

class HowItWorksFragment : BaseCoreFragment() {

    private var _binding : HowItWorksBinding? = null

    /**
     * Throws if it is read before bindView or after unbindView, so view access must happen while
     * the view is bound.
     */
    private val binding get() = _binding!!

    override fun bindView(rootView: View) {
        _binding = HowItWorksBinding.bind(rootView)
    }

    override fun initUiOnViewCreated() {
        // getInt returns an Int and never null, so each let runs whenever arguments exist.
        // newInstance supplies all three keys.
        arguments?.getInt(TITLE)?.let { binding.titleLabel.setText(it) }
        arguments?.getInt(DESC)?.let { binding.desc.setText(it) }
        arguments?.getInt(IMAGE)?.let { binding.howItWorksImage.loadImage(requireContext(),it) }
        binding.toolbar.backButton.setOnClickListener {
            // The back press goes through the activity's dispatcher, so any registered back
            // callbacks run before the default handling.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    override fun getPageName(): String? {
        return arguments?.let {
            // Returns null when there are no arguments. Any title ID other than the two listed
            // gives the generic name.
            when(it.getInt(TITLE)) {
                R.string.APP_CONTROL_ADAPTIVE_INTENSITY -> {
                    "Adaptive Intensity"
                }
                R.string.APP_CONTROL_SCRUBBING_FEEDBACK -> {
                    "Scrubbing Feedback"
                }
                else -> {
                    "HowItWorksScreen"
                }
            }
        }
    }

    override fun getSystemBarStyle() = SystemBarStyle(R.color.white, true)

    override fun unbindView() {
        _binding = null
    }

    override fun getLayoutId(): Int {
        return R.layout.how_it_works_fragment
    }

    companion object{
        private const val TITLE = "title"
        private const val DESC = "desc"
        private const val IMAGE = "image"

        fun newInstance(title: Int, desc: Int, image: Int): HowItWorksFragment {
            return HowItWorksFragment().apply {
                val bundle = Bundle()
                bundle.putInt(TITLE,title)
                bundle.putInt(DESC,desc)
                bundle.putInt(IMAGE,image)
                arguments = bundle
            }
        }
    }

}
