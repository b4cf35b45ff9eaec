/*
 * Shows a tutorial as an expanded content page. newInstance copies the model's detail contents
 * into the inherited list and writes uid and title into the arguments. It also keeps uid as
 * cardUid and stores the close callback. When the view is created, the liking buttons are bound
 * only if a uid exists. onBackPressed runs the close callback and returns false.
 */
package com.philips.cdp.ohc.pririren.content_ful_expanded_view

import app.home.cards.CardAdapter
import app.home.cards.bucket2OnlyImageCardModel
import com.philips.cdp.ohc.pririren.contentful.models.TutorialModel
import com.philips.cdp.ohc.pririren.home.HeaderCard
import com.philips.cdp.ohc.pririren.home.dynamic_streaming.ui.views.TutorialCard

class TutorialExpandedFragment: ExpandedContentFragment() {
    private lateinit var backPressAction: () -> Unit
    private val tutorialCardAdapter = CardAdapter()
    companion object {
        fun newInstance(
            data: TutorialModel,
            onTutorialClose: () -> Unit
        ) = TutorialExpandedFragment().also {
            it.showTutorialCard(data)
            it.backPressAction = onTutorialClose
            // A null detailContents leaves the inherited list unchanged, which is empty for a new
            // instance.
            if(data.detailContents != null) {
                it.getDetailContents().clear()
                it.getDetailContents().addAll(data.detailContents!!)
            }
            it.arguments = createArguments(data.uid,data.title)
            // With no uid, cardUid stays null and initUiOnViewCreated skips bindLikingActions.
            data.uid?.let { uid -> it.cardUid = uid }
        }
    }
    private var cardUid: String? = null
    private fun showTutorialCard(model: TutorialModel) {
        val card = TutorialCard(
            model
        )
        tutorialCardAdapter.addOrUpdateCard(
            HeaderCard.Headers(),
            card.bucket2OnlyImageCardModel()
        )
    }
    override fun initUiOnViewCreated() {
        super.initUiOnViewCreated()
        cardUid?.let { bindLikingActions(it) }
        getBinding().apply {
            // Replaces the listener the base class set in super, using safe calls so a detached
            // fragment does nothing.
            this.toolbar.backButton.setOnClickListener {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }
    override fun onBackPressed(): Boolean {
        // backPressAction is lateinit and set only in newInstance, so this requires the fragment
        // to be created there.
        backPressAction()
        return false
    }
}
