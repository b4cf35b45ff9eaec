package com.philips.cdp.ohc.pririren.main

import androidx.lifecycle.viewModelScope
import com.philips.cdp.ohc.pririren.BaseViewModel
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.content_ful_expanded_view.BlackFridayExpandedFragment
import com.philips.cdp.ohc.pririren.content_ful_expanded_view.METSunsetExpandedFragment
import com.philips.cdp.ohc.pririren.contentful.modelcontainers.RuleModelContainer
import com.philips.cdp.ohc.pririren.contentful.models.CardDetail
import com.philips.cdp.ohc.pririren.main.blocking_task.BlockingTaskTypes
import com.philips.cdp.ohc.pririren.productconfigutil.Notifications
import com.philips.platform.pif.DataInterface.USR.enums.Error
import kotlinx.coroutines.launch
import launcher.BlockingTaskLauncher

class HomeBlockingTaskActivityViewModel : BaseViewModel() {

    /**
     * Set before any nested callback runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var blockingTaskLauncher: BlockingTaskLauncher

    class PurgeDataCallback(private val dataPurgeFinishCb: () -> Unit): () -> Unit {
        override fun invoke() {
            this.dataPurgeFinishCb.invoke()
        }
    }

    /**
     * Fetches the MET card first; the prompt appears only once that lookup returns a card.
     */
    class MetSunsetPromptStarter(private val model: HomeBlockingTaskActivityViewModel) : () -> Unit {
        override fun invoke() {
            model.fetchContentIDForCard("Important_Notice_MET_Post_Update", MetSunsetDetailHandler(
                model
            ))
        }
    }
    /**
     * The card detail only gates the prompt: a null result opens nothing, so MetSunsetDismiss
     * never runs and the pending task is not dismissed.
     */
    class MetSunsetDetailHandler(private val model: HomeBlockingTaskActivityViewModel) : (CardDetail?) -> Unit {

        private fun showMETSunsetDetail(contentDetail: CardDetail?) {
            contentDetail?.let {
                model.blockingTaskLauncher.openBlockingTaskFragment(
                    METSunsetExpandedFragment.newOpenMetSunsetInstance("Important_Notice_MET_Post_Update", "MET_POST_SUNSET", R.string.TXT_CONTINUE, MetSunsetDismiss(model)))
            }
        }

        override fun invoke(contentDetail: CardDetail?) {
            showMETSunsetDetail(contentDetail)
        }
    }

    class MetSunsetDismiss(private val model: HomeBlockingTaskActivityViewModel) : () -> Unit {
        override fun invoke() {
            model.dismissPendingBlockingTaskInfo()
        }
    }

    class MetSunsetDetailLauncher(
        private val model: HomeBlockingTaskActivityViewModel,
        private val notification: Notifications): () -> Unit {
        override fun invoke() {
            model.blockingTaskLauncher.showBlockingDialog(notification.contentID, notification.feature)
        }
    }

    class MandatoryUpgradeStarter(
        private val model: HomeBlockingTaskActivityViewModel,
        private val upgradeMessage: String
    ) : () -> Unit {
        override fun invoke() {
            model.blockingTaskLauncher.showBlockingMessage(upgradeMessage)
        }
    }

    class DeleteAccountErrorIgnore : (Error) -> Unit {
        override fun invoke(error: Error) {
        }
    }

    class DeleteAccountLogoutErrorIgnore : (Error) -> Unit {
        override fun invoke(error: Error) {

        }
    }

    /**
     * Runs only on successful logout; the task is dropped from the queue before the blocking
     * message closes.
     */
    class DeleteAccountLogoutCallback(private val model: HomeBlockingTaskActivityViewModel):  () -> Unit {
        override fun invoke() {
            // The task id is the enum ordinal, so reordering BlockingTaskTypes changes which id is
            // removed.
            model.queue.removeTaskById(BlockingTaskTypes.ACCOUNT_DELETE_REQUESTED.ordinal)
            model.blockingTaskLauncher.dismissBlockingMessage()

        }
    }

    class DeleteAccountLogoutRequest(private val model: HomeBlockingTaskActivityViewModel):  () -> Unit {
        override fun invoke() {

            // Session data is cleared before logout starts, so it is gone even if logout fails;
            // that error is ignored and the delete task stays queued.
            model.homeVentureViewModel.clearSessionData()
            model.coCoManager.plfPim.logOut(DeleteAccountLogoutCallback(model), DeleteAccountLogoutErrorIgnore())

        }
    }

    class VenturePendingTaskClearCallback(private val model: HomeBlockingTaskActivityViewModel) : () -> Unit {
        override fun invoke() {
            model.blockingTaskLauncher.resumeBlockingTasks()
        }
    }

    class VenturePendingTaskRegistration(private val model: HomeBlockingTaskActivityViewModel) : () -> Unit {
        override fun invoke() {
            // Blocking tasks resume only after the queue confirms completion, through
            // VenturePendingTaskClearCallback.
            model.queue.completeTask(
                BlockingTaskTypes.VENTURE_DD_CO_NOTIFIED,
                VenturePendingTaskClearCallback(model))
        }
    }

    class BlackFridayDetailDismiss(private val model: HomeBlockingTaskActivityViewModel) : () -> Unit {
        override fun invoke() {
            model.dismissPendingBlockingTaskInfo()
        }
    }

    /**
     * Same gating as the MET prompt: without a card detail the Black Friday fragment is not
     * opened.
     */
    class BlackFridayDetailHandler(
        private val model: HomeBlockingTaskActivityViewModel,
        private val notification: Notifications): (CardDetail?) -> Unit {
        private fun showBlackFridayDetail(contentDetail: CardDetail?) {
            contentDetail?.let {
                model.blockingTaskLauncher.openBlockingTaskFragment(
                    BlackFridayExpandedFragment.newInstance(notification, BlackFridayDetailDismiss(model)))
            }
        }

        override fun invoke(contentDetail: CardDetail?) {
            showBlackFridayDetail(contentDetail)
        }
    }


    suspend fun  tryAfterSomeTime(onTimeOut: () -> Unit) {
        onTimeOut()
    }
    /*
     * Fetch specific contentful details based on content Id
     * */
    fun fetchContentIDForCard(
        contentID: String,
        result: (CardDetail?) -> Unit) {
        // Runs in viewModelScope; if the view model is cleared first, result is never called.
        viewModelScope.launch {
            val healthFeedSDKLoader = RuleModelContainer()
            val cardInfoForRuleId = healthFeedSDKLoader.fetchCardBasedOnRuleId(
                contentID,
                sharedPreferencesHelper.contentfulPreference.getLocaleForVaultDb()
            )
            // Only the first matching card is used; an empty list reports null.
            if (cardInfoForRuleId.isNotEmpty()) {
                result(cardInfoForRuleId[0])
            } else {
                result(null)
            }
        }
    }
}
