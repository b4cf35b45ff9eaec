/*
 * Shows the detail items of one content card. Button items go to a footer adapter and all other
 * items go to the main card adapter. The content id comes from the field set by newInstance, or
 * from the arguments bundle when the fragment is re-created. initUiOnViewCreated starts observing
 * the view model's LiveData, fills in the id, and then asks the view model to load. Each emission
 * replaces the main list.
 */
package com.philips.cdp.ohc.pririren.content_ful_expanded_view

import android.os.Bundle
import com.philips.cdp.ohc.pririren.content_ful_expanded_view.extendedCardModel.DetailContentTypes
import com.philips.cdp.ohc.pririren.contentful.models.DetailContentModel
import com.philips.cdp.ohc.pririren.utils.showView
import org.koin.androidx.viewmodel.ext.android.viewModel

open class ContentFulExpandedFragment : ExpandedContentFragment() {

    /**
     * These are lateinit, so reading one before it is assigned throws.
     */
    lateinit var contentId: String
    lateinit var onBlockingFragmentDismissed: () -> Unit
    lateinit var featureName: String

    val viewModel: ContentFulExpandedViewModel by viewModel()
    /**
     * This and selectButtons split the list with the same type test: an item whose type is the
     * positive or negative button value is a button.
     */
    private fun excludeButtons(detailContentModelList: List<DetailContentModel>) =
        detailContentModelList.filterNot { it.type == DetailContentTypes.BUTTON_POSITIVE.value || it.type == DetailContentTypes.BUTTON_NEGATIVE.value }

    private fun selectButtons(detailContentModelList: List<DetailContentModel>) =
        detailContentModelList.filter { it.type == DetailContentTypes.BUTTON_POSITIVE.value || it.type == DetailContentTypes.BUTTON_NEGATIVE.value }


    companion object {
        /**
         * contentId is set on the instance and also put in the arguments bundle, so it can be
         * restored when the fragment is re-created. hasContentId tells whether it is set.
         */
        fun newInstance(
            contentId: String,
            title: String,
            pageName: String?
        ) =
            ContentFulExpandedFragment().apply {
                this.contentId = contentId
                arguments = Bundle().apply {
                    // A null or empty pageName falls back to contentId. For example, "" becomes
                    // the content id.
                    putString("pageName", pageName?.ifEmpty { contentId } ?: contentId)
                    putString("pageTitle", title)
                    putString("contentId", contentId)
                }
            }
    }

    fun hasContentId(): Boolean = ::contentId.isInitialized

    override fun loadContent(uid: String) {
        logD("ContentFulExpandedFragment", uid)
    }

    override fun getPageName(): String? = "Connection Fail Xian"

    override fun initUiOnViewCreated() {
        super.initUiOnViewCreated()
        // Setting Live Data Observer.
        viewModel.contentLiveData.observe(viewLifecycleOwner) { content ->
            universalContentFulCardAdapter.setItems(excludeButtons(content))
            // The divider and footer are only touched when the content has buttons. Without
            // buttons they stay as they were.
            if (selectButtons(content).isNotEmpty()) {
                getBinding().dividerLine.showView()
                footerContentFulCardAdapter.setItems(selectButtons(content))
            }
        }
        //Getting Content
        if (!hasContentId()) arguments?.getString("contentId")?.let { contentId = it }
        // By this point the id must come from the field or from the arguments. Otherwise reading
        // the lateinit property throws.
        viewModel.loadContent(contentId)

    }

}
