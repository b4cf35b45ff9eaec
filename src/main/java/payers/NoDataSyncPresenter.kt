package payers

import androidx.lifecycle.MutableLiveData
import com.philips.cdp.ohc.pririren.contentful.models.CardDetail
import com.philips.cdp.ohc.pririren.payers.PayersPreferenceStorage
import com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers.CardModelContainer
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import java.util.Calendar
import java.util.Date

/**
 * The payer home card that asks a user whose handle has synced before, but not for more than two
 * days, to sync again. The card collapses for the rest of the day when dismissed, and when a sync
 * arrives.
 */
class NoDataSyncPresenter(
    private val cardModelContainer: CardModelContainer,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val payersSharedPreferences: PayersPreferenceStorage
) {

    private val syncTimeLiveData = MutableLiveData<Long?>()

    fun canShowCard(): Boolean {
        val lastHandleSyncTimeStamp = sharedPreferencesHelper.syncPreference.getLastHandleSyncTimeStamp()
        val daysBetween = PririrenDateUtils.getDaysBetween(lastHandleSyncTimeStamp,
            Calendar.getInstance().timeInMillis)
        val canShow = lastHandleSyncTimeStamp != -1L && daysBetween > 2 &&
            !PririrenDateUtils.isSameDay(getSyncCollapsedTime())
        PririrenLog.i("NoDataSyncPresenter", "canShowCard : $canShow ")
        return canShow
    }

    suspend fun fetchContent(): CardDetail? {
        return cardModelContainer.cardDetailById(CARD_ID_NO_DATA_SYNC,
            sharedPreferencesHelper.contentfulPreference.localeForVaultDb)
    }

    /** A sync arrived: observers of the sync time remove the card when it is today's. */
    fun collapseSyncCard() {
        syncTimeLiveData.value = sharedPreferencesHelper.syncPreference.getLastHandleSyncTimeStamp()
    }

    fun getSyncTimeLiveData(): MutableLiveData<Long?> = syncTimeLiveData

    fun getSyncCollapsedTime(): Long = payersSharedPreferences.getNoDataSyncCardCollapseTime()

    fun saveCollapsedTime() {
        payersSharedPreferences.setNoDataSyncCardCollapseTime(Date().time)
    }

    companion object {

        private const val CARD_ID_NO_DATA_SYNC = "Payer_Data_No_Data_Sync_Android"
    }
}
