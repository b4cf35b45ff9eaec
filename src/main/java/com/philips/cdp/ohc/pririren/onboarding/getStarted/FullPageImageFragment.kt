package com.philips.cdp.ohc.pririren.onboarding.getStarted

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.utils.loadImageCropped
import model.HowItWorksPage

class FullPageImageFragment : Fragment() {

    /**
     * Set only through setItem or newInstance. While it is null, onViewCreated binds nothing.
     */
    private var item: HowItWorksPage? = null

    fun setItem(item: HowItWorksPage) {
        this.item = item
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
        /**
         * The page is stored on the instance before the pager adds the fragment.
         */
        fun newInstance(passedItem: HowItWorksPage) = FullPageImageFragment().apply {
            setItem(passedItem)
        }
    }
}
