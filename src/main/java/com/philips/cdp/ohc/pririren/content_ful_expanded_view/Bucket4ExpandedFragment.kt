/*
 * Builds an expanded page for a bucket-4 card in one of two forms: a donut card from weekly data
 * or a dynamic-streaming card from daily data. Each factory adds its card to likingState under a
 * header and replaces the detail contents with the model's when it has any. It then packs uid and
 * title into the arguments and keeps the uid. Once the view is created, liking actions are bound
 * for that uid, and a model without a uid gets none.
 */
package com.philips.cdp.ohc.pririren.content_ful_expanded_view

import app.home.cards.bucket4OnlyDonutCardModel
import app.home.cards.bucket4OnlyPelveRixCardModel
import com.philips.cdp.ohc.pririren.home.HeaderCard
import com.philips.cdp.ohc.pririren.home.dynamic_streaming.ui.views.Bucket4DonutsCardView
import com.philips.cdp.ohc.pririren.home.dynamic_streaming.ui.views.PelveRixCardView
import com.philips.cdp.ohc.pririren.regular_use.week.dayview.DayViewData
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.WeekViewModel2
import app.models.Bucket4ContentModel

class Bucket4ExpandedFragment : ExpandedContentFragment() {

    /**
     * Set only by the factories, and stays null when the model's uid is null.
     */
    private var cardUid: String? = null

    companion object Bucket4FragmentFactory {
        fun createDonutsFragment(
            data: ArrayList<WeekViewModel2>,
            bucket4ContentModel: Bucket4ContentModel,
        ): ExpandedContentFragment {
            val fragment = Bucket4ExpandedFragment()
            fragment.showDonutsCard(data, bucket4ContentModel)
            // A null detailContents leaves the existing list as it is; clear followed by addAll
            // replaces the items instead of appending to them.
            bucket4ContentModel.detailContents?.let {
                fragment.getDetailContents().clear()
                fragment.getDetailContents().addAll(it)
            }
            // The uid and title may be null here, because they are passed through unchecked.
            fragment.arguments = ExpandedContentFragment.createArguments(
                bucket4ContentModel.uid, bucket4ContentModel.title,
            )
            bucket4ContentModel.uid?.let { fragment.cardUid = it }
            return fragment
        }

        /**
         * isXianOnBoarded is only forwarded to PelveRixCardView.
         */
        fun createDynamicStreamingFragment(
            data: List<DayViewData>,
            bucket4ContentModel: Bucket4ContentModel,
            isXianOnBoarded: Boolean,
        ): ExpandedContentFragment {
            val fragment = Bucket4ExpandedFragment()
            fragment.showDynamicStreamingCard(data, bucket4ContentModel, isXianOnBoarded)
            bucket4ContentModel.detailContents?.let {
                fragment.getDetailContents().clear()
                fragment.getDetailContents().addAll(it)
            }
            fragment.arguments = ExpandedContentFragment.createArguments(
                bucket4ContentModel.uid,
                bucket4ContentModel.title,
            )
            bucket4ContentModel.uid?.let { fragment.cardUid = it }
            return fragment
        }
    }

    private fun showDynamicStreamingCard(
        data: List<DayViewData>,
        bucket4ContentModel: Bucket4ContentModel,
        isXianOnBoarded: Boolean,
    ) {
        val pelveRixCardView =
            PelveRixCardView(data, bucket4ContentModel, isXianOnBoarded)
        // The card goes under a fresh Headers() key via addOrUpdateCard.
        this.likingState.addOrUpdateCard(
            HeaderCard.Headers(),
            pelveRixCardView.bucket4OnlyPelveRixCardModel(),
        )
    }

    private fun showDonutsCard(
        data: ArrayList<WeekViewModel2>,
        bucket4ContentModel: Bucket4ContentModel,
    ) {
        val donutsCardView = Bucket4DonutsCardView(data, bucket4ContentModel)
        this.likingState.addOrUpdateCard(HeaderCard.Headers(), donutsCardView.bucket4OnlyDonutCardModel())
    }

    /**
     * The parent's UI is initialised first, so binding happens on a built view.
     */
    override fun initUiOnViewCreated() {
        super.initUiOnViewCreated()
        cardUid?.let { likedItemId ->
            bindLikingActions(likedItemId)
        }
    }
}
