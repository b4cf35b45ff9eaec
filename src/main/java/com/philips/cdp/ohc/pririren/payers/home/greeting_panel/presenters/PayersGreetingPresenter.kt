package com.philips.cdp.ohc.pririren.payers.home.greeting_panel.presenters

import android.content.Context
import android.text.format.DateFormat
import com.contentful.vault.Asset
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.contentful.getUrlByCountry
import com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers.PayerStreakDetailContainer
import com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers.PayersGreetingDetailsContainer
import com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers.PayersGreetingTitleContainer
import com.philips.cdp.ohc.pririren.payers.home.consistency.tracker.GreetingPanelTracker
import com.philips.cdp.ohc.pririren.utils.WeekDateHelper
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import greeting.PayersGreeting
import insurance.DayPeriod
import insurance.getDayPeriod
import kotlin.random.Random

class PayersGreetingPresenter(
    private val context: Context,
    private val coCoManager: CoCoManager,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val payersGreetingDetailsContainer: PayersGreetingDetailsContainer,
    private val payersGreetingTitleContainer: PayersGreetingTitleContainer,
    private val payersGreetingStreakContainer: PayerStreakDetailContainer,
) {

    /**
     * Cached result of the last fetchGreetingPanel call. fetchGreetingDetails reads it, so image
     * and welcome text stay null until a panel has been fetched.
     */
    private var greetingMessage: WelcomeMessage? = null

    /**
     * Returns null when the message or its uid is null. An empty greetingMessages list gives null
     * fields, not a null result.
     */
    private suspend fun getMessage(payerMsg: GreetingPanelTracker.Message2?): WelcomeMessage? {
        PririrenLog.d(TAG, "getMessage $payerMsg")
        return when (payerMsg) {
            is GreetingPanelTracker.Message2.StreakMessage -> {
                val streakMsgUId = payerMsg.uid ?: return null
                val locale = sharedPreferencesHelper.contentfulPreference.localeForVaultDb
                val streakDetail = payersGreetingStreakContainer.fetchContentBasedOnRuleId(
                    streakMsgUId, locale
                )
                val greetingDetail =
                    streakDetail?.greetingMessages?.randomOrNull(Random.Default)
                // For streaks the image comes from the rule's detail, while the text comes from
                // one randomly chosen greeting.
                WelcomeMessage(streakDetail?.image, greetingDetail?.message)
            }

            is GreetingPanelTracker.Message2.DefaultMessage -> {
                val messageUId = payerMsg.uid ?: return null
                val locale = sharedPreferencesHelper.contentfulPreference.localeForVaultDb
                val streakDetail = payersGreetingStreakContainer.fetchContentBasedOnRuleId(
                    messageUId, locale
                )
                val greetingDetail =
                    streakDetail?.greetingMessages?.randomOrNull(Random.Default)
                // Default messages carry only an image and never any text.
                WelcomeMessage(greetingDetail?.image, null)
            }

            is GreetingPanelTracker.Message2.StallMessage -> {
                val stallMsgUId = payerMsg.uid ?: return null
                val locale = sharedPreferencesHelper.contentfulPreference.localeForVaultDb
                val streakDetail = payersGreetingStreakContainer.fetchContentBasedOnRuleId(
                    stallMsgUId, locale
                )
                val greetingDetail =
                    streakDetail?.greetingMessages?.randomOrNull(Random.Default)
                WelcomeMessage(greetingDetail?.image, greetingDetail?.message)
            }

            else -> {
                val messageUId = payerMsg?.uid ?: return null
                val locale = sharedPreferencesHelper.contentfulPreference.localeForVaultDb
                // This container takes the locale first and the uid second.
                val greetingDetail = payersGreetingDetailsContainer.fetchGreetingDetails(
                    locale, messageUId
                )
                WelcomeMessage(greetingDetail?.image, greetingDetail?.message)
            }
        }
    }

    private suspend fun getPeriod(): String {
        val periodUId = when (getDayPeriod()) {
            is DayPeriod.Morning -> "BCBS_Greeting_Morning"
            is DayPeriod.Afternoon -> "BCBS_Greeting_Afternoon"
            is DayPeriod.Evening -> "BCBS_Greeting_Evening"
        }
        val locale = sharedPreferencesHelper.contentfulPreference.localeForVaultDb
        val greetingMessage = payersGreetingTitleContainer.fetchGreetingTitle(locale, periodUId)
        // A missing title yields "", so a user with no name gets just "!".
        return greetingMessage?.title ?: ""
    }

    private fun buildGreeting(greeting: String): String {
        // With no name, commas are dropped, so "Good morning," becomes "Good morning!". With a
        // name it becomes "Good morning, <name>!".
        return if (getDisplayName().isNullOrEmpty()) {
            greeting.replace(",", "") + "!"
        } else {
            greeting + " " + getDisplayName() + "!"
        }
    }

    private fun getDisplayName(): String? {
        val firstName = coCoManager.plfPim.name
        val lastName = coCoManager.plfPim.familyName
        return resolveName(firstName, lastName)
    }

    /**
     * Tries the first name, then the family name, then the onboarding preferred name, which may be
     * null.
     */
    private fun resolveName(firstName: String?, lastName: String?) = when {
        !firstName.isNullOrEmpty() -> firstName
        !lastName.isNullOrEmpty() -> lastName
        else -> sharedPreferencesHelper.onboardingPreference.preferredName
    }

    suspend fun fetchGreetingDetails(): PayersGreeting {
        PririrenLog.d(TAG, "PayersGreetingPresenter fetchGreetingLocal messageId ")
        val greeting = buildGreeting(getPeriod())
        val image = greetingMessage?.image
        val welcomeMsg = greetingMessage?.welcomeMsg
        val lastSynced = formatLastSync()
        return PayersGreeting(
            greetingMessage = greeting,
            welcomeMessage = welcomeMsg,
            image = image,
            lastSynced = lastSynced
        )
    }

    suspend fun fetchGreetingPanel(payerMsg: GreetingPanelTracker.Message2?): PayersGreeting {
        PririrenLog.d(TAG, "PayersGreetingPresenter fetchGreetingPanel messageId $payerMsg")
        // Must be assigned before fetchGreetingDetails, which builds its result from this field. A
        // null or uid-less message resets it to null.
        greetingMessage = getMessage(payerMsg)
        // The resolved URL is only logged; the returned greeting keeps the raw Asset.
        val image = greetingMessage?.image?.getUrlByCountry()
        PririrenLog.d(TAG, "fetchGreetingPanel image $image")
        return fetchGreetingDetails()
    }

    fun formatLastSync(): String? {
        val timeStamp = sharedPreferencesHelper.syncPreference.getLastHandleSyncTimeStamp()
        // -1 means no sync has been recorded, so no last-synced text is shown.
        if (timeStamp == -1L) return null

        // 5 days in milliseconds: 5 * 24 * 60 * 60 * 1000 = 432,000,000.
        val fiveDays = 5L * 24L * 60L * 60L * 1000L
        val diff = System.currentTimeMillis() - timeStamp

        // A sync 5 or more days ago shows a full date; anything newer shows the time with the day.
        return if (diff >= fiveDays) {
            WeekDateHelper.formatDateTime(timeStamp, DateFormat.is24HourFormat(context))
        } else {
            WeekDateHelper.formatTimeWithDay(timeStamp, DateFormat.is24HourFormat(context))
        }
    }

    class WelcomeMessage(val image: Asset?, val welcomeMsg: String?)

    companion object {
        private const val TAG = "PayersGreetingPresenter"
    }
}
