/*
 * Shows a promotion content page configured from a Notifications entry, which the factory copies
 * into the fragment before use. On resume the page leaves through a main-looper post when it has
 * no content id or when the start of today is past the parsed end date. Building the UI ends the
 * view model's session, hides the header list and cancels the promotion's one-off and repeating
 * notifications, and destroying the fragment starts the session again. Both buttons mark the
 * dialog seen, track an event and call the dismiss callback; the positive one first opens the
 * product URL, and the negative one navigates back.
 */
package com.philips.cdp.ohc.pririren.content_ful_expanded_view

import android.os.Handler
import android.os.Looper
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.content_ful_expanded_view.extendedCardModel.DetailContentTypes
import com.philips.cdp.ohc.pririren.contentful.models.DetailContentModel
import com.philips.cdp.ohc.pririren.local_notifications.Notify
import com.philips.cdp.ohc.pririren.local_notifications.NotifyChannel
import com.philips.cdp.ohc.pririren.productconfigutil.Notifications
import com.philips.cdp.ohc.pririren.productconfigutil.ProductConfigUtils
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.pririren.utils.UiUtils
import com.philips.cdp.ohc.pririren.utils.ViewUtils
import app.systembar.SystemBarStyle

class BlackFridayExpandedFragment : ContentFulExpandedFragment() {
    companion object BlackFridayFragmentFactory {

        /**
         * The only place that sets the two lateinit fields and the dismiss callback, so instances
         * must come from here.
         */
        fun createFragment(
            notifications: Notifications,
            onBlockingFragmentDismissed: () -> Unit,
        ): BlackFridayExpandedFragment {
            val fragment = BlackFridayExpandedFragment()
            fragment.contentId = notifications.contentID
            fragment.featureName = notifications.feature
            fragment.promotionEndDate = notifications.endDate
            fragment.bannerServiceID = notifications.serviceID
            fragment.onBlockingFragmentDismissed = onBlockingFragmentDismissed
            return fragment
        }
    }

    /**
     * Reading this before createFragment has set it throws UninitializedPropertyAccessException.
     */
    private lateinit var promotionEndDate: String
    private lateinit var bannerServiceID: String

    override fun onResume() {
        super.onResume()
        // Stay open only while the promotion has not ended yet
        if (hasContentId()) {
            val todayDate = PririrenDateUtils.getTodayStartMillis()
            val endDate = PririrenDateUtils.parseDate(this.promotionEndDate)
            // The comparison is strict, so an end time exactly equal to today's start still keeps
            // the page open.
            val shouldFinish = todayDate > endDate.time
            if (!shouldFinish) return
        }
        // Reached both for an expired promotion and for a missing content id; posting runs the
        // navigation after onResume returns.
        Handler(Looper.getMainLooper())
            .post { homeNavigation.navigateBack() }
    }

    override fun onBackPressed(): Boolean {
        // Disable back for this fragment
        return true
    }

    override fun onDestroy() {
        this.viewModel.startSession()
        super.onDestroy()
    }

    /**
     * Without a content id nothing is built, not even the parent's UI.
     */
    override fun initUiOnViewCreated() {
        if (hasContentId()) {
            super.initUiOnViewCreated()
            this.viewModel.endSession()
            val headerView = getBinding().headerList
            ViewUtils.hideView(headerView)
            cancelPromotionNotifications()
        }
    }

    override fun getSystemBarStyle() = SystemBarStyle(R.color.white, true)

    /**
     * A missing content id gives a null page name.
     */
    override fun getPageName() =
        if (hasContentId()) contentId else null

    /**
     * Button types are handled here, and every other content type falls through to the parent's
     * video handling.
     */
    override fun openVideoPlayer(detailContentModel: DetailContentModel) {
        when (detailContentModel.type) {
            DetailContentTypes.BUTTON_POSITIVE.value -> {
                openProductUrl()
                this.viewModel.markDialogSeen(this.featureName)
                this.viewModel.trackSpecialEvent(this@BlackFridayExpandedFragment.contentId, "shopForSmartBrushHeads")
                onBlockingFragmentDismissed()
            }

            DetailContentTypes.BUTTON_NEGATIVE.value -> {
                this.viewModel.markDialogSeen(this.featureName)
                this.viewModel.trackSpecialEvent(this@BlackFridayExpandedFragment.contentId, "contentDismissed")
                onBlockingFragmentDismissed()
                homeNavigation.navigateBack()
            }

            else -> super.openVideoPlayer(detailContentModel)
        }
    }

    /**
     * The URL is looked up for the stored service ID and delivered to the callback, which opens it
     * and goes back.
     */
    private fun openProductUrl() {
        ProductConfigUtils.getProductUrl(
            this.bannerServiceID, { productUrl ->
                openUrlAndGoHome(productUrl!!)
            }, "https://www.vendor.example",
        )
    }

    private fun openUrlAndGoHome(productUrl: String) {
        UiUtils.openLink(requireActivity(), productUrl)
        homeNavigation.navigateBack()
    }

    private fun cancelPromotionNotifications() {
        // The channel type is picked from the content id: an id containing "End" cancels the END
        // alarms, and any other id cancels the EARLY ones.
        var alarmStartType: NotifyChannel.Type = NotifyChannel.Type.BLACK_FRIDAY_SALE_PROMOTION_EARLY
        if (isEndPromotion()) {
            alarmStartType = NotifyChannel.Type.BLACK_FRIDAY_SALE_PROMOTION_END
        }
        Notify.cancelNotification(context, alarmStartType)
        Notify.cancelRepeatingNotification(context, alarmStartType)
    }

    /**
     * The substring match is case-sensitive.
     */
    private fun isEndPromotion() =
        contentId.contains("End")
}
