/*
 * Drives the DRS part of the brush head screen through a DrsBhmView. refreshStatus shows the state
 * cached in the DRS preference at once, then asks AmazonDrs for the subscription; on the main
 * looper it shows the answer and caches it with a sync time. confirmOrder places a replenish order
 * the same way and maps its status to success or server error. attachView should come first, since
 * earlier calls reach only the interface's empty defaults.
 */
package drs

import android.os.Handler
import android.os.Looper
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.backend.communication.amazondrs.AmazonDrs
import com.philips.cdp.ohc.pririren.backend.communication.amazondrs.ReplenishStatus
import com.philips.cdp.ohc.pririren.backend.communication.amazondrs.SubscriptionStatus
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import java.text.DateFormat
import java.util.Date

/**
 * Subscription state, reorder and last status update of the DRS brush head screen. Amazon answers
 * off the main thread; the view is called on the main looper.
 */
class DrsBhmPresenter {

    private var view: DrsBhmView = object : DrsBhmView {}
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Fetched anew on every access rather than held, so reads and writes go straight to the shared
     * preference.
     */
    private val drsPreference
        get() = SharedPreferencesHelper.getInstance(UtilityAppContext.getContext()).drsPreference

    private fun text(id: Int) = UtilityAppContext.getContext().getString(id)

    fun attachView(view: DrsBhmView) {
        this.view = view
    }

    /**
     * Shows the last known state at once, then the state Amazon reports. A failed lookup hides
     * the DRS state instead of showing a stale one.
     */
    fun refreshStatus(elviVik: ElviVik?) {
        view.onLoadCards()
        if (!AmazonDrs.getInstance().isDrsOn) {
            view.onDrsOff(text(R.string.DRS_BHM_OFF_MSG))
            return
        }
        val count = drsPreference.drsElviVikCount
        // Only a stored paused ordinal shows the paused state; any other stored value shows the on
        // state with reorder visible.
        if (drsPreference.drsLastState == SubscriptionStatus.DRS_PAUSED.ordinal) {
            view.onDrsPaused(count, text(R.string.DRS_BHM_PAUSED_MSG))
        } else {
            view.onDrsOn(count, text(R.string.DRS_BHM_ON_MSG))
            view.setReorderVisible(true)
        }
        view.onLastSyncUpdated()
        // The second callback argument is unused; only the status is passed on.
        AmazonDrs.getInstance().subscriptionInfo { status, _ ->
            mainHandler.post { onSubscriptionStatus(status, elviVik) }
        }
    }

    private fun onSubscriptionStatus(status: SubscriptionStatus, elviVik: ElviVik?) {
        val count = drsPreference.drsElviVikCount
        when (status) {
            SubscriptionStatus.DRS_ON -> {
                view.onDrsOnUpdated(count, text(R.string.DRS_BHM_ON_MSG), elviVik?.sessionLeftCount ?: 0)
                view.setReorderVisible(true)
            }
            SubscriptionStatus.DRS_PAUSED -> view.onDrsPausedUpdated(count, text(R.string.DRS_BHM_PAUSED_MSG))
            else -> {
                // Returning here skips the cache update, so drsLastState and drsLastSync keep
                // their previous values and the next refresh again shows the old state first.
                view.onHideDrs()
                return
            }
        }
        // The enum's ordinal is stored, so reordering the SubscriptionStatus constants would
        // change what stored values mean.
        drsPreference.drsLastState = status.ordinal
        drsPreference.drsLastSync = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date())
        view.onLastSyncUpdated()
    }

    fun reorder() = view.showOrderConfirm()

    fun onNoNetwork() = view.onNetworkError()

    /**
     * An order already in progress at Amazon counts as placed.
     */
    fun confirmOrder() {
        view.showProgress()
        AmazonDrs.getInstance().replenish { status ->
            mainHandler.post {
                when (status) {
                    // Every other status, failures included, goes to onServerError.
                    ReplenishStatus.STANDARD_ORDER_PLACED,
                    ReplenishStatus.TEST_ORDER_PLACED,
                    ReplenishStatus.ORDER_INPROGRESS -> view.onSyncFinished()
                    else -> view.onServerError()
                }
            }
        }
    }

    fun onSyncCompleted() = view.refreshDrsStatus()
}
