/*
 * Decides whether the connect-toothbrush card may be shown, fetches its content, and records when
 * it was collapsed. The collapse time written by setConnectCardCollapsedTime is read back by
 * canShowConnectToothbrushCard, which hides the card while isSameDay reports that time as today.
 */
package toothbrush.card

import com.philips.cdp.ohc.pririren.contentful.models.CardDetail
import com.philips.cdp.ohc.pririren.payers.PayersPreferenceStorage
import com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers.CardModelContainer
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import java.util.Calendar
import java.util.Date

class ConnectToothbrushPresenter(
    private val cardModelContainer: CardModelContainer,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val payersSharedPreferences: PayersPreferenceStorage
) {

    /**
     * compares the last handle sync time and the card collapse time with the current date to decide whether the card can be shown
     */
    fun canShowConnectToothbrushCard(): Boolean {
        val lastHandleSyncTimeStamp =
            sharedPreferencesHelper.syncPreference.getLastHandleSyncTimeStamp()
        val model = payersSharedPreferences.connectToothBrushCardCollapsedTime
        var canShow = true
        val daysBetween = PririrenDateUtils.getDaysBetween(lastHandleSyncTimeStamp,
            Calendar.getInstance().timeInMillis)
        // Because && binds tighter than ||, the card is hidden when a sync timestamp other than -1
        // lies two or fewer days back (a sync one day ago hides it), or when the stored collapse
        // time falls on the same day; either alone is enough.
        if (daysBetween <= 2 && lastHandleSyncTimeStamp != -1L || PririrenDateUtils.isSameDay(
                model)) {
            canShow = false
        }
        PririrenLog.i("ConnectToothBrushPresenter", "canShowConnectToothBrushCard : $canShow ")
        return canShow
    }

    suspend fun fetchConnectCardDetail(): CardDetail? {
        // Looks the card up by its fixed id in the locale stored for the content database; the
        // result may be null.
        return cardModelContainer.cardDetailById(CARD_ID_CONNECT_TOOTHBRUSH,
            sharedPreferencesHelper.contentfulPreference.localeForVaultDb)
    }

    val connectCardCollapsedTime: Long
        get() = payersSharedPreferences.connectToothBrushCardCollapsedTime

    fun setConnectCardCollapsedTime() {
        PririrenLog.i("ConnectToothBrushPresenter", "setConnectCardCollapsedTime")
        // Stores the current time in milliseconds, which canShowConnectToothbrushCard later
        // checks.
        payersSharedPreferences.connectToothBrushCardCollapsedTime = Date().time
    }

    companion object {

        private const val CARD_ID_CONNECT_TOOTHBRUSH = "Payer_Data_Connect_Toothbrush_Android"
    }
}
