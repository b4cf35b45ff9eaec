package com.philips.cdp.ohc.pririren.onboarding.getStarted

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.utils.loadImageCropped
import model.HowItWorksPage

class FullPageImageFragment : Fragment() {

    /**
     * Set only through setItem or newInstance, and kept in the arguments, so a page the system
     * re-creates gets it back. While it is null, onViewCreated binds nothing.
     */
    private val item: HowItWorksPage?
        get() = arguments?.let { HowItWorksPage(it.getInt(IMAGE_RES_ID), it.getInt(HEADING_TEXT_RES_ID)) }

    fun setItem(item: HowItWorksPage) {
        arguments = bundleOf(IMAGE_RES_ID to item.imageResId, HEADING_TEXT_RES_ID to item.headingTextResId)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_full_page_image, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no item, the image and heading stay as inflated.
        item?.apply {
            val imageView: ImageView = view.findViewById(R.id.fullScreenImage)
            imageView.loadImageCropped(requireContext(), imageResId)

            val heading: TextView = view.findViewById(R.id.heading)
            heading.text = requireContext().getText(headingTextResId)
        }

    }

    companion object {
        private const val IMAGE_RES_ID = "imageResId"
        private const val HEADING_TEXT_RES_ID = "headingTextResId"

        /**
         * The page is stored in the instance's arguments before the pager adds the fragment.
         */
        fun newInstance(passedItem: HowItWorksPage) = FullPageImageFragment().apply {
            setItem(passedItem)
        }
    }
}
