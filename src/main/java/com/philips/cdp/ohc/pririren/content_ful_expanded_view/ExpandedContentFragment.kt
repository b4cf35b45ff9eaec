/*
 * Shows a content page as three stacked lists (a liking header, detail content items and a footer)
 * inside a view bound to LikingQuestionBinding. The binding exists only between bindView and
 * unbindView, and initUiOnViewCreated relies on it: it builds both adapters first, sets the
 * toolbar title from the arguments, then attaches each list. Reading the page name from the
 * "pageName" argument also calls loadContent, which by default asks the view model to remove that
 * uid from home. Item clicks go through the adapter callback to openVideoPlayer, which only starts
 * the player for video items that have media.
 */
package com.philips.cdp.ohc.pririren.content_ful_expanded_view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.home.cards.CardAdapter
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.ToolbarFragment
import com.philips.cdp.ohc.pririren.content_ful_expanded_view.extendedCardModel.DetailContentTypes
import com.philips.cdp.ohc.pririren.contentful.getUrlByCountry
import com.philips.cdp.ohc.pririren.contentful.models.DetailContentModel
import com.philips.cdp.ohc.pririren.exo_media_player.ErrorDialogFragment
import com.philips.cdp.ohc.pririren.exo_media_player.VideoPlayerActivity
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.pririren.utils.ViewUtils
import app.binding.LikingQuestionBinding
import contentful.ui.DetailContentAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment which displays the content of a requested page.
 */

open class ExpandedContentFragment : ToolbarFragment() {
    companion object {
        /**
         * Uses the same two keys that readPageName and readPageTitle read back, so subclasses that
         * build arguments this way are read the same way.
         */
        fun createArguments(uid: String?, title: String?): Bundle = Bundle().apply {
            putString("pageName", uid)
            putString("pageTitle", title)
        }
    }

    /**
     * Lazy, so requireContext and childFragmentManager are first touched on a click, after the
     * fragment is attached.
     */
    private val videoPlaybackErrorDialog: ErrorDialogFragment by lazy {
        ErrorDialogFragment(
            requireContext(),
            childFragmentManager
        )
    }

    lateinit var universalContentFulCardAdapter: DetailContentAdapter
    lateinit var footerContentFulCardAdapter: DetailContentAdapter
    /**
     * Created with the fragment, so it already exists when setupLikingList attaches it to the
     * header list.
     */
    val likingState: CardAdapter = CardAdapter()

    /**
     * Every call goes through readPageName, so each call also runs loadContent with the uid.
     */
    override fun getPageName(): String? = readPageName()

    override fun getLayoutId() = R.layout.fragment_expanded_content

    override fun getTitleResId(): Int? = null

    private fun readPageName(): String {
        return arguments?.getString("pageName")!!.also { loadContent(it) }
    }

    private fun readPageTitle(): String? {
        return arguments?.getString("pageTitle")
    }

    /**
     * Null outside the bindView and unbindView window, and getBinding throws there, so every setup
     * method must run while the view exists.
     */
    private var binding: LikingQuestionBinding? = null
    private val viewModel: TipLikePresenter by viewModel()

    fun getBinding(): LikingQuestionBinding {
        return binding!!
    }

    /**
     * Callers fill this list before the view is created; setupUniversalList then hands this same
     * instance to the adapter.
     */
    private val detailContents = ArrayList<DetailContentModel>()

    fun getDetailContents(): ArrayList<DetailContentModel> {
        return detailContents
    }

    /**
     * Each call builds a new adapter, so the universal and footer lists never share one. A clicked
     * item opens the video player only while PririrenUtils.isAppForeground() is true. Otherwise it
     * shows the error dialog.
     */
    @JvmName("createUniversalContentFulCardAdapter")
    private fun getUniversalContentFulCardAdapter() =
        DetailContentAdapter(
            viewLifecycleOwner.lifecycleScope,
            requireActivity().applicationContext
        ) {
            if (!PririrenUtils.isAppForeground()) {
                videoPlaybackErrorDialog.showErrorDialog(
                    R.string.HOME_NO_INTERNET_NOTIFICATION_TITLE,
                    R.string.HOME_NO_INTERNET_NOTIFICATION_MESSAGE
                ) {}
            } else {
                openVideoPlayer(it)
            }
        }

    private fun setupUniversalList() = getBinding().apply {
        expandedList.adapter = universalContentFulCardAdapter
        expandedList.isNestedScrollingEnabled = false
        // Each call adds one more decoration, so this relies on setupUniversalList running once
        // per created view.
        expandedList.addItemDecoration(VerticalSpaceItemDecoration(24))
        universalContentFulCardAdapter.setItems(detailContents)
    }

    private fun setupFooterList() = getBinding().apply {
        footerList.adapter = footerContentFulCardAdapter
        footerList.isNestedScrollingEnabled = false
    }

    private fun setupLikingList() = getBinding().apply {
        headerList.adapter = likingState
        headerList.isNestedScrollingEnabled = false
    }

    override fun initUiOnViewCreated() {
        super.initUiOnViewCreated()
        // Both lateinit adapters must be assigned before the setup calls below use them. The
        // footer gets its own instance from the same factory.
        universalContentFulCardAdapter = getUniversalContentFulCardAdapter()
        footerContentFulCardAdapter = getUniversalContentFulCardAdapter()
        getBinding().toolbar.apply {
            title.text = readPageTitle()
            // Goes through the dispatcher so any registered back callbacks run as for a system
            // back press.
            backButton.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        }

        setupLikingList()
        setupUniversalList()
        setupFooterList()
    }

    override fun bindView(rootView: View) {
        binding = LikingQuestionBinding.bind(rootView)
    }

    override fun unbindView() {
        binding = null
    }


    /**
     * Open so subclasses can replace this side effect of reading the page name.
     */
    open fun loadContent(uid: String) {
        viewModel.removeFromHome(uid)
    }

    /**
     * Opens the video player when the content is a video
     */

    open fun openVideoPlayer(detailContentModel: DetailContentModel) {
        // Any other item type, or a video without media, is ignored on click.
        if (detailContentModel.type == DetailContentTypes.VIDEO.value && detailContentModel.media != null) {
            val intent = Intent(activity, VideoPlayerActivity::class.java)
            val file = detailContentModel.media
            intent.putExtra("ARTICLE_VIDEO_URL", file?.getUrlByCountry())
            // If the file map has no "fileName" entry, the string template yields "null" as the
            // name.
            intent.putExtra("ARTICLE_VIDEO_NAME", "${detailContentModel.media!!.file()["fileName"]}")
            startActivity(intent)
        }
    }
    /**
     * Shows the liking container and sends yes and no to likeTip and dislikeTip with the same uid.
     * It must be called after initUiOnViewCreated has bound the view.
     */
    fun bindLikingActions(cardUid:String){
        getBinding().apply {
            ViewUtils.showView(this.likingContainer)
            answerYes.setOnClickListener {
                viewModel.likeTip(cardUid)
            }
            answerNo.setOnClickListener {
                viewModel.dislikeTip(cardUid)
            }
        }
    }
}
